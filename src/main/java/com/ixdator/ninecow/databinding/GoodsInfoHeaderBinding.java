/*
 * Gives typed access to the twenty views of the goods_info_header layout. These include a
 * ViewPager, thirteen TextViews, two TableRows, two LinearLayouts, and the custom NestListView and
 * NestGridView. Instances come only from the static factories, which inflate
 * R.layout.goods_info_header or wrap a view already inflated from it. ViewDataBinding then picks
 * the subclass that locates each view and passes it to the protected constructor. Callers read the
 * public final fields to fill the views or to listen to them.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.NestGridView;
import com.ixdator.ninecow.base.widget.NestListView;

public abstract class GoodsInfoHeaderBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and never reassigned, so a reference read after
   * construction keeps pointing at the same view.
   */
  @NonNull
  public final ViewPager bannerPager;

  @NonNull
  public final LinearLayout bannerPointLayout;

  @NonNull
  public final TextView buyVipBtn;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TableRow cuxiaoRow;

  @NonNull
  public final TextView cuxiaoTv;

  @NonNull
  public final TextView goodsDescDetail2Tv;

  @NonNull
  public final TextView goodsDescDetailTv;

  @NonNull
  public final TextView goodsDescTv;

  @NonNull
  public final TextView goodsInfoPullTv;

  @NonNull
  public final NestListView listView;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final NestGridView recommandGv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final TableRow ruleRow;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final TextView scanMoreComment;

  @NonNull
  public final TextView scanMoreRecommand;

  @NonNull
  public final TextView taxPriceTv;

  /**
   * Argument order is alphabetical by field name; for example, goodsDescDetail2Tv comes before
   * goodsDescDetailTv. Thirteen parameters are TextViews, so a swap between any two of them would
   * still compile and would bind the wrong view.
   */
  protected GoodsInfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager bannerPager, LinearLayout bannerPointLayout, TextView buyVipBtn,
      TextView commentCount, LinearLayout commentLayout, TableRow cuxiaoRow, TextView cuxiaoTv,
      TextView goodsDescDetail2Tv, TextView goodsDescDetailTv, TextView goodsDescTv,
      TextView goodsInfoPullTv, NestListView listView, TextView priceTv, NestGridView recommandGv,
      TextView rewardTv, TableRow ruleRow, TextView ruleTv, TextView scanMoreComment,
      TextView scanMoreRecommand, TextView taxPriceTv) {
    // The base class is initialised first, with the component, the root and the observable slot
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.bannerPointLayout = bannerPointLayout;
    this.buyVipBtn = buyVipBtn;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.cuxiaoRow = cuxiaoRow;
    this.cuxiaoTv = cuxiaoTv;
    this.goodsDescDetail2Tv = goodsDescDetail2Tv;
    this.goodsDescDetailTv = goodsDescDetailTv;
    this.goodsDescTv = goodsDescTv;
    this.goodsInfoPullTv = goodsInfoPullTv;
    this.listView = listView;
    this.priceTv = priceTv;
    this.recommandGv = recommandGv;
    this.rewardTv = rewardTv;
    this.ruleRow = ruleRow;
    this.ruleTv = ruleTv;
    this.scanMoreComment = scanMoreComment;
    this.scanMoreRecommand = scanMoreRecommand;
    this.taxPriceTv = taxPriceTv;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, the caller must add the
   * returned root view to its parent.
   */
  @NonNull
  public static GoodsInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.goods_info_header via inflateInternal, which constructs the binding class
    // registered for that layout over the new tree.
    return ViewDataBinding.<GoodsInfoHeaderBinding>inflateInternal(inflater, R.layout.goods_info_header, root, attachToRoot, component);
  }

  @NonNull
  public static GoodsInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view starts out detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoodsInfoHeaderBinding>inflateInternal(inflater, R.layout.goods_info_header, null, false, component);
  }

  /**
   * Binds an existing tree inflated from goods_info_header, using the default component.
   */
  public static GoodsInfoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsInfoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup by layout id returns a subclass of this type.
    return (GoodsInfoHeaderBinding)bind(component, view, R.layout.goods_info_header);
  }
}
