/*
 * Concrete binding for the buy-message layout: it finds the twelve views in one pass over the tree
 * and then runs an empty binding cycle. The constructor hands the root, the view count and the
 * id-to-slot table to mapBindings, then passes the found views to the parent constructor by slot.
 * mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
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
 * The layout declares no variables and no observed fields, so a binding pass only clears the
 * dirty flag.
 */
public class LayoutBuyMsgBindingImpl extends LayoutBuyMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it
        // holds the root, so the eleven ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismiss_buy_msg, 1);
        sViewsWithIds.put(R.id.goods_act_goods_img, 2);
        sViewsWithIds.put(R.id.sku_goods_name_tv, 3);
        sViewsWithIds.put(R.id.goods_price_tv, 4);
        sViewsWithIds.put(R.id.goods_price_new_tv, 5);
        sViewsWithIds.put(R.id.sku_msg_tv, 6);
        sViewsWithIds.put(R.id.sku_layout, 7);
        sViewsWithIds.put(R.id.reduce_count, 8);
        sViewsWithIds.put(R.id.goods_count_tv, 9);
        sViewsWithIds.put(R.id.add_count, 10);
        sViewsWithIds.put(R.id.add_cart_btn, 11);
    }

    public LayoutBuyMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the eleven ids in sViewsWithIds. The count
        // must stay one above the highest slot in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutBuyMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order. For
        // example, bindings[11] goes to addCartBtn (add_cart_btn maps to 11) and bindings[0] goes
        // to the root layout buyMsg.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.buyMsg.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones and is set to 1 here. Both values count as dirty,
                // because hasPendingBindings only tests for nonzero.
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
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so nothing is observed and there is no
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so an invalidateAll arriving mid-pass
            // sets them again and is not lost. The copy is not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
