/*
 * Shows a course page in an X5WebView whose URL arrives as a Labelled EventBus event. The web view
 * is created and added to the bound container only when an event arrives, and the current one is
 * released in onDestroy.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.Labelled;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseIntroFragment extends BaseAppFragment {
	
	@BindView(R.id.webView)
	FrameLayout rootWebView;
	/**
	 * Null until the first event arrives, hence the null check in onDestroy.
	 */
	private X5WebView webView;

	public static CourseIntroFragment newInstance() {
		Bundle args = new Bundle();
		CourseIntroFragment fragment = new CourseIntroFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_course_intro;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(webView!=null){
			webView.release();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void courseInfoUrlEvent(Labelled label) {
		loadCourseUrl(label.getLabel());
	}

	private void loadCourseUrl(String url) {
		// Each event creates a new X5WebView and adds it to rootWebView; webView then refers to
		// the newest one.
		webView = new X5WebView(getContext(), false);
		rootWebView.addView(webView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		//load course url in webView
//		调用loadUrl方法为WebView加入链接 
		webView.loadUrl(url);
	}
}
