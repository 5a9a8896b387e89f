/*
 * Fetches the home index data from api/page/index and passes it to IHomeIndexFrag. HomeIndexFrag
 * shows a loading dialog before its first call. Both outcomes dismiss that dialog through the
 * fragment's activity before notifying the view, so the dialog closes whether the request succeeds
 * or fails.
 */
package com.ixdator.ninecow.module.home.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.home.bean.HomeIndexBean;
import com.ixdator.ninecow.module.home.iview.IHomeIndexFrag;
import com.ixdator.ninecow.module.home.view.HomeIndexFrag;

public class HomeIndexPresenter {

    private HomeIndexFrag   context;
    private IHomeIndexFrag iHomeIndexFrag;

    public HomeIndexPresenter(HomeIndexFrag context, IHomeIndexFrag iHomeIndexFrag) {
        this.context = context;
        this.iHomeIndexFrag = iHomeIndexFrag;
    }


    public void requestServer() {
        // The fragment serves as the request tag, and the request carries no parameters.
        NetControllerV171
                .post("api/page/index")
                .tag(context)
                .enqueue(new GsonResponseHandler<BaseResponse<HomeIndexBean>>() {

                    @Override
                    public void onSuccess(int statusCode, BaseResponse<HomeIndexBean> response) {
                        // Dismissal also runs after a pull-to-refresh, even though no dialog was
                        // shown for it.
                        ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                        iHomeIndexFrag.onLoadHomeIndexData(response.getData());
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        ViewUtils.dismissLoadingDialog(context.getBaseActivity());
                        iHomeIndexFrag.onLoadHomeIndexDataFail();
                    }
                });
    }
}
