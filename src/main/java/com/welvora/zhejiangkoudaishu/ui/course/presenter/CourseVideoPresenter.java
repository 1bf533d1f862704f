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

    public CourseVideoPresenter(BaseUI ui, VideoCallback callback) {
        this.attach(ui);
        this.callback = callback;
    }

    public CourseVideoPresenter(BaseAppFragment fragment,VideoCallback callback){
        attach(fragment);
        this.callback = callback;
    }

    /**
     * 获取首播视频地址
     */
    public void showResultMessage(String sign) {
        ApiClient.getInstance().submitSign(sign)
                .compose(RxTransformers.applySchedulers(getUi(), false))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result data) {
                        com.orhanobut.logger.Logger.d((Object)data.getMsg());
                    }
                });
    }

    /**
     * 获取课程视频列表
     */
    public void loadVideoList(String course_id, int page, String keyword, String order_field, String order) {
        ObservableTransformer transformer = null;
        if (getFragment() != null)
            transformer = RxTransformers.applySchedulers(getFragment(), false);
        else if (getUi() != null)
            transformer = RxTransformers.applySchedulers(getUi(), false);
        ApiClient.getInstance().getCourseVideoList(course_id, page, keyword)
                .compose(transformer)
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onSuccess(Result data) {
                        onVideoListLoaded((CourseVideoListBean) data);
                    }


                    public void onVideoListLoaded(CourseVideoListBean data) {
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
        ApiClient.getInstance().getSingleVideoPurchase(course_id)
                .compose(RxTransformers.applySchedulers(getUi(), false))
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onSuccess(Result data) {
                        onPurchaseLoaded((SingleVideoPurchaseBean) data);
                    }


                    public void onPurchaseLoaded(SingleVideoPurchaseBean data) {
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
    public void loadVideoCatalog(String course_id, int user_wallet_type) {
        ObservableTransformer transformer = null;
        if (getFragment() != null)
            transformer = RxTransformers.applySchedulers(getFragment(), false);
        else if (getUi() != null)
            transformer = RxTransformers.applySchedulers(getUi(), false);
        ApiClient.getInstance().getCourseVideoCatalog(course_id, user_wallet_type)
                .compose(transformer)
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onSuccess(Result data) {
                        onCatalogLoaded((CourseVideoCatalogBean) data);
                    }


                    public void onCatalogLoaded(CourseVideoCatalogBean data) {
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
     * 单个课程购买
     */
    public void buyCourse(String course_id, String user_wallet_type) {

        ObservableTransformer transformer = null;
        if (getFragment() != null)
            transformer = RxTransformers.applySchedulers(getFragment(), false);
        else if (getUi() != null)
            transformer = RxTransformers.applySchedulers(getUi(), false);

        ApiClient.getInstance().buyCourse(course_id, user_wallet_type)
                .compose(transformer)
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                        callback.onDataLoaded(4, data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onLoadFinished();
                    }

                });
    }

    /**
     * 撤单课程购买
     */
    public void cancelCourse(String course_id, String user_wallet_type) {

        ObservableTransformer transformer = null;
        if (getFragment() != null)
            transformer = RxTransformers.applySchedulers(getFragment(), false);
        else if (getUi() != null)
            transformer = RxTransformers.applySchedulers(getUi(), false);

        ApiClient.getInstance().cancelCourse(course_id, user_wallet_type)
                .compose(transformer)
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result data) {
                        callback.onPurchaseSuccess();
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

        void onDataLoaded(int mediaStatus, Object data);

        void onPurchaseSuccess();

        void onLoadFinished();

    }


}
