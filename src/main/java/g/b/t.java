package g.b;

import java.io.File;

public class t implements Runnable {

    public final File file;
    public final w owner;
    public final boolean cacheEnabled;
    public final String path;

    @Override
    public void run() {

        if (null != file) u.a(owner.d, file);
        if (cacheEnabled) {
            g.b.i0.j_2.a(false);
            // new File(null) throws a NullPointerException
            File cacheFile = new File((String) null);
            u.a(path, cacheFile);
        }
    }

    public t(File parent, w owner, boolean cacheEnabled, String path) {
        this.file = parent;
        this.owner = owner;
        this.cacheEnabled = cacheEnabled;
        this.path = null;
    }
}
