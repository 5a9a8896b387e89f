/*
 * Gives typed access to R.layout.activity_share: one final view reference per id-bearing view, set
 * once by the constructor, plus static ways to inflate or bind. The inflate overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads. Those
 * overloads inflate the layout by its resource id through ViewDataBinding and return the concrete
 * binding. bind takes the same route for a view that is already inflated.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.activity_share: the blank area and the cancel button that close
 * the sheet, and the row that receives one share item per target.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final View topBlankView;

  /**
   * Called by the concrete binding once the views have been found. _localFieldCount, the number of
   * observed fields, is passed through to ViewDataBinding.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, LinearLayout shareLayout, View topBlankView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.shareLayout = shareLayout;
    this.topBlankView = topBlankView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component along. With attachToRoot false, the parent only supplies layout
    // parameters, and the caller adds the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The root view therefore gets no parent
    // layout parameters until it is added somewhere.
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view under activity_share's layout id. The cast assumes view is the
    // root of that layout.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
