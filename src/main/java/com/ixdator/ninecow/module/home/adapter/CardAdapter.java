/*
 * Shows goods cards in a RecyclerView. Each card is inflated from card_item and filled from the
 * GoodsInfoBean at its position, and tapping it opens GoodsInfoAct with that goods' id. The list
 * is stored by reference, so a caller that changes it must notify the adapter itself.
 */
package com.ixdator.ninecow.module.home.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.widget.CustomRoundAngleImageView;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.home.bean.GoodsInfoBean;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter {
    /**
     * Held as passed in, not copied, and must be non-null because getItemCount calls size() on it.
     */
    private ArrayList<GoodsInfoBean> list;

    public CardAdapter(ArrayList<GoodsInfoBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the card gets the RecyclerView's
        // layout params while the RecyclerView adds it itself.
        View    view       = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        CardAdapter.MyViewHolder myViewHolder = new CardAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardAdapter.MyViewHolder myViewHolder = (CardAdapter.MyViewHolder) holder;
        // Final so the click listener below can capture it, which makes the listener send the id
        // of this exact bean.
        final GoodsInfoBean      giBean       = list.get(position);
        GlideUtil.loadImg(giBean.getGoods_photo(), myViewHolder.iv);
        myViewHolder.goodsNameTv.setText(giBean.getGoods_name());
        myViewHolder.introTv.setText(giBean.getIntro());
        // The price is shown after a ￥ sign, so a minimum price of "9.90" appears as "￥9.90".
        myViewHolder.priceTv.setText("￥" + giBean.getGoods_min_price());
        // Set on every bind, so each card, a recycled one too, opens the goods it shows.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getContext().startActivity(new Intent(view.getContext(), GoodsInfoAct.class).putExtra
                        ("key_goods_id", giBean.getGoods_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's child views once per inflated card, so each bind only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CustomRoundAngleImageView iv;
        TextView                  introTv;
        TextView                  goodsNameTv;
        TextView                  priceTv;
        TableRow                  cardRootView;

        MyViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.thumb_iv);
            goodsNameTv = view.findViewById(R.id.goods_name_tv);
            introTv = view.findViewById(R.id.goods_intro_tv);
            priceTv = view.findViewById(R.id.goods_price_tv);

        }
    }
}
