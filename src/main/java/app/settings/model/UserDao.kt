/*
 * Reads and writes the User record stored in a Realm database under a device id. Most writers
 * follow one pattern: look the record up through findUser, which throws when nothing matches, open
 * a write transaction, change one or a few fields, commit and return true. Any exception cancels
 * the open transaction and becomes false, 0 or a skipped write instead of escaping. A few methods
 * take a View and key the record by the device's ANDROID_ID instead. updateEnergy holds the most
 * involved logic, a clock-driven bar whose state lives in progressBarGoldLastAt and
 * progressBarGoldTime between calls, and the one-line setters near the end share the pattern
 * through the private update helper.
 */
package app.settings.model

import android.provider.Settings
import android.view.View
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds no state of its own; every method takes the Realm and device id from the caller, and
 * nothing here opens or closes that Realm.
 */
class UserDao {

    /**
     * The !! throws NullPointerException when no User has this deviceId, and the writers below
     * rely on that throw reaching their catch to report failure; if several records share the id,
     * findFirst returns one of them.
     */
    fun findUser(realm: Realm, deviceId: String): User {
        return realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
    }

    /**
     * Same query without the assertion, for callers that handle an absent record themselves, as
     * setSessionPair and touchLastLogin do.
     */
    fun findUserOrNull(realm: Realm, deviceId: String): User? {
        return realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()
    }

    fun findUserByView(realm: Realm, view: View): User {
        // The view only supplies a context for reading the device's ANDROID_ID, so these
        // view-based methods find only a record stored under that same id; when none matches, the
        // !! below throws.
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        return realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
    }

    fun hasUser(realm: Realm, deviceId: String): Boolean {
        return realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst() != null
    }

