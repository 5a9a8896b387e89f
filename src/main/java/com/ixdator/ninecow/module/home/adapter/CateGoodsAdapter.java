/*
 * Backs the category page's goods grid as a list-style adapter. getView inflates cate_goods_item
 * only when no recycled view is offered, sizes it from Config.SCREEN_SCALE and keeps its child
 * views in a tagged ViewHolder. It then fills name, price and image from the GoodsInfoBean at that
 * position, and a tap opens GoodsInfoAct for that goods' id.
 */
package com.ixdator.ninecow.module.home.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.adapter.FatherBaseAdapter;
import com.ixdator.ninecow.base.constant.Config;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.home.bean.GoodsInfoBean;

import java.util.ArrayList;

/**
 * 分类页商品列表Adapter
 */

public class CateGoodsAdapter extends FatherBaseAdapter {
    private ArrayList<GoodsInfoBean> list;

    public CateGoodsAdapter(ArrayList<GoodsInfoBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list, as judged by Util.isEmpty, gives zero rows, so getView is not
        // asked for any item then.
        return Util.isEmpty(list) ? 0 : list.size();
    }

    @Override
    public GoodsInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cate_goods_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.goodsNameTv = view.findViewById(R.id.goods_name_tv);
            viewHolder.priceTv = view.findViewById(R.id.goods_price_tv);
            viewHolder.thumbIv = view.findViewById(R.id.thumb_iv);
            viewHolder.rootView = view.findViewById(R.id.root_view);

            // Sizes are set only on first inflation because a recycled view keeps these params.
            // With SCREEN_SCALE 1.5 the item becomes 232 wide (155*1.5 truncated) and 345 high.
            // The casts hold only while both views sit inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.rootView.getLayoutParams();
            params.height = (int)(230*Config.SCREEN_SCALE);
            params.width = (int)(155*Config.SCREEN_SCALE);
            viewHolder.rootView.setLayoutParams(params);

            LinearLayout.LayoutParams thumbIvParams = (LinearLayout.LayoutParams) viewHolder.thumbIv.getLayoutParams();
            // The thumbnail height equals the item's scaled width, so with scale 1.5 it is 232
            // high.
            thumbIvParams.height = (int)(155*Config.SCREEN_SCALE);
            viewHolder.thumbIv.setLayoutParams(thumbIvParams);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final GoodsInfoBean giBean = getItem(position);
        loadImage(giBean.getGoods_photo(), viewHolder.thumbIv);
        viewHolder.goodsNameTv.setText(giBean.getGoods_name());
        viewHolder.priceTv.setText(giBean.getGoods_min_price());
        // Set again on every call so that a recycled row opens the goods now bound to it, not the
        // one it first showed.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent.getContext().startActivity(new Intent(parent.getContext(), GoodsInfoAct.class).putExtra
                        ("key_goods_id", giBean.getGoods_id()));
            }
        });
        return view;
    }

    class ViewHolder {
        private LinearLayout rootView;
        private TextView  goodsNameTv;
        private TextView  priceTv;
        private ImageView thumbIv;
    }
}
