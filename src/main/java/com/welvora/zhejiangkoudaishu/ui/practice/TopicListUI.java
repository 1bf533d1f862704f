/*
 * Shows a five-column grid of questions parsed from JSON passed by the caller and returns the
 * user's choice as an activity result. initViews parses h5_data with Gson into TopicParams, then
 * wires three exits: a cell tap sets RESULT_ITEM_SELECTED with a 1-based INDEX, a tap on the
 * submit label sets RESULT_SUBMIT, and a tap on the root sets no result. Each exit closes through
 * onBackClicked with a fade transition. A one-shot layout listener caps the grid's height at
 * 279dp.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.TopicListAdapter;
import com.welvora.zhejiangkoudaishu.beans.practice.TopicParams;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

import java.util.List;

@Deprecated
public class TopicListUI extends BaseUI {
    private String h5Data;
    private TopicListAdapter adapter;
    private List<TopicParams> topics;
    /**
     * Defaults to 0 when the extra is absent; any other value hides the submit label.
     */
    private int submitStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.fl_root)
    FrameLayout root;
    private String userId;

    /**
     * Read from the "isParent" preference; only the value 1 changes the submit label.
     */
    private int parentMode;
    public static final String H5_DATA = "h5_data";
    public static final String USER_ID = "user_id";
    public static final String SUBMIT_STATUS = "submit_status";

    /**
     * Both result codes are read by TopicAnalyzeUI's onActivityResult.
     */
    public static final int RESULT_ITEM_SELECTED = 98;
    public static final int RESULT_SUBMIT = 99;
    public static final String INDEX = "index";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topiclist;
    }

    @Override
    protected void onBackClicked() {
        finish();
        // Called after finish so the fade animations replace the default closing transition.
        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            h5Data = intent.getStringExtra(H5_DATA);
            submitStatus = intent.getIntExtra(SUBMIT_STATUS, 0);
            userId = intent.getStringExtra(USER_ID);

            // The anonymous TypeToken subclass keeps the List<TopicParams> element type for Gson;
            // with no Intent, topics stays null.
            topics = (new Gson()).fromJson(h5Data, new TypeToken<List<TopicParams>>() {
            }.getType());
        }

        parentMode = PrefsUtils.getInt("isParent", 0);
        // The label text changes only when parent mode is on and the passed user id differs from
        // the saved user's id.
        if (parentMode == 1 && !userId.equals(String.valueOf(UserUtils.getSavedUser().getId()))) {     //家长模式
            tvSubmit.setText("提醒学生");
        }

        if (submitStatus != 0) {
            tvSubmit.setVisibility(View.GONE);
        }

        adapter = new TopicListAdapter(R.layout.item_topiclist, topics);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent result = new Intent();
                // Adapter positions start at 0, so the fourth cell sends INDEX 4.
                result.putExtra(INDEX, position + 1);
                setResult(RESULT_ITEM_SELECTED, result);

                onBackClicked();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // The empty Intent carries no extras; only the result code matters to the caller.
                setResult(RESULT_SUBMIT, result);

                onBackClicked();
            }
        });

        // No setResult here, so the caller receives the default canceled result and does nothing.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing the listener first makes the height fix run once;
                    // removeGlobalOnLayoutListener is the name for it before Jelly Bean.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }


                // If the grid measures 1000 px and the converted limit is 837 px, its height
                // becomes 837 px.
                int max = DensityUtils.dp2px(TopicListUI.this, 279f);
                if (recyclerView.getHeight() > max) {
                    params.height = max;
                } else {
                    // A shorter grid keeps its measured height, now fixed as an explicit value.
                    params.height = recyclerView.getHeight();
                }

                recyclerView.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
