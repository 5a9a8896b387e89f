/*
 * Shows a list of image paths as swipeable, zoomable pages, each loaded through GlideUtil with a
 * spinner visible until loading ends. Taps and long presses on any page are passed to listeners
 * held by the adapter. Because getItemPosition reports every page as changed while the list is
 * non-empty, calling removeData and then notifyDataSetChanged makes the pager rebuild its pages
 * from the shortened list.
 */
package com.ixdator.ninecow.module.main.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.listener.IOnClickListener;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.photoview.PhotoView;

import java.util.List;

public class ScanNetAdapter<T> extends PagerAdapter {
	private List<T> data;
	public ScanNetAdapter(List<T> data, boolean circle) {
		this.data = data;
	}

	/**
	 * A null list gives zero pages.
	 */
	public int getCount() {
		if (data != null) {
			return data.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View imageLayout = LayoutInflater.from(container.getContext()).inflate(
				R.layout.item_pager_image, container, false);
		final PhotoView imageView = imageLayout
				.findViewById(R.id.image);
		final ProgressBar spinner = imageLayout
				.findViewById(R.id.loading);


		// The adapter's listener field is read at tap time, so a listener set after pages exist
		// still gets taps; the forwarded call carries no view, tag or position.
		imageView.setOnIClickListener(new IOnClickListener() {
			@Override
			public void onClick(View view, String tag, int position) {
				if(iclickListener != null) {
					iclickListener.onClick(null, null, 0);
				}
			}
		});
		// The long press is consumed only when a listener exists; otherwise false lets default
		// handling continue.
		imageView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if(longClickListener != null) {
					longClickListener.onLongClick(view);
					return true;
				}
				return false;
			}
		});
		// Each element must be a String, or this cast throws ClassCastException.
		String tag = (String) data.get(position);
		if (!Util.isEmpty(tag)) {
			if (tag.startsWith("http")) {
				// 网络图片
			} else {
				// 本地图片
			}
		}
		spinner.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.VISIBLE);
		// The placeholder stays visible if loading fails, since the failure path only hides the
		// spinner.
		imageView.setImageResource(R.mipmap.pic_item_bg);
		GlideUtil.loadPic(tag, imageView, new GlideUtil.CallBack() {
			@Override
			public void onLoadingComplete(Bitmap resource) {
				spinner.setVisibility(View.GONE);
				imageView.setImageBitmap(resource);
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				spinner.setVisibility(View.GONE);
			}
		});



		// The same view is added and returned, which is what isViewFromObject's identity check and
		// destroyItem's removeView rely on.
		container.addView(imageLayout);
		return imageLayout;
	}

	private IOnClickListener iclickListener;
	private View.OnLongClickListener longClickListener;
	public void setOnIClickListener(IOnClickListener iclickListener) {
		this.iclickListener = iclickListener;
	}
	public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}
	/**
	 * The pager is not notified here; the caller must call notifyDataSetChanged afterwards.
	 */
	public void removeData(int position) {
		data.remove(position);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and recreate every page, so a removed entry's page
		// disappears; an empty list falls back to the default answer.
		if(data.size()>0){
			return POSITION_NONE;
		} else {
			return super.getItemPosition(object);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
