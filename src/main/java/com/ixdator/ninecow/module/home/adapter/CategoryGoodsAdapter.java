/*
 * Lists a category's goods through data binding, keeping its own list that callers grow with
 * addList or replace with refreshList. Each of these calls notifyDataSetChanged so the list
 * redraws. getView fills one item_category binding per row and shows a profit label only when a
 * profit price exists, and tapping a row opens GoodsInfoAct with that goods' id.
 */
package com.ixdator.ninecow.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.databinding.ItemCategoryBinding;
import com.ixdator.ninecow.module.goods.bean.HotGoodsBean;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;

import java.util.ArrayList;

/**
 * Description 分类商品
 */
public class CategoryGoodsAdapter extends BaseAdapter {

    /**
     * Starts empty rather than null, so getCount is 0 before any data arrives.
     */
    private ArrayList<HotGoodsBean> list = new ArrayList<>();
    private Context                 context;

    public CategoryGoodsAdapter(Context context) {
        this.context = context;
    }


    /**
     * Appends after the existing rows, for loading further pages, and copies the items into the
     * adapter's own list.
     */
    public void addList(ArrayList<HotGoodsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshList(ArrayList<HotGoodsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ItemCategoryBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_category, parent, false);
            view = binding.getRoot();
        } else {
            // A recycled row already carries the binding made when it was inflated, so the binding
            // is fetched back instead of inflating again.
            binding = DataBindingUtil.getBinding(view);
        }
        GlideUtil.loadImg(list.get(position).getGoods_photo(), binding.cateImg);
        binding.cateNameTv.setText(list.get(position).getGoods_name());
        binding.cateDescTv.setText(list.get(position).getIntro());
        binding.catePriceTv.setText("￥" + list.get(position).getGoods_min_price());
        if (!Util.isEmpty(list.get(position).getGoods_profit_price())) {
            binding.cateZhuanTv.setVisibility(View.VISIBLE);
            binding.cateZhuanTv.setText("赚:￥" + list.get(position).getGoods_profit_price());
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a
            // profit price keep the same layout.
            binding.cateZhuanTv.setVisibility(View.INVISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // position is captured when the row is bound and the item is read at click time,
                // so the id comes from whatever the list holds at that index then.
                parent.getContext().startActivity(new Intent(parent.getContext(), GoodsInfoAct.class).putExtra
                        ("key_goods_id", list.get(position).getGoods_id()));

            }
        });
        return view;
    }
}
