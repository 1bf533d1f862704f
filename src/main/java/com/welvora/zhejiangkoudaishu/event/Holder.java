/*
 * Defines only a no-argument constructor and stores no values at all.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Holder {
    public Holder() {
    }
}
