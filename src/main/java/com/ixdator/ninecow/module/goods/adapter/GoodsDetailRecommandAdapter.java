/*
 * Shows recommended goods as fixed-size cards with a thumbnail, a name and the minimum price, and
 * a tap on a card opens the goods detail screen. Views are recycled through a ViewHolder kept in
 * the row's tag, and sizing happens only when a row is first inflated.
 */
package com.ixdator.ninecow.module.goods.adapter;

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
import com.ixdator.ninecow.module.goods.bean.HotGoodsBean;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;

import java.util.ArrayList;

public class GoodsDetailRecommandAdapter extends FatherBaseAdapter {
    private ArrayList<HotGoodsBean> list;

    public GoodsDetailRecommandAdapter(ArrayList<HotGoodsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // No rows are shown when Util.isEmpty reports the list empty, so list.size() is not called
        // then.
        if (Util.isEmpty(list)) {
            return 0;
        }
        return list.size();
    }

    @Override
    public HotGoodsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        final HotGoodsBean giBean;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cate_goods_item, parent, false);
            holder = new ViewHolder();
            holder.goodsNameTv = convertView.findViewById(R.id.goods_name_tv);
            holder.priceTv = convertView.findViewById(R.id.goods_price_tv);
            holder.thumbIv = convertView.findViewById(R.id.thumb_iv);
            holder.rootView = convertView.findViewById(R.id.root_view);

            // The card size scales from base units by Config.SCREEN_SCALE and is set only on
            // inflation, since recycled rows keep it; at scale 2.0 the card is 310 wide and 460
            // tall. The casts need root_view and thumb_iv to sit inside LinearLayouts.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootView.getLayoutParams();
            layoutParams.height = (int) (230 * Config.SCREEN_SCALE);
            layoutParams.width = (int) (155 * Config.SCREEN_SCALE);
            holder.rootView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams thumbIvParams = (LinearLayout.LayoutParams) holder.thumbIv.getLayoutParams();
            // The thumbnail height equals the card width, 155 units, so it forms a square across
            // the card.
            thumbIvParams.height = (int) (155 * Config.SCREEN_SCALE);
            holder.thumbIv.setLayoutParams(thumbIvParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        giBean = getItem(position);

        loadImage(giBean.getGoods_photo(), holder.thumbIv);
        holder.goodsNameTv.setText(giBean.getGoods_name());
        holder.priceTv.setText(giBean.getGoods_min_price());
        // The listener is set on every bind, so a recycled card opens its current goods, passed as
        // key_goods_id.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.getContext().startActivity(
                        new Intent(parent.getContext(), GoodsInfoAct.class)
                                .putExtra("key_goods_id", giBean.getGoods_id()));
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout rootView;
        ImageView thumbIv;
        TextView goodsNameTv;
        TextView priceTv;
    }
}
