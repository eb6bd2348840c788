package app.cache.util;

import app.script.dao.ScriptDao;

public final class CacheUtil implements Cacheable {

    // Bit 0 of the mask means the id was left out, so 0 is passed instead.
    public static long readLongOrDefault(ScriptDao scriptDao, int id, int type, Object defaultReturn) {
        return scriptDao.countScripts((type & 1) != 0 ? 0 : id);
    }
}
