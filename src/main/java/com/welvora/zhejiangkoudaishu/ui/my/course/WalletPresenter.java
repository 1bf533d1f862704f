/*
 * Creates payment orders and reads the account balance for a wallet screen. Each request goes
 * through ApiClient with applySchedulers on the caller's BaseUI. Outcomes reach a WalletView as a
 * new order id, the balance bean, or the server message on failure, and hideLoading follows
 * completion. This presenter holds only the view and calls no addDispose.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.UserAmountBean;
import com.welvora.zhejiangkoudaishu.beans.my.ChargeBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class WalletPresenter {

    private WalletView view;

    public WalletPresenter(WalletView view) {
        this.view = view;
    }

    /**
     * 犒赏
     */
    public void createOrder(BaseUI ui, String user_id){
        // user_id is passed through unchanged.
        ApiClient.getInstance().createOrder(user_id)
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<ChargeBean>() {
                    @Override
                    public void onSuccess(ChargeBean chargeBean) {
                        ChargeBean.DataBean orderData = chargeBean.getData();
                        // The order id is shown only when the response carries data; a successful
                        // response without data makes no view call here.
                        if (orderData != null){
                            view.showOrderId(chargeBean.getData().getOrders_id());
                        }
                    }

                    @Override
                    public void onFailure(ChargeBean chargeBean) {
                        super.onFailure(chargeBean);
                        view.showMessage(chargeBean.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * 获取余额
     */
    public void getBalance(BaseUI ui){
        ApiClient.getInstance().getBalance()
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<UserAmountBean>() {
                    @Override
                    public void onSuccess(UserAmountBean userAmountBean) {
                        // The whole UserAmountBean is handed over, so the view reads the amount
                        // fields itself.
                        view.showBalance(userAmountBean);
                    }

                    @Override
                    public void onFailure(UserAmountBean userAmountBean) {
                        super.onFailure(userAmountBean);
                        view.showMessage(userAmountBean.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        // Only hideLoading runs on completion; RxSubscriber's own onComplete is
                        // not invoked in this override.
                        view.hideLoading();
                    }
                });
    }

    public interface WalletView{

        void showOrderId(int orderId);

        void showMessage(String msg);

        void hideLoading();

        void showBalance(UserAmountBean userAmountBean);
    }

}
