/*
 * Binds goods comments into list rows. Each row shows the order attributes, quantity and time, the
 * user's avatar and name, the text, one star view per score point and a grid of comment images.
 * The list reference comes from the caller: addList swaps it out, loadMore appends into it, and
 * both redraw the list. In small mode at most four comments are shown.
 */
package com.ixdator.ninecow.module.goods.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.databinding.ItemGoodsCommentBinding;
import com.ixdator.ninecow.module.discovery.adapter.ImageAdapter;
import com.ixdator.ninecow.module.goods.bean.GoodsCommentListDataBean;
import com.ixdator.ninecow.module.goods.bean.GoodsCommentListDataImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentAdapter extends BaseAdapter {
    private List<GoodsCommentListDataBean> list = new ArrayList<GoodsCommentListDataBean>();
    private Context context;
    private boolean isSmall;

    public CommentAdapter(List<GoodsCommentListDataBean> list, Context context) {
        this.list = list;
        this.context = context;
        this.isSmall = false;
    }

    public CommentAdapter(List<GoodsCommentListDataBean> list, Context context, boolean isSmall) {
        this.list = list;
        this.context = context;
        this.isSmall = isSmall;
    }

    public void addList(List<GoodsCommentListDataBean> list) {
        // Replaces the list reference without copying, so the adapter then works on the caller's
        // list object.
        this.list = list;
        super.notifyDataSetChanged();
    }

    public void loadMore(List<GoodsCommentListDataBean> list) {
        // Appends into the list currently held, which is the object passed to the constructor or
        // to addList.
        this.list.addAll(list);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: in small mode 7 comments give 4 rows and 2 give 2; otherwise every comment gets
        // a row.
        return isSmall ? list.size() < 4 ? list.size() : 4 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ItemGoodsCommentBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_goods_comment, viewGroup, false);
            convertView = binding.getRoot();
        } else {
            // Recycled rows carry their binding because rows are only inflated through
            // DataBindingUtil above.
            binding = DataBindingUtil.getBinding(convertView);
        }
        // The text is cleared first because the lines below append. With attributes Red, quantity
        // 2 and time T, it reads "Red  数量2  T".
        binding.timeTv.setText("");
        if (!Util.isEmpty(list.get(position).getOrder_goods())) {
            binding.timeTv.append(list.get(position).getOrder_goods().goods_attr);
            binding.timeTv.append("  数量" + list.get(position).getOrder_goods().total_num);
            binding.timeTv.append("  ");
        }
        binding.timeTv.append(list.get(position).getCreate_time());
        if (!Util.isEmpty(list.get(position).getUser())) {
            GlideUtil.loadImg(list.get(position).getUser().getAvatarUrl(), binding.goodsCommentHeadImg);
            binding.nameTv.setText(list.get(position).getUser().getNickName());
        } else {
            binding.nameTv.setText("");
            binding.goodsCommentHeadImg.setImageResource(R.mipmap.default_bg);
        }
        binding.contentTv.setText(list.get(position).getContent());
        // A recycled row keeps its old stars, so they are removed before one view is added per
        // score point; a score of 3 gives three.
        binding.scoreLayout.removeAllViews();
        for (int i = 0; i < list.get(position).getScore(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_score_iv, null);
            binding.scoreLayout.addView(view);
        }
        if (!Util.isEmpty(list.get(position).getImage())) {
            binding.nestGv.setVisibility(View.VISIBLE);
            // This local list shadows the field, which is why the loop reads this.list. The grid
            // gets a fresh ImageAdapter of file paths on every bind.
            ArrayList<String> list = new ArrayList<String>();
            for (GoodsCommentListDataImageBean bean : this.list.get(position).getImage()) {
                list.add(bean.getFile_path());
            }
            ImageAdapter adapter = new ImageAdapter(list);
            binding.nestGv.setAdapter(adapter);
        } else {
            binding.nestGv.setVisibility(View.GONE);
        }
        Log.e("getView", ".." + position);
        return convertView;
    }

}
