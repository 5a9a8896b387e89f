/*
 * Builds the favourites screen, a titled page with two tabs, goods and materials, each backed by
 * its own fragment in a ViewPager. init fills the title and fragment lists in matching order,
 * hands both to the pager adapter, links the TabLayout to the pager, and then resizes the tabs.
 * The resize reads TabLayout's private fields by reflection. If a field is missing, it stops and
 * only prints the stack trace.
 */
package com.ixdator.ninecow.module.profile.view;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.adapter.MyFragmentPagerAdapter;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.databinding.ActCltBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 收藏界面
 */
public class CltAct extends BaseActivity {
    private ActCltBinding binding;
    private TabLayout tabLayout;
    private ViewPager pager;

    /**
     * Fragments and tab titles are index-aligned: entry 0 is goods and entry 1 is materials.
     */
    private ArrayList<BaseFragment> mFragmentArrays;
    private ArrayList<String> mTabTitles;

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_clt);
    }

    @Override
    protected View getContentView() {
        return binding.getRoot();
    }

    @Override
    protected void findView() {
        tabLayout = binding.tablayout;
        pager = binding.viewpager;
    }

    //初始化界面
    @Override
    protected void init() {
        initTitle("收藏");
        titleTv.setTextColor(Color.WHITE);

        mFragmentArrays = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        mTabTitles.add("商品");
        mTabTitles.add("素材");

        mFragmentArrays.add(new CltGoodsFrag());
        mFragmentArrays.add(new CltDiscoveryFrag());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentArrays, mTabTitles);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // setupWithViewPager builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        tabLayout.setupWithViewPager(pager);

        initTabLayout();
    }

    // 通过反射把每个标签的宽度设为文字宽度，并设置左右间距
    private void initTabLayout() {
        // Posted so it runs after the tabs exist and have been laid out, when their text views can
        // report a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout mTabStripLayout = (LinearLayout) mTabStrip.get(tabLayout);
                    for (int i = 0; i < mTabStripLayout.getChildCount(); i++) {
                        View child = mTabStripLayout.getChildAt(i);

                        Field mTextView = child.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView mTabTextView = (TextView) mTextView.get(child);
                        // Removing the tab's padding lets the width set below match the text
                        // alone.
                        child.setPadding(0, 0, 0, 0);

                        int width = mTabTextView.getWidth();
                        // A zero width means the text has not been laid out yet; measure(0, 0)
                        // passes unspecified specs and so yields the text's natural width.
                        if (width == 0) {
                            mTabTextView.measure(0, 0);
                            width = mTabTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Example: a label measuring 96 px gives a 96 px tab plus 50 px margins on
                        // each side, 196 px in all; the margins are raw pixels, not dp.
                        params.width = width;
                        params.leftMargin = 50;
                        params.rightMargin = 50;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }
}
