package plus.talnerio

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.core.billing.repository.BillingRepository
import app.ui.main.MainFragment2
import app.settings.model.User
import app.settings.model.UserDao
import com.google.android.material.navigation.NavigationView
import gartebex.request.GarteBexSync
import io.realm.Realm
import plus.talnerio.components.worker.SyncDataWorker
import plus.talnerio.fragment.methodresult.MethodResultStepFragment
import plus.talnerio.fragment.methodresult.MethodResultStepSaveFragment
import plus.talnerio.fragment.paywall3.Paywall3Fragment
import plus.talnerio.fragment.telvomex.TelvoMexStepFragment
import plus.talnerio.fragment.telvomex.TelvoMexStepSaveFragment
import pro.gartebex.api.WorkerHelper
import java.util.concurrent.TimeUnit

/**
 * The single activity: the navigation host with its drawer, the music and sound players the
 * screens share, and the screen a push notification opens (extra `clickActionPush`). It records the
 * install for the GarteBex statistics (with its referrer), which WorkerHelper sends every 15 minutes,
 * and starts the periodic sync with the backend (SyncDataWorker, every 15 minutes).
 */
class MainActivity : AppCompatActivity() {

    var musicPlayer: MediaPlayer? = null
    var effectPlayer: MediaPlayer? = null
    lateinit var drawerLayout: DrawerLayout
    lateinit var billingRepository: BillingRepository
    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)!!
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED) // home unlocks it
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(it.itemId)
            drawerLayout.closeDrawers()
            true
        }
        billingRepository = BillingRepository(this)
        GarteBexSync.getInstance().setEnabled(true).init(this)
        GarteBexSync.getInstance().initUser()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("gartebex", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(WorkerHelper::class.java, 15, TimeUnit.MINUTES).build())
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("sync", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(SyncDataWorker::class.java, 15, TimeUnit.MINUTES).build())
        if (savedInstanceState == null) Realm.getDefaultInstance().use {
            UserDao().countAppStart(it, Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        }
        musicPlayer = MediaPlayer.create(this, R.raw.stones_melody)?.apply { isLooping = true }
        effectPlayer = MediaPlayer.create(this, R.raw.stones_melody)?.apply { isLooping = true }
        openPush(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        openPush(intent)
    }

    /** The fragment shown in the navigation host. */
    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Back goes to the shown screen where it is one of the app's (MainFragment2), which may handle it itself;
     *  paywall 3 and the methods' step screens answer it as their own exits do. */
    override fun onBackPressed() {
        when (val fragment = getCurrentFragment()) {
            is Paywall3Fragment -> fragment.openNextScreen()
            is MethodResultStepFragment -> fragment.confirmExit()
            is MethodResultStepSaveFragment -> fragment.showExitConfirm()
            is TelvoMexStepFragment -> fragment.showExitDialog()
            is TelvoMexStepSaveFragment -> fragment.showExitConfirm()
            is MainFragment2 -> fragment.onBackPressed()
            else -> super.onBackPressed()
        }
    }

    private fun openPush(intent: Intent?) {
        val destination = when (intent?.getStringExtra("clickActionPush")) {
            "storage_safety" -> R.id.storageFragment
            "subs" -> R.id.paywallFragment
            "notify" -> R.id.notifyFragment
            "advice" -> R.id.adviceFragment
            else -> return
        }
        intent.removeExtra("clickActionPush")
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .navigate(destination, intent.extras)
    }

    /** Re-reads the signed-in user from Realm (after onboarding / FB login changed it). */
    fun refreshUser(realm: Realm, deviceId: String) {
        user = UserDao().findUserOrNull(realm, deviceId)
    }

    /** A modal was closed: the user is read again, as the modal may have changed it. */
    fun onModalClosed() {
        user?.let { refreshUser(Realm.getDefaultInstance(), it.deviceId) }
    }

    override fun onDestroy() {
        musicPlayer?.release()
        effectPlayer?.release()
        super.onDestroy()
    }
}
