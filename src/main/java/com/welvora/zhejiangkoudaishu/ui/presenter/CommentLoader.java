/*
 * Sends an enrollment request for a free video and hands the result to a callback, tagged with a
 * list position supplied beforehand. The UI is attached in the constructor. setCallback stores the
 * callback and optionally a position, which load writes into the result before delivery. Success
 * reaches the callback only while one is set and the presenter is not destroyed. Failures are
 * shown as a toast and never reach the callback.
 */
package com.welvora.zhejiangkoudaishu.ui.presenter;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.VideoEnrollBean;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

/**
 * 免费视频报名
 */
public class CommentLoader extends BasePresenter {
    private CommentLoadCallback callback;
    /**
     * Stays 0 when only the one-argument setCallback is used. It is shared by every load after the
     * last setCallback, so overlapping loads for different rows all report the same position.
     */
    private int position;

    public CommentLoader(BaseUI ui) {
        attach(ui);
    }

    public void setCallback(CommentLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * @param position 报名的视频在列表中的位置，随结果回传
     */
    public void setCallback(CommentLoadCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public void load(String courseId, String videoId) {
        ApiClient.getInstance().applyForVideo(courseId, videoId)
                .compose(RxTransformers.applySchedulers(getUi(), true))
                .subscribe(new RxSubscriber<VideoEnrollBean>() {
                    @Override
                    public void onSuccess(VideoEnrollBean result) {
                        // The position is stamped even when no callback will receive the result.
                        result.setPosition(position);
                        // Drops the result if the presenter was destroyed before the response
                        // arrived, for example after the screen closed.
                        if (callback != null && !isDestroyed()) {
                            callback.onEnrolled(result);
                        }
                    }

                    @Override
                    public void onFailure(VideoEnrollBean result) {
                        super.onFailure(result);
                        // A null result shows the fixed fallback text.
                        ToastUtils.show(result == null ? "报名失败" : result.getMsg());
                    }
                });
    }

    /**
     * Same as load.
     */
    public void request(String courseId, String videoId) {
        load(courseId, videoId);
    }

    public interface CommentLoadCallback {
        /**
         * 报名成功
         */
        void onEnrolled(Object data);
    }
}
