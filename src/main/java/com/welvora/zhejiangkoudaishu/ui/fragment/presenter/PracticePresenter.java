/*
 * Drives the practice screens: it loads paged practice records, a wrong-answer list and an
 * error-subject list, delivers each list to PracticeView and calls hideLoading when a stream
 * completes. The presenter can be bound either to a fragment or to a BaseUI. loadErrorList is the
 * only method that checks which host is set, and it uses the dialog variant of the scheduler
 * transformer for whichever host is present. The other loaders hand the fragment to
 * applySchedulers directly.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorSubjectBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PaperParams;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

import java.util.List;

public class PracticePresenter extends BasePresenter {

    private PracticeView view;

    public PracticePresenter(BaseAppFragment fragment, PracticeView view) {
        this.bind(fragment);
        this.view = view;
    }

    /**
     * Alternative constructor for hosts that are not fragments; loadErrorList falls back to the ui
     * host only when fragment is null.
     */
    public PracticePresenter(BaseUI ui, PracticeView view) {
        this.bind(ui);
        this.view = view;
    }

    /**
     * Turns each numeric PaperParams field into a string with + "", so a page of 1 becomes "1",
     * and sends them in the fixed order getPracticeList takes: id, type, submit, start_time,
     * end_time, result_type, page, limit.
     */
    public void loadPracticeList(PaperParams params) {

        ApiClient.getInstance().getPracticeList(params.id, params.type + "", params.submit + "",
                        params.start_time + "", params.end_time + "", params.result_type + "",
                        params.page + "", params.limit + "")
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        PracticeListBean results = (PracticeListBean) result;
                        handlePractice(results);
                    }

                    public void handlePractice(PracticeListBean results) {
                        // A missing list is skipped rather than shown as empty, so the view keeps
                        // whatever it showed before; hideLoading still runs on completion.
                        if (results.getData().getList() != null) {
                            view.showPractice(results.getData().getList());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public void loadErrorList(String subjectName, String userId, String keyword, String startTime, String endTime) {
        // One subscriber is built first so both host branches below share the same success and
        // completion handling.
        RxSubscriber subscriber = new RxSubscriber() {
            @Override
            public void onSuccess(Result result) {
                ErrorListBean results = (ErrorListBean) result;
                handleErrorList(results);
            }

            public void handleErrorList(ErrorListBean results) {
                view.showErrorList(results.getData().getList());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                view.hideLoading();
            }
        };
        // Prefers the fragment host and uses the ui host only when no fragment is set; when
        // neither is set, no request is made and the view gets no callback at all.
        if (fragment != null) {
            ApiClient.getInstance().getErrorList(subjectName, userId, keyword, startTime, endTime)
                    .compose(RxTransformers.applySchedulersWithDialog(fragment, true, null,true))
                    .subscribe(subscriber);
        } else if (ui != null) {
            ApiClient.getInstance().getErrorList(subjectName, userId, keyword, startTime, endTime)
                    .compose(RxTransformers.applySchedulersWithDialog(ui, true, null,true))
                    .subscribe(subscriber);
        }

    }

    /**
     * Fetches the error-subject list for id and delivers its nested list of strings to
     * showErrorSubjects.
     */
    public void loadErrorSubjects(String id) {
        ApiClient.getInstance().getErrorSubjects(id)
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        ErrorSubjectBean results = (ErrorSubjectBean) result;
                        handleErrorSubjects(results);
                    }

                    public void handleErrorSubjects(ErrorSubjectBean results) {
                        view.showErrorSubjects(results.getData().getList());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Calls getPaperList, whose argument order differs from getPracticeList: is_master takes the
     * place of submit, and result_type comes before the time range.
     */
    @Deprecated
    public void loadPracticeListWithFragment(BaseAppFragment fragment, PaperParams params) {
        ApiClient.getInstance().getPaperList(params.id, params.type + "", params.is_master + "",
                params.result_type + "", params.start_time + "", params.end_time + "",
                params.page + "", params.limit + "")
                .compose(RxTransformers
                        .applySchedulers(fragment, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        PracticeListBean results = (PracticeListBean) result;
                        handlePractice(results);
                    }

                    public void handlePractice(PracticeListBean results) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Contract for the practice screens; every loader invokes hideLoading once per completed
     * request.
     */
    public interface PracticeView {

        void showPractice(List<PracticeBean> practices);

        void showErrorList(List<ErrorListBean.DataBean.ListBean> errorList);

        void showErrorSubjects(List<String> subjects);

        void hideLoading();
    }
}
