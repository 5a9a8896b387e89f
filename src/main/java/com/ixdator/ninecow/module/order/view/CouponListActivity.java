/*
 * Shows the coupons the order screen passes in and returns the picked one when OK is tapped. The
 * list and the current coupon id come from the intent extras key_bean and key_id; key_id is absent
 * until a coupon has been chosen once. Back closes without posting anything, so the order screen
 * keeps its earlier coupon.
 */
package com.ixdator.ninecow.module.order.view;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.activity.BaseActivity;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.ActCouponListBinding;
import com.ixdator.ninecow.module.order.adapter.CouponAdapter;
import com.ixdator.ninecow.module.order.bean.CouponBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CouponListActivity extends BaseActivity{
    private ArrayList<CouponBean> data;
    private CouponAdapter adapter;
    private String coupon_id;
    private ActCouponListBinding binding;
    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_coupon_list);
    }

    @Override
    protected void init() {
        data = (ArrayList<CouponBean>) getIntent().getSerializableExtra("key_bean");
        coupon_id = getIntent().getStringExtra("key_id");
        // The list and coupon_id, which may be null, are handed to the adapter, and getSelBean
        // later reads the choice back from it.
        adapter = new CouponAdapter(data, coupon_id);
        binding.refreshView.setAdapter(adapter);
        // Refresh is turned off, so the list stays fixed to what the intent carried.
        binding.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);

        binding.titleTv.setText("选择优惠券");
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen coupon goes back over EventBus to OrderAct.chooseCoupon. EventBus
                // can't post null, so nothing goes back when none is chosen.
                if (!Util.isEmpty(adapter.getSelBean())) {
                    EventBus.getDefault().post(adapter.getSelBean());
                }
                finish();
            }
        });

    }

    @Override
    protected void findView() {

    }
}
