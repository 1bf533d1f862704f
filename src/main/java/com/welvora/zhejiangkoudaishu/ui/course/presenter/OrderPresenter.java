/*
 * Submits an order and fetches a course balance, both scheduled against the UI attached in the
 * constructor. Both results go to a single OrderPayCallback, told apart by the BalanceUI type
 * constant passed with the bean.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import android.text.TextUtils;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBalanceBean;
import com.welvora.zhejiangkoudaishu.beans.classify.OrderBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.course.BalanceUI;

public class OrderPresenter extends BasePresenter {

    private OrderPayCallback callback;

    public OrderPresenter(BaseUI ctx, OrderPayCallback callback) {
        attach(ctx);
        this.callback = callback;
    }

    public void submitOrder(String amount, String courseId, String couponId, String videos) {
        // A null or empty courseId is sent as "0"; the other arguments go through unchanged.
        courseId = TextUtils.isEmpty(courseId) ? "0" : courseId;
        // Failures are left to RxSubscriber's default handling; the callback only hears about
        // success.
        ApiClient.getInstance().getOrder(amount, courseId, couponId, videos).compose(RxTransformers.applySchedulers(getUi(), false)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                handleOrder((OrderBean) data);
            }

            public void handleOrder(OrderBean bean) {
                // Under TYPE_ORDER the object is an OrderBean, which the callback must cast.
                callback.onPayResult(BalanceUI.TYPE_ORDER, bean);
            }
        });
    }

    public void loadCourseBalance(String courseId, String saleTime, String videoIds, String couponId) {
        // Same "0" substitution as submitOrder: an empty id becomes "0" in the balance request.
        courseId = TextUtils.isEmpty(courseId) ? "0" : courseId;
        ApiClient.getInstance().getCourseBalance(courseId, saleTime, videoIds, couponId).compose(RxTransformers.applySchedulers(getUi(), false)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                handleBalance((CourseBalanceBean) data);
            }

            public void handleBalance(CourseBalanceBean bean) {
                // Under TYPE_COURSE_BALANCE the object is a CourseBalanceBean.
                callback.onPayResult(BalanceUI.TYPE_COURSE_BALANCE, bean);
            }

        });
    }

    public interface OrderPayCallback {
        void onPayResult(int type, Object bean);
    }
}
