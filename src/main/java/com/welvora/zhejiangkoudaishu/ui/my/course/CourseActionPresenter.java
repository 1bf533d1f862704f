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

    public void removeCourse(String courseId){
        ApiClient.getInstance().updateStatus("1", courseId).compose(RxTransformers.bindUI(getUi(), true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.hideLoading();
                    }
                });
    }

    public void submitRating(String userId, String courseId, String scoreStr){
        ApiClient.getInstance().rateCourse(userId, courseId, scoreStr).compose(RxTransformers.bindUI(getUi(), true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.onRatingSubmitted();
                    }
                });
    }

    public void submitReview(String courseId, String reviewStr, String schoolId){
        ApiClient.getInstance().reviewCourse(courseId, reviewStr, schoolId).compose(RxTransformers.bindUI(getUi(), true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.onReviewSubmitted();
                    }
                });
    }

    public void cancelCourse(String courseId){
        ApiClient.getInstance().cancelCourse(courseId).compose(RxTransformers.bindUI(getUi(), true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.hideLoading();
                    }
                });
    }

    public interface CourseActionView {
        void onRatingSubmitted();
        void onReviewSubmitted();

        void hideLoading();
    }
}
