/*
 * Shows the current user's avatar, name, grade and membership label, and routes taps on twelve
 * rows to other screens. User info is redrawn in loadData, whenever the fragment becomes visible
 * again, and on each UserSession event. The guide is checked on load and on becoming visible.
 * Settings, help and membership open without login; every other row first checks isLoggedIn and
 * otherwise sends the user to login.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.event.UserSession;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.TipsUI;
import com.welvora.zhejiangkoudaishu.ui.my.CollectionUI;
import com.welvora.zhejiangkoudaishu.ui.my.CouponUI;
import com.welvora.zhejiangkoudaishu.ui.my.FeedBackH5UI;
import com.welvora.zhejiangkoudaishu.ui.my.GradeUI;
import com.welvora.zhejiangkoudaishu.ui.my.InviteUI;
import com.welvora.zhejiangkoudaishu.ui.my.OrderUI;
import com.welvora.zhejiangkoudaishu.ui.my.PersonalUI;
import com.welvora.zhejiangkoudaishu.ui.my.SettingUI;
import com.welvora.zhejiangkoudaishu.ui.my.SuperVipH5UI;
import com.welvora.zhejiangkoudaishu.ui.my.VersionUI;
import com.welvora.zhejiangkoudaishu.ui.my.WalletUI;
import com.welvora.zhejiangkoudaishu.ui.practice.BindStudentUI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：用户信息和各个入口
 */
public class MyFragment extends BaseAppFragment implements View.OnClickListener {
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvGrade;
    private TextView tvVip;

    public static MyFragment newInstance() {
        // The arguments bundle is empty; the fragment needs no parameters.
        Bundle bundle = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        ivHead = rootView.findViewById(R.id.iv_head);
        tvName = rootView.findViewById(R.id.tv_name);
        tvGrade = rootView.findViewById(R.id.tv_grade);
        tvVip = rootView.findViewById(R.id.tv_vip);
        // Every id must exist in fragment_my, because each lookup result is used without a null
        // check.
        int[] ids = {R.id.rl_head, R.id.rl_vip, R.id.rl_wallet, R.id.rl_order, R.id.rl_coupon, R.id.rl_collection,
                R.id.rl_class, R.id.rl_family, R.id.rl_version, R.id.rl_invite, R.id.rl_help, R.id.rl_setting};
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void loadData() {
        showUser();
        showGuide();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment is shown, not when it is hidden.
        if (!hidden) {
            showUser();
            showGuide();
        }
    }

    /**
     * Redraws only the user block, not the guide, when login state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession session) {
        showUser();
    }

    /**
     * 第一次打开"我的"时显示引导图
     */
    private void showGuide() {
        // The flag defaults to true when unset, and this fragment only reads it, so the guide
        // opens on each call while the stored value is true or absent.
        if (PrefsUtils.getBoolean("ISGUIDE_MY", true) && getActivity() != null) {
            TipsUI.start(getActivity(), TipsUI.TYPE_MY);
            // Applied right after starting the activity, so the guide fades in and out instead of
            // using the default transition.
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void showUser() {
        // tvName is null before initView runs, so redraws that arrive earlier, such as from
        // events, do nothing.
        if (tvName == null) {
            return;
        }
        // The saved user is read only when logged in; both the logged-out case and a missing saved
        // user fall into the guest display below.
        LoginBean.DataBean.UserBean user = isLoggedIn() ? UserUtils.getSavedUser() : null;
        if (user == null) {
            ivHead.setImageResource(R.mipmap.photo);
            tvName.setText("点击登录");
            tvGrade.setVisibility(View.GONE);
            tvVip.setText("开通至尊会员");
            return;
        }
        if (!TextUtils.isEmpty(user.getIcon())) {
            GlideImageLoader.displayRounded(getContext(), user.getIcon(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.photo);
        }
        // Falls back to the telephone when the nickname is empty.
        tvName.setText(!TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getTelephone());
        if (!TextUtils.isEmpty(user.getGrade_name())) {
            tvGrade.setVisibility(View.VISIBLE);
            tvGrade.setText(user.getGrade_name());
        } else {
            tvGrade.setVisibility(View.GONE);
        }
        // Membership comes from prefs, not from the user bean. A non-empty VipExpire is appended
        // after a space; an empty one leaves just the label.
        if (PrefsUtils.getInt("isVip", 0) == 1) {
            String expire = PrefsUtils.getString("VipExpire");
            tvVip.setText(TextUtils.isEmpty(expire) ? "至尊会员" : "至尊会员 " + expire);
        } else {
            tvVip.setText("开通至尊会员");
        }
    }

    @Override
    public void onClick(View view) {
        // The three free entries are handled first, so they never reach the login check below.
        int id = view.getId();
        // 不需要登录的入口
        if (id == R.id.rl_setting) {
            SettingUI.start(getActivity());
            return;
        } else if (id == R.id.rl_help) {
            Intent intent = new Intent(getActivity(), FeedBackH5UI.class);
            // Passes the help URL stored in prefs as the "url" extra.
            intent.putExtra("url", PrefsUtils.getString("help_url"));
            startActivity(intent);
            return;
        } else if (id == R.id.rl_vip) {
            SuperVipH5UI.launch(getActivity());
            return;
        }
        if (!isLoggedIn()) {
            UserUtils.gotoLogin(getActivity());
            return;
        }
        // Only rows behind the login check reach this switch; settings, help and membership have
        // already returned.
        switch (id) {
            case R.id.rl_head:
                PersonalUI.start(getActivity());
                break;
            case R.id.rl_wallet:
                WalletUI.launch(getActivity());
                break;
            case R.id.rl_order:
                OrderUI.start(getActivity());
                break;
            case R.id.rl_coupon:
                CouponUI.start(getActivity());
                break;
            case R.id.rl_collection:
                CollectionUI.start(getActivity());
                break;
            case R.id.rl_class:
                GradeUI.start(getActivity());
                break;
            case R.id.rl_family:
                startActivity(new Intent(getActivity(), BindStudentUI.class));
                break;
            case R.id.rl_version:
                VersionUI.launch(getActivity());
                break;
            case R.id.rl_invite:
                InviteUI.start(getActivity());
                break;
            default:
                break;
        }
    }
}
