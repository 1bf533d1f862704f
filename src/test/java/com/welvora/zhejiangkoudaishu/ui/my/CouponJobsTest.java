package com.welvora.zhejiangkoudaishu.ui.my;

import static com.welvora.zhejiangkoudaishu.ui.Screens.fromMe;
import static com.welvora.zhejiangkoudaishu.ui.Screens.next;
import static com.welvora.zhejiangkoudaishu.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 27: the user's coupons and cash red packets, the expired ones, and a withdrawal to a bound Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest extends BackendTest {

    @Test
    public void couponsAreListedAndACashRedPacketIsWithdrawn() throws Exception {
        logIn("13800000001", "xs123456");
        final CouponUI coupons = fromMe(R.id.rl_coupon);
        List<Fragment> tabs = coupons.getSupportFragmentManager().getFragments();
        RecyclerView discount = tabs.get(0).getView().findViewById(R.id.recyclerView);
        RecyclerView cash = tabs.get(1).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> adapter(discount).getData().size() == 3 && adapter(cash).getData().size() == 1);
        List<String> titles = new ArrayList<>();
        for (Object coupon : adapter(discount).getData()) {
            titles.add(((CouponBean.DataBean.UseCouponBean.ListBean) coupon).getTitle());
        }
        assertEquals("[满30减10元, 课程8折券, 满200减50元]", titles.toString());

        item(discount, 3).findViewById(R.id.tv_watch).performClick();
        DisableCouponUI expired = next(coupons);
        RecyclerView expiredList = expired.findViewById(R.id.recyclerView);
        waitUntil(() -> adapter(expiredList).getData().size() == 1);
        assertEquals("满20减5元", ((CouponBean.DataBean.ExpireCouponBean.ListBean) adapter(expiredList).getData().get(0)).getTitle());
        expired.findViewById(R.id.ll_right).performClick();
        assertEquals(CouponExplainH5UI.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());

        item(cash, 0).findViewById(R.id.tv_withdraw).performClick();
        final WithDrawUI withdraw = next(coupons);
        Button confirm = withdraw.findViewById(R.id.btn_confirm);
        waitUntil(() -> "下一步".contentEquals(confirm.getText()));
        tap(confirm);
        tap(confirm);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        withdraw.findViewById(R.id.back).performClick();
        ((EditText) withdraw.findViewById(R.id.et_name)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.et_account)).setText("zhangsan@example.com");
        tap(confirm);
        tap(confirm);
        waitUntil(withdraw::isFinishing);
        assertEquals("[{\"user_id\":10001,\"name\":\"张三\",\"username\":\"zhangsan@example.com\"}]",
                server.table("alipay_accounts").toJSONString());

        WithDrawSuccessUI success = next(withdraw);
        success.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> ((CouponBean.DataBean.CashCouponBean.ListBean) adapter(cash).getData().get(0)).getStatus() == 2);
        assertEquals(View.GONE, item(cash, 0).findViewById(R.id.tv_withdraw).getVisibility());
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
