/*
 * Fetches a QR code record from the server and passes its data to a QrView, clearing the loading
 * state when the request completes.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.QrBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class QrPresenter {

    private QrView view;

    public QrPresenter(QrView view) {
        this.view = view;
    }

    public void loadQrCode(BaseUI ui){
        // The request always sends "2", and the caller cannot choose another value.
        ApiClient.getInstance().getQrCode("2")
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<QrBean>() {
                    @Override
                    public void onSuccess(QrBean qrBean) {
                        // Only the data part of the response reaches the view.
                        view.showQrCode(qrBean.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }


    public interface QrView {
        void showQrCode(QrBean.DataBean bean);
        void hideLoading();
    }
}
