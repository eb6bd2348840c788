/*
 * Holds two column keys; copy casts both arguments to LegacyColumnInfo, so passing any other
 * ColumnInfo subtype throws ClassCastException before either key is copied.
 */
package app.realm;

import io.realm.internal.ColumnInfo;

public final class LegacyColumnInfo extends ColumnInfo {
    public long keyColumn;
    public long valueColumn;

    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        final LegacyColumnInfo srcInfo = (LegacyColumnInfo) src;
        final LegacyColumnInfo dstInfo = (LegacyColumnInfo) dst;
        dstInfo.keyColumn = srcInfo.keyColumn;
        dstInfo.valueColumn = srcInfo.valueColumn;
    }

    protected LegacyColumnInfo() {
        super(0, false);
    }
}
