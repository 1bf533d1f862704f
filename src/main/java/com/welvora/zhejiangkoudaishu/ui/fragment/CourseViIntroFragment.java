/*
 * Shows an X5WebView that loads a fixed URL. The web view is created in code during initView and
 * placed inside the bound FrameLayout. It is released in onDestroy. No arguments are read, and
 * loadData does nothing.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.views.X5WebView;

@Deprecated
public class CourseViIntroFragment extends BaseAppFragment {

    @BindView(R.id.webView)
    FrameLayout rootWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private X5WebView webView;
    private String url = "https://www.baidu.com/";

    public static CourseViIntroFragment newInstance() {
        Bundle args = new Bundle();
        CourseViIntroFragment fragment = new CourseViIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        initWebView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the web view.
        if (webView!=null)webView.release();
    }

    private void initWebView() {
        webView = new X5WebView(getContext());
        // MATCH_PARENT on both axes makes the web view fill its container.
        rootWebView.addView(webView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_intro;
    }
}
