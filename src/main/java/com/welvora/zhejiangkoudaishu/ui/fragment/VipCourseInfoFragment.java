/*
 * A fragment whose only content is a text view filled from SafeText events. Its setup and load
 * hooks do nothing, so the text stays at its layout value until an event arrives.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.event.SafeText;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCourseInfoFragment extends BaseAppFragment {

    @BindView(R.id.textView)
    TextView textView;

    public static VipCourseInfoFragment newInstance() {

        Bundle args = new Bundle();

        VipCourseInfoFragment fragment = new VipCourseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }


    /**
     * MAIN mode delivers the event on the main thread, so setting the text directly is allowed.
     * Events arrive only while the fragment is registered with the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SafeText safeText) {
        textView.setText(safeText.getText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_textview;
    }
}
