/*
 * Static lookup table, sized to the length of the array returned by y02.e_2.a(). The static block
 * maps seven indices to the numbers 1 through 7.
 */
package ads.internal;

import ads.internal.y02;

public final class EnumOrdinalMap {
    /**
     * Slots not assigned below stay 0, so 0 means no mapping. For example, index 3 holds 1 and
     * index 0 holds 6.
     */
    public static final int[] ORDINAL_MAP = new int[y02.e_2.a().length];

    static {
        // Each write sits in its own try, so a NoSuchFieldError on one write does not stop the
        // rest.
        try {
            EnumOrdinalMap.ORDINAL_MAP[3] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMap.ORDINAL_MAP[4] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMap.ORDINAL_MAP[2] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMap.ORDINAL_MAP[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMap.ORDINAL_MAP[6] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMap.ORDINAL_MAP[0] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumOrdinalMap.ORDINAL_MAP[1] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
