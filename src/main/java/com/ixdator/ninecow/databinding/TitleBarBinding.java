/*
 * Gives typed access to the title bar's back button, title text, right text button and bottom
 * line, and offers static inflate and bind helpers. Overloads without a component forward with
 * DataBindingUtil's default. Those siblings pass R.layout.title_bar to ViewDataBinding, which
 * creates the subclass. Another binding can hold one of these for an included title bar, as
 * ScanPicMainBinding does, and reach these views through it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.title_bar. titleBarRootLayout is the root, taken from slot 0, so it
 * stays set when an include gives the root another id.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView rightTvBtn;

  @NonNull
  public final RelativeLayout titleBarRootLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * The parameter order is back button, bottom line, right button, root, then title. The subclass
   * passes slots 1, 4, 3, 0 and 2 to match.
   */
  protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, View bottomLine, TextView rightTvBtn, RelativeLayout titleBarRootLayout,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bottomLine = bottomLine;
    this.rightTvBtn = rightTvBtn;
    this.titleBarRootLayout = titleBarRootLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the bar is added to root straight away; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the bar detached, for the caller to place.
    return ViewDataBinding.<TitleBarBinding>inflateInternal(inflater, R.layout.title_bar, null, false, component);
  }

  /**
   * The view must be the root of an inflated title_bar layout.
   */
  public static TitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from title_bar.
    return (TitleBarBinding)bind(component, view, R.layout.title_bar);
  }
}
