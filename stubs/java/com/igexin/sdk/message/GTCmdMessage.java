/*
 * Stand-in for com.igexin.sdk.message.GTCmdMessage of the Getui push SDK, which only Getui's own repository
 * serves. The app takes it as a callback parameter only.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
