/*
 * Backs the SMS code login screen. It signs in with an SMS code, fetches user info by token, and
 * repeats the same three social logins as LoginPresenter, with the same telephone check that leads
 * to onBindRequired. Every request shows loading on the constructor's ui and reports to
 * PhoneLoginView. The social login bodies match LoginPresenter's line for line, so a change to
 * that flow has to be made in both classes.
 */
package com.welvora.zhejiangkoudaishu.ui.login.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class PhoneLoginPresenter extends BasePresenter {
  private PhoneLoginView view;

  public PhoneLoginPresenter(BaseUI ui, PhoneLoginView view) {
	super();
	future(ui);
	this.view = view;
  }

  public void loginBySmsCode(String smsCode, String telephone) {
	// The SMS code comes before the telephone in both this method's parameters and the API call,
	// and "1" is passed as a fixed first argument.
	ApiClient.getInstance().loginBySmsCode("1", smsCode, telephone, getDeviceId()).compose(RxTransformers.withLoading(ui, true))
			.subscribe(new RxSubscriber() {
			  @Override
			  public void onSuccess(Result result) {
				onLoginResult((LoginBean)result);
			  }

			  public void onLoginResult(LoginBean loginBean) {
				// When the reply has no data the view is not called at all, so the screen gets no
				// login and no error.
				if (loginBean.getData() != null) {
				  view.onLogin(loginBean.getData().getUser());
				}
			  }
			});
  }

  public void fetchUserInfo(String token) {
	// The token is passed explicitly. On success the server message reaches the view through
	// onUserInfoError.
	ApiClient.getInstance().getUserInfo(token).compose(RxTransformers.withLoading(getUi(), true))
			.subscribe(new RxSubscriber<Result>() {
			  @Override
			  public void onSuccess(Result result) {
				view.onUserInfoError(result.getMsg());
			  }
			});
  }

  public void loginByQq(String accessToken) {
	ApiClient.getInstance().loginByQq("student", accessToken, getDeviceId(), "3")
			.compose(RxTransformers.withLoading(getUi(), true))
			.subscribe(new RxSubscriber() {
			  @Override
			  public void onSuccess(Result result) {
				onLoginResult((LoginBean) result);
			  }

			  public void onLoginResult(LoginBean loginBean) {
				// Unlike loginBySmsCode, there is no null check on getData() here, so a reply
				// without data throws inside onSuccess.
				String telephone = loginBean.getData().getUser().getTelephone();
				// a user without a telephone has to bind one first
				if (telephone == null || "".equals(telephone)) {
				  // As in LoginPresenter, only QQ sends a platform name.
				  view.onBindRequired("QQ");
				} else {
				  view.onLogin(loginBean.getData().getUser());
				}
			  }
			});
  }

  public void loginByWechat(String accessToken, String unionId, String openId) {
	ApiClient.getInstance().loginByWechat("student", accessToken, getDeviceId(), unionId, openId, "3")
			.compose(RxTransformers.withLoading(getUi(), true))
			.subscribe(new RxSubscriber() {
			  @Override
			  public void onSuccess(Result result) {
				onLoginResult((LoginBean) result);
			  }

			  public void onLoginResult(LoginBean loginBean) {
				String telephone = loginBean.getData().getUser().getTelephone();
				if (telephone == null || "".equals(telephone)) {
				  view.onBindRequired("");
				} else {
				  view.onLogin(loginBean.getData().getUser());
				}
			  }
			});
  }

  public void loginByWeibo(String accessToken, String uid) {
	ApiClient.getInstance().loginByWeibo("student", accessToken, getDeviceId(), uid, "3")
			.compose(RxTransformers.withLoading(getUi(), true))
			.subscribe(new RxSubscriber() {
			  @Override
			  public void onSuccess(Result result) {
				onLoginResult((LoginBean) result);
			  }

			  public void onLoginResult(LoginBean loginBean) {
				String telephone = loginBean.getData().getUser().getTelephone();
				if (telephone == null || "".equals(telephone)) {
				  view.onBindRequired("");
				} else {
				  view.onLogin(loginBean.getData().getUser());
				}
			  }
			});
  }

  /**
   * The methods this presenter reports through.
   */
  public interface PhoneLoginView {
	void onLogin(LoginBean.DataBean.UserBean u);
	void onUserInfoError(String message);
	void onBindRequired(String mobilePlatform);

  }
}
