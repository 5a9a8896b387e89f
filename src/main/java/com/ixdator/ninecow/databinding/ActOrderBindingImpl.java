/*
 * Backs ActOrderBinding: the constructor gathers the twenty views named in sViewsWithIds into an
 * array, passes them to the parent, links the root to this binding and requests a first rebind.
 * The only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, each under this object's lock.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdator.ninecow.R;

/**
 * No variables and no observed fields exist, so a binding pass only clears the dirty flag.
 */
public class ActOrderBindingImpl extends ActOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot where mapBindings puts the view with that id; slots run 1 to 20,
        // and slot 0 is the root LinearLayout, which has no field.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.addr_layout, 2);
        sViewsWithIds.put(R.id.null_addr_tv, 3);
        sViewsWithIds.put(R.id.address_user_name, 4);
        sViewsWithIds.put(R.id.linear_layout, 5);
        sViewsWithIds.put(R.id.address_detail_tv, 6);
        sViewsWithIds.put(R.id.goods_info_layout, 7);
        sViewsWithIds.put(R.id.delivery_type_tv, 8);
        sViewsWithIds.put(R.id.delivery_price_tv, 9);
        sViewsWithIds.put(R.id.use_coupon_layout, 10);
        sViewsWithIds.put(R.id.coupon_desc_tv, 11);
        sViewsWithIds.put(R.id.buyer_mark_et, 12);
        sViewsWithIds.put(R.id.goods_total_count_tv, 13);
        sViewsWithIds.put(R.id.goods_total_price_tv, 14);
        sViewsWithIds.put(R.id.order_price_tv, 15);
        sViewsWithIds.put(R.id.delivery_price_tv2, 16);
        sViewsWithIds.put(R.id.reduce_price_tv, 17);
        sViewsWithIds.put(R.id.vip_reduce_tv, 18);
        sViewsWithIds.put(R.id.pay_price_tv, 19);
        sViewsWithIds.put(R.id.pay_btn, 20);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 sizes the bindings array: the root plus twenty id slots. The array must be at least
        // one longer than the largest slot, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so slots are picked out of order:
        // addrLayout comes from slot 2, backBtn from slot 1, and payBtn, the sixteenth argument,
        // from slot 20.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags non-zero, so hasPendingBindings reports true until the requested
        // first pass has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any value, including the initial all-ones, with the single full-rebind
                // bit.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset happen together under the lock. A flag that invalidateAll sets on
            // another thread during the pass either lands before the read or stays for the next
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
