/*
 * Implements the goods_info_behind binding. View ids map to slots 1 to 12, mapBindings fills a
 * 13-slot array from the root, and the private constructor casts the slots into the superclass
 * fields while keeping slot 0 as the root LinearLayout. With no variables or observed fields,
 * rebinding is driven by one dirty bit held under the instance lock: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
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

public class GoodsInfoBehindBindingImpl extends GoodsInfoBehindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots must be unique and below 13; if an id is not found in the tree, its slot stays null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_tap_layout_1, 1);
        sViewsWithIds.put(R.id.top_tap_1, 2);
        sViewsWithIds.put(R.id.top_tap_below_bg1, 3);
        sViewsWithIds.put(R.id.top_tap_layout_2, 4);
        sViewsWithIds.put(R.id.top_tap_2, 5);
        sViewsWithIds.put(R.id.top_tap_below_bg2, 6);
        sViewsWithIds.put(R.id.top_tap_layout_3, 7);
        sViewsWithIds.put(R.id.top_tap_3, 8);
        sViewsWithIds.put(R.id.top_tap_below_bg3, 9);
        sViewsWithIds.put(R.id.goods_info_behid_webview1, 10);
        sViewsWithIds.put(R.id.goods_info_behid_webview2, 11);
        sViewsWithIds.put(R.id.goods_info_behid_webview3, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public GoodsInfoBehindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 13 is one slot for the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GoodsInfoBehindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields. Arguments follow the superclass parameter order, so slot
        // 10 (goods_info_behid_webview1) is the first view argument and slot 1 (top_tap_layout_1)
        // is the tenth.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[10]
            , (android.webkit.WebView) bindings[11]
            , (android.webkit.WebView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that identified the root during mapBindings.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no finer state is tracked; the constructor's call here
                // overwrites the all-ones initial value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
