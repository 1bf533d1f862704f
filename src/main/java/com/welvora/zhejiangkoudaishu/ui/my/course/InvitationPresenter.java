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

    public void loadInvitations(BaseUI ui, String userId, String limit, String page){
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
        ApiClient.getInstance().queryInvitations(userId, limit, page)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<InvitationBean>() {
                    @Override
                    public void onSuccess(InvitationBean bean) {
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

    public void acceptInvitation(BaseUI ui, String userId, String groupId, String gmId){
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
        ApiClient.getInstance().agreeInvitation(userId, groupId, gmId)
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

    public void rejectInvitation(BaseUI ui, String userId, String groupId, String gmId){
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
        ApiClient.getInstance().declineInvitation(userId, groupId, gmId)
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
