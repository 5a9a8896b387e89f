/*
 * Shows the app's dialogs over a MainActivity started through Host and checks their texts, button
 * layouts and callbacks. sph builds a SPHDialog whose left and right listeners record a tap in
 * taps and dismiss it, starting the home screen only once per test; shown reads a view of that
 * dialog only while it is visible. The tests cover the two-, one- and three-button, cart and
 * update modes of SPHDialog, which button DoubleItemDialog reports, that one dismiss closes a
 * loading dialog shown twice, and the bind-mobile dialog's code button staying locked through its
 * sixty-second countdown.
 */
package com.ixdator.ninecow.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.GlideUtil;
import com.ixdator.ninecow.base.util.ViewUtils;
import com.ixdator.ninecow.base.widget.dialog.BindMobileDialog;
import com.ixdator.ninecow.base.widget.dialog.DoubleItemDialog;
import com.ixdator.ninecow.base.widget.dialog.SPHDialog;
import com.ixdator.ninecow.module.main.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** SPHDialog, DoubleItemDialog, the loading and bind-mobile dialogs shown over the home screen as a caller would show them. */
public class DialogTest extends Host {

    /**
     * Records every callback in order; tests compare its toString with the expected sequence.
     */
    private final List<String> taps = new ArrayList<>();
    private MainActivity home;
    private SPHDialog sph;

    private SPHDialog sph(String msg) {
        // home is reused, so several dialogs in one test share one screen.
        if (home == null) home = Host.start(MainActivity.class, new Intent());
        // The listeners read the field sph, so they dismiss whichever dialog the latest call
        // built.
        sph = new SPHDialog(home,
                v -> { taps.add("left"); sph.dismiss(); }, v -> { taps.add("right"); sph.dismiss(); });
        sph.setMessage(msg);
        return sph;
    }

    private String shown(int id) {
        View view = sph.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? Host.text(view) : "";
    }

    @Test
    public void twoButtonDialogShowsItsTextsAndCallsBack() {
        sph("确定删除吗?");
        sph.setTitle("提示");
        sph.setrightBtnText("删除");
        sph.show();
        // The decor text lists each visible TextView in order: close button, title, message, then
        // the left button with its default 取消 and the right button.
        assertEquals("关闭\n提示\n确定删除吗?\n取消\n删除\n", Host.text(sph.getWindow().getDecorView()));
        sph.findViewById(R.id.dialog_sph_btn_right).performClick();
        assertEquals("[right]", taps.toString());
        assertFalse(sph.isShowing());
        sph.show();
        // The close button dismisses without reaching either listener, so taps stays [right].
        sph.findViewById(R.id.dialog_sph_closeBtn).performClick();
        assertFalse(sph.isShowing());
        assertEquals("[right]", taps.toString());
    }

    @Test
    public void oneThreeButtonCartAndUpdateModes() {
        sph("one").setBtnCount(1);
        sph.setleftBtnText("知道了");
        sph.show();
        // With one button only the left text shows in the top row.
        assertEquals("知道了\n", shown(R.id.dialog_sph_top_btnLayout));
        // not cancelable: the back key is swallowed
        assertTrue(sph.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        sph.findViewById(R.id.dialog_sph_btn_left).performClick();
        assertFalse(sph.isShowing());

        sph("three").setBtnCount(3);
        sph.setrightBtnText("好");
        sph.setBottomText("以后再说");
        sph.setBottomOnClickListener(v -> { taps.add("bottom"); sph.dismiss(); });
        sph.show();
        // Three buttons keep both top buttons, the left still at its default, and add the bottom
        // button under them.
        assertEquals("取消\n好\n", shown(R.id.dialog_sph_top_btnLayout));
        assertEquals("以后再说\n", shown(R.id.dialog_sph_bottom_btn));
        sph.findViewById(R.id.dialog_sph_bottom_btn).performClick();

        // Cart mode hides the top row and shows only the second bottom button with 确定; its click
        // reaches the right listener, as the final taps show.
        sph("cart").setCartMode();
        sph.show();
        assertEquals("", shown(R.id.dialog_sph_top_btnLayout));
        assertEquals("确定\n", shown(R.id.dialog_sph_bottom_btn2));
        sph.findViewById(R.id.dialog_sph_bottom_btn2).performClick();

        sph("发现新版本").setBtnCount(1);
        sph.setrightBtnText("立即更新");
        // The update dialog shows the one-button layout with the right text in the top row, and
        // its click also reaches the right listener.
        sph.showUpdateDiaog();
        assertEquals("立即更新\n", shown(R.id.dialog_sph_top_btnLayout));
        sph.findViewById(R.id.dialog_sph_btn_right).performClick();
        assertFalse(sph.isShowing());
        assertEquals("[left, bottom, right, right]", taps.toString());
    }

    @Test
    public void doubleItemDialogReportsTheTappedButton() {
        DoubleItemDialog dialog = new DoubleItemDialog(Host.start(MainActivity.class, new Intent()), R.style.dialog);
        // The listener records the text of the tapped view, which tells the two buttons apart.
        dialog.setOnClickListener(v -> { taps.add(Host.text(v)); dialog.dismiss(); });
        dialog.showDialog("选择图片");
        assertEquals("选择图片\n确定\n取消\n", Host.text(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.dialog_double_item_bottom_btn).performClick();
        assertEquals("[取消\n]", taps.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLoadingDialogShownTwiceClosesWithOneDismiss() throws Exception {
        // two requests on their way from one screen, each showing it, and one answer closing it
        home = Host.start(MainActivity.class, new Intent());
        // Answers from the screen's own start are settled first, before the dialog is shown.
        Host.landAnswers();
        ViewUtils.showLoadingDialog(home, true);
        ViewUtils.showLoadingDialog(home, true);
        ViewUtils.dismissLoadingDialog(home);
        // Every dialog shown so far must be closed, so the second show did not leave another
        // dialog open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void theCodeButtonOfTheBindMobileDialogIsLockedWhileItCountsDown() throws Exception {
        home = Host.start(MainActivity.class, new Intent());
        BindMobileDialog bind = new BindMobileDialog(home, R.style.Theme_LoginWarmDialog);
        bind.showDialog(home, "1");
        ((EditText) bind.findViewById(R.id.mobile_et)).setText("13800000002");
        // a picture loads into a view made in the dialog (its context wraps the screen)
        GlideUtil.loadImg(Host.SERVER.url() + "img/avatar_1.png", new ImageView(bind.getContext()));
        TextView code = bind.findViewById(R.id.get_code_btn);
        // With a number entered, a tap locks the button at once.
        code.performClick();
        assertFalse(code.isEnabled());
        // Lets the code request land before the clock is moved on.
        Host.landAnswers();
        // Sixty one-second steps of the main looper clock run the countdown out; afterwards the
        // button is enabled again and shows its first label.
        for (int second = 0; second < 60; second++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
    }
}
