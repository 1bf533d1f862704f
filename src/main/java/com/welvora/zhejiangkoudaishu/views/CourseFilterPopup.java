/*
 * Builds one of three filter panels, chosen by the constructor's type: a sort list fed from
 * ConfigCache that uses the caller's item listener, a four-column cascading category picker, or
 * price and type grids with confirm and clear buttons. In the category panel each click first
 * records currentLevel and then asks CategoryPresenter for the children of the chosen id. The one
 * shared presenter callback reads currentLevel to decide which column the response fills. Choices
 * reach the owner through FilterListener, which must be set with setCallback before any selection
 * because the click handlers call it directly. All three layouts must contain background_view,
 * which is looked up for every type and dismisses the popup on tap.
 */
package com.welvora.zhejiangkoudaishu.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.AccountUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.classify.CoursePriceAdapter;
import com.welvora.zhejiangkoudaishu.adapter.classify.CourseSortAdapter;
import com.welvora.zhejiangkoudaishu.adapter.classify.CourseTypeAdapter;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CategoryPresenter;
import com.welvora.zhejiangkoudaishu.utils.ConfigCache;

import java.util.List;

/**
 * 课程筛选弹窗（已废弃）
 */
@Deprecated
public class CourseFilterPopup extends PopupWindow {

    /**
     * type is 1 to 4 for category picks and 100 for a price/type pick; value is then a category id
     * String or a CourseSearchBean.
     */
    public interface FilterListener {
        void onFilterSelected(int type, Object value);
    }

    private Context context;
    private View contentView;
    private FilterListener callback;
    /**
     * Sort, price and type options are read from ConfigCache when their panel is built and never
     * refreshed afterwards.
     */
    private List<ConfigBean.DataBean.CourseSortBean> sortList;
    private List<ConfigBean.DataBean.CoursePriceBean> priceList;
    private List<ConfigBean.DataBean.CourseTypeBean> typeList;

    // 四级分类
    private List<ClassifyBean.Data.ClassifyList> levelOneList;
    /**
     * Each level list holds the last response for its column; clicked rows map to index position -
     * 1, because row 0 is a leading "all" row that is handled separately.
     */
    private List<ClassifyBean.Data.ClassifyList> levelTwoList;
    private List<ClassifyBean.Data.ClassifyList> levelThreeList;
    private List<ClassifyBean.Data.ClassifyList> levelFourList;
    /**
     * Stays -1 until the first click, so the initial load fills column one; clicks in columns 1 to
     * 3 set it to route the next response, and 4 matches no case in onCategories.
     */
    private int currentLevel = -1;
    /**
     * Id of the latest non-zero row clicked in columns 1 to 3; column four's "all" row reports it.
     */
    private String selectedId = "";
    /**
     * The parent ids are kept so that the "all" row of the next column can report the level above
     * it.
     */
    private String levelOneId = "";
    private String levelTwoId = "";
    private CategoryPresenter filterController;

