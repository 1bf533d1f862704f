/*
 * Contains no state; instances differ from each other only by identity.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Placeholder {
    public Placeholder() {
    }
}
