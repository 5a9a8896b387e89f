/*
 * Implements the frag_profile binding in three steps. A static table maps 37 view ids to slots 1
 * to 37, mapBindings walks the root once to fill a 38-slot array, and the private constructor
 * casts each slot and hands it to the superclass. The layout has no variables and no observed
 * fields, so the rebinding cycle tracks only one dirty bit. invalidateAll sets that bit and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set. Every read and write of the bit happens under the instance's monitor.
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

public class FragProfileBindingImpl extends FragProfileBinding {

    /**
     * Null because no layouts are included through binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed here and holds the
     * root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below the count passed to mapBindings (38). A slot of
        // 38 or more would fall outside the array, and two ids sharing a slot would leave one view
        // unbound.
        sViewsWithIds.put(R.id.logout_layout, 1);
        sViewsWithIds.put(R.id.avatar_iv, 2);
        sViewsWithIds.put(R.id.login_btn, 3);
        sViewsWithIds.put(R.id.level_iv, 4);
        sViewsWithIds.put(R.id.score_tv, 5);
        sViewsWithIds.put(R.id.msg_tv, 6);
        sViewsWithIds.put(R.id.all_order_btn, 7);
        sViewsWithIds.put(R.id.dfk_btn, 8);
        sViewsWithIds.put(R.id.dfk_warm_tv, 9);
        sViewsWithIds.put(R.id.dfh_btn, 10);
        sViewsWithIds.put(R.id.dfh_warm_tv, 11);
        sViewsWithIds.put(R.id.dsh_btn, 12);
        sViewsWithIds.put(R.id.dsh_warm_tv, 13);
        sViewsWithIds.put(R.id.dpj_btn, 14);
        sViewsWithIds.put(R.id.dpj_warm_tv, 15);
        sViewsWithIds.put(R.id.thh_btn, 16);
        sViewsWithIds.put(R.id.tth_warm_tv, 17);
        sViewsWithIds.put(R.id.become_jx_layout, 18);
        sViewsWithIds.put(R.id.orange_layout, 19);
        sViewsWithIds.put(R.id.total_money_tv, 20);
        sViewsWithIds.put(R.id.work_money_tv, 21);
        sViewsWithIds.put(R.id.sales_money_tv, 22);
        sViewsWithIds.put(R.id.money_tv, 23);
        sViewsWithIds.put(R.id.money_detail_btn, 24);
        sViewsWithIds.put(R.id.withdraw_btn, 25);
        sViewsWithIds.put(R.id.set_line, 26);
        sViewsWithIds.put(R.id.set_btn, 27);
        sViewsWithIds.put(R.id.manager_layout, 28);
        sViewsWithIds.put(R.id.recommand_nr_tv, 29);
        sViewsWithIds.put(R.id.my_recommand_tv, 30);
        sViewsWithIds.put(R.id.coupon_row, 31);
        sViewsWithIds.put(R.id.addr_row, 32);
        sViewsWithIds.put(R.id.clt_row, 33);
        sViewsWithIds.put(R.id.account_row, 34);
        sViewsWithIds.put(R.id.kefu_row, 35);
        sViewsWithIds.put(R.id.share_row, 36);
        sViewsWithIds.put(R.id.about_row, 37);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Public entry used once this class has been picked for the layout. mapBindings searches the
     * tree under root and places each view whose id is in sViewsWithIds at its slot, so the array
     * is complete before the private constructor runs.
     */
    public FragProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields. Arguments follow the superclass parameter order, not slot
        // order. For example, slot 37 (about_row) becomes aboutRow, the first view argument, and
        // slot 1 (logout_layout) becomes logoutLayout, the twentieth.
        super(bindingComponent, root, 0
            , (android.widget.TableRow) bindings[37]
            , (android.widget.TableRow) bindings[34]
            , (android.widget.TableRow) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (com.ixdator.ninecow.base.widget.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TableRow) bindings[33]
            , (android.widget.TableRow) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TableRow) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TableRow) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[26]
            , (android.widget.TableRow) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 is the layout's root view; it is kept as its own field because the superclass has
        // no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to identify this view, which frees the tag
        // for other uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil.getBinding or bind on
        // the same root returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass through executeBindings.
        invalidateAll();
    }

    /**
     * Setting the single dirty bit is enough because nothing finer-grained is tracked;
     * requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings next clears the flags.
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
     * Stores no variable; every id and value, null included, is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero observable fields, no change notification reaches this method; returning false
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so hasPendingBindings turns false; the layout
     * has no expressions, so no view is written.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
