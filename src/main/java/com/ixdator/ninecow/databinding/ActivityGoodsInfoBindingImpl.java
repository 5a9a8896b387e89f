/*
 * Maps the product screen's views and its included buy-sheet binding into slots, then hands them
 * to the parent class. The parent's binding holds no data but owns the nested binding.
 * invalidateAll, hasPendingBindings and executeBindings each act on this object's lock-guarded
 * dirty flag and then on includeBuyMsg. That keeps the two in step. The constructor registers the
 * nested binding before calling invalidateAll, so both start out pending.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ixdator.ninecow.R;

/**
 * The layout declares no variables. The included buy sheet is bound as a contained binding,
 * so its dirty flag is cleared in the same pass as this one's.
 */
public class ActivityGoodsInfoBindingImpl extends ActivityGoodsInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots cover the root, fourteen id'd views and one include.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits under the view in slot 0, goes in slot 15, and is inflated from
        // layout_buy_msg as its own binding.
        sIncludes.setIncludes(0,
            new String[] {"layout_buy_msg"},
            new int[] {15},
            new int[] {R.layout.layout_buy_msg});
        // The fourteen ids take slots 1 to 14, between the root at 0 and the include at 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.niuo_btn, 3);
        sViewsWithIds.put(R.id.niuo_iv, 4);
        sViewsWithIds.put(R.id.go2_cart_btn, 5);
        sViewsWithIds.put(R.id.cart_warm_tv, 6);
        sViewsWithIds.put(R.id.clt_btn, 7);
        sViewsWithIds.put(R.id.clt_iv, 8);
        sViewsWithIds.put(R.id.share_btn, 9);
        sViewsWithIds.put(R.id.add_to_shopping_car, 10);
        sViewsWithIds.put(R.id.buy_now, 11);
        sViewsWithIds.put(R.id.top_bar_row, 12);
        sViewsWithIds.put(R.id.back_btn, 13);
        sViewsWithIds.put(R.id.tablayout, 14);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityGoodsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 equals the root plus fourteen views plus the include; adding an id or include means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order. addToShoppingCar comes from slot 10 and includeBuyMsg
        // from slot 15, which holds a binding, not a view, hence the cast to LayoutBuyMsgBinding.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (com.ixdator.ninecow.databinding.LayoutBuyMsgBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.support.design.widget.TabLayout) bindings[14]
            , (android.widget.TableRow) bindings[12]
            , (com.ixdator.ninecow.base.widget.NoScrollViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping has consumed it.
        this.mboundView0.setTag(null);
        // Marks the buy-sheet binding as a child, so it is rebound through this one rather than on
        // its own schedule.
        setContainedBinding(this.includeBuyMsg);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the child too, so one call leaves both bindings pending.
        includeBuyMsg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the child still has work, even when its own flag is
        // zero.
        if (includeBuyMsg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything; the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is reset under the lock before the child runs, so an invalidateAll arriving
            // meanwhile re-queues a pass.
            mDirtyFlags = 0;
        }
        // Runs the buy sheet's pending pass right after this one.
        executeBindingsOn(includeBuyMsg);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
