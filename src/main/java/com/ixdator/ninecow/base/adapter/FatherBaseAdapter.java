/*
 * Base for list adapters: each item id is its position, and subclasses load images into views
 * through GlideUtil.
 */
package com.ixdator.ninecow.base.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdator.ninecow.base.util.GlideUtil;

/**
 * BaseAdapter基类
 */
public abstract class FatherBaseAdapter extends BaseAdapter {

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot, not the data item.
        return position;
    }

    /**
     * 加载图片
     */
    protected void loadImage(String url, ImageView iv) {
        GlideUtil.loadImg(url, iv);
    }
}
