/*
 * Holds the four views of a message row and builds bindings for that layout. Every inflate
 * overload ends in inflateInternal with R.layout.home_msg_item; the shorter overloads fill in the
 * default component or a null parent. bind wraps a view that was already inflated. The concrete
 * subclass hands the looked-up views to the protected constructor, which keeps them in final
 * fields.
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
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.home_msg_item, one message row.
 */
public abstract class HomeMsgItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  protected HomeMsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descTv, ImageView iconIv, TextView timeTv, TextView titleTv) {
    // The local field count sizes the base class's table of observed fields; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static HomeMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component registered through DataBindingUtil.setDefaultComponent, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the row to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<HomeMsgItemBinding>inflateInternal(inflater, R.layout.home_msg_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's layout parameters are not resolved against any container until it
    // is added somewhere.
    return ViewDataBinding.<HomeMsgItemBinding>inflateInternal(inflater, R.layout.home_msg_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated home_msg_item layout.
   */
  public static HomeMsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMsgItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a view inflated from
    // home_msg_item.
    return (HomeMsgItemBinding)bind(component, view, R.layout.home_msg_item);
  }
}
