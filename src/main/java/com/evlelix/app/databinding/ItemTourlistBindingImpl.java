package com.evlelix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlelix.app.R;

public class ItemTourlistBindingImpl extends ItemTourlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // fdate and tdate only need ids, so they sit after the bound views in slots 0 to 4.
        sViewsWithIds.put(R.id.fdate, 5);
        sViewsWithIds.put(R.id.tdate, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemTourlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: indexes 0 to 4 hold bound views without ids, and 5 and 6 hold the id
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTourlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the model id. Any other id is ignored and returns false; a value that is not a
        // TourModel throws ClassCastException.
        if (1 == variableId) {
            setModel((com.evlelix.app.tours.TourModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evlelix.app.tours.TourModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String modelPlace = null;
        java.lang.String modelDetails = null;
        java.lang.String modelTotal_no_of_days = null;
        java.lang.String modelStatus = null;
        java.lang.String modelStatusEqual2RejectedPending = null;
        java.lang.String statusText = null;
        boolean modelStatusEqual1 = false;
        boolean modelStatusEqual2 = false;
        com.evlelix.app.tours.TourModel model = mModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // A null model or a null status leaves every comparison false, which reads as Pending.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.place
                    modelPlace = model.getPlace();
                    // read model.details
                    modelDetails = model.getDetails();
                    // read model.total_no_of_days
                    modelTotal_no_of_days = model.getTotal_no_of_days();
                    // read model.status
                    modelStatus = model.getStatus();
                }

                if (modelStatus != null) {
                    // read model.status.equalsIgnoreCase("1")
                    modelStatusEqual1 = modelStatus.equalsIgnoreCase("1");
                }
            if(modelStatusEqual1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Rejected or Pending is chosen only when the status is not "1".
        if ((dirtyFlags & 0x4L) != 0) {
                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                }

                if (modelStatus != null) {
                    // read model.status.equalsIgnoreCase("2")
                    modelStatusEqual2 = modelStatus.equalsIgnoreCase("2");
                }
            if(modelStatusEqual2) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

                modelStatusEqual2RejectedPending = ((modelStatusEqual2) ? ("Rejected") : ("Pending"));
        }
        // "1" gives Approved; otherwise the text from the step above is kept.
        if ((dirtyFlags & 0x3L) != 0) {
                statusText = ((modelStatusEqual1) ? ("Approved") : (modelStatusEqual2RejectedPending));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 shows the place, 2 the details, 3 the day count and 4 the status word.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelPlace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTotal_no_of_days);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, statusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.status is not "1"
        flag 3 (0x8L): model.status is "1"
        flag 4 (0x10L): model.status is not "2"
        flag 5 (0x20L): model.status is "2"
    flag mapping end*/
}
