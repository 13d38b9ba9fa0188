/*
 * Gives typed access to the tour-list row layout, R.layout.item_tourlist: its fdate and tdate text
 * views and a bindable TourModel that the concrete subclass renders. Rows are created with inflate
 * or wrapped with bind, then given a model through setModel. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which give the
 * layout id to ViewDataBinding.
 */
package com.evlelix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlelix.app.R;
import com.evlelix.app.tours.TourModel;

public abstract class ItemTourlistBinding extends ViewDataBinding {
  @NonNull
  public final TextView fdate;

  @NonNull
  public final TextView tdate;

  /**
   * Holds the last value given to setModel and is null before that; getModel returns it directly.
   */
  @Bindable
  protected TourModel mModel;

  protected ItemTourlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fdate, TextView tdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fdate = fdate;
    this.tdate = tdate;
  }

  /**
   * The concrete subclass implements this and decides how the model reaches the views.
   */
  public abstract void setModel(@Nullable TourModel model);

  @Nullable
  public TourModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTourlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTourlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTourlistBinding>inflateInternal(inflater, R.layout.item_tourlist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTourlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTourlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a root view that has no parent and gets no
    // layout parameters from one.
    return ViewDataBinding.<ItemTourlistBinding>inflateInternal(inflater, R.layout.item_tourlist, null, false, component);
  }

  public static ItemTourlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTourlistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTourlistBinding)bind(component, view, R.layout.item_tourlist);
  }
}
