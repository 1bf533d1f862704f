/*
 * Loads one page of the user's orders, optionally filtered by paid state, and shows the inner
 * order list through OrderView; the fragment is bound in the constructor and reused as the
 * scheduler host for each request.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.MyOrderBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter {

    private OrderView view;

    public OrderPresenter(BaseAppFragment fragment, OrderView view) {
        this.bind(fragment);
        this.view = view;
    }

    /**
     * Builds the query map: type "0" leaves out is_paid entirely and any other value is sent as
     * is_paid. For example, loadOrders("1", 2) sends is_paid=1, page=2, limit=10.
     */
    public void loadOrders(String type, int page) {
        Map<String, String> params = new HashMap<>();
        if (!"0".equals(type)) {
            params.put("is_paid", type);
        }
        params.put("page", page + "");
        // The page size is fixed at 10 whatever the caller wants.
        params.put("limit", "10");
        ApiClient.getInstance().getOrders(params)
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        MyOrderBean results = (MyOrderBean) result;
                        handleOrders(results);
                    }

                    public void handleOrders(MyOrderBean results) {
                        // Unwraps two levels: the response's data object holds its own data list
                        // of orders.
                        List<MyOrderBean.DataBeanX.DataBean> list = results.getData().getData();
                        view.showOrders(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public interface OrderView {

        void showOrders(List<MyOrderBean.DataBeanX.DataBean> orders);

        void hideLoading();
    }
}
