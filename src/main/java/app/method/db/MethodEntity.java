/*
 * Holds one immutable row of the method table: rowId maps to the id column, and each other field
 * maps to the snake_case column of the same meaning. Equality, hashing and the string form all
 * cover the same twelve fields, so two entities read from the same unchanged row compare equal.
 */
package app.method.db;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class MethodEntity {
  /**
   * Value of the id column; the insert turns 0 into NULL.
   */
  public final long rowId;

  public final int methodId;

  /**
   * Price kept as nullable text, separate from the numeric purchasePrice.
   */
  public final String price;

  /**
   * Stored as 1 or 0 in is_buy; any nonzero value reads back as true.
   */
  public final boolean isBuy;

  public final boolean isUnlock;

  public final long buyAt;

  public final long unlockAt;

  public final String orderId;

  public final String purchaseToken;

  public final String signature;

  public final long purchasePrice;

  /**
   * False when the stored is_sync is 0, which is the condition getUnsynced selects on.
   */
  public final boolean isSync;

  public MethodEntity(long rowId, int methodId, String price, boolean isBuy, boolean isUnlock,
      long buyAt, long unlockAt, String orderId, String purchaseToken, String signature,
      long purchasePrice, boolean isSync) {
    this.rowId = rowId;
    this.methodId = methodId;
    this.price = price;
    this.isBuy = isBuy;
    this.isUnlock = isUnlock;
    this.buyAt = buyAt;
    this.unlockAt = unlockAt;
    this.orderId = orderId;
    this.purchaseToken = purchaseToken;
    this.signature = signature;
    this.purchasePrice = purchasePrice;
    this.isSync = isSync;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MethodEntity)) {
      return false;
    }
    MethodEntity that = (MethodEntity) other;
    if (this.rowId != that.rowId) {
      return false;
    }
    if (this.methodId != that.methodId) {
      return false;
    }
    // Intrinsics.areEqual is a null-safe equals: two nulls match, and a null against a value does
    // not.
    if (!Intrinsics.areEqual(this.price, that.price)) {
      return false;
    }
    if (this.isBuy != that.isBuy) {
      return false;
    }
    if (this.isUnlock != that.isUnlock) {
      return false;
    }
    if (this.buyAt != that.buyAt) {
      return false;
    }
    if (this.unlockAt != that.unlockAt) {
      return false;
    }
    if (!Intrinsics.areEqual(this.orderId, that.orderId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.purchaseToken, that.purchaseToken)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.signature, that.signature)) {
      return false;
    }
    if (this.purchasePrice != that.purchasePrice) {
      return false;
    }
    if (this.isSync != that.isSync) {
      return false;
    }
    return true;
   }

  @Override
  public int hashCode() {
    // Folds in the same fields equals compares, each with a multiplier of 31, so equal entities
    // hash equally; null strings and false add 0.
    int hash = Long.hashCode(this.rowId);
    hash = hash * 31 + this.methodId;
    hash = hash * 31 + (price == null ? 0 : price.hashCode());
    hash = hash * 31 + (isBuy ? 1 : 0);
    hash = hash * 31 + (isUnlock ? 1 : 0);
    hash = hash * 31 + Long.hashCode(this.buyAt);
    hash = hash * 31 + Long.hashCode(this.unlockAt);
    hash = hash * 31 + (orderId == null ? 0 : orderId.hashCode());
    hash = hash * 31 + (purchaseToken == null ? 0 : purchaseToken.hashCode());
    hash = hash * 31 + (signature == null ? 0 : signature.hashCode());
    hash = hash * 31 + Long.hashCode(this.purchasePrice);
    hash = hash * 31 + (isSync ? 1 : 0);
    return hash;
   }

  @Override
  public String toString() {
    // Prints rowId under the label id, not methodId.
    StringBuilder builder = AppHelpers.newBuilderWith("Method(id=");
    builder.append(rowId).append(", ");
    builder.append("methodId=").append(methodId).append(", ");
    builder.append("price=").append(price).append(", ");
    builder.append("isBuy=").append(isBuy).append(", ");
    builder.append("isUnlock=").append(isUnlock).append(", ");
    builder.append("buyAt=").append(buyAt).append(", ");
    builder.append("unlockAt=").append(unlockAt).append(", ");
    builder.append("orderId=").append(orderId).append(", ");
    builder.append("purchaseToken=").append(purchaseToken).append(", ");
    builder.append("signature=").append(signature).append(", ");
    builder.append("purchasePrice=").append(purchasePrice).append(", ");
    builder.append("isSync=").append(isSync).append(")");
    return builder.toString();
  }

  public final int getMethodId() {
    return this.methodId;
   }
}
