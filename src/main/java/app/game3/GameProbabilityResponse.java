/*
 * Holds one entry of the probability list inside a GameResponse, filled by Gson from the JSON keys
 * named in the annotations. Keys missing from the JSON leave their int field at 0. equals,
 * hashCode and toString all cover the same ten fields in declaration order, so a new field has to
 * be added to each of them. At minimum it must go into both equals and hashCode so that equal
 * objects keep equal hashes.
 */
package app.game3;

import com.google.gson.annotations.SerializedName;

public final class GameProbabilityResponse {

	@SerializedName(value = "probability")
	public int probability;

	@SerializedName(value = "minProbability")
	public int minProbability;

	@SerializedName(value = "maxProbability")
	public int maxProbability;

	@SerializedName(value = "slot1")
	public int slot1;

	@SerializedName(value = "slot2")
	public int slot2;

	@SerializedName(value = "slot3")
	public int slot3;

	@SerializedName(value = "coinWin")
	public int coinWin;

	@SerializedName(value = "crystalSpinWin")
	public int crystalSpinWin;

	@SerializedName(value = "oneSymbol")
	public int oneSymbol;

	@SerializedName(value = "prizeSlot")
	public int prizeSlot;

	/**
	 * Compares field by field; because the class is final, instanceof admits only
	 * GameProbabilityResponse itself.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof GameProbabilityResponse)) {
			return false;
		}
		final GameProbabilityResponse other = (GameProbabilityResponse) o;
		return this.probability == other.probability
				&& this.minProbability == other.minProbability
				&& this.maxProbability == other.maxProbability
				&& this.slot1 == other.slot1
				&& this.slot2 == other.slot2
				&& this.slot3 == other.slot3
				&& this.coinWin == other.coinWin
				&& this.crystalSpinWin == other.crystalSpinWin
				&& this.oneSymbol == other.oneSymbol
				&& this.prizeSlot == other.prizeSlot;
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order, multiplying by 31 at each step with int
		// wrap-around; e.g. prizeSlot 1 and every other field 0 stays 0 until the last step and
		// gives 1.
		int hash = this.probability;
		hash = hash * 31 + this.minProbability;
		hash = hash * 31 + this.maxProbability;
		hash = hash * 31 + this.slot1;
		hash = hash * 31 + this.slot2;
		hash = hash * 31 + this.slot3;
		hash = hash * 31 + this.coinWin;
		hash = hash * 31 + this.crystalSpinWin;
		hash = hash * 31 + this.oneSymbol;
		return hash * 31 + this.prizeSlot;
	}

	@Override
	public String toString() {
		// Lists the fields in declaration order inside parentheses after the class name.
		return new StringBuilder("GameProbabilityResponse(probability=").append(this.probability)
				.append(", minProbability=").append(this.minProbability)
				.append(", maxProbability=").append(this.maxProbability)
				.append(", slot1=").append(this.slot1)
				.append(", slot2=").append(this.slot2)
				.append(", slot3=").append(this.slot3)
				.append(", coinWin=").append(this.coinWin)
				.append(", crystalSpinWin=").append(this.crystalSpinWin)
				.append(", oneSymbol=").append(this.oneSymbol)
				.append(", prizeSlot=").append(this.prizeSlot)
				.append(')').toString();
	}

}
