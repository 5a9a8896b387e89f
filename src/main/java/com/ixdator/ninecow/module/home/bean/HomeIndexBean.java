/*
 * Models the home index response: ad lists, user totals, goods lists, category blocks, a
 * timed-sale window and a floating activity ad. HomeIndexPresenter receives it wrapped in a
 * BaseResponse from api/page/index and passes it to IHomeIndexFrag.onLoadHomeIndexData.
 * HomeIndexFrag reads activity_ad directly and hands the whole object to its adapter. Most fields
 * go through getters and setters, while limit_time_val and activity_ad are public fields read
 * without accessors.
 */
package com.ixdator.ninecow.module.home.bean;

import java.util.ArrayList;

public class HomeIndexBean {

    /**
     * Has a getter but no setter, so it is only filled by deserialization.
     */
    private H5Bean h5url;
    /**
     * User money and user count arrive as strings, not numbers.
     */
    private String users_money;
    private ArrayList<HomeIndexSubBean> top_ads;
    private String users_count;
    private ArrayList<HomeIndexSubBean> nrzft_ads;
    private ArrayList<HomeIndexSubBean> limit_time_ads;
    /**
     * Public and without accessors; callers must null-check them, as HomeIndexFrag does for
     * activity_ad.
     */
    public LimitTimeBean limit_time_val;
    public ActivityAdBean activity_ad;
    private ArrayList<GoodsInfoBean> hot_goods;
    private ArrayList<GoodsInfoBean> home_new_goods;
    private ArrayList<CateBean> cate_goods;
    private ArrayList<HomeIndexSubBean> small_curriculum;

    public H5Bean getH5url() {
        return h5url;
    }

    public ArrayList<HomeIndexSubBean> getTop_ads() {
        return top_ads;
    }

    public void setTop_ads(ArrayList<HomeIndexSubBean> top_ads) {
        this.top_ads = top_ads;
    }

    public String getUsers_count() {
        return users_count;
    }

    public void setUsers_count(String users_count) {
        this.users_count = users_count;
    }

    public String getUsers_money() {
        return users_money;
    }

    public void setUsers_money(String users_money) {
        this.users_money = users_money;
    }

    public ArrayList<HomeIndexSubBean> getNrzft_ads() {
        return nrzft_ads;
    }

    public void setNrzft_ads(ArrayList<HomeIndexSubBean> nrzft_ads) {
        this.nrzft_ads = nrzft_ads;
    }

    public ArrayList<HomeIndexSubBean> getLimit_time_ads() {
        return limit_time_ads;
    }

    public void setLimit_time_ads(ArrayList<HomeIndexSubBean> limit_time_ads) {
        this.limit_time_ads = limit_time_ads;
    }

    public ArrayList<GoodsInfoBean> getHot_goods() {
        return hot_goods;
    }

    public void setHot_goods(ArrayList<GoodsInfoBean> hot_goods) {
        this.hot_goods = hot_goods;
    }

    public ArrayList<GoodsInfoBean> getHome_new_goods() {
        return home_new_goods;
    }

    public void setHome_new_goods(ArrayList<GoodsInfoBean> home_new_goods) {
        this.home_new_goods = home_new_goods;
    }

    public ArrayList<CateBean> getCate_goods() {
        return cate_goods;
    }

    public void setCate_goods(ArrayList<CateBean> cate_goods) {
        this.cate_goods = cate_goods;
    }

    public ArrayList<HomeIndexSubBean> getSmall_curriculum() {
        return small_curriculum;
    }

    public void setSmall_curriculum(ArrayList<HomeIndexSubBean> small_curriculum) {
        this.small_curriculum = small_curriculum;
    }

    /**
     * Start and end of the timed-sale window, held as long values.
     */
    public static class LimitTimeBean {
        public long start_time;
        public long end_time;
    }

    /**
     * HomeIndexFrag shows its floating ad only when is_open equals 1; any other value hides it.
     * The ad's click opens url.
     */
    public static class ActivityAdBean {
        public int is_open;
        public String url;
    }
}
