/*
 * Gives typed access to the search screen's result list and its empty-result layout and text, plus
 * static inflate and bind helpers. Overloads without a component forward with DataBindingUtil's
 * default. Those siblings pass R.layout.search_frag to ViewDataBinding, which builds the concrete
 * subclass. All three fields are final and set in the constructor; choosing between the list and
 * the empty-result views is left to the caller.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Holds the views of R.layout.search_frag: the pull-to-refresh list and the empty-result layout
 * with its text.
 */
public abstract class SearchFragBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nullLayout;

  @NonNull
  public final TextView nullTv;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  /**
   * The parameter order is empty layout, empty text, then list. The subclass passes its slots 2, 3
   * and 1 in that order.
   */
  protected SearchFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nullLayout, TextView nullTv, PullToRefreshRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nullLayout = nullLayout;
    this.nullTv = nullTv;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SearchFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the subclass from the layout id; attachToRoot decides whether root
    // receives the new tree.
    return ViewDataBinding.<SearchFragBinding>inflateInternal(inflater, R.layout.search_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree; the caller adds binding.getRoot() to a parent.
    return ViewDataBinding.<SearchFragBinding>inflateInternal(inflater, R.layout.search_frag, null, false, component);
  }

  /**
   * The view must be the root of an inflated search_frag layout.
   */
  public static SearchFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from search_frag.
    return (SearchFragBinding)bind(component, view, R.layout.search_frag);
  }
}
