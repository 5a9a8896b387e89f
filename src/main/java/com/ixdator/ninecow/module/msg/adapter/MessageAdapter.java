/*
 * Shows message rows in a RecyclerView through data binding: refresh stores the list and redraws,
 * onBindViewHolder fills each row's icon, title, note and time, and a tap opens the row's url in a
 * web screen titled with its title.
 */
package com.ixdator.ninecow.module.msg.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.databinding.HomeMsgItemBinding;
import com.ixdator.ninecow.module.msg.bean.MsgBean;
import com.ixdator.ninecow.module.webview.WebUtil;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private LayoutInflater inflater;

	ArrayList<MsgBean.MsgSubBean> data;

	public MessageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// attachToParent is false because RecyclerView adds the row view itself.
		HomeMsgItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_msg_item, parent, false);

		// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the root.
		return new RecyclerView.ViewHolder(binding.getRoot()) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Returns the binding already tied to this row view.
		HomeMsgItemBinding binding = DataBindingUtil.bind(holder.itemView);

		final MsgBean.MsgSubBean bean = data.get(position);

		GlideUtil.loadImg(bean.icon, binding.iconIv);

		binding.titleTv.setText(bean.title);
		binding.descTv.setText(bean.note);
		binding.timeTv.setText(bean.create_time);

		binding.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// bean is final, so each listener opens the row it was bound with.
				context.startActivity(WebUtil.getWebIntent(context, bean.title, bean.url));
			}
		});
	}

	@Override
	public int getItemCount() {
		// Util.isEmpty is checked first, so size() is reached only for a list it does not deem
		// empty.
		return Util.isEmpty(data) ? 0 : data.size();
	}

	public void refresh(ArrayList<MsgBean.MsgSubBean> data) {
		this.data = data;
		// Every row is redrawn, since no per-item change is known.
		notifyDataSetChanged();
	}
}
