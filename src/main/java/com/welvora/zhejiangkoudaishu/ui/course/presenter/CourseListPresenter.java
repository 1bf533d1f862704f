/*
 * Loads a graded course list and paged course search results for the UI attached in the
 * constructor, and passes the data on to a CourseListCallback. Both requests map the "apinew"
 * domain first, apply the attached UI's schedulers, cast the raw Result to the expected bean, and
 * hand on only its data part. Each request ends with onRequestFinished, which is skipped once the
 * presenter reports itself destroyed, so callers can stop refresh indicators there.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.CourseListBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CourseListPresenter extends BasePresenter {

    private CourseListCallback callback;

    public CourseListPresenter(BaseUI ui, CourseListCallback callback) {
        // Must run before any load, since both loads read the inherited ui field when composing
        // the scheduler transformer.
        attach(ui);
        this.callback = callback;
    }

    /**
     * 加载课程列表
     */
    public void loadCourseList(int gradeType, int stageClassId, String userId) {
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        // Passing false means the list load never shows the loading indicator, unlike the search,
        // which decides from the page number.
        ApiClient.getInstance().getCourseList(gradeType, stageClassId, userId).compose(RxTransformers.applySchedulers(ui, false)).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                // The subscriber is raw, so the cast is needed; a non-CourseListBean response
                // throws ClassCastException here.
                onCourseListReceived((CourseListBean) data);
            }

            public void onCourseListReceived(CourseListBean data) {
                callback.onCourseListLoaded(data.getData());
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onComplete() {
                super.onComplete();
                // Prevents a callback into a view that was torn down while the request was in
                // flight.
                if (!CourseListPresenter.this.isDestroyed())
                    callback.onRequestFinished();
            }
        });
    }

    /**
     * 加载课程搜索结果
     */
    public void searchCourses(CourseSearchParams searchParams) {
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        // RxTransformers.shouldShowLoading decides from searchParams.getPageNum() whether the
        // indicator appears, so the same search can be silent on one page and visible on another.
        ApiClient.getInstance().searchCourses(searchParams.getParams())
                .compose(RxTransformers.applySchedulers(ui, RxTransformers.shouldShowLoading(searchParams.getPageNum())))
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onSuccess(Result data) {
                        onSearchResultReceived((CourseSearchBean) data);
                    }

                    public void onSearchResultReceived(CourseSearchBean data) {
                        callback.onSearchResultLoaded(data.getData());
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onComplete() {
                        // Unlike loadCourseList, this override does not call super.onComplete(),
                        // so the base RxSubscriber's completion handling does not run for
                        // searches.
                        if (!CourseListPresenter.this.isDestroyed())
                            callback.onRequestFinished();
                    }
                });
    }


    /**
     * onRequestFinished is shared by both loads and fires after either one's data callback.
     */
    public interface CourseListCallback {

        void onCourseListLoaded(List<CourseListBean.DataBean> dataBeans);

        void onSearchResultLoaded(CourseSearchBean.DataBean data);

        void onRequestFinished();
    }
}
