/*
 * Loads a page of classes and a pending application count from the server for the
 * class-application screen, and hands each result to a ClassApplyView. The BaseUI given to the
 * constructor is attached through BasePresenter, and both requests use it to bind their streams.
 * Each request first maps the "apinew" domain name in RetrofitUrlManager and then subscribes. On
 * success it pushes its data to the view, and on completion it tells the view to stop loading. The
 * two loads do not depend on each other and can run in either order.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.ClassApplyBean;
import com.welvora.zhejiangkoudaishu.beans.my.ClassBean;
import com.welvora.zhejiangkoudaishu.beans.my.ClassListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class ClassApplyPresenter extends BasePresenter {

    private ClassApplyView view;

    public ClassApplyPresenter(BaseUI ui, ClassApplyView view) {
        attach(ui);
        this.view = view;
    }

    /**
     * The paging arguments are passed through as strings without changes, so the caller decides
     * the page numbering and the page size.
     */
    public void loadClasses(String userId, String page, String pageSize, String role){
        // Registers the base URL for the "apinew" domain name before the request is built, so
        // calls routed to that domain resolve even if nothing registered it earlier.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
        ApiClient.getInstance().getClasses(userId, page, pageSize, role)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<ClassListBean>() {
                    @Override
                    public void onSuccess(ClassListBean classBeans) {
                        // Only the inner list is passed to the view, and the rest of the response
                        // is not read.
                        List<ClassBean> beans = classBeans.getData().getList();
                        view.showClasses(beans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public void loadApplyCount(String userId){
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://apinew.example/");
        ApiClient.getInstance().getApplyCount(userId)
                .compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<ClassApplyBean>() {
                    @Override
                    public void onSuccess(ClassApplyBean beans) {
                        // Only the count reaches the view, as a plain int.
                        int count = beans.getData().getCount();
                        view.showApplyCount(count);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public interface ClassApplyView {
        void showClasses(List<ClassBean> beans);
        void showApplyCount(int count);
        void hideLoading();
    }

}
