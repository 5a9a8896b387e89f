/*
 * Holds the thumbnail view of a search result row and the GoodsInfoBean it shows. setBean is left
 * to the concrete subclass, which stores the value in mBean and schedules a pass; getBean reads
 * the same field back. The inflate overloads end in inflateInternal with
 * R.layout.item_search_goods, and bind wraps a view already inflated from that layout.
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

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.module.home.bean.GoodsInfoBean;

/**
 * Holds the views of R.layout.item_search_goods and its one variable, bean. The name, intro and
 * price texts have no ids; the binding sets them from the bean.
 */
public abstract class ItemSearchGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbIv;

  /**
   * Written by the subclass's setBean and read by its binding pass; null until a bean is set.
   */
  protected GoodsInfoBean mBean;

  protected ItemSearchGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbIv) {
    // The local field count sizes the base class's observer table; the subclass passes 0 because
    // the bean itself is not observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbIv = thumbIv;
  }

  /**
   * The implementation must store the bean in mBean and schedule a rebind, or the texts keep
   * showing the old bean.
   */
  public abstract void setBean(@Nullable GoodsInfoBean bean);

  @Nullable
  public GoodsInfoBean getBean() {
    // Returns whatever setBean stored last, including null.
    return mBean;
  }

  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the row to root; false uses root only for
    // layout parameters.
    return ViewDataBinding.<ItemSearchGoodsBinding>inflateInternal(inflater, R.layout.item_search_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, with no parent.
    return ViewDataBinding.<ItemSearchGoodsBinding>inflateInternal(inflater, R.layout.item_search_goods, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_search_goods layout.
   */
  public static ItemSearchGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_search_goods, because the layout id
    // chooses the binding class.
    return (ItemSearchGoodsBinding)bind(component, view, R.layout.item_search_goods);
  }
}
