/*
 * Gives typed access to the web screen's back button, title and WebView by inflating
 * R.layout.act_web or by binding an existing root view of it. The factory methods all call into
 * ViewDataBinding with that layout id. The mapped subclass sets the three final fields once,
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
import android.webkit.WebView;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.act_web: the back button, the title and the WebView.
 */
public abstract class ActWebBinding extends ViewDataBinding {
  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WebView webview;

  /**
   * Keeps the three views exactly as passed; the count goes to the base class for observable-field
   * tracking.
   */
  protected ActWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backBtn, TextView titleTv, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.titleTv = titleTv;
    this.webview = webview;
  }

  /**
   * Fills in the default component; root and attachToRoot act as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActWebBinding>inflateInternal(inflater, R.layout.act_web, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the root view is returned on its own.
   */
  @NonNull
  public static ActWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActWebBinding>inflateInternal(inflater, R.layout.act_web, null, false, component);
  }

  /**
   * Uses the default component and defers to the overload below.
   */
  public static ActWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a root view inflated from act_web, since the result is cast to this type.
    return (ActWebBinding)bind(component, view, R.layout.act_web);
  }
}
