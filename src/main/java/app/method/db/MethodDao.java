/*
 * Declares the read and write operations on stored method records: bulk insert and delete, lookup
 * by method id, full and unsynced listings, and updates to price, purchase, unlock and sync state.
 */
package app.method.db;

import java.util.List;

public interface MethodDao {
  void insertAll(List<MethodEntity> methods);

  void deleteAll();

  MethodEntity findByMethodId(int methodId);

  List<MethodEntity> getAll();

  void updatePrice(int methodId, String price, long purchasePrice);

  void markBoughtWithDetails(int methodId, long buyAt, String orderId, String purchaseToken, String signature);

  void markBought(int methodId);

  void updatePurchasePrice(int methodId, long purchasePrice);

  List<MethodEntity> getUnsynced();

  /**
   * Takes row ids (the id column), not method ids.
   */
  void markSynced(List<Long> ids);

  void markAllBought(long buyAt);

  void markUnlocked(int methodId);

  void markPurchased(int methodId);
}
