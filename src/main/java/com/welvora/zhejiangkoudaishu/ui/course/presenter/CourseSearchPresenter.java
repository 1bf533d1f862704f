/*
 * Runs a course search using the filters and page held in CourseSearchParams. The result's data
 * section goes to CourseSearchCallback, followed by onSearchFinish when the request completes.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CourseSearchPresenter extends BasePresenter {

    private CourseSearchCallback callback;

    public CourseSearchPresenter(BaseUI ui, CourseSearchCallback callback) {
        attach(ui);
        this.callback = callback;
    }

    public void searchCourses(CourseSearchParams params) {
        // Sets the "apinew" domain base address before the request, as CourseFilterPresenter does.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        // The boolean given to applySchedulers comes from
        // RxTransformers.shouldShowLoading(params.getPageNum()), so it depends on the page number.
        // The request uses the ui field set by attach in the constructor.
        ApiClient.getInstance().searchCourses(params.getParams()).compose(RxTransformers.applySchedulers(ui, RxTransformers.shouldShowLoading(params.getPageNum()))).subscribe(new RxSubscriber() {

            @Override
            public void onSuccess(Result data) {
                handleSearchResult((CourseSearchBean) data);
            }

            public void handleSearchResult(CourseSearchBean data) {
                callback.onSearchResult(data.getData());
            }

            @Override
            public void onComplete() {
                callback.onSearchFinish();
            }
        });
    }

    public interface CourseSearchCallback {
        void onSearchResult(CourseSearchBean.DataBean bean);

        void onSearchFinish();
    }
}
