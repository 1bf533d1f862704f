/*
 * Stand-in for com.igexin.sdk.message.GTTransmitMessage of the Getui push SDK, which only Getui's own repository
 * serves. A pass-through message: its payload bytes.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
    private byte[] payload;

    public GTTransmitMessage() {
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
