/*
 * Gives typed access to the collection screen's views and offers static ways to get a binding:
 * inflate builds the layout and its binding together, while bind attaches a binding to a view
 * already inflated from R.layout.act_clt. The overloads without a component fill in
 * DataBindingUtil's default one and defer to the deprecated overloads, which take it explicitly.
 * ActCltBindingImpl extends this class and fills the two view fields through its constructor.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.act_clt that have ids: the tabs and the pager of the collection
 * screen. The included title bar is looked up by id, so it has no field.
 */
public abstract class ActCltBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected ActCltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tablayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActCltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActCltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater's rule: when true the inflated layout is added to root,
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActCltBinding>inflateInternal(inflater, R.layout.act_clt, root, attachToRoot, component);
  }

  @NonNull
  public static ActCltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActCltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root is inflated detached and gets no parent-based layout
    // parameters.
    return ViewDataBinding.<ActCltBinding>inflateInternal(inflater, R.layout.act_clt, null, false, component);
  }

  public static ActCltBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCltBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActCltBinding)bind(component, view, R.layout.act_clt);
  }
}
