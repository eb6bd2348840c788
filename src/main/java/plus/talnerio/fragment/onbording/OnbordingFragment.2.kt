package plus.talnerio.fragment.onbording

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import app.game3.GameResponse
import app.ui.main.MainFragment2
import app.method.MethodRepository
import app.method.db.MethodEntity
import app.cache.quiz.Quiz
import app.script.dao.Script
import app.game2.Game
import app.settings.model.User
import app.settings.model.UserDao
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import plus.talnerio.CoinReceiver
import plus.talnerio.MainActivity
import plus.talnerio.R

class OnbordingFragment : MainFragment2() {

    private var realm24: Realm? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    private var disableAnimationSlide4 = false
    var currentStep = 1
    private var deviceId: String = ""

    // Fills the quiz, script and method tables with the default rows that are still missing
    fun installDatabase()
    {
        val setQuizList = ArrayList<Quiz>()
        val searchListInt2 = ArrayList<Int>()
        val levelDatabase2 = database!!.levelDao().getAll()
        if(!levelDatabase2.isEmpty()) {
            for (item in levelDatabase2) {
                searchListInt2.add(item.quizId)
            }
        }
        if(!searchListInt2.contains(5)) { val quizLabel1 = (activity as AppCompatActivity).getString(R.string.quizLabel1); setQuizList.add(Quiz( quizId = 5, quizText = quizLabel1)) }
        if(!searchListInt2.contains(6)) { val quizLabel2 = (activity as AppCompatActivity).getString(R.string.quizLabel2); setQuizList.add(Quiz( quizId = 6, quizText = quizLabel2)) }
        if(!searchListInt2.contains(7)) { val quizLabel3 = (activity as AppCompatActivity).getString(R.string.quizLabel3); setQuizList.add(Quiz( quizId = 7, quizText = quizLabel3)) }
        if(!searchListInt2.contains(9)) { val quizLabel4 = (activity as AppCompatActivity).getString(R.string.quizLabel4); setQuizList.add(Quiz( quizId = 9, quizText = quizLabel4)) }
        if(!searchListInt2.contains(10)) { val quizLabel5 = (activity as AppCompatActivity).getString(R.string.quizLabel5); setQuizList.add(Quiz( quizId = 10, quizText = quizLabel5)) }
        if(!searchListInt2.contains(11)) { val quizLabel6 = (activity as AppCompatActivity).getString(R.string.quizLabel6); setQuizList.add(Quiz( quizId = 11, quizText = quizLabel6)) }
        if(!searchListInt2.contains(12)) { val quizLabel7 = (activity as AppCompatActivity).getString(R.string.quizLabel7); setQuizList.add(Quiz( quizId = 12, quizText = quizLabel7)) }
        if(!searchListInt2.contains(3)) { val quizLabel8 = (activity as AppCompatActivity).getString(R.string.quizLabel8); setQuizList.add(Quiz( quizId = 3, quizText = quizLabel8)) }
        if(!searchListInt2.contains(4)) { val quizLabel8_2 = (activity as AppCompatActivity).getString(R.string.quizLabel8); setQuizList.add(Quiz( quizId = 4, quizText = quizLabel8_2)) }
        if(!searchListInt2.contains(13)) { val quizLabel9 = (activity as AppCompatActivity).getString(R.string.quizLabel9); setQuizList.add(Quiz( quizId = 13, quizText = quizLabel9)) }
        if(!searchListInt2.contains(8)) { val quizLabel10 = (activity as AppCompatActivity).getString(R.string.quizLabel10); setQuizList.add(Quiz( quizId = 8, quizText = quizLabel10)) }
        if(setQuizList.size > 0) database!!.levelDao().insertAll(setQuizList)

        val setScriptList = ArrayList<Script>()
        val searchListInt = ArrayList<Int>()
        val scriptDatabase = database!!.settingsDao().getAll()
        if(!scriptDatabase.isEmpty()) {
            for (item in scriptDatabase) {
                searchListInt.add(item.stepId)
            }
        }


        if(!searchListInt.contains(1)) { setScriptList.add(Script(stepId = 1, activity = 1, button = 1, messengerDialog = 1, messengerAnimation =  1, gameHomeAnimation =  1, messengerHomeIndicatorWrap =  1,    mainMenuOnboarding = 1,gamePortalTxt = 1, messengerWriteNow = 1)) }
        if(!searchListInt.contains(2)) { setScriptList.add(Script(stepId = 2, activity = 1, button = 1, messengerDialog = 1, messengerAnimation =  1, gameHomeAnimation =  1, messengerHomeIndicatorWrap =  1, mainMenuOnboarding = 1,gamePortalTxt = 1, messengerWriteNow = 1)) }
        if(!searchListInt.contains(3)) { setScriptList.add(Script(stepId = 3, activity = 0, button = 0, messengerDialog = 0, messengerAnimation =  0, gameHomeAnimation =  0, messengerHomeIndicatorWrap =  1,    mainMenuOnboarding = 1,gamePortalTxt = 1, messengerWriteNow = 1)) }
        if(!searchListInt.contains(4)) { setScriptList.add(Script(stepId = 4, activity = 0, button = 0, messengerDialog = 0, messengerAnimation =  0, gameHomeAnimation =  0, messengerHomeIndicatorWrap =  0, mainMenuOnboarding = 1,gamePortalTxt = 1, messengerWriteNow = 1)) }
        if(!searchListInt.contains(5)) { setScriptList.add(Script(stepId = 5, activity = 0, button = 0, messengerDialog = 0, messengerAnimation =  0, gameHomeAnimation =  0, messengerHomeIndicatorWrap =  0,    mainMenuOnboarding = 1,gamePortalTxt = 1, messengerWriteNow = 1)) }
        if(!searchListInt.contains(6)) { setScriptList.add(Script(stepId = 6, activity = 0, button = 0, messengerDialog = 0, messengerAnimation =  0, gameHomeAnimation =  0, messengerHomeIndicatorWrap =  0, mainMenuOnboarding = 1,gamePortalTxt = 1, messengerWriteNow = 1)) }
        if(!searchListInt.contains(7)) { setScriptList.add(Script(stepId = 7, activity = 0, button = 0, messengerDialog = 0, messengerAnimation =  0, gameHomeAnimation =  0, messengerHomeIndicatorWrap =  0, mainMenuOnboarding = 0,gamePortalTxt = 1, messengerWriteNow = 1)) }
        if(!searchListInt.contains(8)) { setScriptList.add(Script(stepId = 8, activity = 0, button = 0, messengerDialog = 0, messengerAnimation =  0, gameHomeAnimation =  0, messengerHomeIndicatorWrap =  0, mainMenuOnboarding = 0,gamePortalTxt = 1, messengerWriteNow = 1)) }
        if(!searchListInt.contains(9)) { setScriptList.add(Script(stepId = 9, activity = 0, button = 0, messengerDialog = 0, messengerAnimation =  0, gameHomeAnimation =  0, messengerHomeIndicatorWrap =  0, mainMenuOnboarding = 0,gamePortalTxt = 0, messengerWriteNow = 0)) }
        if(setScriptList.size > 0) database!!.settingsDao().insertAll(setScriptList)

        val setMethodList = ArrayList<MethodEntity>()
        val searchListInt3 = ArrayList<Int>()
        val methodDatabase = database!!.artifactDao().getAll()
        if(!methodDatabase.isEmpty()) {
            for (item in methodDatabase) {
                searchListInt3.add(item.methodId)
            }
        }

        val methodLists = MethodRepository().buildMethods()
        if(!searchListInt3.contains(1)) { val method1 = methodLists[1]!!; setMethodList.add(MethodEntity(methodId = 1, price = method1.defaultPrice, isForever = true, isAutomaticPurchase = true, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(2)) { val method2 = methodLists[2]!!; setMethodList.add(MethodEntity(methodId = 2, price = method2.defaultPrice, isForever = false, isAutomaticPurchase = true, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(3)) { val method3 = methodLists[3]!!; setMethodList.add(MethodEntity(methodId = 3, price = method3.defaultPrice, isForever = false, isAutomaticPurchase = true, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(4)) { val method4 = methodLists[4]!!; setMethodList.add(MethodEntity(methodId = 4, price = method4.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(5)) { val method5 = methodLists[5]!!; setMethodList.add(MethodEntity(methodId = 5, price = method5.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(6)) { val method6 = methodLists[6]!!; setMethodList.add(MethodEntity(methodId = 6, price = method6.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(7)) { val method7 = methodLists[7]!!; setMethodList.add(MethodEntity(methodId = 7, price = method7.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(8)) { val method8 = methodLists[8]!!; setMethodList.add(MethodEntity(methodId = 8, price = method8.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(9)) { val method9 = methodLists[9]!!; setMethodList.add(MethodEntity(methodId = 9, price = method9.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(10)) { val method10 = methodLists[10]!!; setMethodList.add(MethodEntity(methodId = 10, price = method10.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(11)) { val method11 = methodLists[11]!!; setMethodList.add(MethodEntity(methodId = 11, price = method11.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(12)) { val method12 = methodLists[12]!!; setMethodList.add(MethodEntity(methodId = 12, price = method12.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(13)) { val method13 = methodLists[13]!!; setMethodList.add(MethodEntity(methodId = 13, price = method13.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(!searchListInt3.contains(14)) { val method14 = methodLists[14]!!; setMethodList.add(MethodEntity(methodId = 14, price = method14.defaultPrice, isForever = false, isAutomaticPurchase = false, timestampS = 0, expirationAt = 0, countCard = "", slot = "", cardName = "", progress = 0, feature = false)) }
        if(setMethodList.size > 0) database!!.artifactDao().insertAll(setMethodList)


    }

    // Turns off all onboarding sound and hides the sound switcher
    fun onSoundGlobalOffClick(mainActivityLink: Ref.ObjectRef<MainActivity>, clickedView: View) {
        refreshState(this)
        UserDao().setGlobalSound(realm24!!, deviceId, 0)
        UserDao().setSound(realm24!!, deviceId, 0)
        if (mainActivityLink.element.mediaPlayer!!.isPlaying) {
            mainActivityLink.element.mediaPlayer!!.pause()
        }
        if (mainActivityLink.element.mediaPlayer2!!.isPlaying) {
            mainActivityLink.element.mediaPlayer2!!.pause()
        }
        view!!.findViewById<ImageView>(ViewIds.onbordingSoundSwitcher).visibility = View.GONE
        firebaseAnalytics.logEvent("onbording_sound_global_off", Bundle())
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "onbording_sound_global_off")
        fbEventsLogger.logEvent("onbording_sound_global_off", 1.0, params)
    }

    fun onTaurusClick(slideView: View, clickedView: View) {
        refreshState(this)

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null
        trackSignInSource(slideView, "taurus")
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
        currentStep = 10

        Handler().postDelayed(Runnable { openNextSlide() }, 800)

    }

    fun openNextSlide() {

        val nowUser = realm24!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        showSlide(nowUser, false)

    }

    fun onGameResponse(response: GameResponse) {
        if (response.result == "ok") {

            UserDao().updateMetrics(realm24!!, deviceId, response.spinProbability, response.maxProbability, response.costSpin, response.vipAdvance, response.minCoinLevel1, response.maxCoinLevel1, response.minCoinLevel2, response.maxCoinLevel2, response.minCoinLevel3, response.maxCoinLevel3, response.minCoinLootbox, response.maxCoinLootbox, response.luckyLevelStart, response.luckyLevelTalnerio, response.luckyLevelAdvice, response.luckyLevelGameSpin, response.luckyLevelCoin, response.luckyLevelTaro, response.luckyLevelTakeCoin)
            UserDao().addToCounter(realm24!!, deviceId, response.startCountCoin)

            UserDao().setAB(realm24!!, deviceId, response.paywallSegment, response.isShowPayWall)

            UserDao().setDepth(realm24!!, deviceId, response.timeNextCoin)
            UserDao().updateTwoCounters(realm24!!, deviceId, response.countMinAdCoin, response.countMaxAdCoin)

            UserDao().setAndReturn(realm24!!, deviceId, response.spinProbability)

            // Replace the stored slot probabilities with the ones from the response
            val realmToClear = realm24!!
            try {
                val games = realmToClear.where(Game::class.java).findAll()
                realmToClear.beginTransaction()
                games.deleteAllFromRealm()
                realmToClear.commitTransaction()
            } catch (e: Exception) {

            }
            for (probability in response.probabilities) {
                val person = Game()
                person.probability = probability.probability
                person.minProbability = probability.minProbability
                person.maxProbability = probability.maxProbability
                person.slot1 = probability.slot1
                person.slot2 = probability.slot2
                person.slot3 = probability.slot3
                person.coinWin = probability.coinWin
                person.crystalSpinWin = probability.crystalSpinWin
                person.oneSymbol = probability.oneSymbol
                person.prizeSlot = probability.prizeSlot
                val realmToSave = realm24!!
                try {
                    realmToSave.beginTransaction()
                    realmToSave.copyToRealm(person)
                    realmToSave.commitTransaction()
                } catch (e: Exception) {

                }

            }

        }

        val context: Context = activity as AppCompatActivity
        val deviceIdDevise = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        val nowUser = realm24!!.where(User::class.java).equalTo("deviceId", deviceIdDevise).findFirst()!!


        val coinTimeNext = nowUser.nextCoinAt
        val currentDate = Calendar.getInstance()

        // Coin reminder fires five minutes from now
        currentDate.add(Calendar.MINUTE, 5)
        val futureDate = currentDate.timeInMillis
        val alarmManagerWish = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intentWish = Intent(context, CoinReceiver::class.java)
        intentWish.action = "coin"
        val pIntentWish = PendingIntent.getBroadcast(context, 104, intentWish, PendingIntent.FLAG_UPDATE_CURRENT)
        alarmManagerWish.setWindow(AlarmManager.RTC_WAKEUP, futureDate, 1000, pIntentWish)
    }
}
