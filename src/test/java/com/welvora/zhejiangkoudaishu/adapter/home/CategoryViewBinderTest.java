package com.welvora.zhejiangkoudaishu.adapter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.ui.login.AccountLoginUI;
import com.welvora.zhejiangkoudaishu.ui.radio.RadioListUI;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import me.drakeet.multitype.MultiTypeAdapter;

/** The radio icon of the home feed: login first, then VIP only (JOBS.md gate G1). */
@RunWith(RobolectricTestRunner.class)
public class CategoryViewBinderTest {

    @Test
    public void radioIconNeedsLoginThenVip() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(CategoryBean.DataBean.class, new CategoryViewBinder());
        adapter.setItems(Collections.singletonList(new Gson().fromJson("{\"id\":4,\"name\":\"电台\"}", CategoryBean.DataBean.class)));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        assertEquals(AccountLoginUI.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        UserUtils.saveUser(user("0"));
        list.getChildAt(0).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(shadowOf(host.getApplication()).getLatestPopupWindow().isShowing());

        UserUtils.saveUser(user("1"));
        list.getChildAt(0).performClick();
        assertEquals(RadioListUI.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static LoginBean.DataBean.UserBean user(String isVip) {
        LoginBean.DataBean.UserBean user = new LoginBean.DataBean.UserBean();
        user.setId(1);
        user.setIs_parent("0");
        user.setIs_vip(isVip);
        return user;
    }
}
