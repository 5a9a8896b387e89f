/*
 * Issues paged goods searches and reports each page through ISearchGoodsFrag. It sends type "1"
 * with a fixed page size of 20 to the same search endpoint that SearchDiscoveryPresenter uses. No
 * loading dialog is shown, so repeated page loads do not block the screen.
 */
package com.ixdator.ninecow.module.main.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.module.main.bean.SearchGoodsBean;
import com.ixdator.ninecow.module.main.iview.ISearchGoodsFrag;
import com.ixdator.ninecow.module.main.view.SearchGoodsFrag;

public class SearchGoodsPresenter {

    private SearchGoodsFrag context;
    private ISearchGoodsFrag iSearchGoodsFrag;

    public SearchGoodsPresenter(SearchGoodsFrag context, ISearchGoodsFrag iSearchGoodsFrag) {
        this.context = context;
        this.iSearchGoodsFrag = iSearchGoodsFrag;
    }

    public void requestSourceList(int page, String kw) {
        // An empty keyword becomes "", so the request is still sent and the server receives an
        // empty search term.
        kw = Util.isEmpty(kw) ? "" : kw;
        NetControllerV171.post("api/page/search")
                .tag(context)
                .param("type", "1")
                .param("page", String.valueOf(page))
                .param("pagesize", String.valueOf(20))
                .param("k", kw)
                .enqueue(new GsonResponseHandler<BaseResponse<SearchGoodsBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<SearchGoodsBean> response) {
                        iSearchGoodsFrag.onLoadSourceListSuc(response.getData());
                    }

                    @Override
                    public void onFailure() {
                        // super.onFailure runs the base handler before the view is told.
                        super.onFailure();
                        iSearchGoodsFrag.onLoadSourceListFail();
                    }
                });
    }
}
