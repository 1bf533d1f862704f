/*
 * Stores nothing and offers only a public no-argument constructor.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Stub {
    public Stub() {
    }
}
