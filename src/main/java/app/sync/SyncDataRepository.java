/*
 * Pulls a user's server-side state into the local Room database (AppDatabase) and Realm: quiz
 * results, method unlocks, account storage and progress, shop catalogs with banner statistics, the
 * advice and other cached feeds, gifts and profile flags. init must run first; it builds or reuses
 * the shared AppDatabase and stores the context, NetManager, userHash and deviceId that the other
 * methods read. sync and syncRestore check connectivity, then launch a coroutine on the IO
 * dispatcher that opens a default Realm, runs a fixed sequence of the static steps with it and
 * closes it in finally. Steps make synchronous execute() calls and catch most of their own
 * exceptions; any that escapes skips the steps after it.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.main.AppPreferences;
import advice.cache.AdviceCacheModel;
import advice.cache.AdviceCacheRepositoryFactory;
import advice.cache.AdviceCacheResponse;
import app.talnerio.api.TalnerioCacheModel;
import app.talnerio.api.TalnerioCacheResponse;
import app.talnerio.api.TalnerioClientFactory;
import app.gift.Gift;
import app.gift.GiftResponse;
import app.gift.GiftServiceFactory;
import app.method2.MethodData;
import app.method2.MethodRestoreRequest;
import app.method2.MethodRestoreResponse;
import app.method2.MethodServiceFactory;
import app.progress.ProgressDataDownload;
import app.progress.ProgressDataDownloadResponse;
import app.progress.ProgressDataListDownload;
import app.progress.ProgressFinderDataListDownload;
import app.progress.ProgressServiceFactory;
import app.quiz.QuizDataServiceFactory;
import app.quiz.QuizRestoreResult;
import app.quiz.QuizRestoreSaveResultData;
import app.quiz.QuizRestoreSaveResultDataResponse;
import app.belverio.BelveRioLootboxesModelResponse;
import app.belverio.BelveRioRequest;
import app.belverio.BelveRioResponse;
import app.belverio.BelveRioRetrofitFactory;
import app.belverio.BelveRioStorageModelResponse;
import app.shop.Coins;
import app.shop.Crystals;
import app.shop.BannerStats;
import app.shop.ShopPackageFactory;
import app.shop.ShopPackage;
import app.shop.ShopPackageResponse;
import app.save.remote.UserRepositoryFactory;
import app.save.remote.UserResponse;
import app.net.NetManager;
import app.prefs.PrefsHolder;
import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.reward.LootboxGranter;
import app.reward.LootboxRecord;
import app.shop.pack.ShopPack;
import app.settings.model.User;
import app.settings.model.UserDao;
import app.banner3.Banner;
import app.banner3.BannerDao;
import app.cache.advice.CacheAdvice;
import app.cache.talnerio.CacheTalnerio;
import app.main.room.pack.CrystalPackEntity;
import app.cache.quiz.Quiz;
import app.quiz.result.QuizResult;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import plus.talnerio.components.db.room.AppDatabase;

/**
 * Репозиторий для синхронизации данных. Отвечает за порядок действий по
 * синхронизации.
 */
public final class SyncDataRepository {

  /**
   * Null until init runs; sync and syncRestore use it to open Realm, and syncUser uses it to read
   * default preferences.
   */
  public Context context;
  public NetManager netManager;
  public AppDatabase database;
  /**
   * Empty until init stores the caller's values; several steps send these with requests, while
   * others read the hash stored on the Realm user.
   */
  public String userHash = "";
  public String deviceId = "";

