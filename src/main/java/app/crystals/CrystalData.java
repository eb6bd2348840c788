/*
 * Immutable value record pairing a crystal's level and number with two resource IDs and a
 * transliterated key. Equality and hashing cover all five fields, so two records built from the
 * same values compare equal.
 */
package app.crystals;

import kotlin.jvm.internal.Intrinsics;

public final class CrystalData {
  public final int level;
  public final int number;
  public final int label;
  public final int img;
  public final String translit;

  public CrystalData(int level, int number, int label, int img, String translit) {
    this.level = level;
    this.number = number;
    this.label = label;
    this.img = img;
    this.translit = translit;
  }

   @Override
   public String toString() {
      return "CrystalData(level=" + this.level + ", number=" + this.number + ", label=" + this.label + ", img=" + this.img + ", translit=" + this.translit + ')';
   }

   @Override
   public int hashCode() {
      int result = this.level;
      result = this.number + result * 31;
      result = this.label + result * 31;
      result = this.img + result * 31;
      // Folds the fields in declaration order with multiplier 31. For example, level 1 and number
      // 4 give 4 + 1*31 = 35, then label + 35*31. translit must be non-null here, whereas equals
      // compares it null-safely.
      return result * 31 + this.translit.hashCode();
   }

   @Override
   public boolean equals(Object o) {
      // The same reference skips every field check and returns true.
      if (this != o) {
         if (!(o instanceof CrystalData)) {
            return false;
         }

         CrystalData other = (CrystalData)o;
         if (this.level != other.level) {
            return false;
         }

         if (this.number != other.number) {
            return false;
         }

         if (this.label != other.label) {
            return false;
         }

         if (this.img != other.img) {
            return false;
         }

         if (!Intrinsics.areEqual(this.translit, other.translit)) {
            return false;
         }
      }

      return true;
   }

   public final int getImg() {
      return this.img;
   }

   public final int getLabel() {
      return this.label;
   }
}
