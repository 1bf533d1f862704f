/*
 * Shows a course directory in a pull-to-refresh RecyclerView through a MultiTypeAdapter with a
 * head binder and a body binder, each registered for one bean class. loadData appends a head item
 * and a body item to items and hands that list to the adapter. The refresh callbacks only change
 * pageIndex and end the indicators without fetching anything.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseDirAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseViDirHeadViewBinder;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoCatalogBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoListBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseViDirBodyBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseViDirHeadBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Deprecated
public class CourseViDirFragment extends BaseAppFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	private MultiTypeAdapter adapter;
	private int pageIndex;
	private Items items;

	/**
	 * Passed to the head binder when initView runs.
	 */
	private String courseId;
	
	public static CourseViDirFragment newInstance() {
		Bundle args = new Bundle();
		CourseViDirFragment fragment = new CourseViDirFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_course_dir;
	}

	@Override
	protected void initView() {
		//头部信息和体
		adapter = new MultiTypeAdapter();
		//头部信息绑定
		CourseViDirHeadViewBinder headBinder = new CourseViDirHeadViewBinder(
				this);
		headBinder.setCourseId(courseId);
		// MultiTypeAdapter picks the binder for each row by the item's class.
		adapter.register(CourseVideoCatalogBean.class, headBinder);
		//体绑定
		CourseDirAdapter bodyBinder = new CourseDirAdapter();
		bodyBinder.setItemType(1);
		adapter.register(CourseVideoListBean.DataBean.VideoData.class,
				bodyBinder);
		//设置布局和适配器
		this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		this.recyclerView.setAdapter(adapter);
		//刷新
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull final RefreshLayout refresh) {
				// The load-more indicator is ended from the worker of a one-thread pool. shutdown
				// still lets that already queued task run before the pool's thread exits.
				pageIndex++;
				ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0L,
						TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue<Runnable>(),
						new ThreadPoolExecutor.AbortPolicy());
				pool.execute(new Runnable() {
					@Override
					public void run() {
						refresh.finishLoadMore();
					}
				});

				pool.shutdown();
			}

			@Override
			public void onRefresh(@NonNull final RefreshLayout refresh) {
				// A pull-down resets to page 1 and ends the refresh at once.
				pageIndex = 1;
				refresh.finishRefresh();
			}
		});

	}

	@Override
	protected void loadData() {
		// The list is created on the first call and reused, so each call appends another head and
		// body pair; a second call gives four items.
		if (items == null) {
			items = new Items();
		}
		items.add(new CourseViDirHeadBean());
		items.add(new CourseViDirBodyBean());
		adapter.setItems(items);
	}
}
