/*
 * Holds the shared database, a connectivity checker and the user hash and device id used to sync
 * saves with the server. init must run first, since both sync entry points dereference the checker
 * and the database and throw NullPointerException when either is unset. Each entry point checks
 * connectivity synchronously and, only when connected, launches a detached coroutine on the IO
 * dispatcher. The upload sends every unsynced row in one request and marks those rows synced on
 * success; the delete hands one row to DeleteTelvoMexAction. On a network IOException either path
 * keeps local state unchanged for a later run.
 */
package app.sync;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.telvomex.TelvoMexApi;
import app.telvomex.TelvoMexDataUploadResponse;
import app.telvomex.TelvoMexRepositoryFactory;
import app.telvomex.TelvoMexSaveDataUploadRequest;
import app.telvomex.TelvoMexSaveObject;
import app.telvomex.db.TelvoMexSave;
import app.net.NetManager;

import kotlin.ResultKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import plus.talnerio.components.db.room.AppDatabase;

public final class TelvoMexSyncRepository {
    public NetManager connectivityChecker;
    public AppDatabase database;
    /**
     * Empty until init; the launched coroutines read it when they run.
     */
    public String userHash = "";
    public String deviceId = "";

    /**
     * Returns this so init can be chained into a sync call.
     */
    public final TelvoMexSyncRepository init(Context ctx, String userHash, String deviceId) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(userHash, "userHash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // A new checker per init; the context is only handed to its constructor.
        this.connectivityChecker = new NetManager(ctx);
        Intrinsics.checkNotNullParameter(ctx, "context");
        // The process-wide AppDatabase is built only when none exists yet, so this repository and
        // the method-result one share the same instance.
        if (AppDatabase.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                RoomDatabase.Builder builder = Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                // Permits DAO calls on the main thread as well as on the IO workers used below.
                builder.allowMainThreadQueries();
                // All six migrations are registered so Room can upgrade an existing database
                // through them.
                builder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION, AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.instance = (AppDatabase) builder.build();
            }
        }
        // The coroutines read this instance field, not the static one.
        this.database = AppDatabase.instance;
        this.userHash = userHash;
        this.deviceId = deviceId;
        return this;
    }

    public final void saveLifeLevels() {
        NetManager netManager = this.connectivityChecker;
        Intrinsics.checkNotNull(netManager);
        // A null answer counts as disconnected: nothing is launched or queued.
        Boolean isConnected = netManager.isConnected();
        if (isConnected != null && isConnected) {
            try {
                // Uploads all stored life levels and removes them locally once the server confirms.
                @DebugMetadata(c = "plus.talnerio.components.worker.SyncTelvoMexDataRepository$syncSaveTelvoMex$1$1", f = "SyncTelvoMexDataRepository.kt", l = {}, m = "invokeSuspend")
                final class SaveTelvoMexAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                    @Override
                    public final Object invokeSuspend(Object result) {
                        ResultKt.throwOnFailure(result);
                        Intrinsics.checkNotNullParameter("SyncTelvoMexDataRepository START syncSaveTelvoMex", "msg");
                        // ids and saveObjects grow in the same loop, so position i in each refers
                        // to the same row. Only these ids are marked later, so rows that become
                        // unsynced meanwhile stay unsynced.
                        ArrayList<Long> ids = new ArrayList<>();
                        ArrayList<TelvoMexSaveObject> saveObjects = new ArrayList<>();
                        AppDatabase value = TelvoMexSyncRepository.this.database;
                        Intrinsics.checkNotNull(value);
                        // Only rows the DAO reports as unsynced are sent; an empty result sends
                        // nothing.
                        ArrayList<TelvoMexSave> saves = (ArrayList) value.userCoinDao().getUnsynced();
                        if (!saves.isEmpty()) {
                            for (TelvoMexSave save : saves) {
                                long id = save.id;
                                ids.add(new Long(id));
                                String category = save.name;
                                // Every text field must be non-null; one null throws
                                // NullPointerException and aborts the whole batch before any
                                // request.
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
                                // Six step fields here, step1 to step6, with step1 placed before
                                // hash in the argument order.
                                saveObjects.add(new TelvoMexSaveObject(category, title, timestamp, data, hash, text, note, extra, details, comment));
                            }
                            TelvoMexApi instance = TelvoMexRepositoryFactory.createRepository().apiService;
                            TelvoMexSyncRepository telvoMexSyncRepository = TelvoMexSyncRepository.this;
                            String userHash = telvoMexSyncRepository.userHash;
                            String deviceId = telvoMexSyncRepository.deviceId;
                            TelvoMexDataUploadResponse body;
                            try {
                                // All rows travel in one request. For example, unsynced ids 2, 5
                                // and 6 become three objects and, on success, markSynced([2, 5,
                                // 6]).
                                body = instance.uploadTelvoMexData(new TelvoMexSaveDataUploadRequest(userHash, deviceId, saveObjects)).execute().body();
                            } catch (java.io.IOException e) {
                                // A failed request returns early and skips the finish step; no ids
                                // are marked, so the same rows are sent on the next run.
                                Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("SyncTelvoMexDataRepository - syncSaveTelvoMex - ERROR: ", e.getMessage()), "msg");
                                return Unit.INSTANCE;
                            }
                            // A null body or any other result string leaves all rows unsynced;
                            // there is no per-row outcome.
                            if (body != null && Intrinsics.areEqual(body.result, "successful")) {
                                AppDatabase appDatabase = TelvoMexSyncRepository.this.database;
                                Intrinsics.checkNotNull(appDatabase);
                                // On success the uploaded ids are marked synced, and the rows
                                // themselves stay in the table.
                                appDatabase.userCoinDao().markSynced(ids);
                            }
                        }
                        Intrinsics.checkNotNullParameter("SyncTelvoMexDataRepository FINISH syncSaveTelvoMex", "msg");
                        return Unit.INSTANCE;
                    }

                    @Override
                    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                        // Each invoke runs a fresh instance tied to the given continuation, with
                        // Unit as the prior result.
                        return new SaveTelvoMexAction((Continuation<? super SaveTelvoMexAction>) continuation).invokeSuspend(Unit.INSTANCE);
                    }

                    public SaveTelvoMexAction(Continuation<? super SaveTelvoMexAction> continuation) {
                        // Arity 2 matches the Function2 signature of scope plus continuation.
                        super(2, (Continuation) continuation);
                    }

                    @Override
                    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                        // The first argument is ignored; the class reads all its state from the
                        // enclosing repository.
                        return (Continuation<Unit>) (Continuation) new SaveTelvoMexAction((Continuation<? super SaveTelvoMexAction>) continuation);
                    }
                }
                // A new Job and scope per call: the launch returns at once and the caller gets no
                // handle to wait on or cancel the upload.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveTelvoMexAction(null));
            } catch (Exception e2) {
                // Only failures while launching reach this catch; exceptions inside the coroutine
                // body are not delivered here.
                Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("SyncTelvoMexDataRepository - syncSaveTelvoMex - ERROR: ", e2.getMessage()), "msg");
            } finally {
            }
        }
    }

    /** Sends the server delete of the save (id 0: of the one marked deleted); the row goes once the server confirms. */
    public final void syncDeleteTelvoMex(long telvoMexId) {
        NetManager netManager = this.connectivityChecker;
        // Throws NullPointerException when init has not run.
        Intrinsics.checkNotNull(netManager);
        Boolean isConnected = netManager.isConnected();
        if (isConnected != null && isConnected) {
            // Nothing is sent when offline; the id goes through unchanged, and the action treats
            // zero or negative ids as a request for the findDeleted row.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteTelvoMexAction(this, telvoMexId, null));
        }
    }
}
