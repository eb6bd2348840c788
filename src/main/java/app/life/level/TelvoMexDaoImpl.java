package app.life.level;

import android.database.Cursor;

import e.x.EntityInsertionAdapter;
import e.x.RoomDatabase;
import e.x.RoomSQLiteQuery;
import e.z.a.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class TelvoMexDaoImpl implements TelvoMexDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<TelvoMex> __insertionAdapterOfTelvoMex;

    public TelvoMexDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTelvoMex = new EntityInsertionAdapter<TelvoMex>(__db) {
            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `life_level` (`id`,`type`,`body`,`is_sync`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TelvoMex value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.type);
                if (value.body == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.body);
                }
                final int _tmp;
                _tmp = value.isSync ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public long insert(TelvoMex telvoMex) {
        __db.b();
        __db.c();
        try {
            long _result = __insertionAdapterOfTelvoMex.g(telvoMex);
            __db.s();
            return _result;
        } finally {
            __db.g();
        }
    }

    @Override
    public TelvoMex findByType(int type) {
        final String _sql = "SELECT * FROM life_level WHERE type == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.b();
        final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = d.a.b.a.a.K(_cursor, "id");
            final int _cursorIndexOfType = d.a.b.a.a.K(_cursor, "type");
            final int _cursorIndexOfBody = d.a.b.a.a.K(_cursor, "body");
            final int _cursorIndexOfIsSync = d.a.b.a.a.K(_cursor, "is_sync");
            final TelvoMex _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final boolean _tmpIsSync;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSync);
                _tmpIsSync = _tmp != 0;
                _result = new TelvoMex(_tmpId,_tmpType,_tmpBody,_tmpIsSync);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.n();
        }
    }

    @Override
    public long countByType(int type) {
        final String _sql = "SELECT COUNT(*) FROM life_level WHERE type == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.b();
        final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.n();
        }
    }

    @Override
    public long count() {
        final String _sql = "SELECT COUNT(*) FROM life_level";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.b();
        final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.n();
        }
    }
}
