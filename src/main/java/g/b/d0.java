package g.b;

import io.realm.internal.OsResults;

public class d0<E> extends q<E> {

    @Override
    public boolean B() {
        a.a();
        return d.e;
    }

    public d0(g.b.a realm, OsResults osResults, Class<E> clazz) {
        super(realm, osResults, clazz);
    }
}
