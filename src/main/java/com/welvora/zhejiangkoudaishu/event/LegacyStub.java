/*
 * Marked deprecated and holds no fields; it carries nothing beyond its type.
 */
package com.welvora.zhejiangkoudaishu.event;

@Deprecated
public class LegacyStub {
    public LegacyStub() {
    }
}
