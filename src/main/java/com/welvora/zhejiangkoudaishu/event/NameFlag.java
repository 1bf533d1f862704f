/*
 * Bundles a name with an enabled boolean; both are fixed in the constructor and only read
 * afterwards.
 */
package com.welvora.zhejiangkoudaishu.event;

public class NameFlag {
    private String name;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public NameFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