    fun insertUserIfAbsent(realm: Realm, user: User): Boolean {
        // A record already stored under this deviceId makes the call return false without writing;
        // only a new id reaches insert.
        if (hasUser(realm, user.deviceId)) return false
        return try {
            realm.beginTransaction()
            realm.insert(user)
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            // Cancelling only while a transaction is open keeps the rollback from throwing a
            // second time when beginTransaction or the lookup failed first; every writer below
            // repeats this guard.
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setViewValue(realm: Realm, view: View, value: Int): Boolean {
        return try {
            // The transaction opens before the lookup, so a missing record throws inside it and
            // the catch cancels the empty transaction. The field written is isVibro, the same one
            // setVibration writes by deviceId.
            realm.beginTransaction()
            val user = findUserByView(realm, view)
            user.isVibro = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setSignForView(realm: Realm, view: View, sign: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUserByView(realm, view)
            user.sign = sign
            // The sign, push-time, deeplink, rating and registration writers all reset
            // isUpdateUser to 0, while saveProfileDetails sets it to 1.
            user.isUpdateUser = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setPushTime(realm: Realm, view: View, time: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUserByView(realm, view)
            // The string is stored as given, with no format check.
            user.timePush = time
            user.isUpdateUser = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setMode(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            // Writes sendLuckyLevelPush; in this group of setters the assigned field, not the
            // method name, tells what changes.
            findUser(realm, deviceId).sendLuckyLevelPush = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setQuota(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).sendTalnerioPush = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setLimit(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            // Overwrites level outright, unlike ensureMinimum, which only raises it, and
            // incrementLevel, which adds one.
            findUser(realm, deviceId).level = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setAmount(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            // spinProbability is also written by saveServerConfig and setAndReturn.
            findUser(realm, deviceId).spinProbability = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setDepth(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).timeNextCoin = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setRegion(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            // soundState is written by setRegion, setSoundEnabled and setSoundState alike; the
            // first two look the user up before opening the transaction, the last one after.
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.soundState = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setSessionPair(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            // An unknown deviceId is not an error here: nothing is written and the result is still
            // true, so true only means no exception occurred.
            val user = findUserOrNull(realm, deviceId)
            if (user != null) {
                // Seconds since the epoch, truncated to Int; the same conversion stamps
                // ratingShowAt, ratingCloseAt, lastActiveAt, lastShowInter and the energy clock.
                val nowSec = (System.currentTimeMillis() / 1000).toInt()
                realm.beginTransaction()
                user.ratingMark = value
                user.ratingMarkAt = nowSec
                realm.commitTransaction()
            }
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun ensureMinimum(realm: Realm, deviceId: String, value: Int): Boolean {
        try {
            val user = findUser(realm, deviceId)
            // Raises only: level 3 with value 5 becomes 5, sets showLevelModal to 1 and returns
            // true; level 5 or more with value 5 writes nothing and returns false, as does a
            // missing user.
            if (user.level < value) {
                realm.beginTransaction()
                user.level = value
                user.showLevelModal = 1
                realm.commitTransaction()
                return true
            }
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
        }
        return false
    }

    fun addProgress(realm: Realm, deviceId: String, value: Int): Int {
        return try {
            val nowSec = (System.currentTimeMillis() / 1000).toInt()
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            // Clamped only from above: 90 plus 25 stores and returns 100, while a negative value
            // subtracts as given.
            var progress = user.progressBar + value
            if (progress >= 100) progress = 100
            user.progressBar = progress
            realm.commitTransaction()
            progress
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            // 0 on failure, which a caller cannot tell apart from a bar that really is at 0.
            0
        }
    }

    fun updateEnergy(realm: Realm, deviceId: String): Boolean {
        // Advances the bar by the seconds passed since progressBarGoldLastAt. Returns true also
        // when too little time has passed and nothing is written; false comes only from an
        // exception.
        val nowSec = (System.currentTimeMillis() / 1000).toInt()
        return try {
            val user = findUser(realm, deviceId)
            var progress = 100
            var lastAt = nowSec

            // Gold mode: the bar is held full while gold drains over time.
            if (user.isProgressGold == 1) {
                var gold = user.progressBarGold
                val timeLeft = user.progressBarGoldTime
                val last = user.progressBarGoldLastAt
                // 10800 is the time budget stored when gold mode ends, whether the drain reaches 0
                // or gold was already empty.
                var newTimeLeft = 10800
                if (gold > 0) {
                    // in gold mode one gold point is spent every 36 seconds
                    val diff = nowSec - last
                    // Less than one full 36-second step returns before any transaction opens, so
                    // nothing is stored; a clock set back gives a negative diff and also ends
                    // here.
                    if (diff <= 36) return true
                    var remaining = timeLeft - diff
                    if (remaining < 0) remaining = 0

                    // diff / 36 is already integer division, so the floor changes nothing: diff
                    // 100 gives spent 2.
                    val spent = Math.floor((diff / 36).toDouble()).toInt()
                    if (spent > 0) gold -= spent

                    val stillGold: Int
                    // Example: gold 5, last = now - 100 and timeLeft 10800 give spent 2, gold 3,
                    // progressBarGoldTime 10700 and progressBarGoldLastAt last + 72. With gold 2
                    // instead, gold falls to 0, gold mode ends, the budget goes back to 10800 and
                    // the clock restarts at now.
                    if (gold > 0) {
                        newTimeLeft = remaining
                        stillGold = 1
                        lastAt = last + spent * 36 // the seconds short of the next point count on
                    } else {
                        gold = 0
                        stillGold = 0
                    }
                    realm.beginTransaction()
                    user.progressBar = 100
                    user.isProgressGold = stillGold
                    user.progressBarGold = gold
                } else {
                    realm.beginTransaction()
                    user.progressBar = 100
                    user.isProgressGold = 0
                    user.progressBarGold = 0
                }
                // Shared by both gold-mode branches; the transaction either of them opened is
                // still pending and is committed below.
                user.progressBarGoldTime = newTimeLeft
            } else {
                // Normal mode: gold accumulates only while progressBar is above 71 and some time
                // budget remains.
                val current = user.progressBar
                var gold = user.progressBarGold
                val timeLeft = user.progressBarGoldTime
                val last = user.progressBarGoldLastAt
                if (current > 71) {
                    // An exhausted budget stops accumulation without writing, leaving
                    // progressBarGoldLastAt where it was.
                    if (timeLeft <= 0) return true

                    // above 71 one gold point is gained every 108 seconds
                    val diff = nowSec - last
                    if (diff <= 108) return true
                    var newTimeLeft = timeLeft - diff
                    if (newTimeLeft < 0) newTimeLeft = 0

                    // diff 250 gives gain 2, and last + 216 carries the remaining 34 seconds into
                    // the next call.
                    val gain = Math.floor((diff / 108).toDouble()).toInt()
                    if (gain > 0) gold += gain

                    val nowGold: Int
                    // Reaching 100 switches to gold mode: gold is capped at 100, the bar is set
                    // full through progress keeping its default of 100, the budget becomes 3600
                    // and the clock restarts at now. Example: progressBar 80, gold 95 and diff 600
                    // give gain 5 and flip the mode.
                    if (gold >= 100) {
                        newTimeLeft = 3600
                        nowGold = 1
                        gold = 100
                    } else {
                        progress = current
                        nowGold = 0
                        lastAt = last + gain * 108
                    }
                    realm.beginTransaction()
                    user.progressBar = progress
                    user.isProgressGold = nowGold
                    user.progressBarGold = gold
                    user.progressBarGoldTime = newTimeLeft
                } else {
                    // At 71 or below only the clock moves: this transaction writes
                    // progressBarGoldLastAt = now, so time spent below the threshold never counts
                    // toward gold.
                    realm.beginTransaction()
                }
            }
            // Reached by every path that opened a transaction; lastAt is now unless a branch
            // carried a partial step forward.
            user.progressBarGoldLastAt = lastAt
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    /**
     * Sets gold to 1 with a 10800-second budget and restarts the clock; isProgressGold and
     * progressBar are left as they are.
     */
    fun setNewSession(realm: Realm, deviceId: String): Boolean {
        return try {
            val nowSec = (System.currentTimeMillis() / 1000).toInt()
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.progressBarGold = 1
            user.progressBarGoldTime = 10800
            user.progressBarGoldLastAt = nowSec
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun touchLastLogin(realm: Realm, deviceId: String): Int {
        return try {
            val user = findUserOrNull(realm, deviceId)
            if (user != null) {
                val nowSec = (System.currentTimeMillis() / 1000).toInt()
                realm.beginTransaction()
                // Stamps the current time and adds one to ratingBarCountInit. Returns 1 also when
                // no record matches, and 0 only on an exception.
                user.ratingShowAt = nowSec
                user.ratingBarCountInit += 1
                realm.commitTransaction()
            }
            1
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            0
        }
    }

    fun setFlagAlpha(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            // setFlagAlpha through setFlagIota each set one uniqueCrystal field to 1 (2 through 9,
            // then uniqueCrystalGuru) and never clear it.
            user.uniqueCrystal2 = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setFlagBeta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.uniqueCrystal3 = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setFlagGamma(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.uniqueCrystal4 = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setFlagDelta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.uniqueCrystal5 = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setFlagEpsilon(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.uniqueCrystal6 = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setFlagZeta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.uniqueCrystal7 = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setFlagEta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.uniqueCrystal8 = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setFlagTheta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.uniqueCrystal9 = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setFlagIota(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.uniqueCrystalGuru = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    // always reports false, also when the mark was set
    fun grantFirstVisit(realm: Realm, deviceId: String): Boolean {
        try {
            val user = findUser(realm, deviceId)
            // Only a call that finds isMarkLootbox at 0 writes; later calls do nothing, and a
            // missing user is swallowed by the catch.
            if (user.isMarkLootbox == 0) {
                realm.beginTransaction()
                user.isMarkLootbox = 1
                realm.commitTransaction()
            }
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
        }
        return false
    }

    fun nextIndex(realm: Realm, deviceId: String): Int {
        return try {
            // Read and increment happen in one transaction, so the returned number is the one
            // stored; the first call on a stored 0 returns 1, leaving 0 to signal failure.
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            val newIndex = user.lootboxNumber + 1
            user.lootboxNumber = newIndex
            realm.commitTransaction()
            newIndex
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            0
        }
    }

    fun incrementLevel(realm: Realm, deviceId: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            // No upper bound; each successful call adds exactly one.
            user.level = user.level + 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun resetLevel(realm: Realm, deviceId: String): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).level = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun addToCounter(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            // A negative value subtracts from countCoin, with no floor at 0.
            user.countCoin = user.countCoin + value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setCounter(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).countCoin = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun getTotalCount(realm: Realm, deviceId: String): Int {
        // Not wrapped in try, so an unknown deviceId throws to the caller. The sum covers the two
        // counters that resetBadgeCount and resetNotificationCount zero.
        val user = findUser(realm, deviceId)
        return user.countBadgeTalnerio + user.countBadgeAdvice
    }

    fun setTwoValues(realm: Realm, deviceId: String, first: Int, second: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            // first goes to isVip and second to isPremium, in that order.
            user.isVip = first
            user.isPremium = second
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setDeeplink(realm: Realm, deviceId: String, deeplink: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.deeplink = deeplink
            user.isUpdateUser = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun updateProfile(
            realm: Realm,
            deviceId: String,
            fbStatus: Int,
            fbId: String,
            fbName: String,
            fbFirstName: String,
            fbLastName: String,
            fbEmail: String
    ): Boolean {
        return try {
            // fbStatus is stored in socialType; the strings go to the fb fields with matching
            // names.
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.socialType = fbStatus
            user.fbId = fbId
            user.fbName = fbName
            user.fbFirstName = fbFirstName
            user.fbLastName = fbLastName
            user.fbEmail = fbEmail
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setLaunchState(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.finishOnbording = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun saveServerConfig(
            realm: Realm,
            deviceId: String,
            dailyReward: Int,
            levelReward: Int,
            adReward: Int,
            videoReward: Int,
            smallPackPrice: Int,
            smallPackAmount: Int,
            mediumPackPrice: Int,
            mediumPackAmount: Int,
            largePackPrice: Int,
            largePackAmount: Int,
            hugePackPrice: Int,
            hugePackAmount: Int,
            foodPrice: Int,
            drinkPrice: Int,
            candyPrice: Int,
            cakePrice: Int,
            bunPrice: Int,
            medicinePrice: Int,
            lootboxPrice: Int
    ): Boolean {
        return try {
            realm.beginTransaction()
            // Stored by position, not by parameter name: dailyReward to spinProbability,
            // levelReward to maxProbability, adReward to costSpin, videoReward to vipAdvance, each
            // pack's price and amount to the min and max coin fields of levels 1 to 3 and the
            // lootbox, and the seven item prices to the luckyLevel fields. Keep argument order in
            // step with this mapping.
            val user = findUser(realm, deviceId)
            user.spinProbability = dailyReward
            user.maxProbability = levelReward
            user.costSpin = adReward
            user.vipAdvance = videoReward
            user.minCoinLevel1 = smallPackPrice
            user.maxCoinLevel1 = smallPackAmount
            user.minCoinLevel2 = mediumPackPrice
            user.maxCoinLevel2 = mediumPackAmount
            user.minCoinLevel3 = largePackPrice
            user.maxCoinLevel3 = largePackAmount
            user.minCoinLootbox = hugePackPrice
            user.maxCoinLootbox = hugePackAmount
            user.luckyLevelStart = foodPrice
            user.luckyLevelTalnerio = drinkPrice
            user.luckyLevelAdvice = candyPrice
            user.luckyLevelGameSpin = cakePrice
            user.luckyLevelCoin = bunPrice
            user.luckyLevelTaro = medicinePrice
            user.luckyLevelTakeCoin = lootboxPrice
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setSoundEnabled(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.soundState = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setExpiry(realm: Realm, deviceId: String, value: Long): Boolean {
        return try {
            realm.beginTransaction()
            // The Long is stored as given; no time conversion happens here.
            findUser(realm, deviceId).lastTalnerioPush = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun updateLastSeen(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            // Seconds since the epoch as Int, the same unit as the other timestamps this class
            // writes.
            user.lastActiveAt = (System.currentTimeMillis() / 1000).toInt()
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setExpiryMillis(realm: Realm, deviceId: String, value: Long): Boolean {
        return try {
            realm.beginTransaction()
            // vipExpireAt takes the Long unchanged, unlike updateLastSeen, which converts
            // milliseconds to seconds itself.
            findUser(realm, deviceId).vipExpireAt = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setDisplay(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            // isVisitGiftPaywall is also written by updatePromoState.
            user.isVisitGiftPaywall = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setBonus(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            // setBonus, setPenalty, setDiscount, setRank and setPoints write onbordingCrystal1 to
            // 5 in that order; setHeight writes onbordingSlide.
            user.onbordingCrystal1 = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setPenalty(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.onbordingCrystal2 = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setDiscount(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.onbordingCrystal3 = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setRank(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.onbordingCrystal4 = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setPoints(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.onbordingCrystal5 = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setHeight(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.onbordingSlide = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun resetBadgeCount(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            // Zeroes only countBadgeTalnerio; countBadgeAdvice has its own reset below.
            user.countBadgeTalnerio = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun resetNotificationCount(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.countBadgeAdvice = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setRatio(realm: Realm, deviceId: String, value: Float): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            // toInt truncates toward zero, so 4.7 stores 4 and 0.9 stores 0.
            user.ratingStar = value.toInt()
            user.isUpdateUser = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setPremium(realm: Realm, deviceId: String): Boolean {
        return try {
            realm.beginTransaction()
            // Only ever sets isPremium to 1; setTwoValues can store another value.
            findUser(realm, deviceId).isPremium = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setMusicState(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).musicState = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setSoundState(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).soundState = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setAB(realm: Realm, deviceId: String, a: Int, b: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            // The arguments cross over: b goes to isShowPayWall and a to paywallSegment.
            user.isShowPayWall = b
            user.paywallSegment = a
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setVibration(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).isVibro = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setSpan(realm: Realm, deviceId: String, max: Int, min: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            // max is the first argument and min the second; their order is not checked.
            user.maxCoinLootbox = max
            user.minCoinLootbox = min
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setRegistered(realm: Realm, deviceId: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.isSetEmailLootbox = 1
            user.isUpdateUser = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    fun setRating(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            // Writes isGuest with the given value.
            user.isGuest = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    // counts launches until the tenth one, then marks the rate prompt as due
    fun tryIncrementPending(realm: Realm, deviceId: String): Boolean {
        val user: User
        val newVal: Int
        val flagSet: Boolean
        try {
            user = findUser(realm, deviceId)
            // Once isCoinLootbox is nonzero, every later call returns false without writing, so
            // true can come back only on the call that crosses the threshold.
            if (user.isCoinLootbox != 0) return false
            newVal = user.countCoinLootbox + 1
            // Count 9 becomes 10, sets the flag and returns true; count 3 becomes 4 and returns
            // false.
            flagSet = newVal >= 10
        } catch (e: Exception) {
            return false
        }
        // The write has its own try, so a failed commit is cancelled, yet the flagSet computed
        // above is still returned.
        try {
            realm.beginTransaction()
            user.countCoinLootbox = newVal
            user.isCoinLootbox = if (flagSet) 1 else 0
            realm.commitTransaction()
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
        }
        return flagSet
    }

    fun saveProfileDetails(
            realm: Realm,
            deviceId: String,
            hash: String,
            lang: String,
            sign: String,
            talnerioLink: String,
            deepGeo: String,
            deepMark: String,
            deepSource: String,
            deepCompany: String,
            deepArea: String,
            screenWidth: Int,
            screenHeight: Int,
            birthDay: Int,
            birthMonth: Int,
            birthYear: Int,
            birthHour: Int,
            birthMinute: Int,
            notifyHour: Int,
            notifyMinute: Int,
            timezoneOffset: Int,
            daylightSaving: Int
    ): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            // These fields take the values of the parameters with matching names, and isUpdateUser
            // goes to 1.
            user.hash = hash
            user.lang = lang
            user.sign = sign
            user.talnerioLink = talnerioLink
            user.deepGeo = deepGeo
            user.deepMark = deepMark
            user.deepSource = deepSource
            user.deepCompany = deepCompany
            user.deepArea = deepArea
            user.isUpdateUser = 1
            // From here values go by position into fields with other names: screenWidth to
            // segmentOnbordingId, screenHeight to segmentId, the birth day, month and year to the
            // onbordingSlideSound fields, birth hour and minute to openTalnerioInside and
            // openAdviceInside, the notify time to the storageShowCrystal levels, and the timezone
            // pair to modelLootbox and modelPrice.
            user.segmentOnbordingId = screenWidth
            user.segmentId = screenHeight
            user.onbordingSlideSoundTalnerio = birthDay
            user.onbordingSlideSoundAdvice = birthMonth
            user.onbordingSlideSoundCrystal = birthYear
            user.openTalnerioInside = birthHour
            user.openAdviceInside = birthMinute
            user.storageShowCrystalOpenLevel = notifyHour
            user.storageShowCrystalClosedLevel = notifyMinute
            user.modelLootbox = timezoneOffset
            user.modelPrice = daylightSaving
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    /**
     * Returns the value written on success and 0 on failure, so a value of 0 reads the same either
     * way.
     */
    fun setAndReturn(realm: Realm, deviceId: String, value: Int): Int =
        if (update(realm, deviceId) { it.spinProbability = value }) value else 0

    /**
     * isVip is also written by setTwoValues.
     */
    fun setScale(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.isVip = value }

    fun clearLevel(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.advicePushLuck = value }

    fun setCountX(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.advicePushWarning = value }

    fun setLimitF(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.sendRewardPush = value }

    fun setBlockedState(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.isBlocked = value }
    /**
     * maxProbability is also written by saveServerConfig.
     */
    fun setMaxProbability(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.maxProbability = value }

    fun setWeight(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.onbordingCrystalStep = value }

    // the user agreed to the terms (InitModal "yes")
    fun markReviewClosed(realm: Realm, deviceId: String) = update(realm, deviceId) { it.ratingCloseAt = (System.currentTimeMillis() / 1000).toInt() }

    /**
     * Sets isAgree to 1; no counter field is touched.
     */
    fun resetCounter(realm: Realm, deviceId: String) = update(realm, deviceId) { it.isAgree = 1 }

    /**
     * nextAdviceAt takes the Long as given.
     */
    fun setDeadline(realm: Realm, deviceId: String, value: Long) = update(realm, deviceId) { it.nextAdviceAt = value }

    /**
     * updateStartState through updatePromoState each overwrite one flag with the given Int through
     * update.
     */
    fun updateStartState(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.isNewUser = value }

    fun updateIntroState(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.isShowSettingPushModal = value }

    fun updateWelcomeState(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.isFirstSetupLootbox = value }

    fun updateGuideState(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.isShowCardStorage = value }

    fun updateTrialState(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.isTryTrialVip = value }

    fun updatePromoState(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.isVisitGiftPaywall = value }

    /** The advice that was ready has been taken: the next one waits for the timer again. */
    fun markAdviceReceived(realm: Realm, deviceId: String) = update(realm, deviceId) { it.isHandler = 0 }

    /** The coin of today's horoscope reading has been taken. */
    fun markCoinSideReceived(realm: Realm, deviceId: String) = update(realm, deviceId) { it.isTakeCoin = 1 }

    /**
     * Sets showSoundSwitch to 1; repeated calls rewrite the same value.
     */
    fun markSoundSwitcherShown(realm: Realm, deviceId: String) = update(realm, deviceId) { it.showSoundSwitch = 1 }

    // an interstitial is shown now
    fun clearFlag(realm: Realm, deviceId: String) =
        update(realm, deviceId) { it.lastShowInter = (System.currentTimeMillis() / 1000).toInt() }

    /**
     * Both counters change in one transaction, so they are stored together or not at all.
     */
    fun updateTwoCounters(realm: Realm, deviceId: String, min: Int, max: Int) = update(realm, deviceId) {
        it.countMinAdCoin = min
        it.countMaxAdCoin = max
    }

    /** ShopSync: the game settings of `and/game` are stored. */
    fun updateGameSyncState(realm: Realm, deviceId: String, value: Int) = update(realm, deviceId) { it.gameState = value }

    /** ShopSync: the server's lucky-level start and game coins (the `gameCoins` the app posts, `countCoin`). */
    fun updateLuckyLevelAndGameCoin(realm: Realm, deviceId: String, luckyLevelStart: Int, gameCoin: Int) = update(realm, deviceId) {
        // luckyLevelStart is also set by saveServerConfig, and countCoin by setCounter and
        // addToCounter; this call overwrites both at once.
        it.luckyLevelStart = luckyLevelStart
        it.countCoin = gameCoin
    }

    /**
     * Shared writer for the one-liners. The lookup runs before the transaction, so a missing user
     * fails without opening one, and an exception thrown inside change rolls back all of its
     * writes. Callers must not already hold an open write transaction on this Realm, because Realm
     * refuses nested ones and the catch would then cancel the outer transaction.
     */
    private fun update(realm: Realm, deviceId: String, change: (User) -> Unit): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            change(user)
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    /** Marks the horoscope prize modal as shown (isShowPrizeTalnerioModal). */
    fun showTalnerioPrizeModal(realm: Realm, deviceId: String, value: Int): Boolean {
        // Written directly rather than through update, with the lookup inside the transaction; the
        // value is stored as given rather than fixed at 1.
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).isShowPrizeTalnerioModal = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        }
    }

    /** Adds crystal-slot spins (restored with the account). */
    fun addWheelSpins(realm: Realm, deviceId: String, count: Int) = update(realm, deviceId) { it.countCrystalSpin += count }

    /** The app was started again (read by the coin screen's review prompt). */
    fun countAppStart(realm: Realm, deviceId: String) = update(realm, deviceId) { it.countAppStart += 1 }

    /** The horoscope screen was opened again (read by the review prompts of the horoscope and advice screens). */
    fun countTalnerioOpen(realm: Realm, deviceId: String) = update(realm, deviceId) { it.ratingOpenTalnerio += 1 }

    /** The crystals the server reports unlocked: 1 (birthday), 10, 11 and 12 (quizzes 7 to 9), beside setFlagAlpha..setFlagIota. */
    fun setMarkW(realm: Realm, deviceId: String) = update(realm, deviceId) { it.uniqueCrystal1 = 1 }
    /**
     * Each of these only sets its flag to 1 and returns update's success result.
     */
    fun setMarkX(realm: Realm, deviceId: String) = update(realm, deviceId) { it.uniqueCrystal10 = 1 }
    fun setMarkY(realm: Realm, deviceId: String) = update(realm, deviceId) { it.uniqueCrystal11 = 1 }
    fun setMarkZ(realm: Realm, deviceId: String) = update(realm, deviceId) { it.uniqueCrystal12 = 1 }
}
