/*
 * Loads a record selected by teacherId and isOrg, along with its video list, and reports both
 * through a TeachRecCallback. loadTeachRecInfo and loadTeachRecVideos are independent requests.
 * The first delivers the nested InfoBean. The second adds type, page and limit and delivers the
 * nested list. Both end with onFinished after super.onComplete, so a caller issuing both receives
 * onFinished twice with nothing to tell the two apart. Neither method maps the "apinew" domain
 * before its request.
 */
package com.welvora.zhejiangkoudaishu.ui.home.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecInfo;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecVideo;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

public class TeachRecPresenter extends BasePresenter {

    private TeachRecCallback callback;


    public TeachRecPresenter(BaseUI base, TeachRecCallback callback) {
        attach(base);
        this.callback = callback;
    }

    public void loadTeachRecInfo(String teacherId, String isOrg) {
        ApiClient.getService().getTeachRecInfo(teacherId, isOrg)
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((TeachRecInfo) result);
                    }

                    public void onResult(TeachRecInfo teachRecInfo) {
                        // The info object is read from data.info and passed on without a null
                        // check.
                        TeachRecInfo.DataBean.InfoBean data = teachRecInfo.getData().getInfo();
                        callback.onInfoLoaded(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onFinished();
                    }
                });
    }

    public void loadTeachRecVideos(String teacherId, String isOrg, String type, String page, String limit) {
        // All five arguments are strings sent unchanged, and no page state is kept here, so the
        // caller must track the page and limit.
        ApiClient.getService().getTeachRecVideos(teacherId, isOrg, type, page, limit)
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((TeachRecVideo) result);
                    }


                    public void onResult(TeachRecVideo teachRecVideo) {
                        List<TeachRecVideo.DataBean.ListBean> data = teachRecVideo.getData().getList();
                        // The list is delivered as-is, with no null check, unlike the comment and
                        // system-message presenters.
                        callback.onVideosLoaded(data);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onFinished();
                    }
                });
    }

    /**
     * onFinished fires once per completed request, for info loads and video loads alike.
     */
    public interface TeachRecCallback {
        void onVideosLoaded(List<TeachRecVideo.DataBean.ListBean> data);

        void onInfoLoaded(TeachRecInfo.DataBean.InfoBean data);

        void onFinished();
    }
}
