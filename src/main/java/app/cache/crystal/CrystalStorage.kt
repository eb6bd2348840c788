package app.cache.crystal

import plus.talnerio.components.db.room.AppDatabase

// The crystal storage (table `crystal`) in the form the onboardings call it (Kotlin named arguments).

/** Adds one crystal of [level]/[crystal] in size [method] to the storage (its rows are laid first when the table is empty). */
fun CrystalDao.save(level: Int, crystal: Int, method: Int) {
    updateCrystals()
    incCacheCount(level, crystal, method)
}

/** Drops the won crystals still waiting for the sync (table `win_crystal`). */
fun CrystalDao.deleteAllPending() {
    val wins = ((this as CrystalDao_Impl).__db as AppDatabase).winCrystalDao()
    wins.deleteByIds(wins.all.map { it.id })
}
