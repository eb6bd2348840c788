package plus.talnerio.fragment.onbording

import android.os.Build
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.resources.ViewIds
import advice.cache.AdviceCacheRepositoryFactory
import app.talnerio.api.TalnerioClientFactory
import app.game3.GameRepositoryFactory
import app.talnerio.install.UserInstallApiFactory
import app.talnerio.install.UserInstallRequest
import app.shop.ShopPackageFactory
import app.shop.pack.ShopPack
import app.settings.model.User
import app.ui.main.MainFragment2
import app.ui.modal.InternetErrorModal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

class OnbordingFragment : MainFragment2() {

    var deviceId: String = ""
    var realm26: Realm? = null

    fun asyncGameProbability()  {
        val user:User = realm26!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
            val gameRepository = GameRepositoryFactory.createRepository()
            val gameProbabilityResultObservable = gameRepository.getProbability(user.hash, deviceId, user.abTest)
            gameProbabilityResultObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
            subscribe({ it -> onGameProbabilityResult(this, it) }, { it -> onGameProbabilityError(this, it) })
        } catch (e : Exception) {
            val internetErrorModal: InternetErrorModal = InternetErrorModal()
            internetErrorModal.showWithListener (activity as AppCompatActivity) {
                callAsyncGameProbability(this)
            }
        }
    }

    fun asyncSetAdviceStack() {
        var user:User = realm26!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
            database!!.scriptFinderDao().deleteAll()
            val adviceCacheRepository = AdviceCacheRepositoryFactory.create()
            val adviceStackResultObservable = adviceCacheRepository.getAdviceStack(user.hash, deviceId, 15L)
            adviceStackResultObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ once ->
                onAdviceStackResult(user, this, once) }, { res2 -> onAdviceStackError(this, res2) })
        } catch (e : Exception) {
            val internetErrorModal: InternetErrorModal = InternetErrorModal()
            internetErrorModal.showWithListener (activity as AppCompatActivity) {
                callAsyncSetAdviceStack(this)
            }
        }
    }

    fun setShopPack() {
        try {
            val realm = realm26!!
            try {
                val timestamp = (System.currentTimeMillis() / 1000)
                // drop the cached shop packs before loading new ones
                val shopPacks = realm
                    .where(ShopPack::class.java)
                    .findAll()
                realm.beginTransaction()
                shopPacks.deleteAllFromRealm()
                realm.commitTransaction()
            } catch (ex: Exception) {}
            var user: User = realm26!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
            val shopPackageRepository = ShopPackageFactory.createRepository()
            shopPackageRepository.getPacks(user.hash, deviceId ,mutableListOf<String>(), 5, 5, 5, 5, 5, 5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onProductsLoaded(this, user, it)}, { onShopPack1Error(this, it) })
        } catch (e :java.lang.Exception) {
            val internetErrorModal: InternetErrorModal = InternetErrorModal()
            internetErrorModal.showWithListener (activity as AppCompatActivity) {
                callSetShopPack(this)
            }
        }
    }

    fun asyncReloadAdviceData() {
        val user: User = realm26!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        try {
            database!!.telvoMexDao().deleteAll()
            val talnerioClient = TalnerioClientFactory.create()
            val talnerioObservable = talnerioClient.getGoroskops(user.hash, deviceId, 0L)
            talnerioObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    onCoinsResult(this, it) }, { it -> onInitError(this, it) })
        } catch (e: java.lang.Exception) {
            // data request error modal
            InternetErrorModal().showWithListener (activity as AppCompatActivity) {
                callAsyncReloadAdviceData(this)
            }
        }
    }

    // sends install data to server.
    fun sendInstallData(
        facebookDeviceId: String?,
        facebookProfile: String?,
        fbGuid: String?,
        abTestIndex: Int,
        subTestIndex: Int
    ) {
       // device and OS description
        val osVersion =
            "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")" +
                "\n OS API Level: " + Build.VERSION.SDK_INT +
                "\n Device: " + Build.DEVICE +
                "\n Model: " + Build.MODEL +
                "\n Product: " + Build.PRODUCT +
                "\n Device Id: " + facebookDeviceId
        try {
            val userInstallValuesApi = UserInstallApiFactory.create()

            val requestData: UserInstallRequest = UserInstallRequest(facebookDeviceId, fbGuid, facebookProfile, osVersion, abTestIndex, subTestIndex)

            userInstallValuesApi
                .sendInstall(requestData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(::ignoreResult, {
                    onDeepLinkError(this, facebookDeviceId, facebookProfile, fbGuid, abTestIndex, subTestIndex, it)
                })

        } catch (error: java.lang.Exception) {

            val internetErrorModal: InternetErrorModal = InternetErrorModal()
            internetErrorModal.showWithListener (activity as AppCompatActivity) {
                callSendInstallData(this, facebookDeviceId, facebookProfile, fbGuid, abTestIndex, subTestIndex)
            }
        }
    }


    override fun releaseImages() {
        view!!.findViewById<ImageView>(ViewIds.onbordingHeaderImg).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingContentBg).background = null
        ///slide 1
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide1).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide1Img).setImageResource(0)
        view!!.findViewById<Button>(ViewIds.onbordingBtn1).background = null
        ///slide 2
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide2).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide2Img).setImageResource(0)
        view!!.findViewById<Button>(ViewIds.onbordingBtn2).background = null
        ///slide 3
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer1).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal1).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal1LabelContainer).background = null

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer2).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal2).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal2LabelContainer).background = null

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer3).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal3).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal3LabelContainer).background = null

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer4).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal4).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal4LabelContainer).background = null

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3CrystalContainer5).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3Crystal5).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide3Crystal5LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalArrow).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect1).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect2).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect3).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect4).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide3CrystalSelect5).setImageResource(0)
        ///slide 4
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal1).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck1).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal1LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal2).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck2).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal2LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal3).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck3).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal3LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal4).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck4).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal4LabelContainer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4Crystal5).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide4CrystalCheck5).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4Crystal5LabelContainer).background = null
        view!!.findViewById<Button>(ViewIds.onbordingBtn4).background = null
        ///slide 7
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide7).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide7Img).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingBtn7).background = null
        ///slide 8
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide8).background = null
        view!!.findViewById<FrameLayout>(ViewIds.onbordingBtn8FbLogin).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingBtn8Icon1).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingBtn8Guest).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSoundSwitcher).setImageResource(0)
        ///slide 9
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Aquarius).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Taurus).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Gemini).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Cancer).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Leo).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Virgo).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Libra).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Scorpio).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Sagittarius).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Capricorn).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Aquarius).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).background = null
        view!!.findViewById<ImageView>(ViewIds.onbordingSlide9Pisces).setImageResource(0)
    }
}
