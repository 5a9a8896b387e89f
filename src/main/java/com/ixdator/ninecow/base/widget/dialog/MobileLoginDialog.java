/*
 * Bottom-anchored dialog for logging in with a mobile number and a code sent by the server, bound
 * when constructed to the LoginActivity that hosts it. showDialog wires the views and shows the
 * window. The code button checks the number, starts a 60-second countdown run by handler messages
 * and sends the request; if the request fails, endCountDown resets the countdown. Login sends only
 * the number and code, with no agreement check. On success it either opens a web page carrying the
 * returned token when the referee id is 0, or records the login, posts LoginEvenet and closes both
 * the dialog and the activity.
 */
package com.ixdator.ninecow.base.widget.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.bean.LoginBean;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.module.profile.event.LoginEvenet;
import com.ixdator.ninecow.module.profile.view.LoginActivity;
import com.ixdator.ninecow.module.webview.WebUtil;

import org.greenrobot.eventbus.EventBus;

public class MobileLoginDialog extends Dialog {
	

	private LoginActivity loginActivity;
	private Window window = null;
	private TextView getCodeBtn;
	private EditText codeEt;
	private EditText mobileEt;
	private TextView loginBtn;
	/**
	 * Seconds shown on the code button, set back to COUNT_DOWN_CONSTANT whenever the countdown
	 * ends or is cancelled.
	 */
	private int count = COUNT_DOWN_CONSTANT;
	public MobileLoginDialog(LoginActivity context, int theme) {
		super(context, theme);
		// The activity serves as the request tag, the host for the loading dialog, the source of
		// string resources and the activity finished after a login.
		loginActivity = context;
	}

	public void showDialog() {
		setContentView(R.layout.dialog_mobile_login_item);
		getCodeBtn = findViewById(R.id.get_code_btn);
		codeEt = findViewById(R.id.verify_code_et);
		mobileEt = findViewById(R.id.mobile_et);
		loginBtn = findViewById(R.id.login_btn);
		getCodeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only emptiness and a length of exactly 11 are checked, so any 11-character input
				// passes.
				if(Util.isEmpty(mobileEt.getText().toString())){
					SToast.showToast(R.string.mobile);
					return;
				}else {
					if(mobileEt.getText().toString().length() != 11){
						SToast.showToast(R.string.mobile_number_err);
						return;
					}
				}
				// The countdown starts before the request, so the button is disabled at once; a
				// failed request re-enables it.
				codeEt.requestFocus();
				startCountDown();
				requestCode(mobileEt.getText().toString());
			}
		});
		
		loginBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Util.isEmpty(mobileEt.getText().toString())){
					SToast.showToast(R.string.mobile);
					return;
				}else {
					if(mobileEt.getText().toString().length() != 11){
						SToast.showToast(R.string.mobile_number_err);
						return;
					}
				}
				// After the number passes, the code must be non-empty; its content is not checked.
				if(Util.isEmpty(codeEt.getText().toString())){
					SToast.showToast(R.string.verify_code);
					return;
				}
				requestLogin(mobileEt.getText().toString(), codeEt.getText().toString());
				
			}
		});

		// The params are changed in place before show(), so the first layout already uses the
		// width from Util.getWidth() and a wrap-content height.
		LinearLayout rootLayout = findViewById(R.id.root_layout);
		LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
		llParams.width = Util.getWidth();
		llParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		windowDeploy();
		// 设置触摸对话框意外的地方取消对话框
		setCanceledOnTouchOutside(true);
		show();
	}

	private void requestLogin(final String mobile, String msgCode) {
		ViewUtils.showLoadingDialog(loginActivity, true);
		NetControllerV171.post("api/user/mobilelogin")
		.tag(loginActivity)
		.param("mobile",mobile)
		.param("yzm",msgCode)
		.enqueue(new GsonResponseHandler<BaseResponse<LoginBean>>() {

			@Override
			public void onSuccess(int statusCode, BaseResponse<LoginBean> response) {
				ViewUtils.dismissLoadingDialog(loginActivity);
				// An empty response or missing data leaves the dialog open with no message; only
				// the loading dialog is removed.
				if(Util.isEmpty(response) || Util.isEmpty(response.getData())){
					return;
				}
				// A referee id of 0 opens a web page instead. The token is added with & if the URL
				// already has a query, so "/bind?a=1" becomes "/bind?a=1&token=T" and "/bind"
				// becomes "/bind?token=T". Nothing is saved in this case.
				if(response.getData().getReferee_id()==0){
					String phoUrl=response.getData().getUrl();
                    if(phoUrl.contains("?")){
                        phoUrl+=("&token="+response.getData().getToken());
                    }else{
                        phoUrl+=("?token="+response.getData().getToken());
                    }
					loginActivity.startActivity(WebUtil.getWebIntent(loginActivity,"绑定邀请码", phoUrl));
					return;
				}
				// The server token is stored as the user ID before LoginEvenet(true) is posted and
				// the dialog and activity are closed.
				PreferenceUtils.setLoginStatus(true);
				PreferenceUtils.setUserID(response.getData().getToken());
				EventBus.getDefault().post(new LoginEvenet(true));
				dismiss();
				loginActivity.finish();
			}

			@Override
			public void onFailure() {
				super.onFailure();
				ViewUtils.dismissLoadingDialog(loginActivity);
			}
		});
	}
	
	/**
	 * Sends message 1, which resets count and the button and drops pending ticks, so the countdown
	 * stops at once.
	 */
	public void endCountDown(){
		handler.sendEmptyMessage(1);
	}

	private void requestCode(String mobile) {
		
		NetControllerV171.post("api/user/sendsms")
		.tag(loginActivity)
		.param("mobile", mobile)
		.enqueue(new GsonResponseHandler<BaseResponse>() {
			
			@Override
			public void onSuccess(int statusCode, BaseResponse response) {
				
			}
			@Override
			public void onFailure() {
				super.onFailure();
				endCountDown();
			}
		});
	}
	private static final int COUNT_DOWN_CONSTANT = 60;
	/**
	 * Bound to the looper of the thread that constructs the dialog. Message 0 is one tick: from
	 * 60, the first tick shows 59 and reschedules itself one second later. The 60th tick brings
	 * count to 0, resets it to 60 and re-enables the button. Message 1 is the cancel path.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
            if (msg.what == 0) {
                count--;
                if (count <= 0) {
                    count = COUNT_DOWN_CONSTANT;
                    getCodeBtn.setText(R.string.get_verify_code);
                    getCodeBtn.setEnabled(true);
                } else {
                    getCodeBtn.setEnabled(false);
                    getCodeBtn.setText(String.format(loginActivity.getResources().getString(R.string.get_verify_code_ing), count));
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }else if(msg.what == 1){
                count = COUNT_DOWN_CONSTANT;
                getCodeBtn.setText(R.string.get_verify_code);
                getCodeBtn.setEnabled(true);
                handler.removeMessages(0);

            }
		}
	};
	
	/**
	 * Disables the button and shows the current count at once; the first tick follows one
	 * second later.
	 */
	private void startCountDown() {
        getCodeBtn.setText(String.format(loginActivity.getResources().getString(R.string.get_verify_code_ing), count));
		getCodeBtn.setEnabled(false);
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * 设置属性
	 */
	public void windowDeploy() {
		window = getWindow(); // 得到对话框窗口
		window.setWindowAnimations(R.style.dialogBottom2TopAnim); // 设置窗口弹出动画
		window.setBackgroundDrawableResource(android.R.color.transparent); // 设置对话框背景为透明
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM; // 设置重力
		window.setAttributes(wl);
	}
}
