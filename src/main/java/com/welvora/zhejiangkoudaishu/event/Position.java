/*
 * Carries one int index in a public field that anyone can reassign.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Position {
    public int index;

    public Position(int index) {
        this.index = index;
    }
}
