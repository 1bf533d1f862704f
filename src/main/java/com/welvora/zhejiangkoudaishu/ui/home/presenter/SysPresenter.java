/*
 * Loads one page of system messages and delivers the list to a SysCallback. loadSysMessages
 * converts the int page to text and sends it with a size of "10" and "1" as the third argument. A
 * null nested list skips delivery, and onFinished follows on completion.
 */
package com.welvora.zhejiangkoudaishu.ui.home.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.SysBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

public class SysPresenter extends BasePresenter {

    private SysCallback callback;


    public SysPresenter(BaseUI base, SysCallback callback) {
        attach(base);
        this.callback = callback;
    }

    public void loadSysMessages(int page) {
        // For example, page 3 is sent as "3" with "10" entries per page.
        ApiClient.getService().getSysMessages(String.valueOf(page), "10", "1")
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((SysBean) result);
                    }


                    public void onResult(SysBean sysBean) {
                        List<SysBean.DataBeanX.DataBean> data = sysBean.getData().getData();
                        // A null list produces no onSysMessagesLoaded call, yet onFinished still
                        // fires.
                        if (data != null) {
                            callback.onSysMessagesLoaded(data);

                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after the base completion, so the screen learns the request ended
                        // even when no list was delivered.
                        callback.onFinished();
                    }
                });
    }

    public interface SysCallback {
        void onSysMessagesLoaded(List<SysBean.DataBeanX.DataBean> data);

        void onFinished();
    }
}
