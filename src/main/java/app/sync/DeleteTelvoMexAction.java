/*
 * Background coroutine body that asks the server to delete one stored save and, on a success
 * result, deletes the local row. It chooses the row by id when the id is positive, and otherwise
 * takes the one findDeleted returns. It then sends the repository's user hash and device id with
 * the row's hash. A network IOException ends the body early with the row kept, so a later call can
 * try again. The body depends on the repository's init having set the database.
 */
package app.sync;

import app.telvomex.TelvoMexApi;
import app.telvomex.TelvoMexDataDeleteResponse;
import app.telvomex.TelvoMexRepositoryFactory;
import app.telvomex.TelvoMexSaveDataDeleteRequest;
import app.telvomex.db.TelvoMexSave;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import plus.talnerio.components.db.room.AppDatabase;

@DebugMetadata(c = "plus.talnerio.components.worker.SyncTelvoMexDataRepository$syncDeleteTelvoMex$1$1", f = "SyncTelvoMexDataRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteTelvoMexAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Only positive ids select by id; zero and negative ids both use the findDeleted result.
    public final long telvoMexId;
    public final TelvoMexSyncRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Intrinsics.checkNotNullParameter("SyncTelvoMexDataRepository START syncDeleteTelvoMex", "msg");
        AppDatabase value = this.repository.database;
        // Throws NullPointerException when the repository's init has not run, before any request
        // is made.
        Intrinsics.checkNotNull(value);
        // findDeleted runs on every path; for a positive id its result is replaced on the next
        // branch.
        TelvoMexSave latest = value.userCoinDao().findDeleted();
        if (this.telvoMexId > 0) {
            AppDatabase value2 = this.repository.database;
            Intrinsics.checkNotNull(value2);
            latest = value2.userCoinDao().findById(this.telvoMexId);
        }
        // No matching row means no request and no local change.
        if (latest != null) {
            TelvoMexApi instance = TelvoMexRepositoryFactory.createRepository().apiService;
            TelvoMexSyncRepository telvoMexSyncRepository = this.repository;
            String userHash = telvoMexSyncRepository.userHash;
            String deviceId = telvoMexSyncRepository.deviceId;
            String hash = latest.hash;
            // A null hash throws NullPointerException, which the IOException catch below does not
            // cover.
            Intrinsics.checkNotNull(hash);
            TelvoMexDataDeleteResponse body;
            try {
                body = instance.deleteTelvoMexData(new TelvoMexSaveDataDeleteRequest(userHash, deviceId, hash)).execute().body();
            } catch (java.io.IOException e) {
                // The early return skips the finish step and leaves the row in place, so the
                // delete can be sent again later.
                Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("SyncTelvoMexDataRepository - syncDeleteTelvoMex - ERROR: ", e.getMessage()), "msg");
                return Unit.INSTANCE;
            }
            // A null body or any result other than the exact literal keeps the row; only that
            // match deletes it.
            if (body != null && Intrinsics.areEqual(body.result, "successful")) {
                AppDatabase appDatabase = this.repository.database;
                Intrinsics.checkNotNull(appDatabase);
                // Uses the fetched row's own id, which on the findDeleted path need not equal
                // telvoMexId.
                appDatabase.userCoinDao().deleteById(latest.id);
            }
        }
        Intrinsics.checkNotNullParameter("SyncTelvoMexDataRepository FINISH syncDeleteTelvoMex", "msg");
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a fresh instance per invoke and starts it with Unit as the prior result, so
        // throwOnFailure passes.
        return new DeleteTelvoMexAction(this.repository, this.telvoMexId, (Continuation<? super DeleteTelvoMexAction>) continuation).invokeSuspend(Unit.INSTANCE);

    }

    public DeleteTelvoMexAction(TelvoMexSyncRepository telvoMexSyncRepository, long j, Continuation<? super DeleteTelvoMexAction> continuation) {
        // Arity 2 matches the Function2 signature of scope plus continuation.
        super(2, (Continuation) continuation);
        this.repository = telvoMexSyncRepository;
        this.telvoMexId = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The first argument is ignored; only the repository and the id are carried into the copy.
        return (Continuation<Unit>) (Continuation) new DeleteTelvoMexAction(this.repository, this.telvoMexId, (Continuation<? super DeleteTelvoMexAction>) continuation);
    }
}
