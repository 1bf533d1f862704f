/*
 * Presents the home screen: each load method fires one request through the shared ApiClient
 * singleton, runs it on the schedulers RxTransformers ties to the given fragment, casts the
 * emitted Result to its bean and hands the bean's data to one HomeView callback. The methods are
 * independent and may be called in any order, and each stream calls hideLoading when it completes,
 * so the view sees one hideLoading per completed request. The categories and subjects loaders
 * first register a base URL under the "apinew" domain key of RetrofitUrlManager before issuing
 * their request.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.BannerBean;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.beans.home.HomeCourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecomBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class HomePresenter extends BasePresenter {

    /**
     * Receives every result and completion callback; it is set once in the constructor and never
     * replaced.
     */
    private HomeView view;

    /**
     * Unlike the other presenters in this package, this constructor does not call bind, so each
     * load method takes as an argument the fragment that the schedulers should be tied to.
     */
    public HomePresenter(HomeView view) {
        this.view = view;
    }

    /**
     * Requests the banner list and passes its data list to showBanners once the response arrives
     * on the schedulers chosen for the fragment.
     */
    public void loadBanners(BaseAppFragment fragment) {
        ApiClient.getInstance().getBanners()
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        // The cast assumes getBanners emits a BannerBean; any other Result subtype
                        // would throw ClassCastException here before the view is touched.
                        BannerBean results = (BannerBean) result;
                        handleBanners(results);
                    }

                    public void handleBanners(BannerBean results) {
                        view.showBanners(results.getData());
                    }

                    @Override
                    public void onComplete() {
                        // Runs the base completion first, then hides loading; no error handler is
                        // overridden, so the loading state after a failed request is left to
                        // RxSubscriber.
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public void loadCategories(BaseAppFragment fragment) {
        // Maps the "apinew" domain name to a base URL in RetrofitUrlManager before the request is
        // built, so a request tagged with that domain resolves against it; the mapping is global
        // and stays in place for later requests.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://service.example/");
        ApiClient.getInstance().getCategories()
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        CategoryBean results = (CategoryBean) result;
                        handleCategories(results);
                    }

                    public void handleCategories(CategoryBean results) {
                        view.showCategories(results.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Same flow as loadCategories, but id is passed straight to getSubjects and the whole
     * SubjectBean is forwarded rather than its data list.
     */
    public void loadSubjects(BaseAppFragment fragment,int id) {
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://service.example/");
        ApiClient.getInstance().getSubjects(id)
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        SubjectBean results = (SubjectBean) result;
                        handleSubject(results);
                    }

                    public void handleSubject(SubjectBean results) {
                        view.showSubject(results);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * The three course loaders share getHomeCourses and differ only in their two string arguments
     * and in which view callback gets the data; this one delivers to showFeaturedCourses.
     */
    public void loadRecommendedCourses(BaseAppFragment fragment) {
        ApiClient.getInstance().getHomeCourses("4","6")
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        HomeCourseBean results = (HomeCourseBean) result;
                        handleCourses(results);
                    }

                    public void handleCourses(HomeCourseBean results) {
                        view.showFeaturedCourses(results.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Same endpoint with its own argument pair; the DataBean goes to showCourseList instead.
     */
    public void loadPopularCourses(BaseAppFragment fragment) {
        ApiClient.getInstance().getHomeCourses("5","4")
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        HomeCourseBean results = (HomeCourseBean) result;
                        handleCourses(results);
                    }

                    public void handleCourses(HomeCourseBean results) {
                        view.showCourseList(results.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Issues the request and still calls hideLoading when the stream completes.
     */
    public void loadNewCourses(BaseAppFragment fragment) {
        ApiClient.getInstance().getHomeCourses("1","4")
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        HomeCourseBean results = (HomeCourseBean) result;
                        handleCourses(results);
                    }

                    public void handleCourses(HomeCourseBean results) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Fetches teacher recommendations and forwards the bean's DataBean to
     * showTeacherRecommendations.
     */
    public void loadTeachRecommendations(BaseAppFragment fragment) {
        ApiClient.getInstance().getTeacherRecommendations()
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        TeachRecomBean results = (TeachRecomBean) result;
                        handleRecommendations(results);
                    }

                    public void handleRecommendations(TeachRecomBean results) {
                        view.showTeacherRecommendations(results.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Callbacks the home screen implements. Every show method receives already-unwrapped data
     * except showSubject, which gets the full bean, and hideLoading is called once per finished
     * request.
     */
    public interface HomeView {
        void showBanners(List<BannerBean.DataBean> data);

        void showCategories(List<CategoryBean.DataBean> data);


        void showSubject(SubjectBean data);

        void showFeaturedCourses(HomeCourseBean.DataBean data);


        void showCourseList(HomeCourseBean.DataBean data);

        void showTeacherRecommendations(TeachRecomBean.DataBean data);

        void hideLoading();
    }
}
