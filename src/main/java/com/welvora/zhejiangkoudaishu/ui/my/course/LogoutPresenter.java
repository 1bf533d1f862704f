/*
 * Sends a logout request through the shared ApiClient and reports the result to a LogoutView. A
 * successful result calls onSuccess. A failed one runs the base RxSubscriber failure handling and
 * then hideLoading. The presenter keeps only the view reference, does not extend BasePresenter and
 * calls no addDispose.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class LogoutPresenter {

    private LogoutView view;

    public LogoutPresenter(LogoutView view) {
        this.view = view;
    }

    public void logout(BaseUI baseUI) {
        ApiClient.getInstance().logout()
                .compose(RxTransformers.applySchedulers(baseUI, true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.onSuccess();
                    }

                    @Override
                    public void onFailure(Result result) {
                        super.onFailure(result);
                        view.hideLoading();
                    }
                });
    }

    public interface LogoutView {

        void onSuccess();

        void hideLoading();
    }
}
