/*
 * Walks the coupon screen opened from the Me tab as user 10001. Two tab fragments list discount
 * coupons and cash items. The discount list opens the expired-coupon list and its explanation
 * page, and a cash item leads into the withdrawal flow. The bound payout account is checked
 * straight in the backend's alipay_accounts table. The cash list is then read again to see the
 * item's new status.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import static com.welvora.zhejiangkoudaishu.ui.Screens.fromMe;
import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.layout;
import static com.welvora.zhejiangkoudaishu.ui.Screens.names;
import static com.welvora.zhejiangkoudaishu.ui.Screens.next;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static com.welvora.zhejiangkoudaishu.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean.DataBean.CashCouponBean;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean.DataBean.ExpireCouponBean;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean.DataBean.UseCouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The user's coupons and cash red packets, the expired ones, and a withdrawal to a bound Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest extends BackendTest {

    @Test
    public void couponsAreListedAndACashRedPacketIsWithdrawn() throws Exception {
        logIn("13800000001", "xs123456");
        final CouponUI coupons = fromMe(R.id.rl_coupon);
        List<Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
        // Fragment 0 holds the discount list and fragment 1 the cash list, in the order the
        // manager returns them.
        RecyclerView discount = tabs.get(0).getView().findViewById(R.id.recyclerView);
        RecyclerView cash = tabs.get(1).getView().findViewById(R.id.recyclerView);
        // Both lists load asynchronously, so one wait covers three discount coupons and one cash
        // item together.
        waitUntil(() -> items(discount, UseCouponBean.ListBean.class).size() == 3
                && items(cash, CashCouponBean.ListBean.class).size() == 1);
        assertEquals("[满30减10元, 课程8折券, 满200减50元]",
                names(discount, UseCouponBean.ListBean.class, UseCouponBean.ListBean::getTitle).toString());

        // layout forces a measure and layout pass, so position 3, the row after the three coupons,
        // has a view holder to click.
        layout(discount);
        discount.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_watch).performClick();
        // next returns the screen that coupons started, here the expired-coupon list.
        DisableCouponUI expired = next(coupons);
        RecyclerView expiredList = expired.findViewById(R.id.recyclerView);
        waitUntil(() -> !items(expiredList, ExpireCouponBean.ListBean.class).isEmpty());
        assertEquals("[满20减5元]",
                names(expiredList, ExpireCouponBean.ListBean.class, ExpireCouponBean.ListBean::getTitle).toString());
        expired.findViewById(R.id.ll_right).performClick();
        // ll_right must start the coupon explanation page.
        started(expired, CouponExplainH5UI.class);

        row(cash, items(cash, CashCouponBean.ListBean.class).get(0)).findViewById(R.id.tv_withdraw).performClick();
        final WithDrawUI withdraw = next(coupons);
        Button confirm = withdraw.findViewById(R.id.btn_confirm);
        // Waiting for the button's first-step label means the withdraw screen has finished
        // loading.
        waitUntil(() -> "下一步".contentEquals(confirm.getText()));
        tap(confirm);
        tap(confirm);
        // Two confirm taps with the name left empty must end in the toast asking for a real name.
        assertTrue(ShadowToast.showedToast("请输入真实姓名"));
        withdraw.findViewById(R.id.back).performClick();
        ((EditText) withdraw.findViewById(R.id.et_name)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.et_account)).setText("zhangsan@example.com");
        tap(confirm);
        tap(confirm);
        waitUntil(withdraw::isFinishing);
        // One row for user 10001 with the typed name and account shows the binding reached the
        // backend.
        assertEquals("[{\"user_id\":10001,\"name\":\"张三\",\"username\":\"zhangsan@example.com\"}]",
                server.table("alipay_accounts").toJSONString());

        // The withdraw screen starts the success screen; its confirm is tapped before the cash
        // list is read again.
        WithDrawSuccessUI success = next(withdraw);
        success.findViewById(R.id.tv_confirm).performClick();
        // The cash item's status must turn to 2, and its row then hides tv_withdraw.
        waitUntil(() -> items(cash, CashCouponBean.ListBean.class).get(0).getStatus() == 2);
        View withdrawn = row(cash, items(cash, CashCouponBean.ListBean.class).get(0));
        assertEquals(View.GONE, withdrawn.findViewById(R.id.tv_withdraw).getVisibility());
    }
}
