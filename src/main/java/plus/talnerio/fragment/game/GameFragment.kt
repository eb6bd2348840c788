package plus.talnerio.fragment.game

import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import app.game.AutoSpinTimer
import app.game.CoinMoveSmallHider
import app.game.CoinPlusRefreshAction
import app.game.GameCursorHider
import app.game.GameLongClickListener
import app.game.GameResetAction
import app.game.GameToShopDirections
import app.game.ResetHeaderAction
import app.game.SpinButtonTimer
import app.game.session.GameSession
import app.game2.Game
import app.game3.GameRepositoryFactory
import app.resources.ViewIds
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.main.MainFragment2
import app.ui.modal.GameRestrictionRewardModal
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import plus.talnerio.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * The slot machine: a spin costs the user's `costSpin` coins and pays the `coinWin` of the
 * probability row (from `and/game`) the roll falls in; each visit is a `game_session` row.
 */
class GameFragment : MainFragment2() {
    @JvmField var realm: Realm? = null
    @JvmField var deviceId: String = ""
    @JvmField var elapsedTime: Long = 0
    @JvmField var coinCount = 0
    @JvmField var isSpinning = false
    @JvmField var animationRunning = false
    @JvmField var coinMoveTimer: CountDownTimer? = null
    @JvmField var spinTimer: CountDownTimer? = null
    lateinit var rewardedAd: RewardedAd
    lateinit var mInterstitialAd: InterstitialAd
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.game_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        firebaseAnalytics.logEvent("game_screen", Bundle())
        // ANDROID_ID is the key that findUser looks the user up by.
        deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        val userRef = Ref.ObjectRef<User>()
        userRef.element = UserDao().findUser(realm!!, deviceId)
        coinCount = userRef.element.countCoin
        view.findViewById<TextView>(ViewIds.headerGameCoinCount).text = coinCount.toString()
        CoinPlusRefreshAction(this).invoke()
        rewardedAd = createRewardAd()
        mInterstitialAd = InterstitialAd(view.context)
        mInterstitialAd.adUnitId = getString(R.string.admob_inter)
        // Probabilities are fetched only when no Game rows are stored yet.
        if (realm!!.where(Game::class.java).count() == 0L) loadGame(userRef.element)

