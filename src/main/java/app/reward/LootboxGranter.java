/*
 * Records a new lootbox for a reward type in Realm, reports it to three analytics services and,
 * when a modal is due, stores a local modal notification and a delayed push that both point to the
 * box. grant builds a LootboxRecord, whose constructor already assigns its UUID key, then reuses
 * that key as the modal container and the push action. findById looks a box up by that same key,
 * and updateLootbox and markOpened use it to flip a single flag each inside their own transaction.
 * grant, updateLootbox and markOpened report failure by returning false rather than throwing.
 */
package app.reward;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;


import app.modal.notify.ModalNotify;
import app.push.PushMessage;
import app.settings.model.UserDao;


import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import com.amplitude.api.Amplitude;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.random.Random;

import org.json.JSONObject;

import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

import app.util.AppHelpers;

public final class LootboxGranter implements LootboxAction {
    /** The short forms the Kotlin callers use (Kotlin default arguments): no notification id, synced. */
    public boolean grant(Context ctx, Realm realm, int type) {
        return grant(ctx, realm, type, 0);
    }

    public boolean grant(Context ctx, Realm realm, int type, int notificationId) {
        return grant(ctx, realm, type, notificationId, true);
    }

    /**
     * Returns true once the record is committed and the optional modal and push steps have run.
     * Any exception before that, analytics included, returns false even if the record was already
     * committed. sync only decides whether a modal and push are created, and the rules below can
     * override the caller's value.
     */
    @Override public boolean grant(Context ctx, Realm realm, int type, int notificationId, boolean sync) {
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ctx);
            String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            UserDao userDao = new UserDao();
            // The box number comes from UserDao for this device's ANDROID_ID and is the number the
            // analytics events report.
            int number = userDao.nextIndex(realm, deviceId);

            AppDatabase appDatabase = AppDatabase.getInstance(ctx);
            // Only whether this count is above zero matters; at zero the caller's sync and the
            // "main" location are kept.
            long installedAt = appDatabase.scriptDao().countScripts(0);
            String boxTarget = "main";
            // with saved settings only type 1 boxes get a modal, shown on any screen
            if (installedAt > 0) {
                // Example: with a positive count, type 1 gets sync true and location "any", while
                // type 5 gets sync false, so only the record and analytics are written.
                if (type == 1) {
                    sync = true;
                    boxTarget = "any";
                } else {
                    sync = false;
                }
            }
            // Checked last, so type 28 always gets a modal on the main location, whatever the
            // count or the caller asked.
            if (type == 28) {
                sync = true;
                boxTarget = "main";
            }

            // The constructor has already set _ID to a fresh UUID, which later links the modal and
            // push to this box; the int id is left at its default.
            LootboxRecord lootboxRecord = new LootboxRecord();
            lootboxRecord.isOpened = 0;
            lootboxRecord.number = number;
            lootboxRecord.type = type;
            // Unix time in seconds, truncated to int like the other time fields.
            lootboxRecord.createdAt = (int)(System.currentTimeMillis() / 1000);

            // The box is committed before any analytics or notification work, so a later failure
            // does not undo it.
            realm.beginTransaction();
            realm.insert(lootboxRecord);
            realm.commitTransaction();

            // Names sent to analytics; a type outside 1 to 28 gets null, so its events carry no
            // usable type name.
            Map<Integer, String> lootboxName = MapsKt.mapOf(
                    new Pair<>(1, "READ_TALNERIO"),
                    new Pair<>(2, "READ_ADVICE"),
                    new Pair<>(3, "SET_EMAIL"),
                    new Pair<>(4, "INSTALL_SHARE_USERS"),
                    new Pair<>(5, "INSTALL_APP"),
                    new Pair<>(6, "SET_FIRST_SETUP"),
                    new Pair<>(7, "SET_ONBORDING"),
                    new Pair<>(8, "READ_TALNERIO_7"),
                    new Pair<>(9, "BACK_5_DAY"),
                    new Pair<>(10, "USER_SIGN_SEASON"),
                    new Pair<>(11, "WEEK_AFTER_INSTALL"),
                    new Pair<>(12, "TARO_3"),
                    new Pair<>(13, "COIN_10"),
                    new Pair<>(14, "MARK_APP"),
                    new Pair<>(15, "NEW_LEVEL"),
                    new Pair<>(16, "PURCHASE"),
                    new Pair<>(17, "SPIN_10"),
                    new Pair<>(18, "SPIN_20"),
                    new Pair<>(19, "SPIN_50"),
                    new Pair<>(20, "SPIN_100"),
                    new Pair<>(21, "SPIN_200"),
                    new Pair<>(22, "SPIN_500"),
                    new Pair<>(23, "SPIN_1000"),
                    new Pair<>(24, "GAME_GIFT"),
                    new Pair<>(25, "GIFT"),
                    new Pair<>(26, "FB_LOGIN"),
                    new Pair<>(27, "GIFT"),
                    new Pair<>(28, "TUTORIAL")
            );

