package plus.talnerio.fragment.onbording

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import advice.cache.AdviceCacheResponse
import app.talnerio.api.TalnerioCacheResponse
import app.shop.ShopPackageResponse
import app.shop.coin.ShopCoin
import app.shop.crystal.ShopCrystal
import app.core.model.pack.ShopPack
import app.shop.pack.ShopPackDao
import app.settings.model.User
import app.advice3.Advice
import app.banner3.Banner
import app.cache.advice.CacheAdvice
import app.cache.talnerio.CacheTalnerio
import app.ui.main.MainFragment2
import app.billing.BillingManager
import app.ui.modal.InternetErrorModal
import io.realm.Realm
import app.realm.Sort
import kotlin.jvm.internal.Ref
import plus.talnerio.R

class OnbordingFragment: MainFragment2() {
    var realm26: Realm? = null
    var currentStep = 1
    var deviceId: String = ""
    companion object {
        fun selectCancer(startFragment: OnbordingFragment, view: View, clickedView: View) {
            resetSlideState(startFragment, startFragment)
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAries)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerTaurus)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerGemini)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCancer)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLeo)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerVirgo)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLibra)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerScorpio)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerSagittarius)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCapricorn)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAquarius)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerPisces)!!.background = null
            startFragment.trackSignInSource(view, "cancer")
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCancer)!!.background = ContextCompat.getDrawable(startFragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            startFragment.currentStep = 10
            // Move on once the selection highlight has been shown
            Handler().postDelayed({
                reloadUserForCancer(startFragment)
            }, 800)
        }
        fun selectGemini(startFragment: OnbordingFragment, view: View, clickedView: View) {
            resetSlideState(startFragment, startFragment)
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAries)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerTaurus)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerGemini)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCancer)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLeo)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerVirgo)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerLibra)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerScorpio)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerSagittarius)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerCapricorn)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerAquarius)!!.background = null
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerPisces)!!.background = null
            startFragment.trackSignInSource(view, "gemini")
            startFragment.view?.findViewById<FrameLayout>(R.id.onbordingSlide9ContainerGemini)!!.background = ContextCompat.getDrawable(startFragment.activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
            startFragment.currentStep = 10
            // Move on once the selection highlight has been shown
            Handler().postDelayed({
                reloadUserForGemini(startFragment)
            }, 800)
        }
        fun reloadUserForCancer(onbordingFragment: OnbordingFragment) {
            val currentUser = onbordingFragment.realm26!!.where(User::class.java).equalTo("deviceId", onbordingFragment.deviceId).findFirst()!!
            onbordingFragment.showSlide(currentUser, false)
        }
        fun reloadUserForGemini(onbordingFragment: OnbordingFragment) {
            val currentUser = onbordingFragment.realm26!!.where(User::class.java).equalTo("deviceId", onbordingFragment.deviceId).findFirst()!!
            onbordingFragment.showSlide(currentUser, false)
        }
        fun onDeepLinkError(onbordingFragment: OnbordingFragment, deviceId: String, lang: String, deeplink: String, resetHealth: Int, token: Int, throwable: Throwable?) {
            val modal = InternetErrorModal()
            modal.showWithListener(onbordingFragment.activity as AppCompatActivity) {
                retryDeepLink(onbordingFragment, deviceId, lang, deeplink, resetHealth, token)
            }
        }
        fun onInitError(onbordingFragment: OnbordingFragment, throwable: Throwable?) {
            val modal = InternetErrorModal()
            modal.showWithListener(onbordingFragment.activity as AppCompatActivity) {
                retryInit(onbordingFragment)
            }
        }
        fun onProductsLoaded(onbordingFragment: OnbordingFragment, currentUser: Ref.ObjectRef<User>, response: ShopPackageResponse) {
            if (response.result == "successful") {
                if (response.pack.size > 0) {
                    for (pack in response.pack) {
                        val shopPack = ShopPack()
                        shopPack.id = pack.id
                        shopPack.currencyChecked = pack.currency
                        shopPack.packageType = pack.packageType
                        shopPack.nameChecked = pack.name
                        shopPack.descriptionChecked = pack.description
                        shopPack.lootboxCount = pack.lootboxCount
                        shopPack.subscriptionUnit = pack.subscriptionUnit
                        shopPack.subscriptionDuration = pack.subscriptionDuration
                        shopPack.priceChecked = pack.currentPrice
                        shopPack.dividend = pack.dividend
                        shopPack.status = pack.status
                        shopPack.activateAt = pack.activateAt
                        shopPack.expirationDate = pack.expirationDate
                        shopPack.actionDuration = pack.actionDuration
                        shopPack.template = pack.template
                        shopPack.currPriceChecked = pack.currPrice
                        val realm = onbordingFragment.realm26!!
                        try {
                            realm.beginTransaction()
                            realm.insertOrUpdate(shopPack)
                            realm.commitTransaction()
                        } catch (e: Exception) {

                        }
                    }
                }
                if (response.crystals.size > 0) {
                    val realm = onbordingFragment.realm26!!
                    try {
                        val timestamp = System.currentTimeMillis() / 1000
                        val rows = realm.where(ShopCrystal::class.java).findAll()
                        realm.beginTransaction()
                        rows.deleteAllFromRealm()
                        realm.commitTransaction()
                    } catch (e: Exception) {

                    }
                    for (element in response.crystals) {
                        val shopCrystal = ShopCrystal()
                        shopCrystal.level = element.level
                        shopCrystal.number = element.number
                        shopCrystal.priceChecked = element.price
                        shopCrystal.currencyChecked = element.currency
                        shopCrystal.currPriceChecked = element.currPrice
                        val crystalRealm = onbordingFragment.realm26!!
                        try {
                            crystalRealm.beginTransaction()
                            crystalRealm.insertOrUpdate(shopCrystal)
                            crystalRealm.commitTransaction()
                        } catch (e: Exception) {

                        }
                    }
                }
                if (response.coins.size > 0) {
                    val realm = onbordingFragment.realm26!!
                    try {
                        val rows = realm.where(ShopCoin::class.java).findAll()
                        realm.beginTransaction()
                        rows.deleteAllFromRealm()
                        realm.commitTransaction()
                    } catch (e: Exception) {

                    }
                    for (element in response.coins) {
                        val shopCoin = ShopCoin()
                        shopCoin.id = element.id
                        shopCoin.type = element.type
                        shopCoin.priceChecked = element.price
                        shopCoin.currencyChecked = element.currency
                        shopCoin.count = element.count
                        shopCoin.descriptionChecked = element.description
                        shopCoin.nameChecked = element.name
                        shopCoin.currPriceChecked = element.currPrice
                        val coinRealm = onbordingFragment.realm26!!
                        try {
                            coinRealm.beginTransaction()
                            coinRealm.insertOrUpdate(shopCoin)
                            coinRealm.commitTransaction()
                        } catch (e: Exception) {

                        }
                    }
                }
                if (response.banners.size > 0) {
                    val path = (onbordingFragment.activity as AppCompatActivity).filesDir.absolutePath
                    for (element in response.banners) {
                        val banner = Banner(0, element.id, element.module, element.image, element.imageName, element.destination, element.type, false, 0, false, 0)
                        onbordingFragment.database!!.crystalRobberyDao().insert(banner)
                        if (element.imageName != "") {
                            plus.talnerio.fragment.onbording.DataLoadTask().execute(element.image, path, element.imageName)
                        }
                    }
                }
                try {
                    val skus: MutableList<String> = ArrayList<String>()
                    val packsMap: MutableMap<String, ShopPack> = HashMap<String, ShopPack>()
                    val crystalsMap: MutableMap<String, ShopCrystal> = HashMap<String, ShopCrystal>()
                    val coinsMap: MutableMap<String, ShopCoin> = HashMap<String, ShopCoin>()
                    val shopPackDao = ShopPackDao()
                    val shopPackages = shopPackDao.findPacks(onbordingFragment.realm26!!)
                    val shopCrystals: MutableList<ShopCrystal> = ArrayList<ShopCrystal>()
                    val shopCrystalsResult = onbordingFragment.realm26!!.where(ShopCrystal::class.java).findAll()
                    if (shopCrystalsResult.size > 0) {
                        for (element in shopCrystalsResult) {
                            shopCrystals.add(element)
                        }
                    }
                    val shopCoins: MutableList<ShopCoin> = ArrayList<ShopCoin>()
                    val shopCoinsResult = onbordingFragment.realm26!!.where(ShopCoin::class.java).sort("type", Sort.ASCENDING).findAll()
                    if (shopCoinsResult.size > 0) {
                        for (element in shopCoinsResult) {
                            if (element.type == 0 || element.type == 1 || element.type == 2 || element.type == 3) {
                                shopCoins.add(element)
                            }
                        }
                    }
                    // Product ids depend on the user's price model
                    if (shopPackages.size > 0) {
                        for (value in shopPackages) {
                            val packKey = "product_model_" + currentUser.element!!.modelPrice + "_package_" + value.id
                            skus.add(packKey)
                            packsMap[packKey] = value
                        }
                    }
                    if (shopCrystals.size > 0) {
                        for (value in shopCrystals) {
                            val crystalKey = "product_model_" + currentUser.element!!.modelPrice + "_crystal_" + value.level + "_" + value.currPrice
                            skus.add(crystalKey)
                            crystalsMap[crystalKey] = value
                        }
                    }
                    if (shopCoins.size > 0) {
                        for (value in shopCoins) {
                            val coinKey = "product_model_" + currentUser.element!!.modelPrice + "_coin_" + value.id
                            skus.add(coinKey)
                            coinsMap[coinKey] = value
                        }
                    }
                    val billingManager = BillingManager.instance
                    billingManager.initialize(
                        onbordingFragment.activity as AppCompatActivity,
                        onbordingFragment.realm26!!,
                        skus,
                        packsMap,
                        crystalsMap,
                        coinsMap
                    )
                } catch (e: Exception) {

                }
            } else if (response.result == "error") {

            }
            onbordingFragment.asyncGameProbability()
        }
        fun onCoinsResult(onbordingFragment: OnbordingFragment, response: TalnerioCacheResponse) {
            if (response.result == "ok") {
                val insertRows: MutableList<CacheTalnerio> = ArrayList<CacheTalnerio>()
                for (element in response!!.goroskops) {
                    insertRows.add(CacheTalnerio(element.modelId, element.title, element.date, ""))
                }
                onbordingFragment.database!!.telvoMexDao().insertAll(insertRows)
            }
            onbordingFragment.asyncSetAdviceStack()
        }
        fun onAdviceStackResult(currentUser: Ref.ObjectRef<User>, onbordingFragment: OnbordingFragment, response: AdviceCacheResponse) {
            if (response.result == "ok") {
                if (response.predicts.size > 0) {
                    val insertRows: MutableList<CacheAdvice> = ArrayList<CacheAdvice>()
                    for (element in response.predicts) {
                        insertRows.add(CacheAdvice(element.innerId, 4, currentUser.element!!.hash, element.predictBody, element.predictTitle, "", element.predictId, 0, "", (System.currentTimeMillis() / 1000).toInt()))
                    }

                    onbordingFragment.database!!.scriptFinderDao().insertAll(insertRows)
                    try {
                        val db = onbordingFragment.database
                        val user = onbordingFragment.realm26!!.where(User::class.java).equalTo("deviceId", onbordingFragment.deviceId).findFirst()!!
                        val cacheAdvice = db!!.scriptFinderDao().findFirstCacheAdvice()
                        if (cacheAdvice != null) {
                            val insId = db.scriptDao().insert(Advice(cacheAdvice.id, cacheAdvice.type, user.hash, cacheAdvice.advice!!, cacheAdvice.symbol!!, "", cacheAdvice.adviceId, cacheAdvice.templateId, cacheAdvice.symbolHash!!, true, true, false, false, false, false, false, 0, 0, 0, false, (System.currentTimeMillis() / 1000).toInt()))
                            if (insId > 0) {
                                db.scriptFinderDao().deleteCacheAdvice(cacheAdvice.id)
                            }
                            try {
                                onbordingFragment.realm26!!.beginTransaction()
                                user.adviceStackLoaded = 1
                                user.currentAdviceId = insId.toInt()
                                onbordingFragment.realm26!!.commitTransaction()
                            } catch (e: Exception) {
                                
                            }
                        }
                    } catch (e: Exception) {
                        
                    }
                }
            }
            onbordingFragment.setShopPack()
        }
        fun onGameProbabilityError(startFragment: OnbordingFragment, throwable: Throwable?) {
            val modal = InternetErrorModal()
            modal.showWithListener(startFragment.activity as AppCompatActivity) {
                retryGameProbability(startFragment)
            }
        }
        fun onAdviceStackError(startFragment: OnbordingFragment, throwable: Throwable?) {
            val modal = InternetErrorModal()
            modal.showWithListener(startFragment.activity as AppCompatActivity) {
                retryAdviceStack(startFragment)
            }
        }
    }
}
