package app.storage;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

import plus.talnerio.fragment.storage.StorageFragment;

public final class StorageClearAction extends Lambda implements Function0<Unit> {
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
