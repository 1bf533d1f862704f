/*
 * Binds PersonalUI's views by ID from a source view, stores them in the activity's fields, and
 * sends clicks on six of them to the activity's single onViewClicked handler. Each click target is
 * also kept in a field of this class so that unbind can detach its listener. The binding must be
 * created after the activity's layout is in place, and unbind may run only once, after which every
 * bound field of the activity is null.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class PersonalUI_ViewBinding implements Unbinder {
  private PersonalUI target;

  /**
   * The six View fields each hold one click target for the whole life of the binding, so unbind
   * can clear its listener, and are set to null once unbinding is done.
   */
  private View openView;

  private View sexView;

  private View birthView;

  private View classView;

  private View areaView;

  private View saveView;

  @UiThread
  public PersonalUI_ViewBinding(PersonalUI target) {
    // This constructor searches the activity's whole window decor view, so it works only after the
    // content view has been set; otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalUI_ViewBinding(final PersonalUI target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is absent or the view is of the wrong class, and the
    // quoted description names the field in that error.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", RelativeLayout.class);
    openView = view;
    // Taps go through a debouncing listener, so a rapid second tap is dropped instead of calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex_rl, "field 'sex'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birth_rl, "field 'birth' and method 'onViewClicked'");
    target.birth = Utils.castView(view, R.id.birth_rl, "field 'birth'", RelativeLayout.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_rl, "field 'classRl' and method 'onViewClicked'");
    target.classRl = Utils.castView(view, R.id.class_rl, "field 'classRl'", RelativeLayout.class);
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    // Unlike the other click targets, area_tv is itself a TextView and acts as both the displayed
    // value and the tap target.
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onViewClicked'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right is found anywhere in the decor view, not only in the form, and is the save action
    // handled by the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.tv_right, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalUI target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind is detected here
    // and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.open = null;
    target.nickName = null;
    target.sex = null;
    target.sexTv = null;
    target.birth = null;
    target.birthTv = null;
    target.classRl = null;
    target.classTv = null;
    target.areaTv = null;
    target.saveTv = null;

    // Removing the listeners drops the anonymous callbacks that keep a reference to the activity.
    openView.setOnClickListener(null);
    openView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    classView.setOnClickListener(null);
    classView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
