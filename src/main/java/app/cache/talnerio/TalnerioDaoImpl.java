package app.cache.talnerio;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TalnerioDaoImpl implements TalnerioDao {
    public final EntityInsertionAdapter<CacheTalnerio> insertionAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final RoomDatabase database;

    public TalnerioDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `cache_talnerio` (`id`,`title`,`date`,`body`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Object obj) {
                CacheTalnerio cacheTalnerio = (CacheTalnerio) obj;
                statement.bindLong(1, cacheTalnerio.id);
                String str = cacheTalnerio.title;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = cacheTalnerio.date;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = cacheTalnerio.body;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM cache_talnerio WHERE id == ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM cache_talnerio";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.b();
        SupportSQLiteStatement statement = this.deleteAllStatement.a();
        this.database.c();
        try {
            statement.executeUpdateDelete();
            this.database.s();
        } catch (Throwable throwable) {
            this.database.g();
            this.deleteAllStatement.release(statement);
            throw throwable;
        }
        this.database.g();
        SharedSQLiteStatement sharedStatement = this.deleteAllStatement;
        if (statement == sharedStatement.c) {
            sharedStatement.a_5.set(false);
        }
    }

    @Override
    public void deleteById(long id) {
        this.database.b();
        SupportSQLiteStatement statement = this.deleteByIdStatement.a();
        statement.bindLong(1, id);
        this.database.c();
        try {
            statement.executeUpdateDelete();
            this.database.s();
        } finally {
            this.database.g();
            SharedSQLiteStatement sharedStatement = this.deleteByIdStatement;
            if (statement == sharedStatement.c) {
                sharedStatement.a_5.set(false);
            }
        }
    }

    @Override
    public void insertAll(List<CacheTalnerio> list) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(list);
            this.database.s();
        } finally {
            this.database.g();
        }
    }

    @Override
    public CacheTalnerio findByDate(String date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cache_talnerio WHERE `date` == ? LIMIT 1", 1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        this.database.b();
        Cursor cursor = d.a.b.a.a.t0(this.database, query, false, null);
        try {
            int idIndex = d.a.b.a.a.K(cursor, "id");
            int titleIndex = d.a.b.a.a.K(cursor, "title");
            int dateIndex = d.a.b.a.a.K(cursor, "date");
            int bodyIndex = d.a.b.a.a.K(cursor, "body");
            CacheTalnerio cacheTalnerio = null;
            if (cursor.moveToFirst()) {
                cacheTalnerio = new CacheTalnerio(cursor.getLong(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex));
            }
            return cacheTalnerio;
        } finally {
            cursor.close();
            query.n();
        }
    }

    @Override
    public CacheTalnerio getLatest() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `cache_talnerio`.`id` AS `id`, `cache_talnerio`.`title` AS `title`, `cache_talnerio`.`date` AS `date`, `cache_talnerio`.`body` AS `body` FROM cache_talnerio ORDER BY id DESC LIMIT 1", 0);
        this.database.b();
        Cursor cursor = d.a.b.a.a.t0(this.database, query, false, null);
        try {
            CacheTalnerio cacheTalnerio = null;
            if (cursor.moveToFirst()) {
                cacheTalnerio = new CacheTalnerio(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3));
            }
            return cacheTalnerio;
        } finally {
            cursor.close();
            query.n();
        }
    }
}
