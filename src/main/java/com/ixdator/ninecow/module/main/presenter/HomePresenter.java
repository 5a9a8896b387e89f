/*
 * Loads the home tag list for HomeFrag. It shows a loading dialog and posts the request. In both
 * outcomes it closes the dialog before calling IHomeFrag, so the view never handles a result while
 * the dialog is still showing.
 */
package com.ixdator.ninecow.module.main.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.main.bean.HomeTagBean;
import com.ixdator.ninecow.module.main.iview.IHomeFrag;
import com.ixdator.ninecow.module.main.view.HomeFrag;

public class HomePresenter {

    /**
     * The concrete fragment, needed for its activity (the dialog's host) and as the request tag.
     */
    private HomeFrag homeFrag;

    /**
     * The callback target; HomeFrag passes itself as both arguments.
     */
    private IHomeFrag iHomeFrag;

    public HomePresenter(HomeFrag homeFrag, IHomeFrag iHomeFrag) {
        this.homeFrag = homeFrag;
        this.iHomeFrag = iHomeFrag;
    }

    public void requestServer() {
        ViewUtils.showLoadingDialog(homeFrag.getBaseActivity(), true);
        NetControllerV171.post("api/category/index")
                .tag(homeFrag)
                .enqueue(new GsonResponseHandler<BaseResponse<HomeTagBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseResponse<HomeTagBean> response) {
                        ViewUtils.dismissLoadingDialog(homeFrag.getBaseActivity());
                        // The data is passed on as it arrives; the view reads it as a HomeTagBean.
                        iHomeFrag.onLoadTagSuc(response.getData());
                    }

                    @Override
                    public void onFailure() {
                        // super runs first so the base handler's failure behaviour still happens;
                        // after it, the dialog is dismissed and the view is told.
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(homeFrag.getBaseActivity());
                        iHomeFrag.onLoadTagFail();
                    }
                });
    }

}
