// Velocity stand-in.
package com.velocitypowered.api.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Scheduler {
    private final List<TaskBuilder> tasks = new ArrayList<>();
    private long now;

    public TaskBuilder buildTask(Object plugin, Runnable task) { return new TaskBuilder(task); }

    public void runFor(long time, TimeUnit unit) {
        now += unit.toMillis(time);
        List<TaskBuilder> due = tasks.stream().filter(t -> t.due <= now).toList();
        tasks.removeAll(due);
        due.forEach(t -> t.task.run());
    }

    public class TaskBuilder {
        private final Runnable task;
        private long due;

        TaskBuilder(Runnable task) { this.task = task; }

        /**
         * Time moves only through runFor; a task built without delay waits for it, where Velocity
         * runs it at once.
         */
        public TaskBuilder delay(long time, TimeUnit unit) {
            due = now + unit.toMillis(time);
            return this;
        }

        public void schedule() { tasks.add(this); }
    }
}
