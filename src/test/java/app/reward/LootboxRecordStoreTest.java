package app.reward;

import static org.junit.Assert.assertEquals;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.junit.Test;

public class LootboxRecordStoreTest {

    private static LootboxRecord lootbox(String id, int createdAt, int isOpened) {
        LootboxRecord record = new LootboxRecord();
        record.realmSet$id(id);
        record.createdAt = createdAt;
        record.realmSet$opened(isOpened);
        return record;
    }

    @Test
    public void unopenedLootboxesComeBackOldestFirstAndOneRowPerKey() {
        Realm.init(null);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The default Realm is shared, so rows left by earlier runs are cleared first.
        realm.where(LootboxRecord.class).findAll().deleteAllFromRealm();
        realm.insertOrUpdate(lootbox("b", 30, 0));
        realm.insertOrUpdate(lootbox("a", 20, 0));
        realm.insertOrUpdate(lootbox("c", 10, 1));
        // The key "b" is repeated: insertOrUpdate replaces that row, leaving 3 rows, with b's
        // createdAt now 5.
        realm.insertOrUpdate(lootbox("b", 5, 0));
        realm.commitTransaction();

        RealmResults<LootboxRecord> unopened = realm.where(LootboxRecord.class)
                .equalTo("isOpened", 0).sort("createdAt", Sort.ASCENDING).findAll();
        assertEquals(2, unopened.size());
        assertEquals("b", unopened.get(0).getID());
        assertEquals(5, unopened.get(0).getCreatedAt());
        assertEquals("a", unopened.get(1).getID());
        assertEquals(3, realm.where(LootboxRecord.class).count());
    }
}
