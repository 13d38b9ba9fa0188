/*
 * Gives typed access to the six form views of the tour expense screen. Each static inflate or bind
 * entry passes the fixed activity_tour_expenses layout to ViewDataBinding, and the shorter
 * overloads fill in the default component.
 */
package com.evlelix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlelix.app.R;

/**
 * Holds the form views of activity_tour_expenses. The layout declares no variables, so there is no
 * model setter; periodFrom and periodTo are TextViews filled from the date pickers.
 */
public abstract class ActivityTourExpensesBinding extends ViewDataBinding {
  @NonNull
  public final EditText detail;

  @NonNull
  public final TextView periodFrom;

  @NonNull
  public final TextView periodTo;

  @NonNull
  public final EditText place;

  @NonNull
  public final Button submit;

  @NonNull
  public final EditText totalNoofdays;

  /**
   * The views are received in alphabetical parameter order; a subclass must pass them in that
   * order.
   */
  protected ActivityTourExpensesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText detail, TextView periodFrom, TextView periodTo, EditText place, Button submit,
      EditText totalNoofdays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detail = detail;
    this.periodFrom = periodFrom;
    this.periodTo = periodTo;
    this.place = place;
    this.submit = submit;
    this.totalNoofdays = totalNoofdays;
  }

  @NonNull
  public static ActivityTourExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTourExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTourExpensesBinding>inflateInternal(inflater, R.layout.activity_tour_expenses, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTourExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTourExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used here, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityTourExpensesBinding>inflateInternal(inflater, R.layout.activity_tour_expenses, null, false, component);
  }

  public static ActivityTourExpensesBinding bind(@NonNull View view) {
    // The view must come from activity_tour_expenses, as the cast in the overload below requires.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTourExpensesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_tour_expenses.
    return (ActivityTourExpensesBinding)bind(component, view, R.layout.activity_tour_expenses);
  }
}
