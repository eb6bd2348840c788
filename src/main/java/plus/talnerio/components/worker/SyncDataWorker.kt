/*
 * Runs as a background WorkManager job that brings local Realm and Room data into line with a
 * backend, then may show one due push notification. doWork opens a single Realm instance and the
 * Room database, hands them to syncData, and closes Realm in its finally block. syncData gates
 * everything on a Realm User keyed by the device's ANDROID_ID having finished onboarding. It runs
 * a fixed sequence of upload and download steps, most of which swallow their own exceptions so
 * that the next step still runs. Upload steps generally capture the ids of the rows they send and
 * delete or mark only those rows after a success result. Download steps replace or merge shop,
 * game, notification and cache tables. The helpers share the caller's Realm instance and re-read
 * the User from it rather than keeping their own copy.
 */
package plus.talnerio.components.worker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.resources.Prefs
import advice.statistic.AdviceStatistic
import advice.statistic.AdviceStatisticRepositoryFactory
import advice.cache.AdviceCacheRepositoryFactory
import app.talnerio.api.TalnerioClientFactory
import app.coin.api.Coin
import app.coin.api.CoinClientFactory
import m.a.y.crystal.CrystalRepositoryFactory
import m.a.y.crystal.CrystalRobbery
import m.a.y.crystal.CrystalRobberyList
import m.a.y.crystal.CrystalScore
import m.a.y.crystal.CrystalScoreList
import app.game3.GameRepositoryFactory
import app.game3.GameRequest
import app.gift.Gift
import app.gift.GiftServiceFactory
import app.telvomex.TelvoMexRepositoryFactory
import app.telvomex.TelvoMexSaveDataDeleteRequest
import app.telvomex.TelvoMexSaveDataUploadRequest
import app.telvomex.TelvoMexSaveObject
import lootbox.api.LootboxModelRequest
import lootbox.api.CrystalClickModelRequest
import lootbox.api.LootboxApiProvider
import lootbox.api.CrystalModelRequest
import lootbox.api.LootboxRequest
import lootbox.api.LootboxResponse
import app.method2.MethodData
import app.method2.MethodListRequest
import app.method2.MethodRestoreRequest
import app.method2.MethodServiceFactory
import app.methodresult.MethodResultSaveDataDeleteRequest
import app.methodresult.MethodResultSaveDataUploadRequest
import app.methodresult.MethodResultSaveObject
import app.methodresult.MethodResultServiceFactory
import app.notify.NotifyApiFactory
import app.notify.NotifyModalStatistic
import app.notify.NotifyPushStatistic
import app.progress.ProgressDataListUpload
import app.progress.ProgressDataUpload
import app.progress.ProgressFinderDataListUpload
import app.progress.ProgressServiceFactory
import app.quiz.QuizDataServiceFactory
import app.quiz.QuizRestoreSaveResultData
import app.gamesession.GameSession
import app.gamesession.GameSessionRequest
import app.gamesession.GameSessionServiceFactory
import app.shop.BannerStats
import app.shop.ShopPackage
import app.shop.ShopPackageFactory
import app.talnerio.statistic.TalnerioApiFactory
import app.talnerio.statistic.Talnerio
import app.save.remote.UserRepositoryFactory
import app.user.info.UserInfoClientFactory
import app.user.info.UserInfoRequest
import app.shop.coin.ShopCoin
import app.shop.crystal.ShopCrystal
import app.game2.Game
import app.userinfo.UserInfo
import app.reward.LootboxRecord
import app.reward.LootboxGranter
import app.modal.notify.ModalNotify
import app.modal.notify.ModalNotifyDao
import app.push.PushMessage
import app.push.PushNotifyDao
import app.shop.pack.ShopPack
import app.sale.SaleDao
import app.settings.model.User
import app.settings.model.UserDao
import app.banner3.Banner
import app.cache.advice.CacheAdvice
import app.cache.talnerio.CacheTalnerio
import app.quiz.result.QuizResult
import app.net.NetManager
import app.prefs.PrefsHolder
import com.android.billingclient.api.BillingClient
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import io.realm.Sort
import plus.talnerio.components.db.room.AppDatabase
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * A synchronous Worker, so doWork blocks its worker thread for the whole sync, including every
 * execute() network call made by the helpers below.
 */
class SyncDataWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

/**
 * Returns success when syncData and the push lookup finish without an exception escaping, and
 * failure otherwise. The Realm instance is closed in finally on both paths. The lint suppression
 * covers the thread-annotation check for this method.
 */
