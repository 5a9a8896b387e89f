/*
 * Gives typed access to the three views of one share item layout and provides static inflate and
 * bind entry points. Overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to their siblings. Those siblings pass R.layout.layout_share_item to
 * ViewDataBinding, which creates the matching subclass. The icon, root and label fields are each
 * assigned once in the constructor.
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

/**
 * Holds the views of R.layout.layout_share_item, one share target. shareLayout is the root.
 */
public abstract class LayoutShareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareTv;

  /**
   * The argument order is icon, root layout, then label. The subclass passes its array slots 1, 0
   * and 2 in that order.
   */
  protected LayoutShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareIv, LinearLayout shareLayout, TextView shareTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareIv = shareIv;
    this.shareLayout = shareLayout;
    this.shareTv = shareTv;
  }

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new item is added to root at once. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShareItemBinding>inflateInternal(inflater, R.layout.layout_share_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the item comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<LayoutShareItemBinding>inflateInternal(inflater, R.layout.layout_share_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_share_item layout.
   */
  public static LayoutShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing share item root. The cast holds only if the view was
    // inflated from layout_share_item.
    return (LayoutShareItemBinding)bind(component, view, R.layout.layout_share_item);
  }
}
