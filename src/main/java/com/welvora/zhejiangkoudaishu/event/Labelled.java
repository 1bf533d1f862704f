/*
 * Holds one label string set at construction; no setter can change it.
 */
package com.welvora.zhejiangkoudaishu.event;

public class Labelled {
    private String label;

    public String getLabel() {
        return label;
    }

    public Labelled(String label) {
        this.label = label;
    }
}
