/*
 * Drives the profile and textbook-version screens opened from the Me tab. The first test edits
 * each profile field through its picker, uploads an avatar picked from the gallery, picks a class
 * and saves. It then reads the user back from the API and from the Me tab. The second test picks a
 * version for one subject, saves it and reopens the screen to see it kept. Results are read from
 * the screens' views, the backend's tables and the API.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.beans.my.VersionBean;
import com.welvora.zhejiangkoudaishu.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/** The user's profile and textbook versions. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends MeTabTest {

    @Test
    public void profileEditsAreSavedAndAutoInfoReturnsThem() throws Exception {
        logIn("13800000002", "vip123456");
        PersonalUI profile = tap(R.id.rl_head, PersonalUI.class);
        assertEquals("小红 女 2009-03-15 浙江省 宁波市 鄞州区", text(profile, R.id.nickname_et) + " " + text(profile, R.id.sex_tv)
                + " " + text(profile, R.id.birth_tv) + " " + text(profile, R.id.area_tv));
        type(profile, R.id.nickname_et, "小红红");
        // The sex picker is submitted as soon as it opens; the assertion below shows that this
        // lands on 男.
        click(profile, R.id.sex_rl);
        submitPicker();
        click(profile, R.id.birth_rl);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 is June, which shows as -06-01 in the
        // birthday checked below.
        birthday.updateDate(2009, 5, 1);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(profile, R.id.area_tv);
        ViewGroup content = profile.findViewById(android.R.id.content);
        // The area picker is added to the content view as a second child, so its presence shows as
        // the child count passing one.
        waitUntil(() -> content.getChildCount() > 1);
        tapText(content.getChildAt(1), "确定");
        assertEquals("浙江省 杭州市 西湖区", text(profile, R.id.area_tv));
        // The area is written to the backend before the final save, so the users row shows the new
        // city while the screen is still open.
        waitUntil(() -> "杭州市".equals(server.table("users").getJSONObject(1).getString("city")));
        assertEquals("男 2009-06-01", text(profile, R.id.sex_tv) + " " + text(profile, R.id.birth_tv));

        // the avatar: a photo from the gallery goes to OSS with the backend's STS credentials
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        click(profile, R.id.open);
        // The avatar button starts a gallery pick for result. The result fed back carries the
        // content URI whose stream was registered above, so the upload reads exactly these bytes.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK + " image/*", gallery.getAction() + " " + gallery.getType());
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil(() -> ShadowToast.showedToast("头像已上传，保存后生效"));
        JSONObject uploaded = server.table("oss_objects").getJSONObject(0);
        // The object stored in the oss_objects table must hold the picked bytes unchanged.
        assertArrayEquals(photo, uploaded.getBytes("body"));
        // the class, from the backend's grade list
        click(profile, R.id.class_rl);
        submitPicker();
        assertEquals("一年级", text(profile, R.id.class_tv));
        click(profile, R.id.tv_right);
        // Saving finishes the screen, and the reads below go to the backend rather than the
        // screen.
        waitUntil(profile::isFinishing);

        LoginBean.DataBean.UserBean saved = ApiClient.getInstance().getUserInfo().blockingFirst().getData().getUser();
        // Gender is saved as "1" for the 男 picked on screen.
        assertEquals("小红红 1 2009-06-01 浙江省 杭州市 西湖区", saved.getNickname() + " " + saved.getGender() + " "
                + saved.getBirthday() + " " + saved.getProvince() + " " + saved.getCity() + " " + saved.getCountry());
        // The icon address is built from the server's base URL plus the uploaded object's bucket
        // and key.
        assertEquals("1 一年级 " + server.getBaseUrl() + uploaded.getString("bucket") + "/" + uploaded.getString("key"),
                saved.getGrade() + " " + saved.getGrade_name() + " " + saved.getIcon());
        // A new Me tab shows the saved nickname.
        assertEquals("小红红", text(meTab(), R.id.tv_name));
    }

    @Test
    public void aTextbookVersionPickedAndSavedIsShownNextTime() throws Exception {
        logIn("13800000001", "xs123456");
        VersionUI versions = tap(R.id.rl_version, VersionUI.class);
        // At first only 数学 has a version; the other subjects show an empty name after the space.
        waitUntil(() -> versions(versions).equals(Arrays.asList("数学 浙教版", "英语 ", "科学 ")));

        // Row 1 is 英语; the picker's default choice is saved as 冀教版.
        row(versions.findViewById(R.id.recyclerView), 1).performClick();
        submitPicker();
        assertEquals(Arrays.asList("数学 浙教版", "英语 冀教版", "科学 "), versions(versions));
        click(versions, R.id.tv_right);
        waitUntil(versions::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功"));

        // A new Me tab and a new screen load the saved choice from the backend.
        VersionUI again = tap(R.id.rl_version, VersionUI.class);
        waitUntil(() -> versions(again).equals(Arrays.asList("数学 浙教版", "英语 冀教版", "科学 ")));
    }

    private static List<String> versions(VersionUI screen) {
        return Screens.names(screen.findViewById(R.id.recyclerView), VersionBean.DataBean.class,
                version -> version.getSubjectName() + " " + version.getVersionName());
    }
}
