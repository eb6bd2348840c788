package app.realm.migration;

import f.e.b.d.e.n.q;

import app.realm.c0;
import app.realm.e0;
import app.realm.e_2;
import app.realm.f_2;
import app.realm.g_2;
import app.realm.y;

import org.jetbrains.annotations.NotNull;

import java.util.UUID;

/**
 * Realm schema migrations, applied step by step from the stored version.
 */
public final class RealmMigrations implements y {
    /**
     * Copy the int value of vipExpireAt into the long field vipExpireAtTemp
     */
    public static final void transformVipExpireAt(f_2 row) {
        int vipExpireAt = (int) row.S4("vipExpireAt");
        row.a_5.c.a();
        row.Q4("vipExpireAtTemp");
        long columnKey = row.a_5.b.b("vipExpireAtTemp");
        row.a_5.b.v(columnKey, vipExpireAt);
    }

    /**
     * Copy fbId as a string into fbIdTemp
     */
    public static final void transformFbId(f_2 row) {
        long fbId = row.S4("fbId");
        row.U4("fbIdTemp", String.valueOf(fbId));
    }

    /**
     * Generate a random _ID for a lootbox
     */
    public static final void generateLootboxId(f_2 row) {
        row.U4("_ID", UUID.randomUUID().toString());
    }

    /**
     * Generate a random _ID for a modal notify
     */
    public static final void generateModalNotifyId(f_2 row) {
        row.U4("_ID", UUID.randomUUID().toString());
    }

    /**
     * Generate a random _ID for a push notify
     */
    public static final void generatePushNotifyId(f_2 row) {
        row.U4("_ID", UUID.randomUUID().toString());
    }

    /**
     * Transform price
     */
    public static final void transformShopPackPrice(f_2 row) {
        float currentPrice = row.R4("currentPrice");
        row.U4("price", String.valueOf(currentPrice));
    }

    /**
     * Transform price
     */
    public static final void transformShopCrystalPrice(f_2 row) {
        float price = row.R4("price");
        row.U4("newprice", String.valueOf(price));
    }

    /**
     * Transform price
     */
    public static final void transformShopCoinPrice(f_2 row) {
        float price = row.R4("price");
        row.U4("newprice", String.valueOf(price));
    }

