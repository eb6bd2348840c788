package plus.talnerio;

import android.app.Application;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;

import java.util.ArrayList;
import java.util.HashMap;

import app.realm.migration.RealmMigrations;
import app.resources.Prefs;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: starts Realm with the app's schema and holds the state the screens share,
 * the open modals by tag and the methods picked in the method modal. WorkManager starts on demand with its default configuration.
 */
public class ApplicationClass extends Application implements Configuration.Provider {
    private static ApplicationClass instance;

    public final HashMap<String, AlertDialog> routeCache = new HashMap<>();
    public ArrayList<Integer> selectedIds = new ArrayList<>();

    public static ApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Prefs.INSTANCE.init(this);
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(106)
                .migration(new RealmMigrations())
                .build());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public void setSelectedIds(ArrayList<Integer> ids) {
        selectedIds = ids;
    }
}
