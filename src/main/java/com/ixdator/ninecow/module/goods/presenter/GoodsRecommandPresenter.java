/*
 * Loads the recommended goods for one goods id and passes them to the recommendation fragment's
 * callback. The request always asks for page 1 with a page size of 1000, so the whole list is
 * requested in a single call and no paging state is kept. Success logs the data at error level and
 * forwards it to loadGoodsRecommandSuccess. Failure runs the base failure logic and then
 * loadGoodsRecommandFail.
 */
package com.ixdator.ninecow.module.goods.presenter;

import android.util.Log;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.module.goods.bean.GoodsRecommandBean;
import com.ixdator.ninecow.module.goods.iview.IGoodsRecommandFrag;
import com.ixdator.ninecow.module.goods.view.GoodsRecommandFrag;

/**
 * @Description 获取商品推荐
 */
public class GoodsRecommandPresenter {
    GoodsRecommandFrag context;
    IGoodsRecommandFrag iGoodsRecommandFrag;

    public GoodsRecommandPresenter(GoodsRecommandFrag context, IGoodsRecommandFrag iGoodsRecommandFrag) {
        this.context = context;
        this.iGoodsRecommandFrag = iGoodsRecommandFrag;
    }

    public void requestGoodsInfo(String goodsId) {

        NetControllerV171.post("api/goods/recommends")
                .tag(context)
                .param("goods_id", goodsId)
                .param("page", "1")
                .param("pagesize", "1000")
                .enqueue(new GsonResponseHandler<BaseResponse<GoodsRecommandBean>>() {

                    @Override
                    public void onSuccess(int code, BaseResponse<GoodsRecommandBean> response) {
                        GoodsRecommandBean data = response.getData();
                        // Calls toString on the whole data object for the log before handing it to
                        // the view.
                        Log.e("requestGoodsInfo bean ", "..." +data.toString());

                        iGoodsRecommandFrag.loadGoodsRecommandSuccess(data);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        iGoodsRecommandFrag.loadGoodsRecommandFail();
                    }
                });
    }

}
