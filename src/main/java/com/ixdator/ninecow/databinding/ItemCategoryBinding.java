/*
 * Holds the five views of a category goods row: image, name, description, price and one more text.
 * The inflate overloads funnel into inflateInternal with R.layout.item_category, either attaching
 * to a given parent or inflating without one, and bind wraps an existing view. The concrete
 * subclass supplies the views to the protected constructor, which stores them in final fields.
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
import android.widget.TextView;

import com.ixdator.ninecow.R;

/**
 * Holds the views of R.layout.item_category, one goods row of a category page.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView cateDescTv;

  @NonNull
  public final ImageView cateImg;

  @NonNull
  public final TextView cateNameTv;

  @NonNull
  public final TextView catePriceTv;

  @NonNull
  public final TextView cateZhuanTv;

  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cateDescTv, ImageView cateImg, TextView cateNameTv, TextView catePriceTv,
      TextView cateZhuanTv) {
    // Passes the local field count on to the base class, which allocates one observer slot per
    // observed field; the subclass uses 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cateDescTv = cateDescTv;
    this.cateImg = cateImg;
    this.cateNameTv = cateNameTv;
    this.catePriceTv = catePriceTv;
    this.cateZhuanTv = cateZhuanTv;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only for layout parameters,
    // as LayoutInflater does.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, delegating to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
    // root view itself.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_category layout.
   */
  public static ItemCategoryBinding bind(@NonNull View view) {
    // Looks up the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast holds only for a view
    // inflated from item_category.
    return (ItemCategoryBinding)bind(component, view, R.layout.item_category);
  }
}
