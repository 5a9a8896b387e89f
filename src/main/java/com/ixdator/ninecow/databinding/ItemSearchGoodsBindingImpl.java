/*
 * Fills a search result row from a GoodsInfoBean. The public constructor has mapBindings collect
 * the root, three id-less text views found by their binding tags and the thumbnail found by its
 * id. setBean or invalidateAll set a bit in the shared dirty word and request a rebind;
 * executeBindings then takes the word under the lock and, if either bit is set, reads the bean and
 * writes all three texts. The thumbnail is never written here.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.BR;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.module.home.bean.GoodsInfoBean;

/**
 * Binds the bean variable: name, intro and "￥" plus the lowest price go to the three text
 * views (tags binding_1 to binding_3). A null bean clears name and intro, and the price reads
 * "￥null", as the expression gives.
 */
public class ItemSearchGoodsBindingImpl extends ItemSearchGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three text views occupy slots 1 to 3 through their binding tags, so the only
        // id-mapped view takes slot 4.
        sViewsWithIds.put(R.id.thumb_iv, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemSearchGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, three tagged texts at 1 to 3 and the thumbnail at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Each tagged view has its tag cleared once it has been located, so the binding_N strings
        // do not stay on the views.
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass runs even if setBean is never called and
        // then writes the null-bean texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means invalidate all; bit 0 (0x1) is kept for bean changes, so the
                // two reasons stay apart.
                mDirtyFlags = 0x2L;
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
        // Unknown ids return false so the caller can tell that this layout has no such variable.
        if (BR.bean == variableId) {
            setBean((GoodsInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bean is stored before the flag is set, so the pass that follows reads the new value.
     */
    public void setBean(@Nullable GoodsInfoBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORs in the bean bit without dropping a pending invalidate-all bit: from 0x2 this
            // gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Only one pass is queued even if setBean is called several times before it runs.
        super.requestRebind();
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
        java.lang.String beanGoodsName = null;
        java.lang.String beanIntro = null;
        java.lang.String beanGoodsMinPrice = null;
        java.lang.String javaLangStringBeanGoodsMinPrice = null;
        GoodsInfoBean bean = mBean;

        // The 0x3 mask lets either reason trigger the update: after construction the word is 0x2,
        // and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    beanGoodsName = bean.getGoods_name();
                    beanIntro = bean.getIntro();
                    // All three getters are read only for a non-null bean; otherwise the locals
                    // stay null.
                    beanGoodsMinPrice = bean.getGoods_min_price();
                }
                // String concatenation turns a null price into the text "null", and a price of
                // "12.50" gives "￥12.50".
                javaLangStringBeanGoodsMinPrice = ("￥") + (beanGoodsMinPrice);
        }
        // Same mask as above, so the texts are written exactly when new values were computed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setText(beanGoodsName);
            this.mboundView2.setText(beanIntro);
            this.mboundView3.setText(javaLangStringBeanGoodsMinPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
