/*
 * Holds typed references to the views of the frag_home_index layout, one public final field per
 * view with an id, and offers static factories that either inflate that layout or wrap a view tree
 * already built from it. Every factory ends in a ViewDataBinding helper (inflateInternal or bind)
 * with the layout id frag_home_index. That helper returns the concrete subclass, whose constructor
 * finds the views and passes them up to this class's constructor. The fields are never reassigned,
 * so a binding stays tied to the view tree it was built from.
 */
package com.ixdator.ninecow.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Abstract with a protected constructor; callers get instances from the inflate and bind factories
 * below, and a concrete subclass supplies the view lookup and the pending-rebind bookkeeping.
 */
public abstract class FragHomeIndexBinding extends android.databinding.ViewDataBinding {

    /**
     * Takes the 33 views in alphabetical order of field name, not in layout order, so each caller
     * must pass every view in the slot whose name and type match; swapping two views of the same
     * type, such as two ImageViews or the three nrzft image views, would still compile but wire
     * the wrong view to a field.
     */
    protected FragHomeIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView activityReview
        , android.widget.LinearLayout bannerPointLayout
        , android.widget.RelativeLayout baopinBannerLayout
        , android.support.v4.view.ViewPager baopinBannerPager
        , android.widget.LinearLayout cateGoodsLayout
        , android.widget.FrameLayout clickView
        , android.widget.LinearLayout containerLayout
        , com.ixdator.ninecow.base.widget.CustomRoundAngleImageView courseIv
        , android.widget.ImageView cwnrBtn
        , android.widget.LinearLayout errLayout
        , android.widget.TextView fragHomeLjnrEndTv
        , android.widget.TextView fragHomeLjzhuanEndTv
        , android.widget.ImageView fxzqBtn
        , android.widget.TextView highzTv
        , android.widget.HorizontalScrollView horizontalSv
        , android.widget.LinearLayout hotProductLayout
        , android.widget.TextView hourTv
        , android.widget.ImageView itemErrIv
        , android.widget.TextView itemErrText
        , android.widget.ImageView jnzjBtn
        , android.widget.TableRow ljHighRow
        , android.widget.TextView ljnrTv
        , android.widget.ImageView lxkfBtn
        , android.widget.TextView minTv
        , android.widget.ImageView nrzft0Iv
        , android.widget.ImageView nrzft1Iv
        , android.widget.ImageView nrzft2Iv
        , android.widget.RelativeLayout nrzftOutLayout
        , android.widget.TableRow nrzftRow
        , android.widget.TextView secTv
        , android.widget.RelativeLayout topBannerLayout
        , android.support.v4.view.ViewPager topBannerPager
        , android.widget.ImageView zqmjBtn
    ) {
        // The local field count is the number of observable fields the base class tracks;
        // FragHomeIndexBindingImpl passes 0 here.
        super(_bindingComponent, _root, _localFieldCount);
        // Because the fields are final, these assignments are their only writes, and each must
        // happen here before the constructor returns.
        this.activityReview = activityReview;
        this.bannerPointLayout = bannerPointLayout;
        this.baopinBannerLayout = baopinBannerLayout;
        this.baopinBannerPager = baopinBannerPager;
        this.cateGoodsLayout = cateGoodsLayout;
        this.clickView = clickView;
        this.containerLayout = containerLayout;
        this.courseIv = courseIv;
        this.cwnrBtn = cwnrBtn;
        this.errLayout = errLayout;
        this.fragHomeLjnrEndTv = fragHomeLjnrEndTv;
        this.fragHomeLjzhuanEndTv = fragHomeLjzhuanEndTv;
        this.fxzqBtn = fxzqBtn;
        this.highzTv = highzTv;
        this.horizontalSv = horizontalSv;
        this.hotProductLayout = hotProductLayout;
        this.hourTv = hourTv;
        this.itemErrIv = itemErrIv;
        this.itemErrText = itemErrText;
        this.jnzjBtn = jnzjBtn;
        this.ljHighRow = ljHighRow;
        this.ljnrTv = ljnrTv;
        this.lxkfBtn = lxkfBtn;
        this.minTv = minTv;
        this.nrzft0Iv = nrzft0Iv;
        this.nrzft1Iv = nrzft1Iv;
        this.nrzft2Iv = nrzft2Iv;
        this.nrzftOutLayout = nrzftOutLayout;
        this.nrzftRow = nrzftRow;
        this.secTv = secTv;
        this.topBannerLayout = topBannerLayout;
        this.topBannerPager = topBannerPager;
        this.zqmjBtn = zqmjBtn;
    }

    /**
     * Every view field carries a nullable annotation, so callers should allow for a missing view;
     * nothing in this class checks for null.
     */
    @Nullable

    public final android.support.v7.widget.RecyclerView activityReview;
    @Nullable

    public final android.widget.LinearLayout bannerPointLayout;
    @Nullable

    public final android.widget.RelativeLayout baopinBannerLayout;
    @Nullable

    public final android.support.v4.view.ViewPager baopinBannerPager;
    @Nullable

    public final android.widget.LinearLayout cateGoodsLayout;
    @Nullable

    public final android.widget.FrameLayout clickView;
    @Nullable

    public final android.widget.LinearLayout containerLayout;
    @Nullable

    public final com.ixdator.ninecow.base.widget.CustomRoundAngleImageView courseIv;
    @Nullable

    public final android.widget.ImageView cwnrBtn;
    @Nullable

    public final android.widget.LinearLayout errLayout;
    @Nullable

    public final android.widget.TextView fragHomeLjnrEndTv;
    @Nullable

    public final android.widget.TextView fragHomeLjzhuanEndTv;
    @Nullable

    public final android.widget.ImageView fxzqBtn;
    @Nullable

    public final android.widget.TextView highzTv;
    @Nullable

    public final android.widget.HorizontalScrollView horizontalSv;
    @Nullable

    public final android.widget.LinearLayout hotProductLayout;
    @Nullable

    public final android.widget.TextView hourTv;
    @Nullable

    public final android.widget.ImageView itemErrIv;
    @Nullable

    public final android.widget.TextView itemErrText;
    @Nullable

    public final android.widget.ImageView jnzjBtn;
    @Nullable

    public final android.widget.TableRow ljHighRow;
    @Nullable

    public final android.widget.TextView ljnrTv;
    @Nullable

    public final android.widget.ImageView lxkfBtn;
    @Nullable

    public final android.widget.TextView minTv;
    @Nullable

    public final android.widget.ImageView nrzft0Iv;
    @Nullable

    public final android.widget.ImageView nrzft1Iv;
    @Nullable

    public final android.widget.ImageView nrzft2Iv;
    @Nullable

    public final android.widget.RelativeLayout nrzftOutLayout;
    @Nullable

    public final android.widget.TableRow nrzftRow;
    @Nullable

    public final android.widget.TextView secTv;
    @Nullable

    public final android.widget.RelativeLayout topBannerLayout;
    @Nullable

    public final android.support.v4.view.ViewPager topBannerPager;
    @Nullable

    public final android.widget.ImageView zqmjBtn;

    /**
     * Uses the default binding component; root and attachToRoot act as in LayoutInflater.inflate,
     * so with attachToRoot false the root only supplies layout parameters.
     */
    @NonNull
    public static FragHomeIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit binding component; the three-argument form
     * delegates here.
     */
    @Deprecated
    @NonNull
    public static FragHomeIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The return type is inferred from this method's declared type, so the layout id passed
        // must be the one this class binds.
        return ViewDataBinding.inflateInternal(inflater, com.ixdator.ninecow.R.layout.frag_home_index, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters until it is added to a
     * container.
     */
    @NonNull
    public static FragHomeIndexBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragHomeIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, com.ixdator.ninecow.R.layout.frag_home_index, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from frag_home_index, using the default component.
     */
    @NonNull
    public static FragHomeIndexBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragHomeIndexBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was built from frag_home_index; a view from another layout is
        // outside what this method handles.
        return (FragHomeIndexBinding)bind(bindingComponent, view, com.ixdator.ninecow.R.layout.frag_home_index);
    }
}
