/*
 * Resolves a layout resource id and an inflated root view to the binding class for that layout.
 * Each R.layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a dense number from 1
 * to 37. That number selects a switch case, and the case checks the root view's tag string before
 * constructing the binding. The reverse direction, from tag string to R.layout id, goes through
 * the InnerLayoutIdLookup map, and property ids from BR are turned back into names through
 * InnerBrLookup. The forward table, the switch and the tag map must all list the same layouts,
 * otherwise a layout can resolve in one direction but yield null or 0 in the other.
 */
package com.ixdator.ninecow;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixdator.ninecow.databinding.ActCltBindingImpl;
import com.ixdator.ninecow.databinding.ActCouponListBindingImpl;
import com.ixdator.ninecow.databinding.ActOrderBindingImpl;
import com.ixdator.ninecow.databinding.ActPayBindingImpl;
import com.ixdator.ninecow.databinding.ActSearchBindingImpl;
import com.ixdator.ninecow.databinding.ActWebBindingImpl;
import com.ixdator.ninecow.databinding.ActivityGoodsInfoBindingImpl;
import com.ixdator.ninecow.databinding.ActivityLoginBindingImpl;
import com.ixdator.ninecow.databinding.ActivityMainBindingImpl;
import com.ixdator.ninecow.databinding.ActivityShareBindingImpl;
import com.ixdator.ninecow.databinding.ActivitySplashBindingImpl;
import com.ixdator.ninecow.databinding.FragDiscoveryBindingImpl;
import com.ixdator.ninecow.databinding.FragGoodsCommentBindingImpl;
import com.ixdator.ninecow.databinding.FragGoodsDetailBindingImpl;
import com.ixdator.ninecow.databinding.FragGoodsInfoBindingImpl;
import com.ixdator.ninecow.databinding.FragGoodsRecommandBindingImpl;
import com.ixdator.ninecow.databinding.FragHomeBindingImpl;
import com.ixdator.ninecow.databinding.FragHomeCateBindingImpl;
import com.ixdator.ninecow.databinding.FragHomeIndexBindingImpl;
import com.ixdator.ninecow.databinding.FragHomeOutBindingImpl;
import com.ixdator.ninecow.databinding.FragMsgBindingImpl;
import com.ixdator.ninecow.databinding.FragNiuoBindingImpl;
import com.ixdator.ninecow.databinding.FragProfileBindingImpl;
import com.ixdator.ninecow.databinding.GoodsInfoBehindBindingImpl;
import com.ixdator.ninecow.databinding.GoodsInfoHeaderBindingImpl;
import com.ixdator.ninecow.databinding.HomeDiscoveryHeaderBindingImpl;
import com.ixdator.ninecow.databinding.HomeDiscoveryItemBindingImpl;
import com.ixdator.ninecow.databinding.HomeMsgItemBindingImpl;
import com.ixdator.ninecow.databinding.ItemCategoryBindingImpl;
import com.ixdator.ninecow.databinding.ItemGoodsCommentBindingImpl;
import com.ixdator.ninecow.databinding.ItemOrderGoodsBindingImpl;
import com.ixdator.ninecow.databinding.ItemSearchGoodsBindingImpl;
import com.ixdator.ninecow.databinding.LayoutBuyMsgBindingImpl;
import com.ixdator.ninecow.databinding.LayoutShareItemBindingImpl;
import com.ixdator.ninecow.databinding.ScanPicMainBindingImpl;
import com.ixdator.ninecow.databinding.SearchFragBindingImpl;
import com.ixdator.ninecow.databinding.TitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table is static and filled in class initialisers, so any
 * instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 upward with no gaps. 0 is kept free because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads that 0 as an
   * unknown layout.
   */
  private static final int LAYOUT_ACTCLT = 1;

  private static final int LAYOUT_ACTCOUPONLIST = 2;

  private static final int LAYOUT_ACTORDER = 3;

  private static final int LAYOUT_ACTPAY = 4;

  private static final int LAYOUT_ACTSEARCH = 5;

  private static final int LAYOUT_ACTWEB = 6;

  private static final int LAYOUT_ACTIVITYGOODSINFO = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYSHARE = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_FRAGDISCOVERY = 12;

  private static final int LAYOUT_FRAGGOODSCOMMENT = 13;

  private static final int LAYOUT_FRAGGOODSDETAIL = 14;

  private static final int LAYOUT_FRAGGOODSINFO = 15;

  private static final int LAYOUT_FRAGGOODSRECOMMAND = 16;

  private static final int LAYOUT_FRAGHOME = 17;

  private static final int LAYOUT_FRAGHOMECATE = 18;

  private static final int LAYOUT_FRAGHOMEINDEX = 19;

  private static final int LAYOUT_FRAGHOMEOUT = 20;

  private static final int LAYOUT_FRAGMSG = 21;

  private static final int LAYOUT_FRAGNIUO = 22;

  private static final int LAYOUT_FRAGPROFILE = 23;

  private static final int LAYOUT_GOODSINFOBEHIND = 24;

  private static final int LAYOUT_GOODSINFOHEADER = 25;

  private static final int LAYOUT_HOMEDISCOVERYHEADER = 26;

  private static final int LAYOUT_HOMEDISCOVERYITEM = 27;

  private static final int LAYOUT_HOMEMSGITEM = 28;

  private static final int LAYOUT_ITEMCATEGORY = 29;

  private static final int LAYOUT_ITEMGOODSCOMMENT = 30;

  private static final int LAYOUT_ITEMORDERGOODS = 31;

  private static final int LAYOUT_ITEMSEARCHGOODS = 32;

  private static final int LAYOUT_LAYOUTBUYMSG = 33;

  private static final int LAYOUT_LAYOUTSHAREITEM = 34;

  private static final int LAYOUT_SCANPICMAIN = 35;

  private static final int LAYOUT_SEARCHFRAG = 36;

  /**
   * Highest internal number, equal to the layout count used as the initial size of both
   * INTERNAL_LAYOUT_ID_LOOKUP and the tag map.
   */
  private static final int LAYOUT_TITLEBAR = 37;

  /**
   * Maps each R.layout resource id to its internal number, turning arbitrary resource integers
   * into the constant values the switch in getDataBinder uses as case labels.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs a resource with the constant of the same name. Pairing one with the wrong
    // constant would send its views to another layout's case, whose tag check would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_clt, LAYOUT_ACTCLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_coupon_list, LAYOUT_ACTCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_order, LAYOUT_ACTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pay, LAYOUT_ACTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_search, LAYOUT_ACTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_web, LAYOUT_ACTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_info, LAYOUT_ACTIVITYGOODSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_discovery, LAYOUT_FRAGDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_goods_comment, LAYOUT_FRAGGOODSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_goods_detail, LAYOUT_FRAGGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_goods_info, LAYOUT_FRAGGOODSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_goods_recommand, LAYOUT_FRAGGOODSRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home_cate, LAYOUT_FRAGHOMECATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home_index, LAYOUT_FRAGHOMEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home_out, LAYOUT_FRAGHOMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_msg, LAYOUT_FRAGMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_niuo, LAYOUT_FRAGNIUO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_profile, LAYOUT_FRAGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_info_behind, LAYOUT_GOODSINFOBEHIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_info_header, LAYOUT_GOODSINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_discovery_header, LAYOUT_HOMEDISCOVERYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_discovery_item, LAYOUT_HOMEDISCOVERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_msg_item, LAYOUT_HOMEMSGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_comment, LAYOUT_ITEMGOODSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_goods, LAYOUT_ITEMORDERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_goods, LAYOUT_ITEMSEARCHGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_buy_msg, LAYOUT_LAYOUTBUYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_item, LAYOUT_LAYOUTSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_pic_main, LAYOUT_SCANPICMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_frag, LAYOUT_SEARCHFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
  }

  /**
   * Builds the binding for a single-root layout. The layout id picks a case, and the root view's
   * tag must equal that layout's expected tag string, or an exception is raised instead of a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table yields 0 here, and such an id goes straight to the null return
    // at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so unknown layouts return null even when
      // their view is untagged.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked, so this fails before any case
      // is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases compare with a string literal's equals, so a tag that is not a String, or a
      // different string, never matches. Each case either returns a new binding or throws, so no
      // case falls through to the next.
      switch(localizedLayoutId) {
        // Example: R.layout.act_clt maps to 1 and lands here. A root tagged "layout/act_clt_0"
        // yields an ActCltBindingImpl, while any other tag throws below.
        case  LAYOUT_ACTCLT: {
          if ("layout/act_clt_0".equals(tag)) {
            return new ActCltBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag, which shows when a
          // view was inflated from a different layout than the id passed in.
          throw new IllegalArgumentException("The tag for act_clt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOUPONLIST: {
          if ("layout/act_coupon_list_0".equals(tag)) {
            return new ActCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTORDER: {
          if ("layout/act_order_0".equals(tag)) {
            return new ActOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPAY: {
          if ("layout/act_pay_0".equals(tag)) {
            return new ActPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSEARCH: {
          if ("layout/act_search_0".equals(tag)) {
            return new ActSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWEB: {
          if ("layout/act_web_0".equals(tag)) {
            return new ActWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSINFO: {
          if ("layout/activity_goods_info_0".equals(tag)) {
            return new ActivityGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDISCOVERY: {
          if ("layout/frag_discovery_0".equals(tag)) {
            return new FragDiscoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_discovery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGGOODSCOMMENT: {
          if ("layout/frag_goods_comment_0".equals(tag)) {
            return new FragGoodsCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_goods_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGGOODSDETAIL: {
          if ("layout/frag_goods_detail_0".equals(tag)) {
            return new FragGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGGOODSINFO: {
          if ("layout/frag_goods_info_0".equals(tag)) {
            return new FragGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGGOODSRECOMMAND: {
          if ("layout/frag_goods_recommand_0".equals(tag)) {
            return new FragGoodsRecommandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_goods_recommand is invalid. Received: " + tag);
        }
        // Example: a root tagged "layout/frag_home_out_0" passed with R.layout.frag_home reaches
        // this case through number 17 and throws. Only the exact string "layout/frag_home_0" is
        // accepted, and sharing a prefix does not count.
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOMECATE: {
          if ("layout/frag_home_cate_0".equals(tag)) {
            return new FragHomeCateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home_cate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOMEINDEX: {
          if ("layout/frag_home_index_0".equals(tag)) {
            return new FragHomeIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOMEOUT: {
          if ("layout/frag_home_out_0".equals(tag)) {
            return new FragHomeOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMSG: {
          if ("layout/frag_msg_0".equals(tag)) {
            return new FragMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGNIUO: {
          if ("layout/frag_niuo_0".equals(tag)) {
            return new FragNiuoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_niuo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPROFILE: {
          if ("layout/frag_profile_0".equals(tag)) {
            return new FragProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSINFOBEHIND: {
          if ("layout/goods_info_behind_0".equals(tag)) {
            return new GoodsInfoBehindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_info_behind is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSINFOHEADER: {
          if ("layout/goods_info_header_0".equals(tag)) {
            return new GoodsInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_info_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDISCOVERYHEADER: {
          if ("layout/home_discovery_header_0".equals(tag)) {
            return new HomeDiscoveryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_discovery_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDISCOVERYITEM: {
          if ("layout/home_discovery_item_0".equals(tag)) {
            return new HomeDiscoveryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_discovery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEMSGITEM: {
          if ("layout/home_msg_item_0".equals(tag)) {
            return new HomeMsgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_msg_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSCOMMENT: {
          if ("layout/item_goods_comment_0".equals(tag)) {
            return new ItemGoodsCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERGOODS: {
          if ("layout/item_order_goods_0".equals(tag)) {
            return new ItemOrderGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHGOODS: {
          if ("layout/item_search_goods_0".equals(tag)) {
            return new ItemSearchGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUYMSG: {
          if ("layout/layout_buy_msg_0".equals(tag)) {
            return new LayoutBuyMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_buy_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREITEM: {
          if ("layout/layout_share_item_0".equals(tag)) {
            return new LayoutShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANPICMAIN: {
          if ("layout/scan_pic_main_0".equals(tag)) {
            return new ScanPicMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_pic_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAG: {
          if ("layout/search_frag_0".equals(tag)) {
            return new SearchFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBAR: {
          if ("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every number from 1 to 37
    // has a case that returns or throws.
    return null;
  }

  /**
   * Multi-root variant. It checks the first view's tag for known layouts, but builds no binding
   * here, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so it returns null before views[0] is
    // touched.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view method: 0 means the id is not in the table, and the tag is then
    // not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the later elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. 0 stands for no match, the same
   * value the forward table gives for unknown ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without consulting the table.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initialiser, so the map
    // is filled on first use. The null test below is needed because unboxing a missing (null)
    // Integer would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR property id back into its field name: 1 gives "bean" and 0 gives "_all". Any other
   * id returns null because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one freshly created mapper from the data binding base
   * adapters package, so the list is sized for exactly one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for BR ids. The entries must stay in step with the constants in BR, as with bean = 1
   * paired here with "bean".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
    }
  }

  /**
   * The tag-to-layout map is kept in a nested class so its HashMap is built only when getLayoutId
   * first reaches it, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Keys are the same strings the switch in getDataBinder compares against, so each entry must
      // match its case exactly for a tag to resolve in both directions.
      sKeys.put("layout/act_clt_0", R.layout.act_clt);
      sKeys.put("layout/act_coupon_list_0", R.layout.act_coupon_list);
      sKeys.put("layout/act_order_0", R.layout.act_order);
      sKeys.put("layout/act_pay_0", R.layout.act_pay);
      sKeys.put("layout/act_search_0", R.layout.act_search);
      sKeys.put("layout/act_web_0", R.layout.act_web);
      sKeys.put("layout/activity_goods_info_0", R.layout.activity_goods_info);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/frag_discovery_0", R.layout.frag_discovery);
      sKeys.put("layout/frag_goods_comment_0", R.layout.frag_goods_comment);
      sKeys.put("layout/frag_goods_detail_0", R.layout.frag_goods_detail);
      sKeys.put("layout/frag_goods_info_0", R.layout.frag_goods_info);
      sKeys.put("layout/frag_goods_recommand_0", R.layout.frag_goods_recommand);
      sKeys.put("layout/frag_home_0", R.layout.frag_home);
      sKeys.put("layout/frag_home_cate_0", R.layout.frag_home_cate);
      sKeys.put("layout/frag_home_index_0", R.layout.frag_home_index);
      sKeys.put("layout/frag_home_out_0", R.layout.frag_home_out);
      sKeys.put("layout/frag_msg_0", R.layout.frag_msg);
      sKeys.put("layout/frag_niuo_0", R.layout.frag_niuo);
      sKeys.put("layout/frag_profile_0", R.layout.frag_profile);
      sKeys.put("layout/goods_info_behind_0", R.layout.goods_info_behind);
      sKeys.put("layout/goods_info_header_0", R.layout.goods_info_header);
      sKeys.put("layout/home_discovery_header_0", R.layout.home_discovery_header);
      sKeys.put("layout/home_discovery_item_0", R.layout.home_discovery_item);
      sKeys.put("layout/home_msg_item_0", R.layout.home_msg_item);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_goods_comment_0", R.layout.item_goods_comment);
      sKeys.put("layout/item_order_goods_0", R.layout.item_order_goods);
      sKeys.put("layout/item_search_goods_0", R.layout.item_search_goods);
      sKeys.put("layout/layout_buy_msg_0", R.layout.layout_buy_msg);
      sKeys.put("layout/layout_share_item_0", R.layout.layout_share_item);
      sKeys.put("layout/scan_pic_main_0", R.layout.scan_pic_main);
      sKeys.put("layout/search_frag_0", R.layout.search_frag);
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
    }
  }
}
