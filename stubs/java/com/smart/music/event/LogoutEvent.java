/*
 * Stand-in for com.smart.music.event.LogoutEvent of the app maker's own music module, which no repository serves.
 * Posted on EventBus when the user logs out.
 */
package com.smart.music.event;

public class LogoutEvent {
}
