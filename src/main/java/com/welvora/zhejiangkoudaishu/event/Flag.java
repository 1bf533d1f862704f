/*
 * Has no fields, so every instance is interchangeable with any other.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Flag {
    public Flag() {
    }
}
