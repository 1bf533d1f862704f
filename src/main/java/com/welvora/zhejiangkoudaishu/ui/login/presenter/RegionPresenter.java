/*
 * Loads the province tree for a region picker and saves the chosen province, city and district to
 * the user's profile. Unlike the other presenters, loadProvinces uses a cancelable loading dialog.
 * It keeps the subscription's Disposable in a field so that dismissing the dialog can drop the
 * request. Failures are shown as toasts and do not go to RegionView.
 */
package com.welvora.zhejiangkoudaishu.ui.login.presenter;

import android.content.DialogInterface;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.beans.login.ProvinceBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.utils.UserParamsBuilder;
import com.welvora.zhejiangkoudaishu.utils.log.ErrorLogger;

import java.util.Map;

public class RegionPresenter extends BasePresenter {
  private RegionView view;
  /**
   * Set in onSubscribe and read by the dialog's dismiss listener. It holds only the latest
   * loadProvinces subscription.
   */
  private Disposable disposable;

  public RegionPresenter(BaseUI ui, RegionView view) {
	super();
	future(ui);
	this.view = view;
  }

  public void loadProvinces() {
	ApiClient.getInstance().getProvinces()
			.compose(RxTransformers.withCancelableLoading(getUi(), true,
					new DialogInterface.OnDismissListener() {
					  @Override
					  public void onDismiss(DialogInterface dialog) {
						// closing the loading dialog drops the running request
						RxTransformers.dispose(disposable);
					  }
					}))
			.subscribe(new Observer() {
			  @Override
			  public void onNext(Object o) {
				handleProvinces((ProvinceBean) o);
			  }

			  @Override
			  public void onSubscribe(Disposable d) {
				// Keeping this Disposable is what lets the dismiss listener above cancel the
				// request.
				disposable = d;
			  }

			  public void handleProvinces(ProvinceBean provinceBean) {
				// A reply that is not OK shows a toast and does not call the view.
				if (provinceBean.OK()) {
				  view.onProvincesLoaded(provinceBean);
				} else {
				  ToastUtils.show("获取地区失败");
				}
			  }

			  @Override
			  public void onError(Throwable e) {
				// A transport failure shows a network toast and is also logged with its message.
				ToastUtils.show("连接失败,请检查网络");
				ErrorLogger.log(e, e.getMessage());
			  }

			  @Override
			  public void onComplete() {
			  }
			});
  }

  public void saveRegion(String province, String city, String district) {
	// A new UserBean is built holding only the three region fields, and the request parameters are
	// derived from it.
	LoginBean.DataBean.UserBean userBean = new LoginBean.DataBean.UserBean();
	userBean.setProvince(province);
	userBean.setCity(city);
	// The district value goes into the country field of the bean.
	userBean.setCountry(district);
	Map<String, String> params = UserParamsBuilder.buildUserParams(userBean);
	ApiClient.getInstance().updateUserInfo(params).compose(RxTransformers.withLoading(getUi(), true))
			.subscribe(new RxSubscriber() {
			  @Override
			  public void onSuccess(Result result) {
				// The cast assumes the update returns a LoginBean. The view receives the user
				// object from that reply.
				onLoginResult((LoginBean) result);
			  }

			  public void onLoginResult(LoginBean loginBean) {
				view.onRegionSaved(loginBean.getData().getUser());
			  }
			});
  }

  /**
   * The callbacks the region screen implements.
   */
  public interface RegionView {
	void onRegionSaved(LoginBean.DataBean.UserBean user);

	void onProvincesLoaded(ProvinceBean provinceBean);
  }
}
