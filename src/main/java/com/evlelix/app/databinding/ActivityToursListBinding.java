/*
 * Gives typed access to the tours-list screen layout, R.layout.activity_tours_list, and exposes
 * its progress bar and recycler view as fields. The static inflate and bind methods are the entry
 * points. The overloads without a component argument fetch DataBindingUtil.getDefaultComponent()
 * and pass it to the deprecated overloads, which hand the layout id to ViewDataBinding. The
 * concrete subclass supplies the view references through the protected constructor.
 */
package com.evlelix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.R;

public abstract class ActivityToursListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar probar;

  @NonNull
  public final RecyclerView rcy;

  /**
   * The views arrive already looked up, so the fields are final and set once; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ActivityToursListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar probar, RecyclerView rcy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.probar = probar;
    this.rcy = rcy;
  }

  @NonNull
  public static ActivityToursListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToursListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityToursListBinding>inflateInternal(inflater, R.layout.activity_tours_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityToursListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToursListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a root view that is not attached to any parent.
    return ViewDataBinding.<ActivityToursListBinding>inflateInternal(inflater, R.layout.activity_tours_list, null, false, component);
  }

  public static ActivityToursListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToursListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an activity_tours_list
    // layout.
    return (ActivityToursListBinding)bind(component, view, R.layout.activity_tours_list);
  }
}
