package com.app.common;

/** Something that lives while it runs: an actor on the stage. */
public interface Enableable {
    boolean isRunning();
}
