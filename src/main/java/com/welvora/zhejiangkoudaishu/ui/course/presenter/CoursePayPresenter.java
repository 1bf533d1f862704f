/*
 * Runs four payment-related requests and reports each through one PayCallback: course payment,
 * WeChat payment, account amount and coin payment. A success is sent as onPaySuccess with an int
 * tag and the parsed bean. A failure is sent as onPayError with the bean's message. Completion of
 * each request calls onPayComplete. Because obj is untyped, the caller must switch on the tag
 * before casting.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.CoinPayBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CoursePayBean;
import com.welvora.zhejiangkoudaishu.beans.classify.UserAmountBean;
import com.welvora.zhejiangkoudaishu.beans.classify.WxPayBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class CoursePayPresenter {

    private PayCallback callback;

    public CoursePayPresenter(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * Tag 1 carries a CoursePayBean. On failure the Result is also cast to CoursePayBean, so the
     * error response must be of that type before getMsg can be read.
     */
    public void payCourse(BaseUI ctx, String courseID, String additionalOrderID, String productID) {
        ApiClient.getInstance().getCoursePay(courseID, additionalOrderID, productID).compose(RxTransformers.applySchedulers(ctx, false)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                handleCoursePay((CoursePayBean) data);
            }

            @Override
            public void onFailure(Result data) {
                handleCoursePayError((CoursePayBean) data);
            }

            // Runs the base failure handling first, then passes only the message to the callback.
            public void handleCoursePayError(CoursePayBean data) {
                super.onFailure(data);
                callback.onPayError(data.getMsg());
            }

            public void handleCoursePay(CoursePayBean data) {
                callback.onPaySuccess(1, data);
            }

            @Override
            public void onComplete() {
                callback.onPayComplete();
            }
        });
    }

    /**
     * Tag 5 carries a WxPayBean; the failure path mirrors payCourse.
     */
    public void payWeChat(BaseUI ctx, String courseID, String additionalOrderID, String productID){
        ApiClient.getInstance().getWxPay(courseID, additionalOrderID, productID).compose(RxTransformers.applySchedulers(ctx, false)).subscribe(new RxSubscriber() {
            @Override
            public void onSuccess(Result data) {
                handleWxPay((WxPayBean) data);
            }

            @Override
            public void onFailure(Result data) {
                handleWxPayError((WxPayBean) data);
            }

            public void handleWxPayError(WxPayBean data) {
                super.onFailure(data);
                callback.onPayError(data.getMsg());
            }

            public void handleWxPay(WxPayBean data) {
                callback.onPaySuccess(5, data);
            }

            @Override
            public void onComplete() {
                callback.onPayComplete();
            }
        });
    }

    /**
     * Reports through onPaySuccess with tag 3 and a UserAmountBean even though no payment takes
     * place, so a PayCallback must treat this tag as a query result.
     */
    public void loadUserAmount(BaseUI ctx) {
        ApiClient.getInstance().getUserAmount().compose(RxTransformers.applySchedulers(ctx, false)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                handleUserAmount((UserAmountBean) data);
            }
            @Override
            public void onFailure(Result data) {
                handleUserAmountError((UserAmountBean) data);
            }
            public void handleUserAmount(UserAmountBean data) {
                callback.onPaySuccess(3, data);
            }

            public void handleUserAmountError(UserAmountBean data) {
                super.onFailure(data);
                callback.onPayError(data.getMsg());
            }

            @Override
            public void onComplete() {
                callback.onPayComplete();
            }
        });
    }

    /**
     * Takes only the course id; tag 4 carries a CoinPayBean.
     */
    public void payCoin(BaseUI ctx, String courseID) {
        ApiClient.getInstance().getCoinPay(courseID).compose(RxTransformers.applySchedulers(ctx, false)).subscribe(new RxSubscriber() {
            @Override
            public void onSuccess(Result data) {
                handleCoinPay((CoinPayBean) data);
            }
            @Override
            public void onFailure(Result data) {
                handleCoinPayError((CoinPayBean) data);
            }
            public void handleCoinPay(CoinPayBean data) {
                callback.onPaySuccess(4, data);
            }

            public void handleCoinPayError(CoinPayBean data) {
                super.onFailure(data);
                callback.onPayError(data.getMsg());
            }

            @Override
            public void onComplete() {
                callback.onPayComplete();
            }
        });
    }

    /**
     * Tags sent above are 1 for course payment, 3 for account amount, 4 for coin payment and 5 for
     * WeChat; no method here sends 2.
     */
    public interface PayCallback {
        void onPaySuccess(int payType, Object obj);

        void onPayError(String msg);

        void onPayComplete();
    }
}
