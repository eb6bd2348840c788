/*
 * Moves a user's local data out of Realm into the Room AppDatabase, and seeds Room with fixed rows
 * for methods, scripts and quizzes. migrate is the single entry point and picks its steps by the
 * installed versionCode. Each Realm step reads every object of one Realm class, converts it into a
 * Room entity, inserts the batch through a DAO, and then deletes the Realm objects inside a write
 * transaction. The seeding steps first collect the ids already in Room and insert only the missing
 * ones, so running them again adds no duplicate ids. Order matters in two places: crystals are
 * updated only after rewriteCrystals has run, and methods are seeded before the user step marks
 * methods 2 and 3.
 */
package app.db.migrate;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.method.MethodParams;
import app.method.MethodRepository;
import app.advice2.AdviceCache;
import app.talnerio.TalnerioCache;
import app.crystal.CrystalViewModel;
import app.coin.Coin;
import app.horoscope.Horoscope;
import app.advice3.Advice;
import app.banner3.Banner;
import app.cache.advice.CacheAdvice;
import app.cache.talnerio.CacheTalnerio;
import app.crystal.click.CrystalClick;
import app.method.db.MethodEntity;
import app.cache.quiz.Quiz;
import app.script.dao.Script;
import app.game.session.GameSession;
import m.a.statistic.StatisticCoin;
import app.statistic.db.StatisticTalnerio;
import app.cache.base.User;
import app.crystal.win.WinCrystal;

import org.jetbrains.annotations.NotNull;

import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

/**
 * Класс для миграции данных из Realm БД в Room БД.
 */
public final class UserRoomMigrate {

    /**
     * Метод для запуска всех миграций.
     * @param ctx Контекст
     * @param realm Realm БД
     * @param deviceId Id устройства
     * @param userHash Хэш пользователя
     * @param versionCode Версия приложения
     * @param methodUsePrice Используемые цены методов
     */
    public final void migrate(@NotNull Context ctx, @NotNull Realm realm, @NotNull String deviceId, @NotNull String userHash, int versionCode, int methodUsePrice) {
        // One try block wraps every step. An exception from any DAO or Realm call is only printed,
        // and all later steps are skipped, while steps that already finished keep their writes.
        // Example: versionCode 150 skips the 139 and 140 blocks and then runs scripts, the crystal
        // block, the advice block, methods and the user step.
        try {
            // Every step shares this single AppDatabase instance, obtained from the context.
            AppDatabase room = AppDatabase.getInstance(ctx);
            // Each gate is a strict less-than check, so a versionCode equal to a threshold (139,
            // 140, 154, 168, 184, 219) skips that step. A versionCode of 0 runs every gated step.
            if (versionCode < 139) {
                migrateQuiz(ctx, room);
            }
            // Coin and horoscope statistics share the 139 threshold with the quiz seeding above
            // and run right after it.
            if (versionCode < 139) {
                migrateCoinStatistics(room, realm);
                migrateTalnerioStatistics(room, realm);
            }
            if (versionCode < 140) {
                migrateSessions(room, realm);
            }
            if (versionCode < 140) {
                migrateWinCrystals(room, realm);
            }
            if (versionCode < 140) {
                migrateBanners(room, realm);
            }
            if (versionCode < 154) {
                migrateScripts(room);
            }
            // Inside this block, clicks are copied first, then the crystal table is emptied and
            // refreshed, and only then are the Realm crystal values applied as updates.
            if (versionCode < 168) {
                migrateCrystalClicks(room, realm);
                rewriteCrystals(room);
                migrateCrystals(room, realm);
                // For any versionCode below 168, clearing the Room advice cache here means the 184
                // block then refills it only from the Realm AdviceCache objects. Example:
                // versionCode 160 empties the table here, and migrateAdviceCache then copies the
                // Realm cache into it.
                room.cacheAdviceDao().deleteAll();
            }
            if (versionCode < 184) {
                migrateAdviceCache(room, realm);
                migrateGoroskops(room, realm);
                migrateAdvices(room, realm);
            }
            // Runs on every call, whatever the versionCode. It must precede migrateUser, which
            // marks methods 2 and 3, rows that this step inserts when they are absent.
            migrateMethods(room, methodUsePrice);
            if (versionCode < 219) {
                migrateUser(deviceId, userHash, room);
            }
        } catch (Exception e) {
            // The exception is not rethrown, so migrate returns normally after printing the
            // message.
            System.out.println("UserRoomMigrate Exception: " + e.getMessage());
        }
    }

