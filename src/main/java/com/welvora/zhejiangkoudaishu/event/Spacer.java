/*
 * Holds no data; only the type distinguishes it from other objects.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Spacer {
    public Spacer() {
    }
}
