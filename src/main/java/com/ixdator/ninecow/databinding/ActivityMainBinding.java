/*
 * Gives typed access to the main screen's root layout, its fragment container and its bottom row
 * of buttons. It gets them by inflating R.layout.activity_main or by binding an existing root view
 * of it. All factories pass that layout id to ViewDataBinding, and the subclass mapped to the
 * layout fills the seven final fields once through the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.activity_main: the root, the fragment container and the five tab
 * buttons.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RadioButton discoveryBtn;

  @NonNull
  public final RadioButton homeBtn;

  @NonNull
  public final LinearLayout mainRootLayout;

  @NonNull
  public final RadioButton msgBtn;

  /**
   * A plain TextView, unlike the four RadioButton tab buttons, so it carries no checked state.
   */
  @NonNull
  public final TextView niuoBtn;

  @NonNull
  public final RadioButton profileBtn;

  /**
   * Takes the seven views in field-name order and stores each as passed. The count goes to the
   * base class for observed-field tracking.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, RadioButton discoveryBtn, RadioButton homeBtn,
      LinearLayout mainRootLayout, RadioButton msgBtn, TextView niuoBtn, RadioButton profileBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.discoveryBtn = discoveryBtn;
    this.homeBtn = homeBtn;
    this.mainRootLayout = mainRootLayout;
    this.msgBtn = msgBtn;
    this.niuoBtn = niuoBtn;
    this.profileBtn = profileBtn;
  }

  /**
   * Uses the default binding component; root and attachToRoot keep their LayoutInflater meaning.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Defers to the overload below with the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_main inflation, since the result is cast to this
    // type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
