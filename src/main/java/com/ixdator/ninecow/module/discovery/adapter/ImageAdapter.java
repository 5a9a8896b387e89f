/*
 * Supplies one square, center-cropped ImageView per image path for a grid, loading each through
 * GlideUtil, with the tile width derived from the screen width and the number of paths.
 */
package com.ixdator.ninecow.module.discovery.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.Util;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    private ArrayList<String> data;

    public ImageAdapter(ArrayList<String> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call builds and loads a new view.
        ImageView imageView = new ImageView(parent.getContext());
        // 获取屏幕宽度，使正方形充满屏幕 动态计算item大小
        int itemW;
        // More than two paths give three tiles across: screen width minus 48 dp, divided by 3. A
        // 1080 px screen at 3x density loses 144 px, leaving 312 px per tile; otherwise the width
        // minus 39 dp is split in two.
        if (data.size() > 2) {
            itemW = (Util.getWidth() - Util.dip2px(48)) / 3;
        } else {
            itemW = (Util.getWidth() - Util.dip2px(39)) / 2;
        }
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemW, itemW);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        GlideUtil.loadImg(getItem(position), imageView);
        return imageView;
    }
}