            // Modal body text per type; types 24 to 28 have no entry and 3, 6, 7 and 16 map to an
            // empty string, and either way the modal body ends up empty.
            Map<Integer, String> lootboxTxt = MapsKt.mapOf(
                    new Pair<>(1, ctx.getString(R.string.lootbox_READ_TALNERIO)),
                    new Pair<>(2, ctx.getString(R.string.lootbox_READ_ADVICE)),
                    new Pair<>(3, ""),
                    new Pair<>(4, ctx.getString(R.string.lootbox_INSTALL_SHARE_USERS)),
                    new Pair<>(5, ctx.getString(R.string.lootbox_INSTALL_APP)),
                    new Pair<>(6, ""),
                    new Pair<>(7, ""),
                    new Pair<>(8, ctx.getString(R.string.lootbox_READ_TALNERIO_7)),
                    new Pair<>(9, ctx.getString(R.string.lootbox_BACK_5_DAY)),
                    new Pair<>(10, ctx.getString(R.string.lootbox_USER_SIGN_SEASON)),
                    new Pair<>(11, ctx.getString(R.string.lootbox_WEEK_AFTER_INSTALL)),
                    new Pair<>(12, ctx.getString(R.string.lootbox_TARO_3)),
                    new Pair<>(13, ctx.getString(R.string.lootbox_COIN_10)),
                    new Pair<>(14, ctx.getString(R.string.lootbox_MARK_APP)),
                    new Pair<>(15, ctx.getString(R.string.lootbox_NEW_LEVEL)),
                    new Pair<>(16, ""),
                    new Pair<>(17, ctx.getString(R.string.lootbox_SPIN_10)),
                    new Pair<>(18, ctx.getString(R.string.lootbox_SPIN_20)),
                    new Pair<>(19, ctx.getString(R.string.lootbox_SPIN_50)),
                    new Pair<>(20, ctx.getString(R.string.lootbox_SPIN_100)),
                    new Pair<>(21, ctx.getString(R.string.lootbox_SPIN_200)),
                    new Pair<>(22, ctx.getString(R.string.lootbox_SPIN_500)),
                    new Pair<>(23, ctx.getString(R.string.lootbox_SPIN_1000))
            );

            Bundle bundle = new Bundle();
            bundle.putInt("number", lootboxRecord.getNumber());
            bundle.putString("type", lootboxName.get(lootboxRecord.getType()));
            analytics.logEvent("add_lootbox", bundle);

            // yandex add lootbox
            Map<String, Object> contextParams = new HashMap<>();
            // The Yandex event is sent with an empty parameter map, unlike the Firebase and
            // Amplitude events.
            YandexMetrica.reportEvent("add_lootbox", contextParams);

            // JSONObject.put declares JSONException; like any exception here it ends grant with
            // false after the box is already saved.
            Amplitude.getInstance().logEvent("add_lootbox",
                    new JSONObject()
                            .put("number", lootboxRecord.getNumber())
                            .put("type", lootboxName.get(lootboxRecord.getType()))
            );

