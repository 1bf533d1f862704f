/*
 * Loads and saves data for a user-profile screen: OSS upload credentials, the province list, the
 * grade list and user updates. Each request comes from the ApiClient singleton, is composed with
 * RxTransformers.applySchedulers on the caller's BaseUI, and reports back through UserInfoView
 * callbacks rather than return values. Most requests use RxSubscriber, which splits results into
 * onSuccess and onFailure; the province request uses a plain Observer and judges the result
 * itself. The constructor passes the BaseUI to addDispose before storing the view.
 */
package com.welvora.zhejiangkoudaishu.ui.my.course;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.beans.login.ProvinceBean;
import com.welvora.zhejiangkoudaishu.beans.my.GradeListBean;
import com.welvora.zhejiangkoudaishu.beans.my.OssBean;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.UserParamsBuilder;

import java.util.Map;

public class UserInfoPresenter extends BasePresenter {

    private UserInfoView view;

    public UserInfoPresenter(BaseUI baseUI, UserInfoView view) {
        this.addDispose(baseUI);
        this.view = view;
    }

    /**
     * Fetches temporary OSS credentials and passes the four fields of the response data to
     * showOssToken. There is no onFailure override, so errors get only RxSubscriber's own
     * handling.
     */
    public void getOssToken(BaseUI baseUI){
        ApiClient.getInstance().getOssToken()
                .compose(RxTransformers.applySchedulers(baseUI, false))
                .subscribe(new RxSubscriber<OssBean>() {
                    @Override
                    public void onSuccess(OssBean ossBean) {
                        view.showOssToken(ossBean.getData().getAccessKeyId(),ossBean.getData().getAccessKeySecret(),ossBean.getData().getSecurityToken(),ossBean.getData().getExpiration());
                    }
                });
    }

    public void getProvinces(BaseUI baseUI) {
        ApiClient.getInstance().getProvinces()
                .compose(RxTransformers.applySchedulers(baseUI, false))
                .subscribe(new Observer<ProvinceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProvinceBean provinceBean) {
                        if (!provinceBean.OK())
                            view.showError(provinceBean.getMsg());
                        else
                            view.showProvinces(provinceBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors reach the view as the throwable's toString
                        // text.
                        view.showError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });

    }

    /**
     * Converts the user bean into string fields with UserParamsBuilder and submits them. On
     * success the server message and the returned user are shown. A response whose data is null
     * produces no view call in onSuccess.
     */
    public void updateUser(BaseUI baseUI, LoginBean.DataBean.UserBean userBean) {
        Map<String, String> map = UserParamsBuilder.buildUserParams(userBean);
        ApiClient.getInstance().updateUser(map)
                .compose(RxTransformers.applySchedulers(baseUI, false))
                .subscribe(new RxSubscriber<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        if (loginBean.getData() != null) {
                            view.showUserInfo(loginBean.getMsg(), loginBean.getData().getUser());
                        }
                    }

                    @Override
                    public void onFailure(LoginBean loginBean) {
                        // The base failure handling runs before the server message is shown.
                        super.onFailure(loginBean);
                        view.showMessage(loginBean.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    /**
     * Loads the grade list. On failure the view gets showFailure, which carries no message. On
     * completion hideLoading follows super.onComplete.
     */
    public void getGradeList(BaseUI ui) {
        ApiClient.getInstance().getGradeList()
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<GradeListBean>() {
                    @Override
                    public void onSuccess(GradeListBean gradeListBean) {
                        view.showGradeList(gradeListBean);
                    }

                    @Override
                    public void onFailure(GradeListBean gradeListBean) {
                        super.onFailure(gradeListBean);
                        view.showFailure();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        view.hideLoading();
                    }
                });
    }

    public interface UserInfoView {

        void showUserInfo(String msg, LoginBean.DataBean.UserBean user);

        void showProvinces(ProvinceBean provinceBean);

        void showMessage(String msg);

        void showError(String msg);

        void hideLoading();

        void showGradeList(GradeListBean gradeListBean);

        void showFailure();

        void showOssToken(String AccessKeyId,String AccessKeySecret,String SecurityToken,String Expiration);
    }
}
