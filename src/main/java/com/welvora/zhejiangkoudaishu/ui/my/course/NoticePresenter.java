package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class NoticePresenter extends BasePresenter {

    private NoticeView view;

    public NoticePresenter(BaseUI ui, NoticeView view) {
        attach(ui);
        this.view = view;
    }

    public void dismissNotice(String id){
        ApiClient.getInstance().updateStatus("2", id).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result result) {
                        view.hideLoading();
                    }
                });
    }

    public void submitRemark(String id, String remakStr){
        ApiClient.getInstance().saveRemark(id, remakStr).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result result) {
                        view.onRemarkSaved(id);
                    }
                });
    }

    public interface NoticeView {
        void showError(String msg);
        void onRemarkSaved(String courseId);
        void hideLoading();
    }
}
