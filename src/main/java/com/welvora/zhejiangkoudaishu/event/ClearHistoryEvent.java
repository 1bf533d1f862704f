/*
 * Event with no data; the fact that it was posted is the whole signal.
 */
package com.welvora.zhejiangkoudaishu.event;

public class ClearHistoryEvent {

    public ClearHistoryEvent() {
    }
}
