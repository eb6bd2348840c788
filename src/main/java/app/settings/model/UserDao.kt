package app.settings.model

import android.provider.Settings
import android.view.View
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date

class UserDao {

    fun findUser(realm: Realm, deviceId: String): User {
        return realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
    }

    fun findUserOrNull(realm: Realm, deviceId: String): User? {
        return realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()
    }

    fun findUserByView(realm: Realm, view: View): User {
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        return realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
    }

    fun hasUser(realm: Realm, deviceId: String): Boolean {
        return realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst() != null
    }

    fun insertUserIfAbsent(realm: Realm, user: User): Boolean {
        if (hasUser(realm, user.deviceId)) return false
        return try {
            realm.beginTransaction()
            realm.insert(user)
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setViewValue(realm: Realm, view: View, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUserByView(realm, view)
            user.viewValue = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setViewCounter(realm: Realm, view: View, value: Int): Boolean {
        return try {
            val user = findUserByView(realm, view)
            realm.beginTransaction()
            user.viewCounter = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setSignForView(realm: Realm, view: View, sign: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUserByView(realm, view)
            user.sign = sign
            user.isOnline = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setTimeForView(realm: Realm, view: View, time: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUserByView(realm, view)
            user.time = time
            user.isOnline = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setMode(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).mode = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setQuota(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).quota = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setLimit(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).limit = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setAmount(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).amount = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setDepth(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).depth = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setRegion(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.region = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun touchLastOpen(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUserOrNull(realm, deviceId)
            if (user != null) {
                val nowSec = (System.currentTimeMillis() / 1000).toInt()
                realm.beginTransaction()
                user.lastOpenAt = nowSec
                realm.commitTransaction()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setSessionPair(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUserOrNull(realm, deviceId)
            if (user != null) {
                val nowSec = (System.currentTimeMillis() / 1000).toInt()
                realm.beginTransaction()
                user.sessionValue = value
                user.sessionAt = nowSec
                realm.commitTransaction()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun ensureMinimum(realm: Realm, deviceId: String, value: Int): Boolean {
        try {
            val user = findUser(realm, deviceId)
            if (user.limit < value) {
                realm.beginTransaction()
                user.limit = value
                user.limitRaised = 1
                realm.commitTransaction()
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun addProgress(realm: Realm, deviceId: String, value: Int): Int {
        return try {
            val nowSec = (System.currentTimeMillis() / 1000).toInt()
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            var progress = user.progressBar + value
            if (progress >= 100) progress = 100
            user.progressBar = progress
            user.progressBarUpdatedAt = nowSec
            realm.commitTransaction()
            progress
        } catch (e: Exception) {
            0
        }
    }

    fun updateEnergy(realm: Realm, deviceId: String): Boolean {
        val nowSec = (System.currentTimeMillis() / 1000).toInt()
        return try {
            val user = findUser(realm, deviceId)
            var progress = 100

            if (user.isProgressGold == 1) {
                var gold = user.progressBarGold
                val timeLeft = user.progressBarGoldTime
                val last = user.progressBarGoldLastAt
                var newTimeLeft = 10800
                if (gold > 0) {
                    // in gold mode one gold point is spent every 36 seconds
                    val diff = nowSec - last
                    if (diff <= 36) return true
                    var remaining = timeLeft - diff
                    if (remaining < 0) remaining = 0

                    val spent = Math.floor((diff / 36).toDouble()).toInt()
                    if (spent > 0) gold -= spent

                    val stillGold: Int
                    if (gold > 0) {
                        newTimeLeft = remaining
                        stillGold = 1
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
                user.progressBarGoldTime = newTimeLeft
            } else {
                val current = user.progressBar
                var gold = user.progressBarGold
                val timeLeft = user.progressBarGoldTime
                val last = user.progressBarGoldLastAt
                if (current > 71) {
                    if (timeLeft <= 0) return true

                    // above 71 one gold point is gained every 108 seconds
                    val diff = nowSec - last
                    if (diff <= 108) return true
                    var newTimeLeft = timeLeft - diff
                    if (newTimeLeft < 0) newTimeLeft = 0

                    val gain = Math.floor((diff / 108).toDouble()).toInt()
                    if (gain > 0) gold += gain

                    val nowGold: Int
                    if (gold >= 100) {
                        newTimeLeft = 3600
                        nowGold = 1
                        gold = 100
                    } else {
                        progress = current
                        nowGold = 0
                    }
                    realm.beginTransaction()
                    user.progressBar = progress
                    user.isProgressGold = nowGold
                    user.progressBarGold = gold
                    user.progressBarGoldTime = newTimeLeft
                } else {
                    realm.beginTransaction()
                }
            }
            user.progressBarGoldLastAt = nowSec
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun computeDateOffset(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            val formatter = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss")
            val current = formatter.format(Date())
            val parsedSeconds = (formatter.parse(current)!!.time / 1000).toInt()
            val offsetAt = parsedSeconds + user.dateOffset
            realm.beginTransaction()
            user.dateOffsetAt = offsetAt
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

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
            false
        }
    }

    fun touchLastLogin(realm: Realm, deviceId: String): Int {
        return try {
            val user = findUserOrNull(realm, deviceId)
            if (user != null) {
                val nowSec = (System.currentTimeMillis() / 1000).toInt()
                realm.beginTransaction()
                user.lastLoginAt = nowSec
                realm.commitTransaction()
            }
            1
        } catch (e: Exception) {
            0
        }
    }

    fun setFlagAlpha(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagAlpha = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagBeta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagBeta = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagGamma(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagGamma = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagDelta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagDelta = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagEpsilon(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagEpsilon = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagZeta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagZeta = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagEta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagEta = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagTheta(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagTheta = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagIota(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagIota = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagKappa(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagKappa = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagLambda(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagLambda = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagMu(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagMu = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagNu(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagNu = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setFlagXi(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.flagXi = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    // always reports false, also when the mark was set
    fun grantFirstVisit(realm: Realm, deviceId: String): Boolean {
        try {
            val user = findUser(realm, deviceId)
            if (user.isMarkLootbox == 0) {
                realm.beginTransaction()
                user.isMarkLootbox = 1
                realm.commitTransaction()
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun setAndReturn(realm: Realm, deviceId: String, value: Int): Int {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).lives = value
            realm.commitTransaction()
            value
        } catch (e: Exception) {
            0
        }
    }

    fun decrementLives(realm: Realm, deviceId: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.lives = user.lives - 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun nextTotal(realm: Realm, deviceId: String): Int {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            val newTotal = user.runningTotal + 1
            user.runningTotal = newTotal
            realm.commitTransaction()
            newTotal
        } catch (e: Exception) {
            0
        }
    }

    fun nextCount(realm: Realm, deviceId: String): Int {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            val newVal = user.eventCount + 1
            user.eventCount = newVal
            realm.commitTransaction()
            newVal
        } catch (e: Exception) {
            0
        }
    }

    fun nextIndex(realm: Realm, deviceId: String): Int {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            val newIndex = user.currentIndex + 1
            user.currentIndex = newIndex
            realm.commitTransaction()
            newIndex
        } catch (e: Exception) {
            0
        }
    }

    fun nextSequence(realm: Realm, deviceId: String): Int {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            val newSeq = user.sequence + 1
            user.sequence = newSeq
            realm.commitTransaction()
            newSeq
        } catch (e: Exception) {
            0
        }
    }

    fun incrementLevel(realm: Realm, deviceId: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.level = user.level + 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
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
            false
        }
    }

    fun addToCounter(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.counter = user.counter + value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setCounter(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).counter = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun addToTotal(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.total = user.total + value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getTotalCount(realm: Realm, deviceId: String): Int {
        val user = findUser(realm, deviceId)
        return user.earnedPoints + user.bonusPoints
    }

    fun setTwoValues(realm: Realm, deviceId: String, first: Int, second: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.firstValue = first
            user.secondValue = second
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setDeeplink(realm: Realm, deviceId: String, deeplink: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.deeplink = deeplink
            user.isOnline = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun saveFacebookProfile(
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
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.fbStatus = fbStatus
            user.fbId = fbId
            user.fbName = fbName
            user.fbFirstName = fbFirstName
            user.fbLastName = fbLastName
            user.fbEmail = fbEmail
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setLaunchState(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.launchState = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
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
            val user = findUser(realm, deviceId)
            user.dailyReward = dailyReward
            user.levelReward = levelReward
            user.adReward = adReward
            user.videoReward = videoReward
            user.smallPackPrice = smallPackPrice
            user.smallPackAmount = smallPackAmount
            user.mediumPackPrice = mediumPackPrice
            user.mediumPackAmount = mediumPackAmount
            user.largePackPrice = largePackPrice
            user.largePackAmount = largePackAmount
            user.hugePackPrice = hugePackPrice
            user.hugePackAmount = hugePackAmount
            user.foodPrice = foodPrice
            user.drinkPrice = drinkPrice
            user.candyPrice = candyPrice
            user.cakePrice = cakePrice
            user.bunPrice = bunPrice
            user.medicinePrice = medicinePrice
            user.lootboxPrice = lootboxPrice
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun updateLastEnter(realm: Realm, deviceId: String): Boolean {
        return try {
            val nowSec = (System.currentTimeMillis() / 1000).toInt()
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.lastEnterAt = nowSec
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    // value 1 extends the streak, anything else resets it
    fun updateStreak(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.streak = if (value == 1) user.streak + 1 else 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setSoundEnabled(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.soundEnabled = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setExpiry(realm: Realm, deviceId: String, value: Long): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).expiryAt = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun touchLastVisit(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.lastVisitAt = (System.currentTimeMillis() / 1000).toInt()
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setExpiryMillis(realm: Realm, deviceId: String, value: Long): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).expiryMillis = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setDisplay(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.display = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setBonus(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.bonus = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setPenalty(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.penalty = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setDiscount(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.discount = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setRank(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.rank = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setPoints(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.points = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setHeight(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.height = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun resetBadgeCount(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.badgeCount = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun resetNotificationCount(realm: Realm, deviceId: String): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.notificationCount = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setRatio(realm: Realm, deviceId: String, value: Float): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.ratio = value.toInt()
            user.isOnline = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setPremium(realm: Realm, deviceId: String): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).isPremium = 1
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setMusicVolume(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).musicVolume = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setSoundVolume(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).soundVolume = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setAB(realm: Realm, deviceId: String, a: Int, b: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.abVariant = b
            user.abGroup = a
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setVibration(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).vibration = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setSpan(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).span = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setReminderState(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).reminderState = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setReminder(realm: Realm, deviceId: String, state: Int, time: Int): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.reminderState = state
            user.reminderTime = time
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setRegistered(realm: Realm, deviceId: String): Boolean {
        return try {
            realm.beginTransaction()
            val user = findUser(realm, deviceId)
            user.isRegistered = 1
            user.isOnline = 0
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setLastSyncTime(realm: Realm, deviceId: String, value: Long): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.lastSyncTime = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setRating(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.rating = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setDailyGoal(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.dailyGoal = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setWeeklyGoal(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).weeklyGoal = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setAchievements(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).achievements = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setAvatar(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            realm.beginTransaction()
            findUser(realm, deviceId).avatar = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setTheme(realm: Realm, deviceId: String, value: Int): Boolean {
        return try {
            val user = findUser(realm, deviceId)
            realm.beginTransaction()
            user.theme = value
            realm.commitTransaction()
            true
        } catch (e: Exception) {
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
            if (user.isRateShown != 0) return false
            newVal = user.launchCount + 1
            flagSet = newVal >= 10
        } catch (e: Exception) {
            return false
        }
        try {
            realm.beginTransaction()
            user.launchCount = newVal
            user.isRateShown = if (flagSet) 1 else 0
            realm.commitTransaction()
        } catch (e: Exception) {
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
            user.hash = hash
            user.lang = lang
            user.sign = sign
            user.talnerioLink = talnerioLink
            user.deepGeo = deepGeo
            user.deepMark = deepMark
            user.deepSource = deepSource
            user.deepCompany = deepCompany
            user.deepArea = deepArea
            user.isOnline = 1
            user.screenWidth = screenWidth
            user.screenHeight = screenHeight
            user.birthDay = birthDay
            user.birthMonth = birthMonth
            user.birthYear = birthYear
            user.birthHour = birthHour
            user.birthMinute = birthMinute
            user.notifyHour = notifyHour
            user.notifyMinute = notifyMinute
            user.timezoneOffset = timezoneOffset
            user.daylightSaving = daylightSaving
            realm.commitTransaction()
            true
        } catch (e: Exception) {
            false
        }
    }
}