            if (sync) {
                // The modal stays showable for 365 days: 60*60*24*365 = 31,536,000 seconds after
                // now.
                int _showFromAt = (int)(System.currentTimeMillis() / 1000), _showToAt = _showFromAt + 60 * 60 * 24 * 365;
                if (notificationId == 0) {
                    // Kotlin's nextInt(from, until) excludes until, so a generated id lies in
                    // 9999999..999999998 and is never the 0 that means the caller gave no id.
                    notificationId = Random.Default.nextInt(9999999, 999999999);
                }

                String text = ctx.getString(R.string.newTreasures);
                // Missing and empty texts both give an empty body; for example type 24 has no
                // entry and type 16 maps to an empty string.
                String body = lootboxTxt.get(lootboxRecord.getType()) != null ? String.valueOf(lootboxTxt.get(lootboxRecord.getType())) : "";
                String img = "lootboxBag";
                String btnTitle = ctx.getString(R.string.lootboxBtnOpen);
                String btnBgColor = "#8068F5";
                String btnTxtColor = "#FFFFFF";
                String type_module = "lootboxModal";
                // The box's UUID goes into both the modal container and the push action, the same
                // key findById searches on.
                String module_id = lootboxRecord.getID();

                // Flags and timestamps are set directly while the string fields go through the
                // Checked setters; the modal id equals the push id and modalId, so the two records
                // stay paired.
                ModalNotify modal = new ModalNotify();
                modal.id = notificationId;
                modal.isLocal = 1;
                modal.showAt = 0;
                modal.showFromAt = _showFromAt;
                modal.showToAt = _showToAt;
                modal.status = 1;
                modal.isClosed = 1;
                modal.isHandler = 0;
                modal.handlerAt = 0;
                modal.setLocationChecked(boxTarget);
                modal.setContainerChecked(module_id);
                modal.setActionModuleChecked(type_module);
                modal.setActionChecked("module");
                modal.setTextChecked(text);
                modal.setBodyChecked(body);
                modal.setImgUrlChecked(img);
                modal.setBtnTitleChecked(btnTitle);
                modal.setBtnBgColorChecked(btnBgColor);
                modal.setBtnTextColorChecked(btnTxtColor);
                modal.btnClickAt = 0;
                modal.btnCloseAt = 0;

                // saveModal and savePush swallow their own errors, so grant still returns true if
                // either insert fails.
                saveModal(realm, modal);

                PushMessage push = new PushMessage();
                push.id = notificationId;
                // the push fires ten minutes after the modal becomes available
                push.pushAt = _showFromAt + 10 * 60;
                push.status = 1;
                push.setText(ctx.getString(R.string.newTreasures));
                push.setBody("");
                push.setActionType("lootbox");
                push.setAction(lootboxRecord.getID());
                // Ties the push back to the modal stored above through the shared notificationId.
                push.modalId = notificationId;

                savePush(realm, push);
            }
        } catch (Exception ignored) {
            return false;
        }
        return true;
    }

    public LootboxRecord findById(Realm realm, String id) {
        // Matches the string key stored in _ID, not the int id field; with no match the result is
        // null, which both callers below check.
        return (LootboxRecord) AppHelpers.queryFirstWithChecks(realm, "realm", id, "id", realm, LootboxRecord.class, "_ID", id);
    }

    /** After the server's answer: the remaining lootbox with this key (its _ID) counts as sent. */
    public boolean updateLootbox(Realm realm, String id) {
        try {
            LootboxRecord record = findById(realm, id);
            if (record != null) {
                realm.beginTransaction();
                record.isSender = 1;
                realm.commitTransaction();
                return true;
            }
        } catch (Exception ignored) {
        }
        // Returns false both when no box has this key and when the lookup or the transaction
        // throws.
        return false;
    }

    /**
     * Sets isOpened to 1 for the box with this _ID and returns true; openedAt is not written, and
     * a missing box or any exception gives false.
     */
    public boolean markOpened(Realm realm, String id) {
        try {
            LootboxRecord record = findById(realm, id);
            if (record != null) {
                realm.beginTransaction();
                long time = System.currentTimeMillis() / 1000;
                record.realmSet$opened(1);
                realm.commitTransaction();

                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Each save runs in its own transaction after the record's, so the record, modal and push are
     * committed separately.
     */
    private void saveModal(Realm realm, ModalNotify modal) {
        try {
            realm.beginTransaction();
            realm.insert(modal);
            realm.commitTransaction();
        } catch (Exception ignored) {
        }
    }

    private void savePush(Realm realm, PushMessage push) {
        try {
            realm.beginTransaction();
            realm.insert(push);
            realm.commitTransaction();
        } catch (Exception ignored) {
        }
    }
}
