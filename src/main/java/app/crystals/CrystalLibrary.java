/*
 * Builds a fixed catalogue of crystal records and returns them grouped under the keys 1 to 5, with
 * five records per group. Each call constructs new lists and a new map, so every caller gets its
 * own instances. The keys are group indices, not the level field, and a group can mix levels:
 * group 3 holds level-1 and level-2 entries, and group 4 holds levels 1, 2 and 3.
 */
package app.crystals;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Map;

import plus.talnerio.R;

public final class CrystalLibrary {
   /**
    * Returns a read-only Kotlin map from mapOf, which iterates in pair order, so groups come back
    * as 1, 2, 3, 4, 5. Within a group the list keeps insertion order and is not sorted by number:
    * group 2 lists numbers 13, 15, 18, 8, 3.
    */
   public final Map<Integer, ArrayList<CrystalData>> getCrystalsByLevel() {
      // The capacity of 5 matches the five entries added to each group, and the list still grows
      // if more are added.
      ArrayList<CrystalData> group1 = new ArrayList<>(5);
      group1.add(new CrystalData(1, 1, R.string.crystalLibertas1, R.drawable.crystal_1_1_1_min, "lyubov"));
      group1.add(new CrystalData(1, 4, R.string.crystalLibertas4, R.drawable.crystal_1_1_4_min, "uverennost"));
      group1.add(new CrystalData(1, 5, R.string.crystalLibertas5, R.drawable.crystal_1_1_5_min, "blagodarnost"));
      group1.add(new CrystalData(1, 7, R.string.crystalLibertas7, R.drawable.crystal_1_1_7_min, "razvlechenie"));
      group1.add(new CrystalData(1, 11, R.string.crystalLibertas11, R.drawable.crystal_1_1_11_min, "dobro"));
      ArrayList<CrystalData> group2 = new ArrayList<>(5);
      group2.add(new CrystalData(1, 13, R.string.crystalLibertas13, R.drawable.crystal_1_1_13_min, "udovolstvie"));
      group2.add(new CrystalData(1, 15, R.string.crystalLibertas15, R.drawable.crystal_1_1_15_min, "strast"));
      group2.add(new CrystalData(1, 18, R.string.crystalLibertas18, R.drawable.crystal_1_1_18_min, "bezzabotnost"));
      group2.add(new CrystalData(1, 8, R.string.crystalLibertas8, R.drawable.crystal_1_1_8_min, "vesele"));
      group2.add(new CrystalData(1, 3, R.string.crystalLibertas3, R.drawable.crystal_1_1_3_min, "interes"));
      ArrayList<CrystalData> group3 = new ArrayList<>(5);
      group3.add(new CrystalData(1, 2, R.string.crystalLibertas2, R.drawable.crystal_1_1_2_min, "yasnost"));
      group3.add(new CrystalData(2, 1, R.string.crystalOrion1, R.drawable.crystal_1_2_1_min, "zdorove"));
      group3.add(new CrystalData(2, 4, R.string.crystalOrion4, R.drawable.crystal_1_2_4_min, "teplo"));
      group3.add(new CrystalData(1, 4, R.string.crystalLibertas4, R.drawable.crystal_1_1_4_min, "uverennost"));
      group3.add(new CrystalData(2, 8, R.string.crystalOrion8, R.drawable.crystal_1_2_8_min, "spokojstvie"));
      ArrayList<CrystalData> group4 = new ArrayList<>(5);
      group4.add(new CrystalData(2, 7, R.string.crystalOrion7, R.drawable.crystal_1_2_7_min, "sochuvstvie"));
      group4.add(new CrystalData(3, 1, R.string.crystalVega1, R.drawable.crystal_1_3_1_min, "bogatstvo"));
      group4.add(new CrystalData(3, 3, R.string.crystalVega3, R.drawable.crystal_1_3_3_min, "kreativ"));
      group4.add(new CrystalData(3, 7, R.string.crystalVega7, R.drawable.crystal_1_3_7_min, "intellekt"));
      group4.add(new CrystalData(1, 14, R.string.crystalLibertas14, R.drawable.crystal_1_1_14_min, "optimizm"));
      ArrayList<CrystalData> group5 = new ArrayList<>(5);
      group5.add(new CrystalData(2, 5, R.string.crystalOrion5, R.drawable.crystal_1_2_5_min, "garmoniya"));
      group5.add(new CrystalData(3, 2, R.string.crystalVega2, R.drawable.crystal_1_3_2_min, "razvitie"));
      group5.add(new CrystalData(3, 5, R.string.crystalVega5, R.drawable.crystal_1_3_5_min, "druzhba"));
      group5.add(new CrystalData(3, 6, R.string.crystalVega6, R.drawable.crystal_1_3_6_min, "um"));
      group5.add(new CrystalData(3, 8, R.string.crystalVega8, R.drawable.crystal_1_3_8_min, "bagopoluchie"));
      // The raw Pair array is passed as the vararg of mapOf. Keys are boxed Integers, so lookups
      // need Integer values 1 to 5, and get returns null for any other key.
      Pair[] pairs = new Pair[5];
      pairs[0] = new Pair<>(1, group1);
      pairs[1] = new Pair<>(2, group2);
      pairs[2] = new Pair<>(3, group3);
      pairs[3] = new Pair<>(4, group4);
      pairs[4] = new Pair<>(5, group5);
      return MapsKt.mapOf(pairs);
   }
}
