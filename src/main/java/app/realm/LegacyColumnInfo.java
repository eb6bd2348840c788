package app.realm;

import app.realm.internal.ColumnInfoBase;

public final class LegacyColumnInfo extends ColumnInfoBase {
    public long keyColumn;
    public long valueColumn;

    @Override
    public final void copyColumnInfo(ColumnInfoBase src, ColumnInfoBase dst) {
        final LegacyColumnInfo srcInfo = (LegacyColumnInfo) src;
        final LegacyColumnInfo dstInfo = (LegacyColumnInfo) dst;
        dstInfo.keyColumn = srcInfo.keyColumn;
        dstInfo.valueColumn = srcInfo.valueColumn;
    }

    protected LegacyColumnInfo() {
        super(0, false);
    }
}
