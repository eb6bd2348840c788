/*
 * WorkManager job that syncs stored user data and then purchase data in the background, logging
 * each stage through DebugLogger. It lazily creates the shared static GarteBexSync instance,
 * enables it and initializes it with the application context before either sync runs. Any
 * Exception from setup or either sync ends the run as failure; other Throwables are rethrown.
 */
package pro.gartebex.api;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import gartebex.request.GarteBexSync;
import gartebex.request.DebugLogger;

public final class WorkerHelper extends Worker {

    public WorkerHelper(
            Context appContext,
            WorkerParameters workerParams
    ) {
        super(appContext, workerParams);
    }

    /**
     * Background sync of the stored <i>user</i> and <i>purchase</i> data.
     * @return success, or failure if an {@code Exception} was thrown during the sync
     */
    @SuppressLint(value = { "WrongThread" })
    @Override
    public Result doWork() {
        String message = "WorkerHelper: start";
        new DebugLogger(message);
        // The static instance is created on demand so the enable and init steps below have an
        // object to act on.
        if (GarteBexSync.instance == null) {
            GarteBexSync.instance = new GarteBexSync();
        }
        GarteBexSync garteBexSync = GarteBexSync.instance;
        garteBexSync.enabled = true;
        garteBexSync.init(getApplicationContext());

        Result result;
        try {

            // sync `user`
            message = "WorkerHelper: sync user";
            new DebugLogger(message);
            // The null check is repeated before each sync because the public static field could be
            // replaced or cleared between calls.
            if (GarteBexSync.instance == null) {
                GarteBexSync.instance = new GarteBexSync();
            }
            GarteBexSync.instance.syncUser();

            // sync `purchase`
            message = "WorkerHelper: sync purchase";
            new DebugLogger(message);
            if (GarteBexSync.instance == null) {
                GarteBexSync.instance = new GarteBexSync();
            }
            // Purchases are synced only after the user sync returns without throwing.
            GarteBexSync.instance.syncPurchases();

            message = "WorkerHelper: end - success";
            new DebugLogger(message);
            result = Result.success();
        } catch (Exception e) {
            message = "WorkerHelper: Exception: " + e.getMessage();
            new DebugLogger(message);
            message = "WorkerHelper: end - failure";
            new DebugLogger(message);
            // Returning failure rather than retry leaves WorkManager to mark this work as failed.
            result = Result.failure();
        } catch (Throwable e) {
            // Errors and other non-Exception throwables propagate to WorkManager unchanged.
            throw e;
        }

        return result;
    }
}
