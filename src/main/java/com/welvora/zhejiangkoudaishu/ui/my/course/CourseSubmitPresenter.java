/*
 * Saves a new password, either as a change by a signed-in user or as a reset confirmed by an SMS
 * code, and tells a CourseSubmitView once the server accepts it. The BaseUI attached in the
 * constructor binds both requests, and both lead to the same onPasswordSaved callback.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class CourseSubmitPresenter extends BasePresenter {
    private CourseSubmitView view;

    public CourseSubmitPresenter(BaseUI ui, CourseSubmitView view) {
        attach(ui);
        this.view = view;
    }

    /**
     * Both password fields are sent as entered, and no comparison between them is made here.
     */
    public void changePassword(String newPassword, String repeatPassword, String telephone){
        ApiClient.getInstance().editPassword(newPassword, repeatPassword, telephone).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result result) {
                        view.onPasswordSaved();
                    }
                });
    }

    public void resetPassword(String newPassword, String repeatPassword, String telephone, String smsCode){
        // The argument order here differs from this method's own signature: the SMS code and the
        // phone number go first, followed by both passwords.
        ApiClient.getInstance().resetPassword(smsCode, telephone, newPassword, repeatPassword).compose(RxTransformers.bindUI(ui, true))
                .subscribe(new RxSubscriber<Result>() {

                    @Override
                    public void onSuccess(Result result) {
                        view.onPasswordSaved();
                    }
                });
    }

    public interface CourseSubmitView {
        void showError(String msg);

        void onPasswordSaved();
    }
}
