/*
 * Loads paged video and course lists for an id and sends them to VideoView. Each request uses a
 * fixed page size of "10" and schedules on the fragment bound in the constructor. When its stream
 * completes, each request calls view.onComplete after RxSubscriber's own completion logic.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseListSearchBean;
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoBean;
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.TeachVideoListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

public class VideoPresenter extends BasePresenter {

    private VideoView view;

    public VideoPresenter(BaseAppFragment fragment, VideoView view) {
        this.bind(fragment);
        this.view = view;
    }

    /**
     * page is passed through as a string, so callers format it themselves, for example "1"; the
     * nested data list goes to onMicroList.
     */
    public void loadMicroVideos(String id, String page) {
        ApiClient.getInstance().getMicroVideoList(id, page, "10")
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        MicroVideoListBean results = (MicroVideoListBean) result;
                        handleMicroVideos(results);
                    }

                    public void handleMicroVideos(MicroVideoListBean results) {
                        view.onMicroList(results.getData().getList());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.onComplete();
                    }
                });
    }


    /**
     * Shares the page size of "10" and the completion callback with the other loaders.
     */
    @Deprecated
    public void loadTeachVideos(String id, String page) {
        ApiClient.getInstance().getTeachVideoList(id, page, "10")
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        TeachVideoListBean results = (TeachVideoListBean) result;
                        handleTeachVideos(results);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.onComplete();
                    }

                    public void handleTeachVideos(TeachVideoListBean results) {
                    }

                });
    }

    /**
     * Reuses the generic search endpoint with type "course", passing id and page on, then reads
     * the course list from the data.course.list path of CourseListSearchBean.
     */
    public void loadCourses(String id, String page) {
        ApiClient.getInstance().search("course", id, page, "10")
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        CourseListSearchBean results = (CourseListSearchBean) result;
                        handleCourses(results);
                    }

                    public void handleCourses(CourseListSearchBean results) {
                        // The path is read through public fields with no null checks, so the
                        // response must contain a course section before the list can be reached.
                        view.onLessonList(results.getData().course.list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.onComplete();
                    }
                });
    }

    /**
     * Callbacks for the video screens; onComplete here is the view's own method, called once per
     * finished request.
     */
    public interface VideoView {

        void onMicroList(List<MicroVideoBean> results);

        void onLessonList(List<CourseListSearchBean.Data.Course.CourseData> results);

        void onComplete();
    }
}
