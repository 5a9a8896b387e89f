/*
 * Lists coupons in a BaseAdapter with single selection. coupon_id holds the selected
 * user_coupon_id, and tapping a row replaces it and redraws all rows, so only the matching row
 * shows the checked icon. getSelBean turns the id back into its bean through idPosMap, which the
 * constructor builds once.
 */
package com.ixdator.ninecow.module.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.module.order.bean.CouponBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponAdapter extends BaseAdapter {
	private ArrayList<CouponBean> data;
	/**
	 * Empty means no coupon is selected, and every row then shows the unchecked icon.
	 */
	private String coupon_id;
	private HashMap<String, Integer> idPosMap = new HashMap<>();

	public CouponAdapter() {
	}

	/**
	 * Maps user_coupon_id to index, and with duplicate ids the later index wins: for ids a, b, a
	 * the map holds a to 2.
	 */
	public CouponAdapter(ArrayList<CouponBean> data, String coupon_id) {
		this.data = data;
		this.coupon_id = coupon_id;
		for (int i = 0; i < data.size(); i++) {
			idPosMap.put(data.get(i).user_coupon_id, i);
		}
	}

	public CouponBean getSelBean() {
		if (Util.isEmpty(coupon_id)) {
			return null;
		} else {
			return data.get(idPosMap.get(coupon_id));
		}
	}

	@Override
	public int getCount() {
		return Util.isEmpty(data) ? 0 : data.size();
	}

	@Override
	public CouponBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up once per recycled row, and later calls read the holder
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
			holder = new ViewHolder();
			holder.checkIv = convertView.findViewById(R.id.check_iv);
			holder.imgIv = convertView.findViewById(R.id.item_img_iv);
			holder.titleTv = convertView.findViewById(R.id.title_tv);
			holder.timeTv = convertView.findViewById(R.id.time_tv);
			holder.priceTv = convertView.findViewById(R.id.price_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (Util.isEmpty(coupon_id)) {
			holder.checkIv.setImageResource(R.mipmap.check_n_icon);
		} else {
			if (getItem(position).user_coupon_id.equals(coupon_id)) {
				holder.checkIv.setImageResource(R.mipmap.check_h_icon);
			} else {
				holder.checkIv.setImageResource(R.mipmap.check_n_icon);
			}
		}

		GlideUtil.loadImg(getItem(position).file_path, holder.imgIv);
		holder.titleTv.setText(getItem(position).name);
		holder.timeTv.setText("有效期至 " + getItem(position).end_time_value);

		// When coupon_type_value is 10, reduce_price is shown with a prefix; otherwise discount is
		// shown with a suffix.
		if (getItem(position).coupon_type_value == 10) {
			holder.priceTv.setText("￥" + getItem(position).reduce_price);
		} else {
			holder.priceTv.setText(getItem(position).discount + "折");
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final, so each listener selects its own row.
				coupon_id = getItem(position).user_coupon_id;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView imgIv;
		TextView titleTv;
		TextView priceTv;
		TextView timeTv;
		ImageView checkIv;
	}
}
