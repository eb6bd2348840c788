package app.statistic.db;

import android.database.Cursor;

import e.x.j_2;
import e.x.o_2;
import e.x.q;
import e.z.a.f_2;

import java.util.ArrayList;
import java.util.List;

public final class StatisticDaoImpl implements StatisticDao {
    public final o_2 __db;
    public final j_2<StatisticTalnerio> __insertionAdapterOfStatisticTalnerio;

    public StatisticDaoImpl(o_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfStatisticTalnerio = new j_2<StatisticTalnerio>(__db) {
            public String b() {
                return "INSERT OR IGNORE INTO `statistic_talnerio` (`id`,`hash`,`type`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void d(f_2 stmt, StatisticTalnerio value) {
                stmt.bindLong(1, value.rowId);
                if (value.hash == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.hash);
                }
                stmt.bindLong(3, value.type);
                stmt.bindLong(4, value.createdAt);
            }
        };
    }

    public long insert(StatisticTalnerio statistic) {
        __db.b();
        __db.c();
        try {
            long _result = __insertionAdapterOfStatisticTalnerio.g(statistic);
            __db.s();
            return _result;
        } finally {
            __db.g();
        }
    }


    public void insertAll(List<StatisticTalnerio> statistic) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfStatisticTalnerio.e(statistic);
            __db.s();
        } finally {
            __db.g();
        }
    }

    @Override
    public void deleteByIds(List<Long> ids) {
        __db.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM statistic_talnerio WHERE id IN (");
        final int _inputSize = ids.size();
        // one bind placeholder per id
        e.x.u.b.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final f_2 _stmt = __db.d(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
        }
    }

    @Override
    public List<StatisticTalnerio> getOldest() {
        final String _sql = "SELECT `statistic_talnerio`.`id` AS `id`, `statistic_talnerio`.`hash` AS `hash`, `statistic_talnerio`.`type` AS `type`, `statistic_talnerio`.`created_at` AS `created_at` FROM statistic_talnerio ORDER BY created_at ASC LIMIT 20";
        final q _statement = q.g(_sql, 0);
        __db.b();
        final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfHash = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfCreatedAt = 3;
            final List<StatisticTalnerio> _result = new ArrayList<StatisticTalnerio>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StatisticTalnerio _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpHash;
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
                _item = new StatisticTalnerio(_tmpId,_tmpHash,_tmpType,_tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.n();
        }
    }
}
