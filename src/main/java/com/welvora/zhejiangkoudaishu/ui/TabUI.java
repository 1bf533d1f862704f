/*
 * Main screen with four bottom tabs, each backed by one fragment that is added on first selection
 * and then shown or hidden. initViews starts push, builds the tab bar, selects the tab from the
 * pos extra and opens the home tips screen, after any update dialog has closed. initData loads the
 * user profile and posts a login event, and onNewIntent repeats tab selection for an instance that
 * is already running. A connectivity receiver is registered in onResume and unregistered in
 * onPause, and the back key exits the whole app.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.bracks.futia.mylib.AppManager;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.bracks.futia.mylib.utils.activity.ActivityUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.igexin.sdk.PushManager;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.receiver.NetBroadcastReceiver;
import com.welvora.zhejiangkoudaishu.ui.login.AccountLoginUI;
import com.welvora.zhejiangkoudaishu.ui.login.LoginHelper;
import com.welvora.zhejiangkoudaishu.ui.fragment.CourseFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.HomeFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.MyFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.PraticeFragment;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.DemoIntentService;
import com.welvora.zhejiangkoudaishu.views.DemoPushService;
import com.welvora.zhejiangkoudaishu.views.UpdateChecker;

import java.util.ArrayList;

public class TabUI extends BaseUI {


    @BindView(R.id.bottom_bar)
    BottomNavigationBar bottomBar;
    /**
     * Created once and reused. It is registered in every onResume and unregistered in every
     * onPause, so it is active only while this screen is in front.
     */
    private NetBroadcastReceiver netReceiver;
    /**
     * Indexed like the tabs: 0 home, 1 course, 2 practice, 3 my.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Intent extra holding the tab index to select; when it is missing, 0 is used.
     */
    public static final String EXTRA_POS = "pos";
    /**
     * Created in initViews. onActivityResult uses it to report a cancelled update.
     */
    private UpdateChecker updateChecker;

    /**
     * Left empty because onKeyDown below handles back itself.
     */
    @Override
    protected void onBackClicked() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initViews() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 初始化个推
        PushManager.getInstance().initialize(this.getApplicationContext(),
                DemoPushService.class);

        // Both push calls pass the application context, so the push setup is not tied to this
        // activity instance.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(),
                DemoIntentService.class);

        // The bar needs its items and tab listener before selectTab is called below.
        initBottomBar();
        Intent intent = getIntent();
        if (intent != null) {
            // Example: an intent from start(context, 3) selects the my tab. Without the extra, the
            // home tab at index 0 is selected.
            int pos = intent.getIntExtra(EXTRA_POS, 0);
            bottomBar.selectTab(pos);
        }

        //检测更新
        updateChecker = new UpdateChecker(this, true);
        // With an update pending, the tips screen waits until the update dialog closes; otherwise
        // it opens now. In both branches it opens only while ISGUIDE_HOME is true, its default,
        // and the activity is still active. TipsUI sets that flag to false when dismissed.
        if(updateChecker.hasUpdate()) {
            updateChecker.setOnUpdateListener(new UpdateChecker.OnUpdateListener() {
                @Override
                public void onUpdateDismissed() {
                    //更新对话框消失之后再显示引导图
                    if(PrefsUtils.getBoolean("ISGUIDE_HOME", true)&&ActivityUtils.isActive(TabUI.this)){
                        TipsUI.start(TabUI.this, TipsUI.TYPE_HOME);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            });
        }else{
            if (PrefsUtils.getBoolean("ISGUIDE_HOME", true)&&ActivityUtils.isActive(TabUI.this)) {
                TipsUI.start(this, TipsUI.TYPE_HOME);
                TabUI.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    @Override
    protected void initData() {
        // Runs on every creation, whatever the login state. On success the event carries
        // isLoggedIn() and the user from the response; errors use RxSubscriber's default handling.
        ApiClient.getInstance().getUserInfo().compose(RxTransformers.applySchedulers(this, false)).subscribe(new RxSubscriber<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                onLoginSuccess(result);
            }

            public void onLoginSuccess(LoginBean model) {
                UserUtils.postLoginEvent(isLoggedIn(), model.getData().getUser());
            }
        });
    }

    @Override
    protected void onResume() {
        // Registered before super.onResume, and each registration is matched by the unregister in
        // onPause.
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, mFilter);
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch extras.
        setIntent(intent);
        int pos = intent.getIntExtra(EXTRA_POS, 0);
        bottomBar.selectTab(pos);
        // For a logged-in user, the saved user is posted again so that listeners can refresh after
        // returning here.
        if(isLoggedIn()){
            UserUtils.postLoginEvent(true,UserUtils.getSavedUser());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key event exits the app through AppManager instead of finishing only this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().appExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        unregisterReceiver(netReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-OK result, whatever its request code, is reported to the update checker as a
        // cancelled update.
        if (resultCode != RESULT_OK) {
            updateChecker.onUpdateCancelled();
            return;
        }
        switch (requestCode) {
            case AccountLoginUI.REQUEST_LOGIN:
                LoginHelper.getInstance().onLoginResult(this);
                break;
        }
    }

    private void initBottomBar() {
        bottomBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomBar.setActiveColor(R.color.org).setInActiveColor(R.color.hint);
        // The four items follow the same order as the fragments below. The listener is set only
        // afterwards, so the initial selection of position 0 does not run it.
        bottomBar.addItem(new BottomNavigationItem(R.mipmap.shouyexz, "首页").setInactiveIconResource(R.mipmap.shouyemr))
                .addItem(new BottomNavigationItem(R.mipmap.onclassxz, "上课").setInactiveIconResource(R.mipmap.onclassmr))
                .addItem(new BottomNavigationItem(R.mipmap.praticexz, "练习").setInactiveIconResource(R.mipmap.praticemr))
                .addItem(new BottomNavigationItem(R.mipmap.minexz, "我的").setInactiveIconResource(R.mipmap.minemr))
                .setFirstSelectedPosition(0).initialise();
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(CourseFragment.newInstance());
        fragments.add(PraticeFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        bottomBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Practice (2) and course (1) need a login. A logged-out user is sent to login
                // with the tab number as the message, and the visible fragment stays unchanged.
                if (position == 2 && !isLoggedIn()) {
                    UserUtils.gotoLoginWithMessage(TabUI.this, "2");
                } else if (position==1&&!isLoggedIn()){
                    UserUtils.gotoLoginWithMessage(TabUI.this,"1");
                }else {
                    // Ignores positions beyond the fragment list.
                    if (fragments == null || position >= fragments.size()) {
                        return;
                    }
                    // Every other fragment is hidden, and the chosen one is added on first use and
                    // then shown. Fragments are never removed, so each keeps its state between
                    // switches.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (i != position) {
                            ft.hide(fragments.get(i));
                        }
                    }
                    if (!fragments.get(position).isAdded()) {
                        ft.add(R.id.tab_fl, fragments.get(position)).show(fragments.get(position));
                    } else {
                        ft.show(fragments.get(position));
                    }
                    // commitAllowingStateLoss lets a switch go through even after state was saved;
                    // the change can then be lost if the activity is restored.
                    ft.commitAllowingStateLoss();
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Example: start(context, 1) opens the course tab with no extra flags.
     */
    public static void start(Context context, int pos) {
        start(context, pos, 200002);
    }

    // a flag of 200002 means no extra intent flags are added
    public static void start(Context context, int pos, int flag) {
        Intent intent = new Intent(context, TabUI.class);
        intent.putExtra(EXTRA_POS, pos);
        if (flag != 200002) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }
}
