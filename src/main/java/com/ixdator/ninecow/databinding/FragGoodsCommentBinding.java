/*
 * Gives typed access to R.layout.frag_goods_comment. It keeps three final view references, set
 * once by the constructor, plus static inflate and bind entry points. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads, which inflate
 * or bind by resource id through ViewDataBinding.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.frag_goods_comment: the count line, its divider and the comment
 * list.
 */
public abstract class FragGoodsCommentBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the concrete binding's table.
   */
  @NonNull
  public final TextView commentCount;

  /**
   * A plain View from slot 2.
   */
  @NonNull
  public final View commentLine;

  /**
   * A ListView from slot 3.
   */
  @NonNull
  public final ListView listView;

  /**
   * Called by the concrete binding with views already found. _localFieldCount goes to
   * ViewDataBinding.
   */
  protected FragGoodsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentCount, View commentLine, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentCount = commentCount;
    this.commentLine = commentLine;
    this.listView = listView;
  }

  @NonNull
  public static FragGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along. With attachToRoot false, the caller attaches the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragGoodsCommentBinding>inflateInternal(inflater, R.layout.frag_goods_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no parent layout parameters yet.
    return ViewDataBinding.<FragGoodsCommentBinding>inflateInternal(inflater, R.layout.frag_goods_comment, null, false, component);
  }

  /**
   * The view must be the root of an inflated frag_goods_comment layout.
   */
  public static FragGoodsCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragGoodsCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for view is a frag_goods_comment binding.
    return (FragGoodsCommentBinding)bind(component, view, R.layout.frag_goods_comment);
  }
}
