/*
 * Shows a paged, pull-to-refresh list of courses with a keyword search bar, above a horizontal
 * strip of teachers that can be split into two tabs. Course pages come from a ClassifyPresenter
 * created lazily in loadCourses. Its showClassify callback replaces the list on page 1, appends on
 * later pages, or shows an empty view. The shared fields pageIndex, keyword and searching decide
 * which request is sent and which empty message appears. Teachers are fetched separately through
 * ApiClient and kept in teachers, and selectTeacherTab copies one of the two teacher lists into
 * the strip. Both loads run in loadData and again each time the fragment is unhidden.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.CollectionUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.CourseAdapter;
import com.welvora.zhejiangkoudaishu.adapter.classify.CourseTeacherViewBinder;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseTeacherBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseTeacherListBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.classify.CourseHistoryUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.ClassifyPresenter;
import com.welvora.zhejiangkoudaishu.ui.home.HolidayH5UI;
import com.welvora.zhejiangkoudaishu.utils.EmptyViewHelper;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.scrollablelayout.ScrollableLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CourseFragment extends BaseAppFragment {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.iv_special)
	ImageView ivSpecial;
	
	@BindView(R.id.search_container)
	RelativeLayout searchContainer;
	@BindView(R.id.title_container)
	RelativeLayout titleContainer;
	@BindView(R.id.cancel_rl)
	RelativeLayout cancelContainer;
	@BindView(R.id.search_et)
	EditText searchEt;
	
	@BindView(R.id.sl_root)
	ScrollableLayout sl_root;
	@BindView(R.id.ll_head)
	LinearLayout llHead;
	@BindView(R.id.rv_teachers)
	RecyclerView rvTeacher;
	@BindView(R.id.ctl_teachers)
	CommonTabLayout ctl_teachers;
	private MultiTypeAdapter teacherAdapter;
	private Items teacherItems;
	private EmptyViewHelper emptyView;
	
	@BindView(R.id.root)
	RelativeLayout root;
	@BindView(R.id.recyclerView)
	RecyclerView rvCourse;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	
	/**
	 * Holds only the last page received, not the whole list shown; the adapter keeps the
	 * accumulated rows.
	 */
	private List<ClassifyListBean.DataBean.ListBean> courseList;
	private CourseAdapter courseAdapter;
	private ClassifyPresenter presenter;
	/**
	 * Latest teacher response, read by selectTeacherTab; null until the first successful load,
	 * which leaves the strip empty.
	 */
	private CourseTeacherListBean teachers;
	
	/**
	 * Sent as the last argument of every loadClassify call; cleared by loadData and by the cancel
	 * button, but kept when the fragment is unhidden.
	 */
	private String keyword = "";
	/**
	 * 0 selects the self-teacher list and 1 the child-teacher list; any other value leaves the
	 * strip empty.
	 */
	private int teacherTab;
	/**
	 * Only decides which empty view appears; set by the IME search action and reset by cancel and
	 * by loadCourses.
	 */
	private boolean searching = false;
	/**
	 * One-based page number; showClassify reads it when a response arrives, so it must be set
	 * before each request is sent.
	 */
	private int pageIndex = 1;
	
	public static CourseFragment newInstance() {
		Bundle args = new Bundle();
		CourseFragment fragment = new CourseFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_course;
	}
	
	@Override
	protected void initView() {
		
		// The teacher strip scrolls sideways, and the MultiTypeAdapter renders only
		// CourseTeacherBean items.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvTeacher.setLayoutManager(layoutManager);
		teacherAdapter = new MultiTypeAdapter();
		teacherAdapter.register(CourseTeacherBean.class, new CourseTeacherViewBinder());
		rvTeacher.setAdapter(teacherAdapter);
		teacherItems = new Items();
		
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// The page is advanced before the request, so after page 2 is shown the next
				// request asks for "3" with the fixed size "10"; the guard skips the request until
				// loadCourses has created the presenter.
				pageIndex++;
				if (presenter != null) {
					presenter.loadClassify(CourseFragment.this, String.valueOf(pageIndex), "10", "0", keyword);
				}
			}
			
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// A pull-down always restarts from page 1 with the current keyword, so
				// showClassify will replace rather than append.
				pageIndex = 1;
				if (presenter != null) {
					presenter.loadClassify(CourseFragment.this, String.valueOf(pageIndex), "10", "0", keyword);
				}
			}
		});
		// Starts the refresh indicator; it is stopped only by the presenter's onFinish.
		refreshLayout.autoRefresh();
		refreshLayout.setEnableOverScrollDrag(true);
		// Keeps load-more from firing when page 1 does not fill the screen.
		refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
		
		// Starts empty; showClassify fills it.
		courseAdapter = new CourseAdapter(R.layout.item_course, new ArrayList<>());
		rvCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
		rvCourse.setAdapter(courseAdapter);
		courseAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
	}
	
	@Override
	protected void loadData() {
		
		// Resets search state so the first load is an unfiltered page 1.
		keyword = "";
		pageIndex = 1;
		title.setText("上课");
		ivBack.setVisibility(View.VISIBLE);
		searchContainer.setVisibility(View.GONE);
		// Tells the ScrollableLayout that the course list is the inner scrolling view, matching
		// getScrollableView.
		sl_root.getHelper().setCurrentScrollableContainer(rvCourse);
		
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled; any other action returns false so
				// the default handling runs. The presenter is already set here because loadCourses
				// creates it at the end of this method, before any key event can arrive.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searching = true;
					hideKeyboard();
					pageIndex = 1;
					keyword = searchEt.getText().toString();
					presenter.loadClassify(CourseFragment.this, String.valueOf(pageIndex), "10", "0", keyword);
					return true;
				} else {
					return false;
				}
			}
		});
		
		// loadCourses must run here because it is what creates the presenter the other callbacks
		// use.
		loadCourses();
		loadTeachers();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, page 1 of courses and the teachers are reloaded;
		// the current keyword is kept.
		if (!hidden) {
			pageIndex = 1;
			loadCourses();
			loadTeachers();
		}
	}
	
	@Override
	public View getScrollableView() {
		return rvCourse;
	}
	
	@OnClick({R.id.iv_special, R.id.iv_back, R.id.iv_right, R.id.cancel_rl})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_special:
				// Logged-in users open HolidayH5UI; others are sent to the login screen instead.
				if (isLoggedIn()) {
					startActivity(new Intent(getContext(), HolidayH5UI.class));
				} else {
					UserUtils.gotoLogin(getActivity());
				}
				break;
			case R.id.cancel_rl:
				// Cancel clears the search, swaps the search bar back for the title bar and
				// reloads an unfiltered page 1.
				hideKeyboard();
				keyword = "";
				searchEt.setText("");
				titleContainer.setVisibility(View.VISIBLE);
				searchContainer.setVisibility(View.GONE);
				pageIndex = 1;
				searching = false;
				presenter.loadClassify(this, String.valueOf(pageIndex), "10", "0", keyword);
				break;
			case R.id.iv_back:
				// This only swaps the title bar for the search bar; nothing is loaded until the
				// user submits a search.
				titleContainer.setVisibility(View.GONE);
				searchContainer.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_right:
				Intent intent = new Intent(getContext(), CourseHistoryUI.class);
				startActivity(intent);
				break;
		}
	}
	
	
	public void loadTeachers() {
		ApiClient.getInstance().getCourseTeachers().compose(RxTransformers.applySchedulers(this, false)).subscribe(new RxSubscriber<CourseTeacherListBean>() {
			@Override
			public void onSuccess(CourseTeacherListBean result) {
				teachers = result;
				// There are three cases. If both lists are non-empty, the head shows two tabs and
				// teacherTab keeps its last value. If both are empty, the head is hidden. If
				// exactly one is filled, the tab bar is hidden and teacherTab is forced to that
				// list, e.g. two self teachers and no child teachers give teacherTab 0.
				if (CollectionUtil.isNotEmpty(result.getData().getSelfTeacher()) && CollectionUtil.isNotEmpty(result.getData().getChildTeacher())) {
					llHead.setVisibility(View.VISIBLE);
					ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
					mTabEntities.clear();
					mTabEntities.add(new CustomTabEntity() {
						@Override
						public String getTabTitle() {
							return "我的老师";
						}
						
						@Override
						public int getTabSelectedIcon() {
							return 0;
						}
						
						@Override
						public int getTabUnselectedIcon() {
							return 0;
						}
					});
					mTabEntities.add(new CustomTabEntity() {
						@Override
						public String getTabTitle() {
							return "学生的老师";
						}
						
						@Override
						public int getTabSelectedIcon() {
							return 0;
						}
						
						@Override
						public int getTabUnselectedIcon() {
							return 0;
						}
					});
					ctl_teachers.setTabData(mTabEntities);
					// Tab position 0 or 1 maps directly onto teacherTab.
					ctl_teachers.setOnTabSelectListener(new OnTabSelectListener() {
						@Override
						public void onTabSelect(int position) {
							selectTeacherTab(position);
						}
						
						@Override
						public void onTabReselect(int position) {
						
						}
					});
				} else if (!CollectionUtil.isNotEmpty(result.getData().getSelfTeacher())
						&& !CollectionUtil.isNotEmpty(result.getData().getChildTeacher())) {
					llHead.setVisibility(View.GONE);
				} else {
					llHead.setVisibility(View.VISIBLE);
					ctl_teachers.setVisibility(View.GONE);
					teacherTab = CollectionUtil.isNotEmpty(result.getData().getSelfTeacher()) ? 0 : 1;
				}
				// Every branch ends here, so the strip is rebuilt from the new response, and
				// emptied when both lists are empty.
				selectTeacherTab(teacherTab);
			}
			
			@Override
			public void onComplete() {
				super.onComplete();
			}
		});
	}
	
	/**
	 * Rebuilds the one reused teacherItems list in place. It clears the list, then adds only the
	 * teacher list matching position, and only if that list is non-empty. A null response or a
	 * position other than 0 or 1 leaves the strip empty.
	 */
	public void selectTeacherTab(int position) {
		teacherTab = position;
		if (teacherItems != null) {
			teacherItems.clear();
			teacherAdapter.notifyDataSetChanged();
		} else
			teacherItems = new Items();
		if (teachers != null && teachers.getData() != null) {
			if (CollectionUtil.isNotEmpty(teachers.getData().getSelfTeacher())) {
				if (teacherTab == 0) {
					teacherItems.addAll(teachers.getData().getSelfTeacher());
				}
			}
			if (CollectionUtil.isNotEmpty(teachers.getData().getChildTeacher())) {
				if (teacherTab == 1) {
					teacherItems.addAll(teachers.getData().getChildTeacher());
				}
			}
		}
		// The same list instance is handed to the adapter on every call, so it must be refilled
		// rather than replaced.
		teacherAdapter.setItems(teacherItems);
		teacherAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Creates the presenter once; its callbacks read the fragment fields at response time. For
	 * example, with pageIndex 1, three courses replace the list and zero courses show the empty
	 * view, while with pageIndex 2 the page is appended even when it is empty.
	 */
	private void loadCourses() {
		if (presenter == null) {
			presenter = new ClassifyPresenter(new ClassifyPresenter.ClassifyView() {
				@Override
				public void showClassify(ClassifyListBean.DataBean data) {
					// Each response first undoes showEmptyView by restoring the list and load-more
					// and removing any old empty view.
					refreshLayout.setVisibility(View.VISIBLE);
					refreshLayout.setEnableLoadMore(true);
					courseList = data.getList();
					if (emptyView != null) {
						emptyView.remove();
						emptyView = null;
					}
					if (pageIndex == 1) {
						if (CollectionUtil.isNotEmpty(courseList)) {
							courseAdapter.replaceData(courseList);
						} else {
							showEmptyView(root);
						}
					} else {
						courseAdapter.addData(courseList);
					}
				}
				
				@Override
				public void onFinish() {
					refreshLayout.finishLoadMore();
					refreshLayout.finishRefresh();
				}
			});
		}
		// Resetting this means a reload on unhide shows the no-courses view even if a keyword is
		// still set.
		searching = false;
		presenter.loadClassify(CourseFragment.this, String.valueOf(pageIndex), "10", "0", keyword);
	}
	
	/**
	 * 显示空视图
	 */
	private void showEmptyView(RelativeLayout parent) {
		// INVISIBLE hides the list but keeps its space. Disabling load-more stops an empty page 1
		// from leading to a request for page 2. Any earlier helper is removed so only one is
		// attached to parent.
		refreshLayout.setVisibility(View.INVISIBLE);
		refreshLayout.setEnableLoadMore(false);
		if (emptyView != null) {
			emptyView.remove();
			emptyView = null;
		}
		emptyView = new EmptyViewHelper(getActivity(), parent);
		// The searching flag picks between the no-search-results text and image and the no-courses
		// text and image.
		if (searching) {
			emptyView.setText("暂无搜索结果");
			emptyView.setImage(R.mipmap.nosearch);
		} else {
			emptyView.setText("暂无课程");
			emptyView.setImage(R.mipmap.noclass);
		}
	}
	
	private void hideKeyboard() {
		// getActivity() is dereferenced, so this must only run while the fragment is attached.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(
				searchEt,
				InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
	}
	
}
