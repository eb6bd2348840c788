/*
 * Shows a list of shop packages as cards in three sizes, picked from each package's packageType,
 * and starts a purchase when a card's buy area is tapped. getItemViewType maps the type to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the texts
 * and attaches the click handler. The constructor reads a restriction value from the Room database
 * once and opens a Realm instance. Each tap reuses both: the restriction value picks which
 * analytics events are sent, and Realm finds the User whose deviceId equals the device's
 * ANDROID_ID, whose modelPrice goes into the product id sent to billing.
 */
package app.results.adapters

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.util.CacheUtil
import app.shop.model.ShopPackage
import app.settings.model.User
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import io.realm.Realm
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase
import app.util.AppHelpers

class GamePackagesAdapter (
    private val context: Context,
    private val activity: Activity,
    private val mainActivity: MainActivity,
    packageList: ArrayList<ShopPackage>,
    fragmentManager: FragmentManager,
    currentFragment: Fragment
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, and getItemCount and every bind read it by index, so replacing or
     * changing it needs a matching RecyclerView notify call to keep positions in step.
     */
    var packages: ArrayList<ShopPackage> = packageList
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var billing: AppEventsLogger
    private lateinit var realm: Realm
    private lateinit var database: AppDatabase
    /**
     * Read only in the constructor, so a value stored in the database later is not seen until a
     * new adapter is built. Zero selects the shared restriction events on tap; any other value
     * selects the size-specific events.
     */
    private val restrictionState: Long
    init {
        analytics = FirebaseAnalytics.getInstance(context)
        billing = AppEventsLogger.newLogger(context)
        // The result is forced non-null, so a null from getInstance throws during construction.
        database = AppDatabase.getInstance(context)!!
        // Must run after database is assigned, because the read goes through its scriptDao.
        restrictionState = CacheUtil.readLongOrDefault(database.scriptDao(), 0, 1, null)
        realm = Realm.getDefaultInstance()
    }

    /**
     * Maps packageType 1, 2 and 3 to the big, middle and small cards; any other value, e.g. 0 or
     * 7, gets the empty card. The numbers equal the PACK_ constants, so changing either side means
     * changing the other.
     */
    override fun getItemViewType(position: Int): Int {
        return when (packages[position].packageType) {
            1 -> PACK_BIG
            2 -> PACK_MIDDLE
            3 -> PACK_SMALL

            else -> PACK_EMPTY
        }
    }

    /**
     * Dispatches on the holder's view type, so each cast matches the holder onCreateViewHolder
     * built. Each sized branch sets the name, lootboxCount as text and currPrice, then replaces
     * the buy block's listener, so a recycled row's tap acts on the package bound last.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            // Empty cards display nothing from the package; the item is only read.
            PACK_EMPTY -> {
                val cast = packages[position]
            }
            PACK_BIG -> {
                val cast = packages[position] as ShopPackage
                val holderCast = holder as BigViewHolder
                holderCast.labelText.text = cast.name
                holderCast.bagText. text  = cast.lootboxCount.toString()
                holderCast.buyText. text  = cast.currPrice

                // On tap it vibrates, logs events chosen by restrictionState, then looks up the
                // User by ANDROID_ID and buys. findFirst()!! throws if no User with that deviceId
                // is stored. Example: modelPrice 5 and packageId 12 give the sku
                // product_model_5_coin_12.
                holderCast.buyBlock.setOnClickListener {
                    vibrate(context)
                    if (restrictionState == 0L) {
                        AppHelpers.logAnalyticsEvent(analytics, "game_restriction_modal_bag")
                        AppHelpers.reportMetricEvent(billing, "game_restriction_modal_bag", 1.0, "game_restriction_modal_bag")
                    } else {
                        AppHelpers.logAnalyticsEvent(analytics, "game_scenario_rest_modal_bag_big")
                        AppHelpers.reportEventWithMetric(billing, "game_scenario_rest_modal_bag_big", 1.0, "game_scenario_rest_modal_bag_big")
                            .logEvent("game_scenario_rest_modal_bag_big", null)
                    }
                    val android = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    val user = realm.where(User::class.java).equalTo("deviceId", android).findFirst()!!
                    mainActivity.billingRepository.buySku("product_model_" + user.modelPrice + "_coin_" + cast.packageId)
                }
            }

            PACK_MIDDLE -> {
                val cast = packages[position] as ShopPackage
                val holderCast = holder as MiddleViewHolder
                holderCast.labelText.text = cast.name
                holderCast.bagText. text  = cast.lootboxCount.toString()
                holderCast.buyText. text  = cast.currPrice

                // Same flow as the big card; only the event names end in _middle.
                holderCast.buyBlock.setOnClickListener {
                    vibrate(context)
                    if (restrictionState == 0L) {
                        AppHelpers.logAnalyticsEvent(analytics, "game_restriction_modal_bag")
                        AppHelpers.reportMetricEvent(billing, "game_restriction_modal_bag", 1.0, "game_restriction_modal_bag")
                    } else {
                        AppHelpers.logAnalyticsEvent(analytics, "game_scenario_rest_modal_bag_middle")
                        AppHelpers.reportEventWithMetric(billing, "game_scenario_rest_modal_bag_middle", 1.0, "game_scenario_rest_modal_bag_middle")
                            .logEvent("game_scenario_rest_modal_bag_middle", null)
                    }
                    val android = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    val user = realm.where(User::class.java).equalTo("deviceId", android).findFirst()!!
                    mainActivity.billingRepository.buySku("product_model_" + user.modelPrice + "_coin_" + cast.packageId)
                }
            }

            PACK_SMALL -> {
                val cast = packages[position] as ShopPackage
                val holderCast = holder as SmallViewHolder
                holderCast.labelText.text = cast.name
                holderCast.bagText. text  = cast.lootboxCount.toString()
                holderCast.buyText. text  = cast.currPrice

                // Same flow again with _small event names. The three branches are separate copies,
                // so a change to the purchase steps must be made in all three.
                holderCast.buyBlock.setOnClickListener {
                    vibrate(context)
                    if (restrictionState == 0L) {
                        AppHelpers.logAnalyticsEvent(analytics, "game_restriction_modal_bag")
                        AppHelpers.reportMetricEvent(billing, "game_restriction_modal_bag", 1.0, "game_restriction_modal_bag")
                    } else {
                        AppHelpers.logAnalyticsEvent(analytics, "game_scenario_rest_modal_bag_small")
                        AppHelpers.reportEventWithMetric(billing, "game_scenario_rest_modal_bag_small", 1.0, "game_scenario_rest_modal_bag_small")
                            .logEvent("game_scenario_rest_modal_bag_small", null)
                    }
                    val android = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    val user = realm.where(User::class.java).equalTo("deviceId", android).findFirst()!!
                    mainActivity.billingRepository.buySku("product_model_" + user.modelPrice + "_coin_" + cast.packageId)
                }
            }
            else -> throw java.lang.IllegalArgumentException("position: $position")
        }
    }

    override fun getItemCount(): Int {
        return packages.size
    }

    /**
     * Inflates one of four layouts by view type and throws on any other type. The !! on
     * parent.context throws only if the context is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context!!)
        return when (viewType) {
            PACK_EMPTY -> {
                val view = inflater.inflate(R.layout.game_single_empty, parent, false)
                EmptyViewHolder(view)
            }

            PACK_BIG -> {
                val view = inflater.inflate(R.layout.game_single_big, parent, false)
                BigViewHolder(view)
            }

            PACK_MIDDLE -> {
                val view = inflater.inflate(R.layout.game_single_middle, parent, false)
                MiddleViewHolder(view)
            }

            PACK_SMALL -> {
                val view = inflater.inflate(R.layout.game_single_small, parent, false)
                SmallViewHolder(view)
            }

            else -> throw IllegalArgumentException("viewType: $viewType")
        }
    }

    /**
     * Vibrates for duration milliseconds, 35 by default. From API 26 (O) it uses a one-shot
     * VibrationEffect at default amplitude, and on older versions it uses the long overload. It
     * also looks up the User by ANDROID_ID, and the !! throws when none exists, so the tap stops
     * before any event or purchase in that case.
     */
    fun vibrate(ctx: Context, duration: Long = 35) {
        val android = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
        val result = realm.where(User::class.java).equalTo("deviceId", android).findFirst()!!
        val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(duration)
        }
    }

    /**
     * Holder for packages whose type is not 1 to 3; it keeps no view references.
     */
    class EmptyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Looks up its views once at creation so that every bind reuses them. The ids belong to
     * game_single_big, and the middle and small holders do the same for their own layouts.
     */
    class BigViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val labelText: TextView    = itemView.findViewById<TextView>(R.id.gameSingleBigLabelText)
        val bagText: TextView      = itemView.findViewById<TextView>(R.id.gameSingleBigBagText)
        val buyText: TextView      = itemView.findViewById<TextView>(R.id.gameSingleBigBuyText)

        val buyBlock: RelativeLayout     = itemView.findViewById<RelativeLayout>(R.id.gameSingleBigBuyBlock)
    }

    class MiddleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val labelText: TextView    = itemView.findViewById<TextView>(R.id.gameSingleMiddleLabelText)
        val bagText: TextView      = itemView.findViewById<TextView>(R.id.gameSingleMiddleBagText)
        val buyText: TextView      = itemView.findViewById<TextView>(R.id.gameSingleMiddleBuyText)

        val buyBlock: RelativeLayout     = itemView.findViewById<RelativeLayout>(R.id.gameSingleMiddleBuyBlock)
    }

    class SmallViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val labelText: TextView    = itemView.findViewById<TextView>(R.id.gameSingleSmallLabelText)
        val bagText: TextView      = itemView.findViewById<TextView>(R.id.gameSingleSmallBagText)
        val buyText: TextView      = itemView.findViewById<TextView>(R.id.gameSingleSmallBuyText)

        val buyBlock: RelativeLayout     = itemView.findViewById<RelativeLayout>(R.id.gameSingleSmallBuyBlock)
    }

    /**
     * View type ids returned by getItemViewType; values 1 to 3 equal the packageType codes they
     * are mapped from.
     */
    companion object {
        const val PACK_EMPTY  = 0
        const val PACK_BIG    = 1
        const val PACK_MIDDLE = 2
        const val PACK_SMALL  = 3
    }
}
