/*
 * Shows shop packages in a RecyclerView, choosing one of six row layouts per package and turning a
 * tap on a row's buy area into a billing purchase. getItemViewType maps each package to a view
 * type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills its texts and
 * attaches the buy click. Every buy handler vibrates, finds the current User in Realm by the
 * device's ANDROID_ID, builds a SKU from that user's modelPrice and the packageId, and passes it
 * to mainActivity.billingRepository.buySku. All handlers except the blue one first log a
 * select_content event to Firebase Analytics. Construction also builds the shared Room database
 * when AppDatabase.instance is still null.
 */
package app.results.adapters

import com.facebook.appevents.AppEventsLogger as FbEventsLogger
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.settings.model.User
import app.shop.model.ShopPackage
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

/**
 * Holds the package list in a public var by reference. A caller that replaces or edits packages
 * must notify the adapter itself, because every position below indexes straight into this list.
 */
class ShopAdapter(
    @JvmField val context: Context,
    private val activity: Activity,
    private val mainActivity: MainActivity,
    var packages: ArrayList<ShopPackage>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holder for view type 0, which binds no views; every package whose packageType is not 0 gets
     * this holder.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Holders for types 1 to 4 share the same five views and differ only in the layout ids they
     * look up. They are bound the same way except for the click handler.
     */
    class BlueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelText: TextView = itemView.findViewById(R.id.lootboxSingleBlueLabelText)
        val counterText: TextView = itemView.findViewById(R.id.lootboxSingleBlueCounterText)
        val bagText: TextView = itemView.findViewById(R.id.lootboxSingleBlueBagText)
        val buyText: TextView = itemView.findViewById(R.id.lootboxSingleBlueBuyText)
        val buyBlock: RelativeLayout = itemView.findViewById(R.id.lootboxSingleBlueBuyBlock)
    }

    class GreenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelText: TextView = itemView.findViewById(R.id.lootboxSingleGreenLabelText)
        val counterText: TextView = itemView.findViewById(R.id.lootboxSingleGreenCounterText)
        val bagText: TextView = itemView.findViewById(R.id.lootboxSingleGreenBagText)
        val buyText: TextView = itemView.findViewById(R.id.lootboxSingleGreenBuyText)
        val buyBlock: RelativeLayout = itemView.findViewById(R.id.lootboxSingleGreenBuyBlock)
    }

    class DarkBlueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelText: TextView = itemView.findViewById(R.id.lootboxSingleDarkBlueLabelText)
        val counterText: TextView = itemView.findViewById(R.id.lootboxSingleDarkBlueCounterText)
        val bagText: TextView = itemView.findViewById(R.id.lootboxSingleDarkBlueBagText)
        val buyText: TextView = itemView.findViewById(R.id.lootboxSingleDarkBlueBuyText)
        val buyBlock: RelativeLayout = itemView.findViewById(R.id.lootboxSingleDarkBlueBuyBlock)
    }

    class PurpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelText: TextView = itemView.findViewById(R.id.lootboxSinglePurpleLabelText)
        val counterText: TextView = itemView.findViewById(R.id.lootboxSinglePurpleCounterText)
        val bagText: TextView = itemView.findViewById(R.id.lootboxSinglePurpleBagText)
        val buyText: TextView = itemView.findViewById(R.id.lootboxSinglePurpleBuyText)
        val buyBlock: RelativeLayout = itemView.findViewById(R.id.lootboxSinglePurpleBuyBlock)
    }

    /**
     * The sale holder also has bagBlock, whose background comes from packageBox.image, and
     * timerText, which is exposed as a plain JVM field rather than a property getter.
     */
    class SaleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelText: TextView = itemView.findViewById(R.id.lootboxSingleSaleLabelText)
        val counterText: TextView = itemView.findViewById(R.id.lootboxSingleSaleCounterText)
        val bagText: TextView = itemView.findViewById(R.id.lootboxSingleSaleBagText)
        val buyText: TextView = itemView.findViewById(R.id.lootboxSingleSaleBuyText)
        @JvmField val timerText: TextView = itemView.findViewById(R.id.lootboxSingleSaleTimerText)
        val bagBlock: RelativeLayout = itemView.findViewById(R.id.lootboxSingleSaleBagBlock)
        val buyBlock: RelativeLayout = itemView.findViewById(R.id.lootboxSingleSaleBuyBlock)
    }

    /**
     * Used by the green, dark blue, purple and sale handlers to log select_content before a
     * purchase starts.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * Opened when the adapter is built. A Realm instance is bound to the thread that opened it, so
     * every query below must run on that same thread.
     */
    private val realm = Realm.getDefaultInstance()

    /**
     * Builds the Room database "talnerio-db" with the six migrations, allows queries on the main
     * thread, and stores the result in AppDatabase.instance when none exists yet.
     */
    init {
        FbEventsLogger.newLogger(context)
        var instance: AppDatabase? = AppDatabase.instance
        if (instance == null) {
            synchronized(AppDatabase::class) {
                // Builds with the application context, so the database keeps no reference to the
                // context passed to this adapter.
                instance = Room
                    .databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "talnerio-db"
                    )
                    .allowMainThreadQueries()
                    .addMigrations(
                        AppDatabase.FIRST_MIGRATION,
                        AppDatabase.SECOND_MIGRATION,
                        AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION,
                        AppDatabase.FIFTH_MIGRATION,
                        AppDatabase.SIXTH_MIGRATION
                    )
                    .build()
                AppDatabase.instance = instance
            }
        }
    }

    /**
     * Starts the purchase for a blue package. The SKU is "product_model_" + user.modelPrice +
     * "_package_" + packageId, so modelPrice 3 and packageId 7 give product_model_3_package_7. The
     * !! makes a missing User for this ANDROID_ID throw NullPointerException before billing is
     * reached.
     */
    private fun onBlueBuyClick(packageBox: ShopPackage, v: View) {
        vibrate(context)
        val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        val sb = StringBuilder()
        sb.append("product_model_")
        sb.append(user.modelPrice).append("_package_").append(packageBox.packageId)
        val sku = sb.toString()
        mainActivity.billingRepository.buySku(sku)
    }
    /**
     * Uses the same SKU and purchase flow as the blue handler. Before that it logs select_content
     * with purchase and content_type set to lootbox_green_purchase_start and price set to
     * packageBox.price, which is the raw price field rather than the displayed currPrice.
     */
    private fun onGreenBuyClick(packageBox: ShopPackage, v: View) {
        vibrate(context)
        val bundle = Bundle()
        bundle.putString("purchase", "lootbox_green_purchase_start")
        bundle.putString("price", packageBox.price)
        bundle.putString("content_type", "lootbox_green_purchase_start")
        analytics.logEvent("select_content", bundle)

        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        val sb = StringBuilder()
        sb.append("product_model_")
        sb.append(user.modelPrice).append("_package_").append(packageBox.packageId)
        val sku = sb.toString()

        mainActivity.billingRepository.buySku(sku)
    }
    /**
     * Same steps as the green handler, with lootbox_darkblue_purchase_start as the purchase and
     * content_type values.
     */
    private fun onDarkBlueBuyClick(packageBox: ShopPackage, v: View) {
        vibrate(context)
        val bundle = Bundle()
        bundle.putString("purchase", "lootbox_darkblue_purchase_start")
        bundle.putString("price", packageBox.price)
        bundle.putString("content_type", "lootbox_darkblue_purchase_start")
        analytics.logEvent("select_content", bundle)

        val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        val sb = StringBuilder()
        sb.append("product_model_")
        sb.append(user.modelPrice).append("_package_").append(packageBox.packageId)
        val sku = sb.toString()
        mainActivity.billingRepository.buySku(sku)
    }
    /**
     * Same steps as the green handler, with lootbox_purple_purchase_start as the purchase and
     * content_type values.
     */
    private fun onPurpleBuyClick(packageBox: ShopPackage, v: View) {
        vibrate(context)
        val bundle = Bundle()
        bundle.putString("purchase", "lootbox_purple_purchase_start")
        bundle.putString("price", packageBox.price)
        bundle.putString("content_type", "lootbox_purple_purchase_start")
        analytics.logEvent("select_content", bundle)

        val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        val sb = StringBuilder()
        sb.append("product_model_")
        sb.append(user.modelPrice).append("_package_").append(packageBox.packageId)
        val sku = sb.toString()
        mainActivity.billingRepository.buySku(sku)
    }
    /**
     * Same steps as the green handler, with lootbox_sale_purchase_start as the purchase and
     * content_type values.
     */
    private fun onSaleBuyClick(packageBox: ShopPackage, v: View) {
        vibrate(context)
        val bundle = Bundle()
        bundle.putString("purchase", "lootbox_sale_purchase_start")
        bundle.putString("price", packageBox.price)
        bundle.putString("content_type", "lootbox_sale_purchase_start")
        analytics.logEvent("select_content", bundle)

        val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        val sb = StringBuilder()
        sb.append("product_model_")
        sb.append(user.modelPrice).append("_package_").append(packageBox.packageId)
        val sku = sb.toString()
        mainActivity.billingRepository.buySku(sku)
    }

    /**
     * One row per package, including packages that map to the empty layout.
     */
    override fun getItemCount(): Int {
        return packages.size
    }

    /**
     * Inflates the layout for the type returned by getItemViewType: 0 empty, 1 blue, 2 green, 3
     * dark blue, 4 purple, 5 sale. attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val autoProcessed: RecyclerView.ViewHolder?
        when (viewType) {
            0 -> {
                autoProcessed = EmptyViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.lootbox_single_empty,
                            viewGroup,
                            false
                        )
                )
            }
            1 -> {
                autoProcessed = BlueViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.lootbox_single_blue,
                            viewGroup,
                            false
                        )
                )
            }
            2 -> {
                autoProcessed = GreenViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.lootbox_single_green,
                            viewGroup,
                            false
                        )
                )
            }
            3 -> {
                autoProcessed = DarkBlueViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.lootbox_single_dark_blue,
                            viewGroup,
                            false
                        )
                )
            }
            4 -> {
                autoProcessed = PurpleViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.lootbox_single_purple,
                            viewGroup,
                            false
                        )
                )
            }
            5 -> {
                autoProcessed = SaleViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(
                            R.layout.lootbox_single_sale,
                            viewGroup,
                            false
                        )
                )
            }
            else -> {
                // A package whose packageType is 0 and whose template is outside 0..5 ends up
                // here, so its row fails to inflate with IllegalArgumentException.
                throw IllegalArgumentException("viewType: $viewType")
            }
        }
        return autoProcessed
    }

    /**
     * Only packages with packageType 0 use their template as the view type; packageType 1 and any
     * other value give 0. For example, packageType 0 with template 5 binds as a sale row, while
     * packageType 1 with template 5 binds as an empty row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (this.packages[position].packageType) {
            0 -> {
                this.packages[position].template
            }
            1 -> {
                0
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's own view type. That type was produced by getItemViewType for
        // this position, so each cast below matches the holder that onCreateViewHolder built for
        // it.
        when (viewHolder.itemViewType) {
            // Empty rows have nothing to fill or wire.
            0 -> {
                val packageBox: ShopPackage = packages[position]
            }
            1 -> {
                val packageBox: ShopPackage = packages[position]
                (viewHolder as BlueViewHolder).labelText.text = packageBox.name
                viewHolder.counterText.text = packageBox.description
                // The count is shown as its decimal string.
                viewHolder.bagText.text = packageBox.lootboxCount.toString()
                viewHolder.buyText.text = packageBox.currPrice
                // The listener is replaced on every bind. A recycled holder therefore buys the
                // package now at this position, not the one it showed before.
                viewHolder.buyBlock.setOnClickListener { v: View ->
                    onBlueBuyClick(packageBox, v)
                }
            }
            2 -> {
                val packageBox: ShopPackage = packages[position]
                (viewHolder as GreenViewHolder).labelText.text = packageBox.name
                viewHolder.counterText.text = packageBox.description
                viewHolder.bagText.text = packageBox.lootboxCount.toString()
                viewHolder.buyText.text = packageBox.currPrice
                viewHolder.buyBlock.setOnClickListener { v: View ->
                    onGreenBuyClick(packageBox, v)
                }
            }
            3 -> {
                val packageBox: ShopPackage = packages[position]
                (viewHolder as DarkBlueViewHolder).labelText.text = packageBox.name
                viewHolder.counterText.text = packageBox.description
                viewHolder.bagText.text = packageBox.lootboxCount.toString()
                viewHolder.buyText.text = packageBox.currPrice
                viewHolder.buyBlock.setOnClickListener { v: View ->
                    onDarkBlueBuyClick(packageBox, v)
                }
            }
            4 -> {
                val packageBox: ShopPackage = packages[position]
                (viewHolder as PurpleViewHolder).labelText.text = packageBox.name
                viewHolder.counterText.text = packageBox.description
                viewHolder.bagText.text = packageBox.lootboxCount.toString()
                viewHolder.buyText.text = packageBox.currPrice
                viewHolder.buyBlock.setOnClickListener { v: View ->
                    onPurpleBuyClick(packageBox, v)
                }
            }
            5 -> {
                val packageBox: ShopPackage = packages[position]
                (viewHolder as SaleViewHolder).labelText.text = packageBox.name
                viewHolder.counterText.text = packageBox.description
                viewHolder.bagText.text = packageBox.lootboxCount.toString()
                viewHolder.buyText.text = packageBox.currPrice
                // An image of 2, 3 or 4 picks the matching bag drawable; any other value,
                // including 1, falls back to grid_bag_1.
                viewHolder.bagBlock.background = ContextCompat.getDrawable(
                    context, when (packageBox.image) {
                        2 -> R.drawable.grid_bag_2
                        3 -> R.drawable.grid_bag_3
                        4 -> R.drawable.grid_bag_4
                        else -> R.drawable.grid_bag_1
                    })
                viewHolder.buyBlock.setOnClickListener { v: View ->
                    onSaleBuyClick(packageBox, v)
                }

                // actionFinishedAt is in seconds and is scaled to milliseconds, so 90 becomes
                // 90,000.
                val timer = packageBox.actionFinishedAt * 1000L
                // Formatting now and parsing it back with this pattern drops the milliseconds. The
                // comparison therefore uses the current time cut to whole seconds, with both steps
                // in the default time zone.
                val formatter = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss")
                val currentTimeMilis = formatter.parse(formatter.format(Date()))!!
                // A timer starts only while the sale has not yet ended. It gets the holder, this
                // adapter and the remaining milliseconds in a LongRef; an end of 90,000 ms and a
                // current time of 30,000 ms give 60,000. Every bind that passes this check starts
                // another RecyclerSaleTimer.
                if (timer > currentTimeMilis.time) RecyclerSaleTimer(
                    viewHolder,
                    this,
                    Ref.LongRef().apply { element = timer - currentTimeMilis.time }).start()
            }
            else -> {
                // Not reached for types 0..5, and onCreateViewHolder already rejects any other
                // type.
                throw IllegalArgumentException("position: $position")
            }
        }
    }

    /**
     * Vibrates once for duration milliseconds, 35 by default, as tap feedback for every buy
     * handler. The User lookup throws NullPointerException when no User matches the device's
     * ANDROID_ID, so the vibration needs that record too.
     */
    private fun vibrate(context: Context, duration: Long = 35) {
        val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26 (O); older devices fall back to the vibrate call
        // that takes just a duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(duration)
        }
    }
}
