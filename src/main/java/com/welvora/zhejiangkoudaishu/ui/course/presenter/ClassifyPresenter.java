/*
 * Requests a paged classification list, passes its data section to a ClassifyView, and then
 * signals completion. The two loadClassify overloads do the same work and differ only in whether
 * the request is scheduled against a fragment or a BaseUI screen.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import com.bracks.futia.mylib.model.Result;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;

public class ClassifyPresenter {

    private ClassifyView callback;

    public ClassifyPresenter(ClassifyView callback) {
        this.callback = callback;
    }

    public void loadClassify(BaseAppFragment ctx, String page, String limit, String type, String name) {
        ApiClient.getInstance().getClassifyList(page, limit, type, name).compose(RxTransformers.applySchedulers(ctx, false)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                handleClassify((ClassifyListBean) data);
            }

            public void handleClassify(ClassifyListBean bean) {
                callback.showClassify(bean.getData());
            }

            // onFinish is sent from onComplete, after the base class's own completion step. It is
            // not sent from onFailure, which this subscriber does not override.
            @Override
            public void onComplete() {
                super.onComplete();
                callback.onFinish();
            }
        });
    }

    /**
     * Mirrors the fragment overload; keep the two in step when changing the request or the
     * callbacks.
     */
    public void loadClassify(BaseUI ctx, String page, String limit, String type, String name) {
        ApiClient.getInstance().getClassifyList(page, limit, type, name).compose(RxTransformers.applySchedulers(ctx, false)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                handleClassify((ClassifyListBean) data);
            }

            public void handleClassify(ClassifyListBean bean) {
                callback.showClassify(bean.getData());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onFinish();
            }
        });
    }

    public interface ClassifyView {

        void showClassify(ClassifyListBean.DataBean bean);

        void onFinish();
    }
}
