/*
 * Runs an AsyncTask on AsyncTask.THREAD_POOL_EXECUTOR so several tasks can run concurrently
 * instead of one after another, passing the call through New Relic's AsyncTaskInstrumentation so
 * the task is tracked.
 */
package com.mux.stats.sdk.muxstats.valsafen.compat;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Executor;

@Instrumented
public class AsyncTaskCompatHoneycomb {
    public static <Params, Progress, Result> void executeParallel(AsyncTask<Params, Progress, Result> task, Params... params) {
        // The shared thread pool is used rather than the serial default that plain execute()
        // applies.
        Executor exec = AsyncTask.THREAD_POOL_EXECUTOR;

        if(task instanceof AsyncTask) {
            AsyncTaskInstrumentation.executeOnExecutor(task, exec, params);
        } else {
            task.executeOnExecutor(exec, params);
        }
    }
}
