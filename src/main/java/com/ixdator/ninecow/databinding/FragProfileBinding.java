/*
 * Gives typed access to the views of the frag_profile layout through 37 public final fields: rows,
 * labels, buttons, images and layouts that a screen reads or updates. Static factories create an
 * instance either by inflating the layout or by wrapping a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.frag_profile, and the library picks the concrete subclass that fills the fields from
 * the inflated tree. The class is abstract, so callers go through the factories rather than a
 * constructor.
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
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.CircleImageView;

public abstract class FragProfileBinding extends ViewDataBinding {
  @NonNull
  public final TableRow aboutRow;

  @NonNull
  public final TableRow accountRow;

  @NonNull
  public final TableRow addrRow;

  @NonNull
  public final TextView allOrderBtn;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final LinearLayout becomeJxLayout;

  @NonNull
  public final TableRow cltRow;

  @NonNull
  public final TableRow couponRow;

  @NonNull
  public final TextView dfhBtn;

  @NonNull
  public final TextView dfhWarmTv;

  @NonNull
  public final TextView dfkBtn;

  @NonNull
  public final TextView dfkWarmTv;

  @NonNull
  public final TextView dpjBtn;

  @NonNull
  public final TextView dpjWarmTv;

  @NonNull
  public final TextView dshBtn;

  @NonNull
  public final TextView dshWarmTv;

  @NonNull
  public final TableRow kefuRow;

  @NonNull
  public final ImageView levelIv;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TableRow logoutLayout;

  @NonNull
  public final LinearLayout managerLayout;

  @NonNull
  public final TextView moneyDetailBtn;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView myRecommandTv;

  @NonNull
  public final LinearLayout orangeLayout;

  @NonNull
  public final TextView recommandNrTv;

  @NonNull
  public final TextView salesMoneyTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView setBtn;

  @NonNull
  public final View setLine;

  @NonNull
  public final TableRow shareRow;

  @NonNull
  public final TextView thhBtn;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView tthWarmTv;

  @NonNull
  public final TextView withdrawBtn;

  @NonNull
  public final TextView workMoneyTv;

  /**
   * Receives views that a subclass has already located. The argument order is alphabetical by
   * field name and must match the parameter list. Many parameters share a type (TextView,
   * TableRow), so swapping two of the same type would still compile and would bind the wrong view.
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  protected FragProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableRow aboutRow, TableRow accountRow, TableRow addrRow, TextView allOrderBtn,
      CircleImageView avatarIv, LinearLayout becomeJxLayout, TableRow cltRow, TableRow couponRow,
      TextView dfhBtn, TextView dfhWarmTv, TextView dfkBtn, TextView dfkWarmTv, TextView dpjBtn,
      TextView dpjWarmTv, TextView dshBtn, TextView dshWarmTv, TableRow kefuRow, ImageView levelIv,
      TextView loginBtn, TableRow logoutLayout, LinearLayout managerLayout,
      TextView moneyDetailBtn, TextView moneyTv, TextView msgTv, TextView myRecommandTv,
      LinearLayout orangeLayout, TextView recommandNrTv, TextView salesMoneyTv, TextView scoreTv,
      TextView setBtn, View setLine, TableRow shareRow, TextView thhBtn, TextView totalMoneyTv,
      TextView tthWarmTv, TextView withdrawBtn, TextView workMoneyTv) {
    // The base class must be initialised before the fields are assigned; it keeps the root view
    // and component used later by rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutRow = aboutRow;
    this.accountRow = accountRow;
    this.addrRow = addrRow;
    this.allOrderBtn = allOrderBtn;
    this.avatarIv = avatarIv;
    this.becomeJxLayout = becomeJxLayout;
    this.cltRow = cltRow;
    this.couponRow = couponRow;
    this.dfhBtn = dfhBtn;
    this.dfhWarmTv = dfhWarmTv;
    this.dfkBtn = dfkBtn;
    this.dfkWarmTv = dfkWarmTv;
    this.dpjBtn = dpjBtn;
    this.dpjWarmTv = dpjWarmTv;
    this.dshBtn = dshBtn;
    this.dshWarmTv = dshWarmTv;
    this.kefuRow = kefuRow;
    this.levelIv = levelIv;
    this.loginBtn = loginBtn;
    this.logoutLayout = logoutLayout;
    this.managerLayout = managerLayout;
    this.moneyDetailBtn = moneyDetailBtn;
    this.moneyTv = moneyTv;
    this.msgTv = msgTv;
    this.myRecommandTv = myRecommandTv;
    this.orangeLayout = orangeLayout;
    this.recommandNrTv = recommandNrTv;
    this.salesMoneyTv = salesMoneyTv;
    this.scoreTv = scoreTv;
    this.setBtn = setBtn;
    this.setLine = setLine;
    this.shareRow = shareRow;
    this.thhBtn = thhBtn;
    this.totalMoneyTv = totalMoneyTv;
    this.tthWarmTv = tthWarmTv;
    this.withdrawBtn = withdrawBtn;
    this.workMoneyTv = workMoneyTv;
  }

  /**
   * The most common entry point: inflates under root with DataBindingUtil's default component.
   * When attachToRoot is false, root only supplies layout parameters and the caller must add the
   * returned binding's root view itself.
   */
  @NonNull
  public static FragProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frag_profile through DataBindingUtil, which selects the
    // binding class registered for that layout and constructs it over the new view tree.
    return ViewDataBinding.<FragProfileBinding>inflateInternal(inflater, R.layout.frag_profile, root, attachToRoot, component);
  }

  /**
   * Builds a standalone tree with no parent, so the root view gets no layout parameters from a
   * container until it is added to one.
   */
  @NonNull
  public static FragProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the result detached; attaching it later is up to the caller.
    return ViewDataBinding.<FragProfileBinding>inflateInternal(inflater, R.layout.frag_profile, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated from frag_profile by other means, using the default
   * component.
   */
  public static FragProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class for R.layout.frag_profile; the cast holds because
    // that lookup returns a subclass of this type.
    return (FragProfileBinding)bind(component, view, R.layout.frag_profile);
  }
}