        elapsedTime = System.currentTimeMillis()
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(elapsedTime))
        // The row is keyed by the start time in millis, which later spin updates pass back as
        // elapsedTime. The third value is whole seconds, so 12345 ms gives 12. Start and current
        // coins both begin at coinCount.
        database!!.gameSessionDao().insert(GameSession(elapsedTime, date, (elapsedTime / 1000).toInt(), 0,
                0, 0, 0, coinCount, coinCount, true, false, false))

        val btnSpin = view.findViewById<ImageButton>(ViewIds.btnSpin)
        btnSpin.setOnClickListener { onSpinClick(it) }
        btnSpin.setOnLongClickListener(GameLongClickListener(this, userRef, view))
        view.findViewById<View>(ViewIds.headerGameCoinPlusImg).setOnClickListener { toShop() }
        view.findViewById<View>(ViewIds.headerGameBackArrow).setOnClickListener {
            ResetHeaderAction(this).invoke()
            Navigation.findNavController(it).navigate(R.id.mainFragment)
        }
        coinMoveTimer = AutoSpinTimer(this, view).start()
    }

    /** Loads the slot probabilities and stores them as Realm `Game` rows. */
    private fun loadGame(user: User) {
        GameRepositoryFactory.createRepository().loadGame(user.hash, deviceId, user.abTest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val realm = realm ?: return@subscribe
                    // Both onViewCreated and an empty-table spin can start a load. This check
                    // stops a later response from inserting a second set of rows.
                    if (realm.where(Game::class.java).count() > 0L) return@subscribe
                    realm.beginTransaction()
                    for (p in response.probabilities) {
                        val game = Game()
                        game.probability = p.probability
                        game.minProbability = p.minProbability
                        game.maxProbability = p.maxProbability
                        game.slot1 = p.slot1
                        game.slot2 = p.slot2
                        game.slot3 = p.slot3
                        game.coinWin = p.coinWin
                        game.crystalSpinWin = p.crystalSpinWin
                        game.oneSymbol = p.oneSymbol
                        game.prizeSlot = p.prizeSlot
                        realm.insert(game)
                    }
                    realm.commitTransaction()
                }, { error -> Log.w("GameFragment", "loading slot probabilities failed", error) })
    }

    fun onSpinClick(view: View) {
        clickFeedback()
        val realm = realm ?: return
        val userRef = Ref.ObjectRef<User>()
        userRef.element = UserDao().findUser(realm, deviceId)
        val user = userRef.element
        // Without enough coins, auto-spin is switched off before the restriction modal opens, so
        // no further spin is attempted behind it.
        if (user.countCoin < user.costSpin) {
            isSpinning = false
            updateSpinButton(user)
            showRestriction(userRef)
            return
        }
        val games = realm.where(Game::class.java).findAll()
        // With no probability rows, the click only starts a load and returns before any coins are
        // charged.
        if (games.isEmpty()) {
            loadGame(user)
            return
        }
        animationRunning = true
        // The spin button stays disabled until the spin's follow-up actions enable it again.
        setSpinEnabledIfReady(false)
        // The roll is uniform in [0, maxProbability). maxOf keeps the bound at least 1, because
        // nextInt throws on a bound of 0; with a maxProbability of 0 or less, the roll is always
        // 0.
        val roll = Random.nextInt(maxOf(user.maxProbability, 1))
        // Rows cover half-open ranges [minProbability, maxProbability). With rows [0,60) and
        // [60,100) and maxProbability 100, a roll of 73 picks the second row. A roll that no row
        // covers falls back to the first row.
        val game = games.firstOrNull { roll >= it.minProbability && roll < it.maxProbability } ?: games.first()!!
        // One call applies the net change. With costSpin 10, a coinWin of 0 gives -10 and a
        // coinWin of 25 gives +15.
        UserDao().addToCounter(realm, deviceId, game.coinWin - user.costSpin)
        coinCount = user.countCoin
        val root = requireView()
        root.findViewById<TextView>(ViewIds.layoutSlot1).text = game.slot1.toString()
        root.findViewById<TextView>(ViewIds.layoutSlot2).text = game.slot2.toString()
        root.findViewById<TextView>(ViewIds.layoutSlot3).text = game.slot3.toString()
        root.findViewById<TextView>(ViewIds.headerGameCoinCount).text = coinCount.toString()
        if (game.crystalSpinWin > 0) {
            // Crystal wins update the session row on a coroutine; other results update it on the
            // calling thread.
            GlobalScope.launch { database!!.gameSessionDao().updateSpinCrystal(elapsedTime, coinCount) }
        } else {
            database!!.gameSessionDao().updateSpinSlot(elapsedTime, coinCount)
        }
        if (game.coinWin > 0) {
            val coinMove = root.findViewById<FrameLayout>(ViewIds.coinMoveSmall)
            coinMove.visibility = View.VISIBLE
            val animation = AlphaAnimation(1f, 0f)
            // The coin fades out over 500 ms, and CoinMoveSmallHider handles the end of the fade.
            animation.duration = 500
            animation.setAnimationListener(CoinMoveSmallHider(this))
            coinMove.startAnimation(animation)
        }
        CoinPlusRefreshAction(this).invoke()
        // The reset runs only for a manual spin, so auto-spin keeps its current state between
        // spins.
        if (!isSpinning) GameResetAction(this, userRef).invoke()
    }

    /** No coins left for a spin: the restriction modal offers a rewarded ad worth countMinAdCoin..countMaxAdCoin coins. */
    private fun showRestriction(userRef: Ref.ObjectRef<User>) {
        val counter = Ref.IntRef()
        // nextInt's upper bound is exclusive, so +1 makes countMaxAdCoin reachable. maxOf stops
        // the range from being empty when max is below min: min 5 and max 3 give nextInt(5, 6),
        // which is always 5.
        counter.element = Random.nextInt(userRef.element.countMinAdCoin, maxOf(userRef.element.countMinAdCoin, userRef.element.countMaxAdCoin) + 1)
        val restricted = Ref.BooleanRef()
        restricted.element = true
        if (rewardedAd.isLoaded) {
            GameRestrictionRewardModal().show(requireContext(), counter.element, ShowGameRestrictionRewardAction(restricted, this, userRef, counter),
                    { startCursorAnimation(this, requireView()) }, { setSpinEnabledIfReady(true) })
            return
        }
        // no rewarded ad to offer: the restriction modal with its coin packs, share and lootboxes
        val root = requireView()
        app.ui.modal.GameRestrictionModal().show(requireContext(), requireActivity(), requireActivity() as plus.talnerio.MainActivity,
                Realm.getDefaultInstance(), parentFragmentManager, this, counter.element, root,
                root.findViewById(ViewIds.headerGameCoinCount), root.findViewById(ViewIds.headerGameCoinPlusImg),
                root.findViewById(ViewIds.headerGameLootboxContainer), root.findViewById(ViewIds.headerGameLootboxBadge),
                root.findViewById(ViewIds.headerGameLootboxBadgeNumber), false, true,
                ShowGameRestrictionModalAction(restricted, this, counter, userRef), { startCursorAnimation(this, root) },
                { setSpinEnabledIfReady(true) }, 0, {})?.show()
    }

    private fun onAutoSpinClick(userRef: Ref.ObjectRef<User>, view: View) {
        // Each call toggles auto-spin, and a spin timer is started only when it turns on.
        isSpinning = !isSpinning
        updateSpinButton(userRef.element)
        if (isSpinning) spinTimer = SpinButtonTimer(this, view, userRef.element).start()
    }

    private fun toShop() {
        Navigation.findNavController(requireView()).navigate(GameToShopDirections("game", 0, "", null))
    }

    fun createRewardAd(): RewardedAd {
        val ad = RewardedAd(requireContext(), getString(R.string.admob_reward))
        ad.loadAd(AdRequest.Builder().build(), object : com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {})
        return ad
    }

    fun handleRewardAd() {
        // The rewarded ad is replaced with a newly loading instance for the next offer.
        rewardedAd = createRewardAd()
    }

    fun refreshRewardedAd() = handleRewardAd()

    /** Shows the spin button, or the auto-spin "off" switch while auto-spin runs. */
    fun updateSpinButton(user: User?) {
        val root = view ?: return
        root.findViewById<View>(ViewIds.gameTurnOffAutoSpin).visibility = if (isSpinning) View.VISIBLE else View.INVISIBLE
        root.findViewById<View>(ViewIds.gameTurnOnAutoSpin).visibility = if (isSpinning) View.INVISIBLE else View.VISIBLE
        // The button is disabled only while an animation runs during auto-spin.
        if (user != null) setSpinEnabledIfReady(!animationRunning || !isSpinning)
    }

    fun setSpinEnabledIfReady(enabled: Boolean) {
        view?.findViewById<ImageButton>(ViewIds.btnSpin)?.isEnabled = enabled
    }

    fun resetPendingReward() {
        view?.findViewById<View>(ViewIds.coinMoveBig)?.visibility = View.INVISIBLE
    }

    /** AnimationEndListener's two calls (nothing in the tree starts its animation): the big coin of a win shows as the
     *  animation starts; as it ends, the spin's final step (CoinPlusRefreshAction) hides it and frees the spin button. */
    fun callShowFoundItems() {
        view?.findViewById<View>(ViewIds.coinMoveBig)?.visibility = View.VISIBLE
    }

    fun scheduleFinalReveal() = CoinPlusRefreshAction(this).invoke()

    override fun onDestroyView() {
        // The timers are cancelled so they stop acting on the destroyed view, and clearing
        // isSpinning keeps auto-spin from carrying over into a new view.
        coinMoveTimer?.cancel()
        spinTimer?.cancel()
        isSpinning = false
        super.onDestroyView()
    }

    companion object {
        /** Shows the cursor over the spin button for a moment, as a hint. */
        @JvmStatic
        fun startCursorAnimation(fragment: GameFragment, view: View) {
            // The hint is skipped while auto-spin or a spin animation is running.
            if (fragment.isSpinning || fragment.animationRunning) return
            val cursor = view.findViewById<ImageView>(ViewIds.gameCursor) ?: return
            cursor.visibility = View.VISIBLE
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = 1500
            animation.setAnimationListener(GameCursorHider(fragment))
            cursor.startAnimation(animation)
        }

        @JvmStatic
        fun applyFlagOne(fragment: GameFragment, enabled: Boolean) = fragment.setSpinEnabledIfReady(enabled)

        @JvmStatic
        fun onAutoSpinClick(fragment: GameFragment, userRef: Ref.ObjectRef<User>, view: View, clicked: View?) =
                fragment.onAutoSpinClick(userRef, view)
    }
}
