/*
 * Fetches one page of comments and passes the list to a CommentCallback supplied by the screen.
 * The constructor attaches the BaseUI, whose ui field feeds the scheduler transform, and stores
 * the callback. loadComments sends the page with a size of "10" and "1" as the third argument. It
 * skips delivery when the nested list is null and reports onFinished on completion.
 */
package com.welvora.zhejiangkoudaishu.ui.home.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.CommentBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

public class CommentPresenter extends BasePresenter {

    private CommentCallback callback;


    public CommentPresenter(BaseUI base, CommentCallback callback) {
        attach(base);
        this.callback = callback;
    }

    public void loadComments(String page) {
        // The page string is sent unchanged; the presenter keeps no paging state, so the caller
        // tracks the page.
        ApiClient.getService().getComments(page, "10", "1")
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        onResult((CommentBean) result);
                    }


                    public void onResult(CommentBean commentBean) {
                        // The comment list sits two levels inside the response, under data.data.
                        List<CommentBean.DataBeanX.DataBean> data = commentBean.getData().getData();
                        // A null list produces no onCommentsLoaded call, but onFinished still
                        // follows in onComplete, so the screen can always stop its loading state.
                        if (data != null) {
                            callback.onCommentsLoaded(data);

                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onFinished();
                    }
                });
    }

    public interface CommentCallback {
        void onCommentsLoaded(List<CommentBean.DataBeanX.DataBean> data);

        void onFinished();
    }
}
