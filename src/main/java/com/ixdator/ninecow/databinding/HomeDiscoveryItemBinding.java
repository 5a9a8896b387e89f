/*
 * Gives typed access to the eight views of the home_discovery_item layout, plus static factories
 * for them. inflate builds a new view tree from the layout, and bind wraps one already built from
 * it. The overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones, which call ViewDataBinding with the layout id. The views reach the public fields only
 * through the protected constructor.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.NestGridView;

/**
 * Holds the views of R.layout.home_discovery_item, one material row: tag, text, image grid, time
 * and the four action labels.
 */
public abstract class HomeDiscoveryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cltTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final NestGridView nestGv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Parameters follow the alphabetical order of the field names. Seven of them are TextViews, so a
   * subclass that swapped two would still compile.
   */
  protected HomeDiscoveryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cltTv, TextView contentTv, TextView copyTv, TextView downloadTv, NestGridView nestGv,
      TextView shareTv, TextView tagTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cltTv = cltTv;
    this.contentTv = contentTv;
    this.copyTv = copyTv;
    this.downloadTv = downloadTv;
    this.nestGv = nestGv;
    this.shareTv = shareTv;
    this.tagTv = tagTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static HomeDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDiscoveryItemBinding>inflateInternal(inflater, R.layout.home_discovery_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the tree comes back unattached.
    return ViewDataBinding.<HomeDiscoveryItemBinding>inflateInternal(inflater, R.layout.home_discovery_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated home_discovery_item layout.
   */
  public static HomeDiscoveryItemBinding bind(@NonNull View view) {
    // view must come from home_discovery_item, because the deprecated overload casts the base
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDiscoveryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeDiscoveryItemBinding)bind(component, view, R.layout.home_discovery_item);
  }
}
