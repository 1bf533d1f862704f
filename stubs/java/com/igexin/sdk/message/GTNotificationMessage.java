/*
 * Stand-in for com.igexin.sdk.message.GTNotificationMessage of the Getui push SDK, which only Getui's own
 * repository serves. A notification that Getui shows itself; the app takes it as a callback parameter only.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
