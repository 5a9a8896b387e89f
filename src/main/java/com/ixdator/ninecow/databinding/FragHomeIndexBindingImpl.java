/*
 * Builds the concrete binding for frag_home_index. A static table maps each view id to a slot
 * number, and the public constructor has ViewDataBinding.mapBindings fill a 34-slot array from the
 * view tree. The private constructor then casts each slot to its view type and hands it to the
 * parent's fields. A single dirty flag, read and written under the object's lock, records whether
 * a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 * The flag is private and no variables or observed fields exist, so only invalidateAll marks the
 * binding dirty after construction.
 */
package com.ixdator.ninecow.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixdator.ninecow.R;

public class FragHomeIndexBindingImpl extends FragHomeIndexBinding  {

    /**
     * Null because there are no included layouts to map.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is read as the root LinearLayout; the ids fill slots 1
        // to 33, which gives the array length of 34 used in the public constructor. A new id needs
        // the next free slot and a matching increase of that length.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.top_banner_layout, 2);
        sViewsWithIds.put(R.id.top_banner_pager, 3);
        sViewsWithIds.put(R.id.banner_point_layout, 4);
        sViewsWithIds.put(R.id.cwnr_btn, 5);
        sViewsWithIds.put(R.id.fxzq_btn, 6);
        sViewsWithIds.put(R.id.lxkf_btn, 7);
        sViewsWithIds.put(R.id.zqmj_btn, 8);
        sViewsWithIds.put(R.id.jnzj_btn, 9);
        sViewsWithIds.put(R.id.lj_high_row, 10);
        sViewsWithIds.put(R.id.ljnr_tv, 11);
        sViewsWithIds.put(R.id.frag_home_ljnr_end_tv, 12);
        sViewsWithIds.put(R.id.highz_tv, 13);
        sViewsWithIds.put(R.id.frag_home_ljzhuan_end_tv, 14);
        sViewsWithIds.put(R.id.nrzft_out_layout, 15);
        sViewsWithIds.put(R.id.nrzft_row, 16);
        sViewsWithIds.put(R.id.nrzft_0_iv, 17);
        sViewsWithIds.put(R.id.nrzft_1_iv, 18);
        sViewsWithIds.put(R.id.nrzft_2_iv, 19);
        sViewsWithIds.put(R.id.hour_tv, 20);
        sViewsWithIds.put(R.id.min_tv, 21);
        sViewsWithIds.put(R.id.sec_tv, 22);
        sViewsWithIds.put(R.id.baopin_banner_layout, 23);
        sViewsWithIds.put(R.id.baopin_banner_pager, 24);
        sViewsWithIds.put(R.id.horizontal_sv, 25);
        sViewsWithIds.put(R.id.hot_product_layout, 26);
        sViewsWithIds.put(R.id.click_view, 27);
        sViewsWithIds.put(R.id.activity_review, 28);
        sViewsWithIds.put(R.id.cate_goods_layout, 29);
        sViewsWithIds.put(R.id.course_iv, 30);
        sViewsWithIds.put(R.id.err_layout, 31);
        sViewsWithIds.put(R.id.item_err_iv, 32);
        sViewsWithIds.put(R.id.item_err_text, 33);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings stores each view whose id is in sViewsWithIds at its slot; for example, the view
     * with id activity_review lands in bindings[28].
     */
    public FragHomeIndexBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragHomeIndexBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, so slot numbers jump around:
        // activityReview comes first and reads bindings[28], while containerLayout, seventh, reads
        // bindings[1]. The field count of 0 matches onFieldChange, which observes nothing.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.support.v4.view.ViewPager) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixdator.ninecow.base.widget.CustomRoundAngleImageView) bindings[30]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TableRow) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[3]
            , (android.widget.ImageView) bindings[8]
            );
        // The root comes from slot 0; its tag is cleared, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer sets every flag bit; this call replaces that with 0x1 and requests
        // the first pass.
        invalidateAll();
    }

    /**
     * The flag is written under the same lock that hasPendingBindings and executeBindings use, and
     * requestRebind runs only after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings zeroes the flags, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and value and stores nothing, because this binding declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Copies and zeroes the flags in one locked step, so a concurrent invalidateAll either lands
     * before and is consumed, or lands after and stays pending; no view property is set here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