    /**
     * type 0 gives sort, 1 category, 2 price/type; sortItemClickListener is used only for type 0.
     */
    public CourseFilterPopup(Context context, AdapterView.OnItemClickListener sortItemClickListener, int type) {
        this.context = context;

        switch (type) {
            case 0: // 排序
                contentView = LayoutInflater.from(context).inflate(R.layout.spinner_window_layout, null);
                sortList = ConfigCache.getCourseSortBeans();
                ListView sortView = contentView.findViewById(R.id.list_view);
                CourseSortAdapter courseSortAdapter = new CourseSortAdapter(context);
                courseSortAdapter.updateData(sortList);
                sortView.setAdapter(courseSortAdapter);
                sortView.setOnItemClickListener(sortItemClickListener);
                break;

            case 1: // 分类（四级）
                contentView = LayoutInflater.from(context).inflate(R.layout.course_filter, null);
                ListView list1 = contentView.findViewById(R.id.school_list);
                ListView list2 = contentView.findViewById(R.id.grade_list);
                ListView list3 = contentView.findViewById(R.id.subject_list);
                ListView list4 = contentView.findViewById(R.id.four_list);

                // Routing happens when a response arrives, by the currentLevel of that moment, so
                // it goes to the column of the most recent click.
                filterController = new CategoryPresenter(context, new CategoryPresenter.CategoryCallback() {
                    @Override
                    public void onCategories(ClassifyBean classifyBean) {
                        switch (currentLevel) {
                            case -1:
                                levelOneList = classifyBean.getData().list;
                                filterController.showLevel1(list1, levelOneList);
                                break;
                            case 1:
                                levelTwoList = classifyBean.getData().list;
                                filterController.showLevel2(list2, levelTwoList);
                                break;
                            case 2:
                                levelThreeList = classifyBean.getData().list;
                                filterController.showLevel3(list3, levelThreeList);
                                break;
                            case 3:
                                levelFourList = classifyBean.getData().list;
                                filterController.showLevel4(list4, levelFourList);
                                break;
                        }
                    }
                });
                // An empty parent id requests the top level, and it lands in column one because
                // currentLevel is still -1.
                filterController.loadCategories(context, "");

                list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Set before loading so the children of this row fill column two.
                        currentLevel = 1;
                        if (filterController.getLevel1Adapter() != null) {
                            // select(list, position, level) marks the clicked row; select(null, 0,
                            // 0) clears the selection in the deeper columns.
                            filterController.getLevel1Adapter().select(levelOneList, position, 1);
                        }
                        if (filterController.getLevel3Adapter() != null) {
                            filterController.getLevel3Adapter().select(null, 0, 0);
                        }
                        if (filterController.getLevel4Adapter() != null) {
                            filterController.getLevel4Adapter().select(null, 0, 0);
                        }
                        // Row 0 means the whole first level: it reports (1, "") and closes without
                        // loading.
                        if (position == 0) {
                            if (filterController.getLevel2Adapter() != null)
                                filterController.getLevel2Adapter().select(null, 0, 0);
                            callback.onFilterSelected(1, "");
                            dismiss();
                        } else {
                            // For example, position 3 reads levelOneList.get(2); its id becomes
                            // both selectedId and levelOneId, and its children are loaded into
                            // column two.
                            selectedId = levelOneId = levelOneList.get(position - 1).id;
                            filterController.loadCategories(context, selectedId);
                        }
                    }
                });

                list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        currentLevel = 2;
                        if (filterController.getLevel2Adapter() != null) {
                            filterController.getLevel2Adapter().select(levelTwoList, position, 2);
                        }
                        if (filterController.getLevel4Adapter() != null) {
                            filterController.getLevel4Adapter().select(null, 0, 0);
                        }
                        if (position == 0) {
                            if (filterController.getLevel3Adapter() != null)
                                filterController.getLevel3Adapter().select(null, 0, 0);
                            if (filterController.getLevel4Adapter() != null)
                                filterController.getLevel4Adapter().select(null, 0, 0);
                            // The "all" row of column two reports level 2 together with the chosen
                            // level-one id.
                            callback.onFilterSelected(2, levelOneId);
                            dismiss();
                        } else {
                            selectedId = levelTwoId = levelTwoList.get(position - 1).id;
                            filterController.loadCategories(context, selectedId);
                        }
                    }
                });

                list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        currentLevel = 3;
                        if (filterController.getLevel3Adapter() != null) {
                            filterController.getLevel3Adapter().select(levelThreeList, position, 3);
                        }
                        if (position == 0) {
                            if (filterController.getLevel4Adapter() != null)
                                filterController.getLevel4Adapter().select(null, 0, 0);
                            // The "all" row of column three reports level 3 together with
                            // levelTwoId.
                            callback.onFilterSelected(3, levelTwoId);
                            dismiss();
                        } else {
                            // There is no separate level-three id field; selectedId keeps it for
                            // column four's "all" row.
                            selectedId = levelThreeList.get(position - 1).id;
                            filterController.loadCategories(context, levelThreeList.get(position - 1).id);
                        }
                    }
                });

                list4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        currentLevel = 4;
                        if (filterController.getLevel4Adapter() != null) {
                            filterController.getLevel4Adapter().select(levelFourList, position, 4);
                        }
                        if (position == 0) {
                            // Row 0 reports level 4 with selectedId, which is the level-three id
                            // picked last.
                            callback.onFilterSelected(4, selectedId);
                        } else {
                            // A specific leaf is reported with code 1 and its own id, the same
                            // code the level-one "all" row sends with "".
                            callback.onFilterSelected(1, levelFourList.get(position - 1).id);
                        }
                        // Column four is the last level, so every click here closes the popup.
                        dismiss();
                    }
                });
                break;

            case 2: // 价格/类型
                contentView = LayoutInflater.from(context).inflate(R.layout.money_filter, null);
                // Collects the price and type picks until OK is pressed; both grid listeners and
                // the clear button share this one instance.
                CourseSearchBean searchBean = new CourseSearchBean();
                priceList = ConfigCache.getCoursePriceBeans();
                typeList = ConfigCache.getCourseTypeBeans();

                // Both cached lists must be non-empty before the grids are built; otherwise the
                // constructor returns here.
                if (!AccountUtils.isNotEmpty(priceList) || !AccountUtils.isNotEmpty(typeList)) return;

                GridView priceView = contentView.findViewById(R.id.grid_view);
                GridView typeView = contentView.findViewById(R.id.grid_type);
                TextView okTv = contentView.findViewById(R.id.ok_tv);
                TextView clearTv = contentView.findViewById(R.id.clear);

                CoursePriceAdapter coursePriceAdapter = new CoursePriceAdapter(context, priceList);
                CourseTypeAdapter courseTypeAdapter = new CourseTypeAdapter(context, typeList);
                priceView.setAdapter(coursePriceAdapter);
                typeView.setAdapter(courseTypeAdapter);

                priceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // updateData(position, list) marks the tapped cell, and the key of that
                        // option is stored for the search.
                        coursePriceAdapter.updateData(position, priceList);
                        searchBean.price = priceList.get(position).getKey();
                    }
                });
                typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        courseTypeAdapter.updateData(position, typeList);
                        searchBean.type = typeList.get(position).getKey();
                    }
                });
                okTv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Code 100 passes the whole bean; a field the user never picked keeps the
                        // value it had in CourseSearchBean.
                        callback.onFilterSelected(100, searchBean);
                        dismiss();
                    }
                });
                clearTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // -1 marks no cell and both keys are emptied; the popup stays open so the
                        // user can pick again.
                        coursePriceAdapter.updateData(-1, priceList);
                        courseTypeAdapter.updateData(-1, typeList);
                        searchBean.type = "";
                        searchBean.price = "";
                    }
                });
                break;
        }

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input, and the transparent background lets the
        // layout's own background_view fill the visible area.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        contentView.findViewById(R.id.background_view).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dismiss(); }
        });
    }

    public void setCallback(FilterListener callback) {
        this.callback = callback;
    }
}