    /**
     * Realm migrate
     */
    @Override
    public void a(@NotNull e_2 realm, long oldVersion, long newVersion) {
        final g_2 PK = g_2.PRIMARY_KEY;

        // DynamicRealm exposes an editable schema
        e0 schema = realm.s();

        q.p("oldVersion1: " + oldVersion);

        // Migrate to version 1: no schema changes
        if (oldVersion == 0) {
            oldVersion++;
        }

        // Migrate to version 2: Add field "deep_geo"
        if (oldVersion == 1) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("deep_geo", String.class).k("deep_geo", true);
            }
            oldVersion++;
        }

        // Migrate to version 3: Add field "countBadge"
        if (oldVersion == 2) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("countBadge", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 4: Add field "ratingStar", "ratingBarCountInit", remove "currentAdviceId"
        if (oldVersion == 3) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("ratingBarCountInit", int.class);
                shema.a("ratingStar", int.class);
                shema.h("currentAdviceId");
            }
            oldVersion++;
        }
        // Migrate to version 5: Add field "deep_mark"
        if (oldVersion == 4) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("deep_mark", String.class).k("deep_mark", true);
            }
            oldVersion++;
        }
        // Migrate to version 6: Add field "deep_source", "deep_company"
        if (oldVersion == 5) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("deep_source", String.class).k("deep_source", true);
                shema.a("deep_company", String.class).k("deep_company", true);
            }
            oldVersion++;
        }
        // Migrate to version 7: Add field "isAgree"
        if (oldVersion == 6) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isAgree", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 8: Remove field "countBadge", add "countBadgeTalnerio", "countBadgeAdvice"
        if (oldVersion == 7) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.h("countBadge");
                shema.a("countBadgeTalnerio", int.class);
                shema.a("countBadgeAdvice", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 9: Add field "countCheckDeep"
        if (oldVersion == 8) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("countCheckDeep", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 10: Many Fields, new Model Share
        if (oldVersion == 9) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("countAppStart", int.class);
                shema.a("ratingShowAt", int.class);
                shema.a("ratingMark", int.class);
                shema.a("ratingMarkAt", int.class);
                shema.a("ratingCloseAt", int.class);
                shema.a("indicationLove", int.class);
                shema.a("indicationFinance", int.class);
                shema.a("indicationHealth", int.class);
            }
            c0 newSchema = schema.c("Share");
            if (newSchema != null) {
                newSchema.a("_ID", String.class, PK).k("_ID", true);
                newSchema.a("type", int.class);
                newSchema.a("hash", String.class).k("hash", true);
                newSchema.a("createdAt", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 11: New Model TalnerioCache
        if (oldVersion == 10) {
            c0 newSchema = schema.c("TalnerioCache");
            if (newSchema != null) {
                newSchema.a("id", int.class, PK);
                newSchema.a("title", String.class).k("title", true);
                newSchema.a("date", String.class).k("date", true);
            }
            oldVersion++;
        }
        // Migrate to version 12: Field advicePushLuck and advicePushWarning
        if (oldVersion == 11) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("advicePushLuck", int.class);
                shema.a("advicePushWarning", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 13: New Model AdviceCache
        if (oldVersion == 12) {
            c0 newSchema = schema.c("AdviceCache");
            if (newSchema != null) {
                newSchema.a("id", int.class, PK);
                newSchema.a("type", int.class);
                newSchema.a("hash", String.class).k("hash", true);
                newSchema.a("advice", String.class).k("advice", true);
                newSchema.a("symbol", String.class).k("symbol", true);
                newSchema.a("adviceId", int.class);
                newSchema.a("templateId", int.class);
                newSchema.a("symbolHash", String.class).k("symbolHash", true);
                newSchema.a("createdAt", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 14: Field adviceDayInc
        if (oldVersion == 13) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("adviceDayInc", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 15: Field advicePushInit
        if (oldVersion == 14) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("advicePushInit", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 16: Field appVersionCode
        if (oldVersion == 15) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("appVersionCode", int.class);
            }
            oldVersion++;
        }
        // Migrate to version 17: Models "PushNotify" and "ModalNotify"
        if (oldVersion == 16) {
            c0 newSchema = schema.c("PushNotify");
            if (newSchema != null) {
                newSchema.a("id", int.class, PK);
                newSchema.a("pushAt", int.class);
                newSchema.a("status", int.class);
                newSchema.a("text", String.class).k("text", true);
                newSchema.a("body", String.class).k("body", true);
                newSchema.a("actionType", String.class).k("actionType", true);
                newSchema.a("action", String.class).k("action", true);
                newSchema.a("isUpdate", int.class);
                newSchema.a("appVersion", int.class);
                newSchema.a("pushedAt", int.class);
                newSchema.a("openedAt", int.class);
                newSchema.a("notActualAt", int.class);
                newSchema.a("isHandler", int.class);
                newSchema.a("handlerAt", int.class);
            }

            c0 newSchema2 = schema.c("ModalNotify");
            if (newSchema2 != null) {
                newSchema2.a("id", int.class, PK);
                newSchema2.a("showFromAt", int.class);
                newSchema2.a("showToAt", int.class);
                newSchema2.a("status", int.class);
                newSchema2.a("container", String.class).k("container", true);
                newSchema2.a("text", String.class).k("text", true);
                newSchema2.a("body", String.class).k("body", true);
                newSchema2.a("imgUrl", String.class).k("imgUrl", true);
                newSchema2.a("btnTitle", String.class).k("btnTitle", true);
                newSchema2.a("btnBgColor", String.class).k("btnBgColor", true);
                newSchema2.a("btnTextColor", String.class).k("btnTextColor", true);
                newSchema2.a("action", String.class).k("action", true);
                newSchema2.a("actionModule", String.class).k("actionModule", true);
                newSchema2.a("location", String.class).k("location", true);
                newSchema2.a("isClosed", int.class);
                newSchema2.a("showAt", int.class);
                newSchema2.a("btnClickAt", int.class);
                newSchema2.a("btnCloseAt", int.class);
                newSchema2.a("isHandler", int.class);
                newSchema2.a("handlerAt", int.class);
            }

            oldVersion++;
        }
        // Migrate to version 18: Field modalId
        if (oldVersion == 17) {
            c0 shema = schema.d("PushNotify");
            if (shema != null) {
                shema.a("modalId", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 19: Field currentAdviceId
        if (oldVersion == 18) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("currentAdviceId", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 20: delete Field indication
        if (oldVersion == 19) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.h("indicationLove");
                shema.h("indicationFinance");
                shema.h("indicationHealth");
            }
            oldVersion++;
        }

        // Migrate to version 21: Field level and progressBar
        // New model Lootbox
        // New model Crystal
        if (oldVersion == 20) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("level", int.class);
                shema.a("progressBar", int.class);
            }

            c0 newSchema = schema.c("Lootbox");
            if (newSchema != null) {
                newSchema.a("id", int.class, PK);
                newSchema.a("type", int.class);
                newSchema.a("isCache", int.class);
                newSchema.a("isOpened", int.class);
                newSchema.a("openedAt", int.class);
                newSchema.a("isTransformed", int.class);
                newSchema.a("transformedAt", int.class);
                newSchema.a("initAt", int.class);
                newSchema.a("createdAt", int.class);
                newSchema.a("isHandler", int.class);
            }

            c0 newSchema2 = schema.c("Crystal");
            if (newSchema2 != null) {
                newSchema2.a("id", int.class, PK);
                newSchema2.a("lootboxId", int.class);
                newSchema2.a("resourceId", int.class);
                newSchema2.a("number", int.class);
                newSchema2.a("size", int.class);
                newSchema2.a("count", int.class);
                newSchema2.a("isClicked", int.class);
                newSchema2.a("clickedAt", int.class);
                newSchema2.a("countClicked", int.class);
                newSchema2.a("clickLastAt", int.class);
                newSchema2.a("isOpened", int.class);
                newSchema2.a("openedAt", int.class);
                newSchema2.a("isTransformed", int.class);
                newSchema2.a("transformedAt", int.class);
                newSchema2.a("createdAt", int.class);
                newSchema2.a("isHandler", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 22: Fields User update
        if (oldVersion == 21) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("email", String.class).k("email", true);
                shema.a("pincode", String.class).k("pincode", true);
                shema.a("createdAt", int.class);
                shema.a("countAdviceReadLootbox", int.class);
                shema.a("isInstallAppLootbox", int.class);
                shema.a("isFirstSetupLootbox", int.class);
                shema.a("isSetOnbordingLootbox", int.class);
                shema.a("isSetEmailLootbox", int.class);
                shema.a("lastActiveAt", int.class);
                shema.a("isComeBackLootbox", int.class);
                shema.a("countTaroLootbox", int.class);
                shema.a("isTaroLootbox", int.class);
                shema.a("countCoinLootbox", int.class);
                shema.a("isCoinLootbox", int.class);
                shema.a("isMarkLootbox", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 23: Model Lootbox id -> string uuid
        // Field isCache, Field isTransformed, Field transformedAt deleted
        if (oldVersion == 22) {
            c0 shema = schema.d("Lootbox");
            if (shema != null) {
                shema.i();
                shema.a("_ID", String.class).k("_ID", true)
                        .l(RealmMigrations::generateLootboxId);
                shema.b("_ID");
                shema.h("isCache");
                shema.h("isTransformed");
                shema.h("transformedAt");
            }
            oldVersion++;
        }

        // Migrate to version 24: Models "PushNotify" and "ModalNotify" _ID field
        if (oldVersion == 23) {
            c0 shema = schema.d("ModalNotify");
            if (shema != null) {
                shema.i();
                shema.a("_ID", String.class).k("_ID", true)
                        .l(RealmMigrations::generateModalNotifyId);
                shema.b("_ID");
                shema.a("isLocal", int.class);
            }

            c0 shema1 = schema.d("PushNotify");
            if (shema1 != null) {
                shema1.i();
                shema1.a("_ID", String.class).k("_ID", true)
                        .l(RealmMigrations::generatePushNotifyId);
                shema1.b("_ID");
                shema1.a("isLocal", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 25: New analytic model
        if (oldVersion == 24) {
            c0 newSchema = schema.c("UserInfo");
            if (newSchema != null) {
                newSchema.a("_ID", String.class, PK).k("_ID", true);
                newSchema.a("date", String.class).k("date", true);
                newSchema.a("numberDay", int.class);
                newSchema.a("isReadTalnerio", int.class);
                newSchema.a("isWeekReadTalnerio", int.class);
                newSchema.a("isWeekAfterInstall", int.class);
                newSchema.a("countStartApp", int.class);
                newSchema.a("countOpenLootboxModule", int.class);
                newSchema.a("countOpenStorageModule", int.class);
                newSchema.a("isHandler", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 26: Field createdAt of UserInfo
        // Model Crystal id -> string _ID
        // Fields id, lootboxId, isOpened, openedAt, isTransformed, transformedAt deleted
        // Field level added
        if (oldVersion == 25) {
            c0 shema = schema.d("UserInfo");
            if (shema != null) {
                shema.a("createdAt", int.class);
            }

            c0 shema2 = schema.d("Crystal");
            if (shema2 != null) {
                shema2.i();
                shema2.a("_ID", String.class).k("_ID", true);
                shema2.b("_ID");
                shema2.h("id");
                shema2.h("lootboxId");
                shema2.a("level", int.class);
                shema2.h("isOpened");
                shema2.h("openedAt");
                shema2.h("isTransformed");
                shema2.h("transformedAt");
            }

            oldVersion++;
        }

        // Migrate to version 27: Field showLevelModal
        if (oldVersion == 26) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("showLevelModal", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 28
        // Fields segmentId, onbording slide sounds, storageShowCrystalOpenLevel, storageShowCrystalClosedLevel
        if (oldVersion == 27) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("segmentId", int.class);
                shema.a("onbordingSlideSoundTalnerio", int.class)
                        .l(new SlideSoundTalnerioSetter());
                shema.a("onbordingSlideSoundAdvice", int.class)
                        .l(new SlideSoundAdviceSetter());
                shema.a("onbordingSlideSoundCrystal", int.class)
                        .l(new SlideSoundCrystalSetter());
                shema.a("openTalnerioInside", int.class);
                shema.a("openAdviceInside", int.class);
                shema.a("storageShowCrystalOpenLevel", int.class)
                        .l(new ShowCrystalOpenLevelSetter());
                shema.a("storageShowCrystalClosedLevel", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 29: Field showKeyModal
        if (oldVersion == 28) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("showKeyModal", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 30: Fields body
        if (oldVersion == 29) {
            c0 shemaCache = schema.d("AdviceCache");
            if (shemaCache != null) {
                shemaCache.a("body", String.class).k("body", true);
            }

            c0 shema = schema.d("Advice");
            if (shema != null) {
                shema.a("body", String.class).k("body", true);
            }

            oldVersion++;
        }

        // Migrate to version 31: Fields body
        if (oldVersion == 30) {
            c0 shemaCache = schema.d("TalnerioCache");
            if (shemaCache != null) {
                shemaCache.a("body", String.class).k("body", true);
            }

            oldVersion++;
        }

        // Migrate to version 32: Field isNew crystal
        if (oldVersion == 31) {
            c0 shema = schema.d("Crystal");
            if (shema != null) {
                shema.a("isNew", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 33: Field lootboxNumber, number
        if (oldVersion == 32) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("lootboxNumber", int.class);
            }

            c0 shema2 = schema.d("Lootbox");
            if (shema2 != null) {
                shema2.a("number", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 34: Model Onbording
        if (oldVersion == 33) {
            c0 schema1 = schema.c("Onbording");
            if (schema1 != null) {
                schema1.a("_ID", String.class, PK).k("_ID", true);
                schema1.a("number", int.class);
                schema1.a("image", String.class).k("image", true);
                schema1.a("text", String.class).k("text", true);
                schema1.a("sound", String.class).k("sound", true);
            }

            oldVersion++;
        }

        // Migrate to version 35: Field lang
        if (oldVersion == 34) {
            c0 shema = schema.d("Onbording");
            if (shema != null) {
                shema.a("lang", String.class).k("lang", true);
            }

            oldVersion++;
        }

        // Migrate to version 36: Field button
        // Field isLast
        // Field imageName
        if (oldVersion == 35) {
            c0 shema = schema.d("Onbording");
            if (shema != null) {
                shema.a("button", String.class).k("button", true);
                shema.a("isLast", int.class);
                shema.a("imageName", String.class).k("imageName", true);
            }

            oldVersion++;
        }


        // Migrate to version 37: Field segmentOnbordingId
        if (oldVersion == 36) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("segmentOnbordingId", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 38: isShowPredict
        if (oldVersion == 37) {
            c0 shema = schema.d("UserInfo");
            if (shema != null) {
                shema.a("isShowPredict", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 39: Model ShopPack
        if (oldVersion == 38) {
            c0 shopPackSchema = schema.c("ShopPack");
            if (shopPackSchema != null) {
                shopPackSchema
                        .a("_ID", String.class, PK)
                        .k("_ID", true);
                shopPackSchema.a("id", int.class);
                shopPackSchema.a("currency", String.class)
                        .k("currency", true);
                shopPackSchema.a("packageType", int.class);
                shopPackSchema.a("name", String.class)
                        .k("name", true);
                shopPackSchema.a("description", String.class)
                        .k("description", true);
                shopPackSchema.a("image", String.class)
                        .k("image", true);
                shopPackSchema.a("lootboxCount", int.class);
                shopPackSchema.a("subscriptionUnit", int.class);
                shopPackSchema.a("subscriptionDuration", int.class);
                shopPackSchema.a("currentPrice", float.class);
                shopPackSchema.a("previousPrice", float.class);
                shopPackSchema.a("savingMoney", float.class);
                shopPackSchema.a("dividend", int.class);
                shopPackSchema.a("status", int.class);
                shopPackSchema.a("activateAt", int.class);
                shopPackSchema.a("expirationDate", int.class);
                shopPackSchema.a("actionUnit", int.class);
                shopPackSchema.a("actionDuration", int.class);
                shopPackSchema.a("template", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 40: Field actionFinishedAt
        if (oldVersion == 39) {
            c0 shema = schema.d("ShopPack");
            if (shema != null) {
                shema.a("actionFinishedAt", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 41: Model Banner
        if (oldVersion == 40) {
            c0 schema1 = schema.c("Banner");
            if (schema1 != null) {
                schema1.a("_ID", String.class, PK).k("_ID", true);
                schema1.a("id", int.class);
                schema1.a("module", int.class);
                schema1.a("image", String.class).k("image", true);
                schema1.a("imageUrl", String.class).k("imageUrl", true);
                schema1.a("destination", int.class);
                schema1.a("type", int.class);
                schema1.a("isShow", int.class);
                schema1.a("showAt", int.class);
                schema1.a("isClick", int.class);
                schema1.a("clickAt", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 42: Field rename image url
        if (oldVersion == 41) {
            c0 shema = schema.d("Banner");
            if (shema != null) {
                shema.j("imageUrl", "imageName");
            }

            oldVersion++;
        }

        // Migrate to version 43: Model ShopCrystal
        if (oldVersion == 42) {
            c0 schema1 = schema.c("ShopCrystal");
            if (schema1 != null) {
                schema1.a("_ID", String.class, PK).k("_ID", true);
                schema1.a("level", int.class);
                schema1.a("number", int.class);
                schema1.a("price", float.class);
                schema1.a("currency", String.class).k("currency", true);
            }

            oldVersion++;
        }

        // Migrate to version 44: Field isVip
        if (oldVersion == 43) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isVip", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 45: Model Sale
        if (oldVersion == 44) {
            c0 shema = schema.c("Sale");
            if (shema != null) {
                shema.a("_ID", String.class, PK).k("_ID", true);
                shema.a("saleID", String.class).k("saleID", true);
                shema.a("id", int.class);
                shema.a("activateAt", int.class);
                shema.a("expirationAt", int.class);
                shema.a("isActivateShow", int.class);
                shema.a("storageVisit", int.class);
                shema.a("taroVisit", int.class);
                shema.a("coinVisit", int.class);
                shema.a("adviceVisit", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 46: Field isVibro
        if (oldVersion == 45) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isVibro", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 47: isShowCardStorage and isShowCardMethodOfHappiness Fields
        if (oldVersion == 46) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isShowCardStorage", int.class);
                shema.a("isShowCardMethodOfHappiness", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 48: rename isShowCardMethodOfHappiness -> isShowCardMethod, isLuckyNumber Fields
        if (oldVersion == 47) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.j("isShowCardMethodOfHappiness", "isShowCardMethod");
            }

            c0 shema2 = schema.d("UserInfo");
            if (shema2 != null) {
                shema2.a("isLuckyNumber", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 49: modelLootbox, modelPrice, isSender Fields
        if (oldVersion == 48) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("modelLootbox", int.class);
                shema.a("modelPrice", int.class);
            }

            c0 newSchema = schema.d("Lootbox");
            if (newSchema != null) {
                newSchema.a("isSender", int.class);
            }

            oldVersion++;
        }

        // Migrate to version 50: Id Field ShopCrystal
        if (oldVersion == 49) {
            c0 shema = schema.d("ShopCrystal");
            if (shema != null) {
                shema.a("id", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 51: Model CrystalClick
        if (oldVersion == 50) {
            c0 scheme = schema.c("CrystalClick");
            if (scheme != null) {
                scheme.a("_ID", String.class, PK).k("_ID", true);
                scheme.a("level", int.class);
                scheme.a("number", int.class);
                scheme.a("clickedAt", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 52: Next time coins
        if (oldVersion == 51) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("nextCoinAt", int.class);
                shema.a("isTakeCoin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 53: countCoin
        if (oldVersion == 52) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("countCoin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 54: countCoinPrize
        if (oldVersion == 53) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("countCoinPrize", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 55: countCrystalSpin, countSpinTry, isWinSpin
        if (oldVersion == 54) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("countCrystalSpin", int.class);
                shema.a("countSpinTry", int.class);
                shema.a("isWinSpin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 56: Model Game
        if (oldVersion == 55) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("spinProbability", int.class);
            }

            c0 scheme = schema.c("Game");
            if (scheme != null) {
                scheme.a("_ID", String.class, PK).k("_ID", true);
                scheme.a("probability", int.class);
                scheme.a("slot1", int.class);
                scheme.a("slot2", int.class);
                scheme.a("slot3", int.class);
                scheme.a("coinWin", int.class);
                scheme.a("crystalSpinWin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 57: Fields minProbability, maxProbability of Game
        if (oldVersion == 56) {
            c0 scheme = schema.d("Game");
            if (scheme != null) {
                scheme.a("minProbability", int.class);
                scheme.a("maxProbability", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 58: Models ShopCoin, WinCrystal
        if (oldVersion == 57) {
            c0 scheme = schema.c("ShopCoin");
            if (scheme != null) {
                scheme.a("_ID", String.class, PK).k("_ID", true);
                scheme.a("id", int.class);
                scheme.a("type", int.class);
                scheme.a("price", float.class);
                scheme.a("currency", String.class).k("currency", true);
            }

            c0 scheme2 = schema.c("WinCrystal");
            if (scheme2 != null) {
                scheme2.a("_ID", String.class, PK).k("_ID", true);
                scheme2.a("id", int.class);
                scheme2.a("level", int.class);
                scheme2.a("number", int.class);
                scheme2.a("size", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 59: Fields count, description of ShopCoin
        if (oldVersion == 58) {
            c0 scheme = schema.d("ShopCoin");
            if (scheme != null) {
                scheme.a("count", int.class);
                scheme.a("description", String.class).k("description", true);
            }
            oldVersion++;
        }

        // Migrate to version 60: Field costSpin
        if (oldVersion == 59) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("costSpin", int.class);
                shema.a("vipAdvance", int.class);
                shema.a("minCoinLevel1", int.class);
                shema.a("maxCoinLevel1", int.class);
                shema.a("minCoinLevel2", int.class);
                shema.a("maxCoinLevel2", int.class);
                shema.a("minCoinLevel3", int.class);
                shema.a("maxCoinLevel3", int.class);
                shema.a("minCoinLootbox", int.class);
                shema.a("maxCoinLootbox", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 61: Transform price - float -> string
        if (oldVersion == 60) {
            c0 shema = schema.d("ShopPack");
            if (shema != null) {
                shema.a("price", String.class).k("price", true)
                        .l(RealmMigrations::transformShopPackPrice);
                shema.h("currentPrice");
                shema.h("previousPrice");
                shema.h("savingMoney");
            }

            c0 shema1 = schema.d("ShopCrystal");
            if (shema1 != null) {
                shema1.a("newprice", String.class).k("newprice", true)
                        .l(RealmMigrations::transformShopCrystalPrice);
                shema1.h("price");
                shema1.j("newprice", "price");
            }

            c0 shema2 = schema.d("ShopCoin");
            if (shema2 != null) {
                shema2.a("newprice", String.class).k("newprice", true)
                        .l(RealmMigrations::transformShopCoinPrice);
                shema2.h("price");
                shema2.j("newprice", "price");
            }

            oldVersion++;
        }

        // Migrate to version 62: Field isNewUser
        if (oldVersion == 61) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isNewUser", int.class);
                shema.a("dayUsage", int.class);
                shema.a("gameStateEmptyCoin", int.class);
                shema.a("coinStateEmptyCoin", int.class);
                shema.a("taroStateEmptyCoin", int.class);
                shema.a("lastShowInter", int.class);
                shema.a("coinThrowCountPerDay", int.class);
                shema.a("taroThrowCountPerDay", int.class);
                shema.a("isUpdateUser", int.class);
                shema.a("isShowUpdateState", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 63: Field maxProbability
        if (oldVersion == 62) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("maxProbability", int.class);
            }
            oldVersion++;
        }


        // Migrate to version 64: Field name
        if (oldVersion == 63) {
            c0 shema = schema.d("ShopCoin");
            if (shema != null) {
                shema.a("name", String.class).k("name", true);
            }
            oldVersion++;
        }

        // Migrate to version 65: Field isShowPrizeTalnerioModal, isShowPayWall, isTryTrialVip, startCountCoin, timeNextCoin, countAdCoin
        if (oldVersion == 64) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isShowPrizeTalnerioModal", int.class);
                shema.a("isShowPayWall", int.class);
                shema.a("isTryTrialVip", int.class);
                shema.a("startCountCoin", int.class);
                shema.a("timeNextCoin", int.class);
                shema.a("countAdCoin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 66: remove Field startCountCoin
        if (oldVersion == 65) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.h("startCountCoin");
            }
            oldVersion++;
        }

        // Migrate to version 67: Field paywallSegment, lastSubsType
        if (oldVersion == 66) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("paywallSegment", int.class);
                shema.a("lastSubsType", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 68: Field isSendSubsPush
        if (oldVersion == 67) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isSendSubsPush", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 69: Field countShowInter
        if (oldVersion == 68) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("countShowInter", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 70: Field oneSymbol of Game, currPrice for ShopCoin, ShopCrystal, ShopPack
        if (oldVersion == 69) {
            c0 shema = schema.d("Game");
            if (shema != null) {
                shema.a("oneSymbol", int.class);
            }
            c0 shema1 = schema.d("ShopCoin");
            if (shema1 != null) {
                shema1.a("currPrice", String.class).k("currPrice", true);
            }
            c0 shema2 = schema.d("ShopCrystal");
            if (shema2 != null) {
                shema2.a("currPrice", String.class).k("currPrice", true);
            }
            c0 shema3 = schema.d("ShopPack");
            if (shema3 != null) {
                shema3.a("currPrice", String.class).k("currPrice", true);
            }
            oldVersion++;
        }

        // Migrate to version 71: rename countAdCoin -> countMinAdCoin, Field countMaxAdCoin
        if (oldVersion == 70) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.j("countAdCoin", "countMinAdCoin");
                shema.a("countMaxAdCoin", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 72: Field countSpinIteration
        if (oldVersion == 71) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("countSpinIteration", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 73: Field gameState, gameStateStep
        if (oldVersion == 72) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("gameState", int.class);
                shema.a("gameStateStep", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 74: Field isTryGame
        if (oldVersion == 73) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isTryGame", int.class);
            }
            oldVersion++;
        }


        // Migrate to version 75: Field ratingWinCrystal, ratingOpenTalnerio, ratingOpenAdvice, ratingOpenLootbox
        if (oldVersion == 74) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("ratingWinCrystal", int.class);
                shema.a("ratingOpenTalnerio", int.class);
                shema.a("ratingOpenAdvice", int.class);
                shema.a("ratingOpenLootbox", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 76: Schema remove Share
        if (oldVersion == 75) {
            schema.i("Share");
            oldVersion++;
        }

        // Migrate to version 77: Schema remove Coin, Talnerio
        if (oldVersion == 76) {
            schema.i("Coin");
            schema.i("Talnerio");
            oldVersion++;
        }

        // Migrate to version 78: Field lastLuckyLevelUpAt
        if (oldVersion == 77) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("lastLuckyLevelUpAt", int.class);
            }
            oldVersion++;
        }


        // Migrate to version 79: Field sendLuckyLevelWarningPush
        if (oldVersion == 78) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("sendLuckyLevelWarningPush", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 80: Schema remove Onbording
        if (oldVersion == 79) {
            schema.i("Onbording");
            oldVersion++;
        }

        // Migrate to version 81: Field deep_area
        if (oldVersion == 80) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("deep_area", String.class).k("deep_area", true);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 82: no schema changes
        if (oldVersion == 81) {
            oldVersion++;
        }

        // Migrate to version 83: push Fields, game Fields of UserInfo, Model GameSession
        if (oldVersion == 82) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("sendTalnerioPush", int.class);
                shema.a("sendRewardPush", int.class);
                shema.a("sendLuckyLevelPush", int.class);
            }

            c0 shema1 = schema.d("UserInfo");
            if (shema1 != null) {
                shema1.a("countGameInit", int.class);
                shema1.a("countGameSpin", int.class);
            }

            c0 newSchema = schema.c("GameSession");
            if (newSchema != null) {
                newSchema.a("_ID", String.class, PK).k("_ID", true);
                newSchema.a("date", String.class).k("date", true);
                newSchema.a("createdAt", int.class);
                newSchema.a("id", int.class);
                newSchema.a("countSpinAll", int.class);
                newSchema.a("countSpinSlot", int.class);
                newSchema.a("countSpinCrystal", int.class);
                newSchema.a("isHandler", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 84: isShowSettingPushModal
        if (oldVersion == 83) {
            c0 shema = schema.d("User");
            if (shema != null) {
                shema.a("isShowSettingPushModal", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 85: lucky level Fields
        if (oldVersion == 84) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("luckyLevelStart", int.class);
                    shema.a("luckyLevelTalnerio", int.class);
                    shema.a("luckyLevelAdvice", int.class);
                    shema.a("luckyLevelGameSpin", int.class);
                    shema.a("luckyLevelCoin", int.class);
                    shema.a("luckyLevelTaro", int.class);
                    shema.a("luckyLevelTakeCoin", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 86: Models CoinStatistic, TalnerioStatistic
        if (oldVersion == 85) {
            c0 newSchema1 = schema.c("CoinStatistic");
            if (newSchema1 != null) {
                newSchema1.a("_ID", String.class, PK);
                newSchema1.a("hash", String.class);
                newSchema1.a("answer", int.class);
                newSchema1.a("createdAt", int.class);
            }

            c0 newSchema2 = schema.c("TalnerioStatistic");
            if (newSchema2 != null) {
                newSchema2.a("_ID", String.class, PK).k("_ID", true);
                newSchema2.a("hash", String.class).k("hash", true);
                newSchema2.a("type", int.class);
                newSchema2.a("createdAt", int.class);
            }
            oldVersion++;
        }

        // Migrate to version 87: gold progress bar Fields
        if (oldVersion == 86) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("isProgressGold", int.class);
                    shema.a("progressBarGold", int.class);
                    shema.a("progressBarGoldTime", int.class);
                    shema.a("progressBarGoldLastAt", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 88: Field prizeSlot in Game, Field vipExpireAt in User
        if (oldVersion == 87) {
            try {
                c0 shema = schema.d("Game");
                if (shema != null) {
                    shema.a("prizeSlot", int.class);
                }
            } catch (Exception ignored) {
            }

            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("vipExpireAt", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 89: Field isVisitGiftPaywall
        if (oldVersion == 88) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("isVisitGiftPaywall", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 90: Fields giftScreenCount, giftDeliveryLastAt
        if (oldVersion == 89) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("giftScreenCount", int.class);
                    shema.a("giftDeliveryLastAt", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 91: Update fields social
        if (oldVersion == 90) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("fbId", long.class);
                    shema.a("fbName", String.class).k("fbName", true);
                    shema.a("fbEmail", String.class).k("fbEmail", true);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 92: Field isGuest
        if (oldVersion == 91) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("isGuest", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 93: Fields countCoinThrow, showWidgetModal
        if (oldVersion == 92) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("countCoinThrow", int.class);
                    shema.a("showWidgetModal", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 94: Field abTest
        if (oldVersion == 93) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("abTest", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 95: crystal spin and unique crystal Fields
        if (oldVersion == 94) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("iterCrystalSpin", int.class);
                    shema.a("showGameModalCrystalGuru", int.class);
                    shema.a("uniqueCrystal1", int.class);
                    shema.a("uniqueCrystal2", int.class);
                    shema.a("uniqueCrystal3", int.class);
                    shema.a("uniqueCrystal4", int.class);
                    shema.a("uniqueCrystal5", int.class);
                    shema.a("uniqueCrystal6", int.class);
                    shema.a("uniqueCrystal7", int.class);
                    shema.a("uniqueCrystal8", int.class);
                    shema.a("uniqueCrystal9", int.class);
                    shema.a("uniqueCrystal10", int.class);
                    shema.a("uniqueCrystal11", int.class);
                    shema.a("uniqueCrystal12", int.class);
                    shema.a("uniqueCrystalGuru", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 96: Update fields social
        if (oldVersion == 95) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("fbFirstName", String.class).k("fbFirstName", true);
                    shema.a("fbLastName", String.class).k("fbLastName", true);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 97: sound Fields
        if (oldVersion == 96) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("showSoundSwitch", int.class);
                    shema.a("soundState", int.class);
                    shema.a("musicState", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 98: Field firstGreenStateLuckyLevel
        if (oldVersion == 97) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("firstGreenStateLuckyLevel", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 99: Update fields onbording refactoring
        if (oldVersion == 98) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("finishOnbording", int.class);
                    shema.a("onbordingSlide", int.class);
                    shema.a("onbordingCrystalStep", int.class);
                    shema.a("onbordingCrystal1", int.class);
                    shema.a("onbordingCrystal2", int.class);
                    shema.a("onbordingCrystal3", int.class);
                    shema.a("onbordingCrystal4", int.class);
                    shema.a("onbordingCrystal5", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 100: Field isUpdatePrice of UserInfo
        if (oldVersion == 99) {
            try {
                c0 shema = schema.d("UserInfo");
                if (shema != null) {
                    shema.a("isUpdatePrice", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 101: Update fields user sendBackRewardPush, game session countCoin
        if (oldVersion == 100) {
            try {
                c0 shema0 = schema.d("User");
                if (shema0 != null) {
                    shema0.a("sendBackRewardPush", int.class);
                }

                c0 shema = schema.d("GameSession");
                if (shema != null) {
                    shema.a("countCoin", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 102: Fields startCountCoin, isNormal, isDemo of GameSession
        if (oldVersion == 101) {
            try {
                c0 shema = schema.d("GameSession");
                if (shema != null) {
                    shema.a("startCountCoin", int.class);
                    shema.a("isNormal", int.class);
                    shema.a("isDemo", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }


        // Migrate to version 103: Field isShowUpdateQuizModal
        if (oldVersion == 102) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("isShowUpdateQuizModal", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 104: Field vipExpireAt int -> long
        if (oldVersion == 103) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("vipExpireAtTemp", long.class)
                            .l(RealmMigrations::transformVipExpireAt);
                    shema.h("vipExpireAt");
                    shema.j("vipExpireAtTemp", "vipExpireAt");
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 105: Field isBlocked
        if (oldVersion == 104) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("isBlocked", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        // Migrate to version 106: Fields isPremium, socialType, fbId long -> string
        if (oldVersion == 105) {
            try {
                c0 shema = schema.d("User");
                if (shema != null) {
                    shema.a("isPremium", int.class);
                    shema.a("socialType", int.class);
                    shema.a("fbIdTemp", String.class).k("fbIdTemp", true)
                            .l(RealmMigrations::transformFbId);
                    shema.h("fbId");
                    shema.j("fbIdTemp", "fbId");
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }

        q.p("oldVersion2: " + oldVersion);
    }
}
