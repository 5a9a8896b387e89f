/*
 * Issues paged keyword searches of type 2 and collect/uncollect requests for SearchDiscoveryFrag,
 * and reports the results through ISearchDiscoveryFrag. The search shows no loading dialog, which
 * suits repeated page loads. A collect action shows one and closes it on success or failure. Only
 * success is reported back, with the list position the caller supplied, so the view can update
 * that row.
 */
package com.ixdator.ninecow.module.main.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.main.bean.SearchDiscoveryBean;
import com.ixdator.ninecow.module.main.iview.ISearchDiscoveryFrag;
import com.ixdator.ninecow.module.main.view.SearchDiscoveryFrag;

public class SearchDiscoveryPresenter {
    private SearchDiscoveryFrag context;
    private ISearchDiscoveryFrag iDiscoveryFrag;

    public SearchDiscoveryPresenter(SearchDiscoveryFrag context, ISearchDiscoveryFrag iDiscoveryFrag) {
        this.context = context;
        this.iDiscoveryFrag = iDiscoveryFrag;
    }

    public void requestSourceList(int page, String kw) {
        // A keyword that Util.isEmpty reports as empty is replaced with "", so the "k" parameter
        // always gets a string value.
        kw = Util.isEmpty(kw) ? "" : kw;
        NetControllerV171.post("api/page/search")
                .tag(context)
                .param("type", "2")
                .param("page", String.valueOf(page))
                .param("k", kw)
                .enqueue(new GsonResponseHandler<BaseResponse<SearchDiscoveryBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<SearchDiscoveryBean> response) {
                        iDiscoveryFrag.onLoadSourceListSuc(response.getData());
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        iDiscoveryFrag.onLoadSourceListFail();
                    }
                });
    }

    /**
     * action chooses the endpoint: 0 posts to the add endpoint, and any other value (1, -1 and so
     * on) posts to cancel. listPosition is not sent to the server; it is only handed back to the
     * view on success.
     */
    public void dealClt(String selectType, String obj_id, int listPosition, int action) {
        ViewUtils.showLoadingDialog(context.getBaseActivity(), true);
        NetControllerV171.post((action == 0) ? "api/Collection/add" : "api/Collection/cancel")
                .tag(context)
                .param("type", selectType)
                .param("obj_id", obj_id)
                .enqueue(new GsonResponseHandler<BaseResponse>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse response) {
                        ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                        // The view learns that the row at listPosition changed only after the
                        // server accepts the request.
                        iDiscoveryFrag.onDealClt(listPosition);
                    }

                    @Override
                    public void onFailure() {
                        // On failure the dialog closes but the view gets no callback, so it keeps
                        // its current collect state.
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                    }
                });
    }
}
