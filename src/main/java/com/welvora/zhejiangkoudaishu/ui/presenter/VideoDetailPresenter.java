/*
 * Loads one video's details by id and forwards the VideoDetailBean to a VideoDetailView. The UI is
 * attached at construction, and attachView sets the receiver. Only onSuccess is overridden, so
 * failures get RxSubscriber's default handling and never reach the view.
 */
package com.welvora.zhejiangkoudaishu.ui.presenter;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.VideoDetailBean;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

/**
 * 单个视频详情
 */
public class VideoDetailPresenter extends BasePresenter {
    private VideoDetailView view;

    public VideoDetailPresenter(BaseUI ui) {
        attach(ui);
    }

    public void attachView(VideoDetailView view) {
        this.view = view;
    }

    public void loadVideoDetail(String videoId) {
        // Subscribes with applySchedulers(getUi(), true); the result is dropped if no view has
        // been attached yet.
        ApiClient.getInstance().fetchVideoInfo(videoId)
                .compose(RxTransformers.applySchedulers(getUi(), true))
                .subscribe(new RxSubscriber<VideoDetailBean>() {
                    @Override
                    public void onSuccess(VideoDetailBean result) {
                        // Results that arrive with no view attached, or after destruction, are
                        // discarded.
                        if (view != null && !isDestroyed()) {
                            view.onVideoDetailLoaded(result);
                        }
                    }
                });
    }

    public interface VideoDetailView {
        void onVideoDetailLoaded(Object data);
    }
}
