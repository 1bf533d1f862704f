/*
 * Holds no fields or state; only its class identifies an instance.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Base {
    public Base() {
    }
}
