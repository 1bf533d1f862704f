/*
 * Drives the Me tab's order screens against the test backend. One test seeds a coin-paid order and
 * an unpaid one through the API. It then checks that the all, paid and unpaid tabs each list the
 * right ids, that an unpaid order's detail shows its amounts, and that its pay button hands the
 * order on to the payment screen. The other test checks that choosing WeChat or Alipay on the
 * payment screen only records the method on the order row. It also checks that even a successful
 * WeChat reply leaves the order unpaid on the backend.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import static com.welvora.zhejiangkoudaishu.ui.Screens.fromMe;
import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.names;
import static com.welvora.zhejiangkoudaishu.ui.Screens.next;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static com.welvora.zhejiangkoudaishu.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.ButtonItem;
import com.welvora.zhejiangkoudaishu.beans.my.MyOrderBean.DataBeanX.DataBean;
import com.welvora.zhejiangkoudaishu.beans.my.OrderItem;
import com.welvora.zhejiangkoudaishu.ui.course.CoursePayUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.OrderFragment;
import com.welvora.zhejiangkoudaishu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The user's orders by tab, an order's detail, and paying an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends BackendTest {

    @Test
    public void ordersAreListedByTabAndAnUnpaidOneGoesToPayment() throws Exception {
        logIn("13800000001", "xs123456");
        ApiClient api = ApiClient.getInstance();
        // The order is created and at once paid with coins, so it joins the paid tab; the next
        // line adds one that stays unpaid.
        api.getCoinPay(api.getOrder("39", "0", "1", "5,1,39").blockingFirst().getData().getOrders_id()).blockingFirst();
        api.createOrder("25").blockingFirst();

        OrderUI orders = fromMe(R.id.rl_order);
        RecyclerView all = list(orders, "0");
        RecyclerView unpaid = list(orders, "2");
        RecyclerView paid = list(orders, "1");
        // Lists fill in asynchronously, so the test waits until every tab has its full count
        // before comparing. Ids come newest first, and the two orders made above take ids 3 (the
        // coin-paid one) and 4 (the unpaid one).
        waitUntil(() -> ids(all).size() == 4 && ids(unpaid).size() == 2 && ids(paid).size() == 2);
        assertEquals("[4, 3, 2, 1] [4, 2] [3, 1]", ids(all) + " " + ids(unpaid) + " " + ids(paid));

        // Item 1 of the unpaid list [4, 2] is order 2, the one whose detail is checked below.
        row(unpaid, items(unpaid, DataBean.class).get(1)).performClick();
        OrderDetailUI detail = next(orders);
        RecyclerView rows = detail.findViewById(R.id.order_detail_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        List<String> shown = names(rows, OrderItem.class, row -> row.getText() + "=" + row.getResultText());
        assertTrue(shown.toString(),
                shown.containsAll(Arrays.asList("课程名称=有理数的加减法", "订单状态=未完成", "订单金额=¥99.00", "优惠金额=-¥10.00",
                        "支付金额=¥89.00", "付款方式=未支付")));
        row(rows, items(rows, ButtonItem.class).get(0)).findViewById(R.id.gopay_btn).performClick();
        CoursePayUI pay = next(detail);
        // Order 2 and its 89.00, which is 99.00 less the 10.00 discount, must reach the payment
        // screen as intent extras.
        assertEquals("2 89.00", pay.getIntent().getStringExtra(CoursePayUI.EXTRA_ORDER_ID) + " "
                + pay.getIntent().getStringExtra(CoursePayUI.EXTRA_PRICE));
    }

    @Test
    public void anOrderPaidByWeChatOrAlipayStaysUnpaid() throws Exception {
        logIn("13800000001", "xs123456");
        OrderUI orders = fromMe(R.id.rl_order);
        RecyclerView unpaid = list(orders, "2");
        // This backend starts with one unpaid order, reached here through the row's status view
        // rather than the detail screen.
        waitUntil(() -> ids(unpaid).size() == 1);
        row(unpaid, items(unpaid, DataBean.class).get(0)).findViewById(R.id.order_status).performClick();
        CoursePayUI pay = next(orders);
        // Row 1 of the orders table is the order being paid here; the waits below poll its payment
        // field.
        JSONObject order = server.table("orders").getJSONObject(1);

        tap(pay.findViewById(R.id.wx_rl));
        assertTrue(ShadowToast.showedToast("微信未安装"));
        // With no WeChat package installed, the app only toasts. Registering a package with that
        // name lets the second tap go on and record the WeChat method.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("0123")};
        shadowOf(pay.getPackageManager()).installPackage(weChat);
        tap(pay.findViewById(R.id.wx_rl));
        waitUntil(() -> "wx_app".equals(order.getString("payment")));
        tap(pay.findViewById(R.id.zfb_rl));
        waitUntil(() -> "alipay".equals(order.getString("payment")));
        // Picking a method only writes payment; is_paid is still "0" after both taps.
        assertEquals("0", order.getString("is_paid"));

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful WeChat reply, delivered straight to the entry activity, leads on to the
        // order list but marks nothing paid on the backend.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        started(pay, OrderUI.class);
        assertEquals("0", order.getString("is_paid"));
    }

    /**
     * Returns the RecyclerView of the order fragment whose tabId matches. Every fragment is cast
     * to OrderFragment, so any other fragment in the manager fails here, and a missing tab fails
     * the test with an AssertionError.
     */
    private static RecyclerView list(OrderUI orders, String tabId) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (tabId.equals(((OrderFragment) fragment).tabId)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + tabId);
    }

    /**
     * Returns the ids of the DataBean items the list holds, in adapter order.
     */
    private static List<String> ids(RecyclerView list) {
        return names(list, DataBean.class, DataBean::getId);
    }
}
