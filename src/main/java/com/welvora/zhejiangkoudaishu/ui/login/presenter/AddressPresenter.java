/*
 * Drives an address and profile screen. Each public method sends one ApiClient request, wraps it
 * in a loading transformer tied to the screen's ui, and reports the result through AddressView.
 * loadProvinces fetches the province tree, and the view can hand it back to showAddressPicker.
 * showAddressPicker flattens that tree into the three index-aligned lists an OptionsPickerView
 * needs. Those lists are rebuilt from scratch on each picker call, so nothing carries over between
 * calls.
 */
package com.welvora.zhejiangkoudaishu.ui.login.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.beans.login.ProvinceBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.utils.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter extends BasePresenter {
  private AddressView view;
  private List<String> provinceNames;
  private ArrayList<ArrayList<String>> cityNames;
  private ArrayList<ArrayList<String>> districtNames;
  private ArrayList<ArrayList<ArrayList<String>>> cityDistrictNames;
  private String label;

  public AddressPresenter(BaseUI ui, AddressView
		  view) {
	super();
	// The requests below read the ui back from BasePresenter through ui or getUi().
	future(ui);
	this.view = view;
  }

  public void loadCities(String code) {
	// The code goes out with a fixed first argument of "1". The view hears of success through
	// onCitiesError with the server message, and then through onCitiesComplete when the stream
	// ends.
	ApiClient.getInstance().sendCode("1", code).compose(RxTransformers.withLoading(ui, true))
			.subscribe(new RxSubscriber<Result>() {
			  @Override
			  public void onSuccess(Result result) {
				view.onCitiesError(result.getMsg());
			  }

			  @Override
			  public void onComplete() {
				// The base completion handling runs before the view is told.
				super.onComplete();
				view.onCitiesComplete();
			  }
			});
  }

  public void updateAccount(String currPwd, String newPwd) {
	ApiClient.getInstance().updatePassword(currPwd, newPwd)
			.compose(RxTransformers.withLoading(ui, true))
			.subscribe(new RxSubscriber<Result>() {
			  @Override
			  public void onSuccess(Result result) {
				view.onAccountUpdated();
			  }
			});
  }

  public void submitProfile(String provinceCode, String cityName, String
	  time, String organizationCode, String directorName, String directorPhone,
	  String shopName) {
	// The raw RxSubscriber hands over a plain Result. The cast below assumes the register response
	// is a LoginBean; any other type throws ClassCastException inside onSuccess.
	ApiClient.getInstance().register("0", provinceCode, cityName, time, organizationCode, directorName,
			directorPhone, shopName,
			getDeviceId(), "3")
			.compose(RxTransformers
					.withLoading(ui, true))
			.subscribe(new RxSubscriber() {
			  @Override
			  public void onSuccess(Result result) {
				onProfileResult((LoginBean) result);
			  }

			  public void onProfileResult(LoginBean loginBean) {
				view.onProfileSaved(loginBean.getData().getUser());
			  }

			});
  }

  public void loadProvinces() {
	ApiClient.getInstance().getProvinces().compose(RxTransformers.withLoading(getUi(), true))
			.subscribe(new Observer() {
			  @Override
			  public void onSubscribe(Disposable d) {

			  }

			  @Override
			  public void onNext(Object o) {
				handleProvinces((ProvinceBean) o);
			  }

			  public void handleProvinces(ProvinceBean provinceBean) {
					// A reply that arrives but is not OK reports the server's own message rather
					// than a thrown error.
					if (!provinceBean.OK()) {
					  view.onError2(provinceBean.getMsg());
					} else {
					  view.onProvincesLoaded(provinceBean);
					}
			  }

			  @Override
			  public void onError(Throwable e) {
				view.onError2(e.getMessage());
				ErrorLogger.log(e, e.getMessage());
			  }

			  @Override
			  public void onComplete() {

			  }
			});
  }

  /**
   * Example trace: provinces P1 with cities A (districts a1, a2) and B (none), and P2 with none.
   * This gives provinceNames [P1, P2], cityNames [[A, B], []] and cityDistrictNames [[[a1, a2],
   * []], []]. The index of a province matches across all three lists.
   */
  public void showAddressPicker(ProvinceBean provinceBean) {
	provinceNames = new ArrayList<>();
	cityNames = new ArrayList<>();
	cityDistrictNames = new ArrayList<>();
	OptionsPickerView pickerView = new OptionsPickerView<>(getUi());
	// build the linked province / city / district lists for the picker
	for (int i = 0; i < provinceBean.getData().size(); i++) {
	  provinceNames.add(((ProvinceBean.AddressData) provinceBean.getData().get(i)).name);
	  ArrayList<String> cNames = new ArrayList<>();
	  // The list is reset for each province so every province gets its own district lists. After
	  // the loop the field holds only the last province's lists.
	  districtNames = new ArrayList<>();
	  for (int j = 0; j < ((ProvinceBean.AddressData) provinceBean.getData().get(i)).sub.size(); j++) {
		cNames.add(((ProvinceBean.AddressData) provinceBean.getData().get(i)).sub.get(j).name);
		ArrayList<String> ds = new ArrayList<>();
		for (int k = 0; k < ((ProvinceBean.AddressData) provinceBean.getData().get(i)).sub.get(j).sub.size(); k++) {
		  ds.add(((ProvinceBean.AddressData) provinceBean.getData().get(i)).sub.get(j).sub.get(k).name);
		}
		districtNames.add(ds);
	  }
	  cityNames.add(cNames);
	  cityDistrictNames.add(districtNames);
	}
	// The trailing true links the wheels, so the city and district columns follow the chosen
	// province.
	pickerView.setPicker((ArrayList) provinceNames, cityNames,
			cityDistrictNames, true);
	pickerView.setCyclic(false, false, false);
	pickerView.setSelectOptions(0, 0, 0);
	// A second show is skipped if the picker is already on screen.
	if (!pickerView.isShowing()) {
	  pickerView.show();
	}
	pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
	  @Override
	  public void onOptionsSelect(int position1, int position2, int position3) {

	  }
	});
  }

  /**
   * Callbacks the screen implements to receive each request's outcome.
   */
  public interface AddressView {
	void onAccountUpdated();

	void onProfileSaved(LoginBean.DataBean.UserBean userBean);

	void onProvincesLoaded(ProvinceBean provinceBean);

	void onCitiesError(String errorMessage);

	void onError2(String message);

	void onCitiesComplete();

  }
}
