/*
 * Configurable alert dialog with a message, an optional title, and one, two or three action
 * buttons, or a cart layout with two large buttons. The constructor inflates the layout and looks
 * up every view, so the setters only record values and show() or showUpdateDiaog() applies them in
 * one pass. Both show methods read the same fields and call super.show() last. They differ in
 * which button survives single-button mode and in whether cart mode is honoured. The stored cancel
 * flag controls back-key closing through onKeyDown, and the close button always dismisses.
 */
package com.ixdator.ninecow.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.CommonUtils;
import com.ixdator.ninecow.base.widget.AutofitButton;

public class SPHDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Message resource id, where 0 means none. A non-empty msg string takes precedence over it.
     */
    private int msgId;
    private String msg;
    private String rightText;
    private String leftText = "取消";
    /**
     * The left button's layout params as they were before the first single-button show(); null
     * until then.
     */
    private LinearLayout.LayoutParams leftLp;
    private View.OnClickListener leftonClickListener, rightonClickListener, bottomonClickListener;
    /**
     * 1 gives the single-button layout, 3 the three-button layout, and any other value the
     * two-button layout. Cart mode overrides it.
     */
    private int btnCount = 2;
    private String bottomText;
    /**
     * Read only by onKeyDown. The overridden setCancelable below stores it without passing it on
     * to Dialog.
     */
    private boolean isCancelable = false;
    private AutofitButton leftBtn;
    private AutofitButton rightBtn;
    private AutofitButton bottomBtn;
    private AutofitButton bottomBtn2;
    private TextView titleTv;
    private LinearLayout topBtnLayout;
    private String titleText;
    private Context context;
    private TextView msgT;
    private int resId;
    private boolean isCartMode = false;

    /**
     * Either listener may be null. In that case show() leaves whatever listener the button already
     * has.
     */
    public SPHDialog(Context context, View.OnClickListener leftlistener,
                     View.OnClickListener rightListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.leftonClickListener = leftlistener;
        this.rightonClickListener = rightListener;
        setContentView(R.layout.dialog_sph);
        setCanceledOnTouchOutside(false);
        msgT = this.findViewById(R.id.dialog_sph_msg);
        leftBtn = findViewById(R.id.dialog_sph_btn_left);
        rightBtn = findViewById(R.id.dialog_sph_btn_right);
        bottomBtn = findViewById(R.id.dialog_sph_bottom_btn);
        titleTv = findViewById(R.id.dialog_sph_title);
        bottomBtn2 = findViewById(R.id.dialog_sph_bottom_btn2);
        topBtnLayout = findViewById(R.id.dialog_sph_top_btnLayout);
        // The close button uses this dialog as its listener, so it dismisses in every button mode.
        findViewById(R.id.dialog_sph_closeBtn).setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleText = title;
    }

    public void setMessage(String message) {
        msg = message;
    }

    public void setMessage(int id) {
        msgId = id;
    }

    public void setBtnCount(int btnCount) {
        this.btnCount = btnCount;
    }

    public void setleftBtnText(String text) {
        leftText = text;
    }

    public void setrightBtnText(String text) {
        this.rightText = text;
    }

    public void setLeftBtnBg(int resId) {
        if (this.leftBtn != null) {
            // The argument is a color resource id, resolved here, and the text becomes white.
            // Unlike most setters this takes effect at once, and show() does not reset it.
            this.leftBtn.setBackgroundColor(getContext().getResources().getColor(resId));
            this.leftBtn.setTextColor(getContext().getResources().getColor(R.color.white));
        }

    }

    public void setRightBtnBg(int resId) {
        if (this.rightBtn != null) {
            this.rightBtn.setBackgroundColor(getContext().getResources().getColor(resId));
            this.rightBtn.setTextColor(getContext().getResources().getColor(R.color.white));
        }

    }

    public void setTopIvResId(int resId) {
        this.resId = resId;
    }

    @Override
    public void setCancelable(boolean flag) {
        this.isCancelable = flag;
    }

    /**
     * Shows the bottom button at once, but a one- or two-button show() hides it again. The text
     * itself is applied only in three-button mode.
     */
    public void setBottomText(String str) {
        this.bottomText = str;
        if (bottomBtn != null) {
            bottomBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 专为购物车定制,两个大按钮
     */
    public void setCartMode() {
        // Nothing clears this flag, so every later show() on this instance uses the cart layout.
        isCartMode = true;
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        this.leftonClickListener = listener;
    }


    public void setRightOnClickListenr(View.OnClickListener listener) {
        this.rightonClickListener = listener;
    }

    public void setBottomOnClickListener(View.OnClickListener listener) {
        this.bottomonClickListener = listener;
    }

    @Override
    public void show() {
        this.setCancelable(isCancelable);
        // A non-empty string wins over the resource id. With neither set, the layout's own text
        // stays.
        if (!CommonUtils.isEmpty(msg)) {
            msgT.setText(msg);
        } else if (msgId != 0) {
            msgT.setText(msgId);
        }
        if (this.titleText != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titleText);
        }
        // A positive drawable id becomes the title's background and makes the title visible even
        // when no title text is set.
        if (resId > 0) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setBackgroundResource(resId);
        }
        // Cart mode takes precedence over btnCount. The top row is hidden, and the two bottom
        // buttons take the left and right listeners. No bottom text is set here.
        if (isCartMode) {
            topBtnLayout.setVisibility(View.GONE);
            bottomBtn.setVisibility(View.VISIBLE);
            bottomBtn2.setVisibility(View.VISIBLE);
            bottomBtn.setOnClickListener(leftonClickListener);
            bottomBtn2.setOnClickListener(rightonClickListener);
        } else if (btnCount == 1) {
            leftBtn.setText(leftText);
            if (leftonClickListener != null)
                leftBtn.setOnClickListener(leftonClickListener);
            rightBtn.setVisibility(View.GONE);
            bottomBtn.setVisibility(View.GONE);
            // Saves the original params, once, so a later two-button show() on the same instance
            // can restore them.
            if (leftLp == null)
                leftLp = (android.widget.LinearLayout.LayoutParams) leftBtn.getLayoutParams();
            // Width is 350/750 of the value CommonUtils.getwidth returns; for example, 1080 gives
            // 1080*350/750 = 504. Multiplying before dividing keeps integer division from dropping
            // precision.
            LinearLayout.LayoutParams newLp = new LinearLayout.LayoutParams(CommonUtils.getwidth(context) * 350 / 750,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            leftBtn.setLayoutParams(newLp);
        } else if (btnCount == 3) {
            bottomBtn.setVisibility(View.VISIBLE);
            bottomBtn.setText(bottomText);
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftText);
            rightBtn.setText(rightText);
            if (leftonClickListener != null)
                leftBtn.setOnClickListener(leftonClickListener);
            if (rightonClickListener != null)
                rightBtn.setOnClickListener(rightonClickListener);
            if (bottomonClickListener != null)
                bottomBtn.setOnClickListener(bottomonClickListener);
        } else {
            // Layout params persist on the view between shows, so this restores the width saved by
            // an earlier single-button show().
            if (leftLp != null)
                leftBtn.setLayoutParams(leftLp);
            rightBtn.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.GONE);
            leftBtn.setText(leftText);
            rightBtn.setText(rightText);
            if (leftonClickListener != null)
                leftBtn.setOnClickListener(leftonClickListener);
            if (rightonClickListener != null)
                rightBtn.setOnClickListener(rightonClickListener);

        }
        // Runs after every view update, so the dialog appears already configured.
        super.show();
    }

    //更新专用
    public void showUpdateDiaog() {
        this.setCancelable(isCancelable);
        if (!CommonUtils.isEmpty(msg)) {
            msgT.setText(msg);
        } else if (msgId != 0) {
            msgT.setText(msgId);
        }
        if (this.titleText != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titleText);
        }
        if (resId > 0) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setBackgroundResource(resId);
        }
        // Unlike show(), single-button mode here keeps the right button and hides the left, and
        // cart mode is not checked.
        if (btnCount == 1) {
            rightBtn.setText(rightText);
            if (rightonClickListener != null)
                rightBtn.setOnClickListener(rightonClickListener);
            leftBtn.setVisibility(View.GONE);
            bottomBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams newLp = new LinearLayout.LayoutParams(CommonUtils.getwidth(context) * 350 / 750,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rightBtn.setLayoutParams(newLp);
        } else if (btnCount == 3) {
            bottomBtn.setVisibility(View.VISIBLE);
            bottomBtn.setText(bottomText);
            rightBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(leftText);
            rightBtn.setText(rightText);
            if (leftonClickListener != null)
                leftBtn.setOnClickListener(leftonClickListener);
            if (rightonClickListener != null)
                rightBtn.setOnClickListener(rightonClickListener);
            if (bottomonClickListener != null)
                bottomBtn.setOnClickListener(bottomonClickListener);
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.GONE);
            leftBtn.setText(leftText);
            rightBtn.setText(rightText);
            if (leftonClickListener != null)
                leftBtn.setOnClickListener(leftonClickListener);
            if (rightonClickListener != null)
                rightBtn.setOnClickListener(rightonClickListener);
        }
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When not cancelable, the back key is consumed so it cannot close the dialog. Other keys,
        // and back when cancelable, get Dialog's default handling.
        if (!isCancelable) {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only the close button registers this dialog as its listener.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
