/*
 * Runs each submitted task on its own newly started thread, without pooling or queueing.
 */
package nl.valvira.mupdf;

import java.util.concurrent.Executor;

class ThreadPerTaskExecutor implements Executor {
    @Override
    public void execute(Runnable r) {
        // Returns immediately, while the task runs on the new thread.
        new Thread(r).start();
    }
}
