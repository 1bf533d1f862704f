/*
 * Lists and removes family entries for the current user. Each call sends one ApiClient request
 * under a loading transformer bound to the ui from the constructor, and passes the result to
 * FamilyView.
 */
package com.welvora.zhejiangkoudaishu.ui.login.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;

import java.util.List;

public class FamilyPresenter extends BasePresenter {
  private FamilyView view;

  public FamilyPresenter(BaseUI ui,
	  FamilyView view) {
	super();
	future(ui);
	this.view = view;
  }

  public void loadFamilies(int role) {
	// The int role is sent as text through string concatenation, so role 2 becomes "2".
	ApiClient.getInstance().getFamilyList(role + "")
			.compose(RxTransformers.withLoading(ui, true))
			.subscribe(new RxSubscriber() {
			  @Override
			  public void onSuccess(Result result) {
				// The cast assumes the reply is a FamilyListBean. The view receives only the inner
				// list, not the wrapper.
				onFamilyList((FamilyListBean) result);
			  }

			  public void onFamilyList(FamilyListBean familyListBean) {
				view.onFamiliesLoaded(familyListBean.getData().getList());
			  }
			});
  }

  public void removeFamily(String familyId) {
	ApiClient.getInstance().removeFamily(familyId + "")
			.compose(RxTransformers.withLoading(ui, true))
			.subscribe(new RxSubscriber<Result>() {
			  @Override
			  public void onSuccess(Result result) {
				// The server message is handed over unchanged, so the view decides what to show.
				view.onFamilyRemoved(result.getMsg());
			  }
			});
  }

  /**
   * Callbacks the family screen implements.
   */
  public interface FamilyView {
	void onFamilyRemoved(String message);

	void onFamiliesLoaded(List<FamilyBean> list);
  }
}
