/*
 * Runs one-shot account and course actions, each of which reports only success to a
 * CourseActionView: sending a verification code, changing the mobile number, submitting a course
 * review and removing a favorite. The BaseUI attached in the constructor is read back through
 * getUi() for every request. No response body is read, and each callback only signals that the
 * call went through. Failures go to the default RxSubscriber handling because no error callback is
 * overridden.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class CourseActionPresenter extends BasePresenter {

    private CourseActionView view;
    private String courseId;

    public CourseActionPresenter(BaseUI ui, CourseActionView view) {
        attach(ui);
        this.view = view;
    }

    public void sendCode(String phone){
        // Passes "1" as the first argument, where NoticePresenter passes "2" for its own send-code
        // call.
        ApiClient.getInstance().sendCode("1", phone).compose(RxTransformers.bindUI(getUi(), true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.onCodeSent();
                    }
                });
    }

    public void changeMobile(String newMobile, String oldMobile, String smsCode){
        // Sends the new number, the old number and the SMS code together in one request.
        ApiClient.getInstance().editMobile(newMobile, oldMobile, smsCode).compose(RxTransformers.bindUI(getUi(), true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.onMobileChanged();
                    }
                });
    }

    public void submitReview(String courseId, String reviewStr, String schoolId){
        // The review text and school id are forwarded exactly as given, with no checks here.
        ApiClient.getInstance().reviewCourse(courseId, reviewStr, schoolId).compose(RxTransformers.bindUI(getUi(), true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.onReviewSubmitted();
                    }
                });
    }

    public void cancelCourse(String courseId){
        // Sends the removeFavorite request for the given course id.
        ApiClient.getInstance().removeFavorite(courseId).compose(RxTransformers.bindUI(getUi(), true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.onCodeSent();
                    }
                });
    }

    public interface CourseActionView {
        void onMobileChanged();
        void onReviewSubmitted();

        void onCodeSent();
    }
}
