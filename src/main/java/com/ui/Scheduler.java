/*
 * Runs per-frame tasks grouped under arbitrary keys, plus runnables posted from any thread. update
 * first drains postedRunnables, then calls act on each task of each key, flagging inactive tasks
 * and those whose act returns true with finished set for removal. Keys whose task lists empty are
 * handed to tasksByKey.b after the walk. cancelTask and cancelAll only mark tasks inactive, so
 * their effect lands on the next update.
 */
package com.ui;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;

public class Scheduler {
   aq/*<Object, a_2<Task>>*/ tasksByKey;
   a_2/*<Object>*/ pendingTasks;
   a_2/*<Runnable>*/ postedRunnables;

   public Scheduler() {
		this.tasksByKey = new aq();
		this.pendingTasks = new a_2();
		this.postedRunnables = new a_2();
   }
   
   public void update(float dt) {
		int numPostedRunnables;
		synchronized (this.postedRunnables) {
			numPostedRunnables = this.postedRunnables.b;
		}
		// Each pass takes one runnable under the lock, runs it after releasing the lock and
		// re-reads the count, so runnables posted meanwhile also run in this update.
		while (numPostedRunnables > 0) {
			Runnable runnable = null;
			synchronized (this.postedRunnables) {
				if (this.postedRunnables.b > 0) {
					runnable = (Runnable) this.postedRunnables.c();
					this.postedRunnables.b(0);
					numPostedRunnables = this.postedRunnables.b;
				}
			}
			if (runnable != null) {
				runnable.run();
			}
		}
		ar/*<Object, a_2<Task>>*/ it = this.tasksByKey.b();
		while (it.b) {
			as/*<Object, a_2<Task>>*/ e = it.a();
			a_2/*<Task>*/ arrTasks = (a_2/*<Task>*/) e.b;
			if (arrTasks != null) {
				for (int i = 0; i < arrTasks.b; ++i) {
					Task task = (Task) arrTasks.a(i);
					boolean removeTask = false;
					// Inactive tasks are not acted on; paused ones still have act called, which
					// CallbackTask answers with false.
					if (!task.active) {
						removeTask = true;
					} else if (task.act(dt) && task.finished) {
						removeTask = true;
					}
					if (removeTask) {
						arrTasks.b(i);
						// Steps back so index i is checked again after arrTasks.b(i).
						--i;
					}
				}
				// Empty keys are collected and passed to tasksByKey.b only after the iteration
				// ends.
				if (arrTasks.b == 0)
					this.pendingTasks.a(e.a);
			}
		}
		if (this.pendingTasks.b > 0) {
			for (int i = 0; i < this.pendingTasks.b; ++i) {
				this.tasksByKey.b(this.pendingTasks.a(i));
			}
			this.pendingTasks.d();
			this.pendingTasks.e();
		}
	}
   
	public void pause(Object key) {
		if (this.tasksByKey.d(key)) {
			a_2 taskByKey = (a_2/*<Task>*/) this.tasksByKey.a(key);
			for (int i = 0; i < taskByKey.b; ++i) {
				Task task = (Task) taskByKey.a(i);
				// Pause and resume set paused on every task under the key; an unknown key is
				// ignored.
				task.paused = true;
			}
			return;
		}
		return;
	}
   
	public void schedule(Object key, TaskCallback callback, String taskName) {
		// Deactivates an active task of the same name first, keeping each name to one active task
		// per key among tasks added here.
		cancelTask(key, taskName);
		if (!this.tasksByKey.d(key)) {
			this.tasksByKey.a(key, new a_2/*<Task>*/());
		}
		a_2/*<Task>*/ tasks = (a_2/*<Task>*/) this.tasksByKey.a(key);
		CallbackTask tsk = new CallbackTask(callback);
		tsk.taskName = new String(taskName);
		tasks.a(tsk);
	}
   
	public void cancelTask(Object key, String name) {
		if (this.tasksByKey.d(key)) {
			a_2/*<Task>*/ taskByKey = (a_2/*<Task>*/) this.tasksByKey.a(key);
			for (int i = 0; i < taskByKey.b; ++i) {
				Task task = (Task) taskByKey.a(i);
				// Only the first active task with a matching name is deactivated; unknown keys and
				// names do nothing.
				if (!task.active || !task.taskName.equals(name)) {
					continue;
				} else {
					task.active = false;
					break;
				}
			}
			return;
		}
		return;
	}
   
	public void post(Runnable runnable) {
		// Locks postedRunnables so other threads can post while update drains it.
		synchronized (this.postedRunnables) {
			this.postedRunnables.a(runnable);
		}
	}
   
	public void resume(Object location) {
		if (this.tasksByKey.d(location)) {
			a_2/*<Task>*/ locationTasks = (a_2/*<Task>*/) this.tasksByKey.a(location);
			for (int i = 0; i < locationTasks.b; ++i) {
				Task locationTask = (Task) locationTasks.a(i);
				locationTask.paused = false;
			}
			return;
		}
		return;
	}
   
	public void cancelAll(Object obj) {
		if (this.tasksByKey.d(obj)) {
			a_2/*<Task>*/ tasks = (a_2/*<Task>*/) this.tasksByKey.a(obj);
			for (int i = 0; i < tasks.b; ++i) {
				Task task = (Task) tasks.a(i);
				// Every task under the key is flagged, and update skips and drops them next time.
				task.active = false;
			}
			return;
		}
		return;
	}
}
