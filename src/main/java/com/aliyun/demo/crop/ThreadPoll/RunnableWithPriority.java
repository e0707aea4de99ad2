/*
 * Abstract Runnable that carries a Priority level, set by its constructor and read back through
 * getPriority(); subclasses supply run().
 */
package com.aliyun.demo.crop.ThreadPoll;

public abstract class RunnableWithPriority implements Runnable {

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE,
    }
    public Priority priority;

    public Priority getPriority() {
        return priority;
    }
    public RunnableWithPriority(Priority priority) {
        this.priority  = priority;
    }
}
