package app.db.migrate;

import android.content.Context;
import android.os.Build;

import app.game2.Game;
import app.game3.GameProbabilityResponse;
import app.game3.GameRepositoryFactory;
import app.game3.GameResponse;
import app.resources.Prefs;
import app.billing.BillingManager;
import app.save.remote.UserDataRequest;
import app.save.remote.UserRepositoryFactory;
import app.save.remote.UserResponse;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.shop.Coins;
import app.shop.Crystals;
import app.shop.ShopPackModel;
import app.shop.ShopPackageFactory;
import app.shop.ShopPackageResponse;
import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.shop.pack.ShopPack;
import app.shop.pack.ShopPackDao;

import app.realm.g0;
import app.realm.q;
import app.realm.s;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

import plus.talnerio.components.db.room.AppDatabase;

public final class ShopSync {
    public static final void saveGameResult(s realm, String deviceId, GameResponse response) {
        if ("ok".equals(response.result)) {
            new UserDao().updateGameSettings(realm, deviceId, response.spinProbability, response.maxProbability, response.costSpin, response.vipAdvance, response.minCoinLevel1, response.maxCoinLevel1, response.minCoinLevel2, response.maxCoinLevel2, response.minCoinLevel3, response.maxCoinLevel3, response.minCoinLootbox, response.maxCoinLootbox, response.luckyLevelStart, response.luckyLevelTalnerio, response.luckyLevelAdvice, response.luckyLevelGameSpin, response.luckyLevelCoin, response.luckyLevelTaro, response.luckyLevelTakeCoin);
            new UserDao().updateTimeNextCoin(realm, deviceId, response.timeNextCoin);
            new UserDao().updateAdCoinRange(realm, deviceId, response.countMinAdCoin, response.countMaxAdCoin);
            new UserDao().updateSpinProbability(realm, deviceId, response.spinProbability);
            new UserDao().updateGameSyncState(realm, deviceId, 1);
            // Replace the stored game probabilities with the received ones
            try {
                realm.a();
                q games = new RealmQuery(realm, Game.class).d();
                realm.beginTransaction();
                games.b();
                realm.g();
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
                try {
                    realm.beginTransaction();
                    realm.G(game);
                    realm.g();
                } catch (Exception e) {
                }
            }
            return;
        }
    }

    public static final void logGameError(Throwable th) {
        // Errors are ignored
    }

    public static final void saveUserDataResult(s realm, Ref.ObjectRef userItem, String deviceId, ShopSync this$0, String absolutePath, UserResponse response) {
        if ("ok".equals(response.result)) {
            new UserDao().updateUserData(realm, ((User) userItem.element).getDeviceId(), response.hash, response.lang, response.sign, response.link, response.deepGeo, response.deepMark, response.deepSource, response.deepCompany, response.deepArea, response.segmentOnbordingId, response.segmentId, response.onbordingSlideSoundTalnerio, response.onbordingSlideSoundAdvice, response.onbordingSlideSoundCrystal, response.openTalnerioInside, response.openAdviceInside, response.storageShowCrystalOpenLevel, response.storageShowCrystalClosedLevel, response.modelLootbox, response.modelPrice);
            new UserDao().updateLuckyLevelAndGameCoin(realm, deviceId, response.luckyLevelStart, response.gameCoin);
            new UserDao().updateBlocked(realm, deviceId, response.isBlocked);
            this$0.loadShopPacks(realm, deviceId, absolutePath);
            return;
        }
    }

    public static final void logUserDataError(Throwable th) {
        // Errors are ignored
    }

