/*
 * Sends a join-class request with a class code, a nickname and a role. It then reports a fixed
 * success message, the server's error message or the end of loading to a JoinClassView. It holds
 * no page, so the BaseUI comes with each call.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class JoinClassPresenter {

    private JoinClassView view;

    public JoinClassPresenter(JoinClassView view) {
        this.view = view;
    }

    /**
     * The arguments go to the server unchanged and in the same order.
     */
    public void joinClass(BaseUI ui, String classCode, String nickName,  String role){
        ApiClient.getInstance().joinClass(classCode, nickName, role)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // The response body is not read, and the view gets a fixed message
                        // instead.
                        view.showMessage("加入成功");
                    }

                    @Override
                    public void onError(Result result) {
                        super.onError(result);
                        view.showError(result.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public interface JoinClassView {
        void showMessage(String msg);
        void showError(String msg);
        void hideLoading();
    }

}
