/*
 * Holds the shared database, a connectivity checker and the user hash and device id used to sync
 * method results with the server. init wires these up and must run first, because both sync entry
 * points dereference the checker and the database and throw NullPointerException when either is
 * unset. Each entry point checks connectivity on the calling thread. Only when connected does it
 * launch a coroutine on the IO dispatcher in a fresh scope with its own Job. The upload sends
 * every stored row in one request and deletes them on success, and the delete hands one row to
 * DeleteMethodResultAction.
 */
package app.sync;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.cache.save.MethodResultSave;
import app.methodresult.ApiService;
import app.methodresult.MethodResultDataUploadResponse;
import app.methodresult.MethodResultSaveDataUploadRequest;
import app.methodresult.MethodResultSaveObject;
import app.methodresult.MethodResultServiceFactory;
import app.net.NetManager;

import androidx.room.Room;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import plus.talnerio.components.db.room.AppDatabase;

public final class MethodResultSyncRepository {
    public NetManager connectivityChecker;
    public AppDatabase database;
    /**
     * Empty until init; the coroutines read this field when they run, not when they are launched.
     */
    public String userHash = "";
    public String deviceId = "";

    /**
     * Returns this so a caller can chain init straight into a sync call.
     */
    public final MethodResultSyncRepository init(Context ctx, String userHash, String deviceId) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(userHash, "userHash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // A new checker is created on every init; the context is only handed to its constructor
        // here.
        this.connectivityChecker = new NetManager(ctx);
        Intrinsics.checkNotNullParameter(ctx, "context");
        // The process-wide AppDatabase is built only when none exists yet, so later inits of this
        // or the other sync repository reuse the same instance.
        if (AppDatabase.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                RoomDatabase.Builder builder = Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                // Lets DAO calls also run on the main thread, not only on the IO workers used
                // below.
                builder.allowMainThreadQueries();
                // All six migrations are registered so Room can upgrade an existing on-disk
                // database through them.
                builder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION, AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.instance = (AppDatabase) builder.build();
            }
        }
        // Copies the shared instance into this repository; the coroutines read this field, not the
        // static one.
        this.database = AppDatabase.instance;
        this.userHash = userHash;
        this.deviceId = deviceId;
        return this;
    }

    public final void saveMethodResults() {
        NetManager netManager = this.connectivityChecker;
        Intrinsics.checkNotNull(netManager);
        // A null answer counts as disconnected: nothing is launched and nothing is queued for
        // later.
        Boolean isConnected = netManager.isConnected();
        if (isConnected != null && isConnected) {
            try {
                // Uploads all stored method results and removes them locally once the server confirms.
                @DebugMetadata(c = "plus.talnerio.components.worker.SyncMethodResultDataRepository$syncSaveMethodResult$1$1", f = "SyncMethodResultDataRepository.kt", l = {}, m = "invokeSuspend")
                final class SaveMethodResultAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                    @Override
                    public final Object invokeSuspend(Object result) {
                        ResultKt.throwOnFailure(result);
                        Intrinsics.checkNotNullParameter("SyncMethodResultDataRepository START syncSaveMethodResult", "msg");
                        // ids and saveObjects are filled in the same loop, so position i in each
                        // refers to the same row. Only these ids are deleted later, so rows
                        // inserted after getAll survive.
                        ArrayList<Long> ids = new ArrayList<>();
                        ArrayList<MethodResultSaveObject> saveObjects = new ArrayList<>();
                        AppDatabase value = MethodResultSyncRepository.this.database;
                        Intrinsics.checkNotNull(value);
                        ArrayList<MethodResultSave> saves = (ArrayList) value.lifeDao().getAll();
                        // An empty table sends no request at all.
                        if (!saves.isEmpty()) {
                            for (MethodResultSave save : saves) {
                                long id = save.id;
                                ids.add(new Long(id));
                                String category = save.name;
                                // Every text field must be non-null; a single null throws
                                // NullPointerException and aborts the whole batch before any
                                // request is sent.
                                Intrinsics.checkNotNull(category);
                                String title = save.date;
                                Intrinsics.checkNotNull(title);
                                long timestamp = save.dateAt;
                                String hash = save.hash;
                                Intrinsics.checkNotNull(hash);
                                String data = save.step1;
                                Intrinsics.checkNotNull(data);
                                String text = save.step2;
                                Intrinsics.checkNotNull(text);
                                String note = save.step3;
                                Intrinsics.checkNotNull(note);
                                String extra = save.step4;
                                Intrinsics.checkNotNull(extra);
                                String details = save.step5;
                                Intrinsics.checkNotNull(details);
                                String comment = save.step6;
                                Intrinsics.checkNotNull(comment);
                                String summary = save.step7;
                                Intrinsics.checkNotNull(summary);
                                // The argument order puts step1 before hash, then step2 to step7.
                                saveObjects.add(new MethodResultSaveObject(category, title, timestamp, data, hash, text, note, extra, details, comment, summary));
                            }
                            try {
                            ApiService instance = MethodResultServiceFactory.create().apiService;
                            MethodResultSyncRepository methodResultSyncRepository = MethodResultSyncRepository.this;
                            String userHash = methodResultSyncRepository.userHash;
                            String deviceId = methodResultSyncRepository.deviceId;
                            // All rows go in one request. For example, rows with ids 4, 7 and 9
                            // become three objects and, on success, one deleteByIds call with [4,
                            // 7, 9].
                            MethodResultDataUploadResponse body = instance.uploadMethodResult(new MethodResultSaveDataUploadRequest(userHash, deviceId, saveObjects)).execute().body();
                            // There is no per-row outcome: the batch is either deleted as a whole
                            // or kept as a whole for the next run.
                            if (body != null && Intrinsics.areEqual(body.result, "successful")) {
                                AppDatabase appDatabase = MethodResultSyncRepository.this.database;
                                Intrinsics.checkNotNull(appDatabase);
                                appDatabase.lifeDao().deleteByIds(ids);
                            }
                            } catch (java.io.IOException e) {
                                // offline: the rows stay unsynced and the next save uploads them
                            }
                        }
                        Intrinsics.checkNotNullParameter("SyncMethodResultDataRepository FINISH syncSaveMethodResult", "msg");
                        return Unit.INSTANCE;
                    }

                    @Override
                    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                        // Each invoke runs a fresh instance tied to the given continuation, with
                        // Unit as the prior result.
                        return new SaveMethodResultAction((Continuation<? super SaveMethodResultAction>) continuation).invokeSuspend(Unit.INSTANCE);
                    }

                    public SaveMethodResultAction(Continuation<? super SaveMethodResultAction> continuation) {
                        // Arity 2 matches the Function2 signature of scope plus continuation.
                        super(2, (Continuation) continuation);
                    }

                    @Override
                    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                        // The first argument is ignored; this class carries no state of its own
                        // and reads the enclosing repository.
                        return (Continuation<Unit>) (Continuation) new SaveMethodResultAction((Continuation<? super SaveMethodResultAction>) continuation);
                    }
                }
                // A new Job and scope per call: launch returns at once, and the caller gets no
                // handle to wait on or cancel the upload.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveMethodResultAction(null));
            } catch (Exception e2) {
                // This catch sees only failures thrown while launching; exceptions inside the
                // coroutine body are not delivered here.
                Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("SyncMethodResultDataRepository - syncSaveMethodResult - ERROR: ", e2.getMessage()), "msg");
            }
        }
    }

    /** Sends the server delete of the entry {@code methodResultId} (or of the last one marked deleted) in the background. */
    public final void syncDeleteMethodResult(long methodResultId) {
        NetManager netManager = this.connectivityChecker;
        // Throws NullPointerException before any check when init has not run.
        Intrinsics.checkNotNull(netManager);
        Boolean isConnected = netManager.isConnected();
        if (isConnected != null && isConnected) {
            // When not connected, this call does nothing and the local row is left as it is. The
            // id is passed through unchanged, so the action decides between lookup by id and
            // findDeleted.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteMethodResultAction(this, methodResultId, null));
        }
    }
}
