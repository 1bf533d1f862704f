/*
 * Stands in for the maker's library com.bracks.futia.mylib (not in the repository, not to be had):
 * a small working replacement with only the members the app calls.
 */
package com.bracks.futia.mylib.rx;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bracks.futia.mylib.utils.activity.ActivityUtils;
import com.bracks.futia.mylib.utils.dialog.DialogUtils;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformer every API call is composed with: work on the io scheduler, results on the main thread, an
 * optional loading dialog while the request runs, and disposal when the host activity or fragment is destroyed
 * (both are LifecycleOwners). The app calls it under several names; they all build the same thing.
 */
public class RxTransformers {

    private static final String LOADING_TEXT = "正在加载中...";

    public static <T> ObservableTransformer<T, T> applySchedulers(Activity activity, boolean showLoading) {
        return build(activity, showLoading, null, true, null);
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(Fragment fragment, boolean showLoading) {
        return build(fragment, showLoading, null, true, null);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersWithDialog(Activity activity, boolean showLoading,
                                                                            String message, boolean cancelable) {
        return build(activity, showLoading, message, cancelable, null);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersWithDialog(Fragment fragment, boolean showLoading,
                                                                            String message, boolean cancelable) {
        return build(fragment, showLoading, message, cancelable, null);
    }

    /** the loading dialog's dismissal (by the user or at the end) is reported to the listener */
    public static <T> ObservableTransformer<T, T> withCancelableLoading(Activity activity, boolean showLoading,
                                                                        DialogInterface.OnDismissListener listener) {
        return build(activity, showLoading, null, true, listener);
    }

    public static <T> ObservableTransformer<T, T> withLoading(Activity activity, boolean showLoading) {
        return applySchedulers(activity, showLoading);
    }

    public static <T> ObservableTransformer<T, T> bindUI(Activity activity, boolean showLoading) {
        return applySchedulers(activity, showLoading);
    }

    public static <T> ObservableTransformer<T, T> create(Activity activity, boolean showLoading) {
        return applySchedulers(activity, showLoading);
    }

    public static <T> ObservableTransformer<T, T> applyTransformer(Activity activity, boolean showLoading) {
        return applySchedulers(activity, showLoading);
    }

    /** a paged list shows the loading dialog for its first page only */
    public static boolean isFirstPage(String pageNum) {
        return "1".equals(pageNum);
    }

    public static boolean shouldShowLoading(String pageNum) {
        return isFirstPage(pageNum);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private static <T> ObservableTransformer<T, T> build(final Object host, final boolean showLoading,
                                                         final String message, final boolean cancelable,
                                                         final DialogInterface.OnDismissListener listener) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(final Observable<T> upstream) {
                return Observable.defer(new Callable<ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> call() {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            // subscribed on another thread (a subscribeOn after compose): the dialog needs the main thread
                            return Observable.defer(this).subscribeOn(AndroidSchedulers.mainThread());
                        }
                        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
                        final Dialog dialog = showLoading && ActivityUtils.isActive(activity)
                                ? DialogUtils.createLoadingDialog(activity, message != null ? message : LOADING_TEXT, cancelable)
                                : null;
                        if (dialog != null && listener != null) {
                            dialog.setOnDismissListener(listener);
                        }
                        final LifecycleBinding binding = new LifecycleBinding(host);
                        return upstream.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally(new Action() {
                                    @Override
                                    public void run() {
                                        binding.unbind();
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) {
                                        binding.bind(disposable);
                                        if (dialog != null && !disposable.isDisposed()) {
                                            dialog.show();
                                        }
                                    }
                                });
                    }
                });
            }
        };
    }

    /** disposes one request when its host reaches ON_DESTROY */
    private static final class LifecycleBinding implements GenericLifecycleObserver {
        private final Lifecycle lifecycle;
        private Disposable disposable;

        LifecycleBinding(Object host) {
            lifecycle = host instanceof LifecycleOwner ? ((LifecycleOwner) host).getLifecycle() : null;
        }

        void bind(Disposable disposable) {
            this.disposable = disposable;
            if (lifecycle == null) {
                return;
            }
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
            } else {
                lifecycle.addObserver(this);
            }
        }

        void unbind() {
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind();
                disposable.dispose();
            }
        }
    }
}
