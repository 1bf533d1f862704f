/*
 * Mutable holder for a string action type and two int values, c and sa, each exposed through a
 * plain getter and setter on top of the Entity base type.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Entity;

public class QrScanBean extends Entity {

    private String actionType;
    private int c;
    private int sa;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getSa() {
        return sa;
    }

    public void setSa(int sa) {
        this.sa = sa;
    }
}
