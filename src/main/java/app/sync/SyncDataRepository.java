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
import app.main.api.shop.ShopCoinData;
import app.main.api.shop.ShopCrystalData;
import app.main.api.shop.ShopPackData;
import app.main.api.shop.ShopPurchase;
import app.main.api.shop.ShopServiceFactory;
import app.main.api.shop.ShopSyncRequest;
import app.main.api.shop.ShopSyncResponse;
import app.save.remote.UserRepositoryFactory;
import app.main.api.user.UserRequest;
import app.save.remote.UserResponse;
import app.net.NetManager;
import app.prefs.PrefsHolder;
import app.shop.coin.ShopCoin;
import app.shop.crystal.ShopCrystal;
import app.reward.LootboxGranter;
import app.reward.LootboxRecord;
import app.main.realm.pack.ShopPack;
import app.main.realm.user.User;
import app.settings.model.UserDao;
import app.banner3.Banner;
import app.banner3.BannerDao;
import app.cache.advice.CacheAdvice;
import app.cache.talnerio.CacheTalnerio;
import app.main.room.pack.CrystalPackEntity;
import app.cache.quiz.Quiz;
import app.quiz.result.QuizResult;

import io.realm.Realm;
import app.realm.RealmResults;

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

  public Context context;
  public NetManager netManager;
  public AppDatabase database;
  public String userHash = "";
  public String deviceId = "";

  public static final void restoreMethods(SyncDataRepository repository, AppDatabase database, String deviceId) {
    try {
      MethodRestoreResponse response = (MethodRestoreResponse) MethodServiceFactory.getInstance().service
          .restore(new MethodRestoreRequest(repository.userHash, deviceId)).execute().body();
      if (response != null) {
        if ("successful".equals(response.status) && response.methods.size() > 0) {
          for (MethodData method : response.methods) {
            int purchasedFlag = method.purchased;
            int completed = 0;
            int purchased = purchasedFlag == 1 ? 1 : 0;
            if (method.completed == 1) {
              completed = 1;
            }
            if (purchased != 0) {
              database.methodDao().markPurchased(method.id);
            }
            if (completed != 0) {
              database.methodDao().markCompleted(method.id);
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  public static final void restoreQuizzes(SyncDataRepository repository, AppDatabase database, Realm realm, String deviceId) {
    try {
      User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
      List<Quiz> quizzes = database.quizDao().getAll();
      if (!quizzes.isEmpty()) {
        for (Quiz quiz : quizzes) {
          repository.restoreQuizResults(quiz.quizId, database, user.getUserHash(), deviceId);
        }
      }
    } catch (Exception e) {
    }
  }

  public static final void syncShop(SyncDataRepository repository, AppDatabase database, Realm realm, String deviceId) {
    User user = Objects.requireNonNull(realm.where(User.class).equalTo("deviceId", deviceId).findFirst());
    try {
      ArrayList<ShopPurchase> purchases = new ArrayList<>();
      List<Banner> banners = database.bannerDao().getByStatus(true);
      if (banners.size() > 0) {
        for (Banner banner : banners) {
          int consumed = banner.consumed ? 1 : 0;
          int synced = banner.synced ? 1 : 0;
          purchases.add(new ShopPurchase(String.valueOf(banner.id), banner.productId, banner.price, consumed, synced,
              banner.purchasedAt, banner.token));
        }
      }
      int remaining = 10 - (int) database.bannerDao().count(false, 1);
      int remainingType1 = 10 - (int) database.bannerDao().count(false, 1);
      int remainingType2 = 10 - (int) database.bannerDao().count(false, 2);
      int remainingType3 = 10 - (int) database.bannerDao().count(false, 3);
      int remainingType4 = 10 - (int) database.bannerDao().count(false, 4);
      int remainingType5 = 10 - (int) database.bannerDao().count(false, 5);
      ShopSyncResponse response = (ShopSyncResponse) ShopServiceFactory.getInstance().service
          .sync(new ShopSyncRequest(user.getUserHash(), deviceId, purchases, remaining, remainingType1, remainingType2,
              remainingType3, remainingType4, remainingType5)).execute().body();
      if (response != null) {
        String status = response.status;
        if ("successful".equals(status)) {
          BannerDao bannerDao = database.bannerDao();
          long currentTimeMillis = System.currentTimeMillis();
          long millisInSecond = 1000;
          bannerDao.deleteOlderThan(true, (int) (currentTimeMillis / millisInSecond) - 86400);
          if (response.packs.size() > 0) {
            // remove expired packs before saving the received ones
            try {
              long now = System.currentTimeMillis() / millisInSecond;
              RealmResults<ShopPack> expired = realm.where(ShopPack.class).i("expirationDate", (int) now).findAll();
              realm.beginTransaction();
              expired.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
            }
            for (ShopPackData packData : response.packs) {
              int packId = packData.id;
              if (realm.where(ShopPack.class).equalTo("id", packId).findFirst() != null) {
                continue;
              }
              ShopPack pack = new ShopPack();
              pack.id = packData.id;
              pack.setTitle(packData.title);
              pack.description = packData.description;
              pack.setPrice(packData.price);
              pack.setOldPrice(packData.oldPrice);
              pack.currency = packData.currency;
              pack.crystals = packData.crystals;
              pack.coins = packData.coins;
              pack.setDiscount(packData.discount);
              pack.imageUrl = packData.imageUrl;
              pack.color = packData.color;
              pack.type = packData.type;
              pack.position = packData.position;
              pack.bonus = packData.bonus;
              pack.startDate = packData.startDate;
              pack.setExpirationDate(packData.expirationDate);
              try {
                realm.beginTransaction();
                realm.G(pack);
                realm.commitTransaction();
              } catch (Exception e) {
              }
            }
          }
          if (response.crystals.size() > 0) {
            try {
              RealmResults<ShopCrystal> oldCrystals = realm.where(ShopCrystal.class).findAll();
              realm.beginTransaction();
              oldCrystals.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
            }
            for (ShopCrystalData crystalData : response.crystals) {
              ShopCrystal crystal = new ShopCrystal();
              crystal.productId = crystalData.productId;
              crystal.amount = crystalData.amount;
              crystal.setPrice(crystalData.price);
              crystal.setCurrency(crystalData.currency);
              crystal.setTitle(crystalData.title);
              try {
                realm.beginTransaction();
                realm.G(crystal);
                realm.commitTransaction();
              } catch (Exception e) {
              }
            }
          }
          if (response.coins.size() > 0) {
            try {
              RealmResults<ShopCoin> oldCoins = realm.where(ShopCoin.class).findAll();
              realm.beginTransaction();
              oldCoins.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
            }
            for (ShopCoinData coinData : response.coins) {
              ShopCoin coin = new ShopCoin();
              coin.id = coinData.id;
              coin.productId = coinData.productId;
              coin.setAmount(coinData.amount);
              coin.setPrice(coinData.price);
              coin.currency = coinData.currency;
              coin.setDescription(coinData.description);
              coin.setTitle(coinData.title);
              coin.setImageUrl(coinData.imageUrl);
              try {
                realm.beginTransaction();
                realm.G(coin);
                realm.commitTransaction();
              } catch (Exception e) {
              }
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  public static final void syncAdviceStack(SyncDataRepository repository, Realm realm) {
    String deviceId = repository.deviceId;
    User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
    if (user.getName().length() > 0) {
      try {
        AppDatabase database = repository.database;
        long missing = 15L - database.adviceCacheDao().count();
        if (missing > 0L) {
          AdviceCacheResponse response = (AdviceCacheResponse) AdviceCacheRepositoryFactory.getInstance().service
              .getAdvice(repository.userHash, repository.deviceId, missing).execute().body();
          if (response != null) {
            if ("ok".equals(response.status) && response.advices.size() > 0) {
              ArrayList<CacheAdvice> list = new ArrayList<>();
              for (AdviceCacheModel model : response.advices) {
                long now = System.currentTimeMillis() / 1000;
                list.add(new CacheAdvice(model.id, 4, user.getUserHash(), model.category, model.title, "", model.text, 0, "",
                    (int) now));
              }
              AppDatabase cacheDatabase = repository.database;
              cacheDatabase.adviceCacheDao().insertAll(list);
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }

  public static final void checkGift(SyncDataRepository repository, Context context, Realm realm) {
    try {
      GiftResponse response = (GiftResponse) GiftServiceFactory.getInstance().service
          .checkGift(new Gift(repository.userHash, repository.deviceId)).execute().body();
      if (response != null) {
        if ("successful".equals(response.status)) {
          if (response.crystals > 0) {
            new UserDao().addCrystals(realm, repository.deviceId, response.crystals);
          }
          if (response.lootboxes > 0) {
            int lootboxes = response.lootboxes;
            for (int i = 1; i <= lootboxes; i++) {
              new LootboxGranter().grant(context, realm, 27, 0, false);
            }
          }
        }
      }
    } catch (Exception e) {
    }
  }

  public static final void syncTalnerioStack(SyncDataRepository repository, Realm realm) {
    String deviceId = repository.deviceId;
    if (realm.where(User.class).equalTo("deviceId", deviceId).findFirst().getName().length() > 0) {
      long noId = 0L;
      try {
        AppDatabase database = repository.database;
        CacheTalnerio last = database.talnerioCacheDao().getLast();
        long lastId = last != null ? last.id : noId;
        TalnerioCacheResponse response = (TalnerioCacheResponse) TalnerioClientFactory.getInstance().service
            .getTalnerio(repository.userHash, repository.deviceId, lastId).execute().body();
        if (response != null) {
          if ("ok".equals(response.status) && response.goroskops.size() > 0) {
            ArrayList<CacheTalnerio> list = new ArrayList<>();
            for (TalnerioCacheModel model : response.goroskops) {
              list.add(new CacheTalnerio(model.id, model.date, model.text, ""));
            }
            AppDatabase cacheDatabase = repository.database;
            cacheDatabase.talnerioCacheDao().insertAll(list);
          }
        }
      } catch (Exception e) {
      }
    }
  }

  public static final void syncUser(SyncDataRepository repository, AppDatabase database, Realm realm, String deviceId) {
    User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
    if (user != null && user.getOnboardingCompleted() > 0) {
      int length = user.getDeepLink().length();
      if (length == 0) {
        Context context = repository.context;
        if (PrefsHolder.preferences == null) {
          SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
          PrefsHolder.preferences = defaultSharedPreferences;
        }
        SharedPreferences preferences = PrefsHolder.preferences;
        String deepLink = preferences.getString("USER_DEEP", null);
        if (deepLink == null) {
          deepLink = "";
        }
        if (deepLink.length() != 0) {
          new UserDao().setDeepLink(realm, deviceId, deepLink);
        }
      }
      int localShopVersion = user.getShopVersion();
      String deviceInfo = "OS Version: " + System.getProperty("os.version") + '(' + Build.VERSION.INCREMENTAL + ')'
          + "\n OS API Level: " + Build.VERSION.SDK_INT
          + "\n Device: " + Build.DEVICE
          + "\n Model: " + Build.MODEL
          + "\n Product: " + Build.PRODUCT
          + "\n MANUFACTURER: " + Build.MANUFACTURER
          + "\n Device Id: " + deviceId;
      int sessionCount = database.sessionDao().countByDevice(deviceId);
      try {
        UserResponse response = (UserResponse) UserRepositoryFactory.getInstance().service
            .save(new UserRequest(user.getDeviceId(), user.getName(), user.getBirthDate(), user.getBirthTime(),
                user.getDeepLink(), user.getBirthPlace(), deviceInfo, user.getZodiacSign(), user.getLanguage(),
                user.getAppVersion(), user.getTimezone(), user.getPushToken(), user.getRegistrationDate(),
                user.getLastVisit(), user.getVisitCount(), user.getRating(), user.getSubscription(),
                user.getSubscriptionDate(), user.getPremium(), user.getAdviceCount(), user.getQuizCount(),
                user.getWheelSpins(), user.getLevel(), user.getExperience(), user.getStreak(), user.getLastBonusDate(),
                user.getCrystals(), user.getCoins(), user.getLootboxes(), user.getRateShown(),
                AppPreferences.instance.getString("userGender", ""), sessionCount)).execute().body();
        if ("ok".equals(response.status)) {
          int serverShopVersion = response.shopVersion;
          new UserDao()
              .updateProfile(realm, user.getDeviceId(), response.name, response.birthDate, response.birthTime,
                  response.birthPlace, response.zodiacSign, response.language, response.timezone, response.level,
                  response.experience, response.streak, response.rating, response.subscription,
                  response.subscriptionDate, response.premium, response.adviceCount, response.quizCount,
                  response.wheelSpins, response.visitCount, response.lastBonusDate, response.shopVersion);
          new UserDao().setCrystals(realm, deviceId, response.crystals);
          new UserDao().setCoins(realm, deviceId, response.coins, response.coinsUpdatedAt);
          new UserDao().setPromoCode(realm, deviceId, response.promoCode);
          // shop version changed: drop the cached shop data
          if (localShopVersion != serverShopVersion) {
            try {
              RealmResults<ShopPack> packs = realm.where(ShopPack.class).findAll();
              realm.beginTransaction();
              packs.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
            }
            try {
              RealmResults<ShopCrystal> crystals = realm.where(ShopCrystal.class).findAll();
              realm.beginTransaction();
              crystals.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
            }
            try {
              RealmResults<ShopCoin> coins = realm.where(ShopCoin.class).findAll();
              realm.beginTransaction();
              coins.deleteAllFromRealm();
              realm.commitTransaction();
            } catch (Exception e) {
            }
            database.bannerDao().deleteAll();
          }
          if (response.loveUnlocked == 1 && user.getLoveUnlocked() == 0) {
            new UserDao().unlockLove(realm, deviceId);
          }
          if (response.careerUnlocked == 1 && user.getCareerUnlocked() == 0) {
            new UserDao().unlockCareer(realm, deviceId);
          }
          if (response.healthUnlocked == 1 && user.getHealthUnlocked() == 0) {
            new UserDao().unlockHealth(realm, deviceId);
          }
          if (response.financeUnlocked == 1 && user.getFinanceUnlocked() == 0) {
            new UserDao().unlockFinance(realm, deviceId);
          }
          if (response.compatibilityUnlocked == 1 && user.getCompatibilityUnlocked() == 0) {
            new UserDao().unlockCompatibility(realm, deviceId);
          }
          if (response.tarotUnlocked == 1 && user.getTarotUnlocked() == 0) {
            new UserDao().unlockTarot(realm, deviceId);
          }
          if (response.moonUnlocked == 1 && user.getMoonUnlocked() == 0) {
            new UserDao().unlockMoon(realm, deviceId);
          }
          if (response.numerologyUnlocked == 1 && user.getNumerologyUnlocked() == 0) {
            new UserDao().unlockNumerology(realm, deviceId);
          }
          if (response.palmistryUnlocked == 1 && user.getPalmistryUnlocked() == 0) {
            new UserDao().unlockPalmistry(realm, deviceId);
          }
          if (response.runesUnlocked == 1 && user.getRunesUnlocked() == 0) {
            new UserDao().unlockRunes(realm, deviceId);
          }
          if (response.rateShown == 1 && user.getRateShown() == 0) {
            new UserDao().markRateShown(realm, deviceId);
          }
          if (response.dreamsUnlocked == 1 && user.getDreamsUnlocked() == 0) {
            new UserDao().unlockDreams(realm, deviceId);
          }
          if (response.biorhythmUnlocked == 1 && user.getBiorhythmUnlocked() == 0) {
            new UserDao().unlockBiorhythm(realm, deviceId);
          }
        }
      } catch (Exception e) {
      }
    }
  }

  public final void restoreQuizResults(int quizId, AppDatabase database, String userHash, String deviceId) {
    try {
      QuizRestoreSaveResultDataResponse response = (QuizRestoreSaveResultDataResponse) QuizDataServiceFactory.getInstance()
          .service.restore(new QuizRestoreSaveResultData(userHash, deviceId, quizId)).execute().body();
      if (response != null && "successful".equals(response.status) && response.results.size() > 0) {
        for (QuizRestoreResult result : response.results) {
          if (database.quizResultDao().countByQuestion(result.questionId) == 0L) {
            database.quizResultDao().insert(new QuizResult(0L, result.questionId, result.answer, result.correct,
                result.points, true, result.answeredAt));
          }
        }
      }
    } catch (Exception e) {
    }
  }

  public final SyncDataRepository init(Context ctx, String userHash, String deviceId) {
    netManager = new NetManager(ctx);
    context = ctx;
    if (AppDatabase.INSTANCE == null) {
      synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class,
            "talnerio-db");
        builder.allowMainThreadQueries();
        builder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
            AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
        AppDatabase.INSTANCE = builder.build();
      }
    }
    database = AppDatabase.INSTANCE;
    this.userHash = userHash;
    this.deviceId = deviceId;
    return this;
  }

  public final void restoreAccount(Realm realm, String deviceId) {
    try {
      User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
      BelveRioResponse response = (BelveRioResponse) BelveRioRetrofitFactory.getInstance().service
          .restore(new BelveRioRequest(user.getUserHash(), deviceId, user.getCrystals(), user.getCoins(),
              user.getLootboxes())).execute().body();
      if (response != null) {
        String status = response.status;
        if ("successful".equals(status)) {
          database.storageDao().clear();
          database.storageDao().resetSynced();
          if (response.storages.size() > 0) {
            for (BelveRioStorageModelResponse storage : response.storages) {
              database.storageDao().update(storage.key, storage.value, storage.count, storage.updatedAt, false);
            }
          }
          if (response.lootboxes.size() > 0) {
            for (BelveRioLootboxesModelResponse lootbox : response.lootboxes) {
              int localId = new UserDao().getLocalId(realm, deviceId);
              LootboxRecord record = new LootboxRecord();
              record.id = 0;
              record.userId = localId;
              record.type = lootbox.type;
              record.createdAt = (int) (System.currentTimeMillis() / 1000);
              try {
                realm.beginTransaction();
                realm.G(record);
                realm.commitTransaction();
              } catch (Exception e) {
              }
            }
          }
          new UserDao().restoreCrystals(realm, deviceId, response.crystals);
          new UserDao().setCoins(realm, deviceId, response.coins, response.coinsUpdatedAt);
          if (response.wheelSpins > 0) {
            new UserDao().addWheelSpins(realm, deviceId, response.wheelSpins);
          }
          restoreProgress(user.getUserHash(), deviceId);
        }
      }
    } catch (Exception e) {
    }
  }

  public final void restoreProgress(String userHash, String deviceId) {
    try {
      ProgressDataDownloadResponse response = (ProgressDataDownloadResponse) ProgressServiceFactory.getInstance().service
          .download(new ProgressDataDownload(userHash, deviceId)).execute().body();
      if (response != null) {
        String status = response.status;
        if ("successful".equals(status)) {
          if (response.progress.size() > 0) {
            for (ProgressDataListDownload progress : response.progress) {
              database.progressDao().update(progress.id, progress.stage, progress.step, progress.score,
                  progress.attempts, progress.completed, progress.startedAt, progress.finishedAt, progress.bestScore);
            }
          }
          if (response.packs.size() > 0) {
            ArrayList<CrystalPackEntity> list = new ArrayList<>();
            for (ProgressFinderDataListDownload pack : response.packs) {
              // the server sends seconds, the entity keeps milliseconds
              list.add(new CrystalPackEntity(0L, pack.packId, pack.amount, 1000L * pack.purchasedAt, true));
            }
            database.crystalPackDao().deleteAll();
            database.crystalPackDao().insertAll(list);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  public final void sync() {
    NetManager manager = netManager;
    Boolean isOnline = manager.isConnected();
    if (isOnline != null && isOnline) {
      try {
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();

        final class SyncTask extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

          SyncTask(Continuation completion) {
            super(2, completion);
          }

          @Override
          public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            Context appContext = SyncDataRepository.this.context;
            Realm.init(appContext);
            Realm realm = Realm.getDefaultInstance();
            try {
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
            return ((SyncTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
          }

          @Override
          public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return new SyncTask(completion);
          }
        }

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT, new SyncTask(null));
      } catch (Exception e) {
      }
    }
  }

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
            return new SyncRestoreTask(completion).invokeSuspend(Unit.INSTANCE);
          }

          @Override
          public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return new SyncRestoreTask(completion);
          }
        }

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT, new SyncRestoreTask(null));
      } catch (Exception e) {
      }
    }
  }
}
