/*
 * Lets the user review and change the textbook version for each subject, then save the whole list.
 * initData reads the stored user id and asks VersionPresenter for the current rows, which are
 * appended to the adapter. Tapping a row records it as selectedVersion and requests that subject's
 * available versions, which come back through showVersionPicker. A pick writes into the selected
 * row and into changedVersions. The right-hand title text then reapplies those changes and sends
 * the whole list as JSON, and the screen closes once the presenter reports the save.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bracks.futia.mylib.utils.CollectionUtil;
import com.bracks.futia.mylib.utils.json.JsonUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.my.VersionAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.VersionBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.my.course.VersionPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/// 教材版本
public class VersionUI extends BaseUI {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.flTitle)
    FrameLayout flTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds one row per subject. Its data list is both what the user sees and what gets serialized
     * on save.
     */
    private VersionAdapter versionAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("教材版本");
        // The right-hand title text acts as the save button; VersionUI_ViewBinding routes its
        // clicks to onViewClicked.
        setRightText("保存").setTextColor(getResources().getColor(R.color.black));
        versionAdapter = new VersionAdapter(R.layout.item_version, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(versionAdapter);
        versionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in a field because the picker callback, which fires later, writes the
                // chosen name into this same row object.
                selectedVersion = versionAdapter.getData().get(position);
                int stageSubjectId = selectedVersion.getStageSubjectId();
                // The reply does not arrive here; it comes later through showVersionList, and
                // nothing is shown until then.
                presenter.getVersionList(userId,stageSubjectId);
            }
        });
        // Loading more is switched off, while over-scroll dragging stays allowed.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected void initData() {
        userId = PrefsUtils.getString("userId");
        // The presenter and its view callbacks are built only once; a repeat initData just issues
        // a new getVersion request.
        if (presenter == null) {
            presenter = new VersionPresenter(this, new VersionPresenter.VersionView() {

                @Override
                public void showVersion(List<VersionBean.DataBean> dataBeans) {
                    // addData appends to what the adapter already holds rather than replacing it.
                    versionAdapter.addData(dataBeans);
                }


                @Override
                public void showVersionList(List<VersionBean.DataBean> dataBeans) {
                    showVersionPicker(dataBeans);
                }

                @Override
                public void onVersionsSaved() {
                    // A successful save ends the screen through the same path as the back button,
                    // which calls finish.
                    onBackClicked();
                }

                @Override
                public void hideLoading() {
                    // Ends both the refresh and the load-more indicators, whichever request has
                    // completed.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }
        presenter.getVersion(userId);
    }

    private VersionPresenter presenter;
    private String userId;
    /**
     * Maps subject name to the chosen version name. A later pick for the same subject overwrites
     * the earlier one.
     */
    private HashMap<String, String> changedVersions = new HashMap<>();
    private VersionBean.DataBean selectedVersion;

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Each recorded change is applied to every row whose subject name equals the key; other
        // rows keep their current name. Example: with the change {A: v2}, rows A/v1 and B/v1
        // become A/v2 and B/v1.
        for (Map.Entry<String, String> entry : changedVersions.entrySet()) {
            for (VersionBean.DataBean dataBean: versionAdapter.getData()) {
                dataBean.setVersionName(dataBean.getSubjectName().equals(entry.getKey()) ? entry.getValue() : dataBean.getVersionName());
            }
        }
        // The full list, changed rows or not, goes out in one request; onVersionsSaved is the
        // follow-up.
        presenter.saveVersions(userId, JsonUtils.toJson(versionAdapter.getData()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showVersionPicker(List<VersionBean.DataBean> list) {
        // An empty version list only shows a toast: no picker opens and the rows are left
        // unchanged.
        if (!CollectionUtil.isNotEmpty(list)) {
            ToastUtils.show("该科目无教材版本选择！");
            return;
        }
        // Names are added in the list's order, so the picker's positions follow the list passed
        // in.
        List<String> stringList = new ArrayList<>();
        for (VersionBean.DataBean dataBean : list) {
            stringList.add(dataBean.getVersionName());
        }

        final SinglePicker picker = new SinglePicker(getBaseActivity(), stringList);

        picker.setTopHeight(50);
        picker.setTopLineColor(ContextCompat.getColor(this, R.color.line_bg));
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择班级");
        picker.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        picker.setTitleTextSize(20);
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.hint));
        picker.setCancelTextSize(20);
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.org));
        picker.setSubmitTextSize(20);
        picker.setSelectedTextColor(ContextCompat.getColor(this, R.color.black));
        picker.setTextSize(20);
        LineConfig lineConfig = new LineConfig();
        lineConfig.setAlpha(255);
        lineConfig.setColor(ContextCompat.getColor(this, R.color.line_bg));// 线色
        picker.setLineConfig(lineConfig);
        picker.setOffset(2);
        picker.setItemWidth(700);
        picker.setSelectedIndex(3);
        // A pick updates the tapped row in place, records the change for saving, and redraws the
        // list. Nothing is sent to the server until the save button is pressed.
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, final String item) {
                selectedVersion.setVersionName(item);
                changedVersions.put(selectedVersion.getSubjectName(), item);
                versionAdapter.notifyDataSetChanged();

            }
        });
        if (!picker.isShowing()) {
            picker.show();
        }
    }

    /**
     * Starts this screen from any context; no extras are passed because the user id comes from
     * preferences.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, VersionUI.class);
        context.startActivity(intent);
    }

}
