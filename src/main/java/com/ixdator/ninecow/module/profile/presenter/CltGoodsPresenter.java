/*
 * Fetches one page of the collected-goods list and hands either the result or the failure to the
 * view interface, with the fragment as the request tag.
 */
package com.ixdator.ninecow.module.profile.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.module.main.bean.SearchGoodsBean;
import com.ixdator.ninecow.module.profile.iview.ICltGoodsFrag;
import com.ixdator.ninecow.module.profile.view.CltGoodsFrag;

/**
 * 收藏列表p
 */
public class CltGoodsPresenter {
    /**
     * CltGoodsFrag passes itself as both arguments, so this is the same object as iCltGoodsFrag.
     */
    private CltGoodsFrag context;
    private ICltGoodsFrag iCltGoodsFrag;

    public CltGoodsPresenter(CltGoodsFrag context, ICltGoodsFrag iCltGoodsFrag) {
        this.context = context;
        this.iCltGoodsFrag = iCltGoodsFrag;
    }

    //请求商品收藏列表
    public void requestSourceList(int pageIndex) {
        // Type 1 selects goods collections, and pages hold 20 items, whereas the materials request
        // sends no page size.
        NetControllerV171.post("api/Collection/lists").tag(context)
                .param("type", "1")
                .param("page", String.valueOf(pageIndex))
                .param("pagesize", String.valueOf(20))
                .enqueue(new GsonResponseHandler<BaseResponse<SearchGoodsBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<SearchGoodsBean> response) {
                        iCltGoodsFrag.onLoadSourceListSuc(response.getData());
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        // The failure is forwarded so the fragment can stop its refresh indicator.
                        iCltGoodsFrag.onLoadSourceListFail();
                    }
                });
    }
}
