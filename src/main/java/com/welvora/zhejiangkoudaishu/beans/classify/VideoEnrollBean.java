/*
 * A Result with an untyped Object payload, plus a position int that callers set and read; position
 * is 0 unless it is set or present in the response.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

public class VideoEnrollBean extends Result<Object> {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
