/*
 * Stand-in for com.igexin.sdk.message.GTTransmitMessage of the Getui push SDK, which only Getui's own repository
 * serves. A pass-through message: its payload bytes.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;

    public GTTransmitMessage() {
    }

    public byte[] getPayload() {
        return payload;
    }
}
