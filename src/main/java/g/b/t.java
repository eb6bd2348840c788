/*
 * Runnable that copies the configuration's asset file into a target file through
 * RealmCache.copyFileIfNeeded when a target is given, and fetches the object-server facade when
 * cacheEnabled is set. All four inputs are fixed by the constructor.
 */
package g.b;

import io.realm.RealmCache;
import io.realm.RealmConfiguration;
import io.realm.internal.ObjectServerFacade;

import java.io.File;

public class t implements Runnable {

    public final File file;
    public final RealmConfiguration owner;
    public final boolean cacheEnabled;
    public final String path;

    @Override
    public void run() {

        // owner.assetFilePath is read only when file is non-null, so owner may be null otherwise.
        if (null != file) RealmCache.copyFileIfNeeded(owner.assetFilePath, file);
        if (cacheEnabled) {
            ObjectServerFacade.getFacade(false);
            // new File(null) throws a NullPointerException
            File cacheFile = new File((String) null);
            RealmCache.copyFileIfNeeded(path, cacheFile);
        }
    }

    public t(File parent, RealmConfiguration owner, boolean cacheEnabled, String path) {
        this.file = parent;
        this.owner = owner;
        this.cacheEnabled = cacheEnabled;
        this.path = path;
    }
}
