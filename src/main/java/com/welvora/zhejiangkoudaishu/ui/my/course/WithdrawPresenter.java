/*
 * Drives a withdrawal screen with three requests: the withdrawal list, a new withdrawal
 * application, and one withdrawal's detail. All three return WithDrawBean from ApiClient and are
 * composed with applySchedulers on the caller's BaseUI. Each is handled the same way: the response
 * data goes to a view method specific to that request, a failure shows the server message after
 * the base failure handling, and completion hides loading after super.onComplete. The presenter
 * keeps only the WithdrawView reference and calls no addDispose.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.WithDrawBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class WithdrawPresenter {

    private WithdrawView view;

    public WithdrawPresenter(WithdrawView view) {
        this.view = view;
    }

    /**
     * 获取提现列表
     */
    public void getWithdrawList(BaseUI ui){
        ApiClient.getInstance().getWithdrawList()
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<WithDrawBean>() {
                    @Override
                    public void onSuccess(WithDrawBean withDrawBean) {
                        // The list arrives as a single WithDrawBean.DataBean, so one data type
                        // serves the list, the application result and the detail.
                        view.showWithdrawList(withDrawBean.getData());
                    }

                    @Override
                    public void onFailure(WithDrawBean withDrawBean) {
                        super.onFailure(withDrawBean);
                        view.showMessage(withDrawBean.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * 申请提现
     */
    public void applyWithdraw(BaseUI ui,String amount,String remark){
        // amount and remark are forwarded as strings; this presenter does no parsing or range
        // check on them.
        ApiClient.getInstance().applyWithdraw(amount,remark)
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<WithDrawBean>() {
                    @Override
                    public void onSuccess(WithDrawBean withDrawBean) {
                        // The data of the application response is shown as the apply result; the
                        // envelope message is shown only on failure.
                        view.showApplyResult(withDrawBean.getData());
                    }

                    @Override
                    public void onFailure(WithDrawBean withDrawBean) {
                        super.onFailure(withDrawBean);
                        view.showMessage(withDrawBean.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * 获取提现详情
     */
    public void getWithdrawDetail(BaseUI ui,String id){
        // id selects the withdrawal and is passed on without any check.
        ApiClient.getInstance().getWithdrawDetail(id)
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<WithDrawBean>() {
                    @Override
                    public void onSuccess(WithDrawBean withDrawBean) {
                        view.showWithdrawDetail(withDrawBean.getData());
                    }

                    @Override
                    public void onFailure(WithDrawBean withDrawBean) {
                        super.onFailure(withDrawBean);
                        view.showMessage(withDrawBean.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Each show method matches one request above, while showMessage and hideLoading are shared by
     * all three.
     */
    public interface WithdrawView{

        void showWithdrawList(WithDrawBean.DataBean withdrawList);

        void showMessage(String msg);

        void hideLoading();

        void showApplyResult(WithDrawBean.DataBean applyResult);

        void showWithdrawDetail(WithDrawBean.DataBean withdrawDetail);
    }
    
}
