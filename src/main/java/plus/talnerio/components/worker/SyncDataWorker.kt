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
import app.core.api.crystal.CrystalRobbery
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
import app.core.api.lootbox.LootboxItem
import app.core.api.lootbox.LootboxOpenItem
import app.core.api.lootbox.LootboxServiceFactory
import app.core.api.lootbox.LootboxStorageItem
import app.core.api.lootbox.LootboxSyncRequest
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
import app.core.api.session.GameSession
import app.gamesession.GameSessionRequest
import app.gamesession.GameSessionServiceFactory
import app.shop.BannerStats
import app.shop.ShopPackage
import app.shop.ShopPackageFactory
import app.talnerio.statistic.TalnerioApiFactory
import app.talnerio.statistic.StatisticEvent
import app.save.remote.UserRepositoryFactory
import app.core.api.user.UserSyncRequest
import app.user.info.UserInfoClientFactory
import app.core.api.userinfo.UserInfoData
import app.user.info.UserInfoRequest
import app.shop.coin.ShopCoin
import app.shop.crystal.ShopCrystal
import app.game2.Game
import app.core.model.info.UserInfo
import app.core.model.lootbox.Lootbox
import app.reward.LootboxGranter
import app.modal.notify.ModalNotify
import app.modal.notify.ModalNotifyDao
import app.push.PushMessage
import app.push.PushNotifyDao
import app.core.model.pack.ShopPack
import app.sale.SaleDao
import app.core.model.user.User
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
import app.realm.Sort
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

class SyncDataWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

