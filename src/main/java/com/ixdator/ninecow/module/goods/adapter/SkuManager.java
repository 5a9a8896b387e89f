/*
 * Builds a spec picker inside the given LinearLayout: one gray title and one grid of choices for
 * each spec attribute group, with the first item of each group preselected. selList holds the
 * chosen item index for each group. It stays in step with selListAdapter and spec_attr by index.
 * Each change of choice runs dealClick. dealClick joins the chosen item ids into a key and finds
 * the spec_list entry whose spec_sku_id matches it. It then hands that entry's price, stock, id
 * and image to the listener. initSkuMsg already calls the listener once, so setSkuSelectChange
 * must be called before it.
 */
package com.ixdator.ninecow.module.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.NestGridView;
import com.ixdator.ninecow.module.goods.bean.SpecDataBean;

import java.util.ArrayList;

public class SkuManager {

    private Context context;
    /**
     * Container that initSkuMsg empties and refills; if null, initSkuMsg builds no views and
     * reports nothing.
     */
    private LinearLayout fatherLayout;

    /**
     * Read by dealClick by group index, so it must be the same list the grids were built from.
     */
    ArrayList<SpecDataBean.SpecAttrBean> spec_attr;
    ArrayList<SpecDataBean.SpecListBean> spec_list;

    SkuSelectChange skuSelectChange;

    /**
     * Entry i is the selected item position within group i.
     */
    ArrayList<Integer> selList = new ArrayList<>();
    /**
     * One adapter per group, all refreshed after each change so every grid redraws its highlight.
     */
    ArrayList<SpecItemAdapter> selListAdapter = new ArrayList<>();

    public SkuManager(Context context, LinearLayout fatherLayout) {

        this.context = context;
        this.fatherLayout = fatherLayout;

    }

    /**
     * Returns at once on an empty bean; otherwise rebuilds every group and reports the default
     * combination through dealClick.
     */
    public void initSkuMsg(SpecDataBean specDataBean) {

        if (Util.isEmpty(specDataBean)) {
            return;
        }

        spec_list = specDataBean.spec_list;
        spec_attr = specDataBean.spec_attr;

        if (fatherLayout != null) {

            // Without this, calling initSkuMsg again would stack a second copy of every group
            // under the first.
            fatherLayout.removeAllViews();

            //重新初始化时清空旧的选中状态
            selList.clear();
            selListAdapter.clear();

            ArrayList<SpecDataBean.SpecAttrBean> tempSpecAttr = specDataBean.spec_attr;

            for (int i = 0; i < tempSpecAttr.size(); i++) {

                SpecDataBean.SpecAttrBean item = tempSpecAttr.get(i);

                //名字
                TextView nameTv = new TextView(context);
                nameTv.setText(item.group_name);
                nameTv.setTextSize(15);
                nameTv.setTextColor(Color.parseColor("#636363"));
                LinearLayout.LayoutParams attr = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                attr.topMargin = Util.dip2px(12);
                nameTv.setLayoutParams(attr);
                fatherLayout.addView(nameTv);

                //选中状态
                selList.add(0);

                //内容
                ArrayList<SpecDataBean.SpecItemBean> itemList = item.spec_items;

                //grid
                View view_nest = LayoutInflater.from(context).inflate(R.layout.layout_nest_grid_view, null, false);
                NestGridView grid_view = view_nest.findViewById(R.id.grid_view);

                // Passes the group index i so the adapter's cells can tag which group they belong
                // to.
                SpecItemAdapter specItemAdapter = new SpecItemAdapter(itemList, i);
                grid_view.setAdapter(specItemAdapter);
                selListAdapter.add(specItemAdapter);

                fatherLayout.addView(view_nest);

            }

            // Reports the starting all-first-items combination right after the grids are built.
            dealClick();

        }

    }

    /**
     * Builds an id key and a label from the current choices. For example, with choices [1,0], item
     * 1 of group 0 with id "12" and value "Red", and item 0 of group 1 with id "30" and value "L",
     * the key is "12_30" and the label is "Red L". If no SKU matches the key, no callback is made.
     */
    private void dealClick() {

        for (SpecItemAdapter adapter : selListAdapter) {
            adapter.notifyDataSetChanged();
        }

        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer showBuffer = new StringBuffer();

        for (int i = 0; i < selList.size(); i++) {

            if (i != 0) {
                stringBuffer.append("_");
                showBuffer.append(" ");
            }

            stringBuffer.append(spec_attr.get(i).spec_items.get(selList.get(i)).item_id);
            showBuffer.append(spec_attr.get(i).spec_items.get(selList.get(i)).spec_value);

        }

        for (SpecDataBean.SpecListBean sku : spec_list) {

            if (sku.spec_sku_id.equals(stringBuffer.toString())) {

                SpecDataBean.FormBean form = sku.form;

                skuSelectChange.onSkuSelectChange(form.tax_price, form.goods_price, form.stock_num, sku.goods_sku_id,
                        form.image_path, showBuffer.toString());

                // Only the first SKU with a matching key is reported.
                break;

            }

        }

    }

    /**
     * Grid adapter for one group; curPosition is that group's index, not a selected item.
     */
    class SpecItemAdapter extends BaseAdapter {

        ArrayList<SpecDataBean.SpecItemBean> data;

        int curPosition;

        public SpecItemAdapter(ArrayList<SpecDataBean.SpecItemBean> data, int curPosition) {
            this.data = data;
            this.curPosition = curPosition;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public SpecDataBean.SpecItemBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new cell each call and ignores convertView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_sku_tv, null);

            TextView tv = view.findViewById(R.id.item_sku_tv_tv);
            tv.setText(getItem(position).spec_value);

            // The group and item indices travel on the view so the shared click listener can tell
            // which choice was tapped.
            tv.setTag(R.id.tag_father, curPosition);
            tv.setTag(R.id.tag_son, position);

            // Highlights the cell only when its position is the stored choice for its group.
            if (selList.get(curPosition) == position) {
                //选中
                tv.setBackgroundResource(R.drawable.item_sku_bg_click);
                tv.setTextColor(Util.getColor(R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.item_sku_bg_none);
                tv.setTextColor(Util.getColor(R.color.c_cf000d));
            }

            tv.setOnClickListener(onClickListener);

            return tv;

        }

    }

    /**
     * One listener shared by every cell of every group; it records the tapped choice and re-runs
     * the lookup.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int curPosition = (int) v.getTag(R.id.tag_father);
            int position = (int) v.getTag(R.id.tag_son);

            // Tapping the already selected item does nothing and sends no callback.
            if (selList.get(curPosition) == position) return;

            selList.set(curPosition, position);

            dealClick();

        }
    };

    public void setSkuSelectChange(SkuSelectChange skuSelectChange) {
        this.skuSelectChange = skuSelectChange;
    }

    public interface SkuSelectChange {
        /**
         * price receives tax_price and goodsPrice receives goods_price. showBuffer is the chosen
         * spec values joined by spaces.
         */
        void onSkuSelectChange(String price, String goodsPrice, int stock, String goodsSkuId, String imagePath, String showBuffer);
    }

}
