/*
 * Gives typed access to R.layout.activity_splash. It keeps seven final view references, set once
 * by the constructor, plus static inflate and bind entry points. The overloads without a component
 * pass DataBindingUtil's default component on to the deprecated overloads. Those overloads inflate
 * or bind by the layout's resource id through ViewDataBinding and cast the result to this type.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.CustomVideoView;

/**
 * Holds the views of R.layout.activity_splash: the three stacked stages of the splash and the
 * video stage's controls.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * Filled from slot 4 of the concrete binding's id table.
   */
  @NonNull
  public final LinearLayout activitySplash2SkipLayout;

  @NonNull
  public final ImageView iv;

  /**
   * Filled from slot 7, the highest slot in the table.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Filled from slot 5.
   */
  @NonNull
  public final FrameLayout rootLayout1;

  /**
   * Filled from slot 1, the first entry in the table.
   */
  @NonNull
  public final FrameLayout rootLayout3;

  /**
   * A CustomVideoView from the app's widget package, filled from slot 2. The voice button beside
   * it comes from slot 3.
   */
  @NonNull
  public final CustomVideoView videoView;

  @NonNull
  public final ImageView voiceBtn;

  /**
   * Parameters are in alphabetical field order, not slot order. For example, iv is the second
   * argument but comes from slot 6.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activitySplash2SkipLayout, ImageView iv, FrameLayout rootLayout,
      FrameLayout rootLayout1, FrameLayout rootLayout3, CustomVideoView videoView,
      ImageView voiceBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySplash2SkipLayout = activitySplash2SkipLayout;
    this.iv = iv;
    this.rootLayout = rootLayout;
    this.rootLayout1 = rootLayout1;
    this.rootLayout3 = rootLayout3;
    this.videoView = videoView;
    this.voiceBtn = voiceBtn;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along. With attachToRoot false, the caller must add the
    // returned root to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no parent layout parameters yet.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
