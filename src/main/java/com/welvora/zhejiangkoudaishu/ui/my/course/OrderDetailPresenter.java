/*
 * Loads the details of one order by id and shows them on an OrderDetailView. It takes the BaseUI
 * with each call instead of attaching it.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.OrderDetailBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class OrderDetailPresenter {

    private OrderDetailView orderDetailView;

    public OrderDetailPresenter(OrderDetailView view) {
        this.orderDetailView = view;
    }

    public void loadOrderDetail(BaseUI ui, String orderId){
        ApiClient.getInstance().getOrderDetail(orderId)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        OrderDetailBean.DataBean data = orderDetailBean.getData();
                        // An order with no data is skipped without telling the view, which then
                        // only receives hideLoading.
                        if(data != null){
                            orderDetailView.showOrderDetail(data);
                        }
                    }

                    @Override
                    public void onError(OrderDetailBean result) {
                        super.onError(result);
                        orderDetailView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        orderDetailView.hideLoading();
                    }
                });
    }

    public interface OrderDetailView {
        void showOrderDetail(OrderDetailBean.DataBean data);
        void hideLoading();
    }
}
