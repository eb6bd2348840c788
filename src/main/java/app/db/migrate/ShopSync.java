/*
 * Pulls game odds, the user profile and the shop catalog from remote repositories and mirrors them
 * into the local Realm, then turns the stored shop items into billing product ids. Two chains
 * exist: syncGameProbability feeds saveGameResult, while syncUserData feeds saveUserDataResult,
 * which in turn calls loadShopPacks and so saveShopPacks. Requests run on the Rx io scheduler and
 * their results are handled on the Android main thread against the same captured Realm. Realm
 * instances are thread-confined, so that Realm must belong to the main thread. updatePrices only
 * reads what the save methods stored and passes it to BillingManager.
 */
package app.db.migrate;

import android.content.Context;
import android.os.Build;

import app.game2.Game;
import app.game3.GameProbabilityResponse;
import app.game3.GameRepositoryFactory;
import app.game3.GameResponse;
import app.resources.Prefs;
import app.billing.BillingManager;
import app.save.remote.UserRepositoryFactory;
import app.save.remote.UserResponse;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.shop.Coins;
import app.shop.Crystals;
import app.shop.BannerStats;
import app.shop.ShopPackageFactory;
import app.shop.ShopPackageResponse;
import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.shop.pack.ShopPack;
import app.shop.pack.ShopPackDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

import plus.talnerio.components.db.room.AppDatabase;

public final class ShopSync {
    /**
     * Success handler for syncGameProbability. It runs on the main thread with the Realm captured
     * there.
     */
    public static final void saveGameResult(Realm realm, String deviceId, GameResponse response) {
        // Any result other than "ok", including null, leaves all stored data as it was.
        if ("ok".equals(response.result)) {
            new UserDao().saveServerConfig(realm, deviceId, response.spinProbability, response.maxProbability, response.costSpin, response.vipAdvance, response.minCoinLevel1, response.maxCoinLevel1, response.minCoinLevel2, response.maxCoinLevel2, response.minCoinLevel3, response.maxCoinLevel3, response.minCoinLootbox, response.maxCoinLootbox, response.luckyLevelStart, response.luckyLevelTalnerio, response.luckyLevelAdvice, response.luckyLevelGameSpin, response.luckyLevelCoin, response.luckyLevelTaro, response.luckyLevelTakeCoin);
            new UserDao().setDepth(realm, deviceId, response.timeNextCoin);
            new UserDao().updateTwoCounters(realm, deviceId, response.countMinAdCoin, response.countMaxAdCoin);
            new UserDao().setAmount(realm, deviceId, response.spinProbability);
            // The sync state is set to 1 before the Game table is rewritten, so it stays 1 even if
            // the writes below fail.
            new UserDao().updateGameSyncState(realm, deviceId, 1);
            // Replace the stored game probabilities with the received ones
            try {
                // checkIfValid throws once the Realm is closed. The catch then skips the delete,
                // but the insert loop below still runs.
                realm.checkIfValid();
                RealmResults games = new RealmQuery(realm, Game.class).findAll();
                realm.beginTransaction();
                // The old rows are wiped in one transaction. If the server's list is empty, the
                // Game table ends up empty.
                games.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
            }
            for (GameProbabilityResponse gameProbabilityModel : response.probabilities) {
                Game game = new Game();
                game.setProbability(gameProbabilityModel.probability);
                game.setMinProbability(gameProbabilityModel.minProbability);
                game.setMaxProbability(gameProbabilityModel.maxProbability);
                game.setSlot1(gameProbabilityModel.slot1);
                game.setSlot2(gameProbabilityModel.slot2);
                game.setSlot3(gameProbabilityModel.slot3);
                game.setCoinWin(gameProbabilityModel.coinWin);
                game.setCrystalSpinWin(gameProbabilityModel.crystalSpinWin);
                game.setOneSymbol(gameProbabilityModel.oneSymbol);
                game.setPrizeSlot(gameProbabilityModel.prizeSlot);
                // Each row gets its own transaction, so one failed insert is swallowed and the
                // remaining rows are still written.
                try {
                    realm.beginTransaction();
                    realm.insert(game);
                    realm.commitTransaction();
                } catch (Exception e) {
                }
            }
            return;
        }
    }

    /**
     * Passed as the Rx error consumer. Supplying one keeps failed requests from reaching RxJava's
     * global error handler.
     */
    public static final void logGameError(Throwable th) {
        // Errors are ignored
    }

