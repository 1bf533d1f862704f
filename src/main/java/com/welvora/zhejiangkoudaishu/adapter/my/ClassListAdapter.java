/*
 * Binds each ClassBean into an item_class row for a MultiType list. onCreateViewHolder goes
 * through inflateHolder, which inflates the row and caches its five text views in ClassListHolder.
 * onBindViewHolder hands each bean to bindItem, which fills those views. The owner label is chosen
 * at bind time by comparing the bean's user id with the "userId" string stored in PrefsUtils, so
 * the same data can show differently for different signed-in users.
 */
package com.welvora.zhejiangkoudaishu.adapter.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.my.ClassBean;

import me.drakeet.multitype.ItemViewBinder;

public class ClassListAdapter extends ItemViewBinder<ClassBean, ClassListAdapter.ClassListHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ClassListHolder holder, @NonNull ClassBean classBean) {
        bindItem(holder, classBean);
    }

    @Override
    @NonNull
    protected ClassListHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected ClassListHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_class, parent, false);
        ClassListHolder holder = new ClassListHolder(root);
        return holder;
    }

    protected void bindItem(@NonNull ClassListHolder holder, @NonNull ClassBean classBean) {
        // the current user's own class shows "我" instead of the nickname
        if(PrefsUtils.getString("userId").equals(classBean.getUser_id()))
            holder.usernameText.setText("我");
        else
            holder.usernameText.setText(classBean.getNickname());
        // A null or empty tag name sets the tag to GONE, so it takes no space; any other value
        // sets it back to VISIBLE. Both branches are needed because a recycled holder keeps the
        // visibility from its previous row.
        if(TextUtils.isEmpty(classBean.getTagName()))
            holder.tagText.setVisibility(View.GONE);
        else
            holder.tagText.setVisibility(View.VISIBLE);
        // The text is written even when the view is hidden, so a reused row never keeps an old
        // tag.
        holder.tagText.setText(classBean.getTagName());
        holder.nameText.setText(classBean.getName());
        // The class code gets a fixed label prefix; for example, a code of 123 shows as "班级号：123".
        holder.numText.setText("班级号："+classBean.getCode());
        holder.schoolText.setText(classBean.getSchool_name());
    }

    /**
     * Looks up the row's views once, when the holder is created, so later binds only set text.
     */
    static class ClassListHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        TextView usernameText;
        TextView nameText;
        TextView numText;
        TextView schoolText;
        public ClassListHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            tagText = itemView.findViewById(R.id.tvSign);
            usernameText = itemView.findViewById(R.id.tv_username);
            numText = itemView.findViewById(R.id.tv_num);
            schoolText = itemView.findViewById(R.id.tv_school);
        }
    }
}
