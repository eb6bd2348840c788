package app.telvomex.db;

import e.x.SharedSQLiteStatement;
import e.z.a.SupportSQLiteStatement;

import app.util.AppHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public abstract class TelvoMexDao {

    public long createSave(long id, String name) {
        TelvoMexSave oldSave = findById(id);
        if (oldSave != null) {
            return oldSave.id;
        }

        String date = AppHelpers.formatCurrentDate(new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss"));
        long now = System.currentTimeMillis();

        TelvoMexSave newSave = new TelvoMexSave(0L, name, date, now, UUID.randomUUID().toString(), "", "", "", "",
                "", "", false, false, false);
        TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
        impl.__db.b();
        impl.__db.c();
        long newId;
        try {
            newId = impl.__insertionAdapterOfTelvoMexSave.g(newSave);
            impl.__db.s();
        } finally {
            impl.__db.g();
        }
        return newId;
    }

    public void markAsSaved(long id) {
        String date = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(new Date());
        TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
        impl.__db.b();
        SupportSQLiteStatement stmt = impl.__preparedStmtOfMarkSavedInternal.a();
        stmt.bindString(1, date);
        stmt.bindLong(2, id);
        impl.__db.c();
        try {
            stmt.executeUpdateDelete();
            impl.__db.s();
        } finally {
            impl.__db.g();
            SharedSQLiteStatement statement = impl.__preparedStmtOfMarkSavedInternal;
            if (stmt == statement.c) {
                statement.a_5.set(false);
            }
        }
    }

    public void updateStep(long id, int step, String body) {
        String date = AppHelpers.formatCurrentDate(new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss"));
        switch (step) {
            case 1: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.b();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep1Internal.a();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.c();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.s();
                } finally {
                    impl.__db.g();
                    SharedSQLiteStatement statement = impl.__preparedStmtOfUpdateStep1Internal;
                    if (stmt == statement.c) {
                        statement.a_5.set(false);
                    }
                }
                break;
            }
            case 2: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.b();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep2Internal.a();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.c();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.s();
                } finally {
                    impl.__db.g();
                    SharedSQLiteStatement statement = impl.__preparedStmtOfUpdateStep2Internal;
                    if (stmt == statement.c) {
                        statement.a_5.set(false);
                    }
                }
                break;
            }
            case 3: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.b();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep3Internal.a();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.c();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.s();
                } finally {
                    impl.__db.g();
                    SharedSQLiteStatement statement = impl.__preparedStmtOfUpdateStep3Internal;
                    if (stmt == statement.c) {
                        statement.a_5.set(false);
                    }
                }
                break;
            }
            case 4: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.b();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep4Internal.a();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.c();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.s();
                } finally {
                    impl.__db.g();
                    SharedSQLiteStatement statement = impl.__preparedStmtOfUpdateStep4Internal;
                    if (stmt == statement.c) {
                        statement.a_5.set(false);
                    }
                }
                break;
            }
            case 5: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.b();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep5Internal.a();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.c();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.s();
                } finally {
                    impl.__db.g();
                    SharedSQLiteStatement statement = impl.__preparedStmtOfUpdateStep5Internal;
                    if (stmt == statement.c) {
                        statement.a_5.set(false);
                    }
                }
                break;
            }
            case 6: {
                TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
                impl.__db.b();
                SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateStep6Internal.a();
                stmt.bindString(1, body);
                stmt.bindString(2, date);
                stmt.bindLong(3, id);
                impl.__db.c();
                try {
                    stmt.executeUpdateDelete();
                    impl.__db.s();
                } finally {
                    impl.__db.g();
                    SharedSQLiteStatement statement = impl.__preparedStmtOfUpdateStep6Internal;
                    if (stmt == statement.c) {
                        statement.a_5.set(false);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public void updateName(long id, String name) {
        String date = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(new Date());
        TelvoMexDaoImpl impl = (TelvoMexDaoImpl) this;
        impl.__db.b();
        SupportSQLiteStatement stmt = impl.__preparedStmtOfUpdateNameInternal.a();
        stmt.bindString(1, name);
        stmt.bindString(2, date);
        stmt.bindLong(3, id);
        impl.__db.c();
        try {
            stmt.executeUpdateDelete();
            impl.__db.s();
        } finally {
            impl.__db.g();
            SharedSQLiteStatement statement = impl.__preparedStmtOfUpdateNameInternal;
            if (stmt == statement.c) {
                statement.a_5.set(false);
            }
        }
    }

    public abstract void deleteById(long id);

    public abstract void removeById(long id);

    public abstract TelvoMexSave findById(long id);

    public abstract TelvoMexSave findDeleted();

    public abstract List<TelvoMexSave> getUnsynced();

    public abstract void markSynced(List<Long> ids);
}
