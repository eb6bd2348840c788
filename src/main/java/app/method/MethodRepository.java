/*
 * Builds the fixed catalogue of fourteen methods, keyed 1 to 14, as a HashMap of MethodParams.
 * Each entry pairs string and drawable resource ids with a SKUID, a display price string, a state
 * flag and a transit-time range string. The values are hard-coded, so adding or changing a method
 * means editing this table.
 */
package app.method;

import java.util.HashMap;

import plus.talnerio.R;

public class MethodRepository {
    /**
     * A new map is built on each call. Changes a caller makes to the returned map, or to the
     * mutable MethodParams inside it, are not seen by later calls. Each key equals the id passed
     * to its entry, and each SKUID follows "product_method_" plus that id.
     */
    public final HashMap<Integer, MethodParams> buildMethods() {
        HashMap<Integer, MethodParams> hashMap = new HashMap<>();
        // Entry 1 is the only one whose price string is "0.0" rather than a "$" amount with a
        // comma decimal separator.
        hashMap.put(1, new MethodParams(1, R.string.method1, R.string.methodDescription1, R.drawable.img_method_1, R.drawable.img_method_mini_1, "product_method_1", "0.0", "ready", "20-30"));
        hashMap.put(2, new MethodParams(2, R.string.method2, R.string.methodDescription2, R.drawable.img_method_2, R.drawable.img_method_mini_2, "product_method_2", "$0,99", "ready", "15-20"));
        hashMap.put(3, new MethodParams(3, R.string.method3, R.string.methodDescription3, R.drawable.img_method_3, R.drawable.img_method_mini_3, "product_method_3", "$0,99", "ready", "12-15"));
        // State is "ready" for ids 1 to 3 and "dev" for ids 4 to 14.
        hashMap.put(4, new MethodParams(4, R.string.method4, R.string.methodDescription4, R.drawable.img_method_4, R.drawable.img_method_mini_4, "product_method_4", "$19,99", "dev", "35-45"));
        hashMap.put(5, new MethodParams(5, R.string.method5, R.string.methodDescription5, R.drawable.img_method_5, R.drawable.img_method_mini_5, "product_method_5", "$19,99", "dev", "30-40"));
        hashMap.put(6, new MethodParams(6, R.string.method6, R.string.methodDescription6, R.drawable.img_method_6, R.drawable.img_method_mini_6, "product_method_6", "$19,99", "dev", "35-45"));
        hashMap.put(7, new MethodParams(7, R.string.method7, R.string.methodDescription7, R.drawable.img_method_7, R.drawable.img_method_mini_7, "product_method_7", "$4,99", "dev", "45-60"));
        hashMap.put(8, new MethodParams(8, R.string.method8, R.string.methodDescription8, R.drawable.img_method_8, R.drawable.img_method_mini_8, "product_method_8", "$4,99", "dev", "45-55"));
        hashMap.put(9, new MethodParams(9, R.string.method9, R.string.methodDescription9, R.drawable.img_method_9, R.drawable.img_method_mini_9, "product_method_9", "$4,99", "dev", "45-55"));
        hashMap.put(10, new MethodParams(10, R.string.method10, R.string.methodDescription10, R.drawable.img_method_10, R.drawable.img_method_mini_10, "product_method_10", "$4,99", "dev", "15-25"));
        hashMap.put(11, new MethodParams(11, R.string.method11, R.string.methodDescription11, R.drawable.img_method_11, R.drawable.img_method_mini_11, "product_method_11", "$19,99", "dev", "50-70"));
        hashMap.put(12, new MethodParams(12, R.string.method12, R.string.methodDescription12, R.drawable.img_method_12, R.drawable.img_method_mini_12, "product_method_12", "$19,99", "dev", "60-70"));
        hashMap.put(13, new MethodParams(13, R.string.method13, R.string.methodDescription13, R.drawable.img_method_13, R.drawable.img_method_mini_13, "product_method_13", "$19,99", "dev", "25-30"));
        hashMap.put(14, new MethodParams(14, R.string.method14, R.string.methodDescription14, R.drawable.img_method_14, R.drawable.img_method_mini_14, "product_method_14", "$19,99", "dev", "25-35"));
        return hashMap;
    }
}
