package com.welvora.zhejiangkoudaishu.event;

public class Named {
    private String value;

    public String getValue() {
        return value;
    }

    public Named(String value) {
        this.value = value;
    }
}
