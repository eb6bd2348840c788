/*
 * Upgrades an app's on-device Realm database schema from whatever version is stored up to version
 * 106, one numbered step at a time. Each step adds, removes, renames or retypes fields, or creates
 * or drops model classes. Realm calls migrate with a DynamicRealm whose schema is editable.
 * migrate runs a chain of if blocks: each block matches the current value of oldVersion, applies
 * its step and increments the value so the next block matches in turn. The static row helpers are
 * passed to RealmObjectSchema.transform to fill a newly added column on every existing row, either
 * by converting an old column's value or by generating a random UUID before that column becomes a
 * primary key. The blocks must stay in ascending order, because a block placed after the one that
 * moves past its version is never reached.
 */
package app.realm.migration;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import org.jetbrains.annotations.NotNull;

import java.util.UUID;

/**
 * Realm schema migrations, applied step by step from the stored version.
 */
public final class RealmMigrations implements RealmMigration {
    /**
     * Copy the int value of vipExpireAt into the long field vipExpireAtTemp
     */
    public static final void transformVipExpireAt(DynamicRealmObject row) {
        // This helper runs while vipExpireAt is still an int column, so it reads through getLong.
        // The value is within int range, so the cast leaves it unchanged; for example, a stored
        // 1700000000 stays 1700000000.
        int vipExpireAt = (int) row.getLong("vipExpireAt");
        // Widening back to long when writing into the new long column loses nothing. The version
        // 104 step then drops vipExpireAt and renames this column into its place.
        row.setLong("vipExpireAtTemp", vipExpireAt);
    }

    /**
     * Copy fbId as a string into fbIdTemp
     */
    public static final void transformFbId(DynamicRealmObject row) {
        // This runs while fbId is still the long column added at version 91 and before the version
        // 106 step removes it, so its value can still be read here.
        long fbId = row.getLong("fbId");
        // String.valueOf gives the plain decimal form, so 1234567890123 becomes "1234567890123". A
        // row whose fbId was never set holds the long default and becomes "0".
        row.setString("fbIdTemp", String.valueOf(fbId));
    }

    /**
     * Generate a random _ID for a lootbox
     */
    public static final void generateLootboxId(DynamicRealmObject row) {
        // A fresh random UUID per row gives each Lootbox a distinct 36-character _ID. The version
        // 23 step needs these distinct values before it can make _ID the primary key. Calling this
        // twice on one row replaces the earlier value.
        row.setString("_ID", UUID.randomUUID().toString());
    }

    /**
     * Generate a random _ID for a modal notify
     */
    public static final void generateModalNotifyId(DynamicRealmObject row) {
        // This is the same random-UUID fill as for Lootbox. The version 24 step uses it on
        // ModalNotify rows before _ID becomes their primary key.
        row.setString("_ID", UUID.randomUUID().toString());
    }

    /**
     * Generate a random _ID for a push notify
     */
    public static final void generatePushNotifyId(DynamicRealmObject row) {
        // The version 24 step uses this on PushNotify rows. The value is random, so the old int id
        // cannot be derived from the new _ID.
        row.setString("_ID", UUID.randomUUID().toString());
    }

    /**
     * Transform price
     */
    public static final void transformShopPackPrice(DynamicRealmObject row) {
        // Reads currentPrice, the float column created with ShopPack at version 39. The version 61
        // step removes that column only after this transform has run on every row.
        float currentPrice = row.getFloat("currentPrice");
        // The conversion follows Float.toString, so 4.99f becomes "4.99" and 199f becomes "199.0";
        // whole prices keep a trailing .0.
        row.setString("price", String.valueOf(currentPrice));
    }

    /**
     * Transform price
     */
    public static final void transformShopCrystalPrice(DynamicRealmObject row) {
        // At this point "price" is still the float column, so the string copy goes into the
        // temporary newprice column, which later takes over the name.
        float price = row.getFloat("price");
        // For example, a ShopCrystal price of 2.5f is stored as "2.5" in newprice.
        row.setString("newprice", String.valueOf(price));
    }

    /**
     * Transform price
     */
    public static final void transformShopCoinPrice(DynamicRealmObject row) {
        // Mirrors the ShopCrystal conversion for ShopCoin rows; the two helpers read and write the
        // same field names on different classes.
        float price = row.getFloat("price");
        // Writes into newprice, which the version 61 step renames to price once the float column
        // is gone.
        row.setString("newprice", String.valueOf(price));
    }

    /**
     * Realm migrate
     */
    @Override
    public void migrate(@NotNull DynamicRealm realm, long oldVersion, long newVersion) {
        // Local alias passed as the third addField argument whenever a newly created class gets
        // its key column. Classes altered later move their key with removePrimaryKey and
        // addPrimaryKey instead.
        final FieldAttribute PK = FieldAttribute.PRIMARY_KEY;

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Logs the starting version. Read together with the final log, it shows how many steps
        // ran; for example, 40 followed by 106 means 66 steps were applied.
        Log.d("RealmMigrations", "oldVersion1: " + oldVersion);

        // Migrate to version 1: no schema changes
        if (oldVersion == 0) {
            // Version 1 needs no schema change, but the increment is still required so that the
            // version 1 block below matches. Without it, a version 0 database would skip the whole
            // chain.
            oldVersion++;
        }

        // Migrate to version 2: Add field "deep_geo"
        if (oldVersion == 1) {
            // schema.get returns null when the stored schema has no such class. Each step checks
            // for null and skips only the edit, while still advancing the version.
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // setRequired on a String column forbids null, so existing User rows get a
                // non-null column default. addField returns the same schema object, which is what
                // lets setRequired chain onto it.
                shema.addField("deep_geo", String.class).setRequired("deep_geo", true);
            }
            // The increment sits outside the null check, so the version advances even when User is
            // absent and the step changed nothing.
            oldVersion++;
        }

