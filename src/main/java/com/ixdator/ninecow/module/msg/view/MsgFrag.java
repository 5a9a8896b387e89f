/*
 * Wires a pull-to-refresh RecyclerView to MessageAdapter and MsgPresenter. The fragment is both
 * the refresh listener and the presenter's callback, so every fetch, whether it succeeds or fails,
 * ends by stopping the refresh indicator.
 */
package com.ixdator.ninecow.module.msg.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixdator.ninecow.base.fragment.BaseFragment;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshBase;
import com.ixdator.ninecow.databinding.FragMsgBinding;
import com.ixdator.ninecow.module.msg.adapter.MessageAdapter;
import com.ixdator.ninecow.module.msg.bean.MsgBean;
import com.ixdator.ninecow.module.msg.iview.IMsgFrag;
import com.ixdator.ninecow.module.msg.presenter.MsgPresenter;

import java.util.ArrayList;

/**
 * Message tab. It fetches the messages in init and on each pull down, and shows them through
 * MessageAdapter.
 */
public class MsgFrag extends BaseFragment implements PullToRefreshBase.OnRefreshListener, IMsgFrag {
	private FragMsgBinding binding;
	private MessageAdapter adapter;
	private MsgPresenter presenter;

	@Override
	protected View getContentView() {
		// init uses binding, so this must run before init.
		binding = FragMsgBinding.inflate(inflater, null, false);
		return binding.getRoot();
	}

	@Override
	protected void init() {
		binding.recyclerView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		binding.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));
		binding.recyclerView.setOnRefreshListener(this);

		// The adapter is set before the first request, so loadMsg never finds it unset.
		adapter = new MessageAdapter(getBaseActivity());
		binding.recyclerView.setAdapter(adapter);
		// The fragment serves both as the request tag and as the result callback.
		presenter = new MsgPresenter(this, this);
		presenter.requestMsg();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		presenter.requestMsg();
	}

	@Override
	protected void findView() {

	}

	@Override
	public void loadMsg(ArrayList<MsgBean.MsgSubBean> data) {
		binding.recyclerView.onRefreshComplete();
		adapter.refresh(data);
	}

	@Override
	public void loadMsgFail() {
		// Rows from the last successful load stay on screen.
		binding.recyclerView.onRefreshComplete();
	}
}
