package com.engine.util;

/** The sender handed to MessageFilter.onMessage with each message (null when a caller delivers by hand). */
public interface ActionMessage {
}