  /**
   * Sends the repository's userHash with the given deviceId and applies each returned method only
   * when result is "successful" and the list is non-empty. isBuy and isUnlock are handled
   * separately, so isBuy=1 with isUnlock=0 only calls markPurchased. Any value other than 1 counts
   * as unset; isBuy=2, for example, marks nothing. Exceptions, including a null methods list, end
   * the method quietly.
   */
  public static final void restoreMethods(SyncDataRepository repository, AppDatabase database, String deviceId) {
    try {
      MethodRestoreResponse response = (MethodRestoreResponse) MethodServiceFactory.createService().apiService
          .restoreMethods(new MethodRestoreRequest(repository.userHash, deviceId)).execute().body();
      if (response != null) {
        if ("successful".equals(response.result) && response.methods.size() > 0) {
          for (MethodData method : response.methods) {
            int purchasedFlag = method.isBuy;
            int completed = 0;
            int purchased = purchasedFlag == 1 ? 1 : 0;
            if (method.isUnlock == 1) {
              completed = 1;
            }
            if (purchased != 0) {
              database.methodDao().markPurchased(method.methodId);
            }
            if (completed != 0) {
              database.methodDao().markUnlocked(method.methodId);
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Makes one restoreQuizResults request per quiz stored in Room, with the hash read from the
   * Realm user matching deviceId. If no user matches, the first getHash call throws and the catch
   * ends the loop. An empty quiz table sends nothing.
   */
  public static final void restoreQuizzes(SyncDataRepository repository, AppDatabase database, Realm realm, String deviceId) {
    try {
      User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
      List<Quiz> quizzes = database.quizDao().getAll();
      if (!quizzes.isEmpty()) {
        for (Quiz quiz : quizzes) {
          // restoreQuizResults catches its own errors, so one failed quiz does not stop the
          // remaining ones.
          repository.restoreQuizResults(quiz.quizId, database, user.getHash(), deviceId);
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Reports banner statistics and unshown-banner counts to the shop service, then refreshes the
   * cached packs, crystals and coins from the reply. The user lookup sits outside the try, so a
   * missing user throws out to the caller; in syncRestore that skips restoreQuizzes and
   * restoreMethods.
   */
  public static final void syncShop(SyncDataRepository repository, AppDatabase database, Realm realm, String deviceId) {
    User user = Objects.requireNonNull(realm.where(User.class).equalTo("deviceId", deviceId).findFirst());
    try {
      // Each banner from getAllByShow(true) becomes a BannerStats with its rowId as a string,
      // isShow and isClick as 1 or 0, and its show and click timestamps.
      ArrayList<BannerStats> purchases = new ArrayList<>();
      List<Banner> banners = database.bannerDao().getAllByShow(true);
      if (banners.size() > 0) {
        for (Banner banner : banners) {
          int consumed = banner.isShow ? 1 : 0;
          int synced = banner.isClick ? 1 : 0;
          purchases.add(new BannerStats(String.valueOf(banner.rowId), banner.bannerId, banner.module, consumed, synced,
              banner.showAt, banner.clickAt));
        }
      }
      // Each value is 10 minus the count from countByShow(false, type); with 3 such banners of
      // type 2, remainingType2 is 7, and a count above 10 gives a negative number, which is sent
      // unchanged. remaining runs the same query as remainingType1, so the two always match.
      int remaining = 10 - (int) database.bannerDao().countByShow(false, 1);
      int remainingType1 = 10 - (int) database.bannerDao().countByShow(false, 1);
      int remainingType2 = 10 - (int) database.bannerDao().countByShow(false, 2);
      int remainingType3 = 10 - (int) database.bannerDao().countByShow(false, 3);
      int remainingType4 = 10 - (int) database.bannerDao().countByShow(false, 4);
      int remainingType5 = 10 - (int) database.bannerDao().countByShow(false, 5);
      // The hash sent here comes from the Realm user, not from the repository's userHash field.
      ShopPackageResponse response = (ShopPackageResponse) ShopPackageFactory.createRepository().apiService
          .fetchPackages(new ShopPackage(user.getHash(), deviceId, purchases, remaining, remainingType1, remainingType2,
              remainingType3, remainingType4, remainingType5)).execute().body();
      if (response != null) {
        String status = response.result;
        if ("successful".equals(status)) {
          BannerDao bannerDao = database.bannerDao();
          long currentTimeMillis = System.currentTimeMillis();
          long millisInSecond = 1000;
          // The cutoff is the current time in seconds minus 86400 (24 hours); at 1,700,000,000 s
          // it is 1,699,913,600. This runs on every "successful" reply, even when all three lists
          // are empty.
          bannerDao.deleteExpired(true, (int) (currentTimeMillis / millisInSecond) - 86400);
          if (response.pack.size() > 0) {
            // remove expired packs before saving the received ones
            try {
              long now = System.currentTimeMillis() / millisInSecond;
              RealmResults<ShopPack> expired = realm.where(ShopPack.class).lessThan("expirationDate", (int) now).findAll();
              // Realm does not allow a write transaction inside another one, so each catch below
              // cancels an open one and keeps later beginTransaction calls on this instance
              // usable.
              realm.beginTransaction();
              expired.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
              if (realm.isInTransaction()) {
                realm.cancelTransaction();
              }
            }
            for (app.shop.ShopPack packData : response.pack) {
              int packId = packData.id;
              // Packs already stored by id are left untouched. If the reply repeats an id, the
              // first copy is inserted and the committed row makes the query skip the later ones.
              if (realm.where(ShopPack.class).equalTo("id", packId).findFirst() != null) {
                continue;
              }
              // Each pack gets its own transaction, so a failed insert drops only that pack.
              ShopPack pack = new ShopPack();
              pack.id = packData.id;
              pack.setName(packData.name);
              pack.description = packData.description;
              // The stored price comes from currentPrice, while currPrice is a separate server
              // field kept alongside it.
              pack.setPrice(packData.currentPrice);
              pack.setCurrPrice(packData.currPrice);
              pack.currency = packData.currency;
              pack.lootboxCount = packData.lootboxCount;
              pack.packageType = packData.packageType;
              pack.setDividend(packData.dividend);
              pack.subscriptionUnit = packData.subscriptionUnit;
              pack.subscriptionDuration = packData.subscriptionDuration;
              pack.status = packData.status;
              pack.activateAt = packData.activateAt;
              pack.actionDuration = packData.actionDuration;
              pack.template = packData.template;
              pack.setExpirationDate(packData.expirationDate);
              try {
                realm.beginTransaction();
                realm.insert(pack);
                realm.commitTransaction();
              } catch (Exception e) {
                if (realm.isInTransaction()) {
                  realm.cancelTransaction();
                }
              }
            }
          }
          // Crystals are replaced as a whole: old rows are deleted, then each received row is
          // inserted. An empty list keeps the old rows, and a failed delete leaves the new rows
          // added next to them.
          if (response.crystals.size() > 0) {
            try {
              RealmResults<ShopCrystal> oldCrystals = realm.where(ShopCrystal.class).findAll();
              realm.beginTransaction();
              oldCrystals.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
              if (realm.isInTransaction()) {
                realm.cancelTransaction();
              }
            }
            for (Crystals crystalData : response.crystals) {
              ShopCrystal crystal = new ShopCrystal();
              crystal.level = crystalData.level;
              crystal.number = crystalData.number;
              crystal.setPrice(crystalData.price);
              crystal.setCurrency(crystalData.currency);
              crystal.setCurrPrice(crystalData.currPrice);
              try {
                realm.beginTransaction();
                realm.insert(crystal);
                realm.commitTransaction();
              } catch (Exception e) {
                if (realm.isInTransaction()) {
                  realm.cancelTransaction();
                }
              }
            }
          }
          // Coins follow the same replace-all pattern as crystals: delete all, then insert each
          // received row in its own transaction.
          if (response.coins.size() > 0) {
            try {
              RealmResults<ShopCoin> oldCoins = realm.where(ShopCoin.class).findAll();
              realm.beginTransaction();
              oldCoins.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
              if (realm.isInTransaction()) {
                realm.cancelTransaction();
              }
            }
            for (Coins coinData : response.coins) {
              ShopCoin coin = new ShopCoin();
              coin.id = coinData.id;
              coin.type = coinData.type;
              coin.setCount(coinData.count);
              coin.setPrice(coinData.price);
              coin.currency = coinData.currency;
              coin.setDescription(coinData.description);
              coin.setName(coinData.name);
              coin.setCurrPrice(coinData.currPrice);
              try {
                realm.beginTransaction();
                realm.insert(coin);
                realm.commitTransaction();
              } catch (Exception e) {
                if (realm.isInTransaction()) {
                  realm.cancelTransaction();
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Tops the local advice cache up to 15 entries: with 12 cached it asks for 3, and with 15 or
   * more it sends nothing. Runs only when the Realm user's hash is non-empty. That lookup is
   * outside the try, so a missing user throws to the caller. The request sends the repository's
   * userHash, while the stored rows carry the Realm user's hash.
   */
  public static final void syncAdviceStack(SyncDataRepository repository, Realm realm) {
    String deviceId = repository.deviceId;
    User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
    if (user.getHash().length() > 0) {
      try {
        AppDatabase database = repository.database;
        long missing = 15L - database.cacheAdviceDao().count();
        if (missing > 0L) {
          AdviceCacheResponse response = (AdviceCacheResponse) AdviceCacheRepositoryFactory.create().apiService
              .requestPredicts(repository.userHash, repository.deviceId, missing).execute().body();
          if (response != null) {
            if ("ok".equals(response.result) && response.predicts.size() > 0) {
              ArrayList<CacheAdvice> list = new ArrayList<>();
              for (AdviceCacheModel model : response.predicts) {
                // The timestamp is taken per item in whole seconds and cast to int.
                long now = System.currentTimeMillis() / 1000;
                list.add(new CacheAdvice(model.innerId, 4, user.getHash(), model.predictBody, model.predictTitle, "", model.predictId, 0, "",
                    (int) now));
              }
              AppDatabase cacheDatabase = repository.database;
              // All received entries are inserted in one insertAll call after the list is
              // complete.
              cacheDatabase.cacheAdviceDao().insertAll(list);
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * On a "successful" reply, adds the gifted coins to the user's counter and calls
   * LootboxGranter.grant once per bag with fixed arguments; bags = 3 gives three calls. Zero or
   * negative amounts grant nothing.
   */
  public static final void checkGift(SyncDataRepository repository, Context context, Realm realm) {
    try {
      GiftResponse response = (GiftResponse) GiftServiceFactory.create().apiService
          .postGift(new Gift(repository.userHash, repository.deviceId)).execute().body();
      if (response != null) {
        if ("successful".equals(response.result)) {
          if (response.coins > 0) {
            new UserDao().addToCounter(realm, repository.deviceId, response.coins);
          }
          if (response.bags > 0) {
            int lootboxes = response.bags;
            for (int i = 1; i <= lootboxes; i++) {
              new LootboxGranter().grant(context, realm, 27, 0, false);
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Requests entries newer than the cache: it sends the id of the latest cached row, or 0 when the
   * table is empty, and inserts every entry the reply returns. Like syncAdviceStack, it needs a
   * Realm user with a non-empty hash, and that check runs outside the try.
   */
  public static final void syncTalnerioStack(SyncDataRepository repository, Realm realm) {
    String deviceId = repository.deviceId;
    if (realm.where(User.class).equalTo("deviceId", deviceId).findFirst().getHash().length() > 0) {
      long noId = 0L;
      try {
        AppDatabase database = repository.database;
        CacheTalnerio last = database.talnerioDao().getLatest();
        long lastId = last != null ? last.id : noId;
        TalnerioCacheResponse response = (TalnerioCacheResponse) TalnerioClientFactory.create().apiService
            .getTalnerioCall(repository.userHash, repository.deviceId, lastId).execute().body();
        if (response != null) {
          if ("ok".equals(response.result) && response.goroskops.size() > 0) {
            ArrayList<CacheTalnerio> list = new ArrayList<>();
            for (TalnerioCacheModel model : response.goroskops) {
              // The fourth CacheTalnerio field is always stored as an empty string here.
              list.add(new CacheTalnerio(model.modelId, model.title, model.date, ""));
            }
            AppDatabase cacheDatabase = repository.database;
            cacheDatabase.talnerioDao().insertAll(list);
          }
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * Only runs for a Realm user whose getFinishOnbording is above 0. It fills a missing deeplink
   * from preferences, sends the full profile with device details and session count, and on "ok"
   * writes the returned profile, VIP, premium and blocked state back. The shop caches are cleared
   * when the shop version changed, then unique-crystal flags are set. Steps before the try, such
   * as the session query, throw to the caller on failure.
   */
  public static final void syncUser(SyncDataRepository repository, AppDatabase database, Realm realm, String deviceId) {
    User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
    if (user != null && user.getFinishOnbording() > 0) {
      int length = user.getDeeplink().length();
      if (length == 0) {
        Context context = repository.context;
        // PrefsHolder.preferences is a shared holder filled lazily with the default
        // SharedPreferences the first time any caller finds it null.
        if (PrefsHolder.preferences == null) {
          SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
          PrefsHolder.preferences = defaultSharedPreferences;
        }
        SharedPreferences preferences = PrefsHolder.preferences;
        String deepLink = preferences.getString("USER_DEEP", null);
        if (deepLink == null) {
          deepLink = "";
        }
        // A missing or empty USER_DEEP value leaves the user's deeplink unchanged.
        if (deepLink.length() != 0) {
          new UserDao().setDeeplink(realm, deviceId, deepLink);
        }
      }
      // Read before saveProfileDetails stores response.modelPrice, so the comparison below uses
      // the pre-sync value.
      int localShopVersion = user.getModelPrice();
      String deviceInfo = "OS Version: " + System.getProperty("os.version") + '(' + Build.VERSION.INCREMENTAL + ')'
          + "\n OS API Level: " + Build.VERSION.SDK_INT
          + "\n Device: " + Build.DEVICE
          + "\n Model: " + Build.MODEL
          + "\n Product: " + Build.PRODUCT
          + "\n MANUFACTURER: " + Build.MANUFACTURER
          + "\n Device Id: " + deviceId;
      // The session count sent is the number of rows returned by gameSessionDao().getAll().
      int sessionCount = database.gameSessionDao().getAll().size();
      try {
        UserResponse response = (UserResponse) UserRepositoryFactory.create().apiService
            .fetchCall(new app.save.remote.User(user.getDeviceId(), user.getSign(), user.getLang(), user.getTimezone(),
                user.getDeeplink(), user.getTimePush(), deviceInfo, user.getCountAppStart(), user.getRatingShowAt(),
                user.getRatingMark(), user.getRatingMarkAt(), user.getRatingCloseAt(), user.getAdvicePushLuck(),
                user.getAdvicePushWarning(), user.getAppVersionCode(), user.getSegmentId(), user.getOnbordingSlideSoundTalnerio(),
                user.getOnbordingSlideSoundAdvice(), user.getOnbordingSlideSoundCrystal(), user.getOpenTalnerioInside(),
                user.getOpenAdviceInside(), user.getStorageShowCrystalOpenLevel(), user.getStorageShowCrystalClosedLevel(),
                user.getCountCoin(), user.getCountCrystalSpin(), user.getSocialType(), user.getFbId(), user.getFbName(), user.getFbEmail(), user.getUniqueCrystalGuru(),
                AppPreferences.instance.getString("userGender", ""), sessionCount)).execute().body();
        // A null body makes this line throw, and the catch then skips every write below.
        if ("ok".equals(response.result)) {
          int serverShopVersion = response.modelPrice;
          new UserDao()
              .saveProfileDetails(realm, user.getDeviceId(), response.hash, response.lang, response.sign, response.link,
                  response.deepGeo, response.deepMark, response.deepSource, response.deepCompany, response.deepArea,
                  response.segmentOnbordingId, response.segmentId, response.onbordingSlideSoundTalnerio,
                  response.onbordingSlideSoundAdvice, response.onbordingSlideSoundCrystal, response.openTalnerioInside, response.openAdviceInside,
                  response.storageShowCrystalOpenLevel, response.storageShowCrystalClosedLevel, response.modelLootbox, response.modelPrice);
          new UserDao().setExpiryMillis(realm, deviceId, response.vipExpireAt);
          new UserDao().setTwoValues(realm, deviceId, response.isVip, response.isPremium);
          new UserDao().setBlockedState(realm, deviceId, response.isBlocked);
          // shop version changed: drop the cached shop data
          if (localShopVersion != serverShopVersion) {
            try {
              RealmResults<ShopPack> packs = realm.where(ShopPack.class).findAll();
              realm.beginTransaction();
              packs.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
              if (realm.isInTransaction()) {
                realm.cancelTransaction();
              }
            }
            try {
              RealmResults<ShopCrystal> crystals = realm.where(ShopCrystal.class).findAll();
              realm.beginTransaction();
              crystals.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
              if (realm.isInTransaction()) {
                realm.cancelTransaction();
              }
            }
            try {
              RealmResults<ShopCoin> coins = realm.where(ShopCoin.class).findAll();
              realm.beginTransaction();
              coins.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
              if (realm.isInTransaction()) {
                realm.cancelTransaction();
              }
            }
            // Banners are cleared too, so the next syncShop reports full counts: with no unshown
            // banners, every remaining value is 10.
            database.bannerDao().deleteAll();
          }
          // Each server completion flag sets its local flag only when the matching unique-crystal
          // getter is still 0. The pairs are not in numeric order: quiz10Complete checks
          // getUniqueCrystal6, birthday checks getUniqueCrystal1 and getkey checks
          // getUniqueCrystal2.
          if (response.quiz1Complete == 1 && user.getUniqueCrystal3() == 0) {
            new UserDao().setFlagBeta(realm, deviceId);
          }
          if (response.quiz2Complete == 1 && user.getUniqueCrystal4() == 0) {
            new UserDao().setFlagGamma(realm, deviceId);
          }
          if (response.quiz3Complete == 1 && user.getUniqueCrystal5() == 0) {
            new UserDao().setFlagDelta(realm, deviceId);
          }
          if (response.quiz4Complete == 1 && user.getUniqueCrystal7() == 0) {
            new UserDao().setFlagZeta(realm, deviceId);
          }
          if (response.quiz5Complete == 1 && user.getUniqueCrystal8() == 0) {
            new UserDao().setFlagEta(realm, deviceId);
          }
          if (response.quiz6Complete == 1 && user.getUniqueCrystal9() == 0) {
            new UserDao().setFlagTheta(realm, deviceId);
          }
          if (response.quiz7Complete == 1 && user.getUniqueCrystal10() == 0) {
            new UserDao().setMarkX(realm, deviceId);
          }
          if (response.quiz8Complete == 1 && user.getUniqueCrystal11() == 0) {
            new UserDao().setMarkY(realm, deviceId);
          }
          if (response.quiz9Complete == 1 && user.getUniqueCrystal12() == 0) {
            new UserDao().setMarkZ(realm, deviceId);
          }
          if (response.quiz10Complete == 1 && user.getUniqueCrystal6() == 0) {
            new UserDao().setFlagEpsilon(realm, deviceId);
          }
          if (response.uniqueCrystalGuru == 1 && user.getUniqueCrystalGuru() == 0) {
            new UserDao().setFlagIota(realm, deviceId);
          }
          if (response.birthday == 1 && user.getUniqueCrystal1() == 0) {
            new UserDao().setMarkW(realm, deviceId);
          }
          if (response.getkey == 1 && user.getUniqueCrystal2() == 0) {
            new UserDao().setFlagAlpha(realm, deviceId);
          }
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * Fetches stored results for one quiz and inserts each returned result whose quizId has no local
   * row yet. The count is checked before every insert, so if the reply holds two results for quiz
   * 5 and none exist locally, the first is inserted and the second skipped. Errors are swallowed,
   * so restoreQuizzes moves on to its next quiz.
   */
  public final void restoreQuizResults(int quizId, AppDatabase database, String userHash, String deviceId) {
    try {
      QuizRestoreSaveResultDataResponse response = (QuizRestoreSaveResultDataResponse) QuizDataServiceFactory.createQuizDataService()
          .apiService.restoreQuiz(new QuizRestoreSaveResultData(userHash, deviceId, quizId)).execute().body();
      if (response != null && "successful".equals(response.result) && response.quizes.size() > 0) {
        for (QuizRestoreResult result : response.quizes) {
          if (database.quizResultDao().countByQuizId(result.quizId) == 0L) {
            database.quizResultDao().insert(new QuizResult(0L, result.quizId, result.resultId, result.name,
                result.body, true, result.createdAt));
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Must run before any other member is used: it sets netManager, context, database, userHash and
   * deviceId, and returns this for chaining. The Room database is built once under a lock on the
   * AppDatabase class object and is then reused by every instance.
   */
  public final SyncDataRepository init(Context ctx, String userHash, String deviceId) {
    netManager = new NetManager(ctx);
    context = ctx;
    if (AppDatabase.instance == null) {
      synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class,
            "talnerio-db");
        // Lets DAO calls run on the main thread without Room rejecting them.
        builder.allowMainThreadQueries();
        // All six migrations are registered so an existing database file can be upgraded instead
        // of failing to open.
        builder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
            AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
        AppDatabase.instance = builder.build();
      }
    }
    database = AppDatabase.instance;
    this.userHash = userHash;
    this.deviceId = deviceId;
    return this;
  }

  /**
   * Recovers an account with the Realm user's hash and social id, name and email. On "successful"
   * it resets the crystal tables, applies each storage entry, adds a local lootbox record per
   * returned lootbox, sets the level limit and coin counter, adds wheel spins, and finally
   * downloads progress. With no matching user, getHash throws and the catch ends the method before
   * any request.
   */
  public final void restoreAccount(Realm realm, String deviceId) {
    try {
      User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
      BelveRioResponse response = (BelveRioResponse) BelveRioRetrofitFactory.createRepository().apiService
          .recoverFb(new BelveRioRequest(user.getHash(), deviceId, user.getFbId(), user.getFbName(),
              user.getFbEmail())).execute().body();
      if (response != null) {
        String status = response.result;
        if ("successful".equals(status)) {
          // deleteAll and updateCrystals run before the storage loop, so the per-entry
          // updateCrystal calls apply to the reset table.
          database.crystalDao().deleteAll();
          database.crystalDao().updateCrystals();
          if (response.storage.size() > 0) {
            for (BelveRioStorageModelResponse storage : response.storage) {
              database.crystalDao().updateCrystal(storage.level, storage.number, storage.size, storage.count, false);
            }
          }
          if (response.lootboxes.size() > 0) {
            for (BelveRioLootboxesModelResponse lootbox : response.lootboxes) {
              // The record number comes from UserDao.nextIndex, fetched for each lootbox before
              // its insert.
              int localId = new UserDao().nextIndex(realm, deviceId);
              LootboxRecord record = new LootboxRecord();
              record.id = 0;
              record.number = localId;
              record.type = lootbox.type;
              // createdAt is the current time in whole seconds.
              record.createdAt = (int) (System.currentTimeMillis() / 1000);
              try {
                realm.beginTransaction();
                realm.insert(record);
                realm.commitTransaction();
              } catch (Exception e) {
                if (realm.isInTransaction()) {
                  realm.cancelTransaction();
                }
              }
            }
          }
          new UserDao().setLimit(realm, deviceId, response.level);
          new UserDao().setCounter(realm, deviceId, response.countCoin);
          if (response.wheelSpins > 0) {
            new UserDao().addWheelSpins(realm, deviceId, response.wheelSpins);
          }
          // Progress is downloaded only after a successful recovery, using the Realm user's hash
          // rather than the repository's userHash.
          restoreProgress(user.getHash(), deviceId);
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Uses this.database, so init must have run. Each progress entry updates one script step through
   * updateArtifacts. The crystal pack table is replaced only when progressFinder is non-empty; an
   * empty list keeps the local rows.
   */
  public final void restoreProgress(String userHash, String deviceId) {
    try {
      ProgressDataDownloadResponse response = (ProgressDataDownloadResponse) ProgressServiceFactory.create11().apiService
          .downloadProgress(new ProgressDataDownload(userHash, deviceId)).execute().body();
      if (response != null) {
        String status = response.result;
        if ("successful".equals(status)) {
          if (response.progress.size() > 0) {
            for (ProgressDataListDownload progress : response.progress) {
              database.scriptDao().updateArtifacts(progress.stepId, progress.isStepCompleted, progress.isShowModalCompleted,
                  progress.countCrystals);
            }
          }
          if (response.progressFinder.size() > 0) {
            ArrayList<CrystalPackEntity> list = new ArrayList<>();
            for (ProgressFinderDataListDownload pack : response.progressFinder) {
              // the server sends seconds, the entity keeps milliseconds
              list.add(new CrystalPackEntity(0L, pack.stepId, pack.resourceId, 1000L * pack.createdAt, true));
            }
            // The delete and insert run as two separate DAO calls, clearing old packs before the
            // received ones go in.
            database.crystalPackDao().deleteAll();
            database.crystalPackDao().insertAll(list);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Does nothing when isConnected returns false or null. Otherwise it launches a background task
   * and returns at once. The scope uses a fresh Job that is not stored, so neither the caller nor
   * this class can wait for or cancel it.
   */
  public final void sync() {
    NetManager manager = netManager;
    Boolean isOnline = manager.isConnected();
    if (isOnline != null && isOnline) {
      try {
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();

        // Coroutine body taking a scope and a continuation (arity 2); invokeSuspend carries the
        // work and never suspends.
        final class SyncTask extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

          SyncTask(Continuation completion) {
            super(2, completion);
          }

          @Override
          public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine was resumed with a failure, before any work starts.
            ResultKt.throwOnFailure(result);
            Context appContext = SyncDataRepository.this.context;
            // Realm.init must run before getDefaultInstance. The instance opened here belongs to
            // this worker thread, so it is closed in finally.
            Realm.init(appContext);
            Realm realm = Realm.getDefaultInstance();
            try {
              // The steps run in this order; an exception escaping syncTalnerioStack, such as a
              // missing user, also skips syncAdviceStack and checkGift.
              syncTalnerioStack(SyncDataRepository.this, realm);
              syncAdviceStack(SyncDataRepository.this, realm);
              checkGift(SyncDataRepository.this, SyncDataRepository.this.context, realm);
            } catch (Exception e) {
            } finally {
              realm.close();
            }
            return Unit.INSTANCE;
          }

          @Override
          public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            // Builds a fresh task through create and runs its body with the new continuation.
            return ((SyncTask) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
          }

          @Override
          public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation) new SyncTask(completion);
          }
        }

        // Launches with default start, so the task is scheduled on the IO dispatcher at once.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT, new SyncTask(null));
      } catch (Exception e) {
      }
    }
  }

  /**
   * Like sync, but it identifies the user by the device's android_id from Settings.Secure instead
   * of the stored deviceId. It runs the fuller restore sequence in one background task.
   */
  public final void syncRestore() {
    NetManager manager = netManager;
    Boolean isOnline = manager.isConnected();
    if (isOnline != null && isOnline) {
      try {
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();

        final class SyncRestoreTask extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

          SyncRestoreTask(Continuation completion) {
            super(2, completion);
          }

          @Override
          public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            Context appContext = SyncDataRepository.this.context;
            String androidId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
            Realm.init(SyncDataRepository.this.context);
            Realm realm = Realm.getDefaultInstance();
            // Order matters: syncUser passes response.hash to saveProfileDetails before
            // restoreAccount, syncShop and restoreQuizzes read the hash back from the Realm user.
            // An exception escaping one step skips all later ones.
            try {
              // user
              syncUser(SyncDataRepository.this, SyncDataRepository.this.database, realm, androidId);
              // account
              restoreAccount(realm, androidId);
              // shop
              syncShop(SyncDataRepository.this, SyncDataRepository.this.database, realm, androidId);
              // quizzes
              restoreQuizzes(SyncDataRepository.this, SyncDataRepository.this.database, realm, androidId);
              // methods
              restoreMethods(SyncDataRepository.this, SyncDataRepository.this.database, androidId);
            } catch (Exception e) {
            } finally {
              realm.close();
            }
            return Unit.INSTANCE;
          }

          @Override
          public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            // Builds the task directly; this matches what create would return here.
            return new SyncRestoreTask(completion).invokeSuspend(Unit.INSTANCE);
          }

          @Override
          public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation) new SyncRestoreTask(completion);
          }
        }

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT, new SyncRestoreTask(null));
      } catch (Exception e) {
      }
    }
  }
}
