/*
 * Gives typed access to the TagFlowLayout of the home_discovery_header layout, plus static
 * factories for it. inflate builds a new view tree from the layout, and bind wraps one already
 * built from it. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which call ViewDataBinding with the layout id.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.ninecow.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the tag flow layout of R.layout.home_discovery_header, the header row of the material
 * list.
 */
public abstract class HomeDiscoveryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TagFlowLayout flowLayout;

  /**
   * The subclass passes in the flow layout it found in the inflated tree.
   */
  protected HomeDiscoveryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout flowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
  }

  @NonNull
  public static HomeDiscoveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDiscoveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDiscoveryHeaderBinding>inflateInternal(inflater, R.layout.home_discovery_header, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDiscoveryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDiscoveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the tree comes back unattached.
    return ViewDataBinding.<HomeDiscoveryHeaderBinding>inflateInternal(inflater, R.layout.home_discovery_header, null, false, component);
  }

  /**
   * The view must be the root of an inflated home_discovery_header layout.
   */
  public static HomeDiscoveryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDiscoveryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from home_discovery_header.
    return (HomeDiscoveryHeaderBinding)bind(component, view, R.layout.home_discovery_header);
  }
}
