/*
 * Collects a six-character payment password in a modal dialog, one character per box, and can show
 * a warning row that links to a web page. showDialog builds the whole view on each call: it
 * inflates the layout, wires focus movement between the boxes, fills the warning row by warn type,
 * attaches the OK listener and shows the window. Call setOnClickListener before showDialog,
 * because the listener is read only there. Call getPwd only after showDialog, which creates the
 * box array.
 */
package com.ixdator.ninecow.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SToast;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.widget.TEditText;
import com.ixdator.ninecow.base.widget.TInputConnection;
import com.ixdator.ninecow.module.webview.WebViewAct;

public class PayPwdDialog extends Dialog {
    private Window window = null;

    private TEditText[] pwdEts;
    private TextView okBtn;
    private TextView cancelBtn;
    /**
     * Handed to the OK button inside showDialog, so setting it after that call does not change the
     * dialog already on screen.
     */
    private View.OnClickListener onClickListener;

    private TableRow warnRow;
    private TextView warnTitleTv;
    private TextView warnActionTv;

    /**
     * Kept in a field so the warning-link click handlers read the order id from the latest
     * showDialog call.
     */
    private String orderId;

    /**
     * Box ids in entry order. The array length fixes the password length and the index at which
     * forward focus stops.
     */
    private int[] resIds = new int[]{
            R.id.pwd_et1,
            R.id.pwd_et2,
            R.id.pwd_et3,
            R.id.pwd_et4,
            R.id.pwd_et5,
            R.id.pwd_et6,
    };

    public PayPwdDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnClickListener(View.OnClickListener listener){
        onClickListener=listener;
    }

    /**
     * Joins the boxes in order. The first empty box triggers a toast and an empty return, so five
     * filled boxes and one blank give an empty string rather than five characters. Callers should
     * treat an empty result as incomplete entry.
     */
    public String getPwd(){
        StringBuffer buf = new StringBuffer();
        for (EditText editText : pwdEts){
            if (Util.isEmpty(editText.getText().toString())){
                SToast.showToast("请输入密码");
                return "";
            }else {
                buf.append(editText.getText().toString());
            }
        }
        return buf.toString();
    }

     /**
     * @param warnType 警告类型：1 未设置支付密码，2 密码错误，其他不显示警告
     */
    public void showDialog(String orderId,final int warnType) {
        this.orderId=orderId;
        // Each call re-inflates the layout, so the views and listeners from an earlier call are
        // replaced rather than added to.
        setContentView(R.layout.dialog_pay_pwd);

        warnTitleTv=findViewById(R.id.dialog_pay_pwd_warn_title_tv);
        warnActionTv=findViewById(R.id.dialog_pay_pwd_warn_action_tv);
        warnRow=findViewById(R.id.dialog_pay_warn_row);

        pwdEts = new TEditText[resIds.length];
        for (int index = 0; index < resIds.length; index++) {
            pwdEts[index] = findViewById(resIds[index]);
            final int pos = index;
            pwdEts[index].setBackSpaceLisetener(new TInputConnection.BackspaceListener() {
                @Override
                public boolean onBackspace() {
                    // Backspace on an empty box after the first clears the previous box and
                    // focuses it, so repeated presses walk back one box at a time.
                    if (pwdEts[pos].getText().length() == 0 && pos > 0) {
                        pwdEts[pos - 1].setText("");
                        pwdEts[pos - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            pwdEts[index].addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any text arriving in a box moves focus forward, or hides the keyboard when
                    // it arrives in the last box (index 5). A deletion leaves length 0, so focus
                    // stays put.
                    if (s != null && s.length() >= 1) {
                        if (pos + 1 < resIds.length) {
                            pwdEts[pos + 1].requestFocus();
                        } else {
                            hideInput();
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Empty text fails the length check in the watcher just attached, so clearing here
            // causes no focus jump during setup.
            pwdEts[index].setText("");
        }
        // Posted so that focus and the keyboard request run after show() at the end of this method
        // has put the window on screen.
        pwdEts[0].post(new Runnable() {
            @Override
            public void run() {
                pwdEts[0].requestFocus();
                showInput(pwdEts[0]);
            }
        });

        cancelBtn=findViewById(R.id.dialog_pay_pwd_cancel_btn);
        okBtn=findViewById(R.id.dialog_pay_pwd_ok_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Warn type 1 links to the page for setting a password and type 2 to the page for
        // recovering one. Each handler opens WebViewAct with a page address and a title, then
        // dismisses this dialog.
        if(warnType==1){
            warnRow.setVisibility(View.VISIBLE);
            warnTitleTv.setText("没有设置支付密码？");
            warnActionTv.setText("去设置");
            warnActionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), WebViewAct.class);
                    // The address carries the stored user ID and this dialog's order id as query
                    // values.
                    intent.putExtra("key_url",
                            String.format("https://app.shop.example/html/index.html#/account/passWord?frompay=1&token=%s&orderId=%s",
                                    PreferenceUtils.getUserID(),
                                    PayPwdDialog.this.orderId)
                    );
                    intent.putExtra("key_title","设置支付密码");
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
        }else if(warnType==2){
            warnRow.setVisibility(View.VISIBLE);
            warnTitleTv.setText("密码错误请重新输入，");
            warnActionTv.setText("忘记密码？");
            warnActionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), WebViewAct.class);
                    intent.putExtra("key_url",
                            String.format("https://app.shop.example/html/index.html#/account/findPassWord?frompay=1&token=%s&orderId=%s",
                                    PreferenceUtils.getUserID(),
                                    PayPwdDialog.this.orderId)
                    );
                    intent.putExtra("key_title","找回支付密码");
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
        }else {
            // INVISIBLE rather than GONE keeps the row's space, so the dialog is the same size
            // with or without a warning.
            warnRow.setVisibility(View.INVISIBLE);
        }

        okBtn.setOnClickListener(onClickListener);

        windowDeploy();

        // Neither back nor an outside touch closes the dialog. It closes through the cancel
        // button, a warning link, or code that calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
    }

    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏输入法
     */
    protected void hideInput() {
        InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's views exist, and in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 设置窗口显示
    public void windowDeploy() {
        window = getWindow(); // 得到对话框

        // The transparent background shows the layout's own shape instead of the default dialog
        // frame, and CENTER gravity places the dialog mid-screen.
        window.setWindowAnimations(R.style.dialogAccusationWindowAnim); // 设置窗口弹出动画
        // 设置对话框背景为透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

    }
}
