package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class CourseSubmitPresenter extends BasePresenter {
    private CourseSubmitView view;

    public CourseSubmitPresenter(BaseUI ui, CourseSubmitView view) {
        attach(ui);
        this.view = view;
    }

    public void submitForm(String userId, String phone, String realName){
        ApiClient.getInstance().submitForm(userId, phone, realName).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result result) {
                        view.hideLoading();
                    }
                });
    }

    public void submitApplication(String courseId, String userId, String adrId, String type){
        ApiClient.getInstance().submitApplication(type, adrId, courseId, userId).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result result) {
                        view.hideLoading();
                    }
                });
    }

    public interface CourseSubmitView {
        void showError(String msg);

        void hideLoading();
    }
}
