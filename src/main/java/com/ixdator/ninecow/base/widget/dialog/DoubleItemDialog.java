/*
 * Shows a centered two-button dialog and reports a tap on either button to one listener supplied
 * by the caller, passing the tapped button's view so the caller can tell top from bottom.
 * setOnClickListener must be called before either button is tapped, because each tap calls the
 * stored listener without a null check. Both showDialog variants build the same layout and wiring;
 * the one taking a string also fills in the title.
 */
package com.ixdator.ninecow.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdator.ninecow.R;

public class DoubleItemDialog extends Dialog {


    private Window                window = null;

    private TextView              titleTv;
    private TextView              topBtn;
    private TextView              bottomBtn;
    private View.OnClickListener  onClickListener;

    public DoubleItemDialog(Context context, int theme) {
        super(context, theme);
    }


    public void setOnClickListener(View.OnClickListener listener){
        onClickListener = listener;
    }

    /**
     * Leaves the title text as the layout defines it.
     */
    public void showDialog() {
        setContentView(R.layout.dialog_double_item);
        titleTv = findViewById(R.id.dialog_double_item_titleTv);
        topBtn = findViewById(R.id.dialog_double_item_top_btn);
        topBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tapped button is passed on rather than the inner listener's argument; the
                // two refer to the same view.
                onClickListener.onClick(topBtn);
            }
        });

        bottomBtn = findViewById(R.id.dialog_double_item_bottom_btn);
        bottomBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListener.onClick(bottomBtn);

            }
        });


        // Window setup comes after setContentView and before show, so the animation, transparent
        // background and center gravity apply from the first appearance.
        windowDeploy();
        // 设置触摸对话框意外的地方取消对话框
        setCanceledOnTouchOutside(true);
        show();
    }

    public void showDialog(String title) {
        setContentView(R.layout.dialog_double_item);
        titleTv = findViewById(R.id.dialog_double_item_titleTv);
        topBtn = findViewById(R.id.dialog_double_item_top_btn);
        // Setting a null title clears the text.
        titleTv.setText(title);
        topBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListener.onClick(topBtn);
            }
        });

        bottomBtn = findViewById(R.id.dialog_double_item_bottom_btn);
        bottomBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListener.onClick(bottomBtn);

            }
        });

        windowDeploy();
        // 设置触摸对话框意外的地方取消对话框
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * 设置属性
     */
    public void windowDeploy() {
        window = getWindow(); // 得到对话框窗口
        window.setWindowAnimations(R.style.dialogAccusationWindowAnim); // 设置窗口弹出动画
        window.setBackgroundDrawableResource(android.R.color.transparent); // 设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.gravity = Gravity.CENTER; // 设置重力

        window.setAttributes(wl);
    }
}
