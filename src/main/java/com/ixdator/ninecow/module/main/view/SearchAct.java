/*
 * Search screen with two tabbed result pages in a `ViewPager` linked to a `TabLayout`. The search
 * box starts with the "key_keywords" intent extra. A `KeyWordEvent` carrying the box text and the
 * current page index is posted once after `init`, and again each time the keyboard's search action
 * is pressed. The result fragments receive it through the event bus. `initTabLayout` narrows each
 * tab through reflection so the tab spacing follows the title widths.
 */
package com.ixdator.ninecow.module.main.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.adapter.MyFragmentPagerAdapter;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.databinding.ActSearchBinding;
import com.ixdator.ninecow.module.main.event.KeyWordEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SearchAct extends BaseActivity {
    private ActSearchBinding binding;

    private TabLayout tabLayout;
    private ViewPager pager;

    private ArrayList<String> mTabTitles;
    private ArrayList<BaseFragment> mFragmentArrays;


    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_search);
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


    @Override
    protected void init() {
        mFragmentArrays = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        // Titles and fragments are added in matching order, so tab 0 is `SearchGoodsFrag` and tab
        // 1 is `SearchDiscoveryFrag`. The page index in `KeyWordEvent` follows the same order.
        mTabTitles.add("商品");
        mTabTitles.add("素材");


        mFragmentArrays.add(new SearchGoodsFrag());
        mFragmentArrays.add(new SearchDiscoveryFrag());


        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mFragmentArrays, mTabTitles);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // `setupWithViewPager` builds the tabs from the adapter's titles, so it must run after
        // `setAdapter`.
        tabLayout.setupWithViewPager(pager);

        initTabLayout();


        binding.cancelBtn.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.searchEt.setText(getIntent().

                getStringExtra("key_keywords"));
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener()

        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text and the visible page index are sent together, and each subscriber
                    // decides what to do with them.
                    EventBus.getDefault().post(new KeyWordEvent(binding.searchEt.getText().toString(), pager.getCurrentItem()));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard after a search so the results are not covered.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        // The first search is posted to the view's message queue rather than sent during `init`.
        // It runs after the current main-thread work, once the pager has had a chance to create
        // its fragments, which register in `onCreate`.
        binding.searchEt.post(new Runnable()

        {
            @Override
            public void run() {
                EventBus.getDefault().post(new KeyWordEvent(binding.searchEt.getText().toString(), pager.getCurrentItem()));
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard whenever the screen pauses, so it does not stay up over the next
        // screen.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Posted so it runs after the tabs exist and have been laid out. It reads `TabLayout`'s
     * private `mTabStrip` and each tab view's private `mTextView` by reflection. If a field is
     * missing or access fails, the exception is printed and the tabs keep their default sizes.
     */
    private void initTabLayout() {
        // 通过反射来处理控制Tabs的指示条宽度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                Field mTabStrip = null;
                try {
                    mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout ll_tab = (LinearLayout) mTabStrip.get(tabLayout);
                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(child);
                        //清除padding
                        child.setPadding(0, 0, 0, 0);
                        // 计算字符串宽度
                        int width;
                        width = mTextView.getWidth();
                        // A tab with width 0 has not been laid out yet. `measure(0, 0)` passes
                        // `MeasureSpec.UNSPECIFIED`, so the text reports its natural width
                        // instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        // 设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Each tab becomes as wide as its title, and the 50 px on each side
                        // (layout params are in pixels) sets the gap between tabs.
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
