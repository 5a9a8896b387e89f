/*
 * Sends the network requests for the collected-materials screen and reports each outcome to the
 * view interface. requestSourceList fetches one page of materials collections, and dealClt adds or
 * removes a single collection while a loading dialog is shown. Both requests are tagged with the
 * fragment, which also supplies the activity that hosts the dialog.
 */
package com.ixdator.ninecow.module.profile.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.main.bean.SearchDiscoveryBean;
import com.ixdator.ninecow.module.profile.iview.ICltDiscoveryFrag;
import com.ixdator.ninecow.module.profile.view.CltDiscoveryFrag;

/**
 * 素材收藏列表p
 */
public class CltDiscoveryPresenter {
    private CltDiscoveryFrag context;
    private ICltDiscoveryFrag iDiscoveryFrag;

    public CltDiscoveryPresenter(CltDiscoveryFrag context, ICltDiscoveryFrag iDiscoveryFrag) {
        this.context = context;
        this.iDiscoveryFrag = iDiscoveryFrag;
    }

    //请求素材收藏列表
    public void requestSourceList(int pageIndex) {
        // Type 2 selects materials collections, and the page number comes from the fragment, which
        // starts counting at 1.
        NetControllerV171.post("api/Collection/lists").tag(context)
                .param("type", "2")
                .param("page", String.valueOf(pageIndex))
                .enqueue(new GsonResponseHandler<BaseResponse<SearchDiscoveryBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<SearchDiscoveryBean> response) {
                        iDiscoveryFrag.onLoadSourceListSuc(response.getData());
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        // The failure is forwarded so the view can end its refresh state; the view
                        // decides what happens to its page counter.
                        iDiscoveryFrag.onLoadSourceListFail();
                    }
                });
    }

    //action为0时添加收藏，否则取消收藏
    public void dealClt(String type, String itemId, final int position, int action) {
        // The dialog is dismissed in both onSuccess and onFailure, so it closes on either outcome.
        ViewUtils.showLoadingDialog(context.getBaseActivity(), true);
        // Example: action 0 posts to add, while action 1 or any other value posts to cancel.
        NetControllerV171.post(action == 0 ? "api/Collection/add" : "api/Collection/cancel")
                .tag(context)
                .param("type", type)
                .param("obj_id", itemId)
                .enqueue(new GsonResponseHandler<BaseResponse>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse response) {
                        ViewUtils.dismissLoadingDialog(context.getBaseActivity());

                        // Only a successful change is reported, carrying the position that was
                        // passed in.
                        iDiscoveryFrag.onDealClt(position);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                    }
                });
    }
}
