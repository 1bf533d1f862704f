/*
 * Lists the user's collected courses page by page and removes one collection by course id,
 * reporting to a CollectionView. The BaseUI is attached once in the constructor, and its ui field
 * binds both requests. Loading passes the inner list to the view and clears the loading state on
 * completion. Removal only signals success and does not touch the list held by the view, so
 * refreshing it is left to the view.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.CollectionListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

public class CollectionPresenter extends BasePresenter {

    private CollectionView view;

    public CollectionPresenter(BaseUI ui, CollectionView view) {
        attach(ui);
        this.view = view;
    }

    /**
     * The page number becomes a string and the page size is fixed at ten. For page 2 the call is
     * getCollections("1", "2", "10").
     */
    public void loadCollections(int page) {
        ApiClient.getInstance().getCollections("1", String.valueOf(page), "10")
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<CollectionListBean>() {
                    @Override
                    public void onSuccess(CollectionListBean collectionListBean) {
                        List<CollectionListBean.DataBeanX.DataBean> dataBeans = collectionListBean.getData().getData();
                        view.showCollections(dataBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public void removeCollection(String courseId){
        // Only success is reported here. Failures go to the default RxSubscriber handling because
        // no error callback is overridden.
        ApiClient.getInstance().deleteCollection(courseId).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        view.onCollectionRemoved();
                    }
                });
    }


    public interface CollectionView {
        void showCollections(List<CollectionListBean.DataBeanX.DataBean> collections);
        void onCollectionRemoved();
        void hideLoading();
    }
}
