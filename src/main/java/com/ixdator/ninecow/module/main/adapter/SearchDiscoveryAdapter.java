/*
 * Lists discovery posts, each row showing a tag, text, time, an image grid and buttons for
 * collect, download, copy and share. The constructor used decides which of two presenters receives
 * collect taps. Rows come from refresh, which replaces the list, and loadMore, which appends to
 * it. changeCltState flips a row's collect flag and count locally. All rows share downloadIndex,
 * which drives a chain of image saves that run one after another.
 */
package com.ixdator.ninecow.module.main.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.util.CommonUtils;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.databinding.HomeDiscoveryItemBinding;
import com.ixdator.ninecow.module.discovery.adapter.ImageAdapter;
import com.ixdator.ninecow.module.discovery.bean.SourceListSubBean;
import com.ixdator.ninecow.module.main.presenter.SearchDiscoveryPresenter;
import com.ixdator.ninecow.module.main.view.ScanNetPicAct;
import com.ixdator.ninecow.module.profile.presenter.CltDiscoveryPresenter;

import java.io.File;
import java.util.ArrayList;

public class SearchDiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until refresh is called; loadMore needs a list set first.
     */
    ArrayList<SourceListSubBean> data;
    private BaseFragment context;
    private SearchDiscoveryPresenter presenter;
    private CltDiscoveryPresenter cltPresenter;
    private LayoutInflater inflater;
    /**
     * 下载第几张
     */
    int downloadIndex = 0;

    public SearchDiscoveryAdapter(BaseFragment context, SearchDiscoveryPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context.getBaseActivity());
    }

    /**
     * Leaves presenter null, so collect taps fall through to cltPresenter.
     */
    public SearchDiscoveryAdapter(BaseFragment context, CltDiscoveryPresenter presenter) {
        this.context = context;
        this.cltPresenter = presenter;
        inflater = LayoutInflater.from(context.getBaseActivity());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeDiscoveryItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_discovery_item, parent, false);
        // An empty anonymous subclass is used because ViewHolder is abstract; the binding is
        // recovered later with DataBindingUtil.bind.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }


    private void handleNormal(final SourceListSubBean slsBean, HomeDiscoveryItemBinding binding, final int position) {
        // The label comes from stype, then from skype; with neither, it is hidden with INVISIBLE,
        // so its space is kept.
        if (!Util.isEmpty(slsBean.stype)) {
            binding.tagTv.setText(slsBean.stype.stype_name);
            binding.tagTv.setVisibility(View.VISIBLE);
        } else if (!Util.isEmpty(slsBean.skype)) {
            binding.tagTv.setText(slsBean.skype.stype_name);
            binding.tagTv.setVisibility(View.VISIBLE);
        } else {
            binding.tagTv.setVisibility(View.INVISIBLE);
        }
        binding.contentTv.setText(slsBean.content);
        binding.timeTv.setText(slsBean.create_time);

        // 避免重复加载
        if (!(binding.nestGv.getTag() != null && binding.nestGv.getTag().toString().equals(slsBean.sources_id))) {
            ImageAdapter imageAdapter = new ImageAdapter(slsBean.images_path);
            binding.nestGv.setAdapter(imageAdapter);
            binding.nestGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Inside this listener, position is the tapped grid index, so the viewer opens
                    // at that picture, with the whole path list to page through.
                    Intent intent = new Intent(context.getBaseActivity(), ScanNetPicAct.class);
                    intent.putExtra("key_position", position);
                    intent.putExtra("key_bean", slsBean.images_path);
                    context.getBaseActivity().startActivity(intent);
                }
            });
        }
        Drawable cltD;
        // Only an is_collection of 0 gets the plain icon; any other value gets the highlighted
        // one.
        if (slsBean.is_collection == 0) {
            cltD = context.getBaseActivity().getResources().getDrawable(R.mipmap.clt_icon);
        } else {
            cltD = context.getBaseActivity().getResources().getDrawable(R.mipmap.clt_h_icon);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so a 19×17 dp size converted
        // to pixels is set first.
        cltD.setBounds(0, 0, Util.dip2px(19), Util.dip2px(17));
        binding.cltTv.setCompoundDrawables(null, cltD, null, null);
        binding.shareTv.setText("一键转发(" + slsBean.share_num + ")");
        binding.cltTv.setText("收藏(" + slsBean.like_num + ")");
        binding.cltTv.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                if (presenter != null){
                    // The current flag and the adapter position go along with the id, so the
                    // result can later be applied with changeCltState(position).
                    presenter.dealClt("2", slsBean.sources_id, position, slsBean.is_collection);
                } else {
                    cltPresenter.dealClt("2", slsBean.sources_id, position, slsBean.is_collection);
                }
            }
        });
        binding.downloadTv.setOnClickListener(new View.OnClickListener() {//保存
            @Override
            public void onClick(View v) {
                // A null or empty path list shows a toast instead of downloading.
                if (!Util.isEmpty(slsBean.images_path)) {
                    downloadPic(slsBean.images_path);
                } else {
                    SToast.showToast("没有可下载的图片");
                }
            }
        });
        binding.copyTv.setOnClickListener(new View.OnClickListener() {//复制文字
            @Override
            public void onClick(View v) {
                CommonUtils.copy(context.getBaseActivity(), slsBean.content);
            }
        });

        binding.shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 依次下载图片
     *
     * @param pics
     */
    private void downloadPic(final ArrayList<String> pics) {
        // The loading dialog is shown only when a run starts, not for each image.
        if (downloadIndex == 0) {
            ViewUtils.showLoadingDialog(context.getBaseActivity(), true);
        }
        GlideUtil.loadPic(pics.get(downloadIndex), new GlideUtil.CallBack() {
            @Override
            public void onLoadingComplete(Bitmap bitmap) {
                File f = new File(FileUtils.getDir("download"), System.currentTimeMillis() + ".jpg");
                FileUtils.saveBmp(context.getBaseActivity(), bitmap, f);
                // The next image is fetched from inside this callback, so images load in order.
                // For three paths the index goes 0, 1, 2, then reaches 3 equal to size, resets to
                // 0 and closes the dialog.
                downloadIndex++;
                if (downloadIndex < pics.size()) {
                    downloadPic(pics);
                } else {
                    downloadIndex = 0;
                    ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                    SToast.showToast("下载完成，请在相册查看");
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failure at any image resets the index, so the next tap starts from the first
                // image; images already saved are kept.
                downloadIndex = 0;
                ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                SToast.showToast("下载失败");
            }
        });
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bind returns the binding attached to the view that onCreateViewHolder inflated.
        HomeDiscoveryItemBinding binding = DataBindingUtil.bind(holder.itemView);

        handleNormal(data.get(position), binding, position);


    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return Util.isEmpty(data) ? 0 : data.size();
    }

    public void refresh(ArrayList<SourceListSubBean> data) {
        // The caller's list is kept as the adapter's list, so later loadMore calls append to that
        // same list.
        this.data = data;
        notifyDataSetChanged();
    }

    public void loadMore(ArrayList<SourceListSubBean> data) {
        // The start index is read before appending: with 10 rows and 5 new ones, rows 10 to 14 are
        // reported as inserted.
        final int positionStart = getItemCount();
        this.data.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }


    /**
     * 更新收藏状态
     *
     * @param position
     */
    public void changeCltState(int position) {
        // Toggles the flag and moves like_num by one. For example, a flag of 0 with 4 likes
        // becomes 1 with 5 likes. notifyItemChanged then rebinds the row, so the icon and label
        // update.
        if (data.get(position).is_collection == 0) {
            data.get(position).is_collection = 1;
            data.get(position).like_num = data.get(position).like_num + 1;

        } else {
            data.get(position).is_collection = 0;
            data.get(position).like_num = data.get(position).like_num - 1;
        }
        notifyItemChanged(position);
    }
}
