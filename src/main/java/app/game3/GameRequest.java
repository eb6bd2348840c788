/*
 * Immutable request body sent to the game endpoint; Gson writes the three fields under the
 * annotated JSON keys.
 */
package app.game3;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GameRequest {

	@SerializedName(value = "hash")
	public final String hash;

	@SerializedName(value = "deviceId")
	public final String deviceId;

	@SerializedName(value = "abTest")
	public final int abTest;

	public GameRequest(final String hash,
	                   final String deviceId,
	                   final int abTest) {
		this.hash = hash;
		this.deviceId = deviceId;
		this.abTest = abTest;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof GameRequest)) {
			return false;
		}
		final GameRequest other = (GameRequest) o;
		// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the strings.
		return Intrinsics.areEqual(this.hash, other.hash)
				&& Intrinsics.areEqual(this.deviceId, other.deviceId)
				&& this.abTest == other.abTest;
	}

	@Override
	public int hashCode() {
		// Needs hash and deviceId non-null; e.g. hash "a" (97), deviceId "b" (98), abTest 1 gives
		// (97*31+98)*31+1 = 96256.
		return (this.hash.hashCode() * 31 + this.deviceId.hashCode()) * 31 + this.abTest;
	}

	@Override
	public String toString() {
		return new StringBuilder("Game(hash=").append(this.hash)
				.append(", deviceId=").append(this.deviceId)
				.append(", abTest=").append(this.abTest)
				.append(')').toString();
	}

}
