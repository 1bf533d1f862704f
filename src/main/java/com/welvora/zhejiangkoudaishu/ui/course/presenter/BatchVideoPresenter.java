/*
 * Fetches the video data for one course batch and hands it to a callback. The constructor attaches
 * the UI so getUi() has a screen to schedule the request against, and loadBatchVideo reports each
 * successful response through BatchVideoCallback.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBatchVideoBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class BatchVideoPresenter extends BasePresenter {

    private BatchVideoCallback callback;

    public BatchVideoPresenter(BaseUI ui, BatchVideoCallback callback) {
        attach(ui);
        this.callback = callback;
    }

    public void loadBatchVideo(String batchId) {
        // The response is cast to CourseBatchVideoBean, so the API must return that type. Failures
        // are left to RxSubscriber's default handling, and the callback is only reached from
        // onSuccess.
        ApiClient.getInstance().getCourseBatchVideo(batchId).compose(RxTransformers.applySchedulers(getUi(), true)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                handleBatchVideo((CourseBatchVideoBean) data);
            }

            public void handleBatchVideo(CourseBatchVideoBean data) {
                callback.onBatchVideo(data);
            }
        });
    }

    public interface BatchVideoCallback {
        void onBatchVideo(CourseBatchVideoBean data);
    }
}