    public static final void saveShopPacks(s $realm, ShopPackageResponse setShopByPackageModel) {
        String result = setShopByPackageModel.result;
        if ("successful".equals(result)) {
            if (setShopByPackageModel.pack.size() > 0) {
                try {
                    long currentTimeMillis = System.currentTimeMillis() / ((long) 1000);
                    $realm.a();
                    q oldPacks = new RealmQuery($realm, ShopPack.class).d();
                    $realm.beginTransaction();
                    oldPacks.b();
                    $realm.g();
                } catch (Exception e) {
                }
                for (ShopPackModel shopPackModel : setShopByPackageModel.pack) {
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
                        $realm.beginTransaction();
                        $realm.G(shopPack);
                        $realm.g();
                    } catch (Exception e) {
                    }
                }
            }
            if (setShopByPackageModel.crystals.size() > 0) {
                try {
                    long currentTimeMillis2 = System.currentTimeMillis() / ((long) 1000);
                    $realm.a();
                    q oldCrystals = new RealmQuery($realm, ShopCrystal.class).d();
                    $realm.beginTransaction();
                    oldCrystals.b();
                    $realm.g();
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
                        $realm.beginTransaction();
                        $realm.G(shopCrystal);
                        $realm.g();
                    } catch (Exception e) {
                    }
                }
            }
            if (setShopByPackageModel.coins.size() > 0) {
                try {
                    $realm.a();
                    q oldCoins = new RealmQuery($realm, ShopCoin.class).d();
                    $realm.beginTransaction();
                    oldCoins.b();
                    $realm.g();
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
                        $realm.beginTransaction();
                        $realm.G(shopCoin);
                        $realm.g();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static final void logShopError(Throwable th) {
        // Errors are ignored
    }

    public final void syncGameProbability(s realm, String deviceId) {
        realm.a();
        RealmQuery query = new RealmQuery(realm, User.class);
        query.c("deviceId", deviceId);
        User user = (User) query.e();
        Objects.requireNonNull(user);
        try {
            GameRepositoryFactory.createRepository().getGameProbability(user.getHash(), deviceId, user.getAbTest()).a(g.a.k.a.a.a()).e(g.a.p.a.c).b(response -> saveGameResult(realm, deviceId, response), ShopSync::logGameError);
        } catch (Exception e) {
        }
    }

    public final void syncUserData(s realm, AppDatabase appDatabase, String deviceId, String absolutePath) {
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        realm.a();
        RealmQuery query = new RealmQuery(realm, User.class);
        query.c("deviceId", deviceId);
        User found = (User) query.e();
        Objects.requireNonNull(found);
        objectRef.element = found;
        String deviceInfo = "OS Version: " + System.getProperty("os.version") + '(' + Build.VERSION.INCREMENTAL + ')'
                + "\n OS API Level: " + Build.VERSION.SDK_INT
                + "\n Device: " + Build.DEVICE
                + "\n Model: " + Build.MODEL
                + "\n Product: " + Build.PRODUCT
                + "\n Device Id: " + deviceId;
        int count = appDatabase.deviceDao().countByDeviceId(deviceId);
        try {
            UserRepositoryFactory.createRepository()
                    .sendUserData(new UserDataRequest(((User) objectRef.element).getDeviceId(), ((User) objectRef.element).getSign(), ((User) objectRef.element).getLang(), ((User) objectRef.element).getTimezone(), ((User) objectRef.element).getDeeplink(), ((User) objectRef.element).getTimePush(), deviceInfo, ((User) objectRef.element).getCountAppStart(), ((User) objectRef.element).getRatingShowAt(), ((User) objectRef.element).getRatingMark(), ((User) objectRef.element).getRatingMarkAt(), ((User) objectRef.element).getRatingCloseAt(), ((User) objectRef.element).getAdvicePushLuck(), ((User) objectRef.element).getAdvicePushWarning(), ((User) objectRef.element).getAppVersionCode(), ((User) objectRef.element).getSegmentId(), ((User) objectRef.element).getOnbordingSlideSoundTalnerio(), ((User) objectRef.element).getOnbordingSlideSoundAdvice(), ((User) objectRef.element).getOnbordingSlideSoundCrystal(), ((User) objectRef.element).getOpenTalnerioInside(), ((User) objectRef.element).getOpenAdviceInside(), ((User) objectRef.element).getStorageShowCrystalOpenLevel(), ((User) objectRef.element).getStorageShowCrystalClosedLevel(), ((User) objectRef.element).getCountCoin(), ((User) objectRef.element).getCountCrystalSpin(), ((User) objectRef.element).getSocialType(), ((User) objectRef.element).getFbId(), ((User) objectRef.element).getFbName(), ((User) objectRef.element).getFbEmail(), ((User) objectRef.element).getUniqueCrystalGuru(), Prefs.analytics.getString("userGender", ""), count))
                    .a(g.a.k.a.a.a()).e(g.a.p.a.c).b(response -> saveUserDataResult(realm, objectRef, deviceId, this, absolutePath, response), ShopSync::logUserDataError);
        } catch (Exception e) {
        }
    }

    public final void loadShopPacks(s realm, String deviceId, String absolutePath) {
        try {
            realm.a();
            RealmQuery query = new RealmQuery(realm, User.class);
            query.c("deviceId", deviceId);
            User user = (User) query.e();
            Objects.requireNonNull(user);
            ArrayList list = new ArrayList();
            ShopPackageFactory.createRepository().getShopPackages(user.getHash(), deviceId, list, 5, 5, 5, 5, 5, 5).a(g.a.k.a.a.a()).e(g.a.p.a.c).b(response -> saveShopPacks(realm, (ShopPackageResponse) response), ShopSync::logShopError);
        } catch (Exception e) {
        }
    }

    public final void updatePrices(Context context, s realm, User user) {
        try {
            ArrayList productIds = new ArrayList();
            new ArrayList();
            HashMap packMap = new HashMap();
            HashMap crystalMap = new HashMap();
            HashMap coinMap = new HashMap();
            ArrayList<ShopPack> packs = new ShopPackDao().findPacks(realm);
            ArrayList crystals = new ArrayList();
            realm.a();
            q crystalResults = new RealmQuery(realm, ShopCrystal.class).d();
            if (crystalResults.size() > 0) {
                Iterator iterator = crystalResults.iterator();
                while (iterator.hasNext()) {
                    crystals.add((ShopCrystal) iterator.next());
                }
            }
            ArrayList coins = new ArrayList();
            realm.a();
            RealmQuery coinQuery = new RealmQuery(realm, ShopCoin.class);
            coinQuery.m("type", g0.ASCENDING);
            q coinResults = coinQuery.d();
            if (coinResults.size() > 0) {
                Iterator iterator = coinResults.iterator();
                while (iterator.hasNext()) {
                    ShopCoin shopCoin = (ShopCoin) iterator.next();
                    int type = shopCoin.getType();
                    if (type == 0 || type == 1 || type == 2) {
                        coins.add(shopCoin);
                    } else if (type == 3) {
                        coins.add(shopCoin);
                    }
                }
            }
            if (packs.size() > 0) {
                for (ShopPack shopPack : packs) {
                    String productId = "product_model_" + user.getModelPrice() + "_package_" + shopPack.getId();
                    productIds.add(productId);
                    packMap.put(productId, shopPack);
                }
            }
            if (crystals.size() > 0) {
                Iterator iterator = crystals.iterator();
                while (iterator.hasNext()) {
                    ShopCrystal shopCrystal = (ShopCrystal) iterator.next();
                    String productId = "product_model_" + user.getModelPrice() + "_crystal_" + shopCrystal.getLevel() + "_" + shopCrystal.getNumber();
                    productIds.add(productId);
                    crystalMap.put(productId, shopCrystal);
                }
            }
            if (coins.size() > 0) {
                Iterator iterator = coins.iterator();
                while (iterator.hasNext()) {
                    ShopCoin shopCoin = (ShopCoin) iterator.next();
                    String productId = "product_model_" + user.getModelPrice() + "_coin_" + shopCoin.getId();
                    productIds.add(productId);
                    coinMap.put(productId, shopCoin);
                }
            }
            BillingManager.instance.initialize(context, realm, productIds, packMap, crystalMap, coinMap);
        } catch (Exception e) {
            // Price update failures are ignored
        }
    }
}
