/*
 * Carries no data; code can only tell it apart by type.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Empty {
    public Empty() {
    }
}