@SuppressLint("WrongThread")
override fun doWork(): Result {
    // Realm.init has to run before getDefaultInstance in this process. The instance opened here is
    // the one passed to every helper, so none of them may close it.
    Realm.init(applicationContext)
    val realm = Realm.getDefaultInstance()
    val db = AppDatabase.getInstance(applicationContext)
    val netManager= NetManager(applicationContext)
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
    val mFbEventsLogger = AppEventsLogger.newLogger(applicationContext)

    // The try is used as an expression, so its last value (success or failure) becomes doWork's
    // return value, and finally still closes Realm afterwards.
    return try {
        syncData(realm, db, netManager)

        // A push is considered only when countScripts(0) reports zero rows. With any such rows
        // present, no notification is shown on this run.
        if (db.scriptDao().countScripts(0) == 0L)
        {
            // Epoch seconds, narrowed to Int for the comparison with pushAt, which is stored as an
            // Int.
            val currTimeStamp = System.currentTimeMillis() / 1000
            // Takes the first PushMessage that has not been handled, has status 1, and whose
            // pushAt is at or before now. For example, at now = 500,000 a pushAt of 499,990
            // matches but 500,010 does not, so at most one notification is shown per run.
            val pushMessage = realm.where(PushMessage::class.java)
                .equalTo("isHandler", 0)
                .equalTo("status", 1)
                .lessThanOrEqualTo("pushAt", currTimeStamp.toInt())
                .findFirst()
            if (pushMessage != null) {
                // A new PushMessage serves only as the receiver of showPushNotification. The
                // stored record found above is passed in as the argument.
                val push = PushMessage()
                push.showPushNotification(applicationContext, realm, pushMessage, mFirebaseAnalytics, mFbEventsLogger)
            }
        }

        Result.success()
    } catch (e: Exception) {
        // failure() rather than retry() is returned, so an exception escaping syncData ends this
        // run without asking WorkManager to retry it.
        Result.failure()
    } finally {
        realm.close()
    }
}

    /**
     * Uploads every crystal robbery row in one request, remembering the row ids before sending.
     * Rows are removed only after a "successful" result, and only by those ids, so rows written
     * during the request stay for the next run. Any other result or exception keeps all rows.
     */
    fun syncCrystalRobberies(db: AppDatabase, hash: String, deviceId: String)
    {
        val robberies = db.crystalRobberyDao().getAll()
        // No request is made when the table is empty.
        if (robberies.size > 0) {
            val dataList = ArrayList<CrystalRobberyList>()
            val ids = ArrayList<Long>()
            for (item in robberies) {
                dataList.add(CrystalRobberyList(item.count, item.level, item.number, item.size))
                ids.add(item.id)
            }

            try {
                val response = (CrystalRepositoryFactory.createCrystalRepository()).api
                    .uploadCrystalRobbery(CrystalRobbery(hash, deviceId, dataList))
                    .execute().body()
                // Before the captured rows are deleted, each storage entry in the response is
                // written through updateCrystal with its level, number, size and count.
                if (response != null && response.result == "successful") {
                    if (response.storage.size > 0) {
                        for (add in response.storage) {
                            db.crystalDao().updateCrystal(add.level, add.number, add.size, add.count, true)
                        }
                    }
                    db.crystalRobberyDao().deleteByIds(ids)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts the hash and device id and applies what the server returns. A positive coins value is
     * added through addToCounter, and bags drives a loop with one grant call per bag. For example,
     * bags = 3 produces three grant calls with the same arguments.
     */
    fun syncGifts(realm: Realm, hash: String, deviceId: String)
    {
        try {
            val response = (GiftServiceFactory.create()).apiService.postGift(Gift(hash, deviceId))
                .execute().body()
            if (response != null && response.result == "successful") {
                if (response.coins > 0) {
                    UserDao().addToCounter(realm, deviceId, response.coins)
                }
                if (response.bags > 0) {
                    // The range is inclusive, so 1..bags runs exactly bags times; the guard above
                    // skips the loop when bags is 0 or negative.
                    for (i in 1..response.bags) {
                        LootboxGranter().grant(applicationContext, realm, 27, 0, false)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sends every unsynced method row and marks exactly the captured rowIds as synced after a
     * "successful" result. Unlike most upload steps, the request goes out even when dataList is
     * empty. A null orderId, purchaseToken or signature makes the !! throw, and the outer catch
     * then skips the whole batch for this run.
     */
    fun syncMethods(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val doneIds = ArrayList<Long>()
            val dataList = ArrayList<MethodData>()
            val methods = db.methodDao().getUnsynced()
            if (methods.isNotEmpty()) {
                for (method in methods) {
                    doneIds.add(method.rowId)
                    // Booleans become 1 or 0, with isBuy sent in the isOpen slot and isUnlock in
                    // the isDone slot.
                    val isOpen = if (method.isBuy) 1 else 0
                    val isDone = if (method.isUnlock) 1 else 0
                    dataList.add(
                        MethodData(
                            method.methodId,
                            isOpen,
                            isDone,
                            method.buyAt,
                            method.unlockAt,
                            method.orderId!!,
                            method.purchaseToken!!,
                            method.signature!!,
                            method.purchasePrice
                        )
                    )
                }
            }

            // Reached even when there were no unsynced rows. In that case markSynced receives an
            // empty list.
            val response = (MethodServiceFactory.createService()).apiService
                .requestMethods(MethodListRequest(hash, deviceId, dataList))
                .execute().body()
            if (response != null && response.result == "successful") {
                db.methodDao().markSynced(doneIds)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Main sync sequence. It needs a Realm User with this ANDROID_ID whose finishOnbording is 1.
     * It then updates the daily bar flag and sale templates offline, and, when connectivity is
     * known to be up, runs the profile exchange followed by the data steps in a fixed order.
     * scheduleAdvicePush runs for every onboarded user, online or not.
     */
    fun syncData(
        realm: Realm,
        db: AppDatabase,
        netManager: NetManager
    ) {
        // The ANDROID_ID string is the key for every Realm User lookup in this class and is sent
        // to the server as deviceId.
        val deviceId = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()
        if (user != null) {
            // A second query for the same record; the !! is reached only after the null check
            // above.
            val user = realm.where(User::class.java)
                .equalTo("deviceId", deviceId)
                .findFirst()!!

            if (user.finishOnbording == 1) {

                val currTimeStamp = System.currentTimeMillis() / 1000

                // Formats today's local date and parses it back with ", 00:01" appended. This
                // gives 00:01 of the current day in the default time zone as a Date.
                val date = SimpleDateFormat("dd.MM.yyyy").format(Date())
                val currentDate = SimpleDateFormat("dd.MM.yyyy, HH:mm").parse("$date, 00:01") as Date

                // currentDate.time is in milliseconds, so lastTalnerioPush is compared as
                // milliseconds. Any value before 00:01 today sets the bar flag to 1; a value after
                // that leaves it unchanged.
                if (user.lastTalnerioPush < currentDate.time) {
                    try {
                        // The write sits inside a Realm transaction because User is a managed
                        // Realm object.
                        realm.beginTransaction()
                        user.setIsTalnerioBar(1)
                        realm.commitTransaction()
                    } catch (e: Exception) {
                    }
                }

                // Runs before the connectivity check, so sale templates are created offline too.
                SaleDao().createSaleFromTemplate(realm)

                // isConnected is nullable: null means the state is unknown and false means
                // offline. Both skip every network step, and only true continues.
                val isConnected = netManager.isConnected()

                if (isConnected == null)
                {
                    // not know, please try again
                }
                else if (isConnected)
                {
                    val user = realm.where(User::class.java)
                        .equalTo("deviceId", deviceId)
                        .findFirst()

                    // isAgree gates only the profile exchange up to the matching brace. The data
                    // steps from actualUser onward run for any connected, onboarded user.
                    if (user != null && user.isAgree > 0) {

                        // The deeplink is copied from the "USER_DEEP" preference only when the
                        // Realm value is empty and the preference holds a non-empty string. A
                        // stored deeplink is never replaced from preferences here.
                        if (user.deeplink.isEmpty())
                        {
                            // PrefsHolder.preferences is filled with the default SharedPreferences
                            // if nothing has set it yet, so the !! below has a value.
                            if (PrefsHolder.preferences == null) {
                                PrefsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            }
                            val d = PrefsHolder.preferences!!.getString("USER_DEEP", null) ?: ""
                            if (d.isNotEmpty())
                            {
                                UserDao().setDeeplink(realm, deviceId, d)
                            }
                        }

                        // A snapshot taken before the exchange. user is a live Realm object, so
                        // reading modelPrice after saveProfileDetails could already show the
                        // server's value and hide a change.
                        val fetchModelPrice = user.modelPrice
                        // A multi-line description built from the kernel version property and
                        // Build fields, plus the device id, sent as a single field of the profile
                        // upload.
                        val info =
                            "OS Version: ${System.getProperty("os.version")}(${Build.VERSION.INCREMENTAL})" +
                                    "\n OS API Level: ${Build.VERSION.SDK_INT}" +
                                    "\n Device: ${Build.DEVICE}" +
                                    "\n Model: ${Build.MODEL}" +
                                    "\n Product: ${Build.PRODUCT}" +
                                    "\n MANUFACTURER: ${Build.MANUFACTURER}" +
                                    "\n Device Id: $deviceId"

                        val horoscopeCount = db.userDao().getAdviceIdOrDefault(deviceId)

                        // app.save.remote.User is the request type and shares its simple name with
                        // the Realm User, hence the full qualification. Its arguments are
                        // positional. Any exception, including a null body hitting the !!, turns
                        // into null and skips every profile step below.
                        val response = try {
                            (UserRepositoryFactory.create()).apiService.fetchCall(
                                app.save.remote.User(
                                    user.deviceId,
                                    user.sign,
                                    user.lang,
                                    user.timezone,
                                    user.deeplink,
                                    user.timePush,
                                    info,
                                    user.countAppStart,
                                    user.ratingShowAt,
                                    user.ratingMark,
                                    user.ratingMarkAt,
                                    user.ratingCloseAt,
                                    user.advicePushLuck,
                                    user.advicePushWarning,
                                    user.appVersionCode,
                                    user.segmentId,
                                    user.onbordingSlideSoundTalnerio,
                                    user.onbordingSlideSoundAdvice,
                                    user.onbordingSlideSoundCrystal,
                                    user.openTalnerioInside,
                                    user.openAdviceInside,
                                    user.storageShowCrystalOpenLevel,
                                    user.storageShowCrystalClosedLevel,
                                    user.countCoin,
                                    user.countCrystalSpin,
                                    user.socialType,
                                    user.fbId,
                                    user.fbName,
                                    user.fbEmail,
                                    user.uniqueCrystalGuru,
                                    Prefs.getString("userGender", ""),
                                    horoscopeCount
                                )

                            ).execute().body()!!
                        } catch (e: Exception) {
                            null
                        }

                        // This endpoint signals success with "ok", while several other endpoints
                        // in this class use "successful".
                        if (response != null && response.result == "ok") {
                            try {
                                // Holds response.modelPrice and is compared with the pre-exchange
                                // snapshot further down.
                                val fetchAppsFlyerId = response.modelPrice

                                // Everything from here to the end of the flag checks shares one
                                // try. If one UserDao call throws, the remaining writes and flag
                                // checks are skipped for this run.
                                UserDao().saveProfileDetails(
                                    realm,
                                    user.deviceId,
                                    response.hash,
                                    response.lang,
                                    response.sign,
                                    response.link,
                                    response.deepGeo,
                                    response.deepMark,
                                    response.deepSource,
                                    response.deepCompany,
                                    response.deepArea,
                                    response.segmentOnbordingId,
                                    response.segmentId,
                                    response.onbordingSlideSoundTalnerio,
                                    response.onbordingSlideSoundAdvice,
                                    response.onbordingSlideSoundCrystal,
                                    response.openTalnerioInside,
                                    response.openAdviceInside,
                                    response.storageShowCrystalOpenLevel,
                                    response.storageShowCrystalClosedLevel,
                                    response.modelLootbox,
                                    response.modelPrice
                                )
                                // Expiry, the isVip and isPremium pair, and the blocked state are
                                // written as separate UserDao calls, each keyed by deviceId.
                                UserDao().setExpiryMillis(
                                    realm,
                                    deviceId,
                                    response.vipExpireAt
                                )
                                UserDao().setTwoValues(
                                    realm,
                                    deviceId,
                                    response.isVip,
                                    response.isPremium
                                )
                                UserDao().setBlockedState(
                                    realm,
                                    deviceId,
                                    response.isBlocked
                                )

                                // A changed modelPrice clears the ShopPack, ShopCrystal and
                                // ShopCoin tables and every Room banner, so syncQuiz later in this
                                // run refills them from its response. For example, a snapshot of 2
                                // and a response of 3 clears them, while 2 and 2 leaves them
                                // alone.
                                if (fetchModelPrice != fetchAppsFlyerId) {

                                    try {
                                        val currTimeStamp = System.currentTimeMillis() / 1000
                                        val find =
                                            realm.where(ShopPack::class.java)
                                                .findAll()
                                        // Each table is cleared in its own try, so a failure on
                                        // one table does not stop the others from being cleared.
                                        realm.beginTransaction()
                                        find.deleteAllFromRealm()
                                        realm.commitTransaction()
                                    } catch (e: Exception) {
                                    }

                                    try {
                                        val currTimeStamp = System.currentTimeMillis() / 1000
                                        val find =
                                            realm.where(ShopCrystal::class.java)
                                                .findAll()
                                        realm.beginTransaction()
                                        find.deleteAllFromRealm()
                                        realm.commitTransaction()
                                    } catch (e: Exception) {
                                    }

                                    try {
                                        val find =
                                            realm.where(ShopCoin::class.java)
                                                .findAll()
                                        realm.beginTransaction()
                                        find.deleteAllFromRealm()
                                        realm.commitTransaction()
                                    } catch (e: Exception) {
                                    }

                                    // Not wrapped in its own try. An exception here lands in the
                                    // outer catch and skips the flag checks below.
                                    db.bannerDao().deleteAll()
                                }

                                // Each flag setter runs only when the server reports the item as 1
                                // and the matching local field is still 0, so a flag already set
                                // locally is not set again. The pairing is not sequential: for
                                // example, quiz1Complete pairs with uniqueCrystal3.
                                if (response.quiz1Complete == 1 && (user.uniqueCrystal3 == 0)) {
                                    UserDao().setFlagBeta(realm, deviceId)
                                }

                                if (response.quiz2Complete == 1 && (user.uniqueCrystal4 == 0)) {
                                    UserDao().setFlagGamma(realm, deviceId)
                                }

                                if (response.quiz3Complete == 1 && (user.uniqueCrystal5 == 0)) {
                                    UserDao().setFlagDelta(realm, deviceId)
                                }

                                if (response.quiz4Complete == 1 && (user.uniqueCrystal7 == 0)) {
                                    UserDao().setFlagZeta(realm, deviceId)
                                }

                                if (response.quiz5Complete == 1 && (user.uniqueCrystal8 == 0)) {
                                    UserDao().setFlagEta(realm, deviceId)
                                }

                                if (response.quiz6Complete == 1 && (user.uniqueCrystal9 == 0)) {
                                    UserDao().setFlagTheta(realm, deviceId)
                                }

                                if (response.quiz7Complete == 1 && (user.uniqueCrystal10 == 0)) {
                                    UserDao().setMarkX(realm, deviceId)
                                }

                                if (response.quiz8Complete == 1 && (user.uniqueCrystal11 == 0)) {
                                    UserDao().setMarkY(realm, deviceId)
                                }

                                if (response.quiz9Complete == 1 && (user.uniqueCrystal12 == 0)) {
                                    UserDao().setMarkZ(realm, deviceId)
                                }

                                // quiz10Complete pairs with uniqueCrystal6, not with a
                                // higher-numbered field.
                                if (response.quiz10Complete == 1 && (user.uniqueCrystal6 == 0)) {
                                    UserDao().setFlagEpsilon(
                                        realm,
                                        deviceId
                                    )
                                }

                                // The server's uniqueCrystalGuru is compared with the local field
                                // of the same name.
                                if (response.uniqueCrystalGuru == 1 && (user.uniqueCrystalGuru == 0)) {
                                    UserDao().setFlagIota(
                                        realm,
                                        deviceId
                                    )
                                }

                                // birthday pairs with uniqueCrystal1 and getkey with
                                // uniqueCrystal2.
                                if (response.birthday == 1 && (user.uniqueCrystal1 == 0)) {
                                    UserDao().setMarkW(
                                        realm,
                                        deviceId
                                    )
                                }

                                if (response.getkey == 1 && (user.uniqueCrystal2 == 0)) {
                                    UserDao().setFlagAlpha(
                                        realm,
                                        deviceId
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // Re-read after the profile exchange, whose saveProfileDetails call was given
                    // response.hash. The hash taken from this read is sent by every request that
                    // follows.
                    val actualUser = realm.where(User::class.java)
                        .equalTo("deviceId", deviceId)
                        .findFirst()!!

                    if (actualUser.finishOnbording == 1) {
                        val hash = actualUser.hash
                        try {
                            // Sends the id of the latest cached row, or 0 when the cache is empty,
                            // as the third argument.
                            val telvoMexId = db.talnerioDao().getLatest()?.id ?: 0L
                            val response = (TalnerioClientFactory.create()).apiService
                                .getTalnerioCall(hash, deviceId, telvoMexId).execute().body()
                            if (response != null) {
                                if (response.result == "ok") {
                                    // Each returned goroskops item becomes a CacheTalnerio row
                                    // with an empty fourth field, and all of them are inserted in
                                    // one insertAll call.
                                    if (response.goroskops.size > 0)
                                    {
                                        val arScripts = ArrayList<CacheTalnerio>()
                                        for (script in response.goroskops)
                                        {
                                            val cScript = CacheTalnerio(script.modelId, script.title, script.date, "")
                                            arScripts.add(cScript)
                                        }
                                        db.talnerioDao().insertAll(arScripts)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }

                        try {
                            // Keeps the advice cache topped up toward 15 rows. With 11 cached it
                            // requests 4; at 15 or more the difference is zero or negative and no
                            // request is made.
                            val countScripts = 15L - db.cacheAdviceDao().count()
                            if (countScripts > 0)
                            {
                                val response = (AdviceCacheRepositoryFactory.create()).apiService
                                    .requestPredicts(hash, deviceId, countScripts).execute().body()
                                if (response != null) {
                                    if (response.result == "ok") {
                                        if (response.predicts.size > 0)
                                        {
                                            val arScripts = ArrayList<CacheAdvice>()
                                            for (script in response.predicts)
                                            {
                                                // Stores the current hash and the creation time in
                                                // epoch seconds alongside the server's ids, title
                                                // and body. The remaining arguments are fixed
                                                // constants and empty strings.
                                                val cScript = CacheAdvice(script.innerId, 4, hash, script.predictBody, script.predictTitle, "", script.predictId, 0, "", (System.currentTimeMillis()/1000).toInt())
                                                arScripts.add(cScript)
                                            }
                                            db.cacheAdviceDao().insertAll(arScripts)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }

                        // Sends the rows returned by getOldest and deletes only their captured
                        // rowIds after "ok". The payload is built before the try, so a null hash
                        // makes the !! throw out of syncData, and doWork then returns failure.
                        val list = db.statisticDao().getOldest()
                        if (list.size > 0)
                        {
                            val payload = ArrayList<Talnerio>()
                            val ids = ArrayList<Long>()
                            for (item in list)
                            {
                                val row = Talnerio(item.hash!!, deviceId, item.type, item.createdAt)
                                payload.add(row)
                                ids.add(item.rowId)
                            }

                            try {
                                val response = (TalnerioApiFactory.create()).apiService.postStatistic(
                                    payload).execute().body()!!

                                if (response.result == "ok")
                                {
                                    db.statisticDao().deleteByIds(ids)
                                }
                            } catch (e: Exception) {

                            }
                        }

                        // Same pattern for coin statistics, with the literal type "coin". The
                        // captured statisticIds are deleted after "ok".
                        val listCoins = db.statisticCoinDao().getRecent()
                        if (listCoins.size > 0)
                        {
                            val payload = ArrayList<Coin>()
                            val ids = ArrayList<Long>()
                            for (item in listCoins)
                            {
                                val row = Coin(item.hash!!, deviceId, "coin", item.answer, item.createdAt)
                                payload.add(row)
                                ids.add(item.statisticId)
                            }

                            try {
                                val response = (CoinClientFactory.create()).apiService.sendStatistic(
                                    payload).execute().body()!!
                                if (response.result== "ok")
                                {
                                    db.statisticCoinDao().deleteByIds(ids)
                                }
                            } catch (e: Exception) {

                            }
                        }

                        // No ids are captured here. After "ok", trimOldReadAdvices is called
                        // instead of deleting the rows that were sent.
                        val existsAdvicesStatistic = db.adviceDao().getAllNotNew()
                        if (existsAdvicesStatistic.isNotEmpty())
                        {
                            val payload = ArrayList<AdviceStatistic>()
                            for (item in existsAdvicesStatistic)
                            {
                                // Each boolean is sent as 1 or 0, next to its matching timestamp
                                // field.
                                val isOpenPush = if (item.isOpenPush) { 1 } else { 0 }
                                val isOpenMenu = if (item.isOpenMenu) { 1 } else { 0 }
                                val isOpenSymbol = if (item.isOpenSymbol) { 1 } else { 0 }
                                val row = AdviceStatistic(item.hash!!, deviceId, item.adviceRowId, isOpenPush, isOpenMenu, isOpenSymbol, item.openPushAt, item.openMenuAt, item.openSymbolAt, item.createdAt)
                                payload.add(row)
                            }

                            try {
                                val response = (AdviceStatisticRepositoryFactory.create()).apiService.postAdviceStatistic(payload).execute().body()!!
                                if (response.result == "ok")
                                {
                                    db.adviceDao().trimOldReadAdvices()
                                }
                            }
                            catch (e: Exception)
                            {
                            }
                        }

                        // Each of these helpers re-reads the User from the shared Realm instance.
                        // syncNotifications, syncLootboxes and syncUserInfos use !! on that read
                        // outside their try blocks.
                        syncNotifications(realm, deviceId)
                        syncNotifyStatistics(realm, deviceId)
                        syncLootboxes(db, realm, deviceId)
                        syncUserInfos(realm, deviceId)

                        // Sends every game session and, after "successful", marks the captured ids
                        // with markHandler rather than deleting them. Old rows are removed
                        // separately below.
                        val methodResults = db.gameSessionDao().getAll()

                        if (methodResults.size > 0) {
                            val arItem = ArrayList<GameSessionRequest>()
                            val arId = ArrayList<Long>()
                            for (item in methodResults) {
                                // isNormal is sent in the negativeScenary slot and isDemo in the
                                // positiveScenary slot, each as 1 or 0.
                                val negativeScenary = if (item.isNormal) { 1 } else { 0 }
                                val positiveScenary = if (item.isDemo) { 1 } else { 0 }
                                val req = GameSessionRequest(item.date!!, item.sessionId, item.countSpinAll, item.countSpinSlot, item.countSpinCrystal, item.countCoin, item.startCountCoin, negativeScenary, positiveScenary)
                                arItem.add(req)
                                arId.add(item.id)

                            }

                            try {
                                val request = GameSession(hash, deviceId, arItem)
                                val response = (GameSessionServiceFactory.create()).apiService.postSession(request).execute().body()
                                if (response != null) {
                                    if (response.result == "successful") {
                                        db.gameSessionDao().markHandler(arId)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // The cutoff is one day (86400 s) before now and is applied whether or not
                        // the upload succeeded. For example, at now = 200,000 the cutoff is
                        // 113,600.
                        val currDate = ((System.currentTimeMillis() / 1000).toInt()) - 86400
                        db.gameSessionDao().deleteOlderThan(currDate)

                        // syncQuiz sends banner statistics and refills the shop and banner tables;
                        // syncGame replaces the game configuration.
                        syncQuiz(db, realm, deviceId)
                        syncGame(realm, deviceId)

                        // Uploads crystal scores using the same flow as syncCrystalRobberies:
                        // storage entries from the response are applied first, then the captured
                        // ids are deleted after "successful".
                        val crystalScore = db.winCrystalDao().getAll()
                        if (crystalScore.size > 0) {
                            val arItem = ArrayList<CrystalScoreList>()
                            val arId = ArrayList<Long>()
                            for (item in crystalScore) {
                                arItem.add(CrystalScoreList(item.level, item.number, item.size))
                                arId.add(item.id)
                            }

                            try {
                                val request = CrystalScore(hash, deviceId, arItem)
                                val response = (CrystalRepositoryFactory.createCrystalRepository()).api.uploadCrystalScore(request)
                                    .execute().body()
                                if (response != null) {
                                    if (response.result == "successful") {
                                        if (response.storage.size > 0)
                                        {
                                            for (add in response.storage)
                                            {
                                                db.crystalDao().updateCrystal(add.level, add.number, add.size, add.count, true)
                                            }
                                        }
                                        db.winCrystalDao().deleteByIds(arId)
                                    }
                                }

                            } catch (e: Exception) {
                            }
                        }

                        syncCrystalRobberies(db, hash, deviceId)
                        syncGifts(realm, hash, deviceId)

                        // syncQuizRestore is called once per local quiz row, so N rows make N
                        // requests. A repeated quizId sends a repeated request, but the insert
                        // there is guarded by a count check.
                        try {
                            val localResults = db.quizDao().getAll()
                            if (localResults.isNotEmpty()) {
                                for (item in localResults) {
                                    syncQuizRestore(item.quizId, db, hash, deviceId)
                                }
                            }
                        }
                        catch (e: Exception)
                        {

                        }

                        // Order matters here. Saves are uploaded before the delete calls look for
                        // rows to remove, and syncMethods uploads local method rows before
                        // syncMethodRestore applies the server's purchase and unlock flags.
                        syncProgress(db, hash, deviceId)
                        syncTelvoMexSaves(db, hash, deviceId)
                        deleteTelvoMexSave(db, hash, deviceId)
                        syncMethodResultSaves(db, hash, deviceId)
                        deleteMethodResultSave(db, hash, deviceId)
                        syncMethods(db, hash, deviceId)
                        syncMethodRestore(db, hash, deviceId)

                        // A vipExpireAt later than now in epoch seconds sets scale 1 directly.
                        // Otherwise connectBilling sets scale 0 and starts a billing connection.
                        // For example, vipExpireAt 1,000 against now 900 sets 1.
                        val user = realm.where(User::class.java)
                            .equalTo("deviceId", deviceId)
                            .findFirst()!!
                        val currTimeStamp = (System.currentTimeMillis() / 1000).toInt()
                        if (user.vipExpireAt > currTimeStamp) {
                            UserDao().setScale(realm, deviceId, 1)
                        } else {
                            connectBilling(realm, deviceId)
                        }
                    }
                }

                // Called on a new User instance that serves only as the receiver. It runs for
                // every onboarded user, whether or not the device is online.
                User().scheduleAdvicePush(realm, deviceId, applicationContext)
            }
        }
    }

    /**
     * Sends all script progress rows and all crystal pack rows in one request, even when both
     * lists are empty. A "successful" result deletes every crystal pack row with deleteAll; the
     * script rows are not deleted.
     */
    fun syncProgress(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val progressList = ArrayList<ProgressDataListUpload>()
            val finderList = ArrayList<ProgressFinderDataListUpload>()
            val progressItems = db.scriptDao().getAll()
            if (progressItems.isNotEmpty()) {
                for (item in progressItems) {
                    progressList.add(
                        ProgressDataListUpload(
                            item.stepId,
                            item.isStepCompleted,
                            item.isShowModalCompleted,
                            item.countArtifacts,
                            item.countCrystals,
                            item.artifact1,
                            item.artifact2,
                            item.artifact3,
                            item.artifact4,
                            item.artifact5
                        )
                    )
                }
            }

            // Each row's stepId and resourceId are sent with createdAt divided by 1000 and
            // narrowed to Int. For example, 1,234,567,890 becomes 1,234,567.
            val finderItems = db.crystalPackDao().getAll()
            if (finderItems.isNotEmpty()) {
                for (item in finderItems) {
                    // createdAt is stored in milliseconds, the server expects seconds
                    finderList.add(ProgressFinderDataListUpload(item.stepId, item.resourceId, (item.createdAt / 1000).toInt()))
                }
            }

            // The create11 factory supplies the progress service used for this upload.
            val response = (ProgressServiceFactory.create11()).apiService
                .uploadProgress(ProgressDataUpload(hash, deviceId, progressList, finderList))
                .execute().body()
            if (response != null && response.result == "successful") {
                db.crystalPackDao().deleteAll()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For each returned method, isBuy == 1 calls markPurchased and isUnlock == 1 calls
     * markUnlocked. A 0 from the server never clears a local flag here.
     */
    fun syncMethodRestore(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val response = (MethodServiceFactory.createService()).apiService
                .restoreMethods(MethodRestoreRequest(hash, deviceId))
                .execute().body()
            if (response != null && response.result == "successful" && response.methods.size > 0) {
                for (method in response.methods) {
                    val isOpen = method.isBuy == 1
                    val isDone = method.isUnlock == 1
                    if (isOpen) {
                        db.methodDao().markPurchased(method.methodId)
                    }
                    if (isDone) {
                        db.methodDao().markUnlocked(method.methodId)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Asks the server for the saved result of one quiz. A returned result is inserted only when no
     * local row has that quizId, so repeated calls do not duplicate rows. Inserted rows get id 0L
     * and a true flag.
     */
    fun syncQuizRestore(quizId: Int, db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val response = (QuizDataServiceFactory.createQuizDataService()).apiService
                .restoreQuiz(QuizRestoreSaveResultData(hash, deviceId, quizId))
                .execute().body()
            if (response != null && response.result == "successful" && response.quizes.size > 0) {
                for (result in response.quizes) {
                    if (db.quizResultDao().countByQuizId(result.quizId) == 0L) {
                        db.quizResultDao().insert(
                            QuizResult(0L, result.quizId, result.resultId, result.name, result.body, true, result.createdAt)
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the unsynced rows from userCoinDao as TelvoMex saves and marks the captured ids synced
     * after "successful". No request is made when there are no such rows. A null field makes its
     * !! throw, and the catch then skips the whole batch.
     */
    fun syncTelvoMexSaves(db: AppDatabase, hash: String, deviceId: String)
    {

        try {

            val doneIds = ArrayList<Long>()
            val dataList = ArrayList<TelvoMexSaveObject>()
            val coinSaves = db.userCoinDao().getUnsynced()
            if (coinSaves.isNotEmpty()) {
                for (save in coinSaves) {
                    doneIds.add(save.id)
                    val item = TelvoMexSaveObject(
                        save.name!!,
                        save.date!!,
                        save.dateAt,
                        save.step1!!,
                        save.hash!!,
                        save.step2!!,
                        save.step3!!,
                        save.step4!!,
                        save.step5!!,
                        save.step6!!
                    )
                    dataList.add(item)
                }

                val request = TelvoMexSaveDataUploadRequest(hash, deviceId, dataList)
                val response =
                    (TelvoMexRepositoryFactory.createRepository()).apiService.uploadTelvoMexData(request)
                        .execute().body()
                if (response != null) {
                    if (response.result == "successful") {
                        db.userCoinDao().markSynced(doneIds)
                    }
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    /**
     * Handles at most one row per run, the one findDeleted returns. The server delete comes first,
     * and the local row is removed only after "successful"; otherwise the row stays and is tried
     * again next run.
     */
    fun deleteTelvoMexSave(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val save = db.userCoinDao().findDeleted()
            if (save != null) {
                val api = (TelvoMexRepositoryFactory.createRepository()).apiService.deleteTelvoMexData(TelvoMexSaveDataDeleteRequest(hash, deviceId, save.hash!!)).execute().body()
                if (api != null) {
                    if (api.result == "successful") {
                        db.userCoinDao().deleteById(save.id)
                    }
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    /**
     * Uploads every row from lifeDao and deletes the captured ids after "successful". Because this
     * runs before deleteMethodResultSave, that step sees only the rows left after this one.
     */
    fun syncMethodResultSaves(db: AppDatabase, hash: String, deviceId: String)
    {
        try {

            val doneIds = ArrayList<Long>()
            val dataList = ArrayList<MethodResultSaveObject>()
            val coinSaves = db.lifeDao().getAll()
            if (coinSaves.isNotEmpty()) {
                for (save in coinSaves) {
                    doneIds.add(save.id)
                    val item = MethodResultSaveObject(save.name!!, save.date!!, save.dateAt, save.step1!!, save.hash!!, save.step2!!, save.step3!!, save.step4!!, save.step5!!, save.step6!!, save.step7!!)
                    dataList.add(item)
                }

                val request = MethodResultSaveDataUploadRequest(hash, deviceId, dataList)
                val response =
                    (MethodResultServiceFactory.create()).apiService.uploadMethodResult(request)
                        .execute().body()
                if (response != null) {
                    if (response.result == "successful") {
                        db.lifeDao().deleteByIds(doneIds)
                    }
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    /**
     * Takes the row getLast returns, asks the server to delete it by its hash, and removes it
     * locally only after "successful".
     */
    fun deleteMethodResultSave(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val save = db.lifeDao().getLast()
            if (save != null) {
                val api = (MethodResultServiceFactory.create()).apiService.deleteMethodResult(MethodResultSaveDataDeleteRequest(hash, deviceId, save.hash!!)).execute().body()
                if (api != null) {
                    if (api.result == "successful") {
                        db.lifeDao().deleteSaveRecord(save.id)
                    }
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    /**
     * Builds one request from three sources: lootbox records not yet sent, oldest first; a full
     * snapshot of crystal storage; and every click row, whose ids are kept. The request goes out
     * even when all three lists are empty, and a "successful" response is handed to
     * applyLootboxes.
     */
    fun syncLootboxes(db: AppDatabase, realm: Realm, deviceId: String)
    {
        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!

        try {
            val lootboxItems = ArrayList<LootboxModelRequest>()
            val storageItems = ArrayList<CrystalModelRequest>()
            val openItems = ArrayList<CrystalClickModelRequest>()

            val lootboxes = realm.where(LootboxRecord::class.java)
                .sort("createdAt", Sort.ASCENDING)
                .equalTo("isSender", 0)
                .findAll()
            if (lootboxes.size > 0) {
                for (lootbox in lootboxes) {
                    // Each lootbox is sent with its id, its _ID, createdAt, a fixed 0 and its
                    // type.
                    lootboxItems.add(LootboxModelRequest(lootbox.id, lootbox._ID, lootbox.createdAt, 0, lootbox.type))
                }
            }

            val storages = db.crystalDao().getAll()
            if (storages.size > 0) {
                for (storage in storages) {
                    // isClicked is sent as 1 or 0 in the isNew slot.
                    val isNew = if (storage.isClicked) 1 else 0
                    storageItems.add(
                        CrystalModelRequest(
                            storage.resourceId,
                            storage.level,
                            storage.number,
                            storage.size,
                            isNew,
                            storage.clickedAt,
                            storage.countClicked,
                            storage.clickLastAt
                        )
                    )
                }
            }

            val openIds = ArrayList<Long>()
            val opens = db.crystalClickDao().getAll()
            if (opens.size > 0) {
                for (open in opens) {
                    openIds.add(open.id)
                    openItems.add(CrystalClickModelRequest(open.level, open.number, open.clickedAt))
                }
            }

            val response = (LootboxApiProvider.createRepository()).apiService
                .fetchLootboxes(LootboxRequest(user.hash, deviceId, lootboxItems, storageItems, openItems))
                .execute().body()
            if (response != null && response.result == "successful") {
                applyLootboxes(applicationContext, db, realm, user, response, lootboxes, openIds)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Holds applyLootboxes, so a lootbox response can be applied with explicit arguments and no
     * worker instance.
     */
    companion object {
        /** The backend's answer to the lootboxes sent (the sync's lootbox step, and SyncLootboxStackTask's): the level's
         *  lootbox, the storage's counts, the lootboxes marked sent and the clicks sent dropped. */
        fun applyLootboxes(applicationContext: Context, db: AppDatabase, realm: Realm, user: User, response: LootboxResponse,
                           lootboxes: List<LootboxRecord>, openIds: List<Long>) {
            // grant is called with 15 only when ensureMinimum returns true for the server's
            // userLevel. After that come the storage counts, then each sent record updated by its
            // _ID, then deletion of the click ids that were sent. An empty openIds still reaches
            // deleteByIds.
            if (UserDao().ensureMinimum(realm, user.deviceId, response.userLevel)) {
                LootboxGranter().grant(applicationContext, realm, 15)
            }
            if (response.storage.size > 0) {
                for (add in response.storage) {
                    db.crystalDao().updateCrystal(add.level, add.number, add.size, add.count, true)
                }
            }
            if (lootboxes.size > 0) {
                for (lootbox in lootboxes) {
                    LootboxGranter().updateLootbox(realm, lootbox._ID)
                }
            }
            db.crystalClickDao().deleteByIds(openIds)
        }
    }

    /**
     * Sends statistics for shown banners along with how many unshown banners each slot still
     * needs, then applies the shop and banner response. The User read with !! sits outside the
     * try.
     */
    fun syncQuiz(db: AppDatabase, realm: Realm, deviceId: String)
    {
        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!

        try {
            val bannerStats = ArrayList<BannerStats>()
            val banners = db.bannerDao().getAllByShow(true)
            if (banners.size > 0) {
                for (banner in banners) {
                    // Each banner's shown and clicked booleans are sent as 1 or 0 together with
                    // their timestamps. rowId is sent as a string.
                    val isShown = if (banner.isShow) 1 else 0
                    val isClicked = if (banner.isClick) 1 else 0
                    bannerStats.add(
                        BannerStats(
                            banner.rowId.toString(),
                            banner.bannerId,
                            banner.module,
                            isShown,
                            isClicked,
                            banner.showAt,
                            banner.clickAt
                        )
                    )
                }
            }

            // Each value is 10 minus the count of unshown banners for the second argument 0
            // through 5. For example, 3 unshown gives 7, and 12 unshown gives a negative value
            // that is still sent.
            val left1 = 10 - db.bannerDao().countByShow(false, 0).toInt()
            val left2 = 10 - db.bannerDao().countByShow(false, 1).toInt()
            val left3 = 10 - db.bannerDao().countByShow(false, 2).toInt()
            val left4 = 10 - db.bannerDao().countByShow(false, 3).toInt()
            val left5 = 10 - db.bannerDao().countByShow(false, 4).toInt()
            val left6 = 10 - db.bannerDao().countByShow(false, 5).toInt()

            val response = (ShopPackageFactory.createRepository()).apiService
                .fetchPackages(ShopPackage(user.hash, deviceId, bannerStats, left1, left2, left3, left4, left5, left6))
                .execute().body()
            if (response != null) {
                if (response.result == "successful") {
                    // Calls deleteExpired with true and a cutoff of one day before now, in epoch
                    // seconds.
                    db.bannerDao().deleteExpired(true, (System.currentTimeMillis() / 1000).toInt() - 86400)

                    // Packs whose expirationDate is before now are deleted only when the response
                    // carries packs. Each incoming pack is then inserted unless a pack with that
                    // id already exists; an existing pack is skipped, not updated.
                    if (response.pack.size > 0) {
                        try {
                            val currTimeStamp = System.currentTimeMillis() / 1000
                            val expired = realm.where(ShopPack::class.java)
                                .lessThan("expirationDate", currTimeStamp.toInt())
                                .findAll()
                            realm.beginTransaction()
                            expired.deleteAllFromRealm()
                            realm.commitTransaction()
                        } catch (e: Exception) {
                        }

                        for (item in response.pack) {
                            if (realm.where(ShopPack::class.java)
                                    .equalTo("id", item.id)
                                    .findFirst() != null) {
                                continue
                            }

                            val pack = ShopPack()
                            pack.id = item.id
                            pack.name = item.name
                            // price is set from the server's currentPrice, and currPrice from its
                            // currPrice.
                            pack.price = item.currentPrice
                            pack.currPrice = item.currPrice
                            pack.currency = item.currency
                            pack.lootboxCount = item.lootboxCount
                            pack.packageType = item.packageType
                            pack.dividend = item.dividend
                            pack.subscriptionUnit = item.subscriptionUnit
                            pack.subscriptionDuration = item.subscriptionDuration
                            pack.status = item.status
                            pack.activateAt = item.activateAt
                            pack.actionDuration = item.actionDuration
                            pack.template = item.template
                            pack.expirationDate = item.expirationDate
                            pack.description = item.description

                            // Each pack is committed in its own transaction, so one failed insert
                            // does not stop the rest.
                            try {
                                realm.beginTransaction()
                                realm.copyToRealm(pack)
                                realm.commitTransaction()
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // A non-empty crystals list replaces the whole ShopCrystal table: everything
                    // is deleted, then each item is inserted. An empty list leaves the existing
                    // rows as they are.
                    if (response.crystals.size > 0) {
                        try {
                            val currTimeStamp = System.currentTimeMillis() / 1000
                            val find = realm.where(ShopCrystal::class.java)
                                .findAll()
                            realm.beginTransaction()
                            find.deleteAllFromRealm()
                            realm.commitTransaction()
                        } catch (e: Exception) {
                        }

                        for (item in response.crystals) {
                            val crystal = ShopCrystal()
                            crystal.level = item.level
                            crystal.number = item.number
                            crystal.price = item.price
                            crystal.currency = item.currency
                            crystal.currPrice = item.currPrice

                            try {
                                realm.beginTransaction()
                                realm.copyToRealm(crystal)
                                realm.commitTransaction()
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // Coins follow the same full-replace rule as crystals: the table changes only
                    // when the response list is non-empty.
                    if (response.coins.size > 0) {
                        try {
                            val find = realm.where(ShopCoin::class.java)
                                .findAll()
                            realm.beginTransaction()
                            find.deleteAllFromRealm()
                            realm.commitTransaction()
                        } catch (e: Exception) {
                        }

                        for (item in response.coins) {
                            val coin = ShopCoin()
                            coin.id = item.id
                            coin.type = item.type
                            coin.count = item.count
                            coin.price = item.price
                            coin.currency = item.currency
                            coin.description = item.description
                            coin.name = item.name
                            coin.currPrice = item.currPrice

                            try {
                                realm.beginTransaction()
                                realm.copyToRealm(coin)
                                realm.commitTransaction()
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // Each banner is inserted with id 0L, its shown and clicked flags false, and
                    // zero timestamps. An image file is fetched only when imageName is non-empty.
                    if (response.banners.size > 0) {
                        val filePath = applicationContext.filesDir.absolutePath
                        for (item in response.banners) {
                            db.bannerDao().insert(
                                Banner(0L, item.id, item.module, item.image, item.imageName, item.destination, item.type, false, 0, false, 0)
                            )
                            if (item.imageName != "") {
                                downloadImage(item.image, item.imageName, filePath)
                            }
                        }
                    }
                } else if (response.result == "error") {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Writes a remote image into filesDir under fileName, once. The canonical path must start with
     * the base directory plus a separator, so a name such as "../x.png" returns without writing.
     * An existing file is never fetched again. Any exception is swallowed.
     */
    fun downloadImage(url: String, fileName: String, filePath: String)
    {
        try {
            val baseDir = File(filePath).canonicalFile
            val file = File(filePath, "/$fileName")
            if (!file.canonicalPath.startsWith(baseDir.path + File.separator)) {
                return
            }
            if (!file.exists()) {
                val source = URL(url)
                source.openConnection().connect()
                // Bytes are read through an 8192-byte buffered stream and copied in 1024-byte
                // chunks until read returns -1.
                val input: InputStream = BufferedInputStream(source.openStream(), 8192)
                val output: OutputStream = FileOutputStream(file)
                val data = ByteArray(1024)
                while (true) {
                    val read = input.read(data)
                    if (read == -1) {
                        break
                    }
                    output.write(data, 0, read)
                }
                output.flush()
                output.close()
                input.close()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets scale to 0 first, then builds a BillingClient and starts its connection with
     * SubsCheckBillingListener. That listener receives the Ref holder, the Realm instance, the
     * device id and this worker. Purchase updates go to SyncPurchasesUpdatedListener.
     */
    fun connectBilling(realm: Realm, deviceId: String)
    {
        UserDao().setScale(realm, deviceId, 0)

        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!

        try
        {
            // The client sits inside a Ref.ObjectRef, so the listener receives the same holder
            // that startConnection is called on.
            val billingClient = Ref.ObjectRef<BillingClient>()
            billingClient.element = BillingClient.newBuilder(applicationContext)
                .enablePendingPurchases()
                .setListener(SyncPurchasesUpdatedListener())
                .build()
            billingClient.element.startConnection(SubsCheckBillingListener(billingClient, realm, deviceId, this))
        }
        catch (e: Exception) { }

    }

    /**
     * Sends the user's hash and abTest value and, on "ok", writes the server's game configuration
     * into the User and rebuilds the Game table.
     */
    fun syncGame(realm: Realm, deviceId: String) {
        try {
            val user = realm.where(User::class.java)
                .equalTo("deviceId", deviceId)
                .findFirst()!!

            val response = (GameRepositoryFactory.createRepository()).apiService.requestGame(
                GameRequest(user.hash, deviceId, user.abTest)
            ).execute().body()

            if (response != null) {
                if (response.result == "ok") {
                    // The arguments are positional and follow the response fields one to one, from
                    // spinProbability through luckyLevelTakeCoin.
                    UserDao().saveServerConfig(
                        realm,
                        deviceId,
                        response.spinProbability,
                        response.maxProbability,
                        response.costSpin,
                        response.vipAdvance,
                        response.minCoinLevel1,
                        response.maxCoinLevel1,
                        response.minCoinLevel2,
                        response.maxCoinLevel2,
                        response.minCoinLevel3,
                        response.maxCoinLevel3,
                        response.minCoinLootbox,
                        response.maxCoinLootbox,
                        response.luckyLevelStart,
                        response.luckyLevelTalnerio,
                        response.luckyLevelAdvice,
                        response.luckyLevelGameSpin,
                        response.luckyLevelCoin,
                        response.luckyLevelTaro,
                        response.luckyLevelTakeCoin
                    )

                    UserDao().setAB(
                        realm,
                        deviceId,
                        response.paywallSegment,
                        response.isShowPayWall
                    )
                    UserDao().setDepth(realm, deviceId, response.timeNextCoin)
                    UserDao().updateTwoCounters(realm, deviceId, response.countMinAdCoin, response.countMaxAdCoin)

                    // setSpan takes maxCoinLootbox before minCoinLootbox, the reverse of their
                    // order in saveServerConfig above.
                    UserDao().setSpan(
                        realm,
                        deviceId,
                        response.maxCoinLootbox,
                        response.minCoinLootbox
                    )

                    // The Game table is cleared before the loop below. An empty probabilities list
                    // therefore leaves it empty.
                    try {
                        val find = realm.where(Game::class.java)
                            .findAll()
                        realm.beginTransaction()
                        find.deleteAllFromRealm()
                        realm.commitTransaction()
                    } catch (e: Exception) {
                    }
                    // Passed to setAmount multiplied by 1000 only when positive. For example, 3
                    // becomes 3000, while 0 leaves the stored amount unchanged.
                    if (response.spinProbability > 0) {
                        UserDao().setAmount(realm, deviceId, response.spinProbability * 1000)
                    }

                    if (response.maxProbability > 0) {
                        UserDao().setMaxProbability(realm, deviceId, response.maxProbability)
                    }

                    for (item in response.probabilities) {
                        val game = Game()
                        game.probability = item.probability
                        game.minProbability = item.minProbability
                        game.maxProbability = item.maxProbability
                        game.slot1 = item.slot1
                        game.slot2 = item.slot2
                        game.slot3 = item.slot3
                        game.coinWin = item.coinWin
                        game.crystalSpinWin = item.crystalSpinWin
                        game.oneSymbol = item.oneSymbol
                        game.prizeSlot = item.prizeSlot

                        // Each Game row is committed in its own transaction.
                        try {
                            realm.beginTransaction()
                            realm.copyToRealm(game)
                            realm.commitTransaction()
                        } catch (e: Exception) {

                        }
                    }

                }
            }
        }
        catch (e: Exception)
        {
        }
    }


    /**
     * Fetches pushes and modals for the user's hash. A known id is updated through the Dao, and an
     * unknown one is stored new with its local bookkeeping zeroed. The User read with !! sits
     * outside the try.
     */
    fun syncNotifications(realm: Realm, deviceId: String) {

        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!
        try {

            val apiResponse = (NotifyApiFactory.createNotifyRepository()).apiService.getNotify(
                user.hash
            ).execute().body()
            if (apiResponse != null) {
                if (apiResponse.result == "ok") {

                    if (apiResponse.push.size > 0) {
                        for (item in apiResponse.push) {

                            val pushId = item.pushId

                            if (realm.where(PushMessage::class.java)
                                    .equalTo("id", pushId)
                                    .findFirst() != null) {

                                PushNotifyDao().updateFromResponse(
                                    realm,
                                    item.pushId,
                                    item
                                )

                            } else {

                                // New pushes start with isHandler 0 and handlerAt 0, which makes
                                // them candidates for doWork's due-push lookup once pushAt has
                                // passed.
                                val push = PushMessage()
                                push.id = item.pushId
                                push.pushAt = item.pushAt
                                push.status = item.status
                                push.setText(item.text)
                                push.setBody(item.body)
                                push.setActionType(item.actionType)
                                push.setAction(item.action)
                                push.modalId = item.modalId
                                push.isUpdate = item.isUpdate
                                push.appVersion = item.appVersion

                                push.isHandler = 0
                                push.isLocal =
                                    0
                                push.handlerAt = 0

                                try {
                                    realm.beginTransaction()
                                    realm.copyToRealm(push)
                                    realm.commitTransaction()
                                } catch (e: Exception) {
                                }

                            }
                        }
                    }

                    if (apiResponse.modal.size > 0) {
                        for (item in apiResponse.modal) {

                            val modalId = item.modalId

                            if (realm.where(ModalNotify::class.java)
                                    .equalTo("id", modalId)
                                    .findFirst() != null) {

                                // lootbox modals (containers 4 and 10) are not updated once stored
                                if (item.container != "4" && item.container != "10") {
                                    ModalNotifyDao().updateFromResponse(
                                        realm,
                                        item.modalId,
                                        item
                                    )
                                }

                            } else {

                                // New modals in containers "4" and "10" are not stored as
                                // ModalNotify. grant receives the container number and the modalId
                                // instead.
                                if (item.container == "4") {
                                    LootboxGranter().grant(
                                        applicationContext,
                                        realm,
                                        4,
                                        item.modalId
                                    )
                                } else if (item.container == "10") {
                                    LootboxGranter().grant(
                                        applicationContext,
                                        realm,
                                        10,
                                        item.modalId
                                    )
                                } else {

                                    // Every other new modal is stored with its server fields, and
                                    // its click, close and handler bookkeeping starts at 0.
                                    val modal = ModalNotify()
                                    modal.id = item.modalId
                                    modal.showFromAt = item.showFromAt
                                    modal.showToAt = item.showToAt
                                    modal.status = item.status
                                    modal.setContainerChecked(item.container)
                                    modal.setTextChecked(item.text)
                                    modal.setBodyChecked(item.body)
                                    modal.setImgUrlChecked(item.imgUrl)
                                    modal.setBtnTitleChecked(item.btnTitle)
                                    modal.setBtnBgColorChecked(item.btnBgColor)
                                    modal.setBtnTextColorChecked(item.btnTextColor)
                                    modal.setActionChecked(item.action)
                                    modal.setActionModuleChecked(item.actionModule)
                                    modal.setLocationChecked(item.location)

                                    modal.isClosed = item.isClosed

                                    modal.btnClickAt = 0
                                    modal.btnCloseAt = 0
                                    modal.handlerAt = 0
                                    modal.isHandler = 0
                                    modal.isLocal =
                                        0

                                    try {
                                        realm.beginTransaction()
                                        realm.copyToRealm(modal)
                                        realm.commitTransaction()
                                    } catch (e: Exception) {

                                    }

                                }

                            }

                        }
                    }

                }
            }

        }
        catch (e: Exception)
        {
        }

    }

    /**
     * Runs only when the user's sign is non-empty. It sends every unhandled UserInfo record, marks
     * each sent record handled by its recordId after "successful", and then prunes old handled
     * records.
     */
    fun syncUserInfos(realm: Realm, deviceId: String) {

        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!
        if (user.sign.isNotEmpty()) {

            try {
                val ids = ArrayList<String>()
                val datas = ArrayList<UserInfoRequest>()

                val localDatas = realm.where(UserInfo::class.java)
                    .equalTo("isHandler", 0)
                    .findAll()
                if (localDatas.size > 0) {
                    for (item in localDatas) {

                        ids.add(item.recordId)

                        // Each record is sent as its date and five usage counters.
                        val data = UserInfoRequest(
                            item.date,
                            item.countStartApp,
                            item.countOpenLootboxModule,
                            item.countOpenStorageModule,
                            item.countGameInit,
                            item.countGameSpin
                        )
                        datas.add(data)
                    }

                    val apiResponse =
                        (UserInfoClientFactory.createUserInfoClient()).apiService.fetchUserInfo(
                            app.user.info.UserInfo(
                                user.hash,
                                deviceId,
                                datas
                            )
                        ).execute().body()
                    if (apiResponse != null) {
                        if (apiResponse.result == "successful") {

                            // Each record is marked in its own transaction and looked up by _ID
                            // equal to the recordId captured earlier. A missing record is skipped
                            // through the ?.let.
                            for (id in ids) {
                                try {
                                    realm.where(UserInfo::class.java)
                                        .equalTo("_ID", id)
                                        .findFirst()?.let {
                                            realm.beginTransaction()
                                            it.setIsHandler(1)
                                            realm.commitTransaction()
                                        }
                                } catch (e: Exception) {

                                }
                            }

                        }
                    }
                }

                // Pruning runs whether or not anything was uploaded. It deletes handled records
                // created more than 86395 seconds ago; for example, at now = 100,000 the cutoff is
                // 13,605.
                val currTimeStamp = (System.currentTimeMillis() / 1000).toInt() - 86395
                val oldEntities = realm.where(UserInfo::class.java)
                    .equalTo("isHandler", 1)
                    .lessThan("createdAt", currTimeStamp)
                    .findAll()
                if (oldEntities.size > 0) {
                    realm.beginTransaction()
                    oldEntities.deleteAllFromRealm()
                    realm.commitTransaction()
                }
            }
            catch (e: Exception)
            {
            }
        }
    }

    /**
     * Reports handled, non-local pushes with the constant 1 and handled modals with the constant
     * 2. After an "ok", each kind deletes its handled rows whose handlerAt is at least twelve
     * hours old.
     */
    fun syncNotifyStatistics(realm: Realm, deviceId: String) {

        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()

        if (user != null) {

            val localStatistics = realm.where(PushMessage::class.java)
                .equalTo("isHandler", 1)
                .equalTo("isLocal", 0)
                .findAll()
            if (localStatistics.size > 0) {

                val requestDatas = ArrayList<NotifyPushStatistic>()
                for (stats in localStatistics) {
                    val item = NotifyPushStatistic(
                        1,
                        user.hash,
                        stats.id,
                        stats.pushAt,
                        stats.openedAt,
                        stats.notActualAt
                    )
                    requestDatas.add(item)
                }

                try {
                    val apiResponse = (NotifyApiFactory.createNotifyRepository()).apiService.postPushStatistics(
                        requestDatas
                    ).execute().body()!!
                    if (apiResponse.result == "ok") {

                        // Handled rows newer than twelve hours stay and are sent again next run.
                        // For example, at now = 50,000 the cutoff is 6,800, so a handlerAt of
                        // 10,000 is kept.
                        val currTimeStamp = (System.currentTimeMillis() / 1000) - (12 * 3600)
                        val oldPushes = realm.where(PushMessage::class.java)
                            .equalTo("isHandler", 1)
                            .lessThanOrEqualTo("handlerAt", currTimeStamp.toInt())
                            .findAll()
                        realm.beginTransaction()
                        oldPushes.deleteAllFromRealm()
                        realm.commitTransaction()

                    }
                } catch (e: Exception) {

                }
            }

            // Unlike pushes, modals are not filtered on isLocal, so every handled modal is sent.
            val localModalStatistics = realm.where(ModalNotify::class.java)
                .equalTo("isHandler", 1)
                .findAll()
            if (localModalStatistics.size > 0) {

                val requestDatas = ArrayList<NotifyModalStatistic>()
                for (stats in localModalStatistics) {
                    val item = NotifyModalStatistic(
                        2,
                        user.hash,
                        stats.id,
                        stats.showAt,
                        stats.btnClickAt,
                        stats.btnCloseAt
                    )
                    requestDatas.add(item)
                }

                try {
                    val apiResponse = (NotifyApiFactory.createNotifyRepository()).apiService.postModalStatistics(requestDatas).execute().body()!!
                    if (apiResponse.result == "ok") {

                        val currTimeStamp = (System.currentTimeMillis() / 1000) - (12 * 3600)
                        val oldPushes = realm.where(ModalNotify::class.java)
                            .equalTo("isHandler", 1)
                            .lessThanOrEqualTo("handlerAt", currTimeStamp.toInt())
                            .findAll()
                        realm.beginTransaction()
                        oldPushes.deleteAllFromRealm()
                        realm.commitTransaction()

                    }
                } catch (e: Exception) {

                }
            }
        }

    }

}
