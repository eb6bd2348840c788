/*
 * Zero-argument function that calls StorageFragment.reloadStorage for the captured fragment and
 * returns Unit, so callers can pass the reload as a Kotlin callback.
 */
package app.storage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import plus.talnerio.fragment.storage.StorageFragment;

public final class StorageClearAction extends Lambda<Unit> implements Function0<Unit> {
    public final StorageFragment fragment;

    public StorageClearAction(StorageFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        StorageFragment.reloadStorage(fragment);
        return Unit.INSTANCE;
    }
}
