/*
 * Issues course video requests (play auth, video list, single-lesson purchase state, catalog, and
 * adding or removing a favorite) for either a BaseUI or a BaseAppFragment, and reports them
 * through one VideoCallback. Results arrive in onDataLoaded tagged with a request code: 1 for the
 * video list, 2 for purchase state, 3 for the catalog and 4 for an added favorite. Removal has its
 * own callback. Four of the six methods take their scheduler transformer from the attached
 * fragment if there is one, else from the UI. Each request except fetchPlayAuth ends with
 * onLoadFinished, which is guarded by isDestroyed in all but addFavorite.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import android.os.Build;
import android.support.annotation.RequiresApi;

import io.reactivex.ObservableTransformer;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoCatalogBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.SingleVideoPurchaseBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class CourseVideoPresenter extends BasePresenter {

    private VideoCallback callback;

    /**
     * Used from activity-style screens; fetchPlayAuth and loadSinglePurchase need this form,
     * because they read only getUi().
     */
    public CourseVideoPresenter(BaseUI ui, VideoCallback callback) {
        this.attach(ui);
        this.callback = callback;
    }

    /**
     * Fragment form; the loaders that check getFragment() first will prefer the fragment's
     * lifecycle for scheduling.
     */
    public CourseVideoPresenter(BaseAppFragment fragment,VideoCallback callback){
        attach(fragment);
        this.callback = callback;
    }

    /**
     * 获取视频播放凭证
     */
    public void fetchPlayAuth(String courseVideoId) {
        // The result is only logged through Logger with its message; nothing reaches the callback,
        // so the caller gets no play auth from this method.
        ApiClient.getInstance().fetchPlayAuth(courseVideoId)
                .compose(RxTransformers.applySchedulers(getUi(), false))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result data) {
                        com.orhanobut.logger.Logger.d(data.getMsg());
                    }
                });
    }

    /**
     * 获取课程视频列表
     */
    public void loadVideoList(String courseId, int type, String videoId, String page, String limit) {
        // If neither a fragment nor a UI is attached, transformer stays null and compose(null)
        // throws NullPointerException in RxJava 2 before the request is subscribed.
        ObservableTransformer transformer = null;
        if (getFragment() != null)
            transformer = RxTransformers.applySchedulers(getFragment(), false);
        else if (getUi() != null)
            transformer = RxTransformers.applySchedulers(getUi(), false);
        ApiClient.getInstance().getCourseVideoList(courseId, type, videoId)
                .compose(transformer)
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onSuccess(Result data) {
                        onVideoListLoaded((CourseVideoListBean) data);
                    }


                    public void onVideoListLoaded(CourseVideoListBean data) {
                        // Code 1 tells the caller that data is a CourseVideoListBean and must be
                        // cast accordingly.
                        callback.onDataLoaded(1, data);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onComplete() {
                        super.onComplete();
                        if (!CourseVideoPresenter.this.isDestroyed())
                            callback.onLoadFinished();
                    }
                });
    }

    /**
     * 加载单节课购买状态
     */
    public void loadSinglePurchase(String course_id) {
        // Always schedules through getUi(), unlike the list and catalog loaders, which fall back
        // only when no fragment is attached.
        ApiClient.getInstance().getSingleVideoPurchase(course_id)
                .compose(RxTransformers.applySchedulers(getUi(), false))
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onSuccess(Result data) {
                        onPurchaseLoaded((SingleVideoPurchaseBean) data);
                    }


                    public void onPurchaseLoaded(SingleVideoPurchaseBean data) {
                        // Code 2 marks data as a SingleVideoPurchaseBean.
                        callback.onDataLoaded(2, data);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onComplete() {
                        super.onComplete();
                        if (!CourseVideoPresenter.this.isDestroyed())
                            callback.onLoadFinished();
                    }
                });
    }

    /**
     * 加载课程目录
     */
    public void loadVideoCatalog(String id, int type) {
        ObservableTransformer transformer = null;
        if (getFragment() != null)
            transformer = RxTransformers.applySchedulers(getFragment(), false);
        else if (getUi() != null)
            transformer = RxTransformers.applySchedulers(getUi(), false);
        ApiClient.getInstance().getCourseVideoCatalog(id, type)
                .compose(transformer)
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onSuccess(Result data) {
                        onCatalogLoaded((CourseVideoCatalogBean) data);
                    }


                    public void onCatalogLoaded(CourseVideoCatalogBean data) {
                        // Code 3 marks data as a CourseVideoCatalogBean.
                        callback.onDataLoaded(3, data);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onComplete() {
                        super.onComplete();
                        if (!CourseVideoPresenter.this.isDestroyed())
                            callback.onLoadFinished();
                    }
                });
    }

    /**
     * 收藏课程
     */
    public void addFavorite(String classX, String resourceId) {

        ObservableTransformer transformer = null;
        if (getFragment() != null)
            transformer = RxTransformers.applySchedulers(getFragment(), false);
        else if (getUi() != null)
            transformer = RxTransformers.applySchedulers(getUi(), false);

        ApiClient.getInstance().addFavorite(classX, resourceId)
                .compose(transformer)
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                        // Code 4 carries the plain Result, not a specific bean, so the caller can
                        // read only the base Result fields.
                        callback.onDataLoaded(4, data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // There is no isDestroyed check here, so onLoadFinished fires even after
                        // the presenter is destroyed, unlike in the other requests.
                        callback.onLoadFinished();
                    }

                });
    }

    /**
     * 取消收藏课程
     */
    public void removeFavorite(String resourceId, String type) {

        ObservableTransformer transformer = null;
        if (getFragment() != null)
            transformer = RxTransformers.applySchedulers(getFragment(), false);
        else if (getUi() != null)
            transformer = RxTransformers.applySchedulers(getUi(), false);

        ApiClient.getInstance().deleteFavorite(resourceId, type)
                .compose(transformer)
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                        // Removal uses its own callback instead of a request code, so onDataLoaded
                        // never sees a removal.
                        callback.onFavoriteRemoved();
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onComplete() {
                        super.onComplete();
                        if (!CourseVideoPresenter.this.isDestroyed())
                            callback.onLoadFinished();
                    }

                });
    }

    /**
     * call back
     */
    public interface VideoCallback {

        /**
         * The requestType decides the runtime type of data (1 video list, 2 purchase, 3 catalog, 4
         * Result), so implementations must switch on it before casting.
         */
        void onDataLoaded(int requestType, Object data);

        void onFavoriteRemoved();

        void onLoadFinished();

    }


}
