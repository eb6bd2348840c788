// Stand-in for Realm's RealmResults, written for this project: the live answer of a query; it
// runs the query again whenever the store changed since it last read.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        if (rows == null || version != query.realm.store.version) {
            version = query.realm.store.version;
            rows = query.find();
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** As Realm's: a loop runs over a snapshot of the rows, so writes in it that change the answer skip none. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean deleteAllFromRealm() {
        List<E> deleted = rows();
        for (E object : deleted) query.realm.remove(object);
        rows = null;
        return !deleted.isEmpty();
    }
}
