/*
 * Shows the practice screen: two tabs of practice lists and a title bar. For a parent account the
 * title bar opens a family-member picker. initView builds the tabs and a UserPresenter whose
 * callbacks fill the family list, show a grade picker or report a saved grade. loadData reads the
 * stored role and user id to set up the title bar, and runs again on each UserSession event.
 * Choosing a family member sets userId and posts a Caption event carrying that id, which the list
 * tabs use to reload. The analysis button reads the same userId.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseVpAdapter;
import com.welvora.zhejiangkoudaishu.adapter.practice.PopSelectAdapter;
import com.welvora.zhejiangkoudaishu.event.Caption;
import com.welvora.zhejiangkoudaishu.event.UserSession;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.beans.my.GradeListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.presenter.UserPresenter;
import com.welvora.zhejiangkoudaishu.ui.practice.AnalyzeH5UI;
import com.welvora.zhejiangkoudaishu.ui.practice.ErrorListUI;
import com.welvora.zhejiangkoudaishu.ui.practice.HouseHolderUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.utils.viewpager.ZoomOutSlideTransformer;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works with the layout fragment_pratice; the views below are bound by id, so each id must exist
 * in that layout.
 */
public class PraticeFragment extends BaseAppFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ivDropdowm)
    ImageView ivDropdowm;
    @BindView(R.id.tvErrorList)
    TextView tvErrorList;
    @BindView(R.id.tvAnalyze)
    TextView tvAnalyze;
    @BindView(R.id.tvPhoto)
    TextView tvPhoto;
    @BindView(R.id.flTitle)
    FrameLayout flTitle;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.llTitle)
    LinearLayout llTitle;

    //存入标题和fragment
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Parallel to tabTitles: page i of the ViewPager shows tabFragments[i] under tabTitles[i], so
     * both lists must be added to in the same order.
     */
    private List<BaseAppFragment> tabFragments = new ArrayList<>();
    private UserPresenter presenter;
    /**
     * After showFamilies runs, index 0 is always the local "我" entry and loaded members follow, so
     * popup positions map directly to this list.
     */
    private List<FamilyBean> familyList = new ArrayList<>();
    private PopSelectAdapter familyAdapter;
    /**
     * Holds the currently shown family popup, or null; onViewClicked dismisses any old one before
     * making a new one, so at most one is kept here.
     */
    private CustomPopup popupWindow;
    /**
     * Read from the "isParent" preference in loadData; 1 marks a parent account, and 0 is the
     * default when nothing is stored.
     */
    private int userRole;
    /**
     * Id of the account whose data is shown: the logged-in user by default, or the family member
     * last picked in the popup; passed to the analysis page.
     */
    private String userId;


    public static PraticeFragment newInstance() {

        Bundle bundle = new Bundle();

        PraticeFragment fragment = new PraticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pratice;
    }

    @Override
    protected void initView() {

        // Analysis is shown only when the stored "analysis_open" flag is exactly the string "1"; a
        // missing or other value hides it.
        if ("1".equals(PrefsUtils.getString("analysis_open"))) {//是否开启学情分析
            tvAnalyze.setVisibility(View.VISIBLE);
        } else {
            tvAnalyze.setVisibility(View.GONE);
        }

        // Model 1 and 2 give the homework and exam-paper lists, matching the two titles added
        // next.
        tabFragments.add(PraxisFragment.newInstance(1));
        tabFragments.add(PraxisFragment.newInstance(2));
        tabTitles.add("作业");
        tabTitles.add("试卷");
        BaseVpAdapter adapter = new BaseVpAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());
        // With only two pages, a limit of 2 keeps both list fragments alive, so switching tabs
        // does not reload them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setUnboundedRipple(true);

        // The presenter and its callbacks are made once here; loadData and the click handlers rely
        // on it being non-null.
        presenter = new UserPresenter(this, new UserPresenter.UserView() {
            @Override
            public void showFamilies(List<FamilyBean> familyBeans) {

                // A local entry with nickname "我" and no id is put first so the current user can
                // be picked alongside real family members.
                FamilyBean bean = new FamilyBean();
                bean.nickname = "我";
                familyList.clear();
                familyList.add(bean);
                if (AccountUtils.isNotEmpty(familyBeans)) {
                    familyList.addAll(familyBeans);
                }
                // A new adapter is built on each load; the popup reads familyAdapter when it is
                // created, so a popup opened before any load gets a null adapter.
                familyAdapter = new PopSelectAdapter(getActivity());
                familyAdapter.setData(familyList);
            }

            @Override
            public void showGrades(GradeListBean gradeListBena) {
                // A null grade list is ignored and no picker appears.
                if (gradeListBena != null) {
                    showGradePicker(gradeListBena);
                }
            }

            // Called after a grade save succeeds: shows a toast and posts a login event with the
            // returned user so other screens can refresh.
            @Override
            public void onLoginSuccess(String status, LoginBean.DataBean.UserBean user) {
                ToastUtils.show("保存成功");
                UserUtils.postLoginEvent(true, user);
            }
        });
    }


    @Override
    protected void loadData() {

        // Role and user id are re-read on every load, so a login event that changes the account is
        // picked up here.
        userRole = PrefsUtils.getInt("isParent", 0);
        userId = PrefsUtils.getString("userId");

        // Only parents load the family list and see the drop-down arrow; any other role gets a
        // fixed title with no arrow.
        if (userRole == 1) {//家长角色
            presenter.loadFamilies(1);
            title.setText("我");
            ivDropdowm.setVisibility(View.VISIBLE);
        } else {//其他
            title.setText("练习");
            ivDropdowm.setVisibility(View.GONE);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession session) {
        loadData();
    }

    @OnClick({R.id.tvErrorList, R.id.tvAnalyze, R.id.tvPhoto, R.id.llTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llTitle:
                // The popup opens for any non-zero role, but the family list is loaded only when
                // the role is 1.
                if (userRole != 0) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    showFamilyPopup();
                    ivDropdowm.setBackgroundResource(R.mipmap.icon_nav_arrow_up);
                }
                break;

            case R.id.tvErrorList://错题本
                ErrorListUI.start(getActivity());
                break;
            case R.id.tvAnalyze://学情分析
                // A saved grade of "1" first asks the user to pick another grade through the
                // presenter; otherwise the analysis page opens for the current userId, which may
                // be a family member.
                if ("1".equals(UserUtils.getSavedUser().getGrade()))
                    presenter.loadGrades();
                else
                    AnalyzeH5UI.start(getContext(), userId);
                break;
            case R.id.tvPhoto:
                startActivity(new Intent(getActivity(), HouseHolderUI.class));
                break;

        }
    }

    private void showFamilyPopup() {

        // Builds a full-screen popup from pop_select; the outer rl_dismiss area closes it, and the
        // list inside picks a family member.
        popupWindow = new CustomPopup
                .Builder(getContext())
                .setContentView(R.layout.pop_select)
                .setBackground(new BitmapDrawable())  // 背景
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
                .setViewListener(new CustomPopup.PopupViewListener() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {

                        ListView listView = view.findViewById(R.id.select_lv);
                        RelativeLayout rl_dismiss = view.findViewById(R.id.rl_dismiss);
                        rl_dismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checked for null because the field may already have been cleared
                                // or replaced when this click arrives.
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }

                            }
                        });

                        listView.setAdapter(familyAdapter);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Here title is still the title TextView field; the local String
                                // declared below hides it for the rest of this method.
                                title.setText(familyList.get(position).nickname);
                                familyAdapter.setSelectedIndex(position);
                                familyAdapter.notifyDataSetChanged();

                                // From here on, title means this local nickname, not the TextView.
                                String title = familyList.get(position).nickname;
                                if (!TextUtils.isEmpty(title)) {
                                    // The "我" entry has no id, so the logged-in user's id is read
                                    // back from preferences; any other entry uses its numeric id
                                    // as a string, e.g. id 42 gives "42".
                                    if ("我".equals(title)) {
                                        userId = PrefsUtils.getString("userId");
                                    } else {
                                        userId = familyList.get(position).id + "";
                                    }

                                    EventBus.getDefault().post(new Caption(userId));

                                }
                                // Runs even when the nickname is empty, in which case no Caption
                                // event is posted and userId is unchanged.
                                popupWindow.dismiss();

                            }
                        });

                    }
                })
                .create();

        // The dismiss listener is set after showing; closing the popup in any way turns the arrow
        // back down.
        popupWindow.showAsDropDown(flTitle);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivDropdowm.setBackgroundResource(R.mipmap.icon_nav_arrow_down);
            }
        });
    }

    private void showGradePicker(final GradeListBean grades) {
        List<String> lists = new ArrayList<>();
        // Entries with id "1" are left out of the choices, so picker positions are shifted by one
        // from the full grade list.
        for (GradeListBean.DataBean.ListBean bean : grades.getData().getList()) {
            if (!"1".equals(bean.getId())) {
                lists.add(bean.getName());
            }
        }

        SinglePicker picker = new SinglePicker(getActivity(), lists);
        picker.setTopHeight(50);
        picker.setTopLineColor(ContextCompat.getColor(getContext(), R.color.line_bg));
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择班级");

        picker.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.black));
        picker.setTitleTextSize(20);

        picker.setCancelTextColor(ContextCompat.getColor(getContext(), R.color.hint));
        picker.setCancelTextSize(20);

        picker.setSubmitTextColor(ContextCompat.getColor(getContext(), R.color.org));
        picker.setSubmitTextSize(20);

        picker.setSelectedTextColor(ContextCompat.getColor(getContext(), R.color.black));
        picker.setTextSize(20);

        LineConfig lineConfig = new LineConfig();
        lineConfig.setAlpha(255);
        lineConfig.setColor(ContextCompat.getColor(getContext(), R.color.line_bg));
        picker.setLineConfig(lineConfig);
        picker.setOffset(2);
        picker.setItemWidth(700);
        picker.setSelectedIndex(3);

        // The picked position is offset by one to reach the full list; e.g. with ids
        // ["1","2","3"], choices are the names for "2" and "3", and picking index 0 sends id "2".
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                    presenter.updateGrade(grades.getData().getList().get(index + 1).getId());

            }
        });
        // The picker is shown only if it is not already on screen.
        if (!picker.isShowing()) picker.show();

    }


}
