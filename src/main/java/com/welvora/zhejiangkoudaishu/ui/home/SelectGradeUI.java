/*
 * Lets the user pick a current grade from a server-supplied list and stores it before opening the
 * main tab screen. initViews sets up the adapter, the grid and the presenter. initData then
 * empties the shared items list and asks the presenter to load, so initViews must have run first.
 * Loaded grades are flattened into items as header rows, each followed by its name rows, and the
 * span lookup reads the same list. Tapping a name row records the choice, and the Complete button
 * saves it only once a choice exists.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.AppManager;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.GradeNameItemBinder;
import com.welvora.zhejiangkoudaishu.adapter.home.GradeTitleItemBinder;
import com.welvora.zhejiangkoudaishu.beans.home.GradeBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.home.presenter.GradePresenter;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 设置当前年级
 */
public class SelectGradeUI extends BaseUI {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvComplete)
    TextView tvComplete;

    private MultiTypeAdapter adapter;
    private Items items;
    private GradePresenter presenter;
    /**
     * Last tapped grade, filled by the GradeNameItemBinder listener; while the code is empty, the
     * Complete button does nothing.
     */
    private String selectedGradeCode, selectedGradeName;
    private int selectedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_grade;
    }

    @Override
    protected void onBackClicked() {
        // Closes with the same fade animation that start() opens with; also used after a grade is
        // saved.
        finish();
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    protected void initViews() {
        // The button's background is cast to GradientDrawable. Its fill is set here and changed
        // again on each selection, so its colour shows whether a choice exists.
        GradientDrawable background = (GradientDrawable) tvComplete.getBackground();
        background.setColor(ContextCompat.getColor(this, R.color.org_));
        setTitleText("设置当前年级");
        // With no back button, leaving without a choice goes through onKeyDown instead.
        hideBackButton();
        adapter = new MultiTypeAdapter();
        adapter.register(GradeBean.DataBean.class, new GradeTitleItemBinder());
        GradeNameItemBinder gradeNameItemBinder = new GradeNameItemBinder();
        gradeNameItemBinder.setOnClickListener(new GradeNameItemBinder.GradeSelectListener() {
            @Override
            public void onGradeSelected(String gradeCode, String gradeName, int index) {
                background.setColor(ContextCompat.getColor(SelectGradeUI.this, R.color.org));
                selectedGradeCode = gradeCode;
                selectedGradeName = gradeName;
                selectedIndex = index;
            }
        });
        adapter.register(GradeBean.DataBean.ListBean.class, gradeNameItemBinder);
        // Six spans per row, so a row holds either one full-width cell or three 2-span cells.
        final GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the same items list the adapter shows, so positions match.
                Object item = items.get(position);
                if (item instanceof GradeBean.DataBean) {
                    return 6;
                } else if (item instanceof GradeBean.DataBean.ListBean) {
                    // 根据长度设置每个Item所占的网格数
                    String name = ((GradeBean.DataBean.ListBean) item).getName();
                    // Names of up to three characters take 2 of 6 spans, giving three per row. For
                    // example, a 3-character name gives 2, while a 4-character name gives 6 and
                    // sits alone on its row.
                    return name.length() > 3 ? 6 : 2;
                }
                // Any other item type gets no span width.
                return 0;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);

        presenter = new GradePresenter(this, new GradePresenter.GradeCallback() {
            @Override
            public void onGradesLoaded(List<GradeBean.DataBean> data) {
                // Appends without clearing; initData empties items before each load, so rows from
                // an earlier load are not kept.
                for (GradeBean.DataBean grade : data) {
                    items.add(grade);
                    items.addAll(grade.getList());
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {

            }

        });
    }

    @Override
    protected void initData() {
        if (items == null) {
            items = new Items();
        } else {
            items.clear();
        }
        presenter.loadGrades();
    }

    @OnClick(R.id.tvComplete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvComplete: {
                // Ignored until a grade has been tapped.
                if (!TextUtils.isEmpty(selectedGradeCode)) {
                    UserUtils.saveGrade(selectedGradeCode, selectedGradeName, selectedIndex);
                    // Opens the tab screen on tab 0 before closing this one.
                    TabUI.start(getBaseActivity(), 0);
                    onBackClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to AppManager.appExit instead of returning to the previous screen, and
            // returning true stops the default handling.
            AppManager.getInstance().appExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectGradeUI.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    /**
     * 如果当前未选择年级，则显示设置界面
     *
     * @param activity 当前Activity
     */
    public static void startIfNeeded(Activity activity) {
        // Shows the picker only when neither source has a grade: the saved grade array's second
        // entry is empty, and there is either no saved user or its grade name is empty. Otherwise
        // it goes straight to tab 0.
        if (TextUtils.isEmpty(UserUtils.getGrade()[1])
                && (UserUtils.getSavedUser() == null || TextUtils.isEmpty(UserUtils.getSavedUser().getGrade_name()))) {
            SelectGradeUI.start(activity);
        } else {
            TabUI.start(activity, 0);
        }
    }

}
