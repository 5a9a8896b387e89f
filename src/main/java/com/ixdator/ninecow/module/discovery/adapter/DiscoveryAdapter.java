/*
 * Renders a feed as a RecyclerView list whose position 0 is always a header of category tags and
 * whose later positions each show one SourceListSubBean card, so adapter position n maps to data
 * index n-1. The header lays out headBeans in a TagFlowLayout and keeps the user's picks in the
 * tags map, which is handed back to the fragment after each tap. Each card binds its text, an
 * image grid, a collection toggle sent to the presenter, and download and share actions that fetch
 * images one at a time through chained Glide callbacks. refresh must set data before loadMore adds
 * to it.
 */
package com.ixdator.ninecow.module.discovery.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.ShareInfoBean;
import com.ixdator.ninecow.base.impl.CirclesPicShareImpl;
import com.ixdator.ninecow.base.impl.FriendPicShareImpl;
import com.ixdator.ninecow.base.util.CommonUtils;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.util.shareutil.ShareBuilder;
import com.ixdator.ninecow.databinding.HomeDiscoveryHeaderBinding;
import com.ixdator.ninecow.databinding.HomeDiscoveryItemBinding;
import com.ixdator.ninecow.module.discovery.bean.SourceCateSubBean;
import com.ixdator.ninecow.module.discovery.bean.SourceListSubBean;
import com.ixdator.ninecow.module.discovery.presenter.DiscoveryPresenter;
import com.ixdator.ninecow.module.discovery.view.DiscoveryFrag;
import com.ixdator.ninecow.module.main.view.ScanNetPicAct;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<SourceListSubBean> data;
    ArrayList<SourceCateSubBean> headBeans = new ArrayList<>();
    DiscoveryPresenter presenter;
    /**
     * View type codes returned by getItemViewType; only position 0 gets HEADER, every other
     * position gets NORMAL.
     */
    private final int NORMAL = 0, HEADER = 1;
    private DiscoveryFrag context;
    private LayoutInflater inflater;

    public DiscoveryAdapter(DiscoveryFrag context, DiscoveryPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context.getBaseActivity());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            HomeDiscoveryHeaderBinding headerBinding = DataBindingUtil.inflate(
                    inflater, R.layout.home_discovery_header,
                    parent,
                    false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated root; the binding is recovered from itemView later in onBindViewHolder.
            return new RecyclerView.ViewHolder(headerBinding.getRoot()) {
            };
        } else {
            HomeDiscoveryItemBinding itemBinding = DataBindingUtil.inflate(
                    inflater, R.layout.home_discovery_item,
                    parent,
                    false);
            return new RecyclerView.ViewHolder(itemBinding.getRoot()) {
            };
        }
    }

    private void handleNormal(final SourceListSubBean slsBean,
                              HomeDiscoveryItemBinding binding,
                              final int position) {
        binding.tagTv.setText(slsBean.stype.stype_name);
        // The category name is set, but the label stays hidden on every card.
        binding.tagTv.setVisibility(View.GONE);
        binding.contentTv.setText(slsBean.content);
        binding.timeTv.setText("发布时间" + slsBean.create_time);
        // The grid's adapter, column count and click handler are rebuilt unless the grid's tag
        // already equals this row's sources_id.
        if (binding.nestGv.getTag() == null || !binding.nestGv.getTag().toString().equals(slsBean.sources_id)) {
            ImageAdapter adapter = new ImageAdapter(slsBean.images_path);
            // Counts of 1, 2 and 4 get two columns, so 4 images form a 2 x 2 block; 3, and 5 or
            // more, get three columns.
            if (slsBean.images_path.size() > 2 && slsBean.images_path.size() != 4) {
                binding.nestGv.setNumColumns(3);
            } else {
                binding.nestGv.setNumColumns(2);
            }
            binding.nestGv.setAdapter(adapter);
            binding.nestGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    Intent intent = new Intent(context.getBaseActivity(), ScanNetPicAct.class);
                    // The viewer receives the tapped index together with the card's full path
                    // list, so it can page through all of this card's images.
                    intent.putExtra("key_position", pos);
                    intent.putExtra("key_bean", slsBean.images_path);
                    context.getBaseActivity().startActivity(intent);
                }
            });
        }
        // With a share_num of 0 the label is shown without a count in parentheses.
        if (slsBean.share_num > 0) {
            binding.shareTv.setText("一键转发(" + slsBean.share_num + ")");
        } else {
            binding.shareTv.setText("一键转发");
        }
        binding.cltTv.setText("收藏(" + slsBean.like_num + ")");
        Drawable drawable;
        if (slsBean.is_collection == 0) {
            drawable = context.getBaseActivity().getResources().getDrawable(R.mipmap.clt_icon);
        } else {
            drawable = context.getBaseActivity().getResources().getDrawable(R.mipmap.clt_h_icon);
        }
        // setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
        // size, so the bounds are set here to 19 x 17 dp converted to pixels.
        drawable.setBounds(0, 0, Util.dip2px(19), Util.dip2px(17));
        binding.cltTv.setCompoundDrawables(null, drawable, null, null);
        binding.cltTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the data index, i.e. the adapter position minus the header, which is
                // the index changeCltState takes.
                presenter.dealClt("2", slsBean.sources_id, position, slsBean.is_collection);
            }
        });
        binding.downloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Util.isEmpty(slsBean.images_path)) {
                    downloadPic(slsBean.images_path);
                } else {
                    SToast.showToast("没有可下载的图片");
                }
            }
        });
        binding.copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copy(context.getBaseActivity(), slsBean.content);
            }
        });
        binding.shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no images a share tap does nothing, whereas a download tap shows a toast.
                if (!Util.isEmpty(slsBean.images_path)) {
                    sharePic(slsBean.images_path);
                }
            }
        });
    }

    /**
     * Index of the next image to fetch in a download run; 0 marks the start of a run, and it is
     * set back to 0 when a run finishes or fails.
     */
    int downloadIndex = 0;

    /**
     * Saves each path in pics in order: each successful load writes a file, advances downloadIndex
     * and calls this method again for the next path, so only one image loads at a time. For three
     * paths, images 0, 1 and 2 are saved, then the index reaches 3, equals the size, and the run
     * resets and ends. pics must not be empty, since the first call reads element 0.
     */
    private void downloadPic(final ArrayList<String> pics) {
        // Only the first call of a run opens the loading dialog; the chained calls keep it open
        // until the last image or a failure.
        if (downloadIndex == 0) {
            ViewUtils.showLoadingDialog(context.getBaseActivity(), true);
        }
        GlideUtil.loadPic(pics.get(downloadIndex), new GlideUtil.CallBack() {
            @Override
            public void onLoadingComplete(Bitmap bmp) {
                // The millisecond time plus the index keeps file names distinct within a run.
                File file = new File(FileUtils.getDir("download"),
                        System.currentTimeMillis() + "_" + downloadIndex + ".jpg");
                FileUtils.saveBmp(context.getBaseActivity(), bmp, file);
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
                downloadIndex = 0;
                ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                SToast.showToast("下载失败");
            }
        });
    }

    /**
     * Same run pattern as downloadIndex, used for sharing; picLocalList collects the files saved
     * in the current run and is replaced whenever a run starts at index 0.
     */
    int shareIndex = 0;
    private ArrayList<File> picLocalList;
    /**
     * Saves every image into the cache_data directory one at a time, as downloadPic does, then
     * opens the share sheet with two listeners. A single file is passed as a path and several as a
     * list of absolute paths, so for two images the bean gets both paths in their list order.
     */
    private void sharePic(final ArrayList<String> pics) {
        if (shareIndex == 0) {
            picLocalList = new ArrayList<>();
            ViewUtils.showLoadingDialog(context.getBaseActivity(), true);
        }
        GlideUtil.loadPic(pics.get(shareIndex), new GlideUtil.CallBack() {
            @Override
            public void onLoadingComplete(Bitmap bmp) {
                File file = new File(FileUtils.getDir("cache_data"),
                        System.currentTimeMillis() + "_" + shareIndex + ".jpg");
                FileUtils.saveBmp(context.getBaseActivity(), bmp, file);
                picLocalList.add(file);
                shareIndex++;
                if (shareIndex < pics.size()) {
                    sharePic(pics);
                } else {
                    shareIndex = 0;
                    ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                    ShareInfoBean bean = new ShareInfoBean();
                    if (picLocalList.size() == 1) {
                        bean.setPath(picLocalList.get(0).getAbsolutePath());
                    } else {
                        ArrayList<String> uri = new ArrayList<>();
                        for (int index = 0; index < picLocalList.size(); index++) {
                            uri.add(picLocalList.get(index).getAbsolutePath());
                        }
                        bean.setUri(uri);
                    }
                    new ShareBuilder(context.getBaseActivity())
                            .setShareInfo(bean)
                            .addListener(new FriendPicShareImpl())
                            .addListener(new CirclesPicShareImpl())
                            .show();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure the run stops and the dialog closes; the next tap starts a fresh file
                // list.
                shareIndex = 0;
                ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                SToast.showToast("分享失败");
            }
        });
    }

    /**
     * Selected category ids used as a set, with each id mapped to itself; created on the first tag
     * tap and kept across header rebinds so the selection survives them.
     */
    private HashMap<String, String> tags;

    /**
     * Builds the tag views only when headBeans has entries; with an empty list the flow layout is
     * left as it was.
     */
    private void handleHeader(HomeDiscoveryHeaderBinding headerBinding) {
        final TagFlowLayout flowLayout = headerBinding.flowLayout;
        if (!Util.isEmpty(headBeans)) {
            TagAdapter<SourceCateSubBean> adapter = new TagAdapter<SourceCateSubBean>(headBeans) {
                @Override
                public View getView(FlowLayout parent, int position, SourceCateSubBean sourceCateSubBean) {
                    TextView tv = (TextView) LayoutInflater.from(context.getBaseActivity()).inflate(
                            R.layout.tv, flowLayout, false);
                    tv.setTag(sourceCateSubBean.stype_id);
                    tv.setText(sourceCateSubBean.stype_name);
                    return tv;
                }
            };
            // A rebound header shows the tags already in the set as selected; -1 matches no tag
            // position.
            int[] selected = new int[headBeans.size()];
            for (int i = 0; i < selected.length; i++) {
                selected[i] = tags != null && tags.containsKey(headBeans.get(i).stype_id) ? i : -1;
            }
            adapter.setSelectedList(selected);
            flowLayout.setAdapter(adapter);
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (tags == null) {
                        tags = new HashMap<>();
                    }
                    // A tap toggles the tapped id in the set, and the same map instance is passed
                    // to the fragment after every change.
                    if (tags.containsKey(headBeans.get(position).stype_id)) {
                        tags.remove(headBeans.get(position).stype_id);
                    } else {
                        tags.put(headBeans.get(position).stype_id, headBeans.get(position).stype_id);
                    }
                    context.selectTag(tags);
                    return true;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER) {
            HomeDiscoveryHeaderBinding headerBinding = DataBindingUtil.bind(holder.itemView);
            handleHeader(headerBinding);
        } else {
            HomeDiscoveryItemBinding itemBinding = DataBindingUtil.bind(holder.itemView);
            // The data index is the adapter position minus one for the header.
            handleNormal(data.get(position - 1), itemBinding, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so a null or empty list still yields one item.
        return Util.isEmpty(data) ? 1 : data.size() + 1;
    }

    /**
     * list must be non-null. With header data present, the old rows are announced as removed from
     * position 1, then the new rows as inserted from position 1. Without header data the whole list
     * is redrawn.
     */
    public void refresh(ArrayList<SourceListSubBean> list) {
        if (!Util.isEmpty(headBeans)) {
            if (!Util.isEmpty(data)) {
                notifyItemRangeRemoved(1, data.size());
            }
            data = list;
            notifyItemRangeInserted(1, list.size());
        } else {
            data = list;
            notifyDataSetChanged();
        }
    }

    public void loadMore(ArrayList<SourceListSubBean> list) {
        // Read before the add, the current count is the adapter position of the first new row:
        // with 10 rows the count is 11, and the new rows are announced from position 11. data must
        // already have been set by refresh.
        int pos = getItemCount();
        data.addAll(list);
        notifyItemRangeInserted(pos, list.size());
    }

    public void setHeaderData(ArrayList<SourceCateSubBean> list) {
        headBeans = list;
        // Rebinds only the header row, which rebuilds the tag views from the new list.
        notifyItemChanged(0);
    }

    /**
     * position is a data index; is_collection flips between 0 and 1, like_num moves by one in the
     * same direction, and the card is redrawn at position + 1 because of the header.
     */
    public void changeCltState(int position) {
        if (data.get(position).is_collection == 0) {
            data.get(position).is_collection = 1;
            data.get(position).like_num += 1;
        } else {
            data.get(position).is_collection = 0;
            data.get(position).like_num -= 1;
        }
        notifyItemChanged(position + 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : NORMAL;
    }
}
