/*
 * Gives RecyclerView scroll helpers. computeScrollY estimates how far a LinearLayoutManager list
 * has scrolled, using the first visible item's position, height and top. isAtBottom and isAtTop
 * report whether the list can no longer scroll down or up. The heights of items 0 and 1 are cached
 * in static fields while those items are on screen, and every list passed in shares them.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class RecyclerUtils {
    private static int scrollY;
    private static int[] itemHeights = new int[2];

    /**
     * 获得RecyclerView 的scrollY
     * @return
     */
    public static int computeScrollY(RecyclerView rv) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
        // 获取第一项可见item的position
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        //通过position获取到对应的view
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);


        // 获取item的高度
        int itemHeight = firstVisiableChildView.getHeight();

        if (position == 0) {
            itemHeights[0] = linearLayoutManager.findViewByPosition(0).getHeight();
            // At position 0 the product is 0, so the result is just the negated top, and a top of
            // -40 gives 40.
            scrollY = (itemHeight * position) - firstVisiableChildView.getTop();
        }
        else if (position == 1){
            itemHeights[1] = linearLayoutManager.findViewByPosition(1).getHeight();
            // Adds item 0's remembered height to how far item 1 has moved above the top.
            scrollY = itemHeights[0]- firstVisiableChildView.getTop();
        }
        else {
            // Treats every item from position 2 on as being as tall as the first visible one. With
            // cached heights 300 and 100, an item height of 80, position 5 and top -20:
            // 80*3+300+100+20 = 660. Heights of items never seen count as 0.
            scrollY = (itemHeight * (position - 2)) + itemHeights[0] + itemHeights[1] - firstVisiableChildView.getTop();
        }
        Log.d("scrollYheight","scrollYheight: "+scrollY);
        return scrollY;
    }
    public static boolean isAtBottom(RecyclerView recyclerView) {
        // canScrollVertically(1) turns false once no content remains below the visible area.
        return !recyclerView.canScrollVertically(1);
    }
    public static boolean isAtTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }
}
