/*
 * Renders a two-tab strip inside a list cell and forwards tab selections to a listener set on the
 * binder. Each bind rebuilds the tab entries and installs a new OnTabSelectListener on the
 * holder's CommonTabLayout, and that listener calls the binder's tabSelectListener.
 * setOnTabSelectListener must be called before a user can select a tab, because onTabSelect calls
 * the listener without a null check.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvora.zhejiangkoudaishu.R;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class TeachIndexTabBinder extends ItemViewBinder {

    /**
     * One listener is shared by every holder this binder binds. Replacing it also affects tabs
     * already on screen, because the installed callback reads this field at selection time.
     */
    private TabSelectListener tabSelectListener;


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        TabHolder tabHolder = (TabHolder) holder;
        String title = (String) item;
        bindTabs(tabHolder, title);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected TabHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_teach_index_tab, parent, false);
        TabHolder tabHolder =new TabHolder(view);
        return tabHolder;
    }


    protected void bindTabs(@NonNull TabHolder tabHolder, @NonNull String title) {
        // The tabs are fixed: position 0 is the teaching-video tab and position 1 is the course
        // tab, in the order they are added. Both entries return 0 from their icon getters.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();


        tabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "教学视频";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "课程";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        // setTabData replaces the strip's tabs on every bind, so a recycled holder shows the same
        // two tabs again.
        tabHolder.tabLayout.setTabData(tabEntities);
        tabHolder.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabSelectListener.onTabSelect(position);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Receives the selected position, 0 or 1, following the order of tabEntities.
     */
    public interface TabSelectListener {
        public void onTabSelect(int position);
    }


    static class TabHolder extends RecyclerView.ViewHolder {
        CommonTabLayout tabLayout;

        TabHolder(View view) {
            super(view);
            tabLayout = view.findViewById(R.id.tabLayout);
        }
    }
}
