/*
 * Binds R.layout.frag_goods_detail. mapBindings fills a 13-entry array from the id table, and the
 * private constructor regroups the tab slots by kind into superclass fields while keeping the root
 * LinearLayout from slot 0. Rebinding then runs on one dirty flag, shared by the invalidate,
 * pending and execute methods under the binding's lock.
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
 * The layout declares no variables and no observed fields, so a binding pass only clears the
 * dirty flag.
 */
public class FragGoodsDetailBindingImpl extends FragGoodsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 follow the three tabs, slots 10 to 12 the WebViews. Slot 0 is the root.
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
        sViewsWithIds.put(R.id.webview1, 10);
        sViewsWithIds.put(R.id.webview2, 11);
        sViewsWithIds.put(R.id.webview3, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragGoodsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 12, so the array needs 13 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragGoodsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tab n (1 to 3) puts its layout in slot 3n-2, its label in slot 3n-1 and its underline in
        // slot 3n. WebView n is in slot 9+n. For example, tab 2 takes slots 4, 5 and 6, and
        // webview2 takes slot 11.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.webkit.WebView) bindings[10]
            , (android.webkit.WebView) bindings[11]
            , (android.webkit.WebView) bindings[12]
            );
        // The root LinearLayout from slot 0, held here because the superclass has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root. invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is set under the lock that executeBindings also takes.
        synchronized(this) {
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
        // Reads and clears the flag in one locked step.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
