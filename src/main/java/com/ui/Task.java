/*
 * Base scheduled task: act advances it, and active false flags it for removal at the next
 * Scheduler update.
 */
package com.ui;

public abstract class Task {
    boolean finished = false;
    boolean active = true;
    boolean paused = false;
    TaskCallback callback;
    String taskName;
    
    public Task(TaskCallback callback) {
        this.callback = callback;
        this.taskName = new String("");
    }
    
    public abstract boolean act(float dt);
}
