/*
 * Event with a start time, an end time and a mode, stored in public mutable fields.
 */
package com.welvora.zhejiangkoudaishu.event;

public class PracticeTimeEvent {
    public String startTime;
    public String endTime;
    /**
     * Integer mode code; this class defines no named values for it.
     */
    public int model;

    public PracticeTimeEvent(String startTime, String endTime, int model) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.model = model;
    }
}
