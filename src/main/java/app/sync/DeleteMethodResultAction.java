/*
 * Background coroutine body that sends one server-side delete for a stored method result and, once
 * the server answers with a success result, deletes the local row. It picks the row from the
 * repository's database: by id when the id is positive, otherwise the DAO's last row. It then
 * builds the request from the repository's user hash and device id and the row's hash. The
 * database and credentials come from the repository, so its init must have run before this body
 * executes.
 */
package app.sync;

import app.cache.save.MethodResultSave;
import app.methodresult.ApiService;
import app.methodresult.MethodResultDataDeleteResponse;
import app.methodresult.MethodResultSaveDataDeleteRequest;
import app.methodresult.MethodResultServiceFactory;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import plus.talnerio.components.db.room.AppDatabase;

@DebugMetadata(c = "plus.talnerio.components.worker.SyncMethodResultDataRepository$syncDeleteMethodResult$1$1", f = "SyncMethodResultDataRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteMethodResultAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Only values above zero select a row by id; zero or a negative id falls back to the DAO's
    // last row.
    public final long methodResultId;
    public final MethodResultSyncRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Intrinsics.checkNotNullParameter("SyncMethodResultDataRepository START syncDeleteMethodResult", "msg");
        AppDatabase value = this.repository.database;
        // Throws NullPointerException if the repository was never initialised, ending the
        // coroutine before any network call.
        Intrinsics.checkNotNull(value);
        // The last row is read on every path; for a positive id the branch below replaces this
        // result.
        MethodResultSave latest = value.lifeDao().getLast();
        if (this.methodResultId > 0) {
            AppDatabase value2 = this.repository.database;
            Intrinsics.checkNotNull(value2);
            latest = value2.lifeDao().getById(this.methodResultId);
        }
        // No row for the id, or no row at all, skips the request and goes straight to the finish
        // step.
        if (latest != null) try {
            ApiService instance = MethodResultServiceFactory.create().apiService;
            MethodResultSyncRepository methodResultSyncRepository = this.repository;
            String userHash = methodResultSyncRepository.userHash;
            String deviceId = methodResultSyncRepository.deviceId;
            String hash = latest.hash;
            // A row without a hash throws NullPointerException here, which is not an IOException
            // and so escapes the catch below.
            Intrinsics.checkNotNull(hash);
            MethodResultDataDeleteResponse body = instance.deleteMethodResult(new MethodResultSaveDataDeleteRequest(userHash, deviceId, hash)).execute().body();
            // areEqual is a null-safe comparison, so only a non-null body whose result is exactly
            // the literal deletes the row; a missing body or any other result keeps it.
            if (body != null && Intrinsics.areEqual(body.result, "successful")) {
                AppDatabase appDatabase = this.repository.database;
                Intrinsics.checkNotNull(appDatabase);
                // Deletes by the id of the row actually fetched, which on the fallback path can
                // differ from methodResultId.
                appDatabase.lifeDao().deleteSaveRecord(latest.id);
            }
        }
        catch (java.io.IOException e) {
            // offline: the row stays marked deleted and a later sync sends the delete
        }
        Intrinsics.checkNotNullParameter("SyncMethodResultDataRepository FINISH syncDeleteMethodResult", "msg");
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invoke builds a fresh instance bound to the given continuation and runs it with
        // Unit as the prior result, so throwOnFailure passes.
        return new DeleteMethodResultAction(this.repository, this.methodResultId, (Continuation<? super DeleteMethodResultAction>) continuation).invokeSuspend(Unit.INSTANCE);

    }

    public DeleteMethodResultAction(MethodResultSyncRepository methodResultSyncRepository, long j, Continuation<? super DeleteMethodResultAction> continuation) {
        // Arity 2 matches the Function2 signature of scope plus continuation.
        super(2, (Continuation) continuation);
        this.repository = methodResultSyncRepository;
        this.methodResultId = j;
    }

    @Override
    public final Continuation<Unit> create(Object new_value, Continuation<?> continuation) {
        // The first argument is ignored; the copy carries only the repository and the id.
        return (Continuation<Unit>) (Continuation) new DeleteMethodResultAction(this.repository, this.methodResultId, (Continuation<? super DeleteMethodResultAction>) continuation);
    }
}
