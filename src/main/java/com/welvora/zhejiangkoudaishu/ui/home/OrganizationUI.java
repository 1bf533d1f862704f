/*
 * An activity that shows one organization: a header filled from a detail request, and a three-page
 * pager (home, courses, teachers) whose fragments all receive the organization id. The title bar
 * can be swapped for a search bar. Submitting from the keyboard or picking a type in the drop-down
 * switches the pager to the matching page and posts a NamePair of type and keyword on the default
 * EventBus. searchType doubles as the pager index, so the order in which fragments are added must
 * stay home, course, teacher.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.screen.ScreenUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.OrgaPagerAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.OrgaDetailBean;
import com.welvora.zhejiangkoudaishu.event.NamePair;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.OrgaCourseFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.OrgaHomeFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.OrgaTeacherFragment;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;
import com.scrollablelayout.ScrollableLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the search box's IME action itself through onEditorAction; all other clicks arrive
 * through onViewClicked from the view binding.
 */
public class OrganizationUI extends BaseUI implements TextView.OnEditorActionListener {

    /**
     * Intent extra keys written by start and read back in initViews.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ID = "id";

    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.search_container)
    RelativeLayout searchContainer;
    @BindView(R.id.tv_dropDown)
    TextView tvDropDown;
    @BindView(R.id.search_et)
    EditText etSearch;
    @BindView(R.id.cancel_rl)
    RelativeLayout cancelSearch;
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tv_teacher_num)
    TextView tvTeacherNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Both are null if the activity is launched without these extras; orgId is still passed to
     * every fragment and to the detail request.
     */
    private String orgTitle;
    private String orgId;

    /**
     * Holds the last text submitted from the keyboard, starting empty; picking a type from the
     * drop-down re-posts this value without reading the edit box.
     */
    private String searchKeyword = ""; //当前搜索关键字
    private List<String> tabTitles;
    /**
     * Index order is 0 home, 1 course, 2 teacher, which the searchType values and the page-change
     * listener rely on.
     */
    private List<BaseAppFragment> fragments;

