/*
 * Binds a two-part goods detail screen whose root SlideDetailsLayout holds a ScrollView, with one
 * layout included into the ScrollView and another included directly into the root. The constructor
 * maps the views by tag, registers both included bindings as children, tags the root with this
 * binding and marks it dirty. From then on invalidateAll, hasPendingBindings and executeBindings
 * each act on this binding and then on the header and behind bindings, so callers only deal with
 * the outer one.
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
 * No variables are bound here. The included bindings are invalidated, checked and executed
 * together with this one.
 */
public class FragGoodsInfoBindingImpl extends FragGoodsInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: the root, the ScrollView, and one slot for each included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Parent slot 0, the root, includes goods_info_behind, and its binding is stored in slot
        // 3.
        sIncludes.setIncludes(0,
            new String[] {"goods_info_behind"},
            new int[] {3},
            new int[] {R.layout.goods_info_behind});
        // Parent slot 1, the ScrollView, includes goods_info_header, and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(1,
            new String[] {"goods_info_header"},
            new int[] {2},
            new int[] {R.layout.goods_info_header});
        sViewsWithIds = null;
    }

    public FragGoodsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragGoodsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (slot 0) and the ScrollView (tag binding_1) are the parents of the includes, so
        // both are found by tag; the includes take slots 2 and 3.
        super(bindingComponent, root, 0
            , (com.ixdator.ninecow.databinding.GoodsInfoHeaderBinding) bindings[2]
            , (com.ixdator.ninecow.base.widget.multiplepage.SlideDetailsLayout) bindings[0]
            , (com.ixdator.ninecow.databinding.GoodsInfoBehindBinding) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            );
        // These two tags were only needed so mapBindings could find the views; clearing them
        // leaves the tags free.
        this.slidedetails.setTag(null);
        this.slidedetailsFront.setTag(null);
        setContainedBinding(this.goodsInfoHead);
        setContainedBinding(this.slidedetailsBehind);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included bindings are invalidated as well, so one call refreshes the whole screen.
        goodsInfoHead.invalidateAll();
        slidedetailsBehind.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included binding counts as pending here, even when this binding's
        // own flag is clear.
        if (goodsInfoHead.hasPendingBindings()) {
            return true;
        }
        if (slidedetailsBehind.hasPendingBindings()) {
            return true;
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
            // Reading and zeroing the flags under the lock means an invalidate that arrives during
            // the pass stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(goodsInfoHead);
        executeBindingsOn(slidedetailsBehind);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
