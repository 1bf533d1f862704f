/*
 * Shows a paged list of teacher entries for the stored user id inside a pull-to-refresh layout.
 * initViews connects a MultiTypeAdapter with TeacherListBinder to the RecyclerView. It also makes
 * refresh reset the page to 1 and load-more advance it, and both then reload through initData.
 * initData requests ten entries for the current page, clears the shared items list only on page 1,
 * appends the results and redraws the list. Completion stops both the refresh and the load-more
 * indicators. The page counter and the items list are shared by every request this screen makes.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.TeacherListBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class TeacherUI extends BaseUI {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * One-based page number sent with each request; onRefresh sets it to 1 and onLoadMore
     * increments it before calling initData.
     */
    private int page = 1;
    /**
     * The list is kept across requests so that later pages append to the rows already shown.
     */
    private Items items;
    private MultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        setTitleText("我的老师");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        // Only TeacherListBean.DataBean is registered, so the items list is expected to hold
        // entries of that class alone.
        adapter.register(TeacherListBean.DataBean.class, new TeacherListBinder());
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more is not triggered while the rows do not fill the screen, so a short first page
        // never asks for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent. For example, after the first load
                // page is 1, so the first load-more requests page 2.
                page++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Created lazily so that refresh and load-more both reuse one list instance.
        if (items == null) {
            items = new Items();
        }
        // Maps the "apinew" domain name to the base URL in RetrofitUrlManager before each request,
        // so calls tagged with that domain resolve there.
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        // Sends the stored userId, the page as text and a page size of "10"; applySchedulers
        // receives this activity and false.
        ApiClient.getService().getTeacherList(PrefsUtils.getString("userId"),String.valueOf(page),"10")
                .compose(RxTransformers.applySchedulers(this,false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onSuccess(Result result) {
                        // The cast assumes this service call always yields a TeacherListBean.
                        onResult((TeacherListBean) result);
                    }

                    public void onResult(TeacherListBean teacherListBean) {
                        // Page 1 means a fresh load, so old rows are dropped; other pages append.
                        // For example, ten rows from page 1 plus ten rows from page 2 leave twenty
                        // items.
                        if (page==1){
                            items.clear();
                        }
                        items.addAll(teacherListBean.getData());
                        // The same list instance is handed over each time, and
                        // notifyDataSetChanged redraws every row because no range-based
                        // notification is used.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, TeacherUI.class);
        context.startActivity(intent);
    }
}
