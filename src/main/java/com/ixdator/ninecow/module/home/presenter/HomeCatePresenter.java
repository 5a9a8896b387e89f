/*
 * Requests one page of a category's goods from api/goods/lists and reports the result to
 * IHomeCateFrag. HomeCateFrag builds this presenter with itself as both arguments, uses it as the
 * request tag, and calls requestGoodsList on the first load and on each pull.
 */
package com.ixdator.ninecow.module.home.presenter;

import android.util.Log;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.module.goods.bean.GoodsRecommandBean;
import com.ixdator.ninecow.module.home.iview.IHomeCateFrag;
import com.ixdator.ninecow.module.home.view.HomeCateFrag;

public class HomeCatePresenter {

    HomeCateFrag   context;
    IHomeCateFrag iHomeCateFrag;

    public HomeCatePresenter(HomeCateFrag context, IHomeCateFrag iHomeCateFrag) {
        this.context = context;
        this.iHomeCateFrag = iHomeCateFrag;
    }

    /**
     * page is sent exactly as the caller formats it. The page size is fixed at 10 and the search
     * term is empty, so only category_id and page vary between calls.
     */
    public void requestGoodsList(String category_id, String page) {
        NetControllerV171.post("api/goods/lists")
                .tag(context)
                .param("category_id", category_id)
                .param("page", page)
                .param("search", "")
                .param("pagesize", "10")
                .enqueue(new GsonResponseHandler<BaseResponse<GoodsRecommandBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<GoodsRecommandBean> response) {
                        GoodsRecommandBean data = response.getData();
                        Log.e("requestGoodsList111", ".." + data.toString());
                        // The view decides from its own isRefresh flag whether this page replaces
                        // or extends the list.
                        iHomeCateFrag.loadGoodsListSuccess(data);
                    }

                    @Override
                    public void onFailure() {
                        // The base handler's failure step runs first; then the view stops its
                        // spinner and, after a pull-up, rolls back its page counter.
                        super.onFailure();
                        iHomeCateFrag.loadGoodsListFail();
                    }
                });
    }

}
