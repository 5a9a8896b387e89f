/*
 * Lists goods search results. Each row binds a GoodsInfoBean to its layout through data binding,
 * loads a thumbnail and opens GoodsInfoAct for that goods id when tapped. Rows come from refresh,
 * which replaces the list, and loadMore, which appends to it and reports only the inserted range.
 */
package com.ixdator.ninecow.module.main.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.databinding.ItemSearchGoodsBinding;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.home.bean.GoodsInfoBean;

import java.util.ArrayList;

public class SearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until refresh is called; getItemCount reports zero meanwhile, and loadMore needs a list
     * set first.
     */
    ArrayList<GoodsInfoBean> data;
    private BaseFragment context;
    private LayoutInflater inflater;

    public SearchGoodsAdapter(BaseFragment context) {
        this.context = context;
        inflater = LayoutInflater.from(context.getBaseActivity());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSearchGoodsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_goods, parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass; onBindViewHolder gets the
        // binding back with DataBindingUtil.bind.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }


    private void handleNormal(final GoodsInfoBean goodsBean, ItemSearchGoodsBinding binding) {
        // setBean lets the layout's binding expressions fill the text fields; the thumbnail is
        // loaded separately below.
        binding.setBean(goodsBean);
        GlideUtil.loadImg(goodsBean.getGoods_photo(), binding.thumbIv);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id travels under key_goods_id for the detail screen.
                context.getBaseActivity().startActivity(new Intent(context.getBaseActivity(), GoodsInfoAct.class)
                        .putExtra("key_goods_id", goodsBean.getGoods_id()));

            }
        });


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemSearchGoodsBinding binding = DataBindingUtil.bind(holder.itemView);
        handleNormal(data.get(position), binding);


    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return Util.isEmpty(data) ? 0 : data.size();
    }

    public void refresh(ArrayList<GoodsInfoBean> data) {
        // Replaces the list and redraws all rows.
        this.data = data;
        notifyDataSetChanged();
    }

    public void loadMore(ArrayList<GoodsInfoBean> data) {
        // The start is read before appending, so the new rows' range begins at the old count.
        final int positionStart = getItemCount();
        this.data.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }
}
