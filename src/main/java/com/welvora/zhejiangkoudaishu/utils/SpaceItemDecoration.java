/*
 * Adds spacing around RecyclerView items for linear, grid or staggered-grid layouts, chosen by the
 * type given to a constructor. getItemOffsets dispatches on that type. The grid and staggered
 * types read the span count from the LayoutManager on every call and share applyGridOffsets. A
 * spacing left at -1 is replaced with defaultSpacing on first use. The LayoutManager must match
 * the type, or the cast in getItemOffsets throws ClassCastException.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Values for the type argument. Any other value makes getItemOffsets leave outRect unchanged.
     */
    public static final int LAYOUT_LINEAR = 0;
    public static final int LAYOUT_GRID = 1;
    public static final int LAYOUT_STAGGERED = 2;
    // 控制是否包含最上部和最左边是否要间隔,以及控制顶部第一个数据是否显示间隔
    private boolean includeEdge;
    /**
     * -1 marks a spacing that no constructor set; the apply methods replace it with defaultSpacing
     * before using it.
     */
    private int horizontalSpacing = -1;
    private int verticalSpacing = -1;
    // GridView时，每列的间距都是这么大
    private int defaultSpacing;
    // 标记头部数据个数
    private int headerCount;
    /**
     * 1为网格式布局，0为线性布局,2为瀑布流布局
     */
    private int layoutType;
    /**
     * 网格布局的列数，取自LayoutManager
     */
    private int spanCount;

    /**
     * 分别为RecyclerView的横竖之间的间距
     * 默认设置includeEdge为true
     * @param h_space
     * @param v_space
     * @param headerCount
     */
    public SpaceItemDecoration(int h_space, int v_space, int headerCount, int type) {
        // This constructor leaves defaultSpacing at 0, so passing -1 for a spacing gives 0. The
        // other constructors set only defaultSpacing, and both spacings fall back to it.
        this.horizontalSpacing = h_space;
        this.verticalSpacing = v_space;
        this.includeEdge = true;
        this.headerCount = headerCount;
        this.layoutType = type;
    }

    /**
     * @param spaceSize    GridLayoutManager每列直接的间距
     * @param headCount    头部的数据个数
     * @param isIncludeCol 是否包含最左边和最右边的间距，传入false，则第一列左边和最后一列右边都不设置间距
     * @param type         0为线性布局，1为网格布局
     */
    public SpaceItemDecoration(int spaceSize, int headCount, boolean isIncludeCol, int type) {
        this.defaultSpacing = spaceSize;
        this.headerCount = headCount;
        this.includeEdge = isIncludeCol;
        this.layoutType = type;
    }

    public SpaceItemDecoration(int spaceSize, boolean includeEdge, int type) {
        this(spaceSize, 0, includeEdge, type);
    }

    public SpaceItemDecoration(int spaceSize, int headCount, int type) {
        this(spaceSize, headCount, true, type);
    }

    /**
     * 该spaceSize为GridLayoutManager每列直接的间距
     *
     * @param spaceSize
     */
    public SpaceItemDecoration(int spaceSize, int type) {
        this(spaceSize, 0, true, type);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutMode {
        int value() default 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (layoutType) {
            case LAYOUT_LINEAR:
                applyLinearOffsets(outRect, view, parent, state);
                break;
            case LAYOUT_GRID:
                // Read on every call, so a change to the manager's span count is reflected on the
                // next layout.
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                applyGridOffsets(outRect, view, parent, state);
                break;
            case LAYOUT_STAGGERED:
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                applyGridOffsets(outRect, view, parent, state);
                break;
        }
    }

    /**
     * 设置线性间距(LinearLayoutManager）
     */
    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right get the horizontal spacing and every item gets bottom spacing. Only
        // layout position 0 also gets top spacing, so a single vertical gap separates items.
        if (horizontalSpacing == -1) {
            horizontalSpacing = defaultSpacing;
        }
        if (verticalSpacing == -1) {
            verticalSpacing = defaultSpacing;
        }
        // 水平间距
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        // 垂直间距
        outRect.bottom = verticalSpacing;
        // 下面设置itemView顶部间距
        // 只有第一项(position = 0)设置top，其余不设置
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = verticalSpacing;
        } else {
            outRect.top = 0;
        }
    }

    /**
     * 设置网格布（GridLayoutManager or StaggeredGridLayoutManager)）
     */
    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // pos is the index after the headers. The check skips only adapter position 0, where pos
        // equals -headerCount. With headerCount 2, position 1 has pos -1 and still gets offsets.
        int pos = childAdapterPosition - headerCount;
        // 如果是之前加的head数据，则直接返回就行，不影响偏移
        // 而之后添加的head数据会自动就行如下设置
        if (headerCount != 0 && pos == -headerCount) {
            // 此时代表的是header
            return;
        }

        if (horizontalSpacing == -1) {
            horizontalSpacing = defaultSpacing;
        }
        if (verticalSpacing == -1) {
            verticalSpacing = defaultSpacing;
        }

        // spanCount代表总共有多少列
        int column = pos % spanCount; // 所在的列序号

        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing) 这个代表左边偏移的间距
            // (column + 1) * ((1f / spanCount) * spacing)  代表右边偏移的间距
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // Only the first row gets top spacing and every row gets bottom spacing, so one
            // vertical gap separates rows.
            if (pos < spanCount) { // top edge
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing; // item bottom
        } else {
            // With 3 columns and spacing 30, columns get 0/20, 10/10 and 20/0. Inner gaps stay 30
            // and the outer edges are 0.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Rows after the first get top spacing only. No bottom offset is set, so the last row
            // has no space below it.
            if (pos >= spanCount) {
                outRect.top = verticalSpacing; // item top
            }
        }
    }

    /**
     * 设置边缘间距(GridLayoutManager)
     * 没用
     *
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    private void applyGridEdgeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager判断是最后一行/列用方法和LinearLayoutManager不同,可重写
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int length = layoutManager.getItemCount();
        // extra is the item count in the last row of a vertical grid, or 0 when that row is full.
        // With 10 items and span 3, extra is 1, so only position 9 gets bottom spacing. With 9
        // items, positions 6 to 8 get it.
        int extra = length % layoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);

        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            if (extra == 0 && position > length - layoutManager.getSpanCount() - 1) {
                //最后一行
                outRect.bottom = verticalSpacing;
            } else if (extra != 0 && position > length - extra - 1) {
                outRect.bottom = verticalSpacing;
            }
            int column = ((position + 1) - headerCount) % layoutManager.getSpanCount();
            outRect.top = verticalSpacing;
            // Each side gets half the spacing, so neighbours add up to one gap. An odd spacing
            // loses one pixel to integer division.
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;

        } else {
            if (extra == 0 && position > length - layoutManager.getSpanCount() - 1) {
                //最后一列
                outRect.right = horizontalSpacing;
            } else if (extra != 0 && position > length - extra - 1) {
                outRect.right = horizontalSpacing;
            }
            // In a horizontal grid, position+1 divisible by the span marks the bottom cell of each
            // column, for example positions 2, 5 and 8 with span 3.
            if ((position + 1) % layoutManager.getSpanCount() == 0) {
                outRect.bottom = verticalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
        }
    }

}
