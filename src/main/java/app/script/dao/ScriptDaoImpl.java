package app.script.dao;

import android.database.Cursor;

import e.x.j_2;
import e.x.o_2;
import e.x.q;
import e.x.s;
import e.z.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScriptDaoImpl implements ScriptDao {
    private final o_2 __db;

    private final j_2<Script> __insertionAdapterOfScript;

    private final s __preparedStmtOfUpdateCompletion;

    private final s __preparedStmtOfCompleteStep;

    private final s __preparedStmtOfSetArtifact;

    private final s __preparedStmtOfSetCountArtifacts;

    private final s __preparedStmtOfSetCountCrystals;

    private final s __preparedStmtOfSetStepCompleted;

    private final s __preparedStmtOfSetStepCompleted2;

    private final s __preparedStmtOfDeleteAll;

    private final s __preparedStmtOfAddCrystal;

    private final s __preparedStmtOfAddCompletion;

    private final s __preparedStmtOfUpdateScript;

    public ScriptDaoImpl(o_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfScript = new j_2<Script>(__db) {
            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `script` (`id`,`step_id`,`is_step_completed`,`is_show_modal_completed`,`count_artifacts`,`count_crystals`,`artifact_1`,`artifact_2`,`artifact_3`,`artifact_4`,`artifact_5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, Script value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.stepId);
                statement.bindLong(3, value.isStepCompleted);
                statement.bindLong(4, value.isShowModalCompleted);
                statement.bindLong(5, value.countArtifacts);
                statement.bindLong(6, value.countCrystals);
                statement.bindLong(7, value.artifact1);
                statement.bindLong(8, value.artifact2);
                statement.bindLong(9, value.artifact3);
                statement.bindLong(10, value.artifact4);
                statement.bindLong(11, value.artifact5);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new s(__db) {
            @Override
            public String b() {
                final String query = "DELETE FROM script";
                return query;
            }
        };
        this.__preparedStmtOfUpdateCompletion = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET is_step_completed = ?, is_show_modal_completed = ? WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfCompleteStep = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET is_step_completed = ?, is_show_modal_completed = ?, count_crystals = ?, artifact_1 = 1, artifact_2 = 1, artifact_3 = 1, artifact_4 = 1, artifact_5 = 1  WHERE step_id == ?";
                return query;
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfSetArtifact = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET artifact_1 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfSetCountArtifacts = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET artifact_2 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfSetCountCrystals = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET artifact_3 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfSetStepCompleted = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET artifact_4 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfSetStepCompleted2 = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET artifact_5 = ?, count_artifacts = count_artifacts + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfAddCrystal = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET count_crystals = count_crystals + 1 WHERE step_id == ?";
                return query;
            }
        };
        this.__preparedStmtOfAddCompletion = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET is_step_completed = ?, is_show_modal_completed = ?";
                return query;
            }
        };
        this.__preparedStmtOfUpdateScript = new s(__db) {
            @Override
            public String b() {
                final String query = "UPDATE script SET is_step_completed = ?, is_show_modal_completed = ?, count_crystals = ?, artifact_1 = ?, artifact_2 = ?, artifact_3 = ?, artifact_4 = ?, artifact_5 = ? WHERE step_id == ?";
                return query;
            }
        };
    }

    @Override
    public void insertAll(final List<Script> scripts) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfScript.e(scripts);
            __db.s();
        } finally {
            __db.g();
        }
    }

    @Override
    public void updateScript(final int stepId, final int isStepCompleted,
            final int isShowModalCompleted, final int countCrystals, final int artifact1,
            final int artifact2, final int artifact3, final int artifact4, final int artifact5) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfUpdateScript.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isStepCompleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShowModalCompleted);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, countCrystals);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, artifact1);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, artifact2);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, artifact3);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, artifact4);
        _argIndex = 8;
        _stmt.bindLong(_argIndex, artifact5);
        _argIndex = 9;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfUpdateScript.c) {
                __preparedStmtOfUpdateScript.a_5.set(false);
            }
        }
    }

    @Override
    public void updateCrystals(final int stepId, final int isStepCompleted,
            final int isShowModalCompleted) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfUpdateCompletion.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isStepCompleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShowModalCompleted);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfUpdateCompletion.c) {
                __preparedStmtOfUpdateCompletion.a_5.set(false);
            }
        }
    }

    @Override
    public void updateArtifacts(final int stepId, final int isStepCompleted,
            final int isShowModalCompleted, final int countCrystals) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfCompleteStep.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isStepCompleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShowModalCompleted);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, countCrystals);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfCompleteStep.c) {
                __preparedStmtOfCompleteStep.a_5.set(false);
            }
        }
    }

    @Override
    public void setCountArtifacts(final int stepId, final int artifact1) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfSetArtifact.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact1);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfSetArtifact.c) {
                __preparedStmtOfSetArtifact.a_5.set(false);
            }
        }
    }

    @Override
    public void setCountCrystals(final int stepId, final int artifact2) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfSetCountArtifacts.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact2);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfSetCountArtifacts.c) {
                __preparedStmtOfSetCountArtifacts.a_5.set(false);
            }
        }
    }

    @Override
    public void setStepCompleted(final int stepId, final int artifact3) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfSetCountCrystals.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact3);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfSetCountCrystals.c) {
                __preparedStmtOfSetCountCrystals.a_5.set(false);
            }
        }
    }

    @Override
    public void setStepCompleted2(final int stepId, final int artifact4) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfSetStepCompleted.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact4);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfSetStepCompleted.c) {
                __preparedStmtOfSetStepCompleted.a_5.set(false);
            }
        }
    }

    @Override
    public void setArtifact(final int stepId, final int artifact5) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfSetStepCompleted2.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, artifact5);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfSetStepCompleted2.c) {
                __preparedStmtOfSetStepCompleted2.a_5.set(false);
            }
        }
    }

    @Override
    public void deleteAll() {
        __db.b();
        final f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } catch (Throwable e) {
            __db.g();
            __preparedStmtOfDeleteAll.c(_stmt);
            throw e;
        }
        __db.g();
        // hand the shared statement back so it can be reused
        if (_stmt == __preparedStmtOfDeleteAll.c) {
            __preparedStmtOfDeleteAll.a_5.set(false);
        }
    }

    @Override
    public void deleteByStepId(final int stepId) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfAddCrystal.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, stepId);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfAddCrystal.c) {
                __preparedStmtOfAddCrystal.a_5.set(false);
            }
        }
    }

    @Override
    public void setShowModalCompleted(final int isStepCompleted, final int isShowModalCompleted) {
        __db.b();
        final f_2 _stmt = __preparedStmtOfAddCompletion.a();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isStepCompleted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, isShowModalCompleted);
        __db.c();
        try {
            _stmt.executeUpdateDelete();
            __db.s();
        } finally {
            __db.g();
            if (_stmt == __preparedStmtOfAddCompletion.c) {
                __preparedStmtOfAddCompletion.a_5.set(false);
            }
        }
    }

    @Override
    public Script getById(final int stepId) {
        final String _sql = "SELECT * FROM script WHERE step_id == ?";
        final q _statement = q.g(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, stepId);
        __db.b();
        final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = d.a.b.a.a.K(_cursor, "id");
            final int _cursorIndexOfStepId = d.a.b.a.a.K(_cursor, "step_id");
            final int _cursorIndexOfIsStepCompleted = d.a.b.a.a.K(_cursor, "is_step_completed");
            final int _cursorIndexOfIsShowModalCompleted = d.a.b.a.a.K(_cursor, "is_show_modal_completed");
            final int _cursorIndexOfCountArtifacts = d.a.b.a.a.K(_cursor, "count_artifacts");
            final int _cursorIndexOfCountCrystals = d.a.b.a.a.K(_cursor, "count_crystals");
            final int _cursorIndexOfArtifact1 = d.a.b.a.a.K(_cursor, "artifact_1");
            final int _cursorIndexOfArtifact2 = d.a.b.a.a.K(_cursor, "artifact_2");
            final int _cursorIndexOfArtifact3 = d.a.b.a.a.K(_cursor, "artifact_3");
            final int _cursorIndexOfArtifact4 = d.a.b.a.a.K(_cursor, "artifact_4");
            final int _cursorIndexOfArtifact5 = d.a.b.a.a.K(_cursor, "artifact_5");
            final Script _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpStepId;
                _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                final int _tmpIsStepCompleted;
                _tmpIsStepCompleted = _cursor.getInt(_cursorIndexOfIsStepCompleted);
                final int _tmpIsShowModalCompleted;
                _tmpIsShowModalCompleted = _cursor.getInt(_cursorIndexOfIsShowModalCompleted);
                final int _tmpCountArtifacts;
                _tmpCountArtifacts = _cursor.getInt(_cursorIndexOfCountArtifacts);
                final int _tmpCountCrystals;
                _tmpCountCrystals = _cursor.getInt(_cursorIndexOfCountCrystals);
                final int _tmpArtifact1;
                _tmpArtifact1 = _cursor.getInt(_cursorIndexOfArtifact1);
                final int _tmpArtifact2;
                _tmpArtifact2 = _cursor.getInt(_cursorIndexOfArtifact2);
                final int _tmpArtifact3;
                _tmpArtifact3 = _cursor.getInt(_cursorIndexOfArtifact3);
                final int _tmpArtifact4;
                _tmpArtifact4 = _cursor.getInt(_cursorIndexOfArtifact4);
                final int _tmpArtifact5;
                _tmpArtifact5 = _cursor.getInt(_cursorIndexOfArtifact5);
                _result = new Script(_tmpId,_tmpStepId,_tmpIsStepCompleted,_tmpIsShowModalCompleted,_tmpCountArtifacts,_tmpCountCrystals,_tmpArtifact1,_tmpArtifact2,_tmpArtifact3,_tmpArtifact4,_tmpArtifact5);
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
    public List<Script> getAll() {
        final String _sql = "SELECT `script`.`id` AS `id`, `script`.`step_id` AS `step_id`, `script`.`is_step_completed` AS `is_step_completed`, `script`.`is_show_modal_completed` AS `is_show_modal_completed`, `script`.`count_artifacts` AS `count_artifacts`, `script`.`count_crystals` AS `count_crystals`, `script`.`artifact_1` AS `artifact_1`, `script`.`artifact_2` AS `artifact_2`, `script`.`artifact_3` AS `artifact_3`, `script`.`artifact_4` AS `artifact_4`, `script`.`artifact_5` AS `artifact_5` FROM script";
        final q _statement = q.g(_sql, 0);
        __db.b();
        final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfStepId = 1;
            final int _cursorIndexOfIsStepCompleted = 2;
            final int _cursorIndexOfIsShowModalCompleted = 3;
            final int _cursorIndexOfCountArtifacts = 4;
            final int _cursorIndexOfCountCrystals = 5;
            final int _cursorIndexOfArtifact1 = 6;
            final int _cursorIndexOfArtifact2 = 7;
            final int _cursorIndexOfArtifact3 = 8;
            final int _cursorIndexOfArtifact4 = 9;
            final int _cursorIndexOfArtifact5 = 10;
            final List<Script> _result = new ArrayList<Script>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Script _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpStepId;
                _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                final int _tmpIsStepCompleted;
                _tmpIsStepCompleted = _cursor.getInt(_cursorIndexOfIsStepCompleted);
                final int _tmpIsShowModalCompleted;
                _tmpIsShowModalCompleted = _cursor.getInt(_cursorIndexOfIsShowModalCompleted);
                final int _tmpCountArtifacts;
                _tmpCountArtifacts = _cursor.getInt(_cursorIndexOfCountArtifacts);
                final int _tmpCountCrystals;
                _tmpCountCrystals = _cursor.getInt(_cursorIndexOfCountCrystals);
                final int _tmpArtifact1;
                _tmpArtifact1 = _cursor.getInt(_cursorIndexOfArtifact1);
                final int _tmpArtifact2;
                _tmpArtifact2 = _cursor.getInt(_cursorIndexOfArtifact2);
                final int _tmpArtifact3;
                _tmpArtifact3 = _cursor.getInt(_cursorIndexOfArtifact3);
                final int _tmpArtifact4;
                _tmpArtifact4 = _cursor.getInt(_cursorIndexOfArtifact4);
                final int _tmpArtifact5;
                _tmpArtifact5 = _cursor.getInt(_cursorIndexOfArtifact5);
                _item = new Script(_tmpId,_tmpStepId,_tmpIsStepCompleted,_tmpIsShowModalCompleted,_tmpCountArtifacts,_tmpCountCrystals,_tmpArtifact1,_tmpArtifact2,_tmpArtifact3,_tmpArtifact4,_tmpArtifact5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.n();
        }
    }

    @java.lang.Override()
    public java.util.List<app.script.dao.Script> getAllSorted() {
        final java.lang.String _sql = "SELECT `script`.`id` AS `id`, `script`.`step_id` AS `step_id`, `script`.`is_step_completed` AS `is_step_completed`, `script`.`is_show_modal_completed` AS `is_show_modal_completed`, `script`.`count_artifacts` AS `count_artifacts`, `script`.`count_crystals` AS `count_crystals`, `script`.`artifact_1` AS `artifact_1`, `script`.`artifact_2` AS `artifact_2`, `script`.`artifact_3` AS `artifact_3`, `script`.`artifact_4` AS `artifact_4`, `script`.`artifact_5` AS `artifact_5` FROM script ORDER BY step_id ASC";
        final q _statement = q.g(_sql, 0);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = 0;
                final int _cursorIndexOfStepId = 1;
                final int _cursorIndexOfIsStepCompleted = 2;
                final int _cursorIndexOfIsShowModalCompleted = 3;
                final int _cursorIndexOfCountArtifacts = 4;
                final int _cursorIndexOfCountCrystals = 5;
                final int _cursorIndexOfArtifact1 = 6;
                final int _cursorIndexOfArtifact2 = 7;
                final int _cursorIndexOfArtifact3 = 8;
                final int _cursorIndexOfArtifact4 = 9;
                final int _cursorIndexOfArtifact5 = 10;
                final java.util.List<app.script.dao.Script> _result = new java.util.ArrayList<app.script.dao.Script>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final app.script.dao.Script _item;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final int _tmpStepId;
                    _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                    final int _tmpIsStepCompleted;
                    _tmpIsStepCompleted = _cursor.getInt(_cursorIndexOfIsStepCompleted);
                    final int _tmpIsShowModalCompleted;
                    _tmpIsShowModalCompleted = _cursor.getInt(_cursorIndexOfIsShowModalCompleted);
                    final int _tmpCountArtifacts;
                    _tmpCountArtifacts = _cursor.getInt(_cursorIndexOfCountArtifacts);
                    final int _tmpCountCrystals;
                    _tmpCountCrystals = _cursor.getInt(_cursorIndexOfCountCrystals);
                    final int _tmpArtifact1;
                    _tmpArtifact1 = _cursor.getInt(_cursorIndexOfArtifact1);
                    final int _tmpArtifact2;
                    _tmpArtifact2 = _cursor.getInt(_cursorIndexOfArtifact2);
                    final int _tmpArtifact3;
                    _tmpArtifact3 = _cursor.getInt(_cursorIndexOfArtifact3);
                    final int _tmpArtifact4;
                    _tmpArtifact4 = _cursor.getInt(_cursorIndexOfArtifact4);
                    final int _tmpArtifact5;
                    _tmpArtifact5 = _cursor.getInt(_cursorIndexOfArtifact5);
                    _item = new app.script.dao.Script(_tmpId,_tmpStepId,_tmpIsStepCompleted,_tmpIsShowModalCompleted,_tmpCountArtifacts,_tmpCountCrystals,_tmpArtifact1,_tmpArtifact2,_tmpArtifact3,_tmpArtifact4,_tmpArtifact5);
                    _result.add(_item);
                }
                __db.s();
                return _result;
            } finally {
                _cursor.close();
                _statement.n();
            }
        } finally {
            __db.g();
        }
    }

    @java.lang.Override()
    public app.script.dao.Script findByStepId(int isStepCompleted) {
        final java.lang.String _sql = "SELECT * FROM script WHERE is_step_completed = ? ORDER BY step_id ASC LIMIT 1";
        final q _statement = q.g(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isStepCompleted);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = d.a.b.a.a.K(_cursor, "id");
                final int _cursorIndexOfStepId = d.a.b.a.a.K(_cursor, "step_id");
                final int _cursorIndexOfIsStepCompleted = d.a.b.a.a.K(_cursor, "is_step_completed");
                final int _cursorIndexOfIsShowModalCompleted = d.a.b.a.a.K(_cursor, "is_show_modal_completed");
                final int _cursorIndexOfCountArtifacts = d.a.b.a.a.K(_cursor, "count_artifacts");
                final int _cursorIndexOfCountCrystals = d.a.b.a.a.K(_cursor, "count_crystals");
                final int _cursorIndexOfArtifact1 = d.a.b.a.a.K(_cursor, "artifact_1");
                final int _cursorIndexOfArtifact2 = d.a.b.a.a.K(_cursor, "artifact_2");
                final int _cursorIndexOfArtifact3 = d.a.b.a.a.K(_cursor, "artifact_3");
                final int _cursorIndexOfArtifact4 = d.a.b.a.a.K(_cursor, "artifact_4");
                final int _cursorIndexOfArtifact5 = d.a.b.a.a.K(_cursor, "artifact_5");
                final app.script.dao.Script _result;
                if (_cursor.moveToFirst()) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final int _tmpStepId;
                    _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                    final int _tmpIsStepCompleted;
                    _tmpIsStepCompleted = _cursor.getInt(_cursorIndexOfIsStepCompleted);
                    final int _tmpIsShowModalCompleted;
                    _tmpIsShowModalCompleted = _cursor.getInt(_cursorIndexOfIsShowModalCompleted);
                    final int _tmpCountArtifacts;
                    _tmpCountArtifacts = _cursor.getInt(_cursorIndexOfCountArtifacts);
                    final int _tmpCountCrystals;
                    _tmpCountCrystals = _cursor.getInt(_cursorIndexOfCountCrystals);
                    final int _tmpArtifact1;
                    _tmpArtifact1 = _cursor.getInt(_cursorIndexOfArtifact1);
                    final int _tmpArtifact2;
                    _tmpArtifact2 = _cursor.getInt(_cursorIndexOfArtifact2);
                    final int _tmpArtifact3;
                    _tmpArtifact3 = _cursor.getInt(_cursorIndexOfArtifact3);
                    final int _tmpArtifact4;
                    _tmpArtifact4 = _cursor.getInt(_cursorIndexOfArtifact4);
                    final int _tmpArtifact5;
                    _tmpArtifact5 = _cursor.getInt(_cursorIndexOfArtifact5);
                    _result = new app.script.dao.Script(_tmpId,_tmpStepId,_tmpIsStepCompleted,_tmpIsShowModalCompleted,_tmpCountArtifacts,_tmpCountCrystals,_tmpArtifact1,_tmpArtifact2,_tmpArtifact3,_tmpArtifact4,_tmpArtifact5);
                } else {
                    _result = null;
                }
                __db.s();
                return _result;
            } finally {
                _cursor.close();
                _statement.n();
            }
        } finally {
            __db.g();
        }
    }

    @java.lang.Override()
    public long countScripts(int isStepCompleted) {
        final java.lang.String _sql = "SELECT COUNT(*) FROM script WHERE is_step_completed = ?";
        final q _statement = q.g(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isStepCompleted);
        __db.b();
        __db.c();
        try {
            final Cursor _cursor = d.a.b.a.a.t0(__db, _statement, false, null);
            try {
                final long _result;
                if (_cursor.moveToFirst()) {
                    final long _tmp;
                    _tmp = _cursor.getLong(0);
                    _result = _tmp;
                } else {
                    _result = 0L;
                }
                __db.s();
                return _result;
            } finally {
                _cursor.close();
                _statement.n();
            }
        } finally {
            __db.g();
        }
    }
}
