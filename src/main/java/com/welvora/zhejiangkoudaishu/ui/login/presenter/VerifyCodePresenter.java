/*
 * Sends SMS verification codes and binds a student by phone and code. It does not extend
 * BasePresenter, so each method takes the BaseUI for its loading dialog as an argument instead of
 * storing one. Both requests report the server message to VerifyCodeView, the success message as
 * well as the failure message.
 */
package com.welvora.zhejiangkoudaishu.ui.login.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

public class VerifyCodePresenter {
  private VerifyCodeView view;
  private String extraText;

  public VerifyCodePresenter(VerifyCodeView view) {
	this.view = view;
  }

  public void sendVerifyCode(BaseUI ui, String telephone, int model) {
	// The int mode is sent as text, so 2 becomes "2".
	ApiClient.getInstance().sendVerifyCode(telephone, model + "")
			.compose(RxTransformers.withLoading(ui, true))
			.subscribe(new RxSubscriber<Result>() {
			  @Override
			  public void onSuccess(Result result) {
				view.onCodeSent(result.getMsg());
			  }

			  @Override
			  public void onFailure(Result errorResult) {
				// The base failure handling runs before the view gets the error message.
				super.onFailure(errorResult);
				view.onError(errorResult.getMsg());
			  }
			});
  }

  public void bindStudent(BaseUI ui, String telephone, String code) {
	ApiClient.getInstance().bindFamily(telephone, code)
			.compose(RxTransformers.withLoading(ui, true))
			.subscribe(new RxSubscriber<Result>() {
			  @Override
			  public void onSuccess(Result result) {
				// Binding success reports an empty string; the server message is not forwarded.
				view.onStudentBound("");
			  }

			  @Override
			  public void onFailure(Result errorResult) {
				super.onFailure(errorResult);
				view.onError(errorResult.getMsg());
			  }
			});
  }

  /**
   * Callbacks for the verification code screen. onError receives the server's failure message from
   * either request.
   */
  public interface VerifyCodeView {
	void onCodeSent(String extraText);

	void onStudentBound(String test);

	void onError(String message);
  }
}
