/*
 * Searches for classes by class code and reports the raw ClassListBean, an error message or the
 * end of loading to a ClassListView. It does not extend BasePresenter and holds no page, so each
 * call takes the BaseUI that its request is bound to.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.ClassListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class ClassListPresenter {
    private ClassListView view;

    public ClassListPresenter(ClassListView view) {
        this.view = view;
    }

    /**
     * The whole bean goes to the view, so paging and empty-result checks are left to the view.
     */
    public void searchClasses(BaseUI ui, String classCode){
        ApiClient.getInstance().searchClasses(classCode).compose(RxTransformers.bindUI(ui, false))
                .subscribe(new RxSubscriber<ClassListBean>() {
                    @Override
                    public void onSuccess(ClassListBean classListBean) {
                        view.showClassList(classListBean);
                    }

                    @Override
                    public void onError(ClassListBean result) {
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

    public interface ClassListView {
        void showClassList(ClassListBean bean);
        void showError(String msg);
        void hideLoading();
    }
}
