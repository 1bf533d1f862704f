/*
 * Sends course binding, make-up requests and course intro loads to the API client, and reports the
 * results through the IntroCallback given at construction. Each call wraps the request with the
 * UI's scheduler transformer with loading shown (true), then subscribes with an RxSubscriber that
 * forwards success or failure to the callback. Binding and intro loading first map the "apinew"
 * domain on the process-wide RetrofitUrlManager; make-up submission makes no such call.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.ScanCourseIntroBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CourseIntroPresenter {

    /**
     * Shared by all three requests and called without a null check, so it must be supplied before
     * any request completes.
     */
    private IntroCallback callback;

    public CourseIntroPresenter(IntroCallback callback) {
        this.callback = callback;
    }


    /**
     * 扫码绑定
     */
    public void submitBinding(BaseUI ui,String sa, String courseId, String userId) {

        // Registers the mapping before the request is built; because RetrofitUrlManager is a
        // singleton, later requests that use the "apinew" domain also resolve to this base URL.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getInstance().bindScanCard(sa, courseId, userId)
                .compose(RxTransformers.applySchedulers(ui,true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result data) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(Result data) {
                        // Failures pass only the server message on; onError and onWarning are
                        // never called from this class.
                        callback.onMessage(data.getMsg());
                    }
                });
    }

    /**
     * 补课申请提交
     */
    public void submitMakeUpRequest(BaseUI ui,String course_make_up_id, String remark) {

        ApiClient.getInstance().submitMakeUp(course_make_up_id, remark)
                .compose(RxTransformers.applySchedulers(ui,true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result data) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(Result data) {
                        callback.onMessage(data.getMsg());
                    }
                });
    }

    /**
     * 扫码绑定-课程简介
     */
    public void loadCourseIntro(BaseUI ui,String courseId) {

        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        // The subscriber is raw, so the Result is cast to ScanCourseIntroBean in onSuccess; a
        // response of another type would throw ClassCastException there. There is no onFailure
        // override, so a failed intro load produces no callback from this class.
        ApiClient.getInstance().getScanCourseIntro(courseId).compose(RxTransformers.applySchedulers(ui,true)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                onIntroLoaded((ScanCourseIntroBean) data);
            }

            public void onIntroLoaded(ScanCourseIntroBean data) {
                callback.onIntroLoaded(data);
            }

        });
    }


    /**
     * Only onIntroLoaded, onMessage and onSuccess are used here; binding and make-up both end in
     * onSuccess, so the caller must track which request it started.
     */
    public interface IntroCallback {

        void onIntroLoaded(ScanCourseIntroBean data);

        void onError(Exception e);

        void onWarning(String msg);

        void onMessage(String msg);

        void onSuccess();


    }
}
