/*
 * Builds the home screen as one RecyclerView list of mixed sections laid out on a four-column
 * grid. initView registers a binder for each item class, with class linkers that choose among
 * several binders for AddBean and course items, and sets how many columns each item spans.
 * loadData works out the grade to show, asks the presenter for each section, and stores a
 * grade_type preference that decides whether categories and subjects are requested. Each show*
 * override stores one section in a field and calls refreshItems, which rebuilds the whole list in
 * a fixed order from whatever fields are set, so sections can arrive in any order.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.AddItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.BannerItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.CategoryViewBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.FreeCourseItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.HolidayBagItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.HomeCourseBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.HomeRecommendCourseBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.HomeSubjectBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.HorCourseItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.LastItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.TeachRecomBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.TitleBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.AddBean;
import com.welvora.zhejiangkoudaishu.beans.home.BannerBean;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;
import com.welvora.zhejiangkoudaishu.beans.home.HomeCourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.LastBean;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecomBean;
import com.welvora.zhejiangkoudaishu.beans.home.TitleItem;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.event.Empty;
import com.welvora.zhejiangkoudaishu.event.UserSession;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.presenter.HomePresenter;
import com.welvora.zhejiangkoudaishu.ui.home.MsgUI;
import com.welvora.zhejiangkoudaishu.ui.home.QrScanUI;
import com.welvora.zhejiangkoudaishu.ui.home.SearchUI;
import com.welvora.zhejiangkoudaishu.ui.home.SelectGradePopUI;
import com.welvora.zhejiangkoudaishu.utils.ConfigCache;
import com.welvora.zhejiangkoudaishu.utils.PermissionHelper;
import com.welvora.zhejiangkoudaishu.utils.UserParamsBuilder;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomeView so the presenter created in initView can hand each section's data back to
 * this fragment.
 */
