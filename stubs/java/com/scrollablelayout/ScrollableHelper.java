// Stand-in for ScrollableLayout 1.0.3 (com.github.w446108264:ScrollableLayout, JitPack only): ScrollableHelper, which
// knows the current inner scrolling view and whether it is at its top.
package com.scrollablelayout;

import android.view.View;

public class ScrollableHelper {
    private ScrollableContainer currentContainer;

    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.currentContainer = scrollableContainer;
    }

    public void setCurrentScrollableContainer(final View scrollableView) {
        this.currentContainer = new ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return scrollableView;
            }
        };
    }

    private View getScrollableView() {
        return currentContainer == null ? null : currentContainer.getScrollableView();
    }

    /** True when the current inner view is scrolled to its top (or there is none). */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
