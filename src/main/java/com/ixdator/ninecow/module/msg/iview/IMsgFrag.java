package com.ixdator.ninecow.module.msg.iview;

import com.ixdator.ninecow.module.msg.bean.MsgBean;

import java.util.ArrayList;

/**
 * Callback the presenter uses to hand fetched message rows, or a failed fetch, to the screen.
 */
public interface IMsgFrag {
	void loadMsg(ArrayList<MsgBean.MsgSubBean> data);

	void loadMsgFail();
}
