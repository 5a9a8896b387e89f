/*
 * Holds the views of a goods comment row, including a NestGridView for images and a LinearLayout
 * for score icons. Every inflate overload ends in inflateInternal with
 * R.layout.item_goods_comment, either with a parent and an attach choice or with no parent. bind
 * wraps a view already inflated from that layout. The concrete subclass passes the six looked-up
 * views to the protected constructor, which keeps them in final fields.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.NestGridView;

/**
 * Holds the views of R.layout.item_goods_comment, one comment row: avatar, name, score icons,
 * text, image grid and time.
 */
public abstract class ItemGoodsCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView goodsCommentHeadImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NestGridView nestGv;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final TextView timeTv;

  protected ItemGoodsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, ImageView goodsCommentHeadImg, TextView nameTv, NestGridView nestGv,
      LinearLayout scoreLayout, TextView timeTv) {
    // The local field count sizes the base class's table of observed-field listeners; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.goodsCommentHeadImg = goodsCommentHeadImg;
    this.nameTv = nameTv;
    this.nestGv = nestGv;
    this.scoreLayout = scoreLayout;
    // All six fields are final and set once here, so the same view objects stay in use for the
    // binding's life.
    this.timeTv = timeTv;
  }

  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false root only lends layout
    // parameters, following LayoutInflater.
    return ViewDataBinding.<ItemGoodsCommentBinding>inflateInternal(inflater, R.layout.item_goods_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given; delegates to the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, so the caller adds the root view to a container itself.
    return ViewDataBinding.<ItemGoodsCommentBinding>inflateInternal(inflater, R.layout.item_goods_comment, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_goods_comment layout.
   */
  public static ItemGoodsCommentBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so the cast holds only for a view inflated from
    // item_goods_comment.
    return (ItemGoodsCommentBinding)bind(component, view, R.layout.item_goods_comment);
  }
}