        // Migrate to version 3: Add field "countBadge"
        if (oldVersion == 2) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // Primitive int columns are non-nullable by default, so no setRequired call is
                // needed; existing rows read 0.
                shema.addField("countBadge", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 4: Add field "ratingStar", "ratingBarCountInit", remove "currentAdviceId"
        if (oldVersion == 3) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("ratingBarCountInit", int.class);
                shema.addField("ratingStar", int.class);
                // Removing a column discards its stored values. The version 19 step later adds a
                // new currentAdviceId int column that starts at 0 and does not bring these values
                // back.
                shema.removeField("currentAdviceId");
            }
            oldVersion++;
        }
        // Migrate to version 5: Add field "deep_mark"
        if (oldVersion == 4) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // Stored as a required string on User, like the other deep_ fields.
                shema.addField("deep_mark", String.class).setRequired("deep_mark", true);
            }
            oldVersion++;
        }
        // Migrate to version 6: Add field "deep_source", "deep_company"
        if (oldVersion == 5) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("deep_source", String.class).setRequired("deep_source", true);
                shema.addField("deep_company", String.class).setRequired("deep_company", true);
            }
            oldVersion++;
        }
        // Migrate to version 7: Add field "isAgree"
        if (oldVersion == 6) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isAgree", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 8: Remove field "countBadge", add "countBadgeTalnerio", "countBadgeAdvice"
        if (oldVersion == 7) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // countBadge is dropped outright. Its count is not copied into either new counter,
                // and both start at 0 on existing rows.
                shema.removeField("countBadge");
                shema.addField("countBadgeTalnerio", int.class);
                shema.addField("countBadgeAdvice", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 9: Add field "countCheckDeep"
        if (oldVersion == 8) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("countCheckDeep", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 10: Many Fields, new Model Share
        if (oldVersion == 9) {
            // Eight int columns are added to User in one step. indicationLove, indicationFinance
            // and indicationHealth are removed again at version 20.
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("countAppStart", int.class);
                shema.addField("ratingShowAt", int.class);
                shema.addField("ratingMark", int.class);
                shema.addField("ratingMarkAt", int.class);
                shema.addField("ratingCloseAt", int.class);
                shema.addField("indicationLove", int.class);
                shema.addField("indicationFinance", int.class);
                shema.addField("indicationHealth", int.class);
            }
            // schema.create adds a new class with no rows, so no transform is needed to fill its
            // fields. Share is dropped again at version 76.
            RealmObjectSchema newSchema = schema.create("Share");
            if (newSchema != null) {
                // The key column is both a primary key and required, so every Share object needs a
                // non-null, unique _ID.
                newSchema.addField("_ID", String.class, PK).setRequired("_ID", true);
                newSchema.addField("type", int.class);
                newSchema.addField("hash", String.class).setRequired("hash", true);
                newSchema.addField("createdAt", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 11: New Model TalnerioCache
        if (oldVersion == 10) {
            RealmObjectSchema newSchema = schema.create("TalnerioCache");
            if (newSchema != null) {
                // TalnerioCache keys on an int id rather than a string _ID. It keeps this key
                // through every later step and gains only a body field at version 31.
                newSchema.addField("id", int.class, PK);
                newSchema.addField("title", String.class).setRequired("title", true);
                newSchema.addField("date", String.class).setRequired("date", true);
            }
            oldVersion++;
        }
        // Migrate to version 12: Field advicePushLuck and advicePushWarning
        if (oldVersion == 11) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("advicePushLuck", int.class);
                shema.addField("advicePushWarning", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 13: New Model AdviceCache
        if (oldVersion == 12) {
            // AdviceCache also keys on an int id. Its hash, advice, symbol and symbolHash strings
            // are all required, and version 30 adds a required body.
            RealmObjectSchema newSchema = schema.create("AdviceCache");
            if (newSchema != null) {
                newSchema.addField("id", int.class, PK);
                newSchema.addField("type", int.class);
                newSchema.addField("hash", String.class).setRequired("hash", true);
                newSchema.addField("advice", String.class).setRequired("advice", true);
                newSchema.addField("symbol", String.class).setRequired("symbol", true);
                newSchema.addField("adviceId", int.class);
                newSchema.addField("templateId", int.class);
                newSchema.addField("symbolHash", String.class).setRequired("symbolHash", true);
                newSchema.addField("createdAt", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 14: Field adviceDayInc
        if (oldVersion == 13) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("adviceDayInc", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 15: Field advicePushInit
        if (oldVersion == 14) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("advicePushInit", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 16: Field appVersionCode
        if (oldVersion == 15) {
            // appVersionCode starts at 0 on existing User rows; no transform fills it.
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("appVersionCode", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 17: Models "PushNotify" and "ModalNotify"
        if (oldVersion == 16) {
            // PushNotify and ModalNotify start with int id keys here. The version 24 step moves
            // both to string _ID keys filled with UUIDs, while id stays behind as a plain int
            // column.
            RealmObjectSchema newSchema = schema.create("PushNotify");
            if (newSchema != null) {
                newSchema.addField("id", int.class, PK);
                newSchema.addField("pushAt", int.class);
                newSchema.addField("status", int.class);
                newSchema.addField("text", String.class).setRequired("text", true);
                newSchema.addField("body", String.class).setRequired("body", true);
                newSchema.addField("actionType", String.class).setRequired("actionType", true);
                newSchema.addField("action", String.class).setRequired("action", true);
                newSchema.addField("isUpdate", int.class);
                newSchema.addField("appVersion", int.class);
                newSchema.addField("pushedAt", int.class);
                newSchema.addField("openedAt", int.class);
                newSchema.addField("notActualAt", int.class);
                newSchema.addField("isHandler", int.class);
                newSchema.addField("handlerAt", int.class);
            }

            // ModalNotify shares status, text, body, action, isHandler and handlerAt with
            // PushNotify, and adds its own display window and button fields.
            RealmObjectSchema newSchema2 = schema.create("ModalNotify");
            if (newSchema2 != null) {
                newSchema2.addField("id", int.class, PK);
                newSchema2.addField("showFromAt", int.class);
                newSchema2.addField("showToAt", int.class);
                newSchema2.addField("status", int.class);
                newSchema2.addField("container", String.class).setRequired("container", true);
                newSchema2.addField("text", String.class).setRequired("text", true);
                newSchema2.addField("body", String.class).setRequired("body", true);
                newSchema2.addField("imgUrl", String.class).setRequired("imgUrl", true);
                newSchema2.addField("btnTitle", String.class).setRequired("btnTitle", true);
                newSchema2.addField("btnBgColor", String.class).setRequired("btnBgColor", true);
                newSchema2.addField("btnTextColor", String.class).setRequired("btnTextColor", true);
                newSchema2.addField("action", String.class).setRequired("action", true);
                newSchema2.addField("actionModule", String.class).setRequired("actionModule", true);
                newSchema2.addField("location", String.class).setRequired("location", true);
                newSchema2.addField("isClosed", int.class);
                newSchema2.addField("showAt", int.class);
                newSchema2.addField("btnClickAt", int.class);
                newSchema2.addField("btnCloseAt", int.class);
                newSchema2.addField("isHandler", int.class);
                newSchema2.addField("handlerAt", int.class);
            }

            oldVersion++;
        }
        // Migrate to version 18: Field modalId
        if (oldVersion == 17) {
            // Only PushNotify gains modalId; ModalNotify is not touched in this step.
            RealmObjectSchema shema = schema.get("PushNotify");
            if (shema != null) {
                shema.addField("modalId", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 19: Field currentAdviceId
        if (oldVersion == 18) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // Re-creates a currentAdviceId column on User, the same name removed at version 4.
                // Databases that pass through both steps end up with a new column whose rows read
                // 0.
                shema.addField("currentAdviceId", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 20: delete Field indication
        if (oldVersion == 19) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // Removes the three indication counters added at version 10, together with their
                // stored values.
                shema.removeField("indicationLove");
                shema.removeField("indicationFinance");
                shema.removeField("indicationHealth");
            }
            oldVersion++;
        }

        // Migrate to version 21: Field level and progressBar
        // New model Lootbox
        // New model Crystal
        if (oldVersion == 20) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("level", int.class);
                shema.addField("progressBar", int.class);
            }

            // Lootbox is created with an int id key. Version 23 moves the key to a string _ID and
            // drops isCache, isTransformed and transformedAt.
            RealmObjectSchema newSchema = schema.create("Lootbox");
            if (newSchema != null) {
                newSchema.addField("id", int.class, PK);
                newSchema.addField("type", int.class);
                newSchema.addField("isCache", int.class);
                newSchema.addField("isOpened", int.class);
                newSchema.addField("openedAt", int.class);
                newSchema.addField("isTransformed", int.class);
                newSchema.addField("transformedAt", int.class);
                newSchema.addField("initAt", int.class);
                newSchema.addField("createdAt", int.class);
                newSchema.addField("isHandler", int.class);
            }

            // Crystal starts with an int id key and a lootboxId column. Version 26 replaces the
            // key with a string _ID and removes both of these columns.
            RealmObjectSchema newSchema2 = schema.create("Crystal");
            if (newSchema2 != null) {
                newSchema2.addField("id", int.class, PK);
                newSchema2.addField("lootboxId", int.class);
                newSchema2.addField("resourceId", int.class);
                newSchema2.addField("number", int.class);
                newSchema2.addField("size", int.class);
                newSchema2.addField("count", int.class);
                newSchema2.addField("isClicked", int.class);
                newSchema2.addField("clickedAt", int.class);
                newSchema2.addField("countClicked", int.class);
                newSchema2.addField("clickLastAt", int.class);
                newSchema2.addField("isOpened", int.class);
                newSchema2.addField("openedAt", int.class);
                newSchema2.addField("isTransformed", int.class);
                newSchema2.addField("transformedAt", int.class);
                newSchema2.addField("createdAt", int.class);
                newSchema2.addField("isHandler", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 22: Fields User update
        if (oldVersion == 21) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // email and pincode are required strings, so existing User rows get a non-null
                // default for each.
                shema.addField("email", String.class).setRequired("email", true);
                shema.addField("pincode", String.class).setRequired("pincode", true);
                shema.addField("createdAt", int.class);
                shema.addField("countAdviceReadLootbox", int.class);
                shema.addField("isInstallAppLootbox", int.class);
                shema.addField("isFirstSetupLootbox", int.class);
                shema.addField("isSetOnbordingLootbox", int.class);
                shema.addField("isSetEmailLootbox", int.class);
                shema.addField("lastActiveAt", int.class);
                shema.addField("isComeBackLootbox", int.class);
                shema.addField("countTaroLootbox", int.class);
                shema.addField("isTaroLootbox", int.class);
                shema.addField("countCoinLootbox", int.class);
                shema.addField("isCoinLootbox", int.class);
                shema.addField("isMarkLootbox", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 23: Model Lootbox id -> string uuid
        // Field isCache, Field isTransformed, Field transformedAt deleted
        if (oldVersion == 22) {
            // Switches the Lootbox primary key from the int id to a string _ID. The calls below
            // must run in the order shown for the key change to succeed.
            RealmObjectSchema shema = schema.get("Lootbox");
            if (shema != null) {
                // A class can hold at most one primary key, so the int id key has to be dropped
                // before _ID can become the key.
                shema.removePrimaryKey();
                // transform runs generateLootboxId on every existing Lootbox row, giving each one
                // a distinct UUID. Without it, all rows would share one default value and the
                // addPrimaryKey call below would reject the duplicates.
                shema.addField("_ID", String.class).setRequired("_ID", true)
                        .transform(RealmMigrations::generateLootboxId);
                // Realm builds the primary key index here, which requires every _ID value to be
                // unique; the transform above provides that.
                shema.addPrimaryKey("_ID");
                // The old int id column is not removed in this step, so it stays on Lootbox as an
                // ordinary field.
                shema.removeField("isCache");
                shema.removeField("isTransformed");
                shema.removeField("transformedAt");
            }
            oldVersion++;
        }

        // Migrate to version 24: Models "PushNotify" and "ModalNotify" _ID field
        if (oldVersion == 23) {
            // Applies the same key switch as Lootbox to ModalNotify and then PushNotify, each with
            // its own UUID helper. Both classes also gain an isLocal int.
            RealmObjectSchema shema = schema.get("ModalNotify");
            if (shema != null) {
                shema.removePrimaryKey();
                // Each ModalNotify row gets a random UUID before _ID becomes the key, so rows keep
                // their data but receive new identifiers.
                shema.addField("_ID", String.class).setRequired("_ID", true)
                        .transform(RealmMigrations::generateModalNotifyId);
                shema.addPrimaryKey("_ID");
                shema.addField("isLocal", int.class);
            }

            // PushNotify has its own null check, so a database without ModalNotify still gets the
            // PushNotify change.
            RealmObjectSchema shema1 = schema.get("PushNotify");
            if (shema1 != null) {
                shema1.removePrimaryKey();
                shema1.addField("_ID", String.class).setRequired("_ID", true)
                        .transform(RealmMigrations::generatePushNotifyId);
                shema1.addPrimaryKey("_ID");
                shema1.addField("isLocal", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 25: New analytic model
        if (oldVersion == 24) {
            // UserInfo keys on a string _ID like the newer classes. Its date is a required string,
            // and the remaining columns are int counters and flags.
            RealmObjectSchema newSchema = schema.create("UserInfo");
            if (newSchema != null) {
                newSchema.addField("_ID", String.class, PK).setRequired("_ID", true);
                newSchema.addField("date", String.class).setRequired("date", true);
                newSchema.addField("numberDay", int.class);
                newSchema.addField("isReadTalnerio", int.class);
                newSchema.addField("isWeekReadTalnerio", int.class);
                newSchema.addField("isWeekAfterInstall", int.class);
                newSchema.addField("countStartApp", int.class);
                newSchema.addField("countOpenLootboxModule", int.class);
                newSchema.addField("countOpenStorageModule", int.class);
                newSchema.addField("isHandler", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 26: Field createdAt of UserInfo
        // Model Crystal id -> string _ID
        // Fields id, lootboxId, isOpened, openedAt, isTransformed, transformedAt deleted
        // Field level added
        if (oldVersion == 25) {
            // UserInfo gains createdAt, which starts at 0 on existing rows.
            RealmObjectSchema shema = schema.get("UserInfo");
            if (shema != null) {
                shema.addField("createdAt", int.class);
            }

            RealmObjectSchema shema2 = schema.get("Crystal");
            if (shema2 != null) {
                // Moves the Crystal key from the int id to a string _ID, using the same drop, fill
                // and re-key order as Lootbox at version 23.
                shema2.removePrimaryKey();
                shema2.addField("_ID", String.class).setRequired("_ID", true)
                        .transform(row -> row.setString("_ID", UUID.randomUUID().toString()));
                shema2.addPrimaryKey("_ID");
                // Once _ID holds the key, the old id column can be removed. Unlike Lootbox,
                // Crystal does not keep its int id.
                shema2.removeField("id");
                shema2.removeField("lootboxId");
                // level is added between removals. Columns are independent, so its position in
                // this sequence does not change the result.
                shema2.addField("level", int.class);
                shema2.removeField("isOpened");
                shema2.removeField("openedAt");
                shema2.removeField("isTransformed");
                shema2.removeField("transformedAt");
            }

            oldVersion++;
        }

        // Migrate to version 27: Field showLevelModal
        if (oldVersion == 26) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("showLevelModal", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 28
        // Fields segmentId, onbording slide sounds, storageShowCrystalOpenLevel, storageShowCrystalClosedLevel
        if (oldVersion == 27) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("segmentId", int.class);
                // The setter objects passed to transform are called once for each existing User
                // row after the column exists. Each of these three columns, and
                // storageShowCrystalOpenLevel below, gets its values from its setter instead of
                // the 0 default.
                shema.addField("onbordingSlideSoundTalnerio", int.class)
                        .transform(SlideSoundTalnerioSetter.INSTANCE);
                shema.addField("onbordingSlideSoundAdvice", int.class)
                        .transform(SlideSoundAdviceSetter.INSTANCE);
                shema.addField("onbordingSlideSoundCrystal", int.class)
                        .transform(SlideSoundCrystalSetter.INSTANCE);
                shema.addField("openTalnerioInside", int.class);
                shema.addField("openAdviceInside", int.class);
                shema.addField("storageShowCrystalOpenLevel", int.class)
                        .transform(ShowCrystalOpenLevelSetter.INSTANCE);
                // storageShowCrystalClosedLevel has no transform and starts at 0 on existing rows.
                shema.addField("storageShowCrystalClosedLevel", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 29: Field showKeyModal
        if (oldVersion == 28) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("showKeyModal", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 30: Fields body
        if (oldVersion == 29) {
            // AdviceCache and Advice are checked separately, so a class absent from the schema
            // skips only its own body column.
            RealmObjectSchema shemaCache = schema.get("AdviceCache");
            if (shemaCache != null) {
                shemaCache.addField("body", String.class).setRequired("body", true);
            }

            RealmObjectSchema shema = schema.get("Advice");
            if (shema != null) {
                shema.addField("body", String.class).setRequired("body", true);
            }

            oldVersion++;
        }

        // Migrate to version 31: Fields body
        if (oldVersion == 30) {
            RealmObjectSchema shemaCache = schema.get("TalnerioCache");
            if (shemaCache != null) {
                shemaCache.addField("body", String.class).setRequired("body", true);
            }

            oldVersion++;
        }

        // Migrate to version 32: Field isNew crystal
        if (oldVersion == 31) {
            // isNew starts at 0 on every existing Crystal row.
            RealmObjectSchema shema = schema.get("Crystal");
            if (shema != null) {
                shema.addField("isNew", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 33: Field lootboxNumber, number
        if (oldVersion == 32) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("lootboxNumber", int.class);
            }

            // Lootbox gains an int number in the same step that adds lootboxNumber to User.
            RealmObjectSchema shema2 = schema.get("Lootbox");
            if (shema2 != null) {
                shema2.addField("number", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 34: Model Onbording
        if (oldVersion == 33) {
            // Onbording keys on a string _ID. It gains lang at version 35 and button, isLast and
            // imageName at version 36, and the whole class is dropped at version 80.
            RealmObjectSchema schema1 = schema.create("Onbording");
            if (schema1 != null) {
                schema1.addField("_ID", String.class, PK).setRequired("_ID", true);
                schema1.addField("number", int.class);
                schema1.addField("image", String.class).setRequired("image", true);
                schema1.addField("text", String.class).setRequired("text", true);
                schema1.addField("sound", String.class).setRequired("sound", true);
            }

            oldVersion++;
        }

        // Migrate to version 35: Field lang
        if (oldVersion == 34) {
            RealmObjectSchema shema = schema.get("Onbording");
            if (shema != null) {
                shema.addField("lang", String.class).setRequired("lang", true);
            }

            oldVersion++;
        }

        // Migrate to version 36: Field button
        // Field isLast
        // Field imageName
        if (oldVersion == 35) {
            RealmObjectSchema shema = schema.get("Onbording");
            if (shema != null) {
                shema.addField("button", String.class).setRequired("button", true);
                shema.addField("isLast", int.class);
                shema.addField("imageName", String.class).setRequired("imageName", true);
            }

            oldVersion++;
        }


        // Migrate to version 37: Field segmentOnbordingId
        if (oldVersion == 36) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("segmentOnbordingId", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 38: isShowPredict
        if (oldVersion == 37) {
            RealmObjectSchema shema = schema.get("UserInfo");
            if (shema != null) {
                shema.addField("isShowPredict", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 39: Model ShopPack
        if (oldVersion == 38) {
            // ShopPack keys on a string _ID and also keeps a separate int id column. Its three
            // float price fields are replaced by a single string price at version 61.
            RealmObjectSchema shopPackSchema = schema.create("ShopPack");
            if (shopPackSchema != null) {
                shopPackSchema
                        .addField("_ID", String.class, PK)
                        .setRequired("_ID", true);
                shopPackSchema.addField("id", int.class);
                shopPackSchema.addField("currency", String.class)
                        .setRequired("currency", true);
                shopPackSchema.addField("packageType", int.class);
                shopPackSchema.addField("name", String.class)
                        .setRequired("name", true);
                shopPackSchema.addField("description", String.class)
                        .setRequired("description", true);
                shopPackSchema.addField("image", String.class)
                        .setRequired("image", true);
                shopPackSchema.addField("lootboxCount", int.class);
                shopPackSchema.addField("subscriptionUnit", int.class);
                shopPackSchema.addField("subscriptionDuration", int.class);
                // currentPrice is the value later copied into the string price column.
                // previousPrice and savingMoney are removed at version 61 without being copied.
                shopPackSchema.addField("currentPrice", float.class);
                shopPackSchema.addField("previousPrice", float.class);
                shopPackSchema.addField("savingMoney", float.class);
                shopPackSchema.addField("dividend", int.class);
                shopPackSchema.addField("status", int.class);
                shopPackSchema.addField("activateAt", int.class);
                shopPackSchema.addField("expirationDate", int.class);
                shopPackSchema.addField("actionUnit", int.class);
                shopPackSchema.addField("actionDuration", int.class);
                shopPackSchema.addField("template", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 40: Field actionFinishedAt
        if (oldVersion == 39) {
            RealmObjectSchema shema = schema.get("ShopPack");
            if (shema != null) {
                shema.addField("actionFinishedAt", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 41: Model Banner
        if (oldVersion == 40) {
            RealmObjectSchema schema1 = schema.create("Banner");
            if (schema1 != null) {
                schema1.addField("_ID", String.class, PK).setRequired("_ID", true);
                schema1.addField("id", int.class);
                schema1.addField("module", int.class);
                schema1.addField("image", String.class).setRequired("image", true);
                schema1.addField("imageUrl", String.class).setRequired("imageUrl", true);
                schema1.addField("destination", int.class);
                schema1.addField("type", int.class);
                schema1.addField("isShow", int.class);
                schema1.addField("showAt", int.class);
                schema1.addField("isClick", int.class);
                schema1.addField("clickAt", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 42: Field rename image url
        if (oldVersion == 41) {
            RealmObjectSchema shema = schema.get("Banner");
            if (shema != null) {
                // renameField keeps each row's stored value under the new name, so existing Banner
                // rows keep their imageUrl value as imageName.
                shema.renameField("imageUrl", "imageName");
            }

            oldVersion++;
        }

        // Migrate to version 43: Model ShopCrystal
        if (oldVersion == 42) {
            RealmObjectSchema schema1 = schema.create("ShopCrystal");
            if (schema1 != null) {
                schema1.addField("_ID", String.class, PK).setRequired("_ID", true);
                schema1.addField("level", int.class);
                schema1.addField("number", int.class);
                schema1.addField("price", float.class);
                schema1.addField("currency", String.class).setRequired("currency", true);
            }

            oldVersion++;
        }

        // Migrate to version 44: Field isVip
        if (oldVersion == 43) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isVip", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 45: Model Sale
        if (oldVersion == 44) {
            // Sale has the string _ID key, a separate required saleID string and an int id.
            RealmObjectSchema shema = schema.create("Sale");
            if (shema != null) {
                shema.addField("_ID", String.class, PK).setRequired("_ID", true);
                shema.addField("saleID", String.class).setRequired("saleID", true);
                shema.addField("id", int.class);
                shema.addField("activateAt", int.class);
                shema.addField("expirationAt", int.class);
                shema.addField("isActivateShow", int.class);
                shema.addField("storageVisit", int.class);
                shema.addField("taroVisit", int.class);
                shema.addField("coinVisit", int.class);
                shema.addField("adviceVisit", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 46: Field isVibro
        if (oldVersion == 45) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isVibro", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 47: isShowCardStorage and isShowCardMethodOfHappiness Fields
        if (oldVersion == 46) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isShowCardStorage", int.class);
                shema.addField("isShowCardMethodOfHappiness", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 48: rename isShowCardMethodOfHappiness -> isShowCardMethod, isLuckyNumber Fields
        if (oldVersion == 47) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // The rename keeps stored values, and the shorter name isShowCardMethod replaces
                // the one added at version 47.
                shema.renameField("isShowCardMethodOfHappiness", "isShowCardMethod");
            }

            RealmObjectSchema shema2 = schema.get("UserInfo");
            if (shema2 != null) {
                shema2.addField("isLuckyNumber", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 49: modelLootbox, modelPrice, isSender Fields
        if (oldVersion == 48) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("modelLootbox", int.class);
                shema.addField("modelPrice", int.class);
            }

            // Despite the variable name, this edits the existing Lootbox class through get; it
            // does not create a class.
            RealmObjectSchema newSchema = schema.get("Lootbox");
            if (newSchema != null) {
                newSchema.addField("isSender", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 50: Id Field ShopCrystal
        if (oldVersion == 49) {
            RealmObjectSchema shema = schema.get("ShopCrystal");
            if (shema != null) {
                shema.addField("id", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 51: Model CrystalClick
        if (oldVersion == 50) {
            // CrystalClick keys on a string _ID and has three int columns.
            RealmObjectSchema scheme = schema.create("CrystalClick");
            if (scheme != null) {
                scheme.addField("_ID", String.class, PK).setRequired("_ID", true);
                scheme.addField("level", int.class);
                scheme.addField("number", int.class);
                scheme.addField("clickedAt", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 52: Next time coins
        if (oldVersion == 51) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("nextCoinAt", int.class);
                shema.addField("isTakeCoin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 53: countCoin
        if (oldVersion == 52) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("countCoin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 54: countCoinPrize
        if (oldVersion == 53) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("countCoinPrize", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 55: countCrystalSpin, countSpinTry, isWinSpin
        if (oldVersion == 54) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("countCrystalSpin", int.class);
                shema.addField("countSpinTry", int.class);
                shema.addField("isWinSpin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 56: Model Game
        if (oldVersion == 55) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("spinProbability", int.class);
            }

            // Game is created in the same step that adds spinProbability to User. minProbability
            // and maxProbability follow at version 57, oneSymbol at 70 and prizeSlot at 88.
            RealmObjectSchema scheme = schema.create("Game");
            if (scheme != null) {
                scheme.addField("_ID", String.class, PK).setRequired("_ID", true);
                scheme.addField("probability", int.class);
                scheme.addField("slot1", int.class);
                scheme.addField("slot2", int.class);
                scheme.addField("slot3", int.class);
                scheme.addField("coinWin", int.class);
                scheme.addField("crystalSpinWin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 57: Fields minProbability, maxProbability of Game
        if (oldVersion == 56) {
            RealmObjectSchema scheme = schema.get("Game");
            if (scheme != null) {
                scheme.addField("minProbability", int.class);
                scheme.addField("maxProbability", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 58: Models ShopCoin, WinCrystal
        if (oldVersion == 57) {
            // ShopCoin and WinCrystal both key on a string _ID. The float price of ShopCoin is
            // converted to a string at version 61.
            RealmObjectSchema scheme = schema.create("ShopCoin");
            if (scheme != null) {
                scheme.addField("_ID", String.class, PK).setRequired("_ID", true);
                scheme.addField("id", int.class);
                scheme.addField("type", int.class);
                scheme.addField("price", float.class);
                scheme.addField("currency", String.class).setRequired("currency", true);
            }

            RealmObjectSchema scheme2 = schema.create("WinCrystal");
            if (scheme2 != null) {
                scheme2.addField("_ID", String.class, PK).setRequired("_ID", true);
                scheme2.addField("id", int.class);
                scheme2.addField("level", int.class);
                scheme2.addField("number", int.class);
                scheme2.addField("size", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 59: Fields count, description of ShopCoin
        if (oldVersion == 58) {
            RealmObjectSchema scheme = schema.get("ShopCoin");
            if (scheme != null) {
                scheme.addField("count", int.class);
                scheme.addField("description", String.class).setRequired("description", true);
            }
            oldVersion++;
        }

        // Migrate to version 60: Field costSpin
        if (oldVersion == 59) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("costSpin", int.class);
                shema.addField("vipAdvance", int.class);
                shema.addField("minCoinLevel1", int.class);
                shema.addField("maxCoinLevel1", int.class);
                shema.addField("minCoinLevel2", int.class);
                shema.addField("maxCoinLevel2", int.class);
                shema.addField("minCoinLevel3", int.class);
                shema.addField("maxCoinLevel3", int.class);
                shema.addField("minCoinLootbox", int.class);
                shema.addField("maxCoinLootbox", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 61: Transform price - float -> string
        if (oldVersion == 60) {
            // Converts the float prices of ShopPack, ShopCrystal and ShopCoin to strings. Each old
            // value is copied through its transform helper before the float column is removed.
            RealmObjectSchema shema = schema.get("ShopPack");
            if (shema != null) {
                // ShopPack can take the name price directly, because it has no column of that name
                // yet. transformShopPackPrice fills the column from currentPrice on every row.
                shema.addField("price", String.class).setRequired("price", true)
                        .transform(RealmMigrations::transformShopPackPrice);
                // These removals must come after the transform, because transformShopPackPrice
                // reads currentPrice. The values of previousPrice and savingMoney are dropped
                // without a copy.
                shema.removeField("currentPrice");
                shema.removeField("previousPrice");
                shema.removeField("savingMoney");
            }

            RealmObjectSchema shema1 = schema.get("ShopCrystal");
            if (shema1 != null) {
                // ShopCrystal already has a float column named price, so the string copy goes into
                // a temporary newprice column first.
                shema1.addField("newprice", String.class).setRequired("newprice", true)
                        .transform(RealmMigrations::transformShopCrystalPrice);
                // Removing the float price frees the name before the rename below, since a class
                // cannot hold two fields named price.
                shema1.removeField("price");
                // After the rename, existing ShopCrystal rows hold their old price as a string
                // under the original name; for example, 2.5f becomes "2.5".
                shema1.renameField("newprice", "price");
            }

            RealmObjectSchema shema2 = schema.get("ShopCoin");
            if (shema2 != null) {
                // Applies the same add, remove and rename sequence as ShopCrystal to ShopCoin.
                shema2.addField("newprice", String.class).setRequired("newprice", true)
                        .transform(RealmMigrations::transformShopCoinPrice);
                shema2.removeField("price");
                shema2.renameField("newprice", "price");
            }

            oldVersion++;
        }

        // Migrate to version 62: Field isNewUser
        if (oldVersion == 61) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isNewUser", int.class);
                shema.addField("dayUsage", int.class);
                shema.addField("gameStateEmptyCoin", int.class);
                shema.addField("coinStateEmptyCoin", int.class);
                shema.addField("taroStateEmptyCoin", int.class);
                shema.addField("lastShowInter", int.class);
                shema.addField("coinThrowCountPerDay", int.class);
                shema.addField("taroThrowCountPerDay", int.class);
                shema.addField("isUpdateUser", int.class);
                shema.addField("isShowUpdateState", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 63: Field maxProbability
        if (oldVersion == 62) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("maxProbability", int.class);
            }
            oldVersion++;
        }


        // Migrate to version 64: Field name
        if (oldVersion == 63) {
            RealmObjectSchema shema = schema.get("ShopCoin");
            if (shema != null) {
                // name is a required string, so existing ShopCoin rows get a non-null default.
                shema.addField("name", String.class).setRequired("name", true);
            }
            oldVersion++;
        }

        // Migrate to version 65: Field isShowPrizeTalnerioModal, isShowPayWall, isTryTrialVip, startCountCoin, timeNextCoin, countAdCoin
        if (oldVersion == 64) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isShowPrizeTalnerioModal", int.class);
                shema.addField("isShowPayWall", int.class);
                shema.addField("isTryTrialVip", int.class);
                shema.addField("startCountCoin", int.class);
                shema.addField("timeNextCoin", int.class);
                shema.addField("countAdCoin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 66: remove Field startCountCoin
        if (oldVersion == 65) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // Drops startCountCoin from User one step after it was added. GameSession gains
                // its own startCountCoin column at version 102.
                shema.removeField("startCountCoin");
            }
            oldVersion++;
        }

        // Migrate to version 67: Field paywallSegment, lastSubsType
        if (oldVersion == 66) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("paywallSegment", int.class);
                shema.addField("lastSubsType", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 68: Field isSendSubsPush
        if (oldVersion == 67) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isSendSubsPush", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 69: Field countShowInter
        if (oldVersion == 68) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("countShowInter", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 70: Field oneSymbol of Game, currPrice for ShopCoin, ShopCrystal, ShopPack
        if (oldVersion == 69) {
            RealmObjectSchema shema = schema.get("Game");
            if (shema != null) {
                shema.addField("oneSymbol", int.class);
            }
            RealmObjectSchema shema1 = schema.get("ShopCoin");
            if (shema1 != null) {
                // The currPrice columns are added without a transform, so existing rows do not
                // receive a copy of price. Each class is checked separately.
                shema1.addField("currPrice", String.class).setRequired("currPrice", true);
            }
            RealmObjectSchema shema2 = schema.get("ShopCrystal");
            if (shema2 != null) {
                shema2.addField("currPrice", String.class).setRequired("currPrice", true);
            }
            RealmObjectSchema shema3 = schema.get("ShopPack");
            if (shema3 != null) {
                shema3.addField("currPrice", String.class).setRequired("currPrice", true);
            }
            oldVersion++;
        }

        // Migrate to version 71: rename countAdCoin -> countMinAdCoin, Field countMaxAdCoin
        if (oldVersion == 70) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                // The rename preserves stored countAdCoin values, and countMaxAdCoin starts at 0.
                shema.renameField("countAdCoin", "countMinAdCoin");
                shema.addField("countMaxAdCoin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 72: Field countSpinIteration
        if (oldVersion == 71) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("countSpinIteration", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 73: Field gameState, gameStateStep
        if (oldVersion == 72) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("gameState", int.class);
                shema.addField("gameStateStep", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 74: Field isTryGame
        if (oldVersion == 73) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isTryGame", int.class);
            }
            oldVersion++;
        }


        // Migrate to version 75: Field ratingWinCrystal, ratingOpenTalnerio, ratingOpenAdvice, ratingOpenLootbox
        if (oldVersion == 74) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("ratingWinCrystal", int.class);
                shema.addField("ratingOpenTalnerio", int.class);
                shema.addField("ratingOpenAdvice", int.class);
                shema.addField("ratingOpenLootbox", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 76: Schema remove Share
        if (oldVersion == 75) {
            // Removing a class from the schema drops it together with its stored objects.
            schema.remove("Share");
            oldVersion++;
        }

        // Migrate to version 77: Schema remove Coin, Talnerio
        if (oldVersion == 76) {
            // Coin and Talnerio are both removed in this one step.
            schema.remove("Coin");
            schema.remove("Talnerio");
            oldVersion++;
        }

        // Migrate to version 78: Field lastLuckyLevelUpAt
        if (oldVersion == 77) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("lastLuckyLevelUpAt", int.class);
            }
            oldVersion++;
        }


        // Migrate to version 79: Field sendLuckyLevelWarningPush
        if (oldVersion == 78) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("sendLuckyLevelWarningPush", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 80: Schema remove Onbording
        if (oldVersion == 79) {
            // Drops Onbording, created at version 34, together with all its rows.
            schema.remove("Onbording");
            oldVersion++;
        }

        // Migrate to version 81: Field deep_area
        if (oldVersion == 80) {
            // Any exception thrown inside the try is discarded and oldVersion still advances, so
            // this step never stops the migration. If addField throws, deep_area may be left
            // absent.
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("deep_area", String.class).setRequired("deep_area", true);
                }
            } catch (Exception ignored) {
            }
            // This increment sits after the try block, so it runs whether the body completed or an
            // exception was swallowed.
            oldVersion++;
        }

        // Migrate to version 82: no schema changes
        if (oldVersion == 81) {
            // Version 82 needs no schema change; the increment alone keeps the chain moving.
            oldVersion++;
        }

        // Migrate to version 83: push Fields, game Fields of UserInfo, Model GameSession
        if (oldVersion == 82) {
            // Steps 83 and 84 use no try block, so an exception here propagates out of migrate
            // before oldVersion is incremented.
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("sendTalnerioPush", int.class);
                shema.addField("sendRewardPush", int.class);
                shema.addField("sendLuckyLevelPush", int.class);
            }

            RealmObjectSchema shema1 = schema.get("UserInfo");
            if (shema1 != null) {
                shema1.addField("countGameInit", int.class);
                shema1.addField("countGameSpin", int.class);
            }

            // GameSession keys on a string _ID with a required date. countCoin is added at 101,
            // and startCountCoin, isNormal and isDemo at 102.
            RealmObjectSchema newSchema = schema.create("GameSession");
            if (newSchema != null) {
                newSchema.addField("_ID", String.class, PK).setRequired("_ID", true);
                newSchema.addField("date", String.class).setRequired("date", true);
                newSchema.addField("createdAt", int.class);
                newSchema.addField("id", int.class);
                newSchema.addField("countSpinAll", int.class);
                newSchema.addField("countSpinSlot", int.class);
                newSchema.addField("countSpinCrystal", int.class);
                newSchema.addField("isHandler", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 84: isShowSettingPushModal
        if (oldVersion == 83) {
            RealmObjectSchema shema = schema.get("User");
            if (shema != null) {
                shema.addField("isShowSettingPushModal", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 85: lucky level Fields
        if (oldVersion == 84) {
            // All seven addField calls share one try. If one throws, the calls after it are
            // skipped, the columns added before it stay, and the version still advances.
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("luckyLevelStart", int.class);
                    shema.addField("luckyLevelTalnerio", int.class);
                    shema.addField("luckyLevelAdvice", int.class);
                    shema.addField("luckyLevelGameSpin", int.class);
                    shema.addField("luckyLevelCoin", int.class);
                    shema.addField("luckyLevelTaro", int.class);
                    shema.addField("luckyLevelTakeCoin", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 86: Models CoinStatistic, TalnerioStatistic
        if (oldVersion == 85) {
            // CoinStatistic and TalnerioStatistic are both new classes keyed on a string _ID,
            // created outside any try block.
            RealmObjectSchema newSchema1 = schema.create("CoinStatistic");
            if (newSchema1 != null) {
                newSchema1.addField("_ID", String.class, PK);
                newSchema1.addField("hash", String.class);
                newSchema1.addField("answer", int.class);
                newSchema1.addField("createdAt", int.class);
            }

            RealmObjectSchema newSchema2 = schema.create("TalnerioStatistic");
            if (newSchema2 != null) {
                newSchema2.addField("_ID", String.class, PK).setRequired("_ID", true);
                newSchema2.addField("hash", String.class).setRequired("hash", true);
                newSchema2.addField("type", int.class);
                newSchema2.addField("createdAt", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 87: gold progress bar Fields
        if (oldVersion == 86) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("isProgressGold", int.class);
                    shema.addField("progressBarGold", int.class);
                    shema.addField("progressBarGoldTime", int.class);
                    shema.addField("progressBarGoldLastAt", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 88: Field prizeSlot in Game, Field vipExpireAt in User
        if (oldVersion == 87) {
            // Game and User are edited in separate try blocks, so a failure adding prizeSlot does
            // not stop vipExpireAt from being added.
            try {
                RealmObjectSchema shema = schema.get("Game");
                if (shema != null) {
                    shema.addField("prizeSlot", int.class);
                }
            } catch (Exception ignored) {
            }

            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    // vipExpireAt is created as an int here and converted to a long at version
                    // 104.
                    shema.addField("vipExpireAt", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 89: Field isVisitGiftPaywall
        if (oldVersion == 88) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("isVisitGiftPaywall", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 90: Fields giftScreenCount, giftDeliveryLastAt
        if (oldVersion == 89) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("giftScreenCount", int.class);
                    shema.addField("giftDeliveryLastAt", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 91: Update fields social
        if (oldVersion == 90) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    // fbId is added as a long. Version 106 replaces it with a string column of the
                    // same name.
                    shema.addField("fbId", long.class);
                    shema.addField("fbName", String.class).setRequired("fbName", true);
                    shema.addField("fbEmail", String.class).setRequired("fbEmail", true);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 92: Field isGuest
        if (oldVersion == 91) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("isGuest", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 93: Fields countCoinThrow, showWidgetModal
        if (oldVersion == 92) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("countCoinThrow", int.class);
                    shema.addField("showWidgetModal", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 94: Field abTest
        if (oldVersion == 93) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("abTest", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 95: crystal spin and unique crystal Fields
        if (oldVersion == 94) {
            try {
                // All fifteen int columns share one try, so an exception partway through leaves
                // only the earlier columns added.
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("iterCrystalSpin", int.class);
                    shema.addField("showGameModalCrystalGuru", int.class);
                    shema.addField("uniqueCrystal1", int.class);
                    shema.addField("uniqueCrystal2", int.class);
                    shema.addField("uniqueCrystal3", int.class);
                    shema.addField("uniqueCrystal4", int.class);
                    shema.addField("uniqueCrystal5", int.class);
                    shema.addField("uniqueCrystal6", int.class);
                    shema.addField("uniqueCrystal7", int.class);
                    shema.addField("uniqueCrystal8", int.class);
                    shema.addField("uniqueCrystal9", int.class);
                    shema.addField("uniqueCrystal10", int.class);
                    shema.addField("uniqueCrystal11", int.class);
                    shema.addField("uniqueCrystal12", int.class);
                    shema.addField("uniqueCrystalGuru", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 96: Update fields social
        if (oldVersion == 95) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    // fbFirstName and fbLastName are required strings, added alongside the fbName
                    // and fbEmail columns from version 91.
                    shema.addField("fbFirstName", String.class).setRequired("fbFirstName", true);
                    shema.addField("fbLastName", String.class).setRequired("fbLastName", true);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 97: sound Fields
        if (oldVersion == 96) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("showSoundSwitch", int.class);
                    shema.addField("soundState", int.class);
                    shema.addField("musicState", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 98: Field firstGreenStateLuckyLevel
        if (oldVersion == 97) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("firstGreenStateLuckyLevel", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 99: Update fields onbording refactoring
        if (oldVersion == 98) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("finishOnbording", int.class);
                    shema.addField("onbordingSlide", int.class);
                    shema.addField("onbordingCrystalStep", int.class);
                    shema.addField("onbordingCrystal1", int.class);
                    shema.addField("onbordingCrystal2", int.class);
                    shema.addField("onbordingCrystal3", int.class);
                    shema.addField("onbordingCrystal4", int.class);
                    shema.addField("onbordingCrystal5", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 100: Field isUpdatePrice of UserInfo
        if (oldVersion == 99) {
            try {
                RealmObjectSchema shema = schema.get("UserInfo");
                if (shema != null) {
                    // isUpdatePrice goes on UserInfo, not on User, and starts at 0 on existing
                    // rows.
                    shema.addField("isUpdatePrice", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 101: Update fields user sendBackRewardPush, game session countCoin
        if (oldVersion == 100) {
            try {
                // The User and GameSession edits share this try, so an exception while editing
                // User also skips the GameSession countCoin column.
                RealmObjectSchema shema0 = schema.get("User");
                if (shema0 != null) {
                    shema0.addField("sendBackRewardPush", int.class);
                }

                RealmObjectSchema shema = schema.get("GameSession");
                if (shema != null) {
                    shema.addField("countCoin", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 102: Fields startCountCoin, isNormal, isDemo of GameSession
        if (oldVersion == 101) {
            try {
                RealmObjectSchema shema = schema.get("GameSession");
                if (shema != null) {
                    // This startCountCoin is a GameSession column, separate from the User field of
                    // the same name removed at version 66.
                    shema.addField("startCountCoin", int.class);
                    shema.addField("isNormal", int.class);
                    shema.addField("isDemo", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 103: Field isShowUpdateQuizModal
        if (oldVersion == 102) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    shema.addField("isShowUpdateQuizModal", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 104: Field vipExpireAt int -> long
        if (oldVersion == 103) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    // Converts vipExpireAt from int to long in three ordered moves: add a long
                    // column under a temporary name and copy every row into it, drop the int
                    // column, then rename the temporary column.
                    shema.addField("vipExpireAtTemp", long.class)
                            .transform(RealmMigrations::transformVipExpireAt);
                    // This must run after the transform, because transformVipExpireAt reads
                    // vipExpireAt.
                    shema.removeField("vipExpireAt");
                    // The rename needs vipExpireAt to be gone first, since the class cannot hold
                    // two fields with that name.
                    shema.renameField("vipExpireAtTemp", "vipExpireAt");
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 105: Field isBlocked
        if (oldVersion == 104) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    // isBlocked starts at 0 on existing User rows.
                    shema.addField("isBlocked", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 106: Fields isPremium, socialType, fbId long -> string
        if (oldVersion == 105) {
            try {
                RealmObjectSchema shema = schema.get("User");
                if (shema != null) {
                    // isPremium and socialType are added before the fbId conversion in the same
                    // try, so they remain even if a later call in this block throws.
                    shema.addField("isPremium", int.class);
                    shema.addField("socialType", int.class);
                    // Uses the same add, copy, remove and rename sequence as version 104 to turn
                    // the long fbId into a required string. For example, 1234567890123 ends up as
                    // "1234567890123" under fbId.
                    shema.addField("fbIdTemp", String.class).setRequired("fbIdTemp", true)
                            .transform(RealmMigrations::transformFbId);
                    // Removing fbId only after the transform keeps its values readable for
                    // transformFbId.
                    shema.removeField("fbId");
                    // The rename can reuse the name fbId only because the long column was removed
                    // on the line above.
                    shema.renameField("fbIdTemp", "fbId");
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Logs the version reached. For a database already at 106 or above no block matches, so
        // this equals the starting version.
        Log.d("RealmMigrations", "oldVersion2: " + oldVersion);
    }
}
