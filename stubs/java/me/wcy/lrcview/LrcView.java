// Stand-in for lrcview 2.0.x (me.wcy:lrcview, JitPack only): the app only implements its play-click callback
// interface and holds no LrcView, so the view itself is a plain View here.
package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LrcView extends View {
    public interface OnPlayClickListener {
        /** Called when the user taps play on a dragged-to line; true if playback moved to that time. */
        boolean onPlayClick(long time);
    }

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
