/*
 * Fetches one page of detail records, optionally filtered by type, and shows the inner list on a
 * DetailView. The BaseUI attached in the constructor binds the request. A null list is dropped
 * without a call to the view, and the loading state is cleared on completion.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.DetailBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailPresenter extends BasePresenter {

    private DetailView view;

    public DetailPresenter(BaseUI ui, DetailView view) {
        attach(ui);
        this.view = view;
    }

    public void loadDetails(String type, int page) {
        Map<String, String> queries = new HashMap<>();
        // Type "2" sends no type filter. For type "1" and page 3 the query is type=1, page=3,
        // limit=20, and for type "2" and page 1 it is page=1, limit=20. A null type is not equal
        // to "2", so it is sent as the text "null".
        if(!"2".equals(type)){
            queries.put("type", "" + type);
        }
        queries.put("page", "" + page);
        queries.put("limit", "20");
        ApiClient.getInstance().getDetails(queries)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<DetailBean>() {
                    @Override
                    public void onSuccess(DetailBean beans) {
                        List<DetailBean.DataBeanX.DataBean> dataBeans = beans.getData().getData();
                        // A null list skips showDetails entirely, so the view keeps whatever it
                        // showed before.
                        if(dataBeans != null) {
                            view.showDetails(dataBeans);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public interface DetailView {
        void showDetails(List<DetailBean.DataBeanX.DataBean> detailBeans);
        void hideLoading();
    }
}
