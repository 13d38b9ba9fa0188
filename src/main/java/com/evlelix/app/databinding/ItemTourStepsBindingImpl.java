/*
 * Renders a TourModel into the item_tour_steps row by writing the place, the from date and the
 * details into three text views. setModel and invalidateAll set a bit in mDirtyFlags and request a
 * rebind. executeBindings takes the bits and clears them, reads the model once, and writes the
 * three views. The tvdate, tvimage and tvCross views are only looked up by id and are left to
 * other code.
 */
package com.evlelix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlelix.app.R;

public class ItemTourStepsBindingImpl extends ItemTourStepsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The id-only views take slots 4 to 6, the bound text views found without ids take slots 1
        // to 3, and the root takes slot 0, which makes seven slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvdate, 4);
        sViewsWithIds.put(R.id.tvimage, 5);
        sViewsWithIds.put(R.id.tvCross, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTourStepsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTourStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order: slot 1 becomes
        // tvamount, slot 3 tvremark and slot 2 tvvouchar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views that carry expressions have their lookup tags cleared; setRootTag then
        // marks the root with this binding.
        this.tvamount.setTag(null);
        this.tvremark.setTag(null);
        this.tvvouchar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the model variable; any other id is refused with false.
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
        // The model is stored first, so the rebind requested below reads it; listeners of property
        // 1 are notified before that rebind.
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
        java.lang.String modelFrom_date = null;
        com.evlelix.app.tours.TourModel model = mModel;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs for a new model (0x1) or a full invalidation (0x2). A null model leaves all three
        // strings null, which clears the text views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.place
                    modelPlace = model.getPlace();
                    // read model.getFrom_date()
                    modelFrom_date = model.getFrom_date();
                    // read model.details
                    modelDetails = model.getDetails();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Field names aside, tvamount shows the place, tvremark the from date and tvvouchar
            // the details.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvamount, modelPlace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvremark, modelFrom_date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvvouchar, modelDetails);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
