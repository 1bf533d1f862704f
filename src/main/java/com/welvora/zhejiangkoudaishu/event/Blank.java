/*
 * Fieldless class with a public no-argument constructor and nothing else.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Blank {
    public Blank() {
    }
}