public class HomeFragment extends BaseAppFragment implements HomePresenter.HomeView {
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.to_search)
    LinearLayout toSearch;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_rl)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Number of grid columns: an item spanning SPAN_COUNT fills a row, a span of 2 fills half a
     * row, and a span of 1 fills a quarter, so four categories share one row.
     */
    private static final int SPAN_COUNT = 4;
    private MultiTypeAdapter adapter;
    /**
     * Latest data for each section; a null or empty value makes refreshItems leave that section
     * out, except the banner row, which is always added.
     */
    private List<BannerBean.DataBean> banners;
    private List<CategoryBean.DataBean> categories;
    private List<HomeCourseBean.DataBean.ListBean> courses;
    private List<HomeCourseBean.DataBean.ListBean> freeCourses;
    private SubjectBean subject;
    private TeachRecomBean.DataBean teachRecom;
    /**
     * Section headers, recreated on every loadData; refreshItems adds each one only when its
     * section has data.
     */
    private TitleItem courseTitle;
    private TitleItem teachRecomTitle;
    private TitleItem subjectTitle;
    private TitleItem freeTitle;
    private com.welvora.zhejiangkoudaishu.adapter.home.BannerItemBinder bannerViewBinder;
    /**
     * Footer row, always appended as the last item.
     */
    private LastBean lastItem;
    /**
     * Created on the first refreshItems call and then cleared and refilled in place; the adapter
     * and the span lookup both read this same instance.
     */
    private Items items;
    private HomePresenter presenter;

    /**
     * The arguments bundle is empty; the fragment needs no input to build itself.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override protected void initView() {
        presenter = new HomePresenter(this);
        adapter = new MultiTypeAdapter();
        bannerViewBinder = new BannerItemBinder();
        // Kept in a field so onHiddenChanged can reach the banner view this binder creates.
        adapter.register(BannerBean.class, bannerViewBinder);
        adapter.register(CategoryBean.DataBean.class, new CategoryViewBinder());
        adapter.register(TeachRecomBean.DataBean.class, new TeachRecomBinder());
        adapter.register(TitleItem.class, new TitleBinder());
        adapter.register(SubjectBean.class, new HomeSubjectBinder());
        // One item class, two layouts: a holiday-bag AddBean uses HolidayBagItemBinder and any
        // other type uses AddItemBinder; refreshItems only ever adds the holiday-bag type.
        adapter.register(AddBean.class)
            .to(new HolidayBagItemBinder(), new AddItemBinder())
            .withClassLinker(new ClassLinker<AddBean>() {
                @NonNull @Override public Class<? extends ItemViewBinder<AddBean, ?>> index(int i, @NonNull AddBean addBean) {
                    return addBean.type == AddBean.TYPE_HOLIDAY_BAG ? HolidayBagItemBinder.class : AddItemBinder.class;
                }
            });
        // The course bean's type field picks the layout: 0 HomeCourseBinder, 1
        // HomeRecommendCourseBinder, 2 HorCourseItemBinder, 3 FreeCourseItemBinder; refreshItems
        // sets type to 3 for free courses and 0 for regular courses.
        adapter.register(HomeCourseBean.DataBean.ListBean.class)
            .to(new HomeCourseBinder(), new FreeCourseItemBinder(),  new HomeRecommendCourseBinder(), new HorCourseItemBinder())
            .withClassLinker(new ClassLinker<HomeCourseBean.DataBean.ListBean>() {
                @NonNull @Override
                public Class<? extends ItemViewBinder<HomeCourseBean.DataBean.ListBean, ?>> index(int i, @NonNull HomeCourseBean.DataBean.ListBean providerBean) {
                    switch (providerBean.type) {
                        case 0:
                            return HomeCourseBinder.class;
                        case 1:
                            // The raw cast lets this binder class fit the linker's generic return
                            // type.
                            return (Class) HomeRecommendCourseBinder.class;
                        case 2:
                            return HorCourseItemBinder.class;
                        case 3:
                            return FreeCourseItemBinder.class;
                        default:
                            return null;
                    }
                }
            });
        adapter.register(LastBean.class, new LastItemBinder());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        // Span sizes follow the same type codes as the class linker. For example, course types 0
        // and 2 take all 4 columns, while types 1 and 3 take 2, so free courses sit two to a row;
        // categories take 1 each, and the header, banner, footer and block rows take the full
        // width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Reads the shared items list by adapter position, so the lookup matches what the
                // adapter is showing.
                Object item = items.get(position);
                if (item instanceof HomeCourseBean.DataBean.ListBean) {
                    switch (((HomeCourseBean.DataBean.ListBean) item).type) {
                        case 0:
                        case 2:
                            return SPAN_COUNT;
                        case 1:
                        case 3:
                            return 2;
                        default:
                            return 0;
                    }
                } else if (item instanceof BannerBean || item instanceof TitleItem || item instanceof LastBean || item instanceof AddBean
                || item instanceof SubjectBean || item instanceof TeachRecomBean.DataBean) {
                    return SPAN_COUNT;
                } else if (item instanceof CategoryBean.DataBean) {
                    return 1;
                }
                return 0;
            }
        });
        homeRv.setLayoutManager(layoutManager);
        homeRv.setAdapter(adapter);
        // Only pull-to-refresh is enabled, and it simply reruns loadData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Hides any error view and shows the list and the loading state before issuing the requests.
     */
    @Override protected void loadData() {
        super.setErrorVisible(false);
        refreshLayout.setVisibility(View.VISIBLE);
        showLoading();
        String grade;
        // A logged-in user's server grade name wins. If it is blank but a grade is stored locally,
        // the local name is shown and the local grade id (index 0) is sent to the server; index 1
        // is the display name.
        if(isLogin()){
            grade = UserUtils.getSavedUser().getGrade_name();
            if(TextUtils.isEmpty(grade)&&!TextUtils.isEmpty(UserUtils.getGrade()[1])){
                grade = UserUtils.getGrade()[1];
                LoginBean.DataBean.UserBean bean = new LoginBean.DataBean.UserBean();
                bean.setGrade(UserUtils.getGrade()[0]);
                Map<String, String> map = UserParamsBuilder.buildUserParams(bean);
                // The update's response is ignored; the label already shows the local grade.
                ApiClient.getInstance().updateUserInfo(map).compose(RxTransformers.applySchedulers(this,false)).subscribe(new RxSubscriber<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {

                    }
                });
            }
        }else {
            grade = UserUtils.getGrade()[1];
        }
        tvGrade.setText(grade);
        // Fresh header items for this load, used by the next refreshItems calls.
        teachRecomTitle = new TitleItem("名师推荐", R.mipmap.teachrec);
        courseTitle = new TitleItem("专项课程", R.mipmap.icon_zhuanxiang);
        subjectTitle = new TitleItem("学科分类", R.mipmap.icon_subject);
        freeTitle = new TitleItem("免费好课", R.mipmap.free);
        lastItem = new LastBean();
        // These four section requests go out on every load; categories and subjects depend on
        // grade_type below.
        presenter.loadBanners(this);
        presenter.loadPopularCourses(this);
        presenter.loadRecommendedCourses(this);
        presenter.loadTeachRecommendations(this);
        //按年级名称记录学段,年级为空时保持原值
        if(grade!= null&&(grade.contains("高"))){
            PrefsUtils.put("grade_type", 2);
        }else if (grade!= null&& (grade.contains("七年级") ||grade.contains("八年级") || grade.contains("九年级")||grade.contains("五四制"))){
            PrefsUtils.put("grade_type", 1);
        }else if (grade != null) {
            PrefsUtils.put("grade_type", 0);
        }
        // A grade_type that was never stored reads as 0. For 0, the stale categories and subject
        // are dropped so the next rebuild leaves those sections out, because no new data for them
        // is requested.
        if(PrefsUtils.getInt("grade_type", 0)==2||PrefsUtils.getInt("grade_type", 0)==1){
            presenter.loadCategories(this);
            presenter.loadSubjects(this, PrefsUtils.getInt("grade_type",0));
        }else {
            if(AccountUtils.isNotEmpty(categories)){
                categories.clear();
            }
            subject = null;
        }
    }

    /**
     * Stops the banner carousel while the fragment is hidden and restarts it when shown; the
     * banner is null until its row has been bound.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (bannerViewBinder.getBanner() != null) {
            if (hidden) {
                bannerViewBinder.getBanner().stopAutoPlay();
            } else {
                bannerViewBinder.getBanner().startAutoPlay();
            }
        }
    }

    /**
     * The grade label and the scan icon require login and otherwise open the login screen; search
     * opens directly.
     */
    @OnClick({R.id.ivScan, R.id.to_search,R.id.tvGrade}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGrade:
                if (isLogin()) {
                    SelectGradePopUI.start(isLogin(), getActivity());
                } else {
                    UserUtils.gotoLogin(getActivity());
                }
                break;
            case R.id.to_search:
                SearchUI.start(getContext(),0);
                break;
            case R.id.ivScan:
                if (isLogin()) {
                    // The scanner opens only if camera and storage permissions are granted; a
                    // denial shows a toast, and the rationale and settings callbacks do nothing.
                    new PermissionHelper(getContext()).requestPermissions(new String[] {
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    }, new PermissionHelper.PermissionCallback() {
                        @Override public void onGranted(List<String> grantedPermissions) {
                            QrScanUI.start(getActivity());
                        }

                        @Override public void onShowRationale(Context context, List<String> deniedPermissions, com.yanzhenjie.permission.RequestExecutor request) {
                        }

                        @Override public void onDenied(List<String> deniedPermissions) {
                            ToastUtils.show(getString(R.string.permission_allow_fail));
                        }

                        @Override public void onReturnFromSettings(List<String> deniedPermissions) {
                        }
                    });
                } else {
                    UserUtils.gotoLogin(getContext());
                }
                break;
        }
    }

    /**
     * Also ends the pull-to-refresh animation, so a manual refresh and the initial load both
     * finish here.
     */
    @Override public void hideLoading() {
        refreshLayout.finishRefresh();
        super.dismissLoading();
    }

    /**
     * Each show* callback replaces only its own field, then rebuilds the full list from all
     * current fields.
     */
    @Override public void showBanners(List<BannerBean.DataBean> list) {
        banners = list;
        refreshItems();
    }

    @Override public void showCategories(List<CategoryBean.DataBean> list) {
        categories = list;
        refreshItems();
    }

    @Override public void showSubject(SubjectBean subject) {
        this.subject = subject;
        refreshItems();
    }

    @Override public void showTeacherRecommendations(TeachRecomBean.DataBean teachRecom) {
        this.teachRecom = teachRecom;
        refreshItems();
    }

    @Override public void showCourseList(HomeCourseBean.DataBean data) {
        // The list is kept as returned; its items' type fields are overwritten in refreshItems.
        this.courses = data.getList();
        refreshItems();
    }

    @Override public void showFeaturedCourses(HomeCourseBean.DataBean data) {
        this.freeCourses = data.getList();
        refreshItems();
    }

    /**
     * Replaces the list with the error view. Retry refetches and caches the server config, and at
     * the same moment reloads data without waiting for that config request to finish.
     */
    @Override
    protected void showError() {
        super.showError();
        refreshLayout.setVisibility(View.GONE);
        showErrorView("连接失败,请检查网络",R.mipmap.fail).setAgain(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新获取服务器配置
                ApiClient.getInstance().getConfig().compose(RxTransformers.applySchedulers(HomeFragment.this,false)).subscribe(new RxSubscriber<ConfigBean>() {
                    @Override
                    public void onSuccess(ConfigBean configBean) {
                        ConfigCache.saveConfig(configBean);
                    }
                });
                loadData();
            }
        });
    }

    /**
     * An Empty event opens the message screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onToMsg(Empty event) {
        startActivity(new Intent(getContext(), MsgUI.class));
    }

    /**
     * After a session event with a locally stored grade, a blank or placeholder server grade is
     * overwritten with the local grade id. The page reloads for every event, logged in or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginEvent(UserSession event) {
        if (event.getLoggedIn()&&!TextUtils.isEmpty(UserUtils.getGrade()[1])) {
            if(TextUtils.isEmpty(event.getUser().getGrade_name())||"未确定年级".equals(event.getUser().getGrade_name())){
                LoginBean.DataBean.UserBean bean = new LoginBean.DataBean.UserBean();
                bean.setGrade(UserUtils.getGrade()[0]);
                Map<String, String> map = UserParamsBuilder.buildUserParams(bean);
                ApiClient.getInstance().updateUserInfo(map).compose(RxTransformers.applySchedulers(this,false)).subscribe(new RxSubscriber<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {

                    }
                });
            }
        }
        loadData();
    }

    /**
     * Fixed order: banner (added even with no data), categories, holiday bag, subject title and
     * block, teacher title and block, free-course title and courses, course title and courses,
     * footer. For example, with only three free courses loaded, the list is banner, free title,
     * three courses, footer.
     */
    private void refreshItems() {
        if (items == null) {
            items = new Items();
        } else {
            items.clear();
        }
        BannerBean banner = new BannerBean();
        if (AccountUtils.isNotEmpty(banners)) {
            banner.setData(banners);
        }
        items.add(banner);
        if(AccountUtils.isNotEmpty(categories)){
            items.addAll(categories);
        }
        // The holiday-bag row appears only when the sq_activity preference is "1" and an
        // app_home_img preference is set.
        if (PrefsUtils.getString("sq_activity").equals("1") && !TextUtils.isEmpty(PrefsUtils.getString("app_home_img"))) {
            AddBean addBean = new AddBean();
            addBean.type = AddBean.TYPE_HOLIDAY_BAG;
            items.add(addBean);
        }
        if (subject != null) {
            items.add(subjectTitle);
            items.add(subject);
        }
        // The teacher section needs a non-empty inner list, not just a non-null block.
        if (teachRecom != null && AccountUtils.isNotEmpty(teachRecom.getList())) {
            items.add(teachRecomTitle);
            items.add(teachRecom);
        }
        if (AccountUtils.isNotEmpty(freeCourses)) {
            items.add(freeTitle);
            // Type 3 routes each free course to FreeCourseItemBinder at half width.
            for (HomeCourseBean.DataBean.ListBean courseBean : freeCourses) {
                courseBean.type = 3;
            }
            items.addAll(freeCourses);
        }
        if (AccountUtils.isNotEmpty(courses)) {
            items.add(courseTitle);
            // Type 0 routes each regular course to HomeCourseBinder at full width.
            for (HomeCourseBean.DataBean.ListBean courseBean : courses) {
                courseBean.type = 0;
            }
            items.addAll(courses);
        }
        items.add(lastItem);
        // The whole list was rebuilt in place, so every row is invalidated.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
