/*
 * Binds R.layout.activity_main to typed view fields. The public constructor maps the inflated tree
 * into a seven-slot array from the static id table, and the private one casts each slot into a
 * superclass field. invalidateAll, hasPendingBindings and executeBindings share one value,
 * mDirtyFlags, and each of them touches it inside the binding's own lock. The constructor ends
 * with invalidateAll, so a first binding pass is scheduled as soon as the object exists.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixdator.ninecow.R;

/**
 * No variables and no observed fields exist, so a binding pass only clears the dirty flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 holds the root, so
        // ids start at 1. That is why the array length is 7: one more than the highest slot, 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.home_btn, 2);
        sViewsWithIds.put(R.id.discovery_btn, 3);
        sViewsWithIds.put(R.id.niuo_btn, 4);
        sViewsWithIds.put(R.id.msg_btn, 5);
        sViewsWithIds.put(R.id.profile_btn, 6);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Arguments follow the superclass parameter
        // order, not slot order: slot 1 goes first and slot 0 fourth. Slot 4 (niuo_btn) is cast to
        // TextView, while slots 2, 3, 5 and 6 are RadioButtons.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            );
        // View mapping is finished here, so the tag on mainRootLayout is cleared. setRootTag then
        // records this binding on root, so the binding can later be found from that view.
        this.mainRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock keeps it from interleaving with the read-and-clear in
        // executeBindings. An invalidation made during a pass therefore stays set for the next
        // one. requestRebind then schedules that pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from the moment invalidateAll sets bit 0 until executeBindings clears it.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flag in one locked step. No variables are bound, so nothing else
        // happens.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
