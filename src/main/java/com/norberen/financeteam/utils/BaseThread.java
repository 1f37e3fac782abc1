package com.norberen.financeteam.utils;

/**
 * A worker thread that calls process() in a loop while it is not suspended.
 * suspend() pauses it after the current round, resume() lets it run again, stop() ends it.
 */
public abstract class BaseThread {
    private final Object lock = new Object();
    private boolean suspended;
    private boolean stopped;

    /**
     * Starts the worker at once; with suspended true it waits for resume() first.
     */
    public BaseThread(String name, boolean suspended) {
        this.suspended = suspended;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    public abstract void process();

    private void loop() {
        while (true) {
            synchronized (lock) {
                while (suspended && !stopped) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) {
                    return;
                }
            }
            process();
        }
    }

    public void suspend() {
        synchronized (lock) {
            suspended = true;
        }
    }

    public void resume() {
        synchronized (lock) {
            suspended = false;
            lock.notifyAll();
        }
    }

    public void stop() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }
}
