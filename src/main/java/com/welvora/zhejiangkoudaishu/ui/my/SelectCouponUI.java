/*
 * Shows a coupon picker launched for a result with a price and the currently chosen coupon ID, and
 * fetches usable and unusable coupons for that price into two lists. The chosen ID and title live
 * in fields shared by the list click handler, the clear button and onBackClicked, which always
 * returns them with RESULT_OK. When the device is offline at start, the lists are hidden behind a
 * failure view whose retry reloads the data. When both lists come back empty, a "no coupons" view
 * replaces them.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.net.NetworkUtils;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.NotUseCouponAdapter;
import com.welvora.zhejiangkoudaishu.adapter.my.UseCouponAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponUI extends BaseUI {
  @BindView(R.id.llRoot)
  LinearLayout llRoot;
  @BindView(R.id.recyclerViewCoupon)
  RecyclerView rvCoupon;
  @BindView(R.id.recyclerViewDisableCoupon)
  RecyclerView rvDisableCoupon;
  @BindView(R.id.tv_)
  TextView tvCenter;
  @BindView(R.id.tv_btn)
  TextView tvBtn;
  /**
   * price is only forwarded to the coupon request, and page stays "1" because nothing here changes
   * it, so only the first page is ever fetched.
   */
  private String price;
  private String page = "1";
  /**
   * Both lists stay null until the request succeeds; the click handlers below read useCouponList,
   * and the clear button checks it for emptiness first.
   */
  private List<CouponBean.DataBean.UseCouponBean.ListBean> useCouponList;
  private List<CouponBean.DataBean.NotUseCouponBean.ListBean> notUseCouponList;
  /**
   * Starts as the ID the caller passed in and is whatever onBackClicked hands back, whether or not
   * the user changed it.
   */
  private String selectedCouponId;
  private String selectedTitle;
  private UseCouponAdapter useCouponAdapter;
  private NotUseCouponAdapter notUseCouponAdapter;
  private EmptyViewHelper statusView;


  public static final String EXTRA_PRICE = "price";
  public static final String EXTRA_COUPON_ID = "coupon_id";
  public static final String EXTRA_TITLE = "title";

  /**
   * The caller must handle request code 101 and read EXTRA_COUPON_ID and EXTRA_TITLE from the
   * result intent.
   */
  public static void start(Activity activity, String price, String couponId) {
    Intent intent = new Intent(activity, SelectCouponUI.class);
    intent.putExtra(EXTRA_PRICE, price);
    intent.putExtra(EXTRA_COUPON_ID, couponId);
    activity.startActivityForResult(intent, 101);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_select_coupon;
  }


  /**
   * Back always reports RESULT_OK, so leaving without a tap returns the incoming ID unchanged; the
   * title is null unless a loaded coupon matched that ID.
   */
  @Override
  protected void onBackClicked() {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_COUPON_ID, selectedCouponId);
    intent.putExtra(EXTRA_TITLE, selectedTitle);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void initViews() {
    Intent intent = getIntent();
    if (intent != null) {
      price = intent.getStringExtra(EXTRA_PRICE);
      selectedCouponId = intent.getStringExtra(EXTRA_COUPON_ID);
    }
    setTitleText("\u9009\u62e9\u4f18\u60e0\u5238");
    setRightIcon(R.mipmap.yiwen);
    rvCoupon.setLayoutManager(new LinearLayoutManager(this));
    rvDisableCoupon.setLayoutManager(new LinearLayoutManager(this));
    rvCoupon.setNestedScrollingEnabled(false);
    rvDisableCoupon.setNestedScrollingEnabled(false);
    // Both adapters start empty and are filled by addData in initData's success callback.
    useCouponAdapter = new UseCouponAdapter(R.layout.item_discount_coupon, new ArrayList<>());
    notUseCouponAdapter = new NotUseCouponAdapter(R.layout.item_discount_coupon, new ArrayList<>());
    rvCoupon.setAdapter(useCouponAdapter);
    rvDisableCoupon.setAdapter(notUseCouponAdapter);
    useCouponAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    useCouponAdapter.isFirstOnly(false);
    notUseCouponAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    notUseCouponAdapter.isFirstOnly(false);
    // Only the usable list gets a click handler, so tapping an unusable coupon does nothing.
    // Tapping position 2 of four items marks item 2 selected and items 0, 1 and 3 unselected,
    // records that coupon's ID and title, then returns at once.
    useCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < useCouponList.size(); i++) {
          if (i == position) {
            useCouponList.get(i).setSelect(true);
            selectedCouponId = useCouponList.get(i).getUser_coupon_id();
            selectedTitle = useCouponList.get(i).getTitle();
          } else {
            useCouponList.get(i).setSelect(false);
          }
        }
        useCouponAdapter.notifyDataSetChanged();
        onBackClicked();
      }
    });
    // When there is no network, the lists are hidden and a failure view with a retry action is
    // added to llRoot; the null check keeps a second one from being created.
    if (!NetworkUtils.isConnected(this)&&statusView==null){
      setListsVisible(false);
      statusView = new EmptyViewHelper(this, llRoot);
      statusView.setMessage("\u8fde\u63a5\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc");
      statusView.setImage(R.mipmap.fail);
      statusView.setAgain(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Retry acts only when the connection is back; otherwise the tap is ignored and the
          // failure view stays.
          if (statusView!=null){
            if (NetworkUtils.isConnected(SelectCouponUI.this)){
              statusView.remove();
              setListsVisible(true);
              // Re-runs the same request as the first load, with the same page and price.
              initData();
            }
          }
        }
      });
    }
  }

  @Override
  protected void initData() {
    // The third argument is sent as the literal "1", and only the success path is handled here.
    ApiClient.getInstance().getCouponList(page, price, "1")
            .compose(RxTransformers.applySchedulers(getBaseActivity(), false))
            .subscribe(new RxSubscriber<CouponBean>() {
              @Override
              public void onSuccess(CouponBean bean) {
                useCouponList = bean.getData().getUse_coupon().getList();
                notUseCouponList = bean.getData().getNot_use_coupon().getList();
                // Marks the coupon whose ID equals the preselected one so it shows as chosen, and
                // takes its title so that going back without a tap still returns a title.
                for (CouponBean.DataBean.UseCouponBean.ListBean listBean : useCouponList) {
                  if (listBean.getUser_coupon_id().equals(selectedCouponId)) {
                    listBean.setSelect(true);
                    selectedTitle = listBean.getTitle();
                  }
                }
                useCouponAdapter.addData(useCouponList);
                notUseCouponAdapter.addData(notUseCouponList);
                // The tvCenter label is shown only when there are unusable coupons to list under
                // it.
                if (AccountUtils.isNotEmpty(notUseCouponList)) {
                  tvCenter.setVisibility(View.VISIBLE);
                }
                // With both lists empty, the clear button is hidden and the empty-state view takes
                // the place of the lists.
                if (!AccountUtils.isNotEmpty(notUseCouponList) && !AccountUtils.isNotEmpty(useCouponList)) {
                  tvBtn.setVisibility(View.GONE);
                  showEmptyView();
                } else {
                  tvBtn.setVisibility(View.VISIBLE);
                }
              }
            });
  }


  @OnClick({R.id.ll_right, R.id.tv_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_right:
        startActivity(new Intent(SelectCouponUI.this, CouponExplainH5UI.class));
        break;
      case R.id.tv_btn:
        // The clear button deselects every usable coupon and returns empty strings for the ID and
        // title, telling the caller that no coupon is chosen; with no usable coupons the tap does
        // nothing.
        if (AccountUtils.isNotEmpty(useCouponList)) {
          for (int i = 0; i < useCouponList.size(); i++) {
            useCouponList.get(i).setSelect(false);
            selectedCouponId = "";
            selectedTitle = "";
          }
          useCouponAdapter.notifyDataSetChanged();
          onBackClicked();

        }
        break;
    }
  }

  /**
   * true shows both lists and the middle label, and false hides all three so that only the status
   * view added to llRoot is visible; it serves both the offline view and the empty view.
   */
  private void setListsVisible(boolean isNetOk) {
    if (isNetOk) {
      rvCoupon.setVisibility(View.VISIBLE);
      tvCenter.setVisibility(View.VISIBLE);
      rvDisableCoupon.setVisibility(View.VISIBLE);
    } else {
      rvCoupon.setVisibility(View.GONE);
      tvCenter.setVisibility(View.GONE);
      rvDisableCoupon.setVisibility(View.GONE);
    }
  }

  /**
   * Any earlier status view is removed first so the offline view and the empty view never stack in
   * llRoot.
   */
  private void showEmptyView() {
    if (statusView != null) {
      statusView.remove();
      statusView = null;
    }
    setListsVisible(false);
    statusView = new EmptyViewHelper(this, llRoot);
    statusView.setMessage("\u6682\u65e0\u4f18\u60e0\u5238");
    statusView.setImage(R.mipmap.noyouhui);
  }
}
