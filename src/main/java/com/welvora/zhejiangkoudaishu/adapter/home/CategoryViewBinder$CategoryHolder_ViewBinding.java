/*
 * Connects a CategoryHolder's image and text fields to the views with ids cate_iv and cate_tv
 * inside the item view, and clears both fields again on unbind.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class CategoryViewBinder$CategoryHolder_ViewBinding implements Unbinder {
  private CategoryViewBinder.CategoryHolder target;

  @UiThread
  public CategoryViewBinder$CategoryHolder_ViewBinding(CategoryViewBinder.CategoryHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the message.
    target.cateIv = Utils.findRequiredViewAsType(source, R.id.cate_iv, "field 'cateIv'", ImageView.class);
    target.cateTv = Utils.findRequiredViewAsType(source, R.id.cate_tv, "field 'cateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryViewBinder.CategoryHolder target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateIv = null;
    target.cateTv = null;
  }
}
