/*
 * Builds the single row of a home page list from one HomeIndexBean: a top banner with dots, two
 * animated totals, up to three pulsing ad images, a sale banner with a countdown, an
 * auto-scrolling hot goods strip, a swipe card stack, category blocks and a course image. refresh
 * stores new data and asks the list to redraw, and getView then inflates a fresh binding and
 * rebuilds every section from the bean. The binding field always holds the row made last, so the
 * handler loops, onClick and loadErr all act on that row. getView clears each loop's pending
 * messages before starting it again, and the page calls stopLoops to end them all.
 */
package com.ixdator.ninecow.module.home.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.constant.Config;
import com.ixdator.ninecow.base.listener.IOnClickListener;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.NumAnim;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.widget.CustomRoundAngleImageView;
import com.ixdator.ninecow.base.widget.swipecard.CardItemTouchHelperCallback;
import com.ixdator.ninecow.base.widget.swipecard.CardLayoutManager;
import com.ixdator.ninecow.base.widget.swipecard.OnSwipeListener;
import com.ixdator.ninecow.databinding.FragHomeIndexBinding;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.home.bean.CateBean;
import com.ixdator.ninecow.module.home.bean.GoodsInfoBean;
import com.ixdator.ninecow.module.home.bean.HomeIndexBean;
import com.ixdator.ninecow.module.home.bean.HomeIndexSubBean;
import com.ixdator.ninecow.module.home.event.CategoryEvent;
import com.ixdator.ninecow.module.home.presenter.HomeIndexPresenter;
import com.ixdator.ninecow.module.main.event.TabEvent;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.module.webview.WebUtil;
import com.ixdator.ninecow.module.webview.WebViewAct;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeIndexOutAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The hosting activity. It is used to inflate views, build the banner dots and start every
     * screen opened from the row.
     */
    private FragmentActivity context;
    /**
     * Asked to load the page again when the error image is tapped.
     */
    private HomeIndexPresenter presenter;
    /**
     * Data for the whole page. It stays empty until refresh, and while it is empty getCount and
     * getView fall back on the error state.
     */
    HomeIndexBean homeIndexBean;
    /**
     * Binding of the row made last by getView. It is null before the first getView, and loadErr
     * checks for that.
     */
    private FragHomeIndexBinding binding;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;

    /**
     * Message codes for the handler. The three heart codes form a cycle in which each code
     * animates one image and names the code that runs next.
     */
    private final int FLAG_HOR_SCROLL = 0x123;
    private final int FLAG_TIME_COUNTDOWN = 0x124;
    private final int FLAG_HEART_1 = 0x125;
    private final int FLAG_HEART_2 = 0x126;
    private final int FLAG_HEART_3 = 0x127;
    private final int FLAG_BANNER = 0x128;
    /**
     * One handler drives four repeating loops: auto-scroll, countdown, heartbeat and banner. Each
     * message re-posts itself, so getView removes a flag's pending messages before starting it
     * again, keeping one loop per flag, and stopLoops ends them all.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == FLAG_HOR_SCROLL) {
                HorizontalScrollView sv = (HorizontalScrollView) msg.obj;
                // Moves the strip 4 pixels right. HorizontalScrollView clamps scrollTo at the end
                // of its content, so an unchanged position means the end was reached and the strip
                // jumps back to 0. Example: with a maximum of 600, a request for 604 stays at 600,
                // equal to xPosi, so the strip restarts.
                int xPosi = sv.getScrollX();
                sv.scrollTo(sv.getScrollX() + 4, 0);
                if (xPosi == sv.getScrollX()) {
                    sv.scrollTo(0, 0);
                }

                // The message is queued again with the same scroll view, so the loop runs until
                // its messages are removed.
                Message message = handler.obtainMessage();
                message.obj = sv;
                message.what = FLAG_HOR_SCROLL;
                handler.sendMessageDelayed(message, 50);
            } else if (msg.what == FLAG_TIME_COUNTDOWN) {
                // Each tick adds one second to start_time instead of reading a clock, so end_time
                // - start_time falls by 1000 ms per tick. Example: 3000 ms left at getView shows
                // 2000, then 1000, then the zero branch.
                homeIndexBean.limit_time_val.start_time = homeIndexBean.limit_time_val.start_time + 1000l;

                long time = homeIndexBean.limit_time_val.end_time - homeIndexBean.limit_time_val.start_time;
                if (time > 0l) {
                    String[] times = Util.getCountdown3(time);
                    binding.hourTv.setText(times[0]);
                    binding.minTv.setText(times[1]);
                    binding.secTv.setText(times[2]);

                    // The tick is queued again only while time remains, so the countdown stops by
                    // itself at zero.
                    handler.sendEmptyMessageDelayed(FLAG_TIME_COUNTDOWN, 1000l);
                } else {
                    binding.hourTv.setText("00");
                    binding.minTv.setText("00");
                    binding.secTv.setText("00");
                }
            } else if (msg.what == FLAG_HEART_1) {
                // Heart cycle: FLAG_HEART_1 animates the second image and passes FLAG_HEART_2,
                // which animates the third and passes FLAG_HEART_3, which animates the first and
                // passes FLAG_HEART_1 again. The three images pulse in turn for as long as these
                // codes come back to the handler.
                ViewUtils.playHeartbeatAnimation(handler, binding.nrzft1Iv, FLAG_HEART_2);
            } else if (msg.what == FLAG_HEART_2) {
                ViewUtils.playHeartbeatAnimation(handler, binding.nrzft2Iv, FLAG_HEART_3);
            } else if (msg.what == FLAG_HEART_3) {
                ViewUtils.playHeartbeatAnimation(handler, binding.nrzft0Iv, FLAG_HEART_1);
            } else if (msg.what == FLAG_BANNER) {
                // Moves the banner forward one page every 3 seconds. The message is queued again,
                // so only removing its messages stops it.
                binding.topBannerPager.setCurrentItem(binding.topBannerPager.getCurrentItem() + 1);
                handler.sendEmptyMessageDelayed(FLAG_BANNER, 3000);
            }
        }
    };

    private Typeface typeFace;
    private Typeface miniTypeFace;

    /**
     * typeFace is set on the two large totals and miniTypeFace on their end labels in getView.
     */
    public HomeIndexOutAdapter(FragmentActivity context, HomeIndexPresenter presenter, Typeface typeFace, Typeface miniTypeFace) {
        this.context = context;
        this.typeFace = typeFace;
        this.miniTypeFace = miniTypeFace;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the page data and makes the list call getView again. With non-empty data getCount
     * becomes 1.
     */
    public void refresh(HomeIndexBean homeIndexBean) {
        this.homeIndexBean = homeIndexBean;
        this.notifyDataSetChanged();
    }

    /**
     * Returns true when logged in. Otherwise it opens LoginActivity and returns false, so the
     * caller skips its action.
     */
    protected boolean checkLogin() {
        if (PreferenceUtils.isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    @Override
    public int getCount() {
        // The page is either one row or nothing: 1 when data is present or a load failed, 0
        // before the first answer.
        return Util.isEmpty(homeIndexBean) && !isErr ? 0 : 1;
    }

    /**
     * Targets of three web buttons. getView fills them from getH5url when it is present; otherwise
     * they keep their earlier values.
     */
    private String about_url = "";
    private String share_url = "";
    private String book_url = "";

    /**
     * One handler serves the six buttons wired in getView. Each view is compared with the current
     * binding's views.
     */
    @Override
    public void onClick(View v) {
        // Retry: both layouts are hidden and the presenter loads again. The next refresh or
        // loadErr then shows one of them.
        if (v == binding.itemErrIv) {
            binding.errLayout.setVisibility(View.GONE);
            binding.containerLayout.setVisibility(View.GONE);
            presenter.requestServer();
        } else if (v == binding.cwnrBtn) {
            context.startActivity(WebUtil.getWebIntent(context, "成为牛人", about_url));
        } else if (v == binding.fxzqBtn) {
            context.startActivity(WebUtil.getWebIntent(context, "分享赚钱", share_url));
        } else if (v == binding.lxkfBtn) {
            // Opens a chat through the Lorrolor client with a fixed template id.
            ChatParamsBody chatParams = new ChatParamsBody();
            chatParams.templateId = "kf_20163_template_9999";
            Lorrolor.getInstance().startChat(context, chatParams);
        } else if (v == binding.zqmjBtn) {
            context.startActivity(WebUtil.getWebIntent(context, "赚钱秘籍", book_url));
        } else if (v == binding.jnzjBtn) {
            // Posts TabEvent(4) on the default EventBus to switch tabs, but only for a logged-in
            // user.
            if (checkLogin()) {
                EventBus.getDefault().post(new TabEvent(4));
            }
        }
    }

    /**
     * Ends the handler's loops; the page calls it when its view goes.
     */
    public void stopLoops() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Set by loadErr so that getCount still reports one row when there is no data to show.
     */
    private boolean isErr;

    public void loadErr() {
        // Before any data there is no row yet: the row is made to show only its error layout.
        isErr = true;
        // With no row yet, notifyDataSetChanged makes the list ask for one. getCount returns 1
        // because isErr is true, and getView finds the bean empty and calls loadErr again. Binding
        // is set by then, so the error layout is shown.
        if (binding == null) {
            notifyDataSetChanged();
            return;
        }
        binding.errLayout.setVisibility(View.VISIBLE);
        binding.containerLayout.setVisibility(View.GONE);
    }

    /**
     * Sets up the card stack. The callback gets the card adapter and the same list, an
     * ItemTouchHelper runs the callback, and the CardLayoutManager receives both the view and the
     * helper before the helper is attached.
     */
    private void initSwipeLayout(final ArrayList<GoodsInfoBean> list) {
        recyclerView = binding.activityReview;
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new CardAdapter(list));
        final CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback(recyclerView.getAdapter(), list);
        cardCallback.setOnSwipedListener(new OnSwipeListener<GoodsInfoBean>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades a card while it is dragged. Ratio 0.5 gives alpha 0.9 and ratio 1 or -1
                // gives 0.8; the abs makes both directions fade alike.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, GoodsInfoBean goodsInfoBean, int direction) {
                // Restores full alpha once the swipe ends, so a reused card view is not left
                // faded.
                viewHolder.itemView.setAlpha(1f);
            }

            @Override
            public void onSwipedClear() {
            }

        });

        cardCallback.setmOnClickListener(new IOnClickListener() {
            @Override
            public void onClick(View v, String extras, int position) {
                // Opens the goods page for the card at position, looked up in the list the card
                // adapter was built from.
                v.getContext().startActivity(new Intent(
                        v.getContext(), GoodsInfoAct.class).putExtra("key_goods_id",
                        list.get(position).getGoods_id()));
            }
        });

        final ItemTouchHelper helper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, helper);
        recyclerView.setLayoutManager(cardLayoutManager);
        helper.attachToRecyclerView(recyclerView);
    }

    @Override
    public HomeIndexBean getItem(int position) {
        // Every position maps to the same bean, since there is at most one row.
        return homeIndexBean;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call and convertView is not reused. The field now
        // points at this row, and the handler, click and error paths all act on it from here on.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_home_index, parent, false);
        binding.itemErrIv.setOnClickListener(this);
        binding.cwnrBtn.setOnClickListener(this);
        binding.fxzqBtn.setOnClickListener(this);
        binding.lxkfBtn.setOnClickListener(this);
        binding.zqmjBtn.setOnClickListener(this);
        binding.jnzjBtn.setOnClickListener(this);

        // With no data the row becomes the error view. loadErr sets isErr, so getCount keeps
        // returning 1.
        if (Util.isEmpty(homeIndexBean)) {
            loadErr();
            return binding.getRoot();
        }
        if (!Util.isEmpty(homeIndexBean.getH5url())) {
            about_url = homeIndexBean.getH5url().about_url;
            share_url = homeIndexBean.getH5url().share_url;
            book_url = homeIndexBean.getH5url().book_url;
        }

        // Drops any pending banner step before a new one is queued below, so repeated getView
        // calls keep a single banner loop.
        handler.removeMessages(FLAG_BANNER);
        // Sizes in getView are design values multiplied by Config.SCREEN_SCALE. Example: with a
        // scale of 2.0 this banner is 346 pixels tall.
        binding.topBannerLayout.getLayoutParams().height = (int) (173 * Config.SCREEN_SCALE);
        final ArrayList<HomeIndexSubBean> adList = homeIndexBean.getTop_ads();
        final HomeIndexTopBannerPageAdapter homeIndexTopBannerPageAdapter =
                new HomeIndexTopBannerPageAdapter(binding.topBannerPager, adList);
        binding.topBannerPager.setOffscreenPageLimit(3);
        binding.topBannerPager.setPageMargin(Util.dip2px(22));
        binding.topBannerPager.setAdapter(homeIndexTopBannerPageAdapter);
        binding.topBannerPager.clearOnPageChangeListeners();
        // Starts on page 1, which the dot rule below maps to the first ad and its red dot.
        binding.topBannerPager.setCurrentItem(1);
        binding.topBannerPager.addOnPageChangeListener(homeIndexTopBannerPageAdapter);

        // Dots are rebuilt with one per ad; the first starts red to match page 1.
        binding.bannerPointLayout.removeAllViews();
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Util.dip2px(7);
            lp.rightMargin = Util.dip2px(7);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (i == 0) {//默认选中第一张图片
                imageView.setImageResource(R.mipmap.red_point_icon);
            } else {
                imageView.setImageResource(R.mipmap.black_point_icon);
            }
            binding.bannerPointLayout.addView(imageView);
        }
        // setOnPageChangeListener holds a single listener apart from the list that
        // clearOnPageChangeListeners empties, so both the banner adapter and this dot listener
        // receive page events.
        binding.topBannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                for (int i = 0; i < binding.bannerPointLayout.getChildCount(); i++) {
                    ImageView iv = (ImageView) binding.bannerPointLayout.getChildAt(i);
                    // Page position of the looping list [last, a0 ... a(n-1), first] shows ad position - 1,
                    // the ends wrapping round. With no dots the loop body never runs, so there is
                    // no division by zero.
                    if (i == (position - 1 + binding.bannerPointLayout.getChildCount()) % binding.bannerPointLayout.getChildCount()) {
                        iv.setImageResource(R.mipmap.red_point_icon);
                    } else {
                        iv.setImageResource(R.mipmap.black_point_icon);
                    }
                }
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first automatic banner step comes three seconds after the row is built.
        handler.sendEmptyMessageDelayed(FLAG_BANNER, 3000);

        LinearLayout.LayoutParams highRowLp = (LinearLayout.LayoutParams) binding.ljHighRow.getLayoutParams();
        highRowLp.height = (int) (100 * Config.SCREEN_SCALE);
        binding.ljHighRow.setLayoutParams(highRowLp);

        TableRow.LayoutParams lp = (TableRow.LayoutParams) binding.ljnrTv.getLayoutParams();
        lp.width = (int) (168 * Config.SCREEN_SCALE);
        binding.ljnrTv.setLayoutParams(lp);

        TableRow.LayoutParams highzLp = (TableRow.LayoutParams) binding.highzTv.getLayoutParams();
        highzLp.width = (int) (168 * Config.SCREEN_SCALE);
        binding.highzTv.setLayoutParams(highzLp);

        binding.ljnrTv.setTypeface(typeFace);
        binding.highzTv.setTypeface(typeFace);
        binding.fragHomeLjnrEndTv.setTypeface(miniTypeFace);
        binding.fragHomeLjzhuanEndTv.setTypeface(miniTypeFace);

        // Both totals count up to the bean's values over 1000 ms, and the values go through
        // Integer.valueOf first.
        NumAnim.startAnim(binding.ljnrTv, Integer.valueOf(homeIndexBean.getUsers_count()), 1000);
        NumAnim.startAnim(binding.highzTv, Integer.valueOf(homeIndexBean.getUsers_money()), 1000);

        // The pulsing ad block stays hidden unless there are nrzft ads.
        binding.nrzftOutLayout.setVisibility(View.GONE);
        if (!Util.isEmpty(homeIndexBean.getNrzft_ads())) {
            binding.nrzftOutLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < homeIndexBean.getNrzft_ads().size(); i++) {
                final HomeIndexSubBean bean = homeIndexBean.getNrzft_ads().get(i);
                ImageView iv = null;
                // Ad 0 goes to the first image, ad 1 to the second and any later index to the
                // third. The break after index 2 ends the loop, so five ads fill the three images
                // with ads 0, 1 and 2 only.
                if (i == 0) {
                    iv = binding.nrzft0Iv;
                } else if (i == 1) {
                    iv = binding.nrzft1Iv;
                } else {
                    iv = binding.nrzft2Iv;
                }
                iv.setVisibility(View.VISIBLE);
                GlideUtil.loadImg(bean.getImage_url(), iv);

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, WebViewAct.class)
                                .putExtra("key_url", bean.getUrl()).putExtra("key_title", bean.getAd_name()));
                    }
                });

                if (i >= 2) {
                    break;
                }
            }
            // Starts the heartbeat chain once, after dropping the steps of an earlier chain. Later
            // steps are driven by the FLAG_HEART cases in the handler.
            handler.removeMessages(FLAG_HEART_1);
            handler.removeMessages(FLAG_HEART_2);
            handler.removeMessages(FLAG_HEART_3);
            ViewUtils.playHeartbeatAnimation(handler, binding.nrzft0Iv, FLAG_HEART_1);
        }


        binding.baopinBannerLayout.getLayoutParams().height = (int) (126 * Config.SCREEN_SCALE);
        // The sale banner reuses the banner page adapter but gets no dots and no automatic
        // advance.
        final ArrayList<HomeIndexSubBean> baopinAdList = homeIndexBean.getLimit_time_ads();
        final HomeIndexTopBannerPageAdapter baopinBannerPageAdapter =
                new HomeIndexTopBannerPageAdapter(binding.baopinBannerPager, baopinAdList);
        binding.baopinBannerPager.setOffscreenPageLimit(3);
        binding.baopinBannerPager.setPageMargin(Util.dip2px(15));
        binding.baopinBannerPager.setAdapter(baopinBannerPageAdapter);
        binding.baopinBannerPager.clearOnPageChangeListeners();
        binding.baopinBannerPager.setCurrentItem(1);
        binding.baopinBannerPager.addOnPageChangeListener(baopinBannerPageAdapter);

        //限时购
        handler.removeMessages(FLAG_TIME_COUNTDOWN);
        // Shows the first value here with the same rule as the handler's countdown case; the
        // handler's ticks carry on from it.
        long time = homeIndexBean.limit_time_val.end_time - homeIndexBean.limit_time_val.start_time;
        if (time > 0l) {
            String[] times = Util.getCountdown3(time);

            binding.hourTv.setText(times[0]);
            binding.minTv.setText(times[1]);
            binding.secTv.setText(times[2]);

            handler.sendEmptyMessageDelayed(FLAG_TIME_COUNTDOWN, 1000l);
        } else {
            binding.hourTv.setText("00");
            binding.minTv.setText("00");
            binding.secTv.setText("00");
        }

        // The strip is emptied and its scroll loop paused before items are added. The loop
        // restarts below once the items are in.
        binding.hotProductLayout.removeAllViews();
        handler.removeMessages(FLAG_HOR_SCROLL);
        if (!Util.isEmpty(homeIndexBean.getHot_goods())) {
            for (int i = 0; i < homeIndexBean.getHot_goods().size(); i++) {
                final GoodsInfoBean g_bean = homeIndexBean.getHot_goods().get(i);
                // Each hot good gets its own item view with photo, name, intro and price, and a
                // click that opens its goods page.
                View view_item = LayoutInflater.from(context).inflate(R.layout.home_goods_item, null);

                GlideUtil.loadImg(g_bean.getGoods_photo(), (CustomRoundAngleImageView) view_item.findViewById(R.id.thumb_iv));
                ((TextView) view_item.findViewById(R.id.goods_name_tv)).setText(g_bean.getGoods_name());
                ((TextView) view_item.findViewById(R.id.intro_tv)).setText(g_bean.getIntro());
                ((TextView) view_item.findViewById(R.id.price_tv)).setText("￥" + g_bean.getGoods_min_price());

                view_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, GoodsInfoAct.class).putExtra("key_goods_id", g_bean.getGoods_id()));
                    }
                });
                binding.hotProductLayout.addView(view_item);
            }
        }

        // Starts the scroll loop at once. The handler reads the scroll view from msg.obj, so the
        // loop keeps moving this row's strip.
        Message msg = handler.obtainMessage();
        msg.what = FLAG_HOR_SCROLL;
        msg.obj = binding.horizontalSv;
        handler.sendMessage(msg);
        binding.horizontalSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch other than lifting the finger removes the scroll messages and pauses
                // the strip; lifting starts a new loop. Returning false lets the scroll view still
                // handle the touch for manual scrolling.
                if (event.getAction() == MotionEvent.ACTION_UP) {    //手指离开侦听
                    Message msg = handler.obtainMessage();
                    msg.what = FLAG_HOR_SCROLL;
                    msg.obj = binding.horizontalSv;
                    handler.sendMessage(msg);
                } else {
                    handler.removeMessages(FLAG_HOR_SCROLL);
                }
                return false;
            }
        });

        // The card stack is built from the bean's new goods list.
        initSwipeLayout(homeIndexBean.getHome_new_goods());

        // Category blocks are rebuilt, and a block is added only when its goods list is not empty.
        binding.cateGoodsLayout.removeAllViews();
        if (!Util.isEmpty(homeIndexBean.getCate_goods())) {
            for (int i = 0; i < homeIndexBean.getCate_goods().size(); i++) {
                final CateBean cateBean = homeIndexBean.getCate_goods().get(i);
                View view_item = LayoutInflater.from(context).inflate(R.layout.home_cate_goods_layout, null);
                TextView showAllBtn = view_item.findViewById(R.id.more_goods_btn);
                GlideUtil.loadImg(cateBean.category_arr.category_photo, (ImageView) view_item.findViewById(R.id.adv_iv));
                GlideUtil.loadImg(cateBean.category_arr.category_icon, (ImageView) view_item.findViewById(R.id.home_cate_goods_icon_iv));
                ((TextView) view_item.findViewById(R.id.home_cate_goods_icon_title_tv)).setText(cateBean.category_arr.category_name);

                // Each block has five fixed slots. The arrays tie index j to the layout, image,
                // title and price of slot j.
                View[] layoutArray = new View[5];
                ImageView[] imageArray = new ImageView[5];
                TextView[] titleArray = new TextView[5];
                TextView[] priceArray = new TextView[5];
                layoutArray[0] = view_item.findViewById(R.id.home_cate_goods_sub_layout1);
                layoutArray[1] = view_item.findViewById(R.id.home_cate_goods_sub_layout2);
                layoutArray[2] = view_item.findViewById(R.id.home_cate_goods_sub_layout3);
                layoutArray[3] = view_item.findViewById(R.id.home_cate_goods_sub_layout4);
                layoutArray[4] = view_item.findViewById(R.id.home_cate_goods_sub_layout5);

                imageArray[0] = view_item.findViewById(R.id.home_cate_goods_sub_layout_iv1);
                imageArray[1] = view_item.findViewById(R.id.home_cate_goods_sub_layout_iv2);
                imageArray[2] = view_item.findViewById(R.id.home_cate_goods_sub_layout_iv3);
                imageArray[3] = view_item.findViewById(R.id.home_cate_goods_sub_layout_iv4);
                imageArray[4] = view_item.findViewById(R.id.home_cate_goods_sub_layout_iv5);

                titleArray[0] = view_item.findViewById(R.id.home_cate_goods_sub_layout_tv1);
                titleArray[1] = view_item.findViewById(R.id.home_cate_goods_sub_layout_tv2);
                titleArray[2] = view_item.findViewById(R.id.home_cate_goods_sub_layout_tv3);
                titleArray[3] = view_item.findViewById(R.id.home_cate_goods_sub_layout_tv4);
                titleArray[4] = view_item.findViewById(R.id.home_cate_goods_sub_layout_tv5);

                priceArray[0] = view_item.findViewById(R.id.home_cate_goods_sub_layout_price_tv1);
                priceArray[1] = view_item.findViewById(R.id.home_cate_goods_sub_layout_price_tv2);
                priceArray[2] = view_item.findViewById(R.id.home_cate_goods_sub_layout_price_tv3);
                priceArray[3] = view_item.findViewById(R.id.home_cate_goods_sub_layout_price_tv4);
                priceArray[4] = view_item.findViewById(R.id.home_cate_goods_sub_layout_price_tv5);

                // template_id 1 fills all five slots. Any other id fills three slots, plus three
                // small images taken from items 3, 4 and 5.
                int showNum = 3;
                if (cateBean.category_arr.template_id == 1) {
                    showNum = 5;
                }
                // The last item is appended nine times, so indexes 0 to 5 used below exist even
                // for a single item. Example: [A, B] becomes A followed by ten Bs, eleven entries
                // in all, so every slot after the first shows B.
                if (!Util.isEmpty(cateBean.getGoods_list())) {
                    //主要用来防止数组越界
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));
                    cateBean.getGoods_list().add(cateBean.getGoods_list().get(cateBean.getGoods_list().size() - 1));

                    // Each filled slot shows its item's photo, name and price, and a click opens
                    // that item's goods page.
                    for (int j = 0; j < showNum; j++) {
                        final GoodsInfoBean goodsInfoBean = cateBean.getGoods_list().get(j);

                        GlideUtil.loadImg(goodsInfoBean.getGoods_photo(), imageArray[j]);
                        titleArray[j].setText(goodsInfoBean.getGoods_name());
                        priceArray[j].setText("￥" + goodsInfoBean.getGoods_min_price());

                        layoutArray[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.getContext().startActivity(new Intent(
                                        v.getContext(), GoodsInfoAct.class).putExtra("key_goods_id",
                                        goodsInfoBean.getGoods_id()));
                            }
                        });
                    }


                    // Three-slot template: the second extra layout is shown with the activity
                    // subject, and items 3, 4 and 5 become small images, each opening its own
                    // goods page.
                    if (showNum == 3) {
                        view_item.findViewById(R.id.home_cate_goods_sub_tmpLayout2).setVisibility(View.VISIBLE);
                        view_item.findViewById(R.id.home_cate_goods_sub_tmpLayout1).setVisibility(View.GONE);

                        ((TextView) view_item.findViewById(R.id.home_cate_goods_sub_layout_recomment_title_tv))
                                .setText(cateBean.category_arr.category_activity_subject);
                        ImageView tmpIv1 = view_item.findViewById(R.id.tmp_iv1);
                        ImageView tmpIv2 = view_item.findViewById(R.id.tmp_iv2);
                        ImageView tmpIv3 = view_item.findViewById(R.id.tmp_iv3);
                        GlideUtil.loadImg(cateBean.getGoods_list().get(3).getGoods_photo(), tmpIv1);
                        GlideUtil.loadImg(cateBean.getGoods_list().get(4).getGoods_photo(), tmpIv2);
                        GlideUtil.loadImg(cateBean.getGoods_list().get(5).getGoods_photo(), tmpIv3);

                        tmpIv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.getContext().startActivity(new Intent(
                                        v.getContext(), GoodsInfoAct.class).putExtra("key_goods_id",
                                        cateBean.getGoods_list().get(3).getGoods_id()));
                            }
                        });
                        tmpIv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.getContext().startActivity(new Intent(
                                        v.getContext(), GoodsInfoAct.class).putExtra("key_goods_id",
                                        cateBean.getGoods_list().get(4).getGoods_id()));
                            }
                        });
                        tmpIv3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.getContext().startActivity(new Intent(
                                        v.getContext(), GoodsInfoAct.class).putExtra("key_goods_id",
                                        cateBean.getGoods_list().get(5).getGoods_id()));
                            }
                        });
                    } else {
                        // The five-slot template shows the first extra layout instead and adds no
                        // small images.
                        view_item.findViewById(R.id.home_cate_goods_sub_tmpLayout1).setVisibility(View.VISIBLE);
                        view_item.findViewById(R.id.home_cate_goods_sub_tmpLayout2).setVisibility(View.GONE);
                    }

                    // The more button posts a CategoryEvent with the category id on the default
                    // EventBus.
                    showAllBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new CategoryEvent(cateBean.category_arr.category_id));
                        }
                    });
                    binding.cateGoodsLayout.addView(view_item);
                }
            }
        }

        // The course image is always resized. It gets a picture and a click only when
        // small_curriculum has items, and it uses only the first of them.
        LinearLayout.LayoutParams cls_llp = (LinearLayout.LayoutParams) binding.courseIv.getLayoutParams();
        cls_llp.height = (int) (154 * Config.SCREEN_SCALE);
        binding.courseIv.setLayoutParams(cls_llp);
        if (!Util.isEmpty(homeIndexBean.getSmall_curriculum())) {
            GlideUtil.loadImg(homeIndexBean.getSmall_curriculum().get(0).getImage_url(), binding.courseIv);
            // The URL is kept in the view's tag under R.id.iv_tag and read back on click, so the
            // listener does not hold the bean.
            binding.courseIv.setTag(R.id.iv_tag, homeIndexBean.getSmall_curriculum().get(0).getUrl());
            binding.courseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(WebUtil.getWebIntent(context, "", v.getTag(R.id.iv_tag).toString()));

                }
            });
        }
        // The data path ends by showing the content and hiding the error layout.
        binding.errLayout.setVisibility(View.GONE);
        binding.containerLayout.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }


    class ViewHolder {
        FragHomeIndexBinding binding;
    }
}
