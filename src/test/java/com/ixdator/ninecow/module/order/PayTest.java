/*
 * Tests the pay screen for an order created by posting createOrder straight to the server API.
 * Each test signs in, orders one unit of goods 4, and opens PayActivity with the returned order
 * id. It then chooses a way to pay and drives the six-box password dialog. Checks cover toasts,
 * started activities, the payOrder form, and the balance or points read back from api/user/detail.
 * The main looper is advanced by hand to run the half-hour countdown.
 */
package com.ixdator.ninecow.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.widget.dialog.PayPwdDialog;
import com.ixdator.ninecow.module.main.view.MainActivity;
import com.ixdator.ninecow.module.order.view.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Map;
import java.util.stream.Collectors;

/** The pay screen: countdown, balance and points pay with the pay password, WeChat pay. */
public class PayTest extends Host {
    /**
     * Ids of the dialog's six single-character password boxes in typing order; enter fills them by
     * index.
     */
    private static final int[] BOXES = {R.id.pwd_et1, R.id.pwd_et2, R.id.pwd_et3, R.id.pwd_et4, R.id.pwd_et5, R.id.pwd_et6};

    /** The user (signed in) orders goods 4 on the server; the pay screen opens with the new order id. */
    private static PayActivity payScreen(String mobile) throws Exception {
        // Login comes first because the createOrder post sends the token from
        // PreferenceUtils.getUserID().
        Host.login(mobile);
        JsonObject made = new JsonParser().parse(Host.post("api/order/createOrder", "token=" + PreferenceUtils.getUserID()
                + "&type=goods&goods_info=[{\"goods_id\":\"4\",\"goods_num\":\"1\"}]")).getAsJsonObject();
        // The id is read from data.order_id of the createOrder reply and passed as key_id; the
        // wait ends once a price shows.
        PayActivity pay = Host.start(PayActivity.class, new Intent().putExtra("key_id", made.getAsJsonObject("data").get("order_id").getAsString()));
        Host.waitFor(() -> Host.text(pay.findViewById(R.id.price_tv)).length() > 0);
        return pay;
    }

    /**
     * Reads one field of data from the signed-in user's detail reply as a string; tests call it
     * before and after paying to compare amounts.
     */
    private static String user(String field) throws Exception {
        return new JsonParser().parse(Host.post("api/user/detail", "token=" + PreferenceUtils.getUserID()))
                .getAsJsonObject().getAsJsonObject("data").get(field).getAsString();
    }

