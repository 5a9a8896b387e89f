/*
 * Fetches one page of a goods item's comments for the goods information fragment. It uses the same
 * comment list endpoint as GoodsCommentFragPresenter, but with a page size of 20. The request is
 * tagged with the fragment. Success forwards the response's data to loadGoodsCommentSuccess;
 * failure runs the base handler's failure logic before loadGoodsCommentFail. No loading dialog is
 * shown.
 */
package com.ixdator.ninecow.module.goods.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.module.goods.bean.GoodsCommentBean;
import com.ixdator.ninecow.module.goods.iview.IGoodsInfoFrag;
import com.ixdator.ninecow.module.goods.view.GoodsInfoFrag;

/**
 * @Description 商品信息
 */
public class GoodsInfoFragPresenter {
    private GoodsInfoFrag context;
    private IGoodsInfoFrag iGoodsInfoFrag;

    public GoodsInfoFragPresenter(GoodsInfoFrag context, IGoodsInfoFrag iGoodsInfoFrag) {
        this.context = context;
        this.iGoodsInfoFrag = iGoodsInfoFrag;
    }

    public void requestGoodsCommentInfo(String goodsId, int page) {

        NetControllerV171.post("api/comment/lists")
                .tag(context)
                .param("goods_id", goodsId)
                .param("page", String.valueOf(page))
                .param("pagesize", String.valueOf(20))
                .enqueue(new GsonResponseHandler<BaseResponse<GoodsCommentBean>>() {

                    @Override
                    public void onSuccess(int code, BaseResponse<GoodsCommentBean> response) {
                        GoodsCommentBean data = response.getData();

                        iGoodsInfoFrag.loadGoodsCommentSuccess(data);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        iGoodsInfoFrag.loadGoodsCommentFail();
                    }
                });
    }

}
