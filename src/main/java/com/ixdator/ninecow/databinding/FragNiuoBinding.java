/*
 * Exposes the frag_niuo layout's PullToRefreshWebView as the final field webview, and supplies
 * static factories that inflate frag_niuo or wrap a view tree already inflated from it. The
 * convenience overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with layout id frag_niuo.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragNiuoBinding extends android.databinding.ViewDataBinding {

    /**
     * The single view argument goes straight into the final field; FragNiuoBindingImpl supplies it
     * from slot 1.
     */
    protected FragNiuoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshWebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webview = webview;
    }

    /**
     * Assigned once in the constructor; the nullable annotation asks callers to allow for a
     * missing view, with no check made here.
     */
    @Nullable

    public final com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshWebView webview;

    @NonNull
    public static FragNiuoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragNiuoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Parent and attach flag pass through unchanged, and the result type is inferred from this
        // method's declared type.
        return ViewDataBinding.inflateInternal(inflater, com.ixdator.ninecow.R.layout.frag_niuo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragNiuoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragNiuoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and without attaching.
        return ViewDataBinding.inflateInternal(inflater, com.ixdator.ninecow.R.layout.frag_niuo, null, false, bindingComponent);
    }
    @NonNull
    public static FragNiuoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragNiuoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view belongs to a frag_niuo tree.
        return (FragNiuoBinding)bind(bindingComponent, view, com.ixdator.ninecow.R.layout.frag_niuo);
    }
}
