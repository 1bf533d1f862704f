/*
 * Loads grade and family lists and saves a new grade for the user, forwarding each parsed response
 * to UserView. All three requests use the host returned by getHost for scheduling. None of the
 * subscribers overrides onComplete, so UserView has no loading-state callback.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.beans.my.GradeListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.utils.UserParamsBuilder;

import java.util.List;
import java.util.Map;

public class UserPresenter extends BasePresenter {

    private UserView view;

    public UserPresenter(BaseAppFragment fragment, UserView view) {
        this.bind(fragment);
        this.view = view;
    }

    /**
     * Passes the whole GradeListBean to showGrades, leaving any unwrapping to the view.
     */
    public void loadGrades() {
        ApiClient.getInstance().getGradeList()
                .compose(RxTransformers
                        .applySchedulers(getHost(),false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        GradeListBean results = (GradeListBean) result;
                        handleGrades(results);
                    }

                    public void handleGrades(GradeListBean results) {
                        view.showGrades(results);
                    }

                });
    }

    /**
     * Builds a fresh UserBean whose only set field is grade and converts it with
     * UserParamsBuilder, so the request carries whatever map that builder produces for a user with
     * only this field filled in.
     */
    public void updateGrade(String grade) {
        LoginBean.DataBean.UserBean user = new LoginBean.DataBean.UserBean();
        user.setGrade(grade);
        Map<String, String> params = UserParamsBuilder.buildUserParams(user);
        ApiClient.getInstance().updateUserInfo(params)
                .compose(RxTransformers
                        .applySchedulers(getHost(),false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        LoginBean results = (LoginBean) result;
                        handleLogin(results);
                    }

                    public void handleLogin(LoginBean results) {
                        // A response without a data object is ignored: onLoginSuccess is not
                        // called, and the view gets no callback at all for that outcome.
                        if (results.getData() != null) {
                            view.onLoginSuccess(results.getMsg(), results.getData().getUser());
                        }

                    }

                });
    }

    /**
     * The int sort is sent as its decimal string, so sort 2 becomes "2"; the list nested under
     * data goes to showFamilies.
     */
    public void loadFamilies(int sort) {
        ApiClient.getInstance().getFamilyList(sort + "")
                .compose(RxTransformers
                        .applySchedulers(getHost(),false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        FamilyListBean results = (FamilyListBean) result;
                        handleFamilies(results);
                    }

                    public void handleFamilies(FamilyListBean results) {
                        view.showFamilies(results.getData().getList());
                    }

                });
    }

    /**
     * Callbacks for the user screens; onLoginSuccess is called with the result of updateGrade, not
     * of a login request.
     */
    public interface UserView {


        void showGrades(GradeListBean results);

        void onLoginSuccess(String msg, LoginBean.DataBean.UserBean user);


        void showFamilies(List<FamilyBean> families);
    }
}
