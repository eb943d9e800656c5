/*
 * Hook called with the delta a Task receives from Scheduler.update.
 */
package com.ui;

public interface TaskCallback {
    void act(float delta);
}
