/*
 * Exposes the picture pager and the nested title bar binding of scan_pic_main, with static ways to
 * inflate the layout or bind an existing tree. Calls without a component use DataBindingUtil's
 * default and forward to overloads that pass the layout id to ViewDataBinding. Because the title
 * bar field is itself a binding, its views are reached through it, for example
 * titleBarRootLayout.titleTv.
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
import com.ixdator.ninecow.base.widget.HackyViewPager;

/**
 * Holds the views of R.layout.scan_pic_main: the picture pager and the included title bar.
 */
public abstract class ScanPicMainBinding extends ViewDataBinding {
  @NonNull
  public final HackyViewPager scanPicMainVp;

  /**
   * This is a TitleBarBinding rather than a view. The title bar's own fields, such as backBtn and
   * titleTv, are reached through it.
   */
  @NonNull
  public final TitleBarBinding titleBarRootLayout;

  protected ScanPicMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HackyViewPager scanPicMainVp, TitleBarBinding titleBarRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanPicMainVp = scanPicMainVp;
    this.titleBarRootLayout = titleBarRootLayout;
  }

  @NonNull
  public static ScanPicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanPicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class from R.layout.scan_pic_main; attachToRoot decides
    // whether root receives the tree.
    return ViewDataBinding.<ScanPicMainBinding>inflateInternal(inflater, R.layout.scan_pic_main, root, attachToRoot, component);
  }

  @NonNull
  public static ScanPicMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanPicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the tree unattached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ScanPicMainBinding>inflateInternal(inflater, R.layout.scan_pic_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated scan_pic_main layout.
   */
  public static ScanPicMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanPicMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being a scan_pic_main root.
    return (ScanPicMainBinding)bind(component, view, R.layout.scan_pic_main);
  }
}
