/*
 * Lists the invitations for a user and lets the user accept or decline one, reporting every
 * outcome to an InvitationView. It holds no page, so each call takes the BaseUI that its request
 * is bound to. All three requests go to the "apinew" domain, so each method maps that domain name
 * in RetrofitUrlManager just before it builds its call. Every method follows the same pattern:
 * success triggers its own callback, an error shows the response message after the default
 * handling, and completion clears the loading state.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.InvitationBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class InvitationPresenter {

    private InvitationView view;

    public InvitationPresenter(InvitationView view) {
        this.view = view;
    }

    /**
     * The page and page size are strings that are passed to the server as given.
     */
    public void loadInvitations(BaseUI ui, String userId, String page, String pageSize){
        // Registering the domain in each method, rather than once, keeps each method usable on its
        // own, whichever one is called first.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
        ApiClient.getInstance().queryInvitations(userId, page, pageSize)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<InvitationBean>() {
                    @Override
                    public void onSuccess(InvitationBean bean) {
                        // Only the inner list reaches the view, and the rest of the response data
                        // is dropped.
                        view.showInvitations(bean.getData().getList());
                    }

                    @Override
                    public void onError(InvitationBean result) {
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

    /**
     * isAgree is forwarded unchanged and is not fixed by this method, so the caller must supply
     * its value.
     */
    public void acceptInvitation(BaseUI ui, String userId, String invitationId, String isAgree){
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
        ApiClient.getInstance().agreeInvitation(userId, invitationId, isAgree)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result bean) {
                        view.onAccepted();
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

    /**
     * Calls declineInvitation with isDelete forwarded as given, and reports onRejected when the
     * call succeeds.
     */
    public void rejectInvitation(BaseUI ui, String userId, String invitationId, String isDelete){
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
        ApiClient.getInstance().declineInvitation(userId, invitationId, isDelete)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result bean) {
                        view.onRejected();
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

    public interface InvitationView {
        void showInvitations(List<InvitationBean.DataBean.ListBean> beans);
        void onAccepted();
        void onRejected();
        void showError(String msg);
        void hideLoading();
    }
}
