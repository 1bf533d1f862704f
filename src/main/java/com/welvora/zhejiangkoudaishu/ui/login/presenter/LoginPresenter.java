/*
 * Handles sign-in by account, QQ, WeChat and Weibo, plus phone binding for social accounts that
 * lack a number. Each method sends an ApiClient request carrying the device id, shows loading on
 * getUi(), and casts the reply to LoginBean. The three social logins check the returned user's
 * telephone. An empty or null number leads to onBindRequired, and the view then calls bindMobile,
 * which ends in onLogin like a normal login.
 */
package com.welvora.zhejiangkoudaishu.ui.login.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

public class LoginPresenter extends BasePresenter {
  private LoginView view;

  public LoginPresenter(BaseUI ui, LoginView view) {
	super();
	future(ui);
	this.view = view;
  }

  /**
   * Account login skips the telephone check and goes straight to onLogin.
   */
  public void loginByAccount(String account, String password) {
	ApiClient.getInstance().loginByAccount(account, password, getDeviceId())
			.compose(RxTransformers.withLoading(getUi(), true))
			.subscribe(new RxSubscriber() {
			  @Override
			  public void onSuccess(Result result) {
				onLoginResult((LoginBean) result);
			  }

			  public void onLoginResult(LoginBean loginBean) {
				view.onLogin(loginBean.getData().getUser());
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
				String telephone = loginBean.getData().getUser().getTelephone();
				// a user without a telephone has to bind one first
				if (telephone == null || "".equals(telephone)) {
				  // Only the QQ path names its platform; WeChat and Weibo pass an empty string.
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
				// Both null and empty count as missing, so a blank "" from the server also
				// triggers binding.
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
   * 第三方登录后没有手机号的用户绑定手机号（短信验证码校验），绑定后以该手机号登录
   */
  public void bindMobile(String mobile, String code) {
	// Binding is a two-step chain. The user info is fetched again only after the bind succeeds, so
	// onLogin receives the user as the server sees it after binding, and not the bean from the
	// social login.
	ApiClient.getInstance().bindMobile(mobile, code, "")
			.compose(RxTransformers.withLoading(getUi(), true))
			.subscribe(new RxSubscriber<Result>() {
			  @Override
			  public void onSuccess(Result result) {
				// This inner request opens its own loading transformer after the outer one has
				// already delivered success.
				ApiClient.getInstance().getUserInfo()
						.compose(RxTransformers.withLoading(getUi(), true))
						.subscribe(new RxSubscriber<LoginBean>() {
						  @Override
						  public void onSuccess(LoginBean loginBean) {
							view.onLogin(loginBean.getData().getUser());
						  }
						});
			  }
			});
  }

  /**
   * The callbacks both login screens rely on. The mobilePlatform argument is "QQ" or empty.
   */
  public interface LoginView {
	void onLogin(LoginBean.DataBean.UserBean userBean);
	void onBindRequired(String mobilePlatform);
  }
}
