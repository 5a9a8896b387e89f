/*
 * Holds the two views of the frag_home_out layout that have ids, a floating ImageView and a
 * PullToRefreshListView field named outRecyclerView, and provides static factories to inflate that
 * layout or wrap an existing view tree. Each factory ends in ViewDataBinding.inflateInternal or
 * bind with layout id frag_home_out. When no component is given, the factories use
 * DataBindingUtil's default component.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragHomeOutBinding extends android.databinding.ViewDataBinding {

    /**
     * The views arrive in alphabetical order of field name, floatAdvIv before outRecyclerView,
     * whatever their slot numbers in the subclass.
     */
    protected FragHomeOutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView floatAdvIv
        , com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshListView outRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatAdvIv = floatAdvIv;
        this.outRecyclerView = outRecyclerView;
    }

    @Nullable

    public final android.widget.ImageView floatAdvIv;
    /**
     * Typed as the app's PullToRefreshListView, so list-view calls apply to it.
     */
    @Nullable

    public final com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshListView outRecyclerView;

    @NonNull
    public static FragHomeOutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragHomeOutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attach flag pass straight through to inflation; the three-argument
        // overload reaches here with the default component.
        return ViewDataBinding.inflateInternal(inflater, com.ixdator.ninecow.R.layout.frag_home_out, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragHomeOutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragHomeOutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attaching, the same as the four-argument form with
        // those values.
        return ViewDataBinding.inflateInternal(inflater, com.ixdator.ninecow.R.layout.frag_home_out, null, false, bindingComponent);
    }
    @NonNull
    public static FragHomeOutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragHomeOutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from frag_home_out.
        return (FragHomeOutBinding)bind(bindingComponent, view, com.ixdator.ninecow.R.layout.frag_home_out);
    }
}
