/*
 * Tests the Me tab's favourites list, filled from two rows the test adds to the server's favorites
 * table. One row has an empty class and points to resource 5; the other has class "1" and points
 * to resource 104. The test opens the list from the tab, checks both titles in order, deletes one
 * row with its right-hand menu, and checks that both the list and the table keep one entry.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import static com.welvora.zhejiangkoudaishu.ui.Screens.layout;
import static com.welvora.zhejiangkoudaishu.ui.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.welvora.zhejiangkoudaishu.BackendTest;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.TabUI;
import com.welvora.zhejiangkoudaishu.ui.my.CollectionUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's favourites list shows what was kept from a video's and a course's page; Delete removes one. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobTest extends BackendTest {

    @Test
    public void meTabListsFavouritesAndDeletesOne() throws Exception {
        logIn("13800000001", "xs123456");
        // Both favourites are added after logging in and before the tabs load, so the list's first
        // request sees them.
        server.table("favorites").add(favourite(1, "", "5"));
        server.table("favorites").add(favourite(2, "1", "104"));
        TabUI tab = Robolectric.buildActivity(TabUI.class).setup().get();
        ((BottomNavigationBar) tab.findViewById(R.id.bottom_bar)).selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Starts queued while the tabs were set up are dropped; otherwise started would read one
        // of them instead of the collection screen.
        shadowOf(tab).clearNextStartedActivities();
        tab.findViewById(R.id.rl_collection).performClick();
        CollectionUI collection = Robolectric.buildActivity(CollectionUI.class, started(tab, CollectionUI.class)).setup().get();
        RecyclerView list = collection.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("现代文阅读方法", title(list, 0));
        assertEquals("有理数的加减法", title(list, 1));

        // Pressing the second row's right menu deletes that favourite from the server, leaving
        // only 现代文阅读方法.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.right_menu).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("现代文阅读方法", title(list, 0));
        assertEquals(1, server.table("favorites").size());
    }

    private static JSONObject favourite(int id, String kind, String resourceId) {
        // Builds a favorites row for user 10001 with the given id, class and resource id.
        return new JSONObject().fluentPut("id", id).fluentPut("user_id", 10001).fluentPut("class", kind)
                .fluentPut("resource_id", resourceId);
    }

    private static String title(RecyclerView list, int position) {
        // A RecyclerView makes view holders only during layout, so without this step
        // findViewHolderForAdapterPosition finds none.
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.collect_title)).getText().toString();
    }
}