    /**
     * Success handler for syncUserData. The shopSync instance and absolutePath are only carried
     * through to the shop-pack load.
     */
    public static final void saveUserDataResult(Realm realm, Ref.ObjectRef userItem, String deviceId, ShopSync shopSync, String absolutePath, UserResponse response) {
        if ("ok".equals(response.result)) {
            // Profile details are keyed by the device id of the User held in userItem, while the
            // later calls use deviceId. In syncUserData both come from the same lookup, so they
            // match.
            new UserDao().saveProfileDetails(realm, ((User) userItem.element).getDeviceId(), response.hash, response.lang, response.sign, response.link, response.deepGeo, response.deepMark, response.deepSource, response.deepCompany, response.deepArea, response.segmentOnbordingId, response.segmentId, response.onbordingSlideSoundTalnerio, response.onbordingSlideSoundAdvice, response.onbordingSlideSoundCrystal, response.openTalnerioInside, response.openAdviceInside, response.storageShowCrystalOpenLevel, response.storageShowCrystalClosedLevel, response.modelLootbox, response.modelPrice);
            new UserDao().updateLuckyLevelAndGameCoin(realm, deviceId, response.luckyLevelStart, response.gameCoin);
            new UserDao().setBlockedState(realm, deviceId, response.isBlocked);
            // The shop catalog is fetched only after an "ok" user response, so a failed user sync
            // also skips the shop refresh.
            shopSync.loadShopPacks(realm, deviceId, absolutePath);
            return;
        }
    }

    public static final void logUserDataError(Throwable th) {
        // Errors are ignored
    }

