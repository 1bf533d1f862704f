/*
 * Drives a cascading course filter, with each level fetched from the server and shown in its own
 * horizontal RecyclerView. Each load method puts a label at index 0 and passes the list to
 * FilterCallback; the screen then calls the matching setup method. That method's click handler
 * writes the choice into a shared CourseSearchParams, and the stage, subject and textbook handlers
 * each load the next level. Picking index 0 at those levels, or any item in the grade list, fires
 * FilterChangeListener and closes the popup.
 */
package com.welvora.zhejiangkoudaishu.ui.course.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseClassifyAdapter;
import com.welvora.zhejiangkoudaishu.adapter.course.CourseFilterAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchParams;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CourseFilterPresenter extends BasePresenter {
    /**
     * Cast to BaseUI for every request, so it must be a BaseUI screen; it is also used to build
     * the layout managers.
     */
    private Context context;
    private FilterCallback callback;
    /**
     * Each adapter is created on first setup and then reused. Stage and subject clicks reach into
     * textbookAdapter and gradeAdapter, which may still be null at that point, hence the null
     * checks there.
     */
    private CourseClassifyAdapter stageAdapter;
    /**
     * These hold the most recent choice at each level; the values actually sent with requests live
     * in CourseSearchParams.
     */
    private String selectedSubject;
    private String selectedStage;
    private CourseClassifyAdapter subjectAdapter;
    private CourseClassifyAdapter textbookAdapter;
    private CourseClassifyAdapter gradeAdapter;
    private String selectedTextbook;


    public CourseFilterPresenter(Context context, FilterCallback callback) {
        this.callback = callback;
        this.context = context;
    }


    /**
     * Registers the base address for the "apinew" domain with RetrofitUrlManager before the
     * request, so calls tagged with that domain go there. Each load method repeats this step.
     */
    public void loadStages() {
        //学段
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getInstance().getStages().compose(RxTransformers.applySchedulers(((BaseUI) context), true)).doOnNext(new Consumer<Result<List<String>>>() {
            @Override
            public void accept(Result<List<String>> listResult) throws Exception {
                // Mutates the server's list in place, so getData() must return a non-null,
                // modifiable list. Example: ["A","B"] becomes [label,"A","B"], moving the real
                // entries to index 1 and up. This is why the click handlers treat position 0 as no
                // filter.
                listResult.getData().add(0, "全部学段");
            }
        }).subscribe(new RxSubscriber<Result<List<String>>>() {
            @Override
            public void onSuccess(Result<List<String>> data) {
                callback.onStages(data);
            }
        });
    }

    /**
     * Called from the stage click handler with the chosen stage; the result arrives through
     * onSubjects.
     */
    public void loadSubjects(String xd) {
        //xuke,学科
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getInstance().getSubjects(xd).compose(RxTransformers.applySchedulers(((BaseUI) context), true)).doOnNext(new Consumer<Result<List<String>>>() {
            @Override
            public void accept(Result<List<String>> listResult) throws Exception {
                listResult.getData().add(0, "全部学科");
            }
        }).subscribe(new RxSubscriber<Result<List<String>>>() {
            @Override
            public void onSuccess(Result<List<String>> data) {
                callback.onSubjects(data);
            }
        });
    }

    /**
     * xd is read from params by the caller, so a stage must already be set.
     */
    public void loadTextbooks(String xd, String xk) {
        //jiaocai,教材
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getInstance().getTextbooks(xd, xk).compose(RxTransformers.applySchedulers(((BaseUI) context), true)).doOnNext(new Consumer<Result<List<String>>>() {
            @Override
            public void accept(Result<List<String>> listResult) throws Exception {
                listResult.getData().add(0, "全部教材");
            }
        }).subscribe(new RxSubscriber<Result<List<String>>>() {
            @Override
            public void onSuccess(Result<List<String>> data) {
                callback.onTextbooks(data);
            }
        });
    }

    /**
     * Last fetch in the chain; its result goes to onCourseBooks.
     */
    public void loadCourseBooks(String xd,String xk,String jc) {
        //keben,课本
        RetrofitUrlManager.getInstance().putDomain("apinew", "https://api.example/");
        ApiClient.getInstance().getCourseBooks(xd, xk,jc).compose(RxTransformers.applySchedulers(((BaseUI) context), true)).doOnNext(new Consumer<Result<List<String>>>() {
            @Override
            public void accept(Result<List<String>> listResult) throws Exception {
                listResult.getData().add(0, "全部课本");
            }
        }).subscribe(new RxSubscriber<Result<List<String>>>() {
            @Override
            public void onSuccess(Result<List<String>> data) {
                callback.onCourseBooks(data);
            }
        });
    }


    /**
     * The first call builds the adapter, sets a horizontal LinearLayoutManager and binds rvStage;
     * later calls only replace the data. The click listener is set again on every call, so it
     * captures the current stageNames, params, listener and popup.
     */
    public void setupStageList(RecyclerView rvStage, final List<String> stageNames, final CourseSearchParams params, final CourseFilterAdapter.FilterChangeListener listener, final CustomPopup popup) {
        if (stageAdapter == null) {
            stageAdapter = new CourseClassifyAdapter(R.layout.item_course_sort, new ArrayList<String>());
            stageAdapter.replaceData(stageNames);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvStage.setLayoutManager(layoutManager);
            rvStage.setAdapter(stageAdapter);
        } else {
            stageAdapter.replaceData(stageNames);
        }

        stageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a stage makes the deeper levels stale, so the textbook and grade lists
                // are emptied. The subject list is not cleared here.
                stageAdapter.setSelectedPosition(position);
                if (textbookAdapter != null) {
                    textbookAdapter.replaceData(new ArrayList<String>());
                }
                if (gradeAdapter != null) {
                    gradeAdapter.replaceData(new ArrayList<String>());
                }
                // Position 0 is the added label. All four fields are cleared, the filter is
                // applied, and the popup closes without loading subjects.
                if (position == 0) {
                    params.setXd("");
                    params.setXk("");
                    params.setJc("");
                    params.setNj("");
                    listener.onFilterChanged();
                    popup.dismiss();
                } else {
                    // Example: with [label,"A","B"], position 2 stores "B" as xd and requests
                    // subjects for "B"; the popup stays open.
                    selectedStage = stageNames.get(position);
                    params.setXd(selectedStage);
                    loadSubjects(selectedStage);
                }
            }
        });
    }


    /**
     * Follows the same build-once, set-listener-every-call pattern as setupStageList.
     */
    public void setupSubjectList(RecyclerView rvSubject, final List<String> subjectNames, final CourseSearchParams params, final CourseFilterAdapter.FilterChangeListener listener, final CustomPopup popup) {
        if (subjectAdapter == null) {
            subjectAdapter = new CourseClassifyAdapter(R.layout.item_course_sort, new ArrayList<String>());
            subjectAdapter.replaceData(subjectNames);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSubject.setLayoutManager(layoutManager);
            rvSubject.setAdapter(subjectAdapter);
        } else {
            subjectAdapter.replaceData(subjectNames);
        }

        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                subjectAdapter.setSelectedPosition(position);
                // Only the grade list is emptied; the textbook list keeps its old data until new
                // data is supplied.
                if (gradeAdapter != null) {
                    gradeAdapter.replaceData(new ArrayList<String>());
                }
                // Clears xk, jc and nj but keeps xd, so the filter still narrows by stage.
                if (position == 0) {
                    params.setXk("");
                    params.setJc("");
                    params.setNj("");
                    listener.onFilterChanged();
                    popup.dismiss();
                } else {
                    selectedSubject = subjectNames.get(position);
                    params.setXk(selectedSubject);
                    // The stage is read from params, so an xd set before this presenter was used
                    // still applies.
                    loadTextbooks(params.getXd(), selectedSubject);
                }
            }
        });
    }


    public void setupTextbookList(RecyclerView rvTextbook, final List<String> textbookNames, final CourseSearchParams params, final CourseFilterAdapter.FilterChangeListener listener, final CustomPopup popup) {
        if (textbookAdapter == null) {
            textbookAdapter = new CourseClassifyAdapter(R.layout.item_course_sort, new ArrayList<String>());
            textbookAdapter.replaceData(textbookNames);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTextbook.setLayoutManager(layoutManager);
            rvTextbook.setAdapter(textbookAdapter);
        } else {
            textbookAdapter.replaceData(textbookNames);
        }

        textbookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                textbookAdapter.setSelectedPosition(position);
                // Clears only jc; nj keeps any earlier value.
                if (position == 0) {
                    params.setJc("");
                    listener.onFilterChanged();
                    popup.dismiss();
                } else {
                    selectedTextbook = textbookNames.get(position);
                    params.setJc(selectedTextbook);
                    // Both xd and xk are read from params, so stage and subject must be chosen or
                    // preset first.
                    loadCourseBooks(params.getXd(), params.getXk(),selectedTextbook);
                }
            }
        });
    }

    /**
     * Last level, so every click ends the flow: position 0 clears nj, any other position stores
     * that name as nj, and then the listener fires and the popup closes.
     */
    public void setupGradeList(RecyclerView rvGrade, final List<String> gradeNames, final CourseSearchParams params, final CourseFilterAdapter.FilterChangeListener listener, final CustomPopup popup) {
        if (gradeAdapter == null) {
            gradeAdapter = new CourseClassifyAdapter(R.layout.item_course_sort, new ArrayList<String>());
            gradeAdapter.replaceData(gradeNames);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvGrade.setLayoutManager(layoutManager);
            rvGrade.setAdapter(gradeAdapter);
        } else {
            gradeAdapter.replaceData(gradeNames);
        }

        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gradeAdapter.setSelectedPosition(position);
                if (position == 0) {
                    params.setNj("");
                } else {
                    String selectedGrade = gradeNames.get(position);
                    params.setNj(selectedGrade);
                }
                listener.onFilterChanged();
                popup.dismiss();
            }
        });
    }

    /**
     * Each method receives the full Result, whose list already starts with the label added in the
     * load method.
     */
    public interface FilterCallback {

        void onStages(Result<List<String>> data);

        void onSubjects(Result<List<String>> data);

        void onTextbooks(Result<List<String>> data);

        void onCourseBooks(Result<List<String>> data);
    }
}
