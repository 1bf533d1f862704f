/*
 * Wires the fragment's views with Butter Knife. The constructor looks up each required view in
 * source by id and assigns it to the matching package-visible field. For the four clickable views
 * it also installs a DebouncingOnClickListener that forwards to onViewClicked, which drops rapid
 * repeat clicks. unbind reverses all of this: it nulls the fields and detaches the listeners, and
 * a second call throws.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.welvora.zhejiangkoudaishu.R;
import com.scrollablelayout.ScrollableLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind, which uses null to mark the binding as already released.
	 */
	private CourseFragment target;
	
	/**
	 * The clickable views are kept here so unbind can still detach their listeners after the
	 * target's own fields are nulled.
	 */
	private View viewIvBack;
	private View viewIvRight;
	private View viewCancelRl;
	private View viewIvSpecial;
	
	@UiThread
	public CourseFragment_ViewBinding(final CourseFragment target, View source) {
		this.target = target;
		
		View view;
		// findRequiredView throws if the id is missing from source; the description string names
		// the field and method for that error message.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		// castView checks that the view really is an ImageView before assigning it.
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		viewIvBack = view;
		// The clicked view is passed on so onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
		target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
		viewIvRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views without a click handler use findRequiredViewAsType, which does the lookup and the
		// type check in one call.
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_special, "field 'ivSpecial' and method 'onViewClicked'");
		target.ivSpecial = Utils.castView(view, R.id.iv_special, "field 'ivSpecial'", ImageView.class);
		viewIvSpecial = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
		target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.cancel_rl, "field 'cancelContainer' and method 'onViewClicked'");
		target.cancelContainer = Utils.castView(view, R.id.cancel_rl, "field 'cancelContainer'", RelativeLayout.class);
		viewCancelRl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
		target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollableLayout.class);
		target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
		target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'rvTeacher'", RecyclerView.class);
		target.ctl_teachers = Utils.findRequiredViewAsType(source, R.id.ctl_teachers, "field 'ctl_teachers'", CommonTabLayout.class);
		target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
		target.rvCourse = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvCourse'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		CourseFragment target = this.target;
		// Calling unbind twice throws IllegalStateException instead of failing on the
		// already-nulled fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.ivBack = null;
		target.ivRight = null;
		target.title = null;
		target.ivSpecial = null;
		target.searchContainer = null;
		target.titleContainer = null;
		target.cancelContainer = null;
		target.searchEt = null;
		target.sl_root = null;
		target.llHead = null;
		target.rvTeacher = null;
		target.ctl_teachers = null;
		target.root = null;
		target.rvCourse = null;
		target.refreshLayout = null;
		
		// Removing the listeners drops the anonymous listeners' references to the fragment.
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		viewIvRight.setOnClickListener(null);
		viewIvRight = null;
		viewIvSpecial.setOnClickListener(null);
		viewIvSpecial = null;
		viewCancelRl.setOnClickListener(null);
		viewCancelRl = null;
	}
}
