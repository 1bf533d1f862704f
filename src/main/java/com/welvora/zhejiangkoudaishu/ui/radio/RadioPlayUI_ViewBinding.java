/*
 * Connects RadioPlayUI's annotated fields and click handler to its layout. The constructor finds
 * each view in the source view, by default the window's decor view, and assigns it to the target.
 * Clickable views get debouncing listeners that forward to target.onClick and are kept so unbind
 * can detach them. unbind nulls every field and listener, and a second call throws.
 */
package com.welvora.zhejiangkoudaishu.ui.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.smart.music.widget.RadioCoverView;

public class RadioPlayUI_ViewBinding implements Unbinder {
  private RadioPlayUI target;

  /**
   * Kept only so that unbind can clear the click listener set on each of these views.
   */
  private View rlBackClickView;

  private View ivPlayClickView;

  private View ivNextClickView;

  private View ivPrevClickView;

  private View rlLrcClickView;

  private View rlListClickView;

  /**
   * Uses the window's decor view as the root, so every id must exist in the screen's current
   * content.
   */
  @UiThread
  public RadioPlayUI_ViewBinding(RadioPlayUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioPlayUI_ViewBinding(final RadioPlayUI target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables on the next
    // frame, which guards against double taps. All six handlers call the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.ivLrc = Utils.findRequiredViewAsType(source, R.id.ivLrc, "field 'ivLrc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrev, "field 'ivPrev' and method 'onClick'");
    target.ivPrev = Utils.castView(view, R.id.ivPrev, "field 'ivPrev'", ImageView.class);
    ivPrevClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivList = Utils.findRequiredViewAsType(source, R.id.ivList, "field 'ivList'", ImageView.class);
    target.mAlbumCoverView = Utils.findRequiredViewAsType(source, R.id.album_cover_view, "field 'mAlbumCoverView'", RadioCoverView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    // Bound as a plain View because the popup only uses it as an anchor.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.rlLrc, "field 'rlLrc' and method 'onClick'");
    target.rlLrc = Utils.castView(view, R.id.rlLrc, "field 'rlLrc'", RelativeLayout.class);
    rlLrcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlList, "field 'rlList' and method 'onClick'");
    target.rlList = Utils.castView(view, R.id.rlList, "field 'rlList'", RelativeLayout.class);
    rlListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears target first so a second call hits the already-cleared check and throws instead of
   * running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadioPlayUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the screen's views be collected and makes any late use of them fail
    // visibly.
    target.llContent = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvArtist = null;
    target.sbProgress = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.ivLrc = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.ivPrev = null;
    target.ivList = null;
    target.mAlbumCoverView = null;
    target.flContainer = null;
    target.line = null;
    target.rlLrc = null;
    target.rlList = null;

    // Removing each listener breaks the link from the views back to the target held by the
    // anonymous listeners.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
    ivPrevClickView.setOnClickListener(null);
    ivPrevClickView = null;
    rlLrcClickView.setOnClickListener(null);
    rlLrcClickView = null;
    rlListClickView.setOnClickListener(null);
    rlListClickView = null;
  }
}
