/*
 * Runs as a background WorkManager job that makes sure the device's user gets an advice record.
 * doWork initialises Realm, obtains the analytics loggers and the Room database, then calls
 * handleAdvice. handleAdvice finds the User whose deviceId matches the device's ANDROID_ID. When
 * that user's handler value is 0, it either moves the first cached advice into the advice table or
 * inserts a blank one, then passes the stored row to AdviceNotifier. The Realm opened in doWork is
 * shared with handleAdvice and the notifier, and it is closed only after both have returned.
 */
package plus.talnerio.components.worker;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.facebook.appevents.AppEventsLogger;

import io.realm.Realm;

import app.settings.model.User;
import app.advice3.Advice;
import app.advice3.AdviceDao;
import app.cache.advice.CacheAdvice;
import app.sync.AdviceNotifier;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import plus.talnerio.components.db.room.AppDatabase;

public final class AdviceHandlerWorker extends Worker {

    /**
     * Creates an advice for the user of this device when the user's advice status is 0,
     * taking it from the advice cache if one is stored there.
     * @param database db for handle advice
     * @param realm realm for handle advice
     * @param firebaseAnalytics firebase for analytics
     * @param fbEventsLogger fb events for analytics
     */
    public final void handleAdvice(
            AppDatabase database,
            Realm realm,
            FirebaseAnalytics firebaseAnalytics,
            AppEventsLogger fbEventsLogger
    ) {
        Context context = getApplicationContext();
        // ANDROID_ID is the per-device identifier that the User rows are matched against below.
        String deviceId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );

        RealmQuery<User> query = realm.where(User.class);
        query.equalTo("deviceId", deviceId);
        Object found = query.findFirst();
        // Throws when no User has this deviceId; doWork catches that exception and the job reports
        // failure.
        Intrinsics.checkNotNull(found);
        User user = (User) found;
        // Any other handler value skips both branches, so the job succeeds without writing
        // anything.
        if (user.getIsHandler() == 0) {
            CacheAdvice cacheAdvice = database.cacheAdviceDao().getFirst();
            if (cacheAdvice != null) {
                // Move the cached advice into the advice table, then drop it from the cache
                AdviceNotifier notifier = new AdviceNotifier();
                // Seconds since the epoch, later narrowed to int for the last Advice argument;
                // e.g. 1,234,567,890,123 ms becomes 1,234,567,890.
                long time = System.currentTimeMillis() / 1000;
                AdviceDao adviceDao = database.adviceDao();
                long id = cacheAdvice.id;
                int type = cacheAdvice.type;
                String userHash = cacheAdvice.hash;
                // Each string copied from the cache must be non-null, otherwise the whole job
                // fails before any insert happens.
                Intrinsics.checkNotNull(userHash);
                String title = cacheAdvice.advice;
                Intrinsics.checkNotNull(title);
                String text = cacheAdvice.symbol;
                Intrinsics.checkNotNull(text);
                int number = cacheAdvice.adviceId;
                int value = cacheAdvice.templateId;
                String data = cacheAdvice.symbolHash;
                Intrinsics.checkNotNull(data);
                // The cached id is reused as the new advice id, and each copied field keeps its
                // cache value; the remaining flags and counters are fixed defaults.
                long adviceId = adviceDao.insert(new Advice(id, type, userHash, title, text, "", number, value, data,
                        true, true, false, false, false, false, false, 0, 0, 0, false, (int) time));
                // The cached entry is removed only when insert returns a positive row id;
                // otherwise it stays in the cache.
                if (adviceId > 0L) {
                    database.cacheAdviceDao().deleteById(cacheAdvice.id);
                }
                // The advice is re-read by the returned row id, so the notifier gets the stored
                // row rather than the constructed object.
                Advice advice = database.adviceDao().findAdviceById(adviceId);
                Intrinsics.checkNotNull(advice);
                Context applicationContext = getApplicationContext();
                notifier.invoke(advice, applicationContext, realm, firebaseAnalytics, fbEventsLogger);
            } else {
                // No cached advice: store an empty one for the user
                AdviceNotifier notifier = new AdviceNotifier();
                String userHash = user.getHash();
                long time = System.currentTimeMillis() / 1000;
                // Here the epoch seconds also serve as the advice id, the type is 3, and the
                // user's own hash is used in place of a cached one.
                long adviceId = database.adviceDao()
                        .insert(new Advice(time, 3, userHash, "", "", "", 0, 0, "", true, true, false, false, false,
                                false, false, 0, 0, 0, false, (int) time));
                Advice advice = database.adviceDao().findAdviceById(adviceId);
                Intrinsics.checkNotNull(advice);
                Context applicationContext = getApplicationContext();
                notifier.invoke(advice, applicationContext, realm, firebaseAnalytics, fbEventsLogger);
            }
        }
    }

    /**
     * Handles the advice and closes the realm afterwards
     */
    @NonNull
    @Override
    public Result doWork() {
        // Realm must be initialised with a context before getDefaultInstance below can open the
        // instance.
        Realm.init(getApplicationContext());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        AppEventsLogger fbEventsLogger = AppEventsLogger.newLogger(getApplicationContext());
        Realm realm = Realm.getDefaultInstance();

        Context context = getApplicationContext();
        // Build the database singleton on first use
        AppDatabase database = AppDatabase.getInstance(context);
        try {
            Intrinsics.checkNotNull(database);

            // Runs synchronously on the worker thread; any exception thrown by it or by the
            // notifier turns into Result.failure().
            handleAdvice(database, realm, firebaseAnalytics, fbEventsLogger);

            return Result.success();

        } catch (Exception error) {
            return Result.failure();

        } finally {
            // Closed on both the success and the failure path, after handleAdvice and the notifier
            // have finished with it.
            realm.close();
        }
    }

    public AdviceHandlerWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams
    ) {
        super(context, workerParams);
    }
}
