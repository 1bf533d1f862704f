/*
 * Fetches a user's versions, fetches the versions for one stage subject, and saves a chosen set.
 * All three go through ApiClient against a domain registered in RetrofitUrlManager under the key
 * apinew. Each method registers that domain again before its request, then composes the call with
 * applySchedulers using the inherited ui field rather than a BaseUI parameter. Results reach the
 * VersionView through showVersion, showVersionList or onVersionsSaved, and hideLoading follows
 * completion.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.VersionBean;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class VersionPresenter extends BasePresenter {

    private VersionView view;

    /**
     * The request methods take no BaseUI of their own; they pass the inherited ui to
     * applySchedulers.
     */
    public VersionPresenter(BaseUI baseUI, VersionView view){
        addDispose(baseUI);
        this.view = view;
    }

    public void getVersion(String userId){
        // The apinew domain is registered just before the call so requests routed to that key
        // resolve to this base address. Every method repeats the registration, so any of them can
        // be called first.
        RetrofitUrlManager.getInstance().putDomain("apinew","https://service.example/");
        ApiClient.getInstance().getVersion(userId)
                .compose(RxTransformers.applySchedulers(ui, true))
                .subscribe(new RxSubscriber<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        // Only getData() is passed on; the envelope's message is not shown.
                        view.showVersion(versionBean.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * showVersion, showVersionList and onVersionsSaved each belong to exactly one request method;
     * hideLoading is shared by all three.
     */
    public interface VersionView{

        void showVersion(List<VersionBean.DataBean> data);

        void hideLoading();

        void onVersionsSaved();

        void showVersionList(List<VersionBean.DataBean> data);
    }

    public void getVersionList(String userId,int stageSubjectId){
        RetrofitUrlManager.getInstance().putDomain("apinew","https://service.example/");
        ApiClient.getInstance().getVersionList(userId,stageSubjectId)
                .compose(RxTransformers.applySchedulers(ui, true))
                .subscribe(new RxSubscriber<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        view.showVersionList(versionBean.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * versionsJson is sent as an already serialized string; this method neither builds nor checks
     * it.
     */
    public void saveVersions(String userId,String versionsJson){
        RetrofitUrlManager.getInstance().putDomain("apinew","https://service.example/");
        ApiClient.getInstance().saveVersions(userId,versionsJson)
                .compose(RxTransformers.applySchedulers(ui, true))
                .subscribe(new RxSubscriber<Result<String>>() {
                    @Override
                    public void onSuccess(Result<String> s) {
                        // The string in the result data is shown as a toast before the view is
                        // told the save finished.
                        ToastUtils.show(s.getData());
                        view.onVersionsSaved();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }
}
