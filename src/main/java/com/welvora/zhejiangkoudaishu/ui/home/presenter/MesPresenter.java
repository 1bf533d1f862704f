/*
 * Fetches message and comment counts and hands both strings to a MesCallback. After the
 * constructor attaches the BaseUI and stores the callback, loadMessages requests the counts with
 * false as the scheduler flag. It reads both values from the data object nested two levels deep.
 */
package com.welvora.zhejiangkoudaishu.ui.home.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.MesBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class MesPresenter extends BasePresenter {

    private MesCallback callback;


    public MesPresenter(BaseUI base, MesCallback callback) {
        attach(base);
        this.callback = callback;
    }

    public void loadMessages() {
        ApiClient.getService().getMessageCounts()
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((MesBean) result);
                    }

                    public void onResult(MesBean messageBean) {
                        // msg_count is passed first and com_count second, matching the interface's
                        // parameter order.
                        callback.onCountsLoaded(messageBean.getData().getData().getMsg_count(),messageBean.getData().getData().getCom_count());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    public interface MesCallback {
        /**
         * Both counts arrive as strings; any numeric conversion is left to the callback.
         */
        void onCountsLoaded(String msg_count, String com_count);

        void onFinished();
    }
}
