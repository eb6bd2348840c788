/*
 * Immutable value for one life_level_save row, holding the fourteen column values in the order
 * TelvoMexDaoImpl binds and reads them. TelvoMexDaoImpl builds these objects from cursors and
 * binds their fields when inserting. equals and hashCode use every field, so two instances match
 * only when all fourteen values match.
 */
package app.telvomex.db;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexSave {
    public final long id;
    public final String name;
    /**
     * Formatted text of the last change, which every update in TelvoMexDao rewrites.
     */
    public final String date;
    /**
     * Epoch milliseconds set once by createSave; the update methods restamp date but never dateAt.
     */
    public final long dateAt;
    /**
     * A random UUID string for drafts created by createSave.
     */
    public final String hash;
    /**
     * New drafts start with empty strings in all six steps, but rows read back from the database
     * may hold null.
     */
    public final String step1;
    public final String step2;
    public final String step3;
    public final String step4;
    public final String step5;
    public final String step6;
    /**
     * Set by markAsSaved; rows where this is false are the drafts that deleteUnSendTelvoMexSave
     * removes.
     */
    public final boolean isSave;
    /**
     * Flag set by markDeleted while the row stays in the table.
     */
    public final boolean isDelete;
    /**
     * Cleared by every update in TelvoMexDao and set by markSynced.
     */
    public final boolean isSync;

    public TelvoMexSave(long id, String name, String date, long dateAt, String hash, String step1, String step2,
            String step3, String step4, String step5, String step6, boolean isSave, boolean isDelete,
            boolean isSync) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.dateAt = dateAt;
        this.hash = hash;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.step5 = step5;
        this.step6 = step6;
        this.isSave = isSave;
        this.isDelete = isDelete;
        this.isSync = isSync;
    }

    /**
     * Only the six step fields have getters; the other fields are read directly.
     */
    public final String getStep1() {
        return step1;
    }

    public final String getStep2() {
        return step2;
    }

    public final String getStep3() {
        return step3;
    }

    public final String getStep4() {
        return step4;
    }

    public final String getStep5() {
        return step5;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TelvoMexSave)) {
            return false;
        }
        TelvoMexSave other = (TelvoMexSave) o;
        if (id != other.id) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise calls equals, so the nullable text
        // fields are compared without a null check here.
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(date, other.date)) {
            return false;
        }
        if (dateAt != other.dateAt) {
            return false;
        }
        if (!Intrinsics.areEqual(hash, other.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(step1, other.step1)) {
            return false;
        }
        if (!Intrinsics.areEqual(step2, other.step2)) {
            return false;
        }
        if (!Intrinsics.areEqual(step3, other.step3)) {
            return false;
        }
        if (!Intrinsics.areEqual(step4, other.step4)) {
            return false;
        }
        if (!Intrinsics.areEqual(step5, other.step5)) {
            return false;
        }
        if (!Intrinsics.areEqual(step6, other.step6)) {
            return false;
        }
        if (isSave != other.isSave) {
            return false;
        }
        if (isDelete != other.isDelete) {
            return false;
        }
        return isSync == other.isSync;
    }

    public final String getStep6() {
        return step6;
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the running total multiplied by 31, with isSync added
        // last and not multiplied. Example: two saves that differ only in isSync hash exactly 1
        // apart, and ones that differ only in isDelete hash 31 apart. Null strings count as 0,
        // matching equals, and int overflow wraps silently.
        int result = Long.hashCode(id) * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = ((result + (date == null ? 0 : date.hashCode())) * 31 + Long.hashCode(dateAt)) * 31;
        result = (result + (hash == null ? 0 : hash.hashCode())) * 31;
        result = (result + (step1 == null ? 0 : step1.hashCode())) * 31;
        result = (result + (step2 == null ? 0 : step2.hashCode())) * 31;
        result = (result + (step3 == null ? 0 : step3.hashCode())) * 31;
        result = (result + (step4 == null ? 0 : step4.hashCode())) * 31;
        result = (result + (step5 == null ? 0 : step5.hashCode())) * 31;
        result = (result + (step6 == null ? 0 : step6.hashCode())) * 31;
        result = (result + (isSave ? 1 : 0)) * 31;
        result = (result + (isDelete ? 1 : 0)) * 31;
        return result + (isSync ? 1 : 0);
    }

    @Override
    public String toString() {
        // Labels dateAt and the steps with their column names (date_at, step_1 to step_6), while
        // the other labels use the field names.
        return AppHelpers.newBuilderWith("TelvoMexSave(id=").append(id).append(", name=").append(name)
                .append(", date=").append(date).append(", date_at=").append(dateAt).append(", hash=").append(hash)
                .append(", step_1=").append(step1).append(", step_2=").append(step2).append(", step_3=")
                .append(step3).append(", step_4=").append(step4).append(", step_5=").append(step5)
                .append(", step_6=").append(step6).append(", isSave=").append(isSave).append(", isDelete=")
                .append(isDelete).append(", isSync=").append(isSync).append(')').toString();
    }
}
