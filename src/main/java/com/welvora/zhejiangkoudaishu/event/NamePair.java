/*
 * Holds a primary and a secondary name, and setters can change either one. The constructor takes
 * primary first even though the fields are declared and assigned the other way round.
 */
package com.welvora.zhejiangkoudaishu.event;

public class NamePair {
    private String secondary;
    private String primary;

    public NamePair(String primary, String secondary) {
        this.secondary = secondary;
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }
}
