/*
 * Sends the discovery screen's network requests and passes each result to the view callbacks. Each
 * request is tagged with the fragment, posted through NetControllerV171 and parsed by a
 * GsonResponseHandler. On success the response data goes to the matching IDiscoveryFrag method. On
 * failure the handler's default failure step runs before the view is told. The fragment also
 * supplies, through getBaseActivity, the activity that hosts the loading dialog dealClt shows and
 * dismisses.
 */
package com.ixdator.ninecow.module.discovery.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.net.okhttp.PostBuilder;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.discovery.bean.SourceCateInfoBean;
import com.ixdator.ninecow.module.discovery.bean.SourceListInfoBean;
import com.ixdator.ninecow.module.discovery.iview.IDiscoveryFrag;
import com.ixdator.ninecow.module.discovery.view.DiscoveryFrag;

public class DiscoveryPresenter {
    /**
     * The fragment serves as the request tag and as the dialog host. iDiscoveryFrag receives the
     * results and may be the same object.
     */
    private DiscoveryFrag context;
    private IDiscoveryFrag iDiscoveryFrag;

    public DiscoveryPresenter(DiscoveryFrag context, IDiscoveryFrag iDiscoveryFrag) {
        this.context = context;
        this.iDiscoveryFrag = iDiscoveryFrag;
    }

    public void requestSourceCate() {
        NetControllerV171.post("api/sources/apiListStype")
                .tag(context)
                .enqueue(new GsonResponseHandler<BaseResponse<SourceCateInfoBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<SourceCateInfoBean> response) {
                        iDiscoveryFrag.onLoadSourceCateSuc(response.getData());
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        iDiscoveryFrag.onLoadSourceCateFail();
                    }
                });
    }

    /**
     * state 0 posts to the add endpoint and any other value to the cancel endpoint, both with type
     * and obj_id. The dialog is dismissed on success and on failure, but only success calls
     * onDealClt. So position must still point to the same row when the reply arrives.
     */
    public void dealClt(String type, String obj_id, final int position, int state) {
        ViewUtils.showLoadingDialog(context.getBaseActivity(), true);
        NetControllerV171.post(0 == state ? "api/Collection/add" : "api/Collection/cancel")
                .tag(context)
                .param("type", type)
                .param("obj_id", obj_id)
                .enqueue(new GsonResponseHandler<BaseResponse>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse response) {
                        ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                        iDiscoveryFrag.onDealClt(position);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                    }
                });
    }

    /**
     * pageIndex is sent as the page parameter. stype_id is added only when Util.isEmpty reports
     * stypeId as non-empty; otherwise the request carries just the page.
     */
    public void requestSourceList(final int pageIndex, String stypeId) {
        PostBuilder postBuilder = NetControllerV171.post("api/sources/apiLists")
                .tag(context)
                .param("page", String.valueOf(pageIndex));
        if (!Util.isEmpty(stypeId)) {
            postBuilder.param("stype_id", stypeId);
        }
        postBuilder.enqueue(new GsonResponseHandler<BaseResponse<SourceListInfoBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<SourceListInfoBean> response) {
                iDiscoveryFrag.onLoadSourceListSuc(response.getData());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                iDiscoveryFrag.onLoadSourceListFail();
            }
        });
    }
}
