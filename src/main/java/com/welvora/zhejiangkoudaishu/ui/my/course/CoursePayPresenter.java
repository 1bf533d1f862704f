/*
 * Starts payment for a course, either through a general course-pay request or through a WeChat pay
 * request, and passes the server's answer to a CoursePayView. It holds no page of its own, so each
 * call takes the BaseUI that its request is bound to. Both flows share one view. Success delivers
 * the pay bean, an error shows the response message, and completion clears the loading state.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.CoursePayBean;
import com.welvora.zhejiangkoudaishu.beans.classify.WxPayBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class CoursePayPresenter {
    private CoursePayView view;

    public CoursePayPresenter(CoursePayView view) {
        this.view = view;
    }

    public void payCourse(BaseUI ui, String schoolId, String orderId, String type){
        // The type string is forwarded as given and is not checked by this presenter.
        ApiClient.getInstance().coursePay(schoolId, orderId, type).compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<CoursePayBean>() {
                    @Override
                    public void onSuccess(CoursePayBean payBean) {
                        view.showCoursePay(payBean);
                    }

                    @Override
                    public void onError(CoursePayBean result) {
                        super.onError(result);
                        view.showError(result.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }

    public void payByWechat(BaseUI ui, String userId, String courseId, String price){
        // The price travels as a string exactly as the caller formatted it and is not parsed here.
        ApiClient.getInstance().wxPay(userId, courseId, price).compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<WxPayBean>() {
                    @Override
                    public void onSuccess(WxPayBean payBean) {
                        view.showWxPay(payBean);
                    }

                    @Override
                    public void onError(WxPayBean result) {
                        super.onError(result);
                        view.showError(result.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });

    }


    public interface CoursePayView {
        void showCoursePay(CoursePayBean payBean);
        void showWxPay(WxPayBean wxPayBean);
        void showError(String msg);
        void hideLoading();
    }
}
