/*
 * Runs three searches for a screen and reports them through a SearchCallback: a paged course
 * search, a paged organisation search and a hot-search list. Each call first maps the "apinew"
 * domain to the base URL, then subscribes with the attached ui. The two paged calls pass
 * RxTransformers.isFirstPage of their page as the second applySchedulers flag, so that flag
 * changes with the page. Course and organisation searches report onFinished on completion. The
 * hot-search call reports only onHotLoaded.
 */
package com.welvora.zhejiangkoudaishu.ui.home.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.beans.home.HotSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgSearchBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CourseSearchPresenter extends BasePresenter {

    private SearchCallback callback;


    public CourseSearchPresenter(BaseUI base, SearchCallback callback) {
        attach(base);
        this.callback = callback;
    }

    /**
     * params provides both the query map sent to the service and the page number used for the
     * first-page flag.
     */
    public void searchCourses(CourseSearchParams params) {
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getService().searchCourses(params.getParams())
                .compose(RxTransformers.applySchedulers(ui, RxTransformers.isFirstPage(params.getPageNum())))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((CourseSearchBean) result);
                    }

                    public void onResult(CourseSearchBean courseSearchBean) {
                        // The whole DataBean is handed over, so any paging or list extraction
                        // happens in the callback.
                        callback.onCourseLoaded(courseSearchBean.getData());
                    }

                    @Override
                    public void onComplete() {
                        callback.onFinished();
                    }
                });
    }

    /**
     * page and limit are passed as strings and sent as given, together with title as the third
     * query argument.
     */
    public void searchOrgs(String page, String limit, String title) {
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getService().searchOrgs(page,limit,title)
                .compose(RxTransformers.applySchedulers(ui, RxTransformers.isFirstPage(page)))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((OrgSearchBean) result);
                    }

                    public void onResult(OrgSearchBean orgSearchBean) {
                        callback.onOrgLoaded(orgSearchBean.getData());
                    }

                    @Override
                    public void onComplete() {
                        callback.onFinished();
                    }
                });
    }

    /**
     * There is no onComplete override, so a hot-search load never triggers onFinished.
     */
    public void loadHotSearch() {
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getService().getHotSearch()
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((HotSearchBean) result);
                    }

                    public void onResult(HotSearchBean hotSearchBean) {
                        callback.onHotLoaded(hotSearchBean.getData());
                    }
                });
    }

    /**
     * onFinished is fired after course and organisation searches only.
     */
    public interface SearchCallback {
        void onCourseLoaded(CourseSearchBean.DataBean data);
        void onOrgLoaded(OrgSearchBean.DataBean data);
        void onHotLoaded(HotSearchBean.DataBean hotSearchBean);
        void onFinished();
    }
}
