/*
 * Gives typed access to the tour-steps row layout, R.layout.item_tour_steps: five text views, a
 * cross image view, and a bindable TourModel that the concrete subclass renders into some of them.
 * inflate creates the row from the layout, and bind wraps a row that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which give the layout id to ViewDataBinding. After creation the caller sets the
 * model with setModel.
 */
package com.evlelix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlelix.app.R;
import com.evlelix.app.tours.TourModel;

public abstract class ItemTourStepsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tvCross;

  @NonNull
  public final TextView tvamount;

  @NonNull
  public final TextView tvdate;

  @NonNull
  public final TextView tvimage;

  @NonNull
  public final TextView tvremark;

  @NonNull
  public final TextView tvvouchar;

  /**
   * Null until setModel runs; getModel returns whatever was last set, including null.
   */
  @Bindable
  protected TourModel mModel;

  /**
   * The subclass hands in each view once, already located, so the public fields are final and
   * never reassigned.
   */
  protected ItemTourStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tvCross, TextView tvamount, TextView tvdate, TextView tvimage, TextView tvremark,
      TextView tvvouchar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCross = tvCross;
    this.tvamount = tvamount;
    this.tvdate = tvdate;
    this.tvimage = tvimage;
    this.tvremark = tvremark;
    this.tvvouchar = tvvouchar;
  }

  public abstract void setModel(@Nullable TourModel model);

  @Nullable
  public TourModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTourStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTourStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTourStepsBinding>inflateInternal(inflater, R.layout.item_tour_steps, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTourStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTourStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTourStepsBinding>inflateInternal(inflater, R.layout.item_tour_steps, null, false, component);
  }

  public static ItemTourStepsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTourStepsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_tour_steps layout.
    return (ItemTourStepsBinding)bind(component, view, R.layout.item_tour_steps);
  }
}
