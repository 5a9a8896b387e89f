/*
 * Drives the confirm-order screen under Robolectric. Each test signs in an account and reaches the
 * screen through buy now on a goods screen. It then taps the screen's rows and checks both the
 * text shown and the forms SERVER recorded. The address row opens a web page whose JavaScript
 * bridge the test calls directly. The coupon row opens a picker activity, and the pay button leads
 * to the pay screen.
 */
package com.ixdator.ninecow.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.widget.pulltorefresh.PullToRefreshListView;
import com.ixdator.ninecow.module.goods.view.GoodsInfoAct;
import com.ixdator.ninecow.module.order.view.CouponListActivity;
import com.ixdator.ninecow.module.order.view.OrderAct;
import com.ixdator.ninecow.module.order.view.PayActivity;
import com.ixdator.ninecow.module.webview.WebViewAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Confirm order from buy now: address page, coupon picker, totals, submit. */
public class OrderTest extends Host {

    /** Buy now on a goods screen, as the app opens the confirm-order screen. */
    static OrderAct buyNow(String goodsId) throws Exception {
        GoodsInfoAct goods = Host.start(GoodsInfoAct.class, new Intent().putExtra("key_goods_id", goodsId));
        // The goods id goes in the key_goods_id extra; root_layout turning visible is taken as the
        // sign that the goods detail has loaded, so buy now is tapped on a filled screen.
        Host.waitFor(() -> goods.findViewById(R.id.root_layout).getVisibility() == View.VISIBLE);
        goods.findViewById(R.id.buy_now).performClick();
        OrderAct order = (OrderAct) Host.next();
        // Returns only once the goods block shows text, so callers can assert on the order preview
        // straight away.
        Host.waitFor(() -> Host.text(order.findViewById(R.id.goods_info_layout)).length() > 0);
        return order;
    }

    @Test
    public void buyNowConfirmsRepricesOnAddressAndSubmits() throws Exception {
        Host.login("13800000001");
        OrderAct order = buyNow("4");
        String shown = Host.screen(order, "order");
        // Account 13800000001 has a Shanghai address; goods 4 shows with quantity 1 at 59.90.
        assertTrue(shown, shown.contains("林小姐 13800000001\n上海市 上海市 浦东新区 世纪大道100号\n每日坚果混合装\n商品数量：1\n59.90\n"));
        // With that address delivery is ￥6.00, and no coupon is chosen yet.
        assertTrue(shown, shown.contains("快递配送\n￥6.00\n优惠券\n请选择优惠券\n"));

        // the address page picks another address through its bridge
        order.findViewById(R.id.addr_layout).performClick();
        WebViewAct page = (WebViewAct) Host.next();
        WebView web = page.findViewById(R.id.webview);
        // Only the URL prefix with choose=1 is pinned, so later parameters may follow it.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://app.shop.example/html/index.html#/address?choose=1"));
        // The page's object is registered as "webView"; calling its getAddressInfo by reflection
        // with the JSON of address 2 in Hangzhou does what the page does when an address is
        // picked.
        Object bridge = shadowOf(web).getJavascriptInterface("webView");
        bridge.getClass().getMethod("getAddressInfo", String.class).invoke(bridge, "{\"address_id\":\"2\",\"name\":\"林小姐\",\"phone\":\"13800000001\","
                + "\"detail\":\"文三路8号\",\"region\":{\"province\":\"浙江省\",\"city\":\"杭州市\",\"region\":\"西湖区\"}}");
        // The new address changes the price; the wait ends when the total reads ￥68.10, and by
        // then the address page must be finishing.
        Host.waitFor(() -> Host.text(order.findViewById(R.id.pay_price_tv)).equals("￥68.10\n"));
        assertTrue(page.isFinishing());
        shown = Host.text(order.findViewById(R.id.addr_layout)) + Host.text(order.findViewById(R.id.delivery_price_tv2));
        // Both the address block and the delivery fee follow the pick: delivery goes from ￥6.00 to
        // ￥10.00.
        assertEquals("林小姐 13800000001\n浙江省 杭州市 西湖区 文三路8号\n￥10.00\n", shown);

        ((EditText) order.findViewById(R.id.buyer_mark_et)).setText("请周末送");
        // Submitting finishes the confirm screen and opens the pay screen; createOrder must carry
        // address 2 and the typed remark, and the pay screen must show the same ￥68.10.
        order.findViewById(R.id.pay_btn).performClick();
        Host.waitFor(() -> order.isFinishing());
        PayActivity pay = (PayActivity) Host.next();
        assertEquals("2", SERVER.lastForm("api/order/createOrder").get("address_id"));
        assertEquals("请周末送", SERVER.lastForm("api/order/createOrder").get("remark"));
        Host.waitFor(() -> Host.text(pay.findViewById(R.id.price_tv)).equals("￥68.10\n"));
    }