    /**
     * Метод миграции пользователя.
     * @param deviceId Id устройства
     * @param userHash Хэш пользователя
     * @param room Комната БД
     */
    private void migrateUser(@NotNull String deviceId, @NotNull String userHash, AppDatabase room) {
        // Builds a User whose only caller-supplied values are the device id in the second position
        // and the user hash in the fourth. Every other argument is an empty string, 0, false or a
        // fixed literal, in the User constructor's positional order.
        User user = new User(0L, deviceId, false, userHash, "", "", "", "", "", "", "", "", "", "", "", "", "", 0L, 0L, 0, false, false, 0, 0, 0, 0, 0, 0, true, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false, 0, false, 0, false, 0, false, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false, 0, 0, 0, false, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, false, false, false, false, false, 0, 0, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 270);
        // getOrInsertAdvice receives the device id together with the built user. The count printed
        // on the next line is diagnostic output only.
        room.userDao().getOrInsertAdvice(deviceId, user);
        System.out.println("COUNT USER: " + room.userDao().countCachedAdvices());
        // By the time these calls run, migrateMethods has already inserted any missing rows for
        // ids 2 and 3 within the same migrate call.
        room.methodDao().markUnlocked(2);
        room.methodDao().markUnlocked(3);
    }

    /**
     * Метод миграции методов.
     * @param room Комната БД
     * @param methodUsePrice Фактические цены методов
     */
    private void migrateMethods(AppDatabase room, int methodUsePrice) {
        System.out.println("DATABASE INSTALL METHOD START");
        // Collects the methodId of every row already in Room, so that only absent ids from 1 to 14
        // are added below.
        ArrayList<MethodEntity> methodList = new ArrayList<>();
        ArrayList<Integer> methodIdList = new ArrayList<>();
        List<MethodEntity> methodEntities = room.methodDao().getAll();
        if (!methodEntities.isEmpty()) {
            for (MethodEntity methodEntity: methodEntities) {
                methodIdList.add(methodEntity.getMethodId());
            }
        }
        // Only methodUsePrice 1 counts as a real price; 0, 2 or any other value gives false. This
        // flag is used for methods 2 to 14, while method 1 is always created with true in that
        // position.
        boolean isRealPrice = methodUsePrice == 1;
        // Default prices come from the repository's map, keyed by the same ids. If a key is
        // missing, get returns null and getDefaultPrice throws, which skips the rest of migrate
        // through its catch.
        HashMap<Integer, MethodParams> currentMethods = new MethodRepository().buildMethods();
        if (!methodIdList.contains(1)) {
            String defaultPrice = currentMethods.get(1).getDefaultPrice();
            // Methods 1 to 3 are created with the fifth argument true, and methods 4 to 14 with
            // false. The remaining fields are zeros, empty strings and false.
            methodList.add(new MethodEntity(0, 1, defaultPrice, true, true, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(2)) {
            String defaultPrice = currentMethods.get(2).getDefaultPrice();
            methodList.add(new MethodEntity(0, 2, defaultPrice, isRealPrice, true, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(3)) {
            String defaultPrice = currentMethods.get(3).getDefaultPrice();
            methodList.add(new MethodEntity(0, 3, defaultPrice, isRealPrice, true, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(4)) {
            String defaultPrice = currentMethods.get(4).getDefaultPrice();
            methodList.add(new MethodEntity(0, 4, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(5)) {
            String defaultPrice = currentMethods.get(5).getDefaultPrice();
            methodList.add(new MethodEntity(0, 5, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(6)) {
            String defaultPrice = currentMethods.get(6).getDefaultPrice();
            methodList.add(new MethodEntity(0, 6, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(7)) {
            String defaultPrice = currentMethods.get(7).getDefaultPrice();
            methodList.add(new MethodEntity(0, 7, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(8)) {
            String defaultPrice = currentMethods.get(8).getDefaultPrice();
            methodList.add(new MethodEntity(0, 8, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(9)) {
            String defaultPrice = currentMethods.get(9).getDefaultPrice();
            methodList.add(new MethodEntity(0, 9, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(10)) {
            String defaultPrice = currentMethods.get(10).getDefaultPrice();
            methodList.add(new MethodEntity(0, 10, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(11)) {
            String defaultPrice = currentMethods.get(11).getDefaultPrice();
            methodList.add(new MethodEntity(0, 11, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(12)) {
            String defaultPrice = currentMethods.get(12).getDefaultPrice();
            methodList.add(new MethodEntity(0, 12, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(13)) {
            String defaultPrice = currentMethods.get(13).getDefaultPrice();
            methodList.add(new MethodEntity(0, 13, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        if (!methodIdList.contains(14)) {
            String defaultPrice = currentMethods.get(14).getDefaultPrice();
            methodList.add(new MethodEntity(0, 14, defaultPrice, isRealPrice, false, 0, 0, "", "", "", 0L, false));
        }
        // Example: if Room already holds ids 1, 2 and 5, twelve entities (3, 4 and 6 to 14) go
        // into one insertAll. If all fourteen are present, the list is empty and no insert is
        // made.
        System.out.println("setMethodList: " + methodList);
        if (methodList.size() > 0) {
            room.methodDao().insertAll(methodList);
        }
        System.out.println("DATABASE INSTALL METHOD FINISH");
    }

    /**
     * Метод для миграций скриптов.
     * @param room Комната БД
     */
    private void migrateScripts(@NotNull AppDatabase room) {
        System.out.println("DATABASE INSTALL SCRIPT START");
        ArrayList<Script> scriptList = new ArrayList<>();
        // Existing scripts are matched by stepId, so only step ids 1 to 9 that are absent get
        // seeded.
        ArrayList<Integer> scriptIdList = new ArrayList<>();
        List<Script> scripts = room.scriptDao().getAll();
        if (!scripts.isEmpty()) {
            for(Script script: scripts) {
                scriptIdList.add(script.getStepId());
            }
        }
        if (!scriptIdList.contains(1)) {
            // The step id sits in the second position. Steps 1 and 2 have 1 in the fifth argument
            // and the others have 0. The sixth argument is 3 for steps 1 to 3, 5 for steps 4 and
            // 5, 7 for steps 6 and 7, and 10 for steps 8 and 9.
            scriptList.add(new Script(0, 1, 1, 1, 1, 3, 1, 1, 1, 1, 1));
        }
        if (!scriptIdList.contains(2)) {
            scriptList.add(new Script(0, 2, 1, 1, 1, 3, 1, 1, 1, 1, 1));
        }
        if (!scriptIdList.contains(3)) {
            scriptList.add(new Script(0, 3, 1, 1, 0, 3, 1, 1, 1, 1, 1));
        }
        if (!scriptIdList.contains(4)) {
            scriptList.add(new Script(0, 4, 1, 1, 0, 5, 1, 1, 1, 1, 1));
        }
        if (!scriptIdList.contains(5)) {
            scriptList.add(new Script(0, 5, 1, 1, 0, 5, 1, 1, 1, 1, 1));
        }
        if (!scriptIdList.contains(6)) {
            scriptList.add(new Script(0, 6, 1, 1, 0, 7, 1, 1, 1, 1, 1));
        }
        if (!scriptIdList.contains(7)) {
            scriptList.add(new Script(0, 7, 1, 1, 0, 7, 1, 1, 1, 1, 1));
        }
        if (!scriptIdList.contains(8)) {
            scriptList.add(new Script(0, 8, 1, 1, 0, 10, 1, 1, 1, 1, 1));
        }
        if (!scriptIdList.contains(9)) {
            scriptList.add(new Script(0, 9, 1, 1, 0, 10, 1, 1, 1, 1, 1));
        }
        System.out.println("setScriptList: " + scriptList);
        if (scriptList.size() > 0) {
            room.scriptDao().insertAll(scriptList);
        }
        // This call with arguments 1 and 1 runs even when nothing was inserted, so it repeats
        // every time migrateScripts runs.
        room.scriptDao().setShowModalCompleted(1, 1);
        System.out.println("DATABASE INSTALL SCRIPT FINISH");
    }

    /**
     * Метод для миграции кэша советов.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateAdviceCache(@NotNull AppDatabase room, @NotNull Realm realm) {
        // Reads all Realm AdviceCache objects in ascending id order, so the list handed to Room
        // follows that order.
        RealmResults<AdviceCache> response = realm.where(AdviceCache.class)
                .sort("id", Sort.ASCENDING)
                .findAll();
        // With no Realm objects, nothing is inserted and nothing is deleted.
        if (response.size() > 0) {
            ArrayList<CacheAdvice> adviceCacheList = new ArrayList<>();
            for (AdviceCache item: response) {
                // The Realm id is kept as the Room id. The other locals are named after the
                // CacheAdvice constructor parameters: getType feeds priority, getSymbol feeds
                // label, getLabel feeds template, getAdviceId feeds horoscopeType, getTemplateId
                // feeds cardType and getSymbolHash feeds cards.
                long id = item.getId();
                int priority = item.getType();
                String hash = item.getHash();
                String advice = item.getAdvice();
                String label = item.getSymbol();
                String template = item.getLabel();
                int horoscopeType = item.getAdviceId();
                int cardType = item.getTemplateId();
                String cards = item.getSymbolHash();
                int createdAt = item.getCreatedAt();
                adviceCacheList.add(new CacheAdvice(id, priority, hash, advice, label, template, horoscopeType, cardType, cards, createdAt));
            }
            // Realm objects are removed only after insertAll returns. If the insert throws, the
            // exception skips the deletion and reaches migrate's catch, leaving the Realm data in
            // place.
            room.cacheAdviceDao().insertAll(adviceCacheList);
            try {
                // Realm allows deleteAllFromRealm only inside a write transaction, hence the begin
                // and commit around it.
                realm.beginTransaction();
                response.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для миграции гороскопов.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateGoroskops(@NotNull AppDatabase room, @NotNull Realm realm) {
        ArrayList<CacheTalnerio> talnerioCacheList = new ArrayList<>();
        // Talnerio cache objects are read in ascending id, and each keeps its Realm id as the Room
        // id.
        RealmResults<TalnerioCache> talnerioResponse = realm.where(TalnerioCache.class)
                .sort("id", Sort.ASCENDING)
                .findAll();
        if (talnerioResponse.size() > 0) {
            for (TalnerioCache talnerioCache: talnerioResponse) {
                long id = talnerioCache.getId();
                String title = talnerioCache.getTitle();
                String body = talnerioCache.getBody();
                String date = talnerioCache.getDate();
                // CacheTalnerio takes the date before the body, the reverse of the order in which
                // the getters are read above.
                talnerioCacheList.add(new CacheTalnerio(id, title, date, body));
            }
            // As with the advice cache, the Realm objects are deleted only once this insert has
            // returned.
            room.talnerioDao().insertAll(talnerioCacheList);
            try {
                realm.beginTransaction();
                talnerioResponse.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для миграции советов.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateAdvices(@NotNull AppDatabase room, @NotNull Realm realm) {
        ArrayList<Advice> advices = new ArrayList<>();
        // The Realm model is named by its full package because the simple name Advice here refers
        // to the Room entity imported from app.advice3.
        RealmResults<app.advice.model.Advice> adviceResponse = realm.where(app.advice.model.Advice.class)
                .sort("_ID", Sort.ASCENDING)
                .findAll();
        if (adviceResponse.size() > 0) {
            for (app.advice.model.Advice item : adviceResponse) {
                // Realm stores these flags as ints, and only exactly 1 becomes true, so a stored 2
                // or -1 maps to false. isReady feeds isUsed, isPushed feeds isStart, isOpen feeds
                // isVisible, and the three open-flag getters feed isOpenStart, isOpenStorage and
                // isOpenDucky in that order.
                boolean isNew = item.isNew() == 1;
                boolean isUsed = item.isReady() == 1;
                boolean isStart = item.isPushed() == 1;
                boolean isVisible = item.isOpen() == 1;
                boolean isOpenStart = item.isOpenPush() == 1;
                boolean isOpenStorage = item.isOpenMenu() == 1;
                boolean isOpenDucky = item.isOpenSymbol() == 1;
                long id = item.getId();
                int priority = item.getType();
                String hash = item.getHash();
                String advice = item.getAdvice();
                String label = item.getSymbol();
                String template = item.getSymbolLabel();
                int horoscopeType = item.getAdviceId();
                int cardType = item.getTemplateId();
                String cards = item.getSymbolHash();
                // The three open timestamps follow the same push, menu and symbol order as the
                // open flags, and they are copied as ints without conversion.
                int openStartAt = item.getOpenPushAt();
                int openStorageAt = item.getOpenMenuAt();
                int openDuckyAt = item.getOpenSymbolAt();
                int createdAt = item.getCreatedAt();
                // The twentieth argument is always false for migrated advices and has no Realm
                // value behind it; createdAt goes last, in the twenty-first position.
                Advice data = new Advice(
                        id,
                        priority,
                        hash,
                        advice,
                        label,
                        template,
                        horoscopeType,
                        cardType,
                        cards,
                        isNew,
                        isUsed,
                        isStart,
                        isVisible,
                        isOpenStart,
                        isOpenStorage,
                        isOpenDucky,
                        openStartAt,
                        openStorageAt,
                        openDuckyAt,
                        false,
                        createdAt
                );
                advices.add(data);
            }
            room.adviceDao().insertAll(advices);
            try {
                realm.beginTransaction();
                adviceResponse.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для миграции кликов по кристаллам.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateCrystalClicks(@NotNull AppDatabase room, @NotNull Realm realm) {
        Sort ASCENDING = Sort.ASCENDING;
        // Clicks are read in ascending clickedAt order. getPrimaryValue supplies clickedAt,
        // getSecondaryValue the type and getTertiaryValue the number, and the Room row gets 0
        // first instead of a Realm id.
        RealmResults<app.token.Token> response = realm.where(app.token.Token.class)
                .sort("clickedAt", ASCENDING)
                .findAll();
        if (response.size() > 0) {
            ArrayList<CrystalClick> data = new ArrayList<>();
            for (app.token.Token item: response) {
                int type = item.getSecondaryValue();
                int number = item.getTertiaryValue();
                int clickedAt = item.getPrimaryValue();
                data.add(new CrystalClick(0, type, number, clickedAt));
            }
            room.crystalClickDao().insertAll(data);
            try {
                realm.beginTransaction();
                response.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для пересоздания кристаллов.
     * @param room Комната БД
     */
    private void rewriteCrystals(@NotNull AppDatabase room) {
        // Empties the Room crystal table before updateCrystals is called. migrate calls this
        // between copying the clicks and applying the Realm crystals.
        room.crystalDao().deleteAll();
        room.crystalDao().updateCrystals();
    }

    /**
     * Метод для миграции кристаллов.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateCrystals(@NotNull AppDatabase room, @NotNull Realm realm) {
        Sort ASCENDING = Sort.ASCENDING;
        RealmResults<CrystalViewModel> response = realm.where(CrystalViewModel.class)
                .sort("_ID", ASCENDING)
                .findAll();
        if (response.size() > 0) {
            for (CrystalViewModel item: response) {
                // The twelve numbered getters map by position. The first three are 0/1 flags where
                // only 1 becomes true (used, bought, started), the fourth is the crystal id, and
                // the rest are counts, prices and timestamps passed through unchanged.
                boolean used = item.getFirstValue() == 1;
                boolean bought = item.getSecondValue() == 1;
                boolean started = item.getThirdValue() == 1;
                int id = item.getFourthValue();
                int num = item.getFifthValue();
                int nextRead = item.getSixthValue();
                int payAt = item.getSeventhValue();
                int buyPrice = item.getEighthValue();
                int salePrice = item.getNinthValue();
                int buyFee = item.getTenthValue();
                int laterAt = item.getEleventhValue();
                int wearAt = item.getTwelfthValue();
                // Unlike the other Realm steps, this one does not insert. Each object becomes one
                // crystalDao().update call keyed by id, so its effect depends on the rows the
                // crystal table holds after rewriteCrystals. The argument order differs from the
                // read order: used and bought follow buyPrice, and started comes last.
                room.crystalDao().update(
                        id,
                        num,
                        nextRead,
                        payAt,
                        buyPrice,
                        used,
                        bought,
                        salePrice,
                        buyFee,
                        laterAt,
                        wearAt,
                        started
                );
            }
            // Deletion happens once, after the loop, so an exception in any update leaves every
            // Realm crystal in place.
            try {
                realm.beginTransaction();
                response.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для миграции баннеров.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateBanners(@NotNull AppDatabase room, @NotNull Realm realm) {
        // Banners are read without a sort, so the insert follows whatever order Realm returns.
        RealmResults<app.banner.Banner> response = realm.where(app.banner.Banner.class)
                .findAll();
        if (response.size() > 0) {
            ArrayList<Banner> bannerList = new ArrayList<>();
            for (app.banner.Banner item: response) {
                // isShow and isClick become true only for a stored value of exactly 1.
                boolean isShow = item.getIsShow() == 1;
                boolean isClick = item.getIsClick() == 1;
                int id = item.getId();
                int type = item.getType();
                String image = item.getImage();
                String modal = item.getImageName();
                int action = item.getDestination();
                int module = item.getModule();
                int showAt = item.getShowAt();
                int clickAt = item.getClickAt();
                // The Room row is given 0 first and the Realm banner id second. getImageName feeds
                // modal, getDestination feeds action, and module precedes image in the
                // constructor.
                Banner banner = new Banner(
                        0,
                        id,
                        module,
                        image,
                        modal,
                        action,
                        type,
                        isShow,
                        showAt,
                        isClick,
                        clickAt
                );
                bannerList.add(banner);
            }
            room.bannerDao().insertAll(bannerList);
            try {
                realm.beginTransaction();
                response.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для миграции выигрышей кристаллов.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateWinCrystals(@NotNull AppDatabase room, @NotNull Realm realm) {
        // Win crystals are read unsorted, and the Realm id is not carried over.
        RealmResults<app.crystal2.WinCrystal> response = realm.where(app.crystal2.WinCrystal.class)
                .findAll();
        if (response.size() > 0) {
            ArrayList<WinCrystal> crystals = new ArrayList<>();
            for (app.crystal2.WinCrystal item: response) {
                int num = item.getLevelValue();
                int coin = item.getNumberValue();
                int createdAt = item.getSizeValue();
                // Both leading positions receive 0, followed by getLevelValue as num,
                // getNumberValue as coin and getSizeValue as createdAt.
                WinCrystal crystal = new WinCrystal(0, 0, num, coin, createdAt);
                crystals.add(crystal);
            }
            room.winCrystalDao().insertAll(crystals);
            try {
                realm.beginTransaction();
                response.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для миграции статистики монет.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateCoinStatistics(@NotNull AppDatabase room, @NotNull Realm realm) {
        // Coin statistics are read in ascending createdAt order. Each StatisticCoin gets 0 first,
        // then the hash, the getAnswer value as level and the getCreatedAt value in the last
        // position.
        RealmResults<Coin> response = realm.where(Coin.class)
                .sort("createdAt", Sort.ASCENDING)
                .findAll();
        if (response.size() > 0) {
            ArrayList<StatisticCoin> coins = new ArrayList<>();
            for (Coin item: response) {
                String hash = item.getHashValue();
                int level = item.getAnswer();
                int coin = item.getCreatedAt();
                StatisticCoin statisticCoin = new StatisticCoin(0, hash, level, coin);
                coins.add(statisticCoin);
            }
            room.statisticCoinDao().insertAll(coins);
            try {
                realm.beginTransaction();
                response.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для миграции статистики гороскопов.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateTalnerioStatistics(@NotNull AppDatabase room, @NotNull Realm realm) {
        // Horoscope statistics are read by ascending _ID, but the Realm id is not carried over.
        // Only the hash, getTypeValue and getCreatedAtValue follow a leading 0, and the rows go to
        // statisticDao.
        RealmResults<Horoscope> response = realm.where(Horoscope.class)
                .sort("_ID", Sort.ASCENDING)
                .findAll();
        if (response.size() > 0) {
            ArrayList<StatisticTalnerio> goroskops = new ArrayList<>();
            for (Horoscope item: response) {
                String hash = item.getHashValue();
                int level = item.getTypeValue();
                int createdAt = item.getCreatedAtValue();
                StatisticTalnerio statisticTalnerio = new StatisticTalnerio(0, hash, level, createdAt);
                goroskops.add(statisticTalnerio);
            }
            room.statisticDao().insertAll(goroskops);
            try {
                realm.beginTransaction();
                response.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                // ошибка удаления из Realm не прерывает миграцию
            }
        }
    }

    /**
     * Метод для миграции тестов-опросов.
     * @param context Контекст
     * @param room Комната БД
     */
    private void migrateQuiz(@NotNull Context context, AppDatabase room) {
        ArrayList<Quiz> quizList = new ArrayList<>();
        ArrayList<Integer> quizIdList = new ArrayList<>();
        // Existing quizzes are matched by quizId, so each of the eleven ids below is inserted only
        // when absent.
        List<Quiz> quizs = room.quizDao().getAll();
        if (!quizs.isEmpty()) {
            for(Quiz quiz: quizs) {
                quizIdList.add(quiz.getQuizId());
            }
        }
        // Titles are resolved from string resources through the passed Context, so they follow the
        // device's locale at migration time. Ids are checked and added in the order 5, 6, 7, 9,
        // 10, 11, 12, 3, 4, 13, 8, and each new quiz starts with 0 and false.
        if (!quizIdList.contains(5)) { quizList.add(new Quiz(0, 5, context.getString(R.string.quizLabel1), 0, false)); }
        if (!quizIdList.contains(6)) { quizList.add(new Quiz(0, 6, context.getString(R.string.quizLabel2), 0, false)); }
        if (!quizIdList.contains(7)) { quizList.add(new Quiz(0, 7, context.getString(R.string.quizLabel3), 0, false)); }
        if (!quizIdList.contains(9)) { quizList.add(new Quiz(0, 9, context.getString(R.string.quizLabel4), 0, false)); }
        if (!quizIdList.contains(10)) { quizList.add(new Quiz(0, 10, context.getString(R.string.quizLabel5), 0, false)); }
        if (!quizIdList.contains(11)) { quizList.add(new Quiz(0, 11, context.getString(R.string.quizLabel6), 0, false)); }
        if (!quizIdList.contains(12)) { quizList.add(new Quiz(0, 12, context.getString(R.string.quizLabel7), 0, false)); }
        if (!quizIdList.contains(3)) { quizList.add(new Quiz(0, 3, context.getString(R.string.quizLabel8), 0, false)); }
        if (!quizIdList.contains(4)) { quizList.add(new Quiz(0, 4, context.getString(R.string.quizLabel8), 0, false)); }
        if (!quizIdList.contains(13)) { quizList.add(new Quiz(0, 13, context.getString(R.string.quizLabel9), 0, false)); }
        if (!quizIdList.contains(8)) { quizList.add(new Quiz(0, 8, context.getString(R.string.quizLabel10), 0, false)); }
        if (quizList.size() > 0) {
            room.quizDao().insertAll(quizList);
        }
    }

    /**
     * Метод для миграции игровых сеансов.
     * @param room Комната БД
     * @param realm Realm БД
     */
    private void migrateSessions(@NotNull AppDatabase room, @NotNull Realm realm) {
        // Sessions are read without sorting, and the Realm id is not kept as the Room id.
        RealmResults<app.session.GameSession> list = realm.where(app.session.GameSession.class).findAll();
        if (list.size() > 0) {
            ArrayList<GameSession> gameSessions = new ArrayList<>();
            for(app.session.GameSession session: list) {
                // These flags treat any non-zero value as true, unlike the equals-1 checks in the
                // other steps. A stored 2 becomes true here but would become false in
                // migrateAdvices.
                boolean mode = session.getIsNormal() != 0;
                boolean type = session.getIsDemo() != 0;
                boolean lock = session.getIsHandler() != 0;
                String date = session.getDate();
                // The locals follow the Room constructor rather than the getters: getCreatedAt
                // feeds type2, getId feeds stage, the three spin counters feed sum, crystal and
                // coin, and the two coin counters feed reward and playCount. All of them are
                // passed after a leading 0 and the date.
                int type2 = session.getCreatedAt();
                int stage = session.getId();
                int sum = session.getCountSpinAll();
                int crystal = session.getCountSpinSlot();
                int coin = session.getCountSpinCrystal();
                int reward = session.getCountCoin();
                int playCount = session.getStartCountCoin();
                GameSession gameSession = new GameSession(
                        0,
                        date,
                        type2,
                        stage,
                        sum,
                        crystal,
                        coin,
                        reward,
                        playCount,
                        mode,
                        type,
                        lock
                );
                gameSessions.add(gameSession);
            }
            // The Realm sessions are deleted only after this insert returns, as in the other Realm
            // steps.
            room.gameSessionDao().insertAll(gameSessions);
            if (list.size() > 0) {
                try {
                    realm.beginTransaction();
                    list.deleteAllFromRealm();
                    realm.commitTransaction();
                } catch (Exception e) {
                    // ошибка удаления из Realm не прерывает миграцию
                }
            }
        }
    }
}
