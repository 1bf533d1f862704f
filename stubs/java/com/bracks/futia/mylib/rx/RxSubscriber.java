/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.rx;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.utils.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call. A successful Result ({@link Result#OK()}) goes to {@link #onSuccess}, an unsuccessful
 * one to {@link #onFailure}, which by default hands it to {@link #onError(Result)}, which toasts the server's msg.
 * A network error (no Result at all) toasts its message and then calls {@link #onComplete()}, which the app uses as
 * "request finished" (hide loading, stop refreshing) for every outcome.
 */
public abstract class RxSubscriber<T extends Result> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        if (result.OK()) {
            onSuccess(result);
        } else {
            onFailure(result);
        }
    }

    public abstract void onSuccess(T result);

    public void onFailure(T result) {
        onError(result);
    }

    public void onError(T result) {
        ToastUtils.show(result.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage();
        ToastUtils.show(msg != null ? msg : e.toString());
        onComplete();
    }

    @Override
    public void onComplete() {
    }
}
