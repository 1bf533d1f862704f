/*
 * Searches a subject's wrong answers by keyword and shows the results in an expandable list.
 * Tapping a result opens its page in ErrorDetailH5UI. The subject name comes from the launching
 * Intent. The keyboard's search action trims the typed text and asks searchPresenter to load
 * matches for the stored userId. The presenter answers through showErrorList, which fills
 * resultAdapter, expands every group and keeps groups from collapsing, or hides the list when
 * nothing matches. searchPresenter is created in initData and used only when a search is
 * submitted.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.ErrorListAdapter;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.presenter.PracticePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 错题搜索
 */
public class ErrorSearchUI extends BaseUI {

    /**
     * Extra key shared by start, which writes it, and initViews, which reads it.
     */
    public static final String EXTRA_SUBJECT_NAME = "subjectName";

    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.cancel_rl)
    RelativeLayout cancelRl;
    @BindView(R.id.search_container)
    RelativeLayout searchContainer;
    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Read once from the Intent and passed unchanged with every search.
     */
    private String subjectName;
    private String keyword;

    //适配器
    private ErrorListAdapter resultAdapter;
    private PracticePresenter searchPresenter;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        if (intent != null) {
            subjectName = intent.getStringExtra(EXTRA_SUBJECT_NAME);
        }

        //搜索框placeholder
        ivSearch.setVisibility(View.VISIBLE);
        searchEt.setHint("请输入关键字搜索");

        resultAdapter = new ErrorListAdapter(this, 1);
        exListView.setAdapter(resultAdapter);
        // Expands whatever groups exist now. showErrorList repeats this after each data load.
        for (int i = 0; i < exListView.getCount(); i++) {
            exListView.expandGroup(i);//关键步骤，设置数据展开
        }
        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition index the data that showErrorList last set.
                // Returning false leaves the click to the list's default handling.
                String url = resultAdapter.getData().get(groupPosition).getSub_list().get(childPosition).getH5_url();
                String title = resultAdapter.getData().get(groupPosition).getSub_list().get(childPosition).getPoint_name();
                ErrorDetailH5UI.start(ErrorSearchUI.this, url, title);
                return false;
            }
        });

        //监听键盘搜索键
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) searchEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // The focused view's window token is used to close the keyboard before the
                        // request goes out.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    // The text is trimmed, so "  add " is searched as "add". An empty keyword is
                    // still sent, and the last two arguments are always empty strings.
                    keyword = searchEt.getText().toString().trim();
                    //网络请求查询接口
                    searchPresenter.loadErrorList(subjectName, PrefsUtils.getString("userId"), keyword, "", "");

                    // Returning true consumes the search action. Any other action returns false
                    // and is left to the editor.
                    return true;
                }
                return false;
            }
        });

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected void initData() {
        // The null check means repeated initData calls keep the same presenter and callbacks.
        if (searchPresenter == null) {
            searchPresenter = new PracticePresenter(this, new PracticePresenter.PracticeView() {

                // Only showErrorList and hideLoading do any work in this view. The other callbacks
                // are empty.
                @Override
                public void showPractice(List<PracticeBean> beans) {

                }

                @Override
                public void showErrorSubjects(List<String> extra_list) {

                }

                @Override
                public void showErrorList(List<ErrorListBean.DataBean.ListBean> extra_list) {
                    // When isNotEmpty rejects the list, the whole result area is hidden. tvEmpty
                    // is not changed in either branch.
                    if (AccountUtils.isNotEmpty(extra_list)) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        resultAdapter.setData(extra_list);

                        // Every group is expanded after each load, so children show without a tap
                        // on the header.
                        for (int i = 0; i < resultAdapter.getGroupCount(); i++) {
                            exListView.expandGroup(i);
                        }

                        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                // Consuming group clicks stops the expanded groups from
                                // collapsing.
                                return true; //Indicates that this callback handled the click
                            }
                        });
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void hideLoading() {
                    // Stops any refresh or load-more indicator once the request finishes.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_search;
    }


    public static void start(Context context, String subjectName) {
        Intent starter = new Intent(context, ErrorSearchUI.class);
        // The same key that initViews reads back.
        starter.putExtra(ErrorSearchUI.EXTRA_SUBJECT_NAME, subjectName);
        context.startActivity(starter);
    }

    /**
     * cancel_tv leaves the screen through onBackClicked, which finishes the activity.
     */
    @OnClick(R.id.cancel_tv)
    public void onViewClicked() {
        //回退操作
        onBackClicked();
    }
}
