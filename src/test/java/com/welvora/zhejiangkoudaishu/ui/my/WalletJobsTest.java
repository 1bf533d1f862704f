/*
 * Drives the wallet screen from the Me tab. First a course order is paid with coins through the
 * API, and the balance shown is checked. A zero top-up is refused, and a grid amount creates a
 * top-up order whose Alipay payment fails and leaves it unpaid. The records screen then lists both
 * coin movements.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import static com.welvora.zhejiangkoudaishu.ui.Screens.fromMe;
import static com.welvora.zhejiangkoudaishu.ui.Screens.names;
import static com.welvora.zhejiangkoudaishu.ui.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.DetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet's balance, a top-up order paid (or not) by Alipay, and the coin records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends BackendTest {

    @Test
    public void walletShowsTheBalanceTopsUpAndListsTheRecords() throws Exception {
        logIn("13800000001", "xs123456");
        ApiClient api = ApiClient.getInstance();
        api.getCoinPay(api.getOrder("39", "0", "1", "5,1,39").blockingFirst().getData().getOrders_id()).blockingFirst();

        final WalletUI wallet = fromMe(R.id.rl_wallet);
        TextView money = wallet.findViewById(R.id.money);
        // The balance fills in asynchronously. The 21.00 agrees with the records checked below:
        // 50.00 topped up less 29.00 spent.
        waitUntil(() -> "21.00".contentEquals(money.getText()));

        ((EditText) wallet.findViewById(R.id.et_money)).setText("0");
        // An amount of 0 is refused with a toast and starts no pay screen.
        wallet.findViewById(R.id.next).performClick();
        waitUntil(() -> ShadowToast.showedToast("请输入充值金额"));
        assertNull(shadowOf(wallet).getNextStartedActivity());

        ((GridView) wallet.findViewById(R.id.grid_view)).performItemClick(null, 2, 2);
        wallet.findViewById(R.id.next).performClick();
        waitUntil(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        BalancePayUI pay = next(wallet);
        // The newest order is the last row of the orders table.
        JSONObject order = server.table("orders").getJSONObject(server.table("orders").size() - 1);
        assertEquals("订单号：" + order.getString("id"),
                ((TextView) pay.findViewById(R.id.tv_order)).getText().toString());
        assertEquals("25.00", order.getString("amount"));
        pay.findViewById(R.id.zfb_rl).performClick();
        // The Alipay attempt ends with the 支付失败 toast, and the order stays unpaid.
        waitUntil(() -> ShadowToast.showedToast("支付失败"));
        assertEquals("0", order.getString("is_paid"));

        wallet.findViewById(R.id.ll_right).performClick();
        DetailUI detail = next(wallet);
        RecyclerView records = detail.findViewById(R.id.recyclerView);
        waitUntil(() -> records.getAdapter().getItemCount() == 2);
        // Each record shows its name, class value and coin amount, in the order listed.
        assertEquals("[购买课程 1 29.00, 充值 0 50.00]", names(records, DetailBean.DataBeanX.DataBean.class,
                record -> record.getClass_name() + " " + record.getClassX() + " " + record.getAmount_coin()).toString());
    }
}
