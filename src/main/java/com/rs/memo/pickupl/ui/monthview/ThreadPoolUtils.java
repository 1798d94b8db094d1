/*
 * Provides a shared thread pool fed by an unbounded deque of futures. Class initialisation builds
 * a ThreadPoolExecutor with 4 core threads, at most 10 threads, a 10-second keep-alive and a
 * 4-slot queue, then starts QueueWorker on it. The worker takes futures from taskQueue and
 * executes them, so it permanently holds one pool thread. A task the pool rejects is wrapped again
 * and put back at the tail of taskQueue, so it is retried later instead of being dropped.
 * Producers such as the presenter's submitTask only put work on taskQueue.
 */
package com.rs.memo.pickupl.ui.monthview;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
    public static ThreadPoolExecutor executor ;
    public static LinkedBlockingDeque<Future<?>> taskQueue = new LinkedBlockingDeque<>();
    public static Runnable workerTask = QueueWorker.instance;
    public static final RejectedExecutionHandler rejectHandler = BlockingRejectHandler.instance;
    public static ThreadPoolUtils instance = new ThreadPoolUtils();


    static{
        executor = new ThreadPoolExecutor(4, 10, 10,
                TimeUnit.SECONDS, new ArrayBlockingQueue<>(4), rejectHandler);
        // The worker uses instance, taskQueue and executor, which are all assigned above it
        // because static fields initialise in textual order before this block runs.
        executor.execute(workerTask);
    }

    public ThreadPoolExecutor getExecutor(){
        return executor;
    }
    public LinkedBlockingDeque<Future<?>> getTaskQueue(){
        return taskQueue;
    }

    /**
     * Feeds queued tasks into the pool; tasks the pool rejects go back to the queue.
     */
    public static class QueueWorker implements Runnable{
        public static QueueWorker instance = new QueueWorker();
        @Override
        public void run() {
            while (true){
                FutureTask<?> futureTask = null;
                try {
                    // take blocks until a task is available. If it is interrupted, futureTask
                    // stays null and the loop continues. Every queued element must be a
                    // FutureTask, or this cast throws.
                    futureTask = (FutureTask<?>) ThreadPoolUtils.instance.getTaskQueue().take();
                } catch (InterruptedException e) {
                    e.fillInStackTrace();
                }
                if(futureTask!= null){
                    ThreadPoolUtils.instance.getExecutor().execute(futureTask);
                }
            }
        }
    }

    public static class BlockingRejectHandler implements RejectedExecutionHandler{
        public static final BlockingRejectHandler instance = new BlockingRejectHandler();

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                // Runs when all 10 threads are busy and the 4 queue slots are full. The rejected
                // task re-enters at the tail behind other waiting work, and the caller's original
                // future still completes when the wrapped task finally runs.
                ThreadPoolUtils.instance.getTaskQueue().put(new FutureTask<>(r, null));
            } catch (InterruptedException e) {
                e.fillInStackTrace();
            }
        }
    }
}
