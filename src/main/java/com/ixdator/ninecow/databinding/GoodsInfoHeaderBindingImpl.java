/*
 * Binds the goods header layout. Its twenty id-marked views run from the banner pager and price
 * texts, through the cuxiao and rule rows and the comment list and recommendation grid, to the
 * pull text last. mapBindings walks the LinearLayout root and stores each marked view in its slot.
 * The constructor casts those views, passes them to GoodsInfoHeaderBinding, tags the root with
 * this binding and marks it dirty. The goods-info binding that includes this layout invalidates,
 * checks and runs it along with itself. The only state here is mDirtyFlags.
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
public class GoodsInfoHeaderBindingImpl extends GoodsInfoHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the views in the layout. Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_pager, 1);
        sViewsWithIds.put(R.id.banner_point_layout, 2);
        sViewsWithIds.put(R.id.price_tv, 3);
        sViewsWithIds.put(R.id.tax_price_tv, 4);
        sViewsWithIds.put(R.id.reward_tv, 5);
        sViewsWithIds.put(R.id.goods_desc_tv, 6);
        sViewsWithIds.put(R.id.goods_desc_detail_tv, 7);
        sViewsWithIds.put(R.id.goods_desc_detail2_tv, 8);
        sViewsWithIds.put(R.id.buy_vip_btn, 9);
        sViewsWithIds.put(R.id.cuxiao_row, 10);
        sViewsWithIds.put(R.id.cuxiao_tv, 11);
        sViewsWithIds.put(R.id.rule_row, 12);
        sViewsWithIds.put(R.id.rule_tv, 13);
        sViewsWithIds.put(R.id.comment_layout, 14);
        sViewsWithIds.put(R.id.comment_count, 15);
        sViewsWithIds.put(R.id.list_view, 16);
        sViewsWithIds.put(R.id.scan_more_comment, 17);
        sViewsWithIds.put(R.id.recommand_gv, 18);
        sViewsWithIds.put(R.id.scan_more_recommand, 19);
        sViewsWithIds.put(R.id.goods_info_pull_tv, 20);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public GoodsInfoHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 21: the 20 id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * As an example of the argument order, the NestListView in slot 16 is the twelfth view passed,
     * and price_tv in slot 3 is the thirteenth. Each cast must match the view type in the layout,
     * including the TableRows at slots 10 and 12, or building the binding throws
     * ClassCastException.
     */
    private GoodsInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the field order of GoodsInfoHeaderBinding, each from its slot above.
        super(bindingComponent, root, 0
            , (android.support.v4.view.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (com.ixdator.ninecow.base.widget.NestListView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (com.ixdator.ninecow.base.widget.NestGridView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TableRow) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            );
        // The root stays here because the parent has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so a binding pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is set under the same lock that hasPendingBindings and executeBindings
                // take.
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