    @Test
    public void couponPickerShowsValuesAndRepricesWithTheChosenOne() throws Exception {
        Host.login("13800000001");
        OrderAct order = buyNow("3");
        // OK with none chosen changes nothing
        order.findViewById(R.id.use_coupon_layout).performClick();
        // Host.next() is the picker this tap opened; OK is tapped before any coupon is picked.
        Host.next().findViewById(R.id.ok_btn).performClick();
        assertEquals("请选择优惠券\n", Host.text(order.findViewById(R.id.coupon_desc_tv)));

        order.findViewById(R.id.use_coupon_layout).performClick();
        CouponListActivity picker = (CouponListActivity) Host.next();
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.refresh_view)).getRefreshableView();
        // Waiting for 折 in the list text makes sure the discount coupon row has loaded before the
        // screenshot and checks.
        Host.waitFor(() -> Host.text(list).contains("折"));
        String shown = Host.screen(picker, "coupons");
        // Two coupons are offered: ￥10.00 off from 100, and 9.0折 from 50.
        assertTrue(shown, shown.contains("满100减10\n￥10.00\n有效期至 2099-12-31\n") && shown.contains("满50享9折\n9.0折\n有效期至 2099-12-31\n"));
        // Only rows laid out as list children are searched; each whose text contains 9.0折 is
        // tapped, here the single discount coupon.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.text(list.getChildAt(i)).contains("9.0折")) list.getChildAt(i).performClick();
        }
        picker.findViewById(R.id.ok_btn).performClick();
        // After OK the reduction reads ￥12.80, the coupon row shows that coupon's title, and the
        // last getOrderPrice request names coupon 2.
        Host.waitFor(() -> Host.text(order.findViewById(R.id.reduce_price_tv)).equals("￥12.80\n"));
        assertEquals("满50享9折\n", Host.text(order.findViewById(R.id.coupon_desc_tv)));
        assertEquals("2", SERVER.lastForm("api/order/getOrderPrice").get("coupon_id"));
    }

    @Test
    public void withoutAddressOrCouponsTheServerRefusesTheOrder() throws Exception {
        Host.login("13800000003");
        // before the order has loaded (here its preview fails), a tap on the coupon row does nothing
        SERVER.down("api/order/confirm");
        try {
            // key_type and key_bean carry the order input directly: type goods and a JSON list
            // with one unit of goods 4.
            OrderAct early = Host.start(OrderAct.class, new Intent().putExtra("key_type", "goods").putExtra("key_bean", "[{\"goods_id\":\"4\",\"goods_num\":\"1\"}]"));
            Host.landAnswers();
            early.findViewById(R.id.use_coupon_layout).performClick();
            assertNull(shadowOf(early).getNextStartedActivity());
            early.finish();
        } finally {
            // Runs even when an assertion fails, so buyNow below can load its preview normally.
            SERVER.down();
        }
        OrderAct order = buyNow("4");
        String shown = Host.screen(order, "order-no-address");
        // Account 13800000003 has no address, so the address row shows the prompt to pick one.
        assertTrue(shown, shown.startsWith("返回\n确认订单\n请选择收货地址\n每日坚果混合装\n"));
        // Delivery shows ￥0.00, and the coupon row reads 无可用, so no coupon can be used.
        assertTrue(shown, shown.contains("\n￥0.00\n优惠券\n无可用\n"));
        order.findViewById(R.id.use_coupon_layout).performClick();
        assertNull(shadowOf(order).getNextStartedActivity());
        order.findViewById(R.id.pay_btn).performClick();
        // Paying without an address only toasts the same prompt; the screen stays open and starts
        // nothing.
        Host.waitFor(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!order.isFinishing() && shadowOf(order).getNextStartedActivity() == null);
    }
}