    /** Chooses a way to pay, taps pay and waits for the password dialog. */
    private static Dialog pay(PayActivity pay, int way) throws Exception {
        ((RadioButton) pay.findViewById(way)).setChecked(true);
        pay.findViewById(R.id.pay_btn).performClick();
        // A chosen way must bring up a PayPwdDialog; the wait checks both its type and that it is
        // showing.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPwdDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Types the password into the six boxes and taps OK. */
    private static void enter(Dialog dialog, String pwd) {
        // One character goes into each box, so only the first pwd.length() boxes are filled: "123"
        // leaves three empty, and more than six characters would index past BOXES.
        for (int i = 0; i < pwd.length(); i++) ((EditText) dialog.findViewById(BOXES[i])).setText(pwd.substring(i, i + 1));
        dialog.findViewById(R.id.dialog_pay_pwd_ok_btn).performClick();
    }

    @Test
    public void balancePayCountsDownAsksThePasswordAndPays() throws Exception {
        PayActivity pay = payScreen("13800000001");
        String balance = user("account_money");
        // The order costs ￥64.10 on this screen, and the balance shown must equal account_money
        // from the server.
        assertEquals("￥64.10\n", Host.text(pay.findViewById(R.id.price_tv)));
        assertEquals("￥" + balance + "\n", Host.text(pay.findViewById(R.id.account_money_tv)));
        String before = Host.text(pay.findViewById(R.id.countdown_time_tv));
        // Right after opening, the countdown reads 00：30：xx or 00：29：xx, with full-width colons.
        assertTrue(before, before.matches("00：(29|30)：\\d\\d\n"));
        // One second of idling the main looper must change the countdown text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!before.equals(Host.text(pay.findViewById(R.id.countdown_time_tv))));

        Dialog dialog = pay(pay, R.id.self_pay);
        // This account has a pay password, so the warning row stays invisible; account 13800000002
        // gets a set-password prompt there instead.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.dialog_pay_warn_row).getVisibility());
        enter(dialog, "123456");
        // peekNextStartedActivity only looks, leaving the intents queued for the two
        // getNextStartedActivity calls that follow.
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The first intent taken carries the order-list title and URL; the next one must open
        // MainActivity.
        Intent list = shadowOf(pay).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("订单列表", list.getStringExtra("key_title"));
        assertEquals("https://app.shop.example/html/index.html#/cart", list.getStringExtra("key_url"));
        // BigDecimal equality also compares scale, so the new balance must keep the same decimals
        // as the subtraction: 100.00 − 64.10 gives 35.90, and a reply of 35.9 would not match.
        assertEquals(new BigDecimal(balance).subtract(new BigDecimal("64.10")), new BigDecimal(user("account_money")));
    }

    @Test
    public void wrongPasswordReopensWithTheFindPasswordLinkThenPointsPay() throws Exception {
        PayActivity pay = payScreen("13800000001");
        String points = user("integral");
        // nd_pay is the points way: its payOrder form carries paytype 3, and integral drops by
        // 64.10.
        Dialog dialog = pay(pay, R.id.nd_pay);
        enter(dialog, "111111");
        // A wrong password shows the dialog again, with the warning and a find-password link.
        Host.waitFor(dialog::isShowing);
        assertEquals("密码错误请重新输入，\n忘记密码？\n", Host.text(dialog.findViewById(R.id.dialog_pay_warn_row)));
        dialog.findViewById(R.id.dialog_pay_pwd_warn_action_tv).performClick();
        // The link's URL carries frompay=1, the user's token and this order's id.
        Intent find = shadowOf(pay).getNextStartedActivity();
        assertEquals("找回支付密码", find.getStringExtra("key_title"));
        assertEquals("https://app.shop.example/html/index.html#/account/findPassWord?frompay=1&token=" + PreferenceUtils.getUserID()
                + "&orderId=" + pay.getIntent().getStringExtra("key_id"), find.getStringExtra("key_url"));

        // A fresh dialog takes the right password; the wait ends when integral changes.
        enter(pay(pay, R.id.nd_pay), "123456");
        Host.waitFor(() -> !user("integral").equals(points));
        assertEquals("3", SERVER.lastForm("api/order/payOrder").get("paytype"));
        assertEquals(new BigDecimal(points).subtract(new BigDecimal("64.10")), new BigDecimal(user("integral")));
        // Unlike balance pay, points pay starts no further activity.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void withoutChoiceOrPasswordNothingIsSentAndTheTimeRunsOut() throws Exception {
        PayActivity pay = payScreen("13800000002");
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // The last payOrder form is kept before any tap, so the end of the test can check it is
        // still the latest one.
        Map<String, String> sent = SERVER.lastForm("api/order/payOrder");
        Dialog dialog = pay(pay, R.id.self_pay);
        // Account 13800000002 has no pay password, so the warning row offers to set one.
        assertEquals("没有设置支付密码？\n去设置\n", Host.text(dialog.findViewById(R.id.dialog_pay_warn_row)));
        // Three characters are not a full password: the dialog toasts and stays open.
        enter(dialog, "123");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_pay_pwd_warn_action_tv).performClick();
        Intent set = shadowOf(pay).getNextStartedActivity();
        assertEquals("设置支付密码", set.getStringExtra("key_title"));
        assertEquals("https://app.shop.example/html/index.html#/account/passWord?frompay=1&token=" + PreferenceUtils.getUserID()
                + "&orderId=" + pay.getIntent().getStringExtra("key_id"), set.getStringExtra("key_url"));
        // the half hour runs out second by second (a frame a second is enough here)
        ShadowChoreographer.setFrameDelay(Duration.ofSeconds(1));
        // 1801 one-second steps cover the 1800 seconds of half an hour plus one, so the countdown
        // has passed zero and shows 已超时.
        for (int i = 0; i < 1801; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已超时\n", Host.text(pay.findViewById(R.id.countdown_time_tv)));
        // assertSame checks for the very same map object, so no payOrder request may have been
        // recorded since before the taps.
        assertSame(sent, SERVER.lastForm("api/order/payOrder"));
    }

    @Test
    public void wechatPayHandsTheServersParametersToWeChat() throws Exception {
        PayActivity pay = payScreen("13800000002");
        // Clearing the log first keeps earlier SDK messages out of the checks.
        ShadowLog.clear();
        ((RadioButton) pay.findViewById(R.id.wechat_pay)).setChecked(true);
        pay.findViewById(R.id.pay_btn).performClick();
        // The SDK logging under its tag shows the pay tap reached it; the payOrder form must carry
        // paytype 2.
        Host.waitFor(() -> !ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
        assertEquals("2", SERVER.lastForm("api/order/payOrder").get("paytype"));
        // the SDK took a pay request whose parameters passed its checks; no WeChat app takes it here
        String said = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        // Messages are joined with newlines, so "sendReq, req type = 5\n" matches only when
        // another message follows that one.
        assertTrue(said, said.contains("sendReq, req type = 5\n") && said.contains("pay fail") && !said.contains("checkArgs fail"));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
