/*
 * Drives a product detail screen: four tab fragments sit in a ViewPager tied to a TabLayout, and a
 * presenter loads the goods data for the id passed in the launching Intent. When that data
 * arrives, loadGoodsInfoSuccess may first download the product video into a local cache file on a
 * worker thread. It then calls showGoodsInfo, which fills the fragments, the cart badge and the
 * toggle icons, and builds the SKU panel. The loaded bean, the selected SKU id and the chosen
 * count are shared by the buy-now, add-to-cart, collect and share click handlers. The activity
 * registers with EventBus in setContentView and unregisters in onDestroy, and its subscribers
 * switch tabs, turn paging on or off and open the SKU panel.
 */
package com.ixdator.ninecow.module.goods.view;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.adapter.MyFragmentPagerAdapter;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.impl.CirclesWebShareImpl;
import com.ixdator.ninecow.base.impl.FriendWebShareImpl;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.util.shareutil.ShareBuilder;
import com.ixdator.ninecow.databinding.ActivityGoodsInfoBinding;
import com.ixdator.ninecow.module.goods.adapter.SkuManager;
import com.ixdator.ninecow.module.goods.bean.GoodsInfoBean;
import com.ixdator.ninecow.module.goods.event.ChangeTabEvent;
import com.ixdator.ninecow.module.goods.event.RefreshCartNumEvent;
import com.ixdator.ninecow.module.goods.event.ShowSkuEvent;
import com.ixdator.ninecow.module.goods.event.ViewPagerEvent;
import com.ixdator.ninecow.module.goods.iview.IGoodsInfoAct;
import com.ixdator.ninecow.module.goods.presenter.GoodsInfoActPresenter;
import com.ixdator.ninecow.module.order.view.OrderAct;
import com.ixdator.ninecow.module.webview.WebUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoAct extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, IGoodsInfoAct {
    /**
     * Parallel to mTabTitles: the fragment at index i is shown under title i. The order fixed in
     * initTableLayout (goods, detail, comment, recommend) sets the positions that ChangeTabEvent
     * and onPageSelected rely on.
     */
    private ArrayList<BaseFragment> mFragmentArrays;
    private ArrayList<String> mTabTitles;
    private ActivityGoodsInfoBinding binding;
    GoodsInfoFrag goodsInfoFrag;
    GoodsDetailFrag goodsDetailFrag;
    GoodsCommentFrag goodsCommentFrag;
    GoodsRecommandFrag goodsRecommandFrag;
    private GoodsInfoActPresenter goodsInfoActPresenter;
    private String mGoodsId;
    /**
     * Cache file for the product video, named after the goods id inside the "tempdata" directory.
     * It is assigned only when the loaded goods has a video URL and that directory is available.
     */
    File videoFile;
    /**
     * Null until loadGoodsInfoSuccess runs. After that it is read by the buy, cart, collect and
     * share handlers and by the SKU panel.
     */
    GoodsInfoBean goodsInfoBean;

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_info);
        // Registration happens here, alongside the layout, so the @Subscribe methods below receive
        // events for the whole life of the screen until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent changeTabEvent) {
        // The position must fall inside the fragment list, which always has four entries, so only
        // 0 to 3 switch pages. A toPos of 4 or -1 is silently ignored.
        if (!Util.isEmpty(changeTabEvent) && changeTabEvent.toPos >= 0 && changeTabEvent.toPos < mFragmentArrays.size()) {
            binding.viewpager.setCurrentItem(changeTabEvent.toPos);
        }
    }

    @Override
    protected void init() {
        goodsInfoActPresenter = new GoodsInfoActPresenter(this, this);
        binding.tablayout.setTabMode(TabLayout.MODE_FIXED);
        binding.includeBuyMsg.dismissBuyMsg.setOnClickListener(onClickListener);
        binding.addToShoppingCar.setOnClickListener(onClickListener);
        binding.buyNow.setOnClickListener(onClickListener);
        binding.addToShoppingCar.setOnClickListener(onClickListener);
        binding.includeBuyMsg.addCartBtn.setOnClickListener(onClickListener);
        binding.go2CartBtn.setOnClickListener(onClickListener);
        binding.cltBtn.setOnClickListener(onClickListener);
        binding.shareBtn.setOnClickListener(onClickListener);

        // The id may be null when the extra is absent. The fragments then get no id, but the same
        // value is still passed to requestGoodsInfo below.
        mGoodsId = getIntent().getStringExtra("key_goods_id");
        Log.e("GoodsInfoAct + goodsId",  "..."+mGoodsId);
        // The tabs must exist before any goods data comes back, because showGoodsInfo and the SKU
        // callback write into goodsInfoFrag and goodsDetailFrag.
        initTableLayout();
        binding.niuoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    // This runs only when checkLogin returns true. A successful result comes back
                    // through joinNiuoSuc, which flips the icon.
                    goodsInfoActPresenter.handleNiuo(mGoodsId);
                }
            }
        });

        goodsInfoActPresenter.requestGoodsInfo(mGoodsId);
    }
    /**
     * A new SkuManager is built on every showGoodsInfo call. That includes the reload that
     * addCartSuc triggers, so the panel is rebuilt from fresh spec data each time.
     */
    SkuManager skuManager;
    /**
     * Handles only the two count stepper buttons inside the SKU panel. All other buttons go
     * through onClickListener.
     */
    private View.OnClickListener skuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == binding.includeBuyMsg.reduceCount.getId()) { //减
                reduceCountClick();
            } else if (view.getId() == binding.includeBuyMsg.addCount.getId()) { //加
                addCountClick();
            }
        }
    };

    private void initSkuMsg() {
        binding.includeBuyMsg.reduceCount.setOnClickListener(skuClick);
        binding.includeBuyMsg.addCount.setOnClickListener(skuClick);
        skuManager = new SkuManager(this, binding.includeBuyMsg.skuLayout);
        // Fires whenever the SKU selection changes. The chosen SKU id is kept in goodsSkuId for
        // buy-now and add-to-cart. The same price text is shown here and pushed to goodsInfoFrag.
        skuManager.setSkuSelectChange(new SkuManager.SkuSelectChange() {
            @Override
            public void onSkuSelectChange(String taxPrice, String price, int stock, String skuId, String imgUrl, String msg) {
                goodsSkuId = skuId;
                GlideUtil.loadImg(imgUrl, binding.includeBuyMsg.goodsActGoodsImg);
                if (!Util.isEmpty(taxPrice)) {
                    // With price "99" and taxPrice "12", the label reads "￥99(含税￥12)". With an
                    // empty taxPrice it reads just "￥99".
                    binding.includeBuyMsg.goodsPriceTv.setText("￥" + price + "(含税￥" + taxPrice + ")");
                } else {
                    binding.includeBuyMsg.goodsPriceTv.setText("￥" + price);
                }
                skuContent = msg;

                goodsInfoFrag.setSkuMsg(msg, price, taxPrice);

                // The stock reported for the selected SKU is what appears after the count label in
                // the summary line, not skuCount.
                refreshSkuMsg(msg, String.valueOf(stock));
            }
        });
        // The panel is filled from the spec data of the bean loaded most recently, so
        // goodsInfoBean must already be set when this runs.
        skuManager.initSkuMsg(goodsInfoBean.getSpecData());
    }

    private void reduceCountClick() {
        // The count never goes below 1. At 1 the click changes nothing, and the button stays grey.
        if (skuCount == 1) {
            return;
        }
        binding.includeBuyMsg.goodsCountTv.setText(--skuCount + "");
        refreshSkuCountChangeBtn();
    }

    private void addCountClick() {
        // Nothing in this class caps the count, whether by stock or anything else.
        binding.includeBuyMsg.goodsCountTv.setText(++skuCount + "");
        refreshSkuCountChangeBtn();
    }

    /**
     * The quantity used by buy-now and add-to-cart. It starts at 1 and keeps its value across
     * goods reloads.
     */
    private int skuCount = 1;

    private void refreshSkuCountChangeBtn() {
        if (skuCount == 1) {
            // A grey reduce button signals the minimum count has been reached. Any larger count
            // switches it to the darker color.
            binding.includeBuyMsg.reduceCount.setTextColor(Util.getColor(R.color.c_a1a1a1));
        } else {
            binding.includeBuyMsg.reduceCount.setTextColor(Util.getColor(R.color.c_292929));
        }
        // Keeps the goods fragment's count in step with the panel after every stepper click.
        goodsInfoFrag.setmSkuCount(skuCount);

    }

    private String skuContent;
    String goodsSkuId;

    private void refreshSkuMsg(String msg, String count) {
        // For msg "Red" and count "5", the text becomes "已选:Red  数量:5", with two spaces before the
        // count label.
        String txt = "已选:" + msg + "  数量:" + count;
        binding.includeBuyMsg.skuMsgTv.setText(txt);
    }

    private void initTableLayout() {
        mFragmentArrays = new ArrayList<BaseFragment>();
        mTabTitles = new ArrayList<String>();
        mTabTitles.add("商品");
        mTabTitles.add("详情");
        mTabTitles.add("评论");
        mTabTitles.add("推荐");

        goodsInfoFrag = new GoodsInfoFrag();
        goodsDetailFrag = new GoodsDetailFrag();
        goodsCommentFrag = new GoodsCommentFrag();
        goodsRecommandFrag = new GoodsRecommandFrag();

        //传入id
        if (!Util.isEmpty(mGoodsId)) {
            goodsInfoFrag.setGoodsId(mGoodsId);
            goodsDetailFrag.setGoodsId(mGoodsId);
            goodsCommentFrag.setGoodsId(mGoodsId);
            goodsRecommandFrag.setGoodsId(mGoodsId);
        }

        mFragmentArrays.add(goodsInfoFrag);
        mFragmentArrays.add(goodsDetailFrag);
        mFragmentArrays.add(goodsCommentFrag);
        mFragmentArrays.add(goodsRecommandFrag);
        // The adapter receives the fragment list and the title list together, and
        // setupWithViewPager below takes its tab labels from these titles.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        binding.viewpager.setAdapter(myFragmentPagerAdapter);
        binding.viewpager.setCurrentItem(0);
        binding.tablayout.setupWithViewPager(binding.viewpager);
        // This activity listens to page changes so it can fade the top bar in or out depending on
        // which page is showing.
        binding.viewpager.setOnPageChangeListener(this);
        binding.backBtn.setOnClickListener(this);
        // Posting delays the indicator resize until after the TabLayout has run, so the tab child
        // views exist by the time setIndicator reads them.
        binding.tablayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(5, 5);
            }
        });
    }

    /**
     * Resizes each tab to fit its title and adds margins on both sides. It reaches the TabLayout's
     * private "mTabStrip" field through reflection and runs in a posted Runnable on the UI thread.
     */
    public void setIndicator(int leftDip, int rightDip) {
        binding.tablayout.post(new Runnable() {
            @Override
            public void run() {
                Class<?> tabLayout = binding.tablayout.getClass();
                Field tabStrip = null;
                try {
                    tabStrip = tabLayout.getDeclaredField("mTabStrip");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

                tabStrip.setAccessible(true);
                LinearLayout llTab = null;
                try {
                    llTab = (LinearLayout) tabStrip.get(binding.tablayout);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Converts the dip margins to pixels using the system display metrics rather than
                // the activity's resources.
                int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
                int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

                for (int i = 0; i < llTab.getChildCount(); i++) {
                    View child = llTab.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    // Width 0 with MATCH_PARENT height. The width is replaced by a text-based
                    // value just below.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    //计算宽度
                    TextView textView = (TextView) ((LinearLayout) child).getChildAt(1);
                    String text = textView.getText().toString();
                    int len = text.length();
                    // Each tab is 13 dip wide per title character. The titles here have two
                    // characters each, so every tab is dip2px(26) wide, plus the margins on both
                    // sides.
                    params.width = Util.dip2px(len * 13);
                    params.leftMargin = left;
                    params.rightMargin = right;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        });
    }

    /**
     * Sends a one-element JSON array describing this goods, SKU and count to OrderAct. goods_num
     * is sent as a string. Until the SKU callback has set goodsSkuId, it is null, and org.json's
     * put with a null value leaves the "goods_sku_id" key out.
     */
    private void jumpToOrderAct() throws JSONException {
        if (checkLogin()) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goods_id", goodsInfoBean.getDetail().getGoods_id());
            jsonObject.put("goods_sku_id", goodsSkuId);
            jsonObject.put("goods_num", String.valueOf(skuCount));
            jsonArray.put(jsonObject);
            startActivity(new Intent(GoodsInfoAct.this, OrderAct.class).putExtra("key_type", "goods").putExtra("key_bean", jsonArray.toString()));
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves all the buy and toolbar buttons and tells them apart by view id.
            if (view.getId() == binding.includeBuyMsg.dismissBuyMsg.getId()) {
                binding.includeBuyMsg.buyMsg.setVisibility(View.GONE);
            } else if (view.getId() == binding.buyNow.getId()) { //立即购买
                try {
                    // Buy-now goes straight to the order screen with the current SKU id and count,
                    // without opening the SKU panel.
                    jumpToOrderAct();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == binding.addToShoppingCar.getId()) { //加购物车
                // The activity receives this event itself in showSkuSelectEvent, which opens the
                // SKU panel. The cart is only updated when the panel's confirm button is pressed.
                EventBus.getDefault().post(new ShowSkuEvent(true));
            } else if (view.getId() == binding.includeBuyMsg.addCartBtn.getId()) { //确认加入
                // Uses the same goodsSkuId and skuCount as buy-now. Success is reported back
                // through addCartSuc.
                goodsInfoActPresenter.addCart(goodsInfoBean.getDetail().getGoods_id(), goodsSkuId, String.valueOf(skuCount));
            } else if (view.getId() == binding.go2CartBtn.getId()) {
                if (checkLogin()) {
                    startActivity(WebUtil.getWebIntent(GoodsInfoAct.this, "购物车", "http://app.mall.example/html/index.html#/myCart"));
                }
            } else if (view.getId() == binding.cltBtn.getId()) {
                // Which call is made depends on is_collection. addCltSuc and cancelCltSuc update
                // that flag, so the next click does the opposite.
                if (Util.isEmpty(goodsInfoBean)) {
                    return;
                }
                if (goodsInfoBean.getIs_collection() == 0) {
                    goodsInfoActPresenter.addClt(goodsInfoBean.getDetail().getGoods_id());
                } else {
                    goodsInfoActPresenter.cancelClt(goodsInfoBean.getDetail().getGoods_id());
                }
            } else if (view.getId() == binding.shareBtn.getId()) {
                if (goodsInfoBean.share != null) {
                    // The share info is built once on the first click and reused after that, even
                    // if a later reload brings new share data.
                    if (shareInfoBean == null) {
                        shareInfoBean = new ShareInfoBean(goodsInfoBean.share.title, goodsInfoBean.share.intro, goodsInfoBean.share.url, goodsInfoBean.share.photo);
                    }
                    new ShareBuilder(GoodsInfoAct.this).setShareInfo(shareInfoBean).addListener(new FriendWebShareImpl()).addListener(new CirclesWebShareImpl()).show();
                }
            }
        }
    };
    /**
     * The last vertical offset passed to notifyTableLayout. It is restored when the user swipes
     * back to the goods page.
     */
    private int goodsFragY = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (0 == position) {
            // Page 0 gets the fade state matching its last scroll offset. Every other page forces
            // the tabs and the bar fully visible.
            notifyTableLayout(goodsFragY);
        } else {
            binding.tablayout.setVisibility(View.VISIBLE);
            binding.tablayout.setAlpha(1);
            binding.topBarRow.setBackgroundColor(Color.parseColor("#cf000d"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fades the top bar and tabs in step with offset y. At 0 or below they are transparent and
     * hidden, and from 1 to 255 the tab alpha is y/255. For y = 128 that gives an alpha of about
     * 0.5.
     */
    public void notifyTableLayout(int y) {
        goodsFragY = y;
        if (y <= 0) {
            binding.topBarRow.setBackgroundColor(Color.TRANSPARENT);
            binding.tablayout.setVisibility(View.INVISIBLE);
        } else {
            binding.tablayout.setVisibility(View.VISIBLE);
            // y = 300 gives about 1.18, which is clamped to 1 below.
            float alpha = Float.valueOf(y) * 1 / 255;
            if (alpha > 1) {
                alpha = 1;
            }
            binding.tablayout.setAlpha(alpha);
            String cur;
            // Above 255 the bar gets the fixed color at full opacity.
            if (y > 255) {
                binding.topBarRow.setBackgroundColor(Color.parseColor("#cf000d"));
            } else {
                // The offset becomes the ARGB alpha byte of the bar color. y = 200 gives "c8", so
                // the color is "#c8cf000d". y = 10 gives "a", which is padded to "#0acf000d".
                cur = Integer.toHexString(y);
                if (cur.length() >= 2) {
                    binding.topBarRow.setBackgroundColor(Color.parseColor("#" + cur + "cf000d"));
                } else {
                    binding.topBarRow.setBackgroundColor(Color.parseColor("#0" + cur + "cf000d"));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view wired to the activity's own onClick.
        if (view == binding.backBtn) {
            onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealViewPager(ViewPagerEvent viewPagerEvent) {
        if (!Util.isEmpty(viewPagerEvent)) {
            if (viewPagerEvent.getCanScroll()) {
                // Lets another component lock or unlock swiping between tabs through a
                // ViewPagerEvent.
                binding.viewpager.setScanScroll(true);
            } else {
                binding.viewpager.setScanScroll(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSkuSelectEvent(ShowSkuEvent showSkuEvent) {
        if (!Util.isEmpty(showSkuEvent)) {
            // Shows the SKU panel and fills in the name and profit line. The price and SKU rows
            // come from the SkuManager callback instead.
            binding.includeBuyMsg.buyMsg.setVisibility(View.VISIBLE);
            binding.includeBuyMsg.skuGoodsNameTv.setText(goodsInfoBean.getDetail().getGoods_name());


            if (Util.isEmpty(goodsInfoBean.getDetail().getGoods_profit_price())) {
                // INVISIBLE rather than GONE, so the layout keeps the space for the profit line.
                binding.includeBuyMsg.goodsPriceNewTv.setVisibility(View.INVISIBLE);
            } else {
                binding.includeBuyMsg.goodsPriceNewTv.setVisibility(View.VISIBLE);
                binding.includeBuyMsg.goodsPriceNewTv.setText("赚" + goodsInfoBean.getDetail().getGoods_profit_price());
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addCartSuc() {
        // Posts an event so other screens can refresh their cart count, then reloads the goods.
        // The reload runs through loadGoodsInfoSuccess again and updates the cart badge.
        EventBus.getDefault().post(new RefreshCartNumEvent());
        goodsInfoActPresenter.requestGoodsInfo(mGoodsId);
    }

    @Override
    public void addCltSuc() {
        binding.cltIv.setImageResource(R.mipmap.clt_h_icon);
        // Updates the local flag without a reload, so the next collect click calls cancelClt.
        goodsInfoBean.setIs_collection(1);

    }

    @Override
    public void cancelCltSuc() {
        binding.cltIv.setImageResource(R.mipmap.clt_icon);
        goodsInfoBean.setIs_collection(0);
    }

    @Override
    public void joinNiuoSuc() {
        // Toggles the icon using the "yes"/"no" tag set in showGoodsInfo. A missing tag
        // counts as "no".
        if (binding.niuoIv.getTag() == null || binding.niuoIv.getTag().toString().equals("no")) {
            // The tag mirrors the icon state, so two successes in a row bring the icon back to
            // where it started.
            binding.niuoIv.setTag("yes");
            binding.niuoIv.setImageResource(R.mipmap.detail_niuo_h_icon);
        } else {
            binding.niuoIv.setTag("no");
            binding.niuoIv.setImageResource(R.mipmap.detail_niuo_n_icon);
        }
    }

    @Override
    public void joinNiuoFail() {

    }

    ShareInfoBean shareInfoBean;

    @Override
    public void loadGoodsInfoSuccess(final GoodsInfoBean goodsInfoBean) {
        // The root layout becomes visible as soon as data arrives, but its content is filled only
        // when showGoodsInfo runs, which may be after the video download.
        binding.rootLayout.setVisibility(View.VISIBLE);
        this.goodsInfoBean = goodsInfoBean;
        if (!Util.isEmpty(goodsInfoBean) && !Util.isEmpty(goodsInfoBean.getDetail().getVideo_url())) {
            String dir = FileUtils.getDir("tempdata");
            if (!Util.isEmpty(dir)) {
                // The cache key is the goods id alone, so a file saved on an earlier visit is
                // reused whatever the current video URL is.
                videoFile = new File(dir, goodsInfoBean.getDetail().getGoods_id());
                if (videoFile.exists()) {
                    ViewUtils.dismissLoadingDialog(this);
                    // The remote URL is replaced with the local file path before the fragments
                    // receive the bean.
                    goodsInfoBean.getDetail().setVideo_url(videoFile.getAbsolutePath());
                    this.goodsInfoBean = goodsInfoBean;
                    showGoodsInfo(goodsInfoBean);
                } else {
                    // download the video to a local cache file before showing the goods
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                URL url = new URL(goodsInfoBean.getDetail().getVideo_url());
                                URLConnection conn = url.openConnection();
                                // try-with-resources closes both streams, and flush pushes the
                                // last buffered bytes to disk before the path is used.
                                try (InputStream ins = conn.getInputStream();
                                     BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(videoFile))) {
                                    byte[] buffer = new byte[8192];
                                    int len;
                                    while ((len = ins.read(buffer)) > 0) {
                                        bos.write(buffer, 0, len);
                                    }
                                    bos.flush();
                                }

                                goodsInfoBean.getDetail().setVideo_url(videoFile.getAbsolutePath());
                                GoodsInfoAct.this.goodsInfoBean = goodsInfoBean;
                                // Dismissing the dialog and showing the goods touch views, so that
                                // work is posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewUtils.dismissLoadingDialog(GoodsInfoAct.this);
                                        showGoodsInfo(goodsInfoBean);
                                    }
                                });
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewUtils.dismissLoadingDialog(GoodsInfoAct.this);
                                        showGoodsInfo(goodsInfoBean);
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                // a part of the clip is no clip: the next visit fetches it again
                                videoFile.delete();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewUtils.dismissLoadingDialog(GoodsInfoAct.this);
                                        showGoodsInfo(goodsInfoBean);
                                    }
                                });
                            }
                        }
                    }).start();
                }
            } else {
                // Without a cache directory the video is not downloaded, and the goods are shown
                // with the remote URL.
                ViewUtils.dismissLoadingDialog(this);
                showGoodsInfo(goodsInfoBean);
            }
        } else {
            ViewUtils.dismissLoadingDialog(this);
            showGoodsInfo(goodsInfoBean);
        }
    }

    private void showGoodsInfo(GoodsInfoBean goodsInfoBean) {
        if (!Util.isEmpty(goodsInfoBean)) {
            if (!Util.isEmpty(goodsInfoBean)) {
                // Only the goods and detail fragments receive the bean. The comment and recommend
                // fragments work from the goods id set in initTableLayout.
                goodsInfoFrag.setGoodsInfoBean(goodsInfoBean);
                goodsDetailFrag.setGoodsInfoBean(goodsInfoBean);
            }
        }

        // The cart badge appears only for a positive total and is removed entirely at 0.
        if (goodsInfoBean.getCart_total_num() > 0) {
            binding.cartWarmTv.setVisibility(View.VISIBLE);
            binding.cartWarmTv.setText(String.valueOf(goodsInfoBean.getCart_total_num()));
        } else {
            binding.cartWarmTv.setVisibility(View.GONE);
        }

        // The icon and its "yes"/"no" tag are set together so that joinNiuoSuc can later toggle
        // from the right state.
        if (goodsInfoBean.is_in_shop == 0) {
            binding.niuoIv.setImageResource(R.mipmap.detail_niuo_n_icon);
            binding.niuoIv.setTag("no");
        } else {
            binding.niuoIv.setImageResource(R.mipmap.detail_niuo_h_icon);
            binding.niuoIv.setTag("yes");
        }

        if (goodsInfoBean.getIs_collection() == 1) {
            binding.cltIv.setImageResource(R.mipmap.clt_h_icon);
        } else {
            binding.cltIv.setImageResource(R.mipmap.clt_icon);
        }
        GlideUtil.loadImg(goodsInfoBean.getDetail().getImage_url(), binding.includeBuyMsg.goodsActGoodsImg);
        // The SKU panel is built last, after the bean has been shown, and its callback immediately
        // writes into goodsInfoFrag.
        initSkuMsg();
    }

    @Override
    public void loadGoodsInfoFail() {

    }
}
