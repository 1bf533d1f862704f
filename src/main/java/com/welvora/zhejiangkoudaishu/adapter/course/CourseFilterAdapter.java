/*
 * Backs a strip of filter tabs, one String label per position; clicking a tab opens a full-size
 * popup below anchorView and writes the user's choice into a shared CourseSearchParams. Position 0
 * loads sort options from the server into a list. Position 1 drives four classification lists
 * through CourseFilterPresenter. Position 2 loads course type and price grids with Clear and OK
 * buttons. Changes are reported through FilterChangeListener.onFilterChanged. setSearchParams must
 * be called before tabs 1 or 2 are opened, because their popups mutate searchParams directly when
 * their views are created.
 */
package com.welvora.zhejiangkoudaishu.adapter.course;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseListAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.CourseFilterBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSortBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CourseFilterPresenter;
import com.welvora.zhejiangkoudaishu.utils.ViewHolder;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CourseFilterAdapter extends BaseListAdapter<String> {

    /**
     * The popup built by the latest tab click. Each click replaces it, and every nested handler
     * that dismisses reads this field at the time it runs.
     */
    private CustomPopup filterPopup;
    private View anchorView;
    /**
     * Dim layer of the most recently built popup. It is assigned when that popup's view is
     * created, made visible only once server data arrives, and hidden again by the dismiss
     * listener.
     */
    private View backgroundView;
    private CourseSearchParams searchParams;
    /**
     * A new presenter is created each time tab 1 opens, replacing the previous one.
     */
    private CourseFilterPresenter classifyHelper;
    /**
     * The lists most recently received for the four classification levels, stored by the presenter
     * callbacks before being handed back to the presenter.
     */
    private List<String> firstClassifyList, secondClassifyList, thirdClassifyList, fourthClassifyList;
    private FilterChangeListener filterChangeListener;
    private BaseUI hostUi;
    /**
     * Filter data from the latest tab 2 response. It stays null until the response arrives, so
     * grid taps made before then write empty keys.
     */
    private CourseFilterBean.DataBean courseFilterData;

    public interface FilterChangeListener {
        void onFilterChanged();
    }

    public CourseFilterAdapter(Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        // hostUi is set only for an Activity context, and that Activity must be a BaseUI for the
        // cast to succeed. With any other context, hostUi stays null and is passed as-is to the
        // loading transformer.
        if (context instanceof Activity) {
            hostUi = (BaseUI) context;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The click handler below captures this holder and this position, so it always acts on the
        // tab it was bound to.
        final ViewHolder holder = ViewHolder.get(convertView, parent, R.layout.course_fileter_item);
        final TextView filterText = (TextView) holder.getView(R.id.filter_tv);
        filterText.setText(getItem(position));
        LinearLayout item = (LinearLayout) holder.getView(R.id.item);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the tab as open, with an up arrow and orange text, before its popup shows.
                // The dismiss listener below restores the closed look.
                holder.getView(R.id.check_iv).setBackgroundResource(R.mipmap.drop_up);
                filterText.setTextColor(ContextCompat.getColor(getContext(), R.color.org));

                // Positions 0, 1 and 2 each build their own popup. They share the full-size,
                // focusable and outside-touchable settings, and differ in layout and content; only
                // tab 0 sets an animation style.
                switch (position) {
                    case 0:
                        filterPopup = new CustomPopup.Builder(getContext())
                                .setLayoutRes(R.layout.spinner_window_layout)
                                .setBackground(new BitmapDrawable())
                                .setFocusable(true)
                                .setOutsideTouchable(true)
                                .setAnimationStyle(R.style.PopupWindow_style)
                                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
                                .setViewListener(new CustomPopup.PopupViewListener() {
                                    @Override
                                    public void onViewCreated(View v, int layoutResId) {
                                        final ListView listView = v.findViewById(R.id.list_view);
                                        // Each popup stores its own dim view in the shared field,
                                        // so a background tap closes the popup that is currently
                                        // open.
                                        backgroundView = v.findViewById(R.id.background_view);
                                        backgroundView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                filterPopup.dismiss();
                                            }
                                        });
                                        final CourseSortAdapter sortAdapter = new CourseSortAdapter(getContext());
                                        // RetrofitUrlManager maps the "apinew" domain name to this
                                        // base URL just before the request, so requests tagged
                                        // with that domain name resolve against it.
                                        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.course-platform.example/");
                                        // The sort options are fetched on every opening, because
                                        // each click builds a fresh popup and adapter.
                                        ApiClient.getInstance().getCourseSort()
                                                .compose(RxTransformers.<CourseSortBean>withLoading(hostUi, false))
                                                .subscribe(new RxSubscriber() {
                                                    @Override
                                                    public void onSuccess(Result data) {
                                                        showSort((CourseSortBean) data);
                                                    }

                                                    public void showSort(final CourseSortBean bean) {
                                                        // The dim layer is revealed only after the sort list
                                                        // has arrived.
                                                        backgroundView.setVisibility(View.VISIBLE);
                                                        sortAdapter.setData(bean.getData().getCourseSort());
                                                        listView.setAdapter(sortAdapter);

                                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                                                                // Without a listener, the tap does nothing: the sort
                                                                // key is not stored and the popup stays open.
                                                                if (filterChangeListener != null) {
                                                                    // The key is looked up by the tapped row; for
                                                                    // example, pos 2 stores
                                                                    // getCourseSort().get(2).getKey().
                                                                    searchParams.setSort(bean.getData().getCourseSort().get(pos).getKey());
                                                                    filterChangeListener.onFilterChanged();
                                                                    // Dismissing resets the tab's colour and arrow. The
                                                                    // label set next keeps the chosen sort's name on the
                                                                    // tab in place of its original text.
                                                                    filterPopup.dismiss();
                                                                    //设置文本选中状态
                                                                    holder.setText(R.id.filter_tv, bean.getData().getCourseSort().get(pos).getName());
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                })
                                .build();
                        break;
                    case 1:
                        filterPopup = new CustomPopup.Builder(getContext())
                                .setLayoutRes(R.layout.course_sort)
                                .setBackground(new BitmapDrawable())
                                .setFocusable(true)
                                .setOutsideTouchable(true)
                                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
                                .setViewListener(new CustomPopup.PopupViewListener() {
                                    @Override
                                    public void onViewCreated(View v, int layoutResId) {
                                        //设定Item
                                        RecyclerView rv_xd = v.findViewById(R.id.recyclerViewXd);
                                        // The four lists, in the order of the presenter calls
                                        // below, take stages, subjects, textbooks and grades.
                                        RecyclerView rv_xk = v.findViewById(R.id.recyclerViewXk);
                                        RecyclerView rv_jc = v.findViewById(R.id.recyclerViewJc);
                                        RecyclerView rv_nj = v.findViewById(R.id.recyclerViewNj);
                                        // This layout's dim view has a different id from the other
                                        // two popups, but it is kept in the same shared field.
                                        backgroundView = v.findViewById(R.id.background);
                                        backgroundView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                filterPopup.dismiss();
                                            }
                                        });

                                        // Opening this tab wipes both the classification values
                                        // and the type and price filter values, so earlier choices
                                        // made in tab 2 are cleared as well.
                                        searchParams.clearClassify();
                                        searchParams.clearFilter();

                                        // Each callback stores its level's list, then passes that
                                        // list to the matching presenter setup along with the
                                        // shared params, the listener and the current popup.
                                        classifyHelper = new CourseFilterPresenter(getContext(), new CourseFilterPresenter.FilterCallback() {
                                            @Override
                                            public void onStages(Result<List<String>> classify) {
                                                // The dim layer appears when the stage list, the
                                                // first level, arrives.
                                                backgroundView.setVisibility(View.VISIBLE);
                                                firstClassifyList = classify.getData();
                                                classifyHelper.setupStageList(rv_xd, firstClassifyList, searchParams, filterChangeListener, filterPopup);
                                            }

                                            @Override
                                            public void onSubjects(Result<List<String>> classify) {
                                                secondClassifyList = classify.getData();
                                                classifyHelper.setupSubjectList(rv_xk, secondClassifyList, searchParams, filterChangeListener, filterPopup);
                                            }

                                            @Override
                                            public void onTextbooks(Result<List<String>> classify) {
                                                thirdClassifyList = classify.getData();
                                                classifyHelper.setupTextbookList(rv_jc, thirdClassifyList, searchParams, filterChangeListener, filterPopup);
                                            }

                                            @Override
                                            public void onCourseBooks(Result<List<String>> classify) {
                                                fourthClassifyList = classify.getData();
                                                classifyHelper.setupGradeList(rv_nj, fourthClassifyList, searchParams, filterChangeListener, filterPopup);
                                            }
                                        });
                                        // Only loadStages is called from this class. The subject,
                                        // textbook and grade callbacks are not triggered here.
                                        classifyHelper.loadStages();

                                    }
                                })
                                .build();
                        break;
                    case 2:
                        filterPopup = new CustomPopup.Builder(getContext())
                                .setLayoutRes(R.layout.money_filter)
                                .setBackground(new BitmapDrawable())
                                .setFocusable(true)
                                .setOutsideTouchable(true)
                                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
                                .setViewListener(new CustomPopup.PopupViewListener() {
                                    @Override
                                    public void onViewCreated(View v, int layoutResId) {
                                        final GridView gv_price = v.findViewById(R.id.grid_view);
                                        final GridView gv_type = v.findViewById(R.id.grid_type);
                                        TextView ok_tv = v.findViewById(R.id.ok_tv);
                                        TextView clear_tv = v.findViewById(R.id.clear);
                                        backgroundView = v.findViewById(R.id.background_view);
                                        backgroundView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                filterPopup.dismiss();
                                            }
                                        });
                                        // Both grids get empty adapters first, which are filled
                                        // when the response arrives. Each starts with cell 0
                                        // highlighted, because its selectedPosition defaults to 0.
                                        final CourseTypeAdapter typeAdapter = new CourseTypeAdapter(getContext());
                                        final CoursePriceAdapter priceAdapter = new CoursePriceAdapter(getContext());
                                        gv_type.setAdapter(typeAdapter);
                                        gv_price.setAdapter(priceAdapter);
                                        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.course-platform.example/");
                                        // Type and price options are fetched on every opening of
                                        // tab 2.
                                        ApiClient.getInstance().getCourseFilter()
                                                .compose(RxTransformers.<CourseFilterBean>withLoading(hostUi, false))
                                                .subscribe(new RxSubscriber() {
                                                    @Override
                                                    public void onSuccess(Result data) {
                                                        showFilter((CourseFilterBean) data);
                                                    }

                                                    public void showFilter(CourseFilterBean data) {
                                                        backgroundView.setVisibility(View.VISIBLE);
                                                        // Kept so the grid click handlers can map a tapped
                                                        // cell back to its key.
                                                        courseFilterData = data.getData();
                                                        typeAdapter.setData(data.getData().getCourseType());
                                                        priceAdapter.setData(data.getData().getCoursePrice());
                                                    }
                                                });

                                        // The params are cleared right after the request is sent,
                                        // not when it returns, so tab 2 always opens with empty
                                        // type and price keys.
                                        searchParams.clearClassify();
                                        searchParams.clearFilter();

                                        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                typeAdapter.selectPosition(position);
                                                // Stores the tapped type's key; for example, tapping
                                                // cell 1 stores getCourseType().get(1).getKey(). A
                                                // tap before the response arrives stores an empty
                                                // string.
                                                searchParams.setType(courseFilterData != null ? courseFilterData.getCourseType().get(position).getKey() : "");
                                            }
                                        });
                                        gv_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                priceAdapter.selectPosition(position);
                                                // Same lookup for price: cell n stores
                                                // getCoursePrice().get(n).getKey(), or an empty
                                                // string before the response arrives.
                                                searchParams.setPrice(courseFilterData != null ? courseFilterData.getCoursePrice().get(position).getKey() : "");
                                            }
                                        });
                                        ok_tv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only OK reports a change. Grid taps and Clear
                                                // update searchParams without a report, and closing
                                                // through the background leaves those updates in
                                                // place unreported.
                                                filterChangeListener.onFilterChanged();
                                                filterPopup.dismiss();
                                            }
                                        });
                                        clear_tv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Clear highlights the first cell of each grid and
                                                // empties both keys; it neither notifies the
                                                // listener nor closes the popup.
                                                priceAdapter.selectPosition(0);
                                                typeAdapter.selectPosition(0);
                                                searchParams.setType("");
                                                searchParams.setPrice("");
                                            }
                                        });

                                    }
                                })
                                .build();
                        break;
                }
                // The popup drops below the anchor view. The dismiss listener is attached right
                // after, and it runs for each dismiss call made by the handlers above.
                filterPopup.showAsDropDown(anchorView);
                filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Hides the dim view that was assigned last, and returns the tab to its
                        // closed look: unchecked icon and grey text.
                        backgroundView.setVisibility(View.GONE);
                        holder.getView(R.id.check_iv).setBackgroundResource(R.mipmap.unchecked);
                        filterText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey2));
                    }
                });
            }
        });
        return holder.rootView;
    }

    /**
     * The same params object is mutated in place by every popup, so the caller sees each change
     * through its own reference.
     */
    public void setSearchParams(CourseSearchParams params, FilterChangeListener listener) {
        this.searchParams = params;
        this.filterChangeListener = listener;
    }
}