    /**
     * Replaces stored packs, crystals and coins with the server catalog, each list handled on its
     * own.
     */
    public static final void saveShopPacks(Realm realm, ShopPackageResponse setShopByPackageModel) {
        String result = setShopByPackageModel.result;
        // This endpoint signals success with "successful", not the "ok" used by the other two
        // responses.
        if ("successful".equals(result)) {
            // A list is only replaced when the server sends at least one entry. An empty list
            // keeps the previously stored items of that kind.
            if (setShopByPackageModel.pack.size() > 0) {
                try {
                    long currentTimeMillis = System.currentTimeMillis() / ((long) 1000);
                    realm.checkIfValid();
                    RealmResults oldPacks = new RealmQuery(realm, ShopPack.class).findAll();
                    realm.beginTransaction();
                    oldPacks.deleteAllFromRealm();
                    realm.commitTransaction();
                } catch (Exception e) {
                }
                // Server pack fields are copied one-to-one into the Realm model. Each row is
                // inserted in its own transaction, as for games.
                for (app.shop.ShopPack shopPackModel : setShopByPackageModel.pack) {
                    ShopPack shopPack = new ShopPack();
                    shopPack.setId(shopPackModel.id);
                    shopPack.setCurrencyChecked(shopPackModel.currency);
                    shopPack.setPackageType(shopPackModel.packageType);
                    shopPack.setNameChecked(shopPackModel.name);
                    shopPack.setDescriptionChecked(shopPackModel.description);
                    shopPack.setLootboxCount(shopPackModel.lootboxCount);
                    shopPack.setSubscriptionUnit(shopPackModel.subscriptionUnit);
                    shopPack.setSubscriptionDuration(shopPackModel.subscriptionDuration);
                    shopPack.setPriceChecked(shopPackModel.currentPrice);
                    shopPack.setDividend(shopPackModel.dividend);
                    shopPack.setStatus(shopPackModel.status);
                    shopPack.setActivateAt(shopPackModel.activateAt);
                    shopPack.setExpirationDate(shopPackModel.expirationDate);
                    shopPack.setActionDuration(shopPackModel.actionDuration);
                    shopPack.setTemplate(shopPackModel.template);
                    shopPack.setCurrPriceChecked(shopPackModel.currPrice);
                    try {
                        realm.beginTransaction();
                        realm.insert(shopPack);
                        realm.commitTransaction();
                    } catch (Exception e) {
                    }
                }
            }
            // Crystals follow the same delete-then-insert pattern, independent of whether packs
            // were replaced.
            if (setShopByPackageModel.crystals.size() > 0) {
                try {
                    long currentTimeMillis2 = System.currentTimeMillis() / ((long) 1000);
                    realm.checkIfValid();
                    RealmResults oldCrystals = new RealmQuery(realm, ShopCrystal.class).findAll();
                    realm.beginTransaction();
                    oldCrystals.deleteAllFromRealm();
                    realm.commitTransaction();
                } catch (Exception e) {
                }
                for (Crystals crystals : setShopByPackageModel.crystals) {
                    ShopCrystal shopCrystal = new ShopCrystal();
                    shopCrystal.setLevel(crystals.level);
                    shopCrystal.setNumber(crystals.number);
                    shopCrystal.setPriceChecked(crystals.price);
                    shopCrystal.setCurrencyChecked(crystals.currency);
                    shopCrystal.setCurrPriceChecked(crystals.currPrice);
                    try {
                        realm.beginTransaction();
                        realm.insert(shopCrystal);
                        realm.commitTransaction();
                    } catch (Exception e) {
                    }
                }
            }
            // Coins repeat the pattern. Their id and type are stored and later used by
            // updatePrices.
            if (setShopByPackageModel.coins.size() > 0) {
                try {
                    realm.checkIfValid();
                    RealmResults oldCoins = new RealmQuery(realm, ShopCoin.class).findAll();
                    realm.beginTransaction();
                    oldCoins.deleteAllFromRealm();
                    realm.commitTransaction();
                } catch (Exception e) {
                }
                for (Coins coins : setShopByPackageModel.coins) {
                    ShopCoin shopCoin = new ShopCoin();
                    shopCoin.setId(coins.id);
                    shopCoin.setType(coins.type);
                    shopCoin.setPriceChecked(coins.price);
                    shopCoin.setCurrencyChecked(coins.currency);
                    shopCoin.setCount(coins.count);
                    shopCoin.setDescriptionChecked(coins.description);
                    shopCoin.setNameChecked(coins.name);
                    shopCoin.setCurrPriceChecked(coins.currPrice);
                    try {
                        realm.beginTransaction();
                        realm.insert(shopCoin);
                        realm.commitTransaction();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static final void logShopError(Throwable th) {
        // Errors are ignored
    }

    /**
     * Needs a stored User with this deviceId, because its hash and A/B test value authenticate the
     * request.
     */
    public final void syncGameProbability(Realm realm, String deviceId) {
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, User.class);
        query.equalTo("deviceId", deviceId);
        User user = (User) query.findFirst();
        // This check sits outside the try, so a missing User throws a NullPointerException back to
        // the caller.
        Objects.requireNonNull(user);
        try {
            // The request runs on the io scheduler and its result is delivered on the main thread.
            // The try only catches errors thrown while building the chain, not failures of the
            // request itself.
            GameRepositoryFactory.createRepository().loadGame(user.getHash(), deviceId, user.getAbTest()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(response -> saveGameResult(realm, deviceId, response), ShopSync::logGameError);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the local profile and device details to the server, then on success saves the reply
     * and refreshes the shop.
     */
    public final void syncUserData(Realm realm, AppDatabase appDatabase, String deviceId, String absolutePath) {
        // The User is kept in an ObjectRef so the success lambda can hand it to
        // saveUserDataResult.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, User.class);
        query.equalTo("deviceId", deviceId);
        User found = (User) query.findFirst();
        Objects.requireNonNull(found);
        objectRef.element = found;
        // Builds a multi-line text block in which each line after the first starts with a space.
        // For example, with API level 30 the second line reads " OS API Level: 30".
        String deviceInfo = "OS Version: " + System.getProperty("os.version") + '(' + Build.VERSION.INCREMENTAL + ')'
                + "\n OS API Level: " + Build.VERSION.SDK_INT
                + "\n Device: " + Build.DEVICE
                + "\n Model: " + Build.MODEL
                + "\n Product: " + Build.PRODUCT
                + "\n Device Id: " + deviceId;
        // This value is read from the Room database, not Realm, and is sent as the last field of
        // the request.
        int count = appDatabase.userDao().getAdviceIdOrDefault(deviceId);
        try {
            // The gender comes from shared preferences and defaults to an empty string when unset.
            // The field order must match the remote User constructor.
            UserRepositoryFactory.create()
                    .fetchUser(new app.save.remote.User(((User) objectRef.element).getDeviceId(), ((User) objectRef.element).getSign(), ((User) objectRef.element).getLang(), ((User) objectRef.element).getTimezone(), ((User) objectRef.element).getDeeplink(), ((User) objectRef.element).getTimePush(), deviceInfo, ((User) objectRef.element).getCountAppStart(), ((User) objectRef.element).getRatingShowAt(), ((User) objectRef.element).getRatingMark(), ((User) objectRef.element).getRatingMarkAt(), ((User) objectRef.element).getRatingCloseAt(), ((User) objectRef.element).getAdvicePushLuck(), ((User) objectRef.element).getAdvicePushWarning(), ((User) objectRef.element).getAppVersionCode(), ((User) objectRef.element).getSegmentId(), ((User) objectRef.element).getOnbordingSlideSoundTalnerio(), ((User) objectRef.element).getOnbordingSlideSoundAdvice(), ((User) objectRef.element).getOnbordingSlideSoundCrystal(), ((User) objectRef.element).getOpenTalnerioInside(), ((User) objectRef.element).getOpenAdviceInside(), ((User) objectRef.element).getStorageShowCrystalOpenLevel(), ((User) objectRef.element).getStorageShowCrystalClosedLevel(), ((User) objectRef.element).getCountCoin(), ((User) objectRef.element).getCountCrystalSpin(), ((User) objectRef.element).getSocialType(), ((User) objectRef.element).getFbId(), ((User) objectRef.element).getFbName(), ((User) objectRef.element).getFbEmail(), ((User) objectRef.element).getUniqueCrystalGuru(), Prefs.analytics.getString("userGender", ""), count))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(response -> saveUserDataResult(realm, objectRef, deviceId, this, absolutePath, response), ShopSync::logUserDataError);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other sync methods, the whole body is inside the try, so a missing User is
     * silently ignored here.
     */
    public final void loadShopPacks(Realm realm, String deviceId, String absolutePath) {
        try {
            realm.checkIfValid();
            RealmQuery query = new RealmQuery(realm, User.class);
            query.equalTo("deviceId", deviceId);
            User user = (User) query.findFirst();
            Objects.requireNonNull(user);
            ArrayList<BannerStats> list = new ArrayList<>();
            // An empty BannerStats list and fixed arguments are sent with the request. The reply
            // is cast to ShopPackageResponse before saving.
            ShopPackageFactory.createRepository().fetchPackages(user.getHash(), deviceId, list, 5, 5, 5, 5, 5, 5).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(response -> saveShopPacks(realm, (ShopPackageResponse) response), ShopSync::logShopError);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the stored catalog, builds a store product id for each item and hands the ids plus
     * id-to-item maps to BillingManager. Any failure skips the billing setup entirely.
     */
    public final void updatePrices(Context context, Realm realm, User user) {
        try {
            ArrayList productIds = new ArrayList();
            new ArrayList();
            HashMap packMap = new HashMap();
            HashMap crystalMap = new HashMap();
            HashMap coinMap = new HashMap();
            ArrayList<ShopPack> packs = new ShopPackDao().findPacks(realm);
            ArrayList crystals = new ArrayList();
            realm.checkIfValid();
            RealmResults crystalResults = new RealmQuery(realm, ShopCrystal.class).findAll();
            if (crystalResults.size() > 0) {
                Iterator iterator = crystalResults.iterator();
                while (iterator.hasNext()) {
                    crystals.add((ShopCrystal) iterator.next());
                }
            }
            ArrayList coins = new ArrayList();
            realm.checkIfValid();
            RealmQuery coinQuery = new RealmQuery(realm, ShopCoin.class);
            // Coins are sorted by type in ascending order, so their product ids are added grouped
            // by type.
            coinQuery.sort("type", Sort.ASCENDING);
            RealmResults coinResults = coinQuery.findAll();
            if (coinResults.size() > 0) {
                Iterator iterator = coinResults.iterator();
                while (iterator.hasNext()) {
                    ShopCoin shopCoin = (ShopCoin) iterator.next();
                    int type = shopCoin.e();
                    // Only coins whose type value is 0, 1, 2 or 3 are kept. Any other value is
                    // left out of billing.
                    if (type == 0 || type == 1 || type == 2) {
                        coins.add(shopCoin);
                    } else if (type == 3) {
                        coins.add(shopCoin);
                    }
                }
            }
            if (packs.size() > 0) {
                for (ShopPack shopPack : packs) {
                    // The id combines the user's price model with the pack id. For example, model
                    // 2 and pack 7 give "product_model_2_package_7".
                    String productId = "product_model_" + user.getModelPrice() + "_package_" + shopPack.getId();
                    productIds.add(productId);
                    packMap.put(productId, shopPack);
                }
            }
            if (crystals.size() > 0) {
                Iterator iterator = crystals.iterator();
                while (iterator.hasNext()) {
                    ShopCrystal shopCrystal = (ShopCrystal) iterator.next();
                    // Crystals are identified by level and number. For example, model 2, level 1
                    // and number 50 give "product_model_2_crystal_1_50".
                    String productId = "product_model_" + user.getModelPrice() + "_crystal_" + shopCrystal.getLevel() + "_" + shopCrystal.getNumber();
                    productIds.add(productId);
                    crystalMap.put(productId, shopCrystal);
                }
            }
            if (coins.size() > 0) {
                Iterator iterator = coins.iterator();
                while (iterator.hasNext()) {
                    ShopCoin shopCoin = (ShopCoin) iterator.next();
                    // For example, model 2 and coin id 3 give "product_model_2_coin_3". If two
                    // items produce the same id, the map keeps the last one while the list holds
                    // both.
                    String productId = "product_model_" + user.getModelPrice() + "_coin_" + shopCoin.getId();
                    productIds.add(productId);
                    coinMap.put(productId, shopCoin);
                }
            }
            // The id list is ordered packs, then crystals, then coins. The three maps let
            // BillingManager find the stored item behind each id.
            BillingManager.instance.initialize(context, realm, productIds, packMap, crystalMap, coinMap);
        } catch (Exception e) {
            // Price update failures are ignored
        }
    }
}
