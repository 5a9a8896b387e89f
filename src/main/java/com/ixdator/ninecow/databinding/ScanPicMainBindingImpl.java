/*
 * Concrete binding for the picture-viewer screen. The constructor maps three slots: the root
 * RelativeLayout in 0, the title bar binding from the include in 1, and the pager in 2. Each of
 * the three lifecycle methods first handles this object's own dirty flag under its lock and only
 * then turns to the child binding.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixdator.ninecow.R;

/**
 * No variables are bound here. The included title bar binding is invalidated, checked and
 * executed together with this one.
 */
public class ScanPicMainBindingImpl extends ScanPicMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in total. The include table is registered against slot 0, the root, and
        // places the title_bar include's binding in slot 1, built from R.layout.title_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // The pager takes slot 2 after the include's slot 1, and the array size of 3 passed to
        // mapBindings covers both.
        sViewsWithIds.put(R.id.scan_pic_main_vp, 2);
    }
    /**
     * The root has no field in the parent class, so it is kept here from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ScanPicMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScanPicMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixdator.ninecow.base.widget.HackyViewPager) bindings[2]
            , (com.ixdator.ninecow.databinding.TitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title bar binding as contained in this one before the first invalidateAll
        // reaches it.
        setContainedBinding(this.titleBarRootLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes a full rebind of this screen also rebind the title
        // bar.
        titleBarRootLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the title bar counts as pending here, even when this binding's own
        // flag is clear.
        if (titleBarRootLayout.hasPendingBindings()) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pass as part of this one, after this binding's own flag has been
        // cleared.
        executeBindingsOn(titleBarRootLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
