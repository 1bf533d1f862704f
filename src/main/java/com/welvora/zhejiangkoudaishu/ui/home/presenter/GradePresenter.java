/*
 * Loads the grade list once and passes it to a GradeCallback. The constructor attaches the BaseUI
 * and stores the callback. loadGrades maps the "apinew" domain to the base URL and requests grades
 * with false as the scheduler flag. It hands getData() over unchanged and then signals onFinished
 * after super.onComplete.
 */
package com.welvora.zhejiangkoudaishu.ui.home.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.GradeBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class GradePresenter extends BasePresenter {

    private GradeCallback callback;


    public GradePresenter(BaseUI base, GradeCallback callback) {
        attach(base);
        this.callback = callback;
    }

    public void loadGrades() {
        // The domain mapping is set before the request so that the "apinew"-tagged call resolves
        // to the base URL.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getService().getGrades()
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((GradeBean) result);
                    }

                    public void onResult(GradeBean gradeBean) {
                        // No null check is made here, so a missing list reaches the callback as
                        // null.
                        List<GradeBean.DataBean> data = gradeBean.getData();
                        callback.onGradesLoaded(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // onFinished runs after the base completion handling, once per loadGrades
                        // call that completes.
                        callback.onFinished();
                    }
                });
    }


    public interface GradeCallback {
        void onGradesLoaded(List<GradeBean.DataBean> result);

        void onFinished();
    }
}
