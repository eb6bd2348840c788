/*
 * Shows the user's crystal storage: three groups of crystal slots, twelve unique crystals and a
 * guru crystal, and an optional shield countdown. onViewCreated fills these in that order. It
 * takes per-slot counts from the database's crystal table and the unique crystals from the Realm
 * User row, and gives each slot a listener that opens the matching StorageModal. Each group pairs
 * its view-id arrays by position, so they must keep the same length and order. releaseImages
 * cancels the shield timer and clears the slot images; onDestroyView closes the Realm opened in
 * onCreateView.
 */
package plus.talnerio.fragment.storage

import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.crystal.CrystalData
import app.crystal.CrystalViewModel
import app.resources.Prefs
import app.settings.model.User
import app.ui.main.MainFragment2
import app.ui.modal.StorageModal
import app.util.AppHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class StorageFragment : MainFragment2() {
    var realm: Realm? = null
    /**
     * The running shield countdown, kept so that releaseImages can cancel it; null when none runs.
     */
    var safetyTimer: CountDownTimer? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Slot i of a group (from 0) shows crystal number i + 1 of that group. Libertas is group 1
     * with 18 slots, and Orion and Vega are groups 2 and 3 with 8 each; each label array lines up
     * with its stone array.
     */
    val libertasStones = intArrayOf(
        R.id.storageLibertasStone1, R.id.storageLibertasStone2, R.id.storageLibertasStone3,
        R.id.storageLibertasStone4, R.id.storageLibertasStone5, R.id.storageLibertasStone6,
        R.id.storageLibertasStone7, R.id.storageLibertasStone8, R.id.storageLibertasStone9,
        R.id.storageLibertasStone10, R.id.storageLibertasStone11, R.id.storageLibertasStone12,
        R.id.storageLibertasStone13, R.id.storageLibertasStone14, R.id.storageLibertasStone15,
        R.id.storageLibertasStone16, R.id.storageLibertasStone17, R.id.storageLibertasStone18
    )
    val libertasLabels = intArrayOf(
        R.id.storageLibertasLabelText1, R.id.storageLibertasLabelText2, R.id.storageLibertasLabelText3,
        R.id.storageLibertasLabelText4, R.id.storageLibertasLabelText5, R.id.storageLibertasLabelText6,
        R.id.storageLibertasLabelText7, R.id.storageLibertasLabelText8, R.id.storageLibertasLabelText9,
        R.id.storageLibertasLabelText10, R.id.storageLibertasLabelText11, R.id.storageLibertasLabelText12,
        R.id.storageLibertasLabelText13, R.id.storageLibertasLabelText14, R.id.storageLibertasLabelText15,
        R.id.storageLibertasLabelText16, R.id.storageLibertasLabelText17, R.id.storageLibertasLabelText18
    )
    val orionStones = intArrayOf(
        R.id.storageOrionStone1, R.id.storageOrionStone2, R.id.storageOrionStone3, R.id.storageOrionStone4,
        R.id.storageOrionStone5, R.id.storageOrionStone6, R.id.storageOrionStone7, R.id.storageOrionStone8
    )
    val orionLabels = intArrayOf(
        R.id.storageOrionLabelText1, R.id.storageOrionLabelText2, R.id.storageOrionLabelText3,
        R.id.storageOrionLabelText4, R.id.storageOrionLabelText5, R.id.storageOrionLabelText6,
        R.id.storageOrionLabelText7, R.id.storageOrionLabelText8
    )
    val vegaStones = intArrayOf(
        R.id.storageVegaStone1, R.id.storageVegaStone2, R.id.storageVegaStone3, R.id.storageVegaStone4,
        R.id.storageVegaStone5, R.id.storageVegaStone6, R.id.storageVegaStone7, R.id.storageVegaStone8
    )
    val vegaLabels = intArrayOf(
        R.id.storageVegaLabelText1, R.id.storageVegaLabelText2, R.id.storageVegaLabelText3,
        R.id.storageVegaLabelText4, R.id.storageVegaLabelText5, R.id.storageVegaLabelText6,
        R.id.storageVegaLabelText7, R.id.storageVegaLabelText8
    )
    /**
     * The twelve unique slots line up by position with uniqueImages and with user.uniqueCrystal1
     * to uniqueCrystal12.
     */
    val uniqueCrystals = intArrayOf(
        R.id.storageUniqueCrystal1, R.id.storageUniqueCrystal2, R.id.storageUniqueCrystal3,
        R.id.storageUniqueCrystal4, R.id.storageUniqueCrystal5, R.id.storageUniqueCrystal6,
        R.id.storageUniqueCrystal7, R.id.storageUniqueCrystal8, R.id.storageUniqueCrystal9,
        R.id.storageUniqueCrystal10, R.id.storageUniqueCrystal11, R.id.storageUniqueCrystal12
    )
    val uniqueImages = intArrayOf(
        R.drawable.unique_crystal_1, R.drawable.unique_crystal_2, R.drawable.unique_crystal_3,
        R.drawable.unique_crystal_4, R.drawable.unique_crystal_5, R.drawable.unique_crystal_6,
        R.drawable.unique_crystal_7, R.drawable.unique_crystal_8, R.drawable.unique_crystal_9,
        R.drawable.unique_crystal_10, R.drawable.unique_crystal_11, R.drawable.unique_crystal_12
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.storage_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        firebaseAnalytics.logEvent("storage_screen", Bundle())

        showCrystals(view)
        showUniqueCrystals(view)
        startSafetyShield(view)
    }

    /** Shows each crystal of the three groups: its image and name if the user holds it, a click opens its modal. */
    fun showCrystals(view: View) {
        val dao = database!!.crystalDao()
        val crystalsByGroup = CrystalViewModel().crystalsByGroup()
        val groups = listOf(
            Triple(1, libertasStones, libertasLabels),
            Triple(2, orionStones, orionLabels),
            Triple(3, vegaStones, vegaLabels)
        )
        for ((level, stones, labels) in groups) {
            for (index in stones.indices) {
                // Group and crystal keys are 1-based, and a group or number missing from the map
                // throws here. The fifth Orion slot (index 4), for example, reads
                // crystalsByGroup[2]!![5].
                val crystalData = crystalsByGroup[level]!![index + 1]!!
                val stone = view.findViewById<ImageView>(stones[index])!!
                val label = view.findViewById<TextView>(labels[index])!!
                // Two counts are read per slot, with last argument 1 and 0; a missing row counts
                // as 0.
                val countFirst = dao.findCrystal(level, index + 1, 1)?.count ?: 0
                val countSecond = dao.findCrystal(level, index + 1, 0)?.count ?: 0
                // The first count wins: with both above 0 the primary icon shows, with only the
                // second the secondary icon, and with neither the empty crystal and a blank label.
                if (countFirst > 0) {
                    AppHelpers.applyIconResource(crystalData, stone, this)
                    AppHelpers.setTextFromFragment(crystalData, this, label)
                } else if (countSecond > 0) {
                    AppHelpers.applySecondaryIcon(crystalData, stone, this)
                    AppHelpers.setTextFromFragment(crystalData, this, label)
                } else {
                    stone.setImageResource(R.drawable.crystal_empty)
                    label.text = ""
                }
                // Set in all three cases, so an empty slot still opens its modal, with both counts
                // 0.
                stone.setOnClickListener {
                    showCrystalModal(crystalData, countFirst, countSecond)
                }
            }
        }
    }

    /**
     * The modal gets both counts and, as its last argument, whether the first count is above 0.
     */
    fun showCrystalModal(crystalData: CrystalData, countFirst: Int, countSecond: Int) {
        val mainActivity = activity as MainActivity
        StorageModal().showCrystalModal(
            realm!!,
            mainActivity,
            mainActivity,
            requireContext(),
            crystalData,
            countFirst,
            countSecond,
            countFirst > 0
        )
    }

    /** The unique crystals (guru and the twelve prizes) the user has earned; a click opens their modal. */
    fun showUniqueCrystals(view: View) {
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // Without a User row for this device, the unique slots and guru keep their layout images
        // and get no listeners.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst() ?: return
        val earned = intArrayOf(
            user.uniqueCrystal1, user.uniqueCrystal2, user.uniqueCrystal3, user.uniqueCrystal4,
            user.uniqueCrystal5, user.uniqueCrystal6, user.uniqueCrystal7, user.uniqueCrystal8,
            user.uniqueCrystal9, user.uniqueCrystal10, user.uniqueCrystal11, user.uniqueCrystal12
        )
        for (index in uniqueCrystals.indices) {
            val crystal = view.findViewById<ImageView>(uniqueCrystals[index])!!
            // Only a stored 1 shows the earned image; any other value shows the empty crystal.
            crystal.setImageResource(if (earned[index] == 1) uniqueImages[index] else R.drawable.crystal_empty)
            crystal.setOnClickListener {
                AppHelpers.requireNonNullArgs(this, "this\$0", view, "\$view", user, "\$user")
                // Unique slots pass 3–14 (index + 3) to the modal, while the guru passes 1.
                StorageModal().showUniqueCrystalModal(view.context, user, index + 3)
            }
        }
        val guru = view.findViewById<ImageView>(R.id.storageUniqueCrystalGuruCrystal)!!
        guru.setImageResource(if (user.uniqueCrystalGuru == 1) R.drawable.crystal_guru else R.drawable.crystal_empty)
        guru.setOnClickListener {
            StorageModal().showUniqueCrystalModal(view.context, user, 1)
        }
    }

    /** The shield keeps the storage safe for a day from when it was raised; a new one is raised once it runs out. */
    fun startSafetyShield(view: View) {
        // The shield appears only when the storageSafety flag is true; otherwise its container is
        // hidden and no timer starts.
        if (!Prefs.analytics.getBoolean("storageSafety", false)) {
            view.findViewById<RelativeLayout>(R.id.storageSafetyContainer)!!.visibility = View.GONE
            return
        }
        val day = TimeUnit.DAYS.toMillis(1)
        val now = System.currentTimeMillis()
        var shieldAt = Prefs.analytics.getLong("storageSafetyAt", 0L)
        // Once a full day has passed since the stored time, the shield is raised again at now. A
        // stored 0 always does so and leaves 86,400,000 ms, while a shield raised 5 hours ago
        // leaves 19 hours. The time left is at most a day unless the stored time is later than
        // now.
        if (now - shieldAt >= day) {
            shieldAt = now
            Prefs.analytics.setLong("storageSafetyAt", now)
        }
        // start() returns the timer itself, which is kept for releaseImages.
        safetyTimer = SafetyShieldCountdownTimer(this, AtomicReference<Long?>(shieldAt + day - now)).start()
    }

    override fun releaseImages() {
        if (safetyTimer != null) {
            safetyTimer!!.cancel()
            safetyTimer = null
        }
        // A missing view or slot makes the first failing lookup throw, and the catch ends the
        // clearing there.
        try {
            for (id in libertasStones + orionStones + vegaStones + uniqueCrystals) {
                requireView().findViewById<ImageView>(id)!!.setImageResource(0)
            }
            requireView().findViewById<ImageView>(R.id.storageUniqueCrystalGuruCrystal)!!.setImageResource(0)
        } catch (e: Exception) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (realm != null) {
            realm!!.close()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears everything super.onSaveInstanceState wrote, so the bundle keeps nothing for this
        // fragment.
        outState.clear()
    }

    companion object {
        /** Remaining time as hh:mm:ss. */
        @JvmStatic
        fun formatCountdown(fragment: StorageFragment, millis: Long): String {
            // Hours are not wrapped at 24. For 68,707,000 ms this gives 19 hours, 1,145 % 60 = 5
            // minutes and 68,707 % 60 = 7 seconds, passed in that order to the countDownSec
            // pattern.
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            return String.format(Locale.getDefault(), fragment.getString(R.string.countDownSec), hours, minutes, seconds)
        }

        /** Shows the stored crystals again, after the storage changed. */
        @JvmStatic
        fun reloadStorage(fragment: StorageFragment) {
            // Redraws only the three groups; the unique crystals and shield are left as they are,
            // and requireView throws once the view is gone.
            fragment.showCrystals(fragment.requireView())
        }
    }
}
