/*
 * Immutable value holder pairing a crystal's level and number with eight int identifiers for its
 * label, description parts and four image variants. Equality, hashing and the string form each
 * cover all ten fields, so two instances built from the same arguments compare equal, hash alike
 * and print identically.
 */
package app.crystal;

public final class CrystalData {

    public final int bigImg;
    public final int bigImgMin;
    public final int description;
    public final int firstPartDescription;
    public final int label;
    public final int level;
    public final int number;
    public final int secondPartDescription;
    public final int smallImg;
    public final int smallImgMin;

    /**
     * The argument order differs from the field declaration order: level and number come first,
     * then label, the three description ids, then bigImg, smallImg, bigImgMin, smallImgMin. Every
     * argument is an int, so swapping two of them still compiles.
     */
    public CrystalData(int crystalLevel, int crystalNumber, int labelId, int descriptionId, int firstPartDescriptionId, int secondPartDescriptionId, int bigImgId, int smallImgId, int bigImgMinId, int smallImgMinId) {
        bigImg = bigImgId;
        smallImg = smallImgId;
        description = descriptionId;
        bigImgMin = bigImgMinId;
        firstPartDescription = firstPartDescriptionId;
        level = crystalLevel;
        label = labelId;
        number = crystalNumber;
        secondPartDescription = secondPartDescriptionId;
        smallImgMin = smallImgMinId;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        // The instanceof test also rejects null, and because the class is final no subclass can
        // make equals asymmetric.
        if (!(obj instanceof CrystalData)) return false;

        CrystalData crystalData = (CrystalData) obj;
        if (level != crystalData.level) return false;
        if (number != crystalData.number) return false;
        if (label != crystalData.label) return false;
        if (description != crystalData.description) return false;
        if (firstPartDescription != crystalData.firstPartDescription) return false;
        if (secondPartDescription != crystalData.secondPartDescription) return false;
        if (bigImg != crystalData.bigImg) return false;
        if (smallImg != crystalData.smallImg) return false;
        if (bigImgMin != crystalData.bigImgMin) return false;
        return smallImgMin == crystalData.smallImgMin;
    }

    public int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying by 31 at each step,
        // and int overflow simply wraps. Any field added to equals must be added here too, or
        // equal objects could hash differently.
        return (((((((((((((((((level * 31) + number) * 31) + label) * 31) + description) * 31) + firstPartDescription) * 31) + secondPartDescription) * 31) + bigImg) * 31) + smallImg) * 31) + bigImgMin) * 31) + smallImgMin;
    }

    public String toString() {
        return "CrystalData(level=" + level + ", number=" + number + ", label=" + label + ", description=" + description + ", firstPartDescription=" + firstPartDescription + ", secondPartDescription=" + secondPartDescription + ", bigImg=" + bigImg + ", smallImg=" + smallImg + ", bigImgMin=" + bigImgMin + ", smallImgMin=" + smallImgMin + ')';
    }
}
