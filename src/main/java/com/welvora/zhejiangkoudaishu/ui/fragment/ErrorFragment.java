/*
 * Shows a user's wrong-answer records, grouped by subject, with a horizontal strip of subject tabs
 * above an expandable list of error points. loadData creates the presenter on first use and asks
 * it for the subjects. showErrorSubjects builds the tabs, selects the first one and requests that
 * subject's errors. showErrorList then fills the list or shows an empty message. Tab taps,
 * pull-to-refresh and three EventBus events start the chain again, and selectedTitle holds the
 * subject that search will use. The presenter callbacks use the adapters and views set up in
 * initView, so initView must have run before any result arrives.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.ErrorClassAdapter;
import com.welvora.zhejiangkoudaishu.adapter.practice.ErrorListAdapter;
import com.welvora.zhejiangkoudaishu.event.Caption;
import com.welvora.zhejiangkoudaishu.event.TextHolder;
import com.welvora.zhejiangkoudaishu.event.UserSession;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorClassBean;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.presenter.PracticePresenter;
import com.welvora.zhejiangkoudaishu.ui.practice.ErrorDetailH5UI;
import com.welvora.zhejiangkoudaishu.ui.practice.ErrorSearchUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorFragment extends BaseAppFragment {

    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    @BindView(R.id.rvClass)
    RecyclerView rvClass;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Read once when the fragment is created; the three event handlers replace it, and every
     * presenter request sends the current value.
     */
    private String userId = PrefsUtils.getString("userId");
    private ErrorClassAdapter classAdapter;
    private ErrorListAdapter pointAdapter;

    private PracticePresenter presenter;

    /**
     * Stays null until the first subject list arrives. Tab clicks index into it and flip its
     * selection flags before the adapter redraws.
     */
    private List<ErrorClassBean.DataBean> classList;
    /**
     * Subject currently shown. It stays null until the first subject load, and until then search
     * is blocked.
     */
    private String selectedTitle;

    /**
     * The arguments Bundle is empty; the fragment needs no parameters.
     */
    public static ErrorFragment newInstance() {
        Bundle args = new Bundle();
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error;
    }

    @Override
    protected void initView() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // Horizontal layout makes the subject tabs one scrollable row.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClass.setLayoutManager(llm);
        classAdapter = new ErrorClassAdapter(R.layout.item_error_class, new ArrayList<>());
        rvClass.setAdapter(classAdapter);

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one tab selected. For example, tapping position 2 of four tabs
                // leaves the flags as false, false, true, false.
                for (int m = 0; m < classList.size(); m++) {
                    if (position == m) {
                        classList.get(m).setSelect(true);
                    } else {
                        classList.get(m).setSelect(false);
                    }
                }
                classAdapter.notifyDataSetChanged();
                selectedTitle = classList.get(position).getTitle();
                // Uses the same three empty trailing arguments as the first load in
                // showErrorSubjects.
                presenter.loadErrorList(selectedTitle, userId, "", "", "");
            }
        });

        // Starts with no groups; showErrorList fills it.
        pointAdapter = new ErrorListAdapter(getContext(), 0);
        exListView.setAdapter(pointAdapter);
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Toggles the group here. Returning true consumes the click, so the list's own
                // expand/collapse does not run as well and undo this toggle.
                if (!exListView.isGroupExpanded(groupPosition)) {
                    exListView.expandGroup(groupPosition);
                } else {
                    exListView.collapseGroup(groupPosition);
                }
                return true;
            }
        });
        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Finds the child in the adapter data by group index, then child index, and opens
                // its H5 page with the point name as title.
                String url = pointAdapter.getData().get(groupPosition).getSub_list().get(childPosition).getH5_url();
                String title = pointAdapter.getData().get(groupPosition).getSub_list().get(childPosition).getPoint_name();
                ErrorDetailH5UI.start(getContext(), url, title);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

        // Only pull-down refresh is allowed; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the subjects from scratch, so the selection resets to the
                // first subject.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The presenter is built once; later calls reuse it and only send the subject request
        // again.
        if (null == presenter) {
            presenter = new PracticePresenter(this, new PracticePresenter.PracticeView() {
                @Override
                public void showPractice(List<PracticeBean> dataList) {

                }

                @Override
                public void showErrorList(List<ErrorListBean.DataBean.ListBean> list) {
                    // When the list is empty, the message keeps the subject bar visible (isClass
                    // true) so the user can still switch subjects.
                    if (AccountUtils.isNotEmpty(list)) {
                        showContent();
                        pointAdapter.setData(list);
                    } else {
                        showEmptyMessage("太棒了，该科目暂无错题", true);
                    }
                }

                @Override
                public void showErrorSubjects(List<String> subjectList) {
                    //初始化分类列表
                    classList = new ArrayList<>();
                    for (int i = 0; i < subjectList.size(); i++) {
                        ErrorClassBean.DataBean bean = new ErrorClassBean.DataBean();
                        bean.setTitle(subjectList.get(i));
                        // The first subject is preselected to match the automatic load of its
                        // errors below.
                        if (i == 0) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                        classList.add(bean);
                    }
                    // Runs even for an empty list, so tabs from an earlier user are cleared.
                    classAdapter.replaceData(classList);
                    if (AccountUtils.isNotEmpty(subjectList)) {
                        selectedTitle = subjectList.get(0);
                        presenter.loadErrorList(selectedTitle, userId, "", "", "");
                    } else {
                        // No subjects at all: both the tab bar and the list are hidden.
                        showEmptyMessage("无任何做题记录，快去做题学习吧！", false);
                    }
                }

                @Override
                public void hideLoading() {
                    // Ends both refresh and load-more states, whichever one is active.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        }

        // Every call starts the chain again at the subject request; the error list follows from
        // showErrorSubjects.
        presenter.loadErrorSubjects(userId);
    }

    /**
     * Runs on the main thread. After login the userId is read again from prefs and everything
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession event) {
        userId = PrefsUtils.getString("userId");
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praticeFamSelEvent(Caption text) {
        // Caption and TextHolder events carry the userId as text, which replaces the stored one
        // directly.
        userId = text.getText();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorFamSelEvent(TextHolder textHolder) {
        userId = textHolder.getText();
        loadData();
    }

    @OnClick(R.id.ivSearch)
    public void onViewClicked() {
        // Search needs a subject, so it is refused until the first subject load has set one.
        if (TextUtils.isEmpty(selectedTitle)) {
            ToastUtils.show("数据正在加载中，请重试！");
            return;
        }
        ErrorSearchUI.start(getContext(), selectedTitle);
    }

    /**
     * Shows the tab bar and list together and hides the empty text.
     */
    public void showContent() {
        llClass.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
    }

    /**
     * isClass decides whether the tab bar stays visible. The list is always hidden and the message
     * is always shown.
     */
    public void showEmptyMessage(String spanMessage, boolean isClass) {
        if (isClass) {
            llClass.setVisibility(View.VISIBLE);
        } else {
            llClass.setVisibility(View.GONE);
        }
        refreshLayout.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(spanMessage);
    }
}
