/*
 * Fetches one page of a goods item's comments from the comment list endpoint and forwards the
 * result to the view callback. The request is tagged with the owning fragment and sends a fixed
 * page size of 50. On success the response's data object goes unchanged to
 * loadGoodsCommentSuccess; on failure the base handler's failure logic runs before
 * loadGoodsCommentFail. No loading dialog is involved.
 */
package com.ixdator.ninecow.module.goods.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.module.goods.bean.GoodsCommentBean;
import com.ixdator.ninecow.module.goods.iview.IGoodsCommentFrag;
import com.ixdator.ninecow.module.goods.view.GoodsCommentFrag;

/**
 * @Description 获取商品评论
 */
public class GoodsCommentFragPresenter {
    private GoodsCommentFrag context;
    private IGoodsCommentFrag iGoodsCommentFrag;

    public GoodsCommentFragPresenter(GoodsCommentFrag context, IGoodsCommentFrag iGoodsCommentFrag) {
        this.context = context;
        this.iGoodsCommentFrag = iGoodsCommentFrag;
    }

    public void requestGoodsCommentInfo(String goodsId, int page) {

        // The page number is sent as text, so page 2 becomes "2"; the caller decides which page to
        // request.
        NetControllerV171.post("api/comment/lists")
                .tag(context)
                .param("goods_id", goodsId)
                .param("page", String.valueOf(page))
                .param("pagesize", String.valueOf(50))
                .enqueue(new GsonResponseHandler<BaseResponse<GoodsCommentBean>>() {

                    @Override
                    public void onSuccess(int code, BaseResponse<GoodsCommentBean> response) {
                        GoodsCommentBean data = response.getData();

                        iGoodsCommentFrag.loadGoodsCommentSuccess(data);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();

                        iGoodsCommentFrag.loadGoodsCommentFail();
                    }
                });
    }

}
