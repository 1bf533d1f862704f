// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, JitPack only, not on Maven
// Central): a FrameLayout around one content view with pull-to-refresh and pull-up / scroll-to-end load-more that
// call the listeners, finish calls, autoRefresh and the enable flags this app calls. The header and footer are plain
// TextViews showing the classic header's texts.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh and load-more container: touch, intercept and scroll events move state through
 * the drag states, and setOffset shifts the header, the footer and the first other child together
 * by translationY. The finish calls and autoRefresh then drive the offset. The header and footer
 * are TextViews with text only, while the library's classic header and footer also show an arrow
 * or progress icon, and its header shows the last update time.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, PULL_REFRESH = 1, PULL_LOAD = 2, REFRESHING = 3, LOADING = 4, OVER_DRAG = 5;

    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableOverScrollDrag = false;
    /** Only matters in the no-more-data state, which this app never sets. */
    private boolean enableFooterFollowWhenNoMoreData = false;

    private int state = NONE;
    private float downX, downY;
    private float offset;
    private ValueAnimator animator;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (state == NONE && enableLoadMore && loadMoreListener != null && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, "下拉可以刷新");
        footer = indicator(context, "上拉加载更多");
        addView(header);
        addView(footer);
    }

    private TextView indicator(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        return tv;
    }

    /** The first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left, h = bottom - top;
        header.layout(0, -indicatorHeight, w, 0);
        footer.layout(0, h, w, h + indicatorHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    // ---- touch ----

    /** Whether the view, or a descendant under the touch point (x, y in the view's coordinates), can scroll. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canScroll(View content, int direction) {
        return content != null && canScroll(content, direction, downX - content.getLeft(), downY - content.getTop());
    }

    private boolean canPullDown(View content) {
        return enableRefresh && refreshListener != null && !canScroll(content, -1);
    }

    private boolean canPullUp(View content) {
        if (!enableLoadMore || loadMoreListener == null || canScroll(content, 1)) return false;
        return enableLoadMoreWhenContentNotFull || canScroll(content, -1);
    }

    private int dragState(float dy, View content) {
        if (dy > touchSlop) {
            if (canPullDown(content)) return PULL_REFRESH;
            if (enableOverScrollDrag && !canScroll(content, -1)) return OVER_DRAG;
        } else if (dy < -touchSlop) {
            if (canPullUp(content)) return PULL_LOAD;
            if (enableOverScrollDrag && !canScroll(content, 1)) return OVER_DRAG;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == REFRESHING || state == LOADING) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                state = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getContent();
                state = dragState(dy, content);
                return state != NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == REFRESHING || state == LOADING) return true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return enableRefresh || enableLoadMore || enableOverScrollDrag;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == NONE) state = dragState(dy, getContent());
                if (state == OVER_DRAG) {
                    setOffset(dy / 3);
                } else if (state == PULL_REFRESH) {
                    // Half the finger distance, with no upper limit; the library stops the header
                    // drag at a set multiple of the header height.
                    setOffset(Math.max(0, dy / 2));
                    header.setText(offset >= indicatorHeight ? "释放立即刷新" : "下拉可以刷新");
                } else if (state == PULL_LOAD) {
                    setOffset(Math.min(0, dy / 2));
                    footer.setText(-offset >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_REFRESH && offset >= indicatorHeight) {
                    startRefresh();
                } else if (state == PULL_LOAD && -offset >= indicatorHeight) {
                    startLoadMore();
                } else {
                    state = NONE;
                    animateOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void setOffset(float value) {
        offset = value;
        header.setTranslationY(value);
        footer.setTranslationY(value);
        View content = getContent();
        if (content != null) content.setTranslationY(value);
    }

    private void animateOffset(float to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setText("正在刷新...");
        animateOffset(indicatorHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setText("正在加载...");
        animateOffset(-indicatorHeight);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    // ---- RefreshLayout ----

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    private RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** Whether the content can be dragged past its ends (and bounce back) where no refresh or load-more applies. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        enableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    /** Whether load-more can be pulled when the content does not fill the layout (default true). */
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The finished text is at once followed by the 250 ms slide back, while the library holds
        // the finished header open for a moment before it closes.
        if (state == REFRESHING) {
            state = NONE;
            header.setText("刷新完成");
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = NONE;
            // As in finishRefresh, the footer slides back straight away, with no pause on the
            // finished text as in the library.
            footer.setText("加载完成");
            animateOffset(0);
        }
        return this;
    }

    /** Starts a refresh as if pulled: the refresh listener is called on the next loop turn. */
    public boolean autoRefresh() {
        if (state != NONE || !enableRefresh) return false;
        post(new Runnable() {
            @Override
            public void run() {
                if (state == NONE && enableRefresh) startRefresh();
            }
        });
        return true;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
