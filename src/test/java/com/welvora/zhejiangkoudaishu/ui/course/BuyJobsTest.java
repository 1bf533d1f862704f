/*
 * Tests buying a single video with a coupon and coins, and buying several videos at once from a
 * course catalogue. Each test walks the screens through the Screens helpers, starting each next
 * screen from the intent the last one queued. Calls to the test server are awaited with waitUntil.
 * Results are then checked in the views, in toasts and in the server's coins, orders and purchases
 * tables. All but one test log in first; the other checks that 完成 asks for the login until the
 * user is logged in.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import static com.welvora.zhejiangkoudaishu.ui.Screens.items;
import static com.welvora.zhejiangkoudaishu.ui.Screens.layout;
import static com.welvora.zhejiangkoudaishu.ui.Screens.next;
import static com.welvora.zhejiangkoudaishu.ui.Screens.row;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static com.welvora.zhejiangkoudaishu.ui.Screens.tap;
import static com.welvora.zhejiangkoudaishu.ui.course.CourseJobsTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;
import com.welvora.zhejiangkoudaishu.ui.login.AccountLoginUI;
import com.welvora.zhejiangkoudaishu.ui.my.SelectCouponUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Buying a video with a coupon and coins, and the batch path from the course catalogue to the settlement. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest extends BackendTest {

    @Test
    public void aVideoBoughtWithACouponAndCoinsPlays() throws Exception {
        logIn("13800000001", "xs123456");
        SingleVideoUI video = openFromHome("有理数的加减法", SingleVideoUI.class);
        TextView start = video.findViewById(R.id.start_study_tv);
        // The button's text depends on the server's answer, so the tap waits until it reads 购买.
        waitUntil(() -> "购买".contentEquals(start.getText()));
        tap(start);
        // The purchase popup opens only after the tap is handled, so the test waits for
        // Robolectric to record it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View purchase = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("有效期1天", ((TextView) purchase.findViewById(R.id.day_type)).getText().toString());
        tap(purchase.findViewById(R.id.ok_tv));

        // next builds the screen the video page started, here the balance screen, from its intent.
        final BalanceUI balance = next(video);
        TextView coins = balance.findViewById(R.id.course_coin);
        // The price before any coupon is 39.00 coins.
        waitUntil(() -> "(39.00鼠币)".contentEquals(coins.getText()));
        layout(coins);
        tap(balance.findViewById(R.id.fl_selectCoupon));
        SelectCouponUI coupons = next(balance);
        RecyclerView usable = coupons.findViewById(R.id.recyclerViewCoupon);
        waitUntil(() -> usable.getAdapter().getItemCount() == 2);
        tap(row(usable, items(usable, CouponBean.DataBean.UseCouponBean.ListBean.class).get(0)).findViewById(R.id.item));
        ShadowActivity chosen = shadowOf(coupons);
        // Screens built one by one are not linked, so the coupon screen's result is handed back to
        // the balance screen by hand, as onActivityResult would get it.
        shadowOf(balance).receiveResult(new Intent(balance, SelectCouponUI.class), chosen.getResultCode(),
                chosen.getResultIntent());
        // With the first usable coupon the sum falls from 39.00 to 29.00.
        waitUntil(() -> "(29.00鼠币)".contentEquals(coins.getText()));

        tap(balance.findViewById(R.id.pay));
        // Paying waits for the server, so the pay screen exists only once the balance screen has
        // queued it.
        waitUntil(() -> shadowOf(balance).peekNextStartedActivity() != null);
        CoursePayUI pay = next(balance);
        assertEquals("支付", ((TextView) pay.findViewById(R.id.title)).getText().toString());
        tap(pay.findViewById(R.id.balance_rl));
        // Paying from the coin balance asks for confirmation in an alert dialog first.
        View confirm = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        tap(confirm.findViewById(R.id.confirm_tv));
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("支付成功"));
        // The account's balance drops by the 29.00 paid: 50.00 − 29.00 = 21.00.
        assertEquals("21.00", server.table("coins").getJSONObject(0).getString("amount_coin"));
        // Registers a 2000 ms clip with no preparation delay for the video's URL.
        // ShadowMediaPlayer can then prepare and play it once the video screen opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.app.example/course/101/5.mp4"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        SingleVideoUI again = next(pay);
        AliyunVodPlayerView player = again.findViewById(R.id.video);
        waitUntil(player::isPlaying);
        // Once the video is bought, the button reads 开始学习 instead of 购买.
        assertEquals("开始学习", ((TextView) again.findViewById(R.id.start_study_tv)).getText().toString());
    }

    @Test
    public void theBatchPathSettlesTheChosenVideosForTheChosenPeriod() throws Exception {
        logIn("13800000001", "xs123456");
        // Course 105's catalogue is opened directly by its extra, without going through the home
        // feed.
        CourseCatalogUI catalogue = Robolectric.buildActivity(CourseCatalogUI.class,
                new Intent().putExtra(CourseCatalogUI.EXTRA_COURSE_ID, "105")).setup().get();
        ListView lessons = catalogue.findViewById(R.id.lvCourseList);
        waitUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 3);
        // Only the ListView is measured and laid out, which is enough for it to create its three
        // rows; getChildAt(2) is then the third lesson.
        lessons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lessons.layout(0, 0, 1080, 1920);
        TextView buy = lessons.getChildAt(2).findViewById(R.id.study_state);
        assertEquals("购买", buy.getText().toString());
        buy.performClick();
        waitUntil(() -> shadowOf(catalogue).peekNextStartedActivity() != null);
        BatchUI batch = next(catalogue);
        ListView videos = batch.findViewById(R.id.list_view);
        waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
        // With the month period chosen and both videos counted, the total is 108.00 coins.
        tap(batch.findViewById(R.id.month));
        TextView total = batch.findViewById(R.id.course_coin);
        assertEquals("(108.00鼠币)", total.getText().toString());
        layout(videos);
        // Tapping the first video's row lowers the total by 49.00, from 108.00 to 59.00.
        tap(videos.getChildAt(0));
        assertEquals("(59.00鼠币)", total.getText().toString());
        tap(batch.findViewById(R.id.complete_tv));
        BalanceUI balance = next(batch);
        TextView coins = balance.findViewById(R.id.course_coin);
        // The balance screen shows the same 59.00 the batch screen settled on.
        waitUntil(() -> "(59.00鼠币)".contentEquals(coins.getText()));
    }

    /** 完成 before logging in asks for the login; after it, 完成 brings the videos in to choose from. */
    @Test
    public void batchCompletedBeforeLoggingInOffersTheVideosAfter() throws Exception {
        // The screen is built without logging in, and the course id is passed under the literal
        // key "course_id".
        BatchUI batch = Robolectric.buildActivity(BatchUI.class, new Intent().putExtra("course_id", "105")).setup().get();
        tap(batch.findViewById(R.id.complete_tv));
        started(batch, AccountLoginUI.class);
        logIn("13800000001", "xs123456");
        // The same screen, now with a logged-in user, loads the two videos on the second tap.
        tap(batch.findViewById(R.id.complete_tv));
        ListView videos = batch.findViewById(R.id.list_view);
        waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
    }

    @Test
    public void tooFewCoinsAreRefused() throws Exception {
        logIn("13800000001", "xs123456");
        // The price, 99.00, is above the 50.00 coins the account holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePayUI.class)
                .putExtra(CoursePayUI.EXTRA_ORDER_ID, "2").putExtra(CoursePayUI.EXTRA_PRICE, "99.00");
        CoursePayUI pay = Robolectric.buildActivity(CoursePayUI.class, intent).setup().get();
        tap(pay.findViewById(R.id.balance_rl));
        tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewById(R.id.confirm_tv));
        waitUntil(() -> ShadowToast.showedToast("鼠币余额不足"));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Three checks are joined into one string: the balance is unchanged at 50.00, the second
        // orders row is still unpaid (0), and no purchase was added.
        assertEquals("50.00 0 0", server.table("coins").getJSONObject(0).getString("amount_coin") + " "
                + server.table("orders").getJSONObject(1).getString("is_paid") + " " + server.table("purchases").size());
    }
}