    /**
     * Replaced by a new popup on each drop-down tap, so only the latest one is dismissed in
     * onDestroy.
     */
    private CustomPopup dropDownPopup;
    /**
     * Used directly as a ViewPager index: 1 selects the course page, 2 the teacher page; the home
     * page (0) is never a search target.
     */
    private int searchType = 1; //默认搜索课程


    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            orgId = intent.getStringExtra(EXTRA_ID);
            orgTitle = intent.getStringExtra(EXTRA_TITLE);
            // The title bar shows the title from the launcher, while tvTitle later shows the name
            // returned by the server.
            setTitleText(orgTitle);
        }
        etSearch.setOnEditorActionListener(this);

        //设置标题
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        tabTitles.add("课程");
        tabTitles.add("老师");
        // These titles must stay in the same order as the fragments below, since both lists go to
        // the adapter side by side.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));

        fragments = new ArrayList<>();
        fragments.add(OrgaHomeFragment.newInstance(orgId));
        fragments.add(OrgaCourseFragment.newInstance(orgId));
        fragments.add(OrgaTeacherFragment.newInstance(orgId));

        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setUnboundedRipple(true);

        OrgaPagerAdapter adapter = new OrgaPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // With a limit equal to the page count (3), every page stays loaded instead of being
        // rebuilt when swiped away.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);

        // ScrollableLayout must know which fragment holds the current scrollable content; page 0
        // is set by hand because no page-selected callback fires for the initial page.
        slRoot.getHelper().setCurrentScrollableContainer(fragments.get(0));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the layout's scroll target in step with the visible page, using the same
                // index into fragments.
                slRoot.getHelper().setCurrentScrollableContainer(fragments.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initData() {
        // The result is cast to OrgaDetailBean, so this request must deliver that type; on success
        // the header views are filled.
        ApiClient.getInstance().getOrgaDetail(orgId).compose(RxTransformers.applySchedulers(this, false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result bean) {
                        OrgaDetailBean detailBean = (OrgaDetailBean) bean;
                        bindDetail(detailBean);
                    }

                    public void bindDetail(OrgaDetailBean detailBean) {
                        OrgaDetailBean.DataBean.InfoBean infoBean = detailBean.getData().getInfo();
                        // Falls back to the organization mipmap placeholder while loading or when
                        // the avatar path gives no image.
                        GlideImageLoader.displayWithPlaceholder(OrganizationUI.this, infoBean.getAvatar_path(), R.mipmap.jigou, imageView);
                        tvTitle.setText(infoBean.getName());
                        // The count strings are concatenated as received, so course_count "12"
                        // shows "12课程" and teacher_count "5" shows "老师5名"; concat needs the count
                        // and desc values to be non-null.
                        tvCourseNum.setText(infoBean.getCourse_count().concat("课程"));
                        tvTeacherNum.setText("老师".concat(infoBean.getTeacher_count()).concat("名"));
                        tvDesc.setText("简介：".concat(infoBean.getDesc()));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null check covers the case where the drop-down was never opened.
        if (dropDownPopup != null) {
            dropDownPopup.dismiss();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled and consumed; returning false for other
        // actions leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            ScreenUtils.hideKeyboard(this, etSearch);
            searchKeyword = etSearch.getText().toString();
            // searchType equals the target page index, so 1 shows courses and 2 shows teachers.
            viewPager.setCurrentItem(searchType); //滑动

            //作发送eventBus 操作
            if (searchType == 1) {  //课程搜索
                // Receivers distinguish searches by the OrgaHomeFragment type constant; the
                // keyword may be an empty string.
                EventBus.getDefault().post(new NamePair(OrgaHomeFragment.TYPE_COURSE, searchKeyword));
            } else if (searchType == 2) { //老师搜索
                EventBus.getDefault().post(new NamePair(OrgaHomeFragment.TYPE_TEACHER, searchKeyword));
            }

            return true;
        }
        return false;
    }

    /**
     * One handler for three views; the id switch decides the action.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.ivRight, R.id.tv_dropDown, R.id.cancel_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Swaps the title bar for the search bar; the pager and keyword are left unchanged.
            case R.id.ivRight:      //搜索
                titleContainer.setVisibility(View.GONE);
                searchContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_dropDown:  //下拉
                // A fresh popup is built every tap; the handlers below close over searchKeyword as
                // it is when they run, not when the popup is built.
                dropDownPopup = new CustomPopup.Builder(this)
                        .setView(R.layout.custom_pop_orga_dropdown)
                        .setBackground(new ColorDrawable(Color.WHITE))
                        .setOutsideTouchable(true)
                        .setFocusable(true)
                        .setBackgroundAlpha(1.0f)
                        .setAnimationStyle(R.style.PopupWindow_style)
                        .setViewListener(new CustomPopup.PopupViewListener() {
                            @Override
                            public void onViewCreated(View customView, int layoutResId) {
                                customView.findViewById(R.id.tv_course).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Choosing a type applies it at once: the page switches
                                        // and the current keyword is posted again, even if it is
                                        // empty.
                                        searchType = 1; //课程
                                        viewPager.setCurrentItem(searchType); //切换pager
                                        tvDropDown.setText("课程");

                                        //作发送eventBus 操作
                                        EventBus.getDefault().post(new NamePair(OrgaHomeFragment.TYPE_COURSE, searchKeyword));

                                        dropDownPopup.dismiss();
                                    }
                                });
                                customView.findViewById(R.id.tv_teacher).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        searchType = 2; //老师
                                        viewPager.setCurrentItem(searchType); //切换pager
                                        tvDropDown.setText("老师");

                                        //作发送eventBus 操作
                                        EventBus.getDefault().post(new NamePair(OrgaHomeFragment.TYPE_TEACHER, searchKeyword));

                                        dropDownPopup.dismiss();
                                    }
                                });
                            }
                        }).create();
                // Shown below the drop-down label, shifted 15 dp left and 10 dp down, with both
                // values converted from dp to pixels.
                dropDownPopup.showAsDropDown(tvDropDown,
                        -DensityUtils.dp2px(this, 15f),
                        DensityUtils.dp2px(this, 10f),
                        Gravity.BOTTOM);
                break;
            case R.id.cancel_rl:    //取消搜索
                // Cancelling restores the title bar and posts TYPE_ALL with an empty keyword;
                // searchKeyword and searchType keep their values for the next search.
                ScreenUtils.hideKeyboard(this, etSearch);
                titleContainer.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.GONE);
                //作发送eventBus 操作
                EventBus.getDefault().post(new NamePair(OrgaHomeFragment.TYPE_ALL, ""));
                break;
        }
    }

    /**
     * Puts the title and id under the extra keys that initViews reads.
     */
    public static void start(Context context, String orgTitle, String orgId) {
        Intent intent = new Intent(context, OrganizationUI.class);
        intent.putExtra(EXTRA_TITLE, orgTitle);
        intent.putExtra(EXTRA_ID, orgId);
        context.startActivity(intent);
    }
}
