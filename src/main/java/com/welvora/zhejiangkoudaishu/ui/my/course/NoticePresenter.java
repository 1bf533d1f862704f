/*
 * Sends an SMS verification code and then checks a code that the user typed, telling a NoticeView
 * after each call succeeds. The BaseUI attached in the constructor binds both requests. Failures
 * go to the default RxSubscriber handling because no error callback is overridden.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class NoticePresenter extends BasePresenter {

    private NoticeView view;

    public NoticePresenter(BaseUI ui, NoticeView view) {
        attach(ui);
        this.view = view;
    }

    public void sendCode(String phone){
        // Passes "2" as the first argument, where CourseActionPresenter passes "1" for its own
        // send-code call.
        ApiClient.getInstance().sendCode("2", phone).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result result) {
                        view.onCodeSent();
                    }
                });
    }

    public void checkCode(String smsCode, String phone){
        ApiClient.getInstance().checkSmsCode(smsCode, phone).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result result) {
                        // The code comes from the method argument and not from the response, so
                        // the view gets back exactly the code it checked.
                        view.onCodeChecked(smsCode);
                    }
                });
    }

    public interface NoticeView {
        void showError(String msg);
        void onCodeChecked(String smsCode);
        void onCodeSent();
    }
}
