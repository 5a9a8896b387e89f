/*
 * Fetches the message list with a POST request and reports to the IMsgFrag callback: loadMsg with
 * the list on success, loadMsgFail on failure.
 */
package com.ixdator.ninecow.module.msg.presenter;

import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.module.msg.bean.MsgBean;
import com.ixdator.ninecow.module.msg.iview.IMsgFrag;
import com.ixdator.ninecow.module.msg.view.MsgFrag;

public class MsgPresenter {
	/**
	 * Used only as the request tag.
	 */
	private MsgFrag context;
	private IMsgFrag iMsgFrag;

	public MsgPresenter(MsgFrag context, IMsgFrag iMsgFrag) {
		this.context = context;
		this.iMsgFrag = iMsgFrag;
	}

	public void requestMsg() {

		NetControllerV171.post("api/msgs/index").tag(context).enqueue(new GsonResponseHandler<BaseResponse<MsgBean>>() {
			@Override
			public void onSuccess(int statusCode, BaseResponse<MsgBean> response) {
				MsgBean data = response.getData();
				// The list is passed on as received, and the adapter's empty check decides how
				// many rows appear.
				iMsgFrag.loadMsg(data.list);
			}

			// The view is told so that a pull down in progress ends.
			@Override
			public void onFailure() {
				super.onFailure();
				iMsgFrag.loadMsgFail();
			}
		});
	}
}