@SuppressLint("WrongThread")
override fun doWork(): Result {
    Realm.init(applicationContext)
    val realm = Realm.getDefaultInstance()
    val db = AppDatabase.getInstance(applicationContext)
    val netManager= NetManager(applicationContext)
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
    val mFbEventsLogger = AppEventsLogger.newLogger(applicationContext)

    return try {
        syncData(realm, db, netManager)

        if (db.settingsDao().countById(0) == 0L)
        {
            val currTimeStamp = System.currentTimeMillis() / 1000
            val pushMessage = realm.where(PushMessage::class.java)
                .equalTo("isHandler", 0)
                .equalTo("status", 1)
                .lessThanOrEqualTo("pushAt", currTimeStamp.toInt())
                .findFirst()
            if (pushMessage != null) {
                val push = PushMessage()
                push.showPushNotification(applicationContext, realm, pushMessage, mFirebaseAnalytics, mFbEventsLogger)
            }
        }

        Result.success()
    } catch (e: Exception) {
        Result.failure()
    } finally {
        realm.close()
    }
}

    fun syncCrystalRobberies(db: AppDatabase, hash: String, deviceId: String)
    {
        val robberies = db.robberyDao().getAll()
        if (robberies.size > 0) {
            val dataList = ArrayList<CrystalRobberyList>()
            val ids = ArrayList<Long>()
            for (item in robberies) {
                dataList.add(CrystalRobberyList(item.type, item.level, item.number, item.size))
                ids.add(item.id)
            }

            try {
                val response = (CrystalRepositoryFactory.createCrystalRepository()).api
                    .uploadCrystalRobbery(CrystalRobbery(hash, deviceId, dataList))
                    .execute().body()
                if (response != null && response.result == "successful") {
                    if (response.storage.size > 0) {
                        for (add in response.storage) {
                            db.methodResultDao().markSynced(add.level, add.number, add.size, add.count, true)
                        }
                    }
                    db.robberyDao().deleteByIds(ids)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun syncGifts(realm: Realm, hash: String, deviceId: String)
    {
        try {
            val response = (GiftServiceFactory.create()).api.checkGifts(Gift(hash, deviceId))
                .execute().body()
            if (response != null && response.result == "successful") {
                if (response.amount > 0) {
                    UserDao().setAmount(realm, deviceId, response.amount)
                }
                if (response.lootboxCount > 0) {
                    for (i in 1..response.lootboxCount) {
                        LootboxGranter().grant(applicationContext, realm, 27, 0, false)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun syncMethods(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val doneIds = ArrayList<Long>()
            val dataList = ArrayList<MethodData>()
            val methods = db.methodDataDao().getAllNotSynced()
            if (methods.isNotEmpty()) {
                for (method in methods) {
                    doneIds.add(method.id)
                    val isOpen = if (method.isOpen) 1 else 0
                    val isDone = if (method.isDone) 1 else 0
                    dataList.add(
                        MethodData(
                            method.methodId,
                            isOpen,
                            isDone,
                            method.openAt,
                            method.doneAt,
                            method.name!!,
                            method.date!!,
                            method.hash!!,
                            method.createdAt
                        )
                    )
                }
            }

            val response = (MethodServiceFactory.create()).api
                .uploadMethods(MethodListRequest(hash, deviceId, dataList))
                .execute().body()
            if (response != null && response.result == "successful") {
                db.methodDataDao().markSynced(doneIds)
            }
        } catch (e: Exception) {
        }
    }

    fun syncData(
        realm: Realm,
        db: AppDatabase,
        netManager: NetManager
    ) {
        val deviceId = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()
        if (user != null) {
            val user = realm.where(User::class.java)
                .equalTo("deviceId", deviceId)
                .findFirst()!!

            if (user.finishOnbording == 1) {

                val currTimeStamp = System.currentTimeMillis() / 1000

                val date = SimpleDateFormat("dd.MM.yyyy").format(Date())
                val currentDate = SimpleDateFormat("dd.MM.yyyy, HH:mm").parse("$date, 00:01") as Date

                if (user.lastTalnerioPush < currentDate.time) {
                    try {
                        realm.beginTransaction()
                        user.setNotifyFlag(1)
                        realm.commitTransaction()
                    } catch (e: Exception) {
                    }
                }

                db.settingsDao().updateMode(4)
                SaleDao().createSaleFromTemplate(realm)

                val isConnected = netManager.isAvailable()

                if (isConnected == null)
                {
                    // not know, please try again
                }
                else if (isConnected)
                {
                    val user = realm.where(User::class.java)
                        .equalTo("deviceId", deviceId)
                        .findFirst()

                    if (user != null && user.isAgree > 0) {

                        if (user.deeplink.isEmpty())
                        {
                            if (PrefsHolder.prefs == null) {
                                PrefsHolder.prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            }
                            val d = PrefsHolder.prefs!!.getString("USER_DEEP", null) ?: ""
                            if (d.isNotEmpty())
                            {
                                UserDao().setDeeplink(realm, deviceId, d)
                            }
                        }

                        val fetchModelPrice = user.modelPrice
                        val info =
                            "OS Version: ${System.getProperty("os.version")}(${Build.VERSION.INCREMENTAL})" +
                                    "\n OS API Level: ${Build.VERSION.SDK_INT}" +
                                    "\n Device: ${Build.DEVICE}" +
                                    "\n Model: ${Build.MODEL}" +
                                    "\n Product: ${Build.PRODUCT}" +
                                    "\n MANUFACTURER: ${Build.MANUFACTURER}" +
                                    "\n Device Id: $deviceId"

                        val horoscopeCount = db.historyDao().countByDeviceId(deviceId)

                        val response = try {
                            (UserRepositoryFactory.create()).api.fetchUserCall(
                                UserSyncRequest(
                                    deviceId = user.deviceId,
                                    sign = user.sign,
                                    lang = user.lang,
                                    timezone = user.timezone,
                                    deeplink = user.deeplink,
                                    timePush = user.timePush,
                                    deviceInfo = info,
                                    countAppStart = user.countAppStart,
                                    appRatingShowAt = user.ratingShowAt,
                                    appRatingMark = user.ratingMark,
                                    appRatingMarkAt = user.ratingMarkAt,
                                    appRatingCloseAt = user.ratingCloseAt,
                                    advicePushLuck = user.advicePushLuck,
                                    advicePushWarning = user.advicePushWarning,
                                    appVersionCode = user.appVersionCode,
                                    segmentId = user.segmentId,
                                    onbordingSlideSoundTalnerio = user.onbordingSlideSoundTalnerio,
                                    onbordingSlideSoundAdvice = user.onbordingSlideSoundAdvice,
                                    onbordingSlideSoundCrystal = user.onbordingSlideSoundCrystal,
                                    openTalnerioInside = user.openTalnerioInside,
                                    openAdviceInside = user.openAdviceInside,
                                    storageShowCrystalOpenLevel = user.storageShowCrystalOpenLevel,
                                    storageShowCrystalClosedLevel = user.storageShowCrystalClosedLevel,
                                    countCoin = user.countCoin,
                                    countCrystalSpin = user.countCrystalSpin,
                                    socialType = user.socialType,
                                    fbId = user.fbId,
                                    fbName = user.fbName,
                                    fbEmail = user.fbEmail,
                                    uniqueCrystal6 = user.uniqueCrystalGuru,
                                    gender = Prefs.getString("userGender", ""),
                                    horoscopeCount = horoscopeCount
                                )

                            ).execute().body()!!
                        } catch (e: Exception) {
                            null
                        }

                        if (response != null && response.result == "ok") {
                            try {
                                val fetchAppsFlyerId = response.modelPrice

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

                                if (fetchModelPrice != fetchAppsFlyerId) {

                                    try {
                                        val currTimeStamp = System.currentTimeMillis() / 1000
                                        val find =
                                            realm.where(ShopPack::class.java)
                                                .findAll()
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

                                    db.crystalRobberyDao().deleteAll()
                                }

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

                                if (response.quiz10Complete == 1 && (user.uniqueCrystal6 == 0)) {
                                    UserDao().setFlagEpsilon(
                                        realm,
                                        deviceId
                                    )
                                }

                                if (response.uniqueCrystalGuru == 1 && (user.uniqueCrystalGuru == 0)) {
                                    UserDao().setFlagIota(
                                        realm,
                                        deviceId
                                    )
                                }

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

                    val actualUser = realm.where(User::class.java)
                        .equalTo("deviceId", deviceId)
                        .findFirst()!!

                    if (actualUser.finishOnbording == 1) {
                        val hash = actualUser.hash
                        try {
                            val telvoMexId = db.telvoMexDao().getLatest()?.id ?: 0L
                            val response = (TalnerioClientFactory.create()).api
                                .fetchGoroskops(hash, deviceId, telvoMexId).execute().body()
                            if (response != null) {
                                if (response.result == "ok") {
                                    if (response.goroskops.size > 0)
                                    {
                                        val arScripts = ArrayList<CacheTalnerio>()
                                        for (script in response.goroskops)
                                        {
                                            val cScript = CacheTalnerio(script.modelId, script.title, script.date, "")
                                            arScripts.add(cScript)
                                        }
                                        db.telvoMexDao().insertAll(arScripts)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }

                        try {
                            val countScripts = 15L - db.scriptFinderDao().count()
                            if (countScripts > 0)
                            {
                                val response = (AdviceCacheRepositoryFactory.create()).api
                                    .fetchPredicts(hash, deviceId, countScripts).execute().body()
                                if (response != null) {
                                    if (response.result == "ok") {
                                        if (response.predicts.size > 0)
                                        {
                                            val arScripts = ArrayList<CacheAdvice>()
                                            for (script in response.predicts)
                                            {
                                                val cScript = CacheAdvice(script.innerId, 4, hash, script.predictBody, script.predictTitle, "", script.predictId, 0, "", (System.currentTimeMillis()/1000).toInt())
                                                arScripts.add(cScript)
                                            }
                                            db.scriptFinderDao().insertAll(arScripts)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }

                        val list = db.statisticTalnerioDao().getAll()
                        if (list.size > 0)
                        {
                            val payload = ArrayList<StatisticEvent>()
                            val ids = ArrayList<Long>()
                            for (item in list)
                            {
                                val row = StatisticEvent(item.hash!!, deviceId, item.type, item.createdAt)
                                payload.add(row)
                                ids.add(item.rowId)
                            }

                            try {
                                val response = (TalnerioApiFactory.create()).api.uploadStatistic(
                                    payload).execute().body()!!

                                if (response.result == "ok")
                                {
                                    db.statisticTalnerioDao().deleteByIds(ids)
                                }
                            } catch (e: Exception) {

                            }
                        }

                        val listCoins = db.statisticCoinDao().getAll()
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
                                val response = (CoinClientFactory.create()).api.uploadCoins(
                                    payload).execute().body()!!
                                if (response.result== "ok")
                                {
                                    db.statisticCoinDao().deleteByIds(ids)
                                }
                            } catch (e: Exception) {

                            }
                        }

                        val existsAdvicesStatistic = db.scriptDao().getAllNotNew()
                        if (existsAdvicesStatistic.isNotEmpty())
                        {
                            val payload = ArrayList<AdviceStatistic>()
                            for (item in existsAdvicesStatistic)
                            {
                                val isOpenPush = if (item.isOpenPush) { 1 } else { 0 }
                                val isOpenMenu = if (item.isOpenMenu) { 1 } else { 0 }
                                val isOpenSymbol = if (item.isOpenSymbol) { 1 } else { 0 }
                                val row = AdviceStatistic(item.hash!!, deviceId, item.adviceRowId, isOpenPush, isOpenMenu, isOpenSymbol, item.openPushAt, item.openMenuAt, item.openSymbolAt, item.createdAt)
                                payload.add(row)
                            }

                            try {
                                val response = (AdviceStatisticRepositoryFactory.create()).api.uploadAdviceStatistic(payload).execute().body()!!
                                if (response.result == "ok")
                                {
                                    db.scriptDao().trimOldReadAdvices()
                                }
                            }
                            catch (e: Exception)
                            {
                            }
                        }

                        syncNotifications(realm, deviceId)
                        syncNotifyStatistics(realm, deviceId)
                        syncLootboxes(db, realm, deviceId)
                        syncUserInfos(realm, deviceId)

                        val methodResults = db.methodDao().getAll()

                        if (methodResults.size > 0) {
                            val arItem = ArrayList<GameSessionRequest>()
                            val arId = ArrayList<Long>()
                            for (item in methodResults) {
                                val negativeScenary = if (item.isNormal) { 1 } else { 0 }
                                val positiveScenary = if (item.isDemo) { 1 } else { 0 }
                                val req = GameSessionRequest(item.date!!, item.sessionId, item.countSpinAll, item.countSpinSlot, item.countSpinCrystal, item.countCoin, item.startCountCoin, negativeScenary, positiveScenary)
                                arItem.add(req)
                                arId.add(item.id)

                            }

                            try {
                                val request = GameSession(hash, deviceId, arItem)
                                val response = (GameSessionServiceFactory.create()).api.uploadSession(request).execute().body()
                                if (response != null) {
                                    if (response.result == "successful") {
                                        db.methodDao().markSynced(arId)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        val currDate = ((System.currentTimeMillis() / 1000).toInt()) - 86400
                        db.methodDao().deleteOlderThan(currDate)

                        syncQuiz(db, realm, deviceId)
                        syncGame(realm, deviceId)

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
                                                db.methodResultDao().markSynced(add.level, add.number, add.size, add.count, true)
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

                        try {
                            val localResults = db.levelDao().getAll()
                            if (localResults.isNotEmpty()) {
                                for (item in localResults) {
                                    syncQuizRestore(item.quizId, db, hash, deviceId)
                                }
                            }
                        }
                        catch (e: Exception)
                        {

                        }

                        syncProgress(db, hash, deviceId)
                        syncTelvoMexSaves(db, hash, deviceId)
                        deleteTelvoMexSave(db, hash, deviceId)
                        syncMethodResultSaves(db, hash, deviceId)
                        deleteMethodResultSave(db, hash, deviceId)
                        syncMethods(db, hash, deviceId)
                        syncMethodRestore(db, hash, deviceId)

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

                User().scheduleAdvicePush(realm, deviceId, applicationContext)
            }
        }
    }

    fun syncProgress(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val progressList = ArrayList<ProgressDataUpload>()
            val finderList = ArrayList<ProgressFinderDataListUpload>()
            val progressItems = db.settingsDao().getAll()
            if (progressItems.isNotEmpty()) {
                for (item in progressItems) {
                    progressList.add(
                        ProgressDataUpload(
                            item.moduleId,
                            item.itemId,
                            item.level,
                            item.step,
                            item.isOpen,
                            item.isDone,
                            item.openAt,
                            item.doneAt,
                            item.countOpen,
                            item.createdAt
                        )
                    )
                }
            }

            val finderItems = db.progressFinderDao().getAll()
            if (finderItems.isNotEmpty()) {
                for (item in finderItems) {
                    // createdAt is stored in milliseconds, the server expects seconds
                    finderList.add(ProgressFinderDataListUpload(item.moduleId, item.itemId, (item.createdAt / 1000).toInt()))
                }
            }

            val response = (ProgressServiceFactory.create()).api
                .uploadProgress(ProgressDataListUpload(hash, deviceId, progressList, finderList))
                .execute().body()
            if (response != null && response.result == "successful") {
                db.progressFinderDao().deleteAll()
            }
        } catch (e: Exception) {
        }
    }

    fun syncMethodRestore(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val response = (MethodServiceFactory.create()).api
                .restoreMethods(MethodRestoreRequest(hash, deviceId))
                .execute().body()
            if (response != null && response.result == "successful" && response.methods.size > 0) {
                for (method in response.methods) {
                    val isOpen = method.isOpen == 1
                    val isDone = method.isDone == 1
                    if (isOpen) {
                        db.methodDataDao().setOpen(method.methodId)
                    }
                    if (isDone) {
                        db.methodDataDao().setDone(method.methodId)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun syncQuizRestore(quizId: Int, db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val response = (QuizDataServiceFactory.create()).api
                .restoreQuizResults(QuizRestoreSaveResultData(hash, deviceId, quizId))
                .execute().body()
            if (response != null && response.result == "successful" && response.results.size > 0) {
                for (result in response.results) {
                    if (db.quizResultDao().countByQuizId(result.quizId) == 0L) {
                        db.quizResultDao().insert(
                            QuizResult(0L, result.quizId, result.resultId, result.title, result.body, true, result.createdAt)
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun syncTelvoMexSaves(db: AppDatabase, hash: String, deviceId: String)
    {

        try {

            val doneIds = ArrayList<Long>()
            val dataList = ArrayList<TelvoMexSaveObject>()
            val coinSaves = db.userCoinDao().getAll()
            if (coinSaves.isNotEmpty()) {
                for (save in coinSaves) {
                    doneIds.add(save.rowId)
                    val item = TelvoMexSaveObject(
                        save.name!!,
                        save.date!!,
                        save.dateAt,
                        save.hash!!,
                        save.step1!!,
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
                    (TelvoMexRepositoryFactory.createRepository()).api.uploadTelvoMexData(request)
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

    fun deleteTelvoMexSave(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val save = db.userCoinDao().getFirstNotSynced()
            if (save != null) {
                val api = (TelvoMexRepositoryFactory.createRepository()).api.deleteTelvoMexData(TelvoMexSaveDataDeleteRequest(hash, deviceId, save.hash!!)).execute().body()
                if (api != null) {
                    if (api.result == "successful") {
                        db.userCoinDao().deleteById(save.rowId)
                    }
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    fun syncMethodResultSaves(db: AppDatabase, hash: String, deviceId: String)
    {
        try {

            val doneIds = ArrayList<Long>()
            val dataList = ArrayList<MethodResultSaveObject>()
            val coinSaves = db.lifeDao().getAll()
            if (coinSaves.isNotEmpty()) {
                for (save in coinSaves) {
                    doneIds.add(save.rowId)
                    val item = MethodResultSaveObject(save.name!!, save.date!!, save.dateAt, save.hash!!, save.step1!!, save.step2!!, save.step3!!, save.step4!!, save.step5!!, save.step6!!, save.step7!!)
                    dataList.add(item)
                }

                val request = MethodResultSaveDataUploadRequest(hash, deviceId, dataList)
                val response =
                    (MethodResultServiceFactory.create()).api.uploadMethodResult(request)
                        .execute().body()
                if (response != null) {
                    if (response.result == "successful") {
                        db.lifeDao().markSynced(doneIds)
                    }
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    fun deleteMethodResultSave(db: AppDatabase, hash: String, deviceId: String)
    {
        try {
            val save = db.lifeDao().getFirstNotSynced()
            if (save != null) {
                val api = (MethodResultServiceFactory.create()).api.deleteMethodResult(MethodResultSaveDataDeleteRequest(hash, deviceId, save.hash!!)).execute().body()
                if (api != null) {
                    if (api.result == "successful") {
                        db.lifeDao().deleteById(save.rowId)
                    }
                }
            }
        }
        catch (e: Exception)
        {
        }
    }

    fun syncLootboxes(db: AppDatabase, realm: Realm, deviceId: String)
    {
        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!

        try {
            val lootboxItems = ArrayList<LootboxItem>()
            val storageItems = ArrayList<LootboxStorageItem>()
            val openItems = ArrayList<LootboxOpenItem>()

            val lootboxes = realm.where(Lootbox::class.java)
                .sort("createdAt", Sort.ASCENDING)
                .equalTo("isSender", 0)
                .findAll()
            if (lootboxes.size > 0) {
                for (lootbox in lootboxes) {
                    lootboxItems.add(LootboxItem(lootbox.type, lootbox.id, lootbox.count, 0, lootbox.createdAt))
                }
            }

            val storages = db.methodResultDao().getAllNotSynced()
            if (storages.size > 0) {
                for (storage in storages) {
                    val isNew = if (storage.isNew) 1 else 0
                    storageItems.add(
                        LootboxStorageItem(
                            storage.level,
                            storage.number,
                            storage.size,
                            storage.count,
                            isNew,
                            storage.openAt,
                            storage.createdAt,
                            storage.updatedAt
                        )
                    )
                }
            }

            val openIds = ArrayList<Long>()
            val opens = db.lootboxOpenDao().getAll()
            if (opens.size > 0) {
                for (open in opens) {
                    openIds.add(open.id)
                    openItems.add(LootboxOpenItem(open.lootboxId, open.type, open.createdAt))
                }
            }

            val response = (LootboxServiceFactory.create()).api
                .syncLootboxes(LootboxSyncRequest(user.hash, deviceId, lootboxItems, storageItems, openItems))
                .execute().body()
            if (response != null && response.result == "successful") {
                if (UserDao().updateLootboxCount(realm, user.deviceId, response.lootboxCount)) {
                    LootboxGranter().grant(applicationContext, realm, 15)
                }
                if (response.storage.size > 0) {
                    for (add in response.storage) {
                        db.methodResultDao().markSynced(add.level, add.number, add.size, add.count, true)
                    }
                }
                if (storages.size > 0) {
                    for (storage in storages) {
                        db.methodResultDao().deleteById(storage.id)
                    }
                }
                if (lootboxes.size > 0) {
                    for (lootbox in lootboxes) {
                        LootboxGranter().markSent(realm, lootbox.id)
                    }
                }
                db.lootboxOpenDao().deleteByIds(openIds)
            }
        } catch (e: Exception) {
        }
    }

    fun syncQuiz(db: AppDatabase, realm: Realm, deviceId: String)
    {
        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!

        try {
            val bannerStats = ArrayList<BannerStats>()
            val banners = db.crystalRobberyDao().getAllBySync(true)
            if (banners.size > 0) {
                for (banner in banners) {
                    val isShown = if (banner.isShown) 1 else 0
                    val isClicked = if (banner.isClicked) 1 else 0
                    bannerStats.add(
                        BannerStats(
                            banner.id.toString(),
                            banner.bannerId,
                            banner.moduleId,
                            isShown,
                            isClicked,
                            banner.showAt,
                            banner.clickAt
                        )
                    )
                }
            }

            val left1 = 10 - db.crystalRobberyDao().countByType(false, 0).toInt()
            val left2 = 10 - db.crystalRobberyDao().countByType(false, 1).toInt()
            val left3 = 10 - db.crystalRobberyDao().countByType(false, 2).toInt()
            val left4 = 10 - db.crystalRobberyDao().countByType(false, 3).toInt()
            val left5 = 10 - db.crystalRobberyDao().countByType(false, 4).toInt()
            val left6 = 10 - db.crystalRobberyDao().countByType(false, 5).toInt()

            val response = (ShopPackageFactory.create()).api
                .syncShop(ShopPackage(user.hash, deviceId, bannerStats, left1, left2, left3, left4, left5, left6))
                .execute().body()
            if (response != null) {
                if (response.result == "successful") {
                    db.crystalRobberyDao().deleteOlderThan(true, (System.currentTimeMillis() / 1000).toInt() - 86400)

                    if (response.packs.size > 0) {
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

                        for (item in response.packs) {
                            if (realm.where(ShopPack::class.java)
                                    .equalTo("id", item.id)
                                    .findFirst() != null) {
                                continue
                            }

                            val pack = ShopPack()
                            pack.id = item.id
                            pack.title = item.title
                            pack.price = item.price
                            pack.oldPrice = item.oldPrice
                            pack.sku = item.sku
                            pack.coins = item.coins
                            pack.crystals = item.crystals
                            pack.spins = item.spins
                            pack.image = item.image
                            pack.sort = item.sort
                            pack.type = item.type
                            pack.isBest = item.isBest
                            pack.discount = item.discount
                            pack.startAt = item.startAt
                            pack.expirationDate = item.expirationDate
                            pack.description = item.description

                            try {
                                realm.beginTransaction()
                                realm.copyToRealm(pack)
                                realm.commitTransaction()
                            } catch (e: Exception) {
                            }
                        }
                    }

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
                            crystal.crystalId = item.crystalId
                            crystal.count = item.count
                            crystal.title = item.title
                            crystal.image = item.image
                            crystal.sku = item.sku

                            try {
                                realm.beginTransaction()
                                realm.copyToRealm(crystal)
                                realm.commitTransaction()
                            } catch (e: Exception) {
                            }
                        }
                    }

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
                            coin.count = item.count
                            coin.title = item.title
                            coin.image = item.image
                            coin.price = item.price
                            coin.label = item.label
                            coin.sku = item.sku
                            coin.description = item.description

                            try {
                                realm.beginTransaction()
                                realm.copyToRealm(coin)
                                realm.commitTransaction()
                            } catch (e: Exception) {
                            }
                        }
                    }

                    if (response.banners.size > 0) {
                        val filePath = applicationContext.filesDir.absolutePath
                        for (item in response.banners) {
                            db.crystalRobberyDao().insert(
                                Banner(0L, item.bannerId, item.moduleId, item.imageUrl, item.imageName, item.link, item.type, false, 0, false, 0)
                            )
                            if (item.imageName != "") {
                                downloadImage(item.imageUrl, item.imageName, filePath)
                            }
                        }
                    }
                } else if (response.result == "error") {
                }
            }
        } catch (e: Exception) {
        }
    }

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

    fun connectBilling(realm: Realm, deviceId: String)
    {
        UserDao().setScale(realm, deviceId, 0)

        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!

        try
        {
            val billingClient = Ref.ObjectRef<BillingClient>()
            billingClient.element = BillingClient.newBuilder(applicationContext)
                .enablePendingPurchases()
                .setListener(SyncPurchasesUpdatedListener())
                .build()
            billingClient.element.startConnection(SubsCheckBillingListener(billingClient, realm, deviceId, this))
        }
        catch (e: Exception) { }

    }

    fun syncGame(realm: Realm, deviceId: String) {
        try {
            val user = realm.where(User::class.java)
                .equalTo("deviceId", deviceId)
                .findFirst()!!

            val response = (GameRepositoryFactory.create()).api.sync(
                GameRequest(user.hash, deviceId, user.abTest)
            ).execute().body()

            if (response != null) {
                if (response.result == "ok") {
                    UserDao().setStorageFields(
                        realm,
                        deviceId,
                        response.storage,
                        response.isPremium,
                        response.vip,
                        response.vipExpireAt,
                        response.isShowPayWall,
                        response.paywallSegment,
                        response.startCountCoin,
                        response.timeNextCoin,
                        response.countMinAdCoin,
                        response.countMaxAdCoin,
                        response.isShare,
                        response.gameCoin,
                        response.luckyLevelStart,
                        response.luckyLevelTalnerio,
                        response.luckyLevelAdvice,
                        response.luckyLevelGameSpin,
                        response.luckyLevelCoin,
                        response.luckyLevelTaro,
                        response.luckyLevelTakeCoin
                    )

                    UserDao().setLimit(
                        realm,
                        deviceId,
                        response.probabilities
                    )

                    UserDao().setSpan(
                        realm,
                        deviceId,
                        response.maxCoinLootbox,
                        response.minCoinLootbox
                    )

                    try {
                        val find = realm.where(Game::class.java)
                            .findAll()
                        realm.beginTransaction()
                        find.deleteAllFromRealm()
                        realm.commitTransaction()
                    } catch (e: Exception) {
                    }
                    if (response.spinProbability > 0) {
                        UserDao().setAmount(realm, deviceId, response.spinProbability * 1000)
                    }

                    if (response.maxProbability > 0) {
                        UserDao().setMaxProbability(realm, deviceId, response.maxProbability)
                    }

                    for (item in response.gameList) {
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


    fun syncNotifications(realm: Realm, deviceId: String) {

        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!
        try {

            val apiResponse = (NotifyApiFactory.createNotifyRepository()).api.sync(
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
                                push.shownCount = 0
                                push.clickCount = 0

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

    fun syncUserInfos(realm: Realm, deviceId: String) {

        val user = realm.where(User::class.java)
            .equalTo("deviceId", deviceId)
            .findFirst()!!
        if (user.sign.isNotEmpty()) {

            try {
                val ids = ArrayList<String>()
                val datas = ArrayList<UserInfoData>()

                val localDatas = realm.where(UserInfo::class.java)
                    .equalTo("isHandler", 0)
                    .findAll()
                if (localDatas.size > 0) {
                    for (item in localDatas) {

                        ids.add(item.recordId)

                        val data = UserInfoData(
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
                        (UserInfoClientFactory.createUserInfoClient()).api.sync(
                            UserInfoRequest(
                                user.hash,
                                deviceId,
                                datas
                            )
                        ).execute().body()
                    if (apiResponse != null) {
                        if (apiResponse.result == "successful") {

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
                        stats.openAt,
                        stats.notActualAt
                    )
                    requestDatas.add(item)
                }

                try {
                    val apiResponse = (NotifyApiFactory.createNotifyRepository()).api.sendPushStatistic(
                        requestDatas
                    ).execute().body()!!
                    if (apiResponse.result == "ok") {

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
                    val apiResponse = (NotifyApiFactory.createNotifyRepository()).api.sendModalStatistic(requestDatas).execute().body()!!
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
