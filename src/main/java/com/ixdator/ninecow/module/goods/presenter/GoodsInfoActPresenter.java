/*
 * Runs the network actions of the goods information screen: loading the goods detail, adding the
 * item through the shop goods endpoint, adding it to the cart, and adding or cancelling it as a
 * collection entry. Each method shows a loading dialog on the activity, posts one request tagged
 * with that activity, and reports back through the IGoodsInfoAct callback. The calls are
 * asynchronous and independent of each other. In every failure handler the base failure logic runs
 * before this class's own handling.
 */
package com.ixdator.ninecow.module.goods.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.goods.bean.CartBean;
import com.ixdator.ninecow.module.goods.bean.GoodsInfoBean;
import com.ixdator.ninecow.module.goods.iview.IGoodsInfoAct;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;

/**
 * @Description 商品信息
 */
public class GoodsInfoActPresenter {
    private GoodsInfoAct context;
    private IGoodsInfoAct iGoodsInfoAct;

    public GoodsInfoActPresenter(GoodsInfoAct context, IGoodsInfoAct iGoodsInfoAct) {
        this.context = context;
        this.iGoodsInfoAct = iGoodsInfoAct;
    }

    /**
     * The failure branch dismisses the loading dialog before calling loadGoodsInfoFail. The
     * success branch only forwards the parsed GoodsInfoBean to loadGoodsInfoSuccess.
     */
    public void requestGoodsInfo(String goodsId) {

        ViewUtils.showLoadingDialog(context,true);
        NetControllerV171.post("api/goods/detail")
                .tag(context)
                .param("goods_id", goodsId)
                .enqueue(new GsonResponseHandler<BaseResponse<GoodsInfoBean>>() {

                    @Override
                    public void onSuccess(int code, BaseResponse<GoodsInfoBean> response) {
                        GoodsInfoBean data = response.getData();

                        iGoodsInfoAct.loadGoodsInfoSuccess(data);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                        iGoodsInfoAct.loadGoodsInfoFail();
                    }
                });
    }

    /**
     * Posts the goods id to the shop goods add endpoint. On success the toast shows the server's
     * own message, not fixed text, and then joinNiuoSuc is called. On failure joinNiuoFail is
     * called. The dialog is dismissed in both cases.
     */
    public void handleNiuo(String goodsId) {

        ViewUtils.showLoadingDialog(context,true);
        NetControllerV171.post("api/shop_goods/add")
                .tag(context)
                .param("goods_id", goodsId)
                .enqueue(new GsonResponseHandler<BaseResponse>() {

                    @Override
                    public void onSuccess(int code, BaseResponse response) {
                        ViewUtils.dismissLoadingDialog(context);
                        SToast.showToast(response.getMsg());

                        iGoodsInfoAct.joinNiuoSuc();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                        iGoodsInfoAct.joinNiuoFail();
                    }
                });
    }

    /**
     * All three values arrive as strings and are sent as given, so the caller passes a quantity of
     * 3 as "3". Success shows a fixed toast and calls addCartSuc without reading the CartBean in
     * the response. Failure only dismisses the dialog and makes no view callback.
     */
    public void addCart(String goodsId,String goodsSkuId,String goodsNum) {

        ViewUtils.showLoadingDialog(context,true);
        NetControllerV171.post("api/cart/add")
                .tag(context)
                .param("goods_id", goodsId)
                .param("goods_sku_id", goodsSkuId)
                .param("goods_num", goodsNum)
                .enqueue(new GsonResponseHandler<BaseResponse<CartBean>>() {

                    @Override
                    public void onSuccess(int code, BaseResponse<CartBean> response) {
                        ViewUtils.dismissLoadingDialog(context);
                        SToast.showToast("添加成功");

                        iGoodsInfoAct.addCartSuc();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                    }
                });
    }

    public void addClt(String goodsId) {

        ViewUtils.showLoadingDialog(context,true);
        // obj_id carries the goods id, and type is the same "1" that cancelClt sends, so both
        // calls address the same kind of collection entry.
        NetControllerV171.post("api/collection/add")
                .tag(context)
                .param("obj_id", goodsId)
                .param("type", "1")
                .enqueue(new GsonResponseHandler<BaseResponse>() {

                    @Override
                    public void onSuccess(int code, BaseResponse response) {
                        ViewUtils.dismissLoadingDialog(context);
                        SToast.showToast("收藏成功");

                        iGoodsInfoAct.addCltSuc();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                    }
                });
    }

    /**
     * Mirrors addClt against the cancel endpoint: success shows a toast and calls cancelCltSuc,
     * and failure only dismisses the dialog.
     */
    public void cancelClt(String goodsId) {

        ViewUtils.showLoadingDialog(context,true);
        NetControllerV171.post("api/collection/cancel")
                .tag(context)
                .param("obj_id", goodsId)
                .param("type", "1")
                .enqueue(new GsonResponseHandler<BaseResponse>() {

                    @Override
                    public void onSuccess(int code, BaseResponse response) {
                        ViewUtils.dismissLoadingDialog(context);
                        SToast.showToast("取消收藏成功");

                        iGoodsInfoAct.cancelCltSuc();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context);
                    }
                });
    }

}
