/*
 * Renders one leave Model into the item_leave row: the department name, the reason, a status
 * label, and a rejection block whose LinearLayout is shown only for status "2". setModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of
 * those bits and clears them, derives branch bits from the status string, and writes every view
 * when bit 0x1 or 0x2 was set. The fdate and tdate views are only looked up by id and are not
 * written here.
 */
package com.evlelix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlelix.app.R;

public class ItemLeaveBindingImpl extends ItemLeaveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the views without ids that the expressions write; the id-only views
        // take slots 6 and 7, which gives the count of 8 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fdate, 6);
        sViewsWithIds.put(R.id.tdate, 7);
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
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemLeaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLeaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit, so a full rebind runs even when no model has been set.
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
        // 1 is the id of the model variable; any other id returns false, so the caller knows the
        // value was not taken.
        if (1 == variableId) {
            setModel((com.evlelix.app.leave.Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evlelix.app.leave.Model Model) {
        // The field is set before the flag, so the rebind triggered by the flag reads the new
        // model; notifyPropertyChanged(1) tells listeners that the model property changed.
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
        java.lang.String modelDepartmentName = null;
        java.lang.String modelStatus = null;
        java.lang.String modelReason = null;
        java.lang.String modelRejectReson = null;
        java.lang.String statusText = null;
        int modelStatusEqual2ViewVISIBLEViewGONE = 0;
        boolean modelStatusEqual0 = false;
        boolean modelStatusEqual1 = false;
        boolean modelStatusEqual2 = false;
        com.evlelix.app.leave.Model model = mModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Both 0x1 and 0x2 lead here. A null model leaves every string null and every status check
        // false, so the row shows empty text, "Running" and a hidden rejection block.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.rejectReson
                    modelRejectReson = model.getRejectReson();
                    // read model.departmentName
                    modelDepartmentName = model.getDepartmentName();
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.reason
                    modelReason = model.getReason();
                }

                if (modelStatus != null) {
                    // read model.status.equalsIgnoreCase("1")
                    modelStatusEqual1 = modelStatus.equalsIgnoreCase("1");
                    // read model.status.equalsIgnoreCase("2")
                    modelStatusEqual2 = modelStatus.equalsIgnoreCase("2");
                }
            // These bits record which branch of each status ternary is live; the 0x100 bit gates
            // the nested check below.
            if(modelStatusEqual1) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if(modelStatusEqual2) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // Only when the status is not "1" does the "2" test choose between Rejected (0x20) and
            // the Pending/Running branch (0x10).
            if((dirtyFlags & 0x100L) != 0) {
                    if(modelStatusEqual2) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }

                // read model.status.equalsIgnoreCase("2") ? android.view.View.VISIBLE : android.view.View.GONE
                modelStatusEqual2ViewVISIBLEViewGONE = ((modelStatusEqual2) ? (View.VISIBLE) : (View.GONE));
        }

        // Status "0" yields "Pending", and any other value that is neither "1" nor "2", such as
        // "3", yields "Running". The comparison ignores case but not surrounding spaces, so " 0"
        // also gives "Running".
        if ((dirtyFlags & 0x10L) != 0) {
                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                }

                if (modelStatus != null) {
                    // read model.status.equalsIgnoreCase("0")
                    modelStatusEqual0 = modelStatus.equalsIgnoreCase("0");
                }
            if(modelStatusEqual0) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

                statusText = ((modelStatusEqual0) ? ("Pending") : ("Running"));
        }
        // With status "2" the 0x10 block was skipped, so statusText is still null until it is set
        // to "Rejected" here. With status "1" the 0x100 bit is absent, so the text is reset to
        // null.
        if ((dirtyFlags & 0x100L) != 0) {
                if (modelStatusEqual2) {
                    statusText = "Rejected";
                }
        }
        else {
                statusText = null;
        }
        // Status "1" ends as "Approved". A worked case for "2": bits 0x100, 0x8 and 0x20 are set,
        // giving "Rejected" and a visible rejection block.
        if ((dirtyFlags & 0x3L) != 0) {
                if (modelStatusEqual1) {
                    statusText = "Approved";
                }
        }
        else {
                statusText = null;
        }
        // mboundView3 receives the derived status label and mboundView4 the visibility;
        // TextViewBindingAdapter.setText leaves a view untouched when its text already matches.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDepartmentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, statusText);
            this.mboundView4.setVisibility(modelStatusEqual2ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelRejectReson);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.status is not "2"
        flag 3 (0x8L): model.status is "2"
        flag 4 (0x10L): model.status is neither "1" nor "2"
        flag 5 (0x20L): model.status is "2"
        flag 6 (0x40L): model.status is not "0"
        flag 7 (0x80L): model.status is "0"
        flag 8 (0x100L): model.status is not "1"
        flag 9 (0x200L): model.status is "1"
    flag mapping end*/
}
