/*
 * Holds one user record as an immutable value: the constructor copies each argument into a public
 * final field, and nothing in the class changes a field afterwards. equals compares two records
 * field by field in declaration order and stops at the first difference. For String fields it uses
 * Kotlin's Intrinsics.areEqual, so two nulls count as equal. hashCode folds the same fields, in
 * the same order, into an int with the multiply-by-31 scheme, which keeps records that equals
 * accepts hashing alike. toString prints every field as name=value pairs inside User(...), and
 * changing any value means building a new User with the full argument list.
 */
package app.cache.base;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declared final, so no subclass can exist; that lets equals rely on instanceof User without
 * losing symmetry, since every object passing the check has exactly this field set. Every field is
 * a primitive or a String, and Java Strings cannot change after creation, so nothing reachable
 * from a User can change once the constructor returns, and one instance can be shared between
 * threads without locking. There are no setters or copy helpers, so code needing one changed value
 * must call the constructor again and pass every other field through unchanged.
 */
public final class User {
    /**
     * The first field in declaration order, which makes it both the first comparison in equals and
     * the seed of hashCode. It is one of only three long fields; the other two are
     * lastTalnerioPush and nextAdviceAt.
     */
    public final long userId;
    /**
     * String fields such as this one may hold null, because the constructor performs no check.
     * equals treats two nulls as equal through Intrinsics.areEqual, hashCode adds 0 for a null
     * String, and toString prints the four-letter text null in its place.
     */
    public final String deviceId;
    /**
     * Boolean fields enter hashCode as 1 for true and 0 for false rather than through
     * Boolean.hashCode, so a flag moves the running result by at most 1 before the next multiply
     * by 31.
     */
    public final boolean isHandler;
    /**
     * From hash down to deeplink every field is a String, so the matching constructor parameters
     * form one long run of the same type. Two of them passed in swapped positions still compile,
     * and the mistake only shows later as a value sitting in the wrong field.
     */
    public final String hash;
    public final String sign;
    /**
     * email and pincode, like hash and sign above them, are included verbatim in the toString
     * output, so any string built from a User carries their full text.
     */
    public final String email;
    public final String pincode;
    public final String lang;
    public final String deepGeo;
    public final String deepMark;
    public final String deepSource;
    public final String deepCompany;
    public final String deepArea;
    public final String timezone;
    public final String timePush;
    public final String talnerioLink;
    public final String deeplink;
    /**
     * Besides userId, these two are the only long fields; every other numeric field, including the
     * other names ending in At, is an int. A long here takes part in equals through a plain != and
     * in hashCode through Long.hashCode.
     */
    public final long lastTalnerioPush;
    public final long nextAdviceAt;
    /**
     * The class places no range on any int field: negative values, zero and Integer.MAX_VALUE are
     * stored, compared and hashed exactly as given, and hashCode's arithmetic simply wraps around
     * on overflow.
     */
    public final int currentAdviceId;
    public final boolean isAdvicePush;
    public final boolean isTalnerioBar;
    public final int advicePushType;
    public final int skipAdvicePush;
    public final int countBadgeTalnerio;
    public final int countBadgeAdvice;
    public final int ratingBarCountInit;
    public final int ratingStar;
    /**
     * Like every boolean field, isAgree has exactly two states; the record cannot hold an unset or
     * unknown value for it, so any default has to be chosen by the code that builds the User.
     */
    public final boolean isAgree;
    public final int countCheckDeep;
    public final int countAppStart;
    public final int ratingShowAt;
    public final int ratingMark;
    public final int ratingMarkAt;
    public final int ratingCloseAt;
    public final int advicePushInit;
    public final int advicePushLuck;
    public final int advicePushWarning;
    public final int adviceDayInc;
    public final int appVersionCode;

    /**
     * showLevelModal and showKeyModal are ints rather than booleans, so equals distinguishes every
     * distinct value and hashCode adds the value itself instead of 0 or 1.
     */
    public final int showLevelModal;
    public final int showKeyModal;
    public final int level;
    public final int progressBar;
    /**
     * createdAt, like lastActiveAt and the other At-suffixed fields apart from nextAdviceAt, is an
     * int. A caller holding a long has to cast, and the cast keeps only the low 32 bits:
     * 4294967297L becomes 1.
     */
    public final int createdAt;
    public final int countAdviceReadLootbox;
    /**
     * The lootbox fields from countAdviceReadLootbox to isMarkLootbox interleave ints and
     * booleans. A value shifted one constructor slot in most of this stretch therefore fails to
     * compile instead of landing silently in the wrong field. The exception is the four adjacent
     * flags from isInstallAppLootbox to isSetEmailLootbox, where a swap still compiles.
     */
    public final boolean isInstallAppLootbox;
    public final boolean isFirstSetupLootbox;
    public final boolean isSetOnbordingLootbox;
    public final boolean isSetEmailLootbox;
    public final int lastActiveAt;
    public final boolean isComeBackLootbox;
    public final int countTaroLootbox;
    public final boolean isTaroLootbox;
    public final int countCoinLootbox;
    public final boolean isCoinLootbox;
    public final boolean isMarkLootbox;
    /**
     * segmentId through segmentOnbordingId are ten consecutive ints. Their constructor positions
     * alone decide which field receives each value.
     */
    public final int segmentId;
    public final int onbordingSlideSoundTalnerio;
    public final int onbordingSlideSoundAdvice;
    public final int onbordingSlideSoundCrystal;
    public final int openTalnerioInside;
    public final int openAdviceInside;
    public final int storageShowCrystalOpenLevel;
    public final int storageShowCrystalClosedLevel;
    public final int lootboxNumber;
    public final int segmentOnbordingId;
    /**
     * Four adjacent booleans; they are compared with != in equals and each adds 1 or 0 to the
     * hash.
     */
    public final boolean isVip;
    public final boolean isVibro;
    public final boolean isShowCardStorage;
    public final boolean isShowCardMethod;
    public final int modelLootbox;
    public final int modelPrice;
    /**
     * nextCoinAt is an int and isTakeCoin a boolean; the class stores both as given and derives
     * neither from the other or from any other field.
     */
    public final int nextCoinAt;
    public final boolean isTakeCoin;
    public final int countCoin;
    public final int countCoinPrize;
    public final int countCrystalSpin;
    public final int spinProbability;
    public final int countSpinTry;
    public final boolean isWinSpin;
    public final int costSpin;
    public final int vipAdvance;
    public final int maxProbability;
    /**
     * Three level pairs and one lootbox pair of min and max ints follow. Nothing here ties a min
     * to its max, so minCoinLevel1 = 10 with maxCoinLevel1 = 3 is stored unchanged and still
     * compares and hashes normally. All eight are adjacent ints, so their argument order is the
     * only safeguard.
     */
    public final int minCoinLevel1;
    public final int maxCoinLevel1;
    public final int minCoinLevel2;
    public final int maxCoinLevel2;
    public final int minCoinLevel3;
    public final int maxCoinLevel3;
    public final int minCoinLootbox;
    public final int maxCoinLootbox;
    /**
     * isNewUser is stored as given; no field such as dayUsage or createdAt is consulted to set or
     * check it.
     */
    public final boolean isNewUser;
    public final int dayUsage;
    public final int gameStateEmptyCoin;
    public final int coinStateEmptyCoin;
    public final int taroStateEmptyCoin;
    public final int lastShowInter;
    public final int coinThrowCountPerDay;
    public final int taroThrowCountPerDay;
    /**
     * Five adjacent booleans from isUpdateUser to isTryTrialVip; within this run a swapped
     * argument compiles unnoticed.
     */
    public final boolean isUpdateUser;
    public final boolean isShowUpdateState;
    public final boolean isShowPrizeTalnerioModal;
    public final boolean isShowPayWall;
    public final boolean isTryTrialVip;
    public final int timeNextCoin;
    /**
     * countMinAdCoin and countMaxAdCoin form another min/max pair with no ordering rule enforced;
     * both are plain ints compared exactly.
     */
    public final int countMinAdCoin;
    public final int countMaxAdCoin;
    public final int paywallSegment;
    public final int lastSubsType;
    public final boolean isSendSubsPush;
    public final int countShowInter;
    public final int countSpinIteration;
    public final boolean isTryGame;
    public final int gameState;
    public final int gameStateStep;
    /**
     * The rating counters here are ints compared exactly by equals. Two records that differ only
     * by one in any of them are therefore not equal and will, in general, hash differently.
     */
    public final int ratingWinCrystal;
    public final int ratingOpenTalnerio;
    public final int ratingOpenAdvice;
    public final int ratingOpenLootbox;
    public final int lastLuckyLevelUpAt;
    public final int sendLuckyLevelWarningPush;
    public final int sendTalnerioPush;
    public final int sendRewardPush;
    public final int sendLuckyLevelPush;
    public final boolean isShowSettingPushModal;
    /**
     * luckyLevelStart through luckyLevelTakeCoin are seven consecutive ints with no range or
     * ordering relation enforced between them.
     */
    public final int luckyLevelStart;
    public final int luckyLevelTalnerio;
    public final int luckyLevelAdvice;
    public final int luckyLevelGameSpin;
    public final int luckyLevelCoin;
    public final int luckyLevelTaro;
    public final int luckyLevelTakeCoin;
    public final boolean isProgressGold;
    public final int progressBarGold;
    public final int progressBarGoldTime;
    public final int progressBarGoldLastAt;
    /**
     * vipExpireAt and isVip are independent fields: the class does not derive one from the other,
     * so a record can hold isVip true together with any vipExpireAt value, and equals compares
     * both separately.
     */
    public final int vipExpireAt;
    public final boolean isVisitGiftPaywall;
    public final int giftScreenCount;
    public final int giftDeliveryLastAt;
    /**
     * fbId, fbName and fbEmail are declared int, unlike fbFirstName and fbLastName further down,
     * which are Strings. These three are therefore compared with != and hashed by raw value, with
     * no null case.
     */
    public final int fbId;
    public final int fbName;
    public final int fbEmail;
    public final boolean isGuest;
    public final int countCoinThrow;
    public final int showWidgetModal;
    public final int abTest;
    public final int iterCrystalSpin;
    public final int showGameModalCrystalGuru;
    /**
     * uniqueCrystal1 through uniqueCrystal12 and uniqueCrystalGuru are thirteen adjacent ints. In
     * the constructor call, only their relative order decides which field each value reaches.
     */
    public final int uniqueCrystal1;
    public final int uniqueCrystal2;
    public final int uniqueCrystal3;
    public final int uniqueCrystal4;
    public final int uniqueCrystal5;
    public final int uniqueCrystal6;
    public final int uniqueCrystal7;
    public final int uniqueCrystal8;
    public final int uniqueCrystal9;
    public final int uniqueCrystal10;
    public final int uniqueCrystal11;
    public final int uniqueCrystal12;
    public final int uniqueCrystalGuru;
    /**
     * fbFirstName and fbLastName are the last String fields. Everything after them is an int, so
     * their null handling in equals, hashCode and toString differs from all the fields that
     * follow.
     */
    public final String fbFirstName;
    public final String fbLastName;
    public final int showSoundSwitch;
    public final int soundState;
    public final int musicState;
    public final int firstGreenStateLuckyLevel;
    public final int finishOnbording;
    public final int onbordingSlide;
    public final int onbordingCrystalStep;
    /**
     * onbordingCrystal1 through onbordingCrystal5 are five adjacent ints, stored without any
     * constraint between them or relative to onbordingCrystalStep.
     */
    public final int onbordingCrystal1;
    public final int onbordingCrystal2;
    public final int onbordingCrystal3;
    public final int onbordingCrystal4;
    public final int onbordingCrystal5;
    public final int sendBackRewardPush;
    /**
     * Despite the is prefix this field is an int, so it can hold any int value rather than just
     * two states. equals compares it numerically, and hashCode adds the value itself rather than 0
     * or 1.
     */
    public final int isShowUpdateQuizModal;
    /**
     * Last in declaration order, so it is the final term folded into hashCode and the comparison
     * whose result equals returns directly.
     */
    public final int cryptoCoinCount;

    /**
     * Takes one argument per field, in exactly the declared field order, and copies each straight
     * into its field with no validation, defaulting, trimming or null check. Long runs of
     * same-typed parameters mean a misordered call often compiles. A new field has to be added
     * here, to equals, to hashCode and to toString together; otherwise records that look equal
     * could compare or hash differently.
     */
    public User(long userId, String deviceId, boolean isHandler, String hash, String sign, String email,
                     String pincode, String lang, String deepGeo, String deepMark, String deepSource,
                     String deepCompany, String deepArea, String timezone, String timePush, String talnerioLink,
                     String deeplink, long lastTalnerioPush, long nextAdviceAt, int currentAdviceId,
                     boolean isAdvicePush, boolean isTalnerioBar, int advicePushType, int skipAdvicePush,
                     int countBadgeTalnerio, int countBadgeAdvice, int ratingBarCountInit, int ratingStar,
                     boolean isAgree, int countCheckDeep, int countAppStart, int ratingShowAt,
                     int ratingMark, int ratingMarkAt, int ratingCloseAt, int advicePushInit,
                     int advicePushLuck, int advicePushWarning, int adviceDayInc, int appVersionCode,
                     int showLevelModal, int showKeyModal, int level, int progressBar, int createdAt,
                     int countAdviceReadLootbox, boolean isInstallAppLootbox, boolean isFirstSetupLootbox,
                     boolean isSetOnbordingLootbox, boolean isSetEmailLootbox, int lastActiveAt,
                     boolean isComeBackLootbox, int countTaroLootbox, boolean isTaroLootbox,
                     int countCoinLootbox, boolean isCoinLootbox, boolean isMarkLootbox, int segmentId,
                     int onbordingSlideSoundTalnerio, int onbordingSlideSoundAdvice,
                     int onbordingSlideSoundCrystal, int openTalnerioInside, int openAdviceInside,
                     int storageShowCrystalOpenLevel, int storageShowCrystalClosedLevel, int lootboxNumber,
                     int segmentOnbordingId, boolean isVip, boolean isVibro, boolean isShowCardStorage,
                     boolean isShowCardMethod, int modelLootbox, int modelPrice, int nextCoinAt,
                     boolean isTakeCoin, int countCoin, int countCoinPrize, int countCrystalSpin,
                     int spinProbability, int countSpinTry, boolean isWinSpin, int costSpin, int vipAdvance,
                     int maxProbability, int minCoinLevel1, int maxCoinLevel1, int minCoinLevel2,
                     int maxCoinLevel2, int minCoinLevel3, int maxCoinLevel3, int minCoinLootbox,
                     int maxCoinLootbox, boolean isNewUser, int dayUsage, int gameStateEmptyCoin,
                     int coinStateEmptyCoin, int taroStateEmptyCoin, int lastShowInter,
                     int coinThrowCountPerDay, int taroThrowCountPerDay, boolean isUpdateUser,
                     boolean isShowUpdateState, boolean isShowPrizeTalnerioModal, boolean isShowPayWall,
                     boolean isTryTrialVip, int timeNextCoin, int countMinAdCoin, int countMaxAdCoin,
                     int paywallSegment, int lastSubsType, boolean isSendSubsPush, int countShowInter,
                     int countSpinIteration, boolean isTryGame, int gameState, int gameStateStep,
                     int ratingWinCrystal, int ratingOpenTalnerio, int ratingOpenAdvice,
                     int ratingOpenLootbox, int lastLuckyLevelUpAt, int sendLuckyLevelWarningPush,
                     int sendTalnerioPush, int sendRewardPush, int sendLuckyLevelPush,
                     boolean isShowSettingPushModal, int luckyLevelStart, int luckyLevelTalnerio,
                     int luckyLevelAdvice, int luckyLevelGameSpin, int luckyLevelCoin,
                     int luckyLevelTaro, int luckyLevelTakeCoin, boolean isProgressGold,
                     int progressBarGold, int progressBarGoldTime, int progressBarGoldLastAt,
                     int vipExpireAt, boolean isVisitGiftPaywall, int giftScreenCount,
                     int giftDeliveryLastAt, int fbId, int fbName, int fbEmail, boolean isGuest,
                     int countCoinThrow, int showWidgetModal, int abTest, int iterCrystalSpin,
                     int showGameModalCrystalGuru, int uniqueCrystal1, int uniqueCrystal2,
                     int uniqueCrystal3, int uniqueCrystal4, int uniqueCrystal5, int uniqueCrystal6,
                     int uniqueCrystal7, int uniqueCrystal8, int uniqueCrystal9, int uniqueCrystal10,
                     int uniqueCrystal11, int uniqueCrystal12, int uniqueCrystalGuru,
                     String fbFirstName, String fbLastName, int showSoundSwitch,
                     int soundState, int musicState, int firstGreenStateLuckyLevel,
                     int finishOnbording, int onbordingSlide, int onbordingCrystalStep,
                     int onbordingCrystal1, int onbordingCrystal2, int onbordingCrystal3,
                     int onbordingCrystal4, int onbordingCrystal5, int sendBackRewardPush,
                     int isShowUpdateQuizModal, int cryptoCoinCount) {
        // Each assignment stores the primitive or reference as given. String arguments are not
        // copied, which cannot expose later changes because a Java String cannot be modified after
        // creation.
        this.userId = userId;
        this.deviceId = deviceId;
        this.isHandler = isHandler;
        this.hash = hash;
        this.sign = sign;
        this.email = email;
        this.pincode = pincode;
        this.lang = lang;
        this.deepGeo = deepGeo;
        this.deepMark = deepMark;
        this.deepSource = deepSource;
        this.deepCompany = deepCompany;
        this.deepArea = deepArea;
        this.timezone = timezone;
        this.timePush = timePush;
        this.talnerioLink = talnerioLink;
        this.deeplink = deeplink;
        // These two parameters are long. An int argument is accepted because Java widens int to
        // long implicitly, so a caller with an int value needs no cast here, unlike for the int
        // fields.
        this.lastTalnerioPush = lastTalnerioPush;
        this.nextAdviceAt = nextAdviceAt;
        this.currentAdviceId = currentAdviceId;
        this.isAdvicePush = isAdvicePush;
        this.isTalnerioBar = isTalnerioBar;
        this.advicePushType = advicePushType;
        this.skipAdvicePush = skipAdvicePush;
        this.countBadgeTalnerio = countBadgeTalnerio;
        this.countBadgeAdvice = countBadgeAdvice;
        this.ratingBarCountInit = ratingBarCountInit;
        this.ratingStar = ratingStar;
        this.isAgree = isAgree;
        this.countCheckDeep = countCheckDeep;
        this.countAppStart = countAppStart;
        this.ratingShowAt = ratingShowAt;
        this.ratingMark = ratingMark;
        this.ratingMarkAt = ratingMarkAt;
        this.ratingCloseAt = ratingCloseAt;
        this.advicePushInit = advicePushInit;
        this.advicePushLuck = advicePushLuck;
        this.advicePushWarning = advicePushWarning;
        this.adviceDayInc = adviceDayInc;
        this.appVersionCode = appVersionCode;
        this.showLevelModal = showLevelModal;
        this.showKeyModal = showKeyModal;
        this.level = level;
        this.progressBar = progressBar;
        // Assigned as an int; there is no conversion or clamping, so the value passed is the value
        // compared and printed later.
        this.createdAt = createdAt;
        this.countAdviceReadLootbox = countAdviceReadLootbox;
        this.isInstallAppLootbox = isInstallAppLootbox;
        this.isFirstSetupLootbox = isFirstSetupLootbox;
        this.isSetOnbordingLootbox = isSetOnbordingLootbox;
        this.isSetEmailLootbox = isSetEmailLootbox;
        this.lastActiveAt = lastActiveAt;
        this.isComeBackLootbox = isComeBackLootbox;
        this.countTaroLootbox = countTaroLootbox;
        this.isTaroLootbox = isTaroLootbox;
        this.countCoinLootbox = countCoinLootbox;
        this.isCoinLootbox = isCoinLootbox;
        this.isMarkLootbox = isMarkLootbox;
        this.segmentId = segmentId;
        this.onbordingSlideSoundTalnerio = onbordingSlideSoundTalnerio;
        this.onbordingSlideSoundAdvice = onbordingSlideSoundAdvice;
        this.onbordingSlideSoundCrystal = onbordingSlideSoundCrystal;
        this.openTalnerioInside = openTalnerioInside;
        this.openAdviceInside = openAdviceInside;
        this.storageShowCrystalOpenLevel = storageShowCrystalOpenLevel;
        this.storageShowCrystalClosedLevel = storageShowCrystalClosedLevel;
        this.lootboxNumber = lootboxNumber;
        this.segmentOnbordingId = segmentOnbordingId;
        // isVip and the flags after it are copied as given; none is computed from other arguments,
        // such as vipExpireAt.
        this.isVip = isVip;
        this.isVibro = isVibro;
        this.isShowCardStorage = isShowCardStorage;
        this.isShowCardMethod = isShowCardMethod;
        this.modelLootbox = modelLootbox;
        this.modelPrice = modelPrice;
        this.nextCoinAt = nextCoinAt;
        this.isTakeCoin = isTakeCoin;
        this.countCoin = countCoin;
        this.countCoinPrize = countCoinPrize;
        this.countCrystalSpin = countCrystalSpin;
        this.spinProbability = spinProbability;
        this.countSpinTry = countSpinTry;
        this.isWinSpin = isWinSpin;
        this.costSpin = costSpin;
        this.vipAdvance = vipAdvance;
        this.maxProbability = maxProbability;
        // The min/max pairs are assigned independently; swapping a min argument with its max
        // argument compiles and is stored without complaint.
        this.minCoinLevel1 = minCoinLevel1;
        this.maxCoinLevel1 = maxCoinLevel1;
        this.minCoinLevel2 = minCoinLevel2;
        this.maxCoinLevel2 = maxCoinLevel2;
        this.minCoinLevel3 = minCoinLevel3;
        this.maxCoinLevel3 = maxCoinLevel3;
        this.minCoinLootbox = minCoinLootbox;
        this.maxCoinLootbox = maxCoinLootbox;
        this.isNewUser = isNewUser;
        this.dayUsage = dayUsage;
        this.gameStateEmptyCoin = gameStateEmptyCoin;
        this.coinStateEmptyCoin = coinStateEmptyCoin;
        this.taroStateEmptyCoin = taroStateEmptyCoin;
        this.lastShowInter = lastShowInter;
        this.coinThrowCountPerDay = coinThrowCountPerDay;
        this.taroThrowCountPerDay = taroThrowCountPerDay;
        this.isUpdateUser = isUpdateUser;
        this.isShowUpdateState = isShowUpdateState;
        this.isShowPrizeTalnerioModal = isShowPrizeTalnerioModal;
        this.isShowPayWall = isShowPayWall;
        this.isTryTrialVip = isTryTrialVip;
        this.timeNextCoin = timeNextCoin;
        this.countMinAdCoin = countMinAdCoin;
        this.countMaxAdCoin = countMaxAdCoin;
        this.paywallSegment = paywallSegment;
        this.lastSubsType = lastSubsType;
        this.isSendSubsPush = isSendSubsPush;
        this.countShowInter = countShowInter;
        this.countSpinIteration = countSpinIteration;
        this.isTryGame = isTryGame;
        this.gameState = gameState;
        this.gameStateStep = gameStateStep;
        this.ratingWinCrystal = ratingWinCrystal;
        this.ratingOpenTalnerio = ratingOpenTalnerio;
        this.ratingOpenAdvice = ratingOpenAdvice;
        this.ratingOpenLootbox = ratingOpenLootbox;
        this.lastLuckyLevelUpAt = lastLuckyLevelUpAt;
        this.sendLuckyLevelWarningPush = sendLuckyLevelWarningPush;
        this.sendTalnerioPush = sendTalnerioPush;
        this.sendRewardPush = sendRewardPush;
        this.sendLuckyLevelPush = sendLuckyLevelPush;
        this.isShowSettingPushModal = isShowSettingPushModal;
        this.luckyLevelStart = luckyLevelStart;
        this.luckyLevelTalnerio = luckyLevelTalnerio;
        this.luckyLevelAdvice = luckyLevelAdvice;
        this.luckyLevelGameSpin = luckyLevelGameSpin;
        this.luckyLevelCoin = luckyLevelCoin;
        this.luckyLevelTaro = luckyLevelTaro;
        this.luckyLevelTakeCoin = luckyLevelTakeCoin;
        this.isProgressGold = isProgressGold;
        this.progressBarGold = progressBarGold;
        this.progressBarGoldTime = progressBarGoldTime;
        this.progressBarGoldLastAt = progressBarGoldLastAt;
        this.vipExpireAt = vipExpireAt;
        this.isVisitGiftPaywall = isVisitGiftPaywall;
        this.giftScreenCount = giftScreenCount;
        this.giftDeliveryLastAt = giftDeliveryLastAt;
        this.fbId = fbId;
        this.fbName = fbName;
        this.fbEmail = fbEmail;
        this.isGuest = isGuest;
        this.countCoinThrow = countCoinThrow;
        this.showWidgetModal = showWidgetModal;
        this.abTest = abTest;
        this.iterCrystalSpin = iterCrystalSpin;
        this.showGameModalCrystalGuru = showGameModalCrystalGuru;
        // The thirteen uniqueCrystal assignments mirror the parameter order exactly, so the value
        // in each field depends only on its position in the call.
        this.uniqueCrystal1 = uniqueCrystal1;
        this.uniqueCrystal2 = uniqueCrystal2;
        this.uniqueCrystal3 = uniqueCrystal3;
        this.uniqueCrystal4 = uniqueCrystal4;
        this.uniqueCrystal5 = uniqueCrystal5;
        this.uniqueCrystal6 = uniqueCrystal6;
        this.uniqueCrystal7 = uniqueCrystal7;
        this.uniqueCrystal8 = uniqueCrystal8;
        this.uniqueCrystal9 = uniqueCrystal9;
        this.uniqueCrystal10 = uniqueCrystal10;
        this.uniqueCrystal11 = uniqueCrystal11;
        this.uniqueCrystal12 = uniqueCrystal12;
        this.uniqueCrystalGuru = uniqueCrystalGuru;
        // Swapping these two String arguments compiles, but shifting either into the surrounding
        // int positions does not.
        this.fbFirstName = fbFirstName;
        this.fbLastName = fbLastName;
        this.showSoundSwitch = showSoundSwitch;
        this.soundState = soundState;
        this.musicState = musicState;
        this.firstGreenStateLuckyLevel = firstGreenStateLuckyLevel;
        this.finishOnbording = finishOnbording;
        this.onbordingSlide = onbordingSlide;
        this.onbordingCrystalStep = onbordingCrystalStep;
        this.onbordingCrystal1 = onbordingCrystal1;
        this.onbordingCrystal2 = onbordingCrystal2;
        this.onbordingCrystal3 = onbordingCrystal3;
        this.onbordingCrystal4 = onbordingCrystal4;
        this.onbordingCrystal5 = onbordingCrystal5;
        this.sendBackRewardPush = sendBackRewardPush;
        // Stored as an int exactly as passed; no conversion to a two-state value happens here.
        this.isShowUpdateQuizModal = isShowUpdateQuizModal;
        // The last assignment; once it runs, the object holds every argument and no later code in
        // the class changes any field.
        this.cryptoCoinCount = cryptoCoinCount;
    }

    /**
     * Value equality over every field. It returns true immediately for the same reference and
     * false for null or any non-User object. Otherwise it walks the fields in declaration order
     * and returns false at the first difference, so the cost depends on how far the first mismatch
     * lies. Primitives are compared with != and Strings with Intrinsics.areEqual. Any field
     * missing from this chain would let records differing in that field compare equal.
     */
    @Override
    public boolean equals(Object o) {
        // An object always equals itself; this shortcut skips every field comparison.
        if (this == o) return true;
        // Rejects null as well as foreign types, because instanceof is false for null. Since User
        // is final, no subclass can pass the check, which keeps a.equals(b) and b.equals(a) in
        // step.
        if (!(o instanceof User)) return false;
        // The cast cannot fail, because the instanceof check above has already admitted only User
        // instances.
        User user = (User) o;
        // userId is checked first, so two records with different ids are rejected after a single
        // comparison.
        if (userId != user.userId) return false;
        // Intrinsics.areEqual returns true when both are null and false when only one is;
        // otherwise it calls equals on the first. A null deviceId therefore equals only another
        // null deviceId, and neither side can raise a NullPointerException.
        if (!Intrinsics.areEqual(deviceId, user.deviceId)) return false;
        if (isHandler != user.isHandler) return false;
        if (!Intrinsics.areEqual(hash, user.hash)) return false;
        if (!Intrinsics.areEqual(sign, user.sign)) return false;
        if (!Intrinsics.areEqual(email, user.email)) return false;
        if (!Intrinsics.areEqual(pincode, user.pincode)) return false;
        if (!Intrinsics.areEqual(lang, user.lang)) return false;
        if (!Intrinsics.areEqual(deepGeo, user.deepGeo)) return false;
        if (!Intrinsics.areEqual(deepMark, user.deepMark)) return false;
        if (!Intrinsics.areEqual(deepSource, user.deepSource)) return false;
        if (!Intrinsics.areEqual(deepCompany, user.deepCompany)) return false;
        if (!Intrinsics.areEqual(deepArea, user.deepArea)) return false;
        if (!Intrinsics.areEqual(timezone, user.timezone)) return false;
        if (!Intrinsics.areEqual(timePush, user.timePush)) return false;
        if (!Intrinsics.areEqual(talnerioLink, user.talnerioLink)) return false;
        if (!Intrinsics.areEqual(deeplink, user.deeplink)) return false;
        // The long fields are compared by value with !=; no tolerance or rounding applies.
        if (lastTalnerioPush != user.lastTalnerioPush) return false;
        if (nextAdviceAt != user.nextAdviceAt) return false;
        if (currentAdviceId != user.currentAdviceId) return false;
        // For two booleans, != is an exclusive-or test, so this returns false exactly when one
        // record has the flag set and the other does not.
        if (isAdvicePush != user.isAdvicePush) return false;
        if (isTalnerioBar != user.isTalnerioBar) return false;
        if (advicePushType != user.advicePushType) return false;
        if (skipAdvicePush != user.skipAdvicePush) return false;
        if (countBadgeTalnerio != user.countBadgeTalnerio) return false;
        if (countBadgeAdvice != user.countBadgeAdvice) return false;
        if (ratingBarCountInit != user.ratingBarCountInit) return false;
        if (ratingStar != user.ratingStar) return false;
        if (isAgree != user.isAgree) return false;
        if (countCheckDeep != user.countCheckDeep) return false;
        // Counters such as countAppStart are compared exactly, so two snapshots of the same user
        // taken before and after one increment are not equal.
        if (countAppStart != user.countAppStart) return false;
        if (ratingShowAt != user.ratingShowAt) return false;
        if (ratingMark != user.ratingMark) return false;
        if (ratingMarkAt != user.ratingMarkAt) return false;
        if (ratingCloseAt != user.ratingCloseAt) return false;
        if (advicePushInit != user.advicePushInit) return false;
        if (advicePushLuck != user.advicePushLuck) return false;
        if (advicePushWarning != user.advicePushWarning) return false;
        if (adviceDayInc != user.adviceDayInc) return false;
        if (appVersionCode != user.appVersionCode) return false;
        if (showLevelModal != user.showLevelModal) return false;
        if (showKeyModal != user.showKeyModal) return false;
        if (level != user.level) return false;
        if (progressBar != user.progressBar) return false;
        if (createdAt != user.createdAt) return false;
        if (countAdviceReadLootbox != user.countAdviceReadLootbox) return false;
        if (isInstallAppLootbox != user.isInstallAppLootbox) return false;
        if (isFirstSetupLootbox != user.isFirstSetupLootbox) return false;
        if (isSetOnbordingLootbox != user.isSetOnbordingLootbox) return false;
        if (isSetEmailLootbox != user.isSetEmailLootbox) return false;
        if (lastActiveAt != user.lastActiveAt) return false;
        if (isComeBackLootbox != user.isComeBackLootbox) return false;
        if (countTaroLootbox != user.countTaroLootbox) return false;
        if (isTaroLootbox != user.isTaroLootbox) return false;
        if (countCoinLootbox != user.countCoinLootbox) return false;
        if (isCoinLootbox != user.isCoinLootbox) return false;
        if (isMarkLootbox != user.isMarkLootbox) return false;
        if (segmentId != user.segmentId) return false;
        if (onbordingSlideSoundTalnerio != user.onbordingSlideSoundTalnerio) return false;
        if (onbordingSlideSoundAdvice != user.onbordingSlideSoundAdvice) return false;
        if (onbordingSlideSoundCrystal != user.onbordingSlideSoundCrystal) return false;
        if (openTalnerioInside != user.openTalnerioInside) return false;
        if (openAdviceInside != user.openAdviceInside) return false;
        if (storageShowCrystalOpenLevel != user.storageShowCrystalOpenLevel) return false;
        if (storageShowCrystalClosedLevel != user.storageShowCrystalClosedLevel) return false;
        if (lootboxNumber != user.lootboxNumber) return false;
        if (segmentOnbordingId != user.segmentOnbordingId) return false;
        if (isVip != user.isVip) return false;
        if (isVibro != user.isVibro) return false;
        if (isShowCardStorage != user.isShowCardStorage) return false;
        if (isShowCardMethod != user.isShowCardMethod) return false;
        if (modelLootbox != user.modelLootbox) return false;
        if (modelPrice != user.modelPrice) return false;
        if (nextCoinAt != user.nextCoinAt) return false;
        if (isTakeCoin != user.isTakeCoin) return false;
        if (countCoin != user.countCoin) return false;
        if (countCoinPrize != user.countCoinPrize) return false;
        if (countCrystalSpin != user.countCrystalSpin) return false;
        if (spinProbability != user.spinProbability) return false;
        if (countSpinTry != user.countSpinTry) return false;
        if (isWinSpin != user.isWinSpin) return false;
        if (costSpin != user.costSpin) return false;
        if (vipAdvance != user.vipAdvance) return false;
        if (maxProbability != user.maxProbability) return false;
        if (minCoinLevel1 != user.minCoinLevel1) return false;
        if (maxCoinLevel1 != user.maxCoinLevel1) return false;
        if (minCoinLevel2 != user.minCoinLevel2) return false;
        if (maxCoinLevel2 != user.maxCoinLevel2) return false;
        if (minCoinLevel3 != user.minCoinLevel3) return false;
        if (maxCoinLevel3 != user.maxCoinLevel3) return false;
        if (minCoinLootbox != user.minCoinLootbox) return false;
        if (maxCoinLootbox != user.maxCoinLootbox) return false;
        if (isNewUser != user.isNewUser) return false;
        if (dayUsage != user.dayUsage) return false;
        if (gameStateEmptyCoin != user.gameStateEmptyCoin) return false;
        if (coinStateEmptyCoin != user.coinStateEmptyCoin) return false;
        if (taroStateEmptyCoin != user.taroStateEmptyCoin) return false;
        if (lastShowInter != user.lastShowInter) return false;
        if (coinThrowCountPerDay != user.coinThrowCountPerDay) return false;
        if (taroThrowCountPerDay != user.taroThrowCountPerDay) return false;
        if (isUpdateUser != user.isUpdateUser) return false;
        if (isShowUpdateState != user.isShowUpdateState) return false;
        if (isShowPrizeTalnerioModal != user.isShowPrizeTalnerioModal) return false;
        if (isShowPayWall != user.isShowPayWall) return false;
        if (isTryTrialVip != user.isTryTrialVip) return false;
        if (timeNextCoin != user.timeNextCoin) return false;
        if (countMinAdCoin != user.countMinAdCoin) return false;
        if (countMaxAdCoin != user.countMaxAdCoin) return false;
        if (paywallSegment != user.paywallSegment) return false;
        if (lastSubsType != user.lastSubsType) return false;
        if (isSendSubsPush != user.isSendSubsPush) return false;
        if (countShowInter != user.countShowInter) return false;
        if (countSpinIteration != user.countSpinIteration) return false;
        if (isTryGame != user.isTryGame) return false;
        if (gameState != user.gameState) return false;
        if (gameStateStep != user.gameStateStep) return false;
        if (ratingWinCrystal != user.ratingWinCrystal) return false;
        if (ratingOpenTalnerio != user.ratingOpenTalnerio) return false;
        if (ratingOpenAdvice != user.ratingOpenAdvice) return false;
        if (ratingOpenLootbox != user.ratingOpenLootbox) return false;
        if (lastLuckyLevelUpAt != user.lastLuckyLevelUpAt) return false;
        if (sendLuckyLevelWarningPush != user.sendLuckyLevelWarningPush) return false;
        if (sendTalnerioPush != user.sendTalnerioPush) return false;
        if (sendRewardPush != user.sendRewardPush) return false;
        if (sendLuckyLevelPush != user.sendLuckyLevelPush) return false;
        if (isShowSettingPushModal != user.isShowSettingPushModal) return false;
        if (luckyLevelStart != user.luckyLevelStart) return false;
        if (luckyLevelTalnerio != user.luckyLevelTalnerio) return false;
        if (luckyLevelAdvice != user.luckyLevelAdvice) return false;
        if (luckyLevelGameSpin != user.luckyLevelGameSpin) return false;
        if (luckyLevelCoin != user.luckyLevelCoin) return false;
        if (luckyLevelTaro != user.luckyLevelTaro) return false;
        if (luckyLevelTakeCoin != user.luckyLevelTakeCoin) return false;
        if (isProgressGold != user.isProgressGold) return false;
        if (progressBarGold != user.progressBarGold) return false;
        if (progressBarGoldTime != user.progressBarGoldTime) return false;
        if (progressBarGoldLastAt != user.progressBarGoldLastAt) return false;
        if (vipExpireAt != user.vipExpireAt) return false;
        if (isVisitGiftPaywall != user.isVisitGiftPaywall) return false;
        if (giftScreenCount != user.giftScreenCount) return false;
        if (giftDeliveryLastAt != user.giftDeliveryLastAt) return false;
        // fbId, fbName and fbEmail are ints, so they compare numerically here, unlike the String
        // comparisons used for fbFirstName and fbLastName below.
        if (fbId != user.fbId) return false;
        if (fbName != user.fbName) return false;
        if (fbEmail != user.fbEmail) return false;
        if (isGuest != user.isGuest) return false;
        if (countCoinThrow != user.countCoinThrow) return false;
        if (showWidgetModal != user.showWidgetModal) return false;
        if (abTest != user.abTest) return false;
        if (iterCrystalSpin != user.iterCrystalSpin) return false;
        if (showGameModalCrystalGuru != user.showGameModalCrystalGuru) return false;
        if (uniqueCrystal1 != user.uniqueCrystal1) return false;
        if (uniqueCrystal2 != user.uniqueCrystal2) return false;
        if (uniqueCrystal3 != user.uniqueCrystal3) return false;
        if (uniqueCrystal4 != user.uniqueCrystal4) return false;
        if (uniqueCrystal5 != user.uniqueCrystal5) return false;
        if (uniqueCrystal6 != user.uniqueCrystal6) return false;
        if (uniqueCrystal7 != user.uniqueCrystal7) return false;
        if (uniqueCrystal8 != user.uniqueCrystal8) return false;
        if (uniqueCrystal9 != user.uniqueCrystal9) return false;
        if (uniqueCrystal10 != user.uniqueCrystal10) return false;
        if (uniqueCrystal11 != user.uniqueCrystal11) return false;
        if (uniqueCrystal12 != user.uniqueCrystal12) return false;
        if (uniqueCrystalGuru != user.uniqueCrystalGuru) return false;
        // These String fields use the same null-tolerant Intrinsics.areEqual check as the Strings
        // near the top of the method.
        if (!Intrinsics.areEqual(fbFirstName, user.fbFirstName)) return false;
        if (!Intrinsics.areEqual(fbLastName, user.fbLastName)) return false;
        if (showSoundSwitch != user.showSoundSwitch) return false;
        if (soundState != user.soundState) return false;
        if (musicState != user.musicState) return false;
        if (firstGreenStateLuckyLevel != user.firstGreenStateLuckyLevel) return false;
        if (finishOnbording != user.finishOnbording) return false;
        if (onbordingSlide != user.onbordingSlide) return false;
        if (onbordingCrystalStep != user.onbordingCrystalStep) return false;
        if (onbordingCrystal1 != user.onbordingCrystal1) return false;
        if (onbordingCrystal2 != user.onbordingCrystal2) return false;
        if (onbordingCrystal3 != user.onbordingCrystal3) return false;
        if (onbordingCrystal4 != user.onbordingCrystal4) return false;
        if (onbordingCrystal5 != user.onbordingCrystal5) return false;
        if (sendBackRewardPush != user.sendBackRewardPush) return false;
        // The int-typed isShowUpdateQuizModal compares by numeric value, so 1 and 2 are different
        // even though both are non-zero.
        if (isShowUpdateQuizModal != user.isShowUpdateQuizModal) return false;
        // The final field's comparison is returned directly rather than tested, so reaching this
        // line means every earlier field has matched.
        return cryptoCoinCount == user.cryptoCoinCount;
    }

    /**
     * Combines the same fields in the same order as equals, using result = 31 * result + h(field),
     * so two records that equals accepts always produce the same int. Long fields contribute
     * Long.hashCode, Strings their String.hashCode or 0 for null, booleans 1 or 0, and ints their
     * raw value. Nothing is cached: each call recomputes over all fields, and the answer never
     * varies for one object because no field can change.
     */
    @Override
    public int hashCode() {
        // Long.hashCode xors the high and low 32 bits and keeps the low word. userId 5 seeds the
        // result with 5, while 4294967297 (2^32 + 1) seeds it with 0, because 1 xor 1 clears the
        // low word.
        int result = Long.hashCode(userId);
        // Tracing a record with userId 5, deviceId null and isHandler true: this line gives 31 * 5
        // + 0 = 155, and the next gives 31 * 155 + 1 = 4806.
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (isHandler ? 1 : 0);
        // String.hashCode depends only on the characters, so two distinct String objects with the
        // same text contribute the same value, matching the value-based comparison in equals.
        result = 31 * result + (hash != null ? hash.hashCode() : 0);
        result = 31 * result + (sign != null ? sign.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (pincode != null ? pincode.hashCode() : 0);
        result = 31 * result + (lang != null ? lang.hashCode() : 0);
        result = 31 * result + (deepGeo != null ? deepGeo.hashCode() : 0);
        result = 31 * result + (deepMark != null ? deepMark.hashCode() : 0);
        result = 31 * result + (deepSource != null ? deepSource.hashCode() : 0);
        result = 31 * result + (deepCompany != null ? deepCompany.hashCode() : 0);
        result = 31 * result + (deepArea != null ? deepArea.hashCode() : 0);
        result = 31 * result + (timezone != null ? timezone.hashCode() : 0);
        result = 31 * result + (timePush != null ? timePush.hashCode() : 0);
        result = 31 * result + (talnerioLink != null ? talnerioLink.hashCode() : 0);
        result = 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
        // Long.hashCode of -1 is 0: -1 xor its own upper half shifted down (0x00000000FFFFFFFF)
        // leaves 0xFFFFFFFF00000000, and the int cast drops those high bits.
        result = 31 * result + Long.hashCode(lastTalnerioPush);
        result = 31 * result + Long.hashCode(nextAdviceAt);
        // Int fields are added as they are. When 31 * result + value exceeds the int range the sum
        // wraps in two's complement, which keeps the result deterministic, so overflow needs no
        // special handling.
        result = 31 * result + currentAdviceId;
        result = 31 * result + (isAdvicePush ? 1 : 0);
        result = 31 * result + (isTalnerioBar ? 1 : 0);
        result = 31 * result + advicePushType;
        result = 31 * result + skipAdvicePush;
        result = 31 * result + countBadgeTalnerio;
        result = 31 * result + countBadgeAdvice;
        result = 31 * result + ratingBarCountInit;
        result = 31 * result + ratingStar;
        result = 31 * result + (isAgree ? 1 : 0);
        result = 31 * result + countCheckDeep;
        result = 31 * result + countAppStart;
        result = 31 * result + ratingShowAt;
        result = 31 * result + ratingMark;
        result = 31 * result + ratingMarkAt;
        result = 31 * result + ratingCloseAt;
        result = 31 * result + advicePushInit;
        result = 31 * result + advicePushLuck;
        result = 31 * result + advicePushWarning;
        result = 31 * result + adviceDayInc;
        result = 31 * result + appVersionCode;
        result = 31 * result + showLevelModal;
        result = 31 * result + showKeyModal;
        result = 31 * result + level;
        result = 31 * result + progressBar;
        result = 31 * result + createdAt;
        result = 31 * result + countAdviceReadLootbox;
        // Each boolean adds 1 or 0. With a prior result of 4806 and this flag true, the step gives
        // 31 * 4806 + 1 = 148987; with it false it gives 148986.
        result = 31 * result + (isInstallAppLootbox ? 1 : 0);
        result = 31 * result + (isFirstSetupLootbox ? 1 : 0);
        result = 31 * result + (isSetOnbordingLootbox ? 1 : 0);
        result = 31 * result + (isSetEmailLootbox ? 1 : 0);
        result = 31 * result + lastActiveAt;
        result = 31 * result + (isComeBackLootbox ? 1 : 0);
        result = 31 * result + countTaroLootbox;
        result = 31 * result + (isTaroLootbox ? 1 : 0);
        result = 31 * result + countCoinLootbox;
        result = 31 * result + (isCoinLootbox ? 1 : 0);
        result = 31 * result + (isMarkLootbox ? 1 : 0);
        result = 31 * result + segmentId;
        result = 31 * result + onbordingSlideSoundTalnerio;
        result = 31 * result + onbordingSlideSoundAdvice;
        result = 31 * result + onbordingSlideSoundCrystal;
        result = 31 * result + openTalnerioInside;
        result = 31 * result + openAdviceInside;
        result = 31 * result + storageShowCrystalOpenLevel;
        result = 31 * result + storageShowCrystalClosedLevel;
        result = 31 * result + lootboxNumber;
        result = 31 * result + segmentOnbordingId;
        // The line order mirrors the field declarations. Reordering lines here would change every
        // hash value produced, though equals and hashCode would still agree with each other.
        result = 31 * result + (isVip ? 1 : 0);
        result = 31 * result + (isVibro ? 1 : 0);
        result = 31 * result + (isShowCardStorage ? 1 : 0);
        result = 31 * result + (isShowCardMethod ? 1 : 0);
        result = 31 * result + modelLootbox;
        result = 31 * result + modelPrice;
        result = 31 * result + nextCoinAt;
        result = 31 * result + (isTakeCoin ? 1 : 0);
        result = 31 * result + countCoin;
        result = 31 * result + countCoinPrize;
        result = 31 * result + countCrystalSpin;
        result = 31 * result + spinProbability;
        result = 31 * result + countSpinTry;
        result = 31 * result + (isWinSpin ? 1 : 0);
        result = 31 * result + costSpin;
        result = 31 * result + vipAdvance;
        result = 31 * result + maxProbability;
        result = 31 * result + minCoinLevel1;
        result = 31 * result + maxCoinLevel1;
        result = 31 * result + minCoinLevel2;
        result = 31 * result + maxCoinLevel2;
        result = 31 * result + minCoinLevel3;
        result = 31 * result + maxCoinLevel3;
        result = 31 * result + minCoinLootbox;
        result = 31 * result + maxCoinLootbox;
        result = 31 * result + (isNewUser ? 1 : 0);
        result = 31 * result + dayUsage;
        result = 31 * result + gameStateEmptyCoin;
        result = 31 * result + coinStateEmptyCoin;
        result = 31 * result + taroStateEmptyCoin;
        result = 31 * result + lastShowInter;
        result = 31 * result + coinThrowCountPerDay;
        result = 31 * result + taroThrowCountPerDay;
        result = 31 * result + (isUpdateUser ? 1 : 0);
        result = 31 * result + (isShowUpdateState ? 1 : 0);
        result = 31 * result + (isShowPrizeTalnerioModal ? 1 : 0);
        result = 31 * result + (isShowPayWall ? 1 : 0);
        result = 31 * result + (isTryTrialVip ? 1 : 0);
        result = 31 * result + timeNextCoin;
        result = 31 * result + countMinAdCoin;
        result = 31 * result + countMaxAdCoin;
        result = 31 * result + paywallSegment;
        result = 31 * result + lastSubsType;
        result = 31 * result + (isSendSubsPush ? 1 : 0);
        result = 31 * result + countShowInter;
        result = 31 * result + countSpinIteration;
        result = 31 * result + (isTryGame ? 1 : 0);
        result = 31 * result + gameState;
        result = 31 * result + gameStateStep;
        result = 31 * result + ratingWinCrystal;
        result = 31 * result + ratingOpenTalnerio;
        result = 31 * result + ratingOpenAdvice;
        result = 31 * result + ratingOpenLootbox;
        result = 31 * result + lastLuckyLevelUpAt;
        result = 31 * result + sendLuckyLevelWarningPush;
        result = 31 * result + sendTalnerioPush;
        result = 31 * result + sendRewardPush;
        result = 31 * result + sendLuckyLevelPush;
        result = 31 * result + (isShowSettingPushModal ? 1 : 0);
        result = 31 * result + luckyLevelStart;
        result = 31 * result + luckyLevelTalnerio;
        result = 31 * result + luckyLevelAdvice;
        result = 31 * result + luckyLevelGameSpin;
        result = 31 * result + luckyLevelCoin;
        result = 31 * result + luckyLevelTaro;
        result = 31 * result + luckyLevelTakeCoin;
        result = 31 * result + (isProgressGold ? 1 : 0);
        result = 31 * result + progressBarGold;
        result = 31 * result + progressBarGoldTime;
        result = 31 * result + progressBarGoldLastAt;
        result = 31 * result + vipExpireAt;
        result = 31 * result + (isVisitGiftPaywall ? 1 : 0);
        result = 31 * result + giftScreenCount;
        result = 31 * result + giftDeliveryLastAt;
        // These three int fields add their raw values with no null case, since primitives cannot
        // be null.
        result = 31 * result + fbId;
        result = 31 * result + fbName;
        result = 31 * result + fbEmail;
        result = 31 * result + (isGuest ? 1 : 0);
        result = 31 * result + countCoinThrow;
        result = 31 * result + showWidgetModal;
        result = 31 * result + abTest;
        result = 31 * result + iterCrystalSpin;
        result = 31 * result + showGameModalCrystalGuru;
        result = 31 * result + uniqueCrystal1;
        result = 31 * result + uniqueCrystal2;
        result = 31 * result + uniqueCrystal3;
        result = 31 * result + uniqueCrystal4;
        result = 31 * result + uniqueCrystal5;
        result = 31 * result + uniqueCrystal6;
        result = 31 * result + uniqueCrystal7;
        result = 31 * result + uniqueCrystal8;
        result = 31 * result + uniqueCrystal9;
        result = 31 * result + uniqueCrystal10;
        result = 31 * result + uniqueCrystal11;
        result = 31 * result + uniqueCrystal12;
        result = 31 * result + uniqueCrystalGuru;
        // A null fbFirstName or fbLastName contributes 0, the same as an empty String, whose
        // hashCode is also 0. equals still tells the two apart, so only the hash collides.
        result = 31 * result + (fbFirstName != null ? fbFirstName.hashCode() : 0);
        result = 31 * result + (fbLastName != null ? fbLastName.hashCode() : 0);
        result = 31 * result + showSoundSwitch;
        result = 31 * result + soundState;
        result = 31 * result + musicState;
        result = 31 * result + firstGreenStateLuckyLevel;
        result = 31 * result + finishOnbording;
        result = 31 * result + onbordingSlide;
        result = 31 * result + onbordingCrystalStep;
        result = 31 * result + onbordingCrystal1;
        result = 31 * result + onbordingCrystal2;
        result = 31 * result + onbordingCrystal3;
        result = 31 * result + onbordingCrystal4;
        result = 31 * result + onbordingCrystal5;
        result = 31 * result + sendBackRewardPush;
        // As an int, this field can add any value here, not just the 0 or 1 that the boolean
        // is-fields contribute.
        result = 31 * result + isShowUpdateQuizModal;
        result = 31 * result + cryptoCoinCount;
        // The result may be negative after wrapping; hash-based collections accept any int value.
        return result;
    }

    /**
     * Builds one string by concatenation: the text User( followed by name=value pairs separated by
     * a comma and a space, then a closing parenthesis. The first pair labels userId as id, and the
     * remaining labels repeat the field names. Null Strings appear as null, booleans as true or
     * false, and numbers in decimal. The output is rebuilt on every call and includes every field
     * in full, among them email, pincode, hash and sign.
     */
    @Override
    public String toString() {
        // The closing ')' is a char literal; concatenating it onto a String appends the character
        // itself rather than its numeric code.
        return "User(id=" + userId +
                ", deviceId=" + deviceId +
                ", isHandler=" + isHandler +
                ", hash=" + hash +
                ", sign=" + sign +
                ", email=" + email +
                ", pincode=" + pincode +
                ", lang=" + lang +
                ", deepGeo=" + deepGeo +
                ", deepMark=" + deepMark +
                ", deepSource=" + deepSource +
                ", deepCompany=" + deepCompany +
                ", deepArea=" + deepArea +
                ", timezone=" + timezone +
                ", timePush=" + timePush +
                ", talnerioLink=" + talnerioLink +
                ", deeplink=" + deeplink +
                ", lastTalnerioPush=" + lastTalnerioPush +
                ", nextAdviceAt=" + nextAdviceAt +
                ", currentAdviceId=" + currentAdviceId +
                ", isAdvicePush=" + isAdvicePush +
                ", isTalnerioBar=" + isTalnerioBar +
                ", advicePushType=" + advicePushType +
                ", skipAdvicePush=" + skipAdvicePush +
                ", countBadgeTalnerio=" + countBadgeTalnerio +
                ", countBadgeAdvice=" + countBadgeAdvice +
                ", ratingBarCountInit=" + ratingBarCountInit +
                ", ratingStar=" + ratingStar +
                ", isAgree=" + isAgree +
                ", countCheckDeep=" + countCheckDeep +
                ", countAppStart=" + countAppStart +
                ", ratingShowAt=" + ratingShowAt +
                ", ratingMark=" + ratingMark +
                ", ratingMarkAt=" + ratingMarkAt +
                ", ratingCloseAt=" + ratingCloseAt +
                ", advicePushInit=" + advicePushInit +
                ", advicePushLuck=" + advicePushLuck +
                ", advicePushWarning=" + advicePushWarning +
                ", adviceDayInc=" + adviceDayInc +
                ", appVersionCode=" + appVersionCode +
                ", showLevelModal=" + showLevelModal +
                ", showKeyModal=" + showKeyModal +
                ", level=" + level +
                ", progressBar=" + progressBar +
                ", createdAt=" + createdAt +
                ", countAdviceReadLootbox=" + countAdviceReadLootbox +
                ", isInstallAppLootbox=" + isInstallAppLootbox +
                ", isFirstSetupLootbox=" + isFirstSetupLootbox +
                ", isSetOnbordingLootbox=" + isSetOnbordingLootbox +
                ", isSetEmailLootbox=" + isSetEmailLootbox +
                ", lastActiveAt=" + lastActiveAt +
                ", isComeBackLootbox=" + isComeBackLootbox +
                ", countTaroLootbox=" + countTaroLootbox +
                ", isTaroLootbox=" + isTaroLootbox +
                ", countCoinLootbox=" + countCoinLootbox +
                ", isCoinLootbox=" + isCoinLootbox +
                ", isMarkLootbox=" + isMarkLootbox +
                ", segmentId=" + segmentId +
                ", onbordingSlideSoundTalnerio=" + onbordingSlideSoundTalnerio +
                ", onbordingSlideSoundAdvice=" + onbordingSlideSoundAdvice +
                ", onbordingSlideSoundCrystal=" + onbordingSlideSoundCrystal +
                ", openTalnerioInside=" + openTalnerioInside +
                ", openAdviceInside=" + openAdviceInside +
                ", storageShowCrystalOpenLevel=" + storageShowCrystalOpenLevel +
                ", storageShowCrystalClosedLevel=" + storageShowCrystalClosedLevel +
                ", lootboxNumber=" + lootboxNumber +
                ", segmentOnbordingId=" + segmentOnbordingId +
                ", isVip=" + isVip +
                ", isVibro=" + isVibro +
                ", isShowCardStorage=" + isShowCardStorage +
                ", isShowCardMethod=" + isShowCardMethod +
                ", modelLootbox=" + modelLootbox +
                ", modelPrice=" + modelPrice +
                ", nextCoinAt=" + nextCoinAt +
                ", isTakeCoin=" + isTakeCoin +
                ", countCoin=" + countCoin +
                ", countCoinPrize=" + countCoinPrize +
                ", countCrystalSpin=" + countCrystalSpin +
                ", spinProbability=" + spinProbability +
                ", countSpinTry=" + countSpinTry +
                ", isWinSpin=" + isWinSpin +
                ", costSpin=" + costSpin +
                ", vipAdvance=" + vipAdvance +
                ", maxProbability=" + maxProbability +
                ", minCoinLevel1=" + minCoinLevel1 +
                ", maxCoinLevel1=" + maxCoinLevel1 +
                ", minCoinLevel2=" + minCoinLevel2 +
                ", maxCoinLevel2=" + maxCoinLevel2 +
                ", minCoinLevel3=" + minCoinLevel3 +
                ", maxCoinLevel3=" + maxCoinLevel3 +
                ", minCoinLootbox=" + minCoinLootbox +
                ", maxCoinLootbox=" + maxCoinLootbox +
                ", isNewUser=" + isNewUser +
                ", dayUsage=" + dayUsage +
                ", gameStateEmptyCoin=" + gameStateEmptyCoin +
                ", coinStateEmptyCoin=" + coinStateEmptyCoin +
                ", taroStateEmptyCoin=" + taroStateEmptyCoin +
                ", lastShowInter=" + lastShowInter +
                ", coinThrowCountPerDay=" + coinThrowCountPerDay +
                ", taroThrowCountPerDay=" + taroThrowCountPerDay +
                ", isUpdateUser=" + isUpdateUser +
                ", isShowUpdateState=" + isShowUpdateState +
                ", isShowPrizeTalnerioModal=" + isShowPrizeTalnerioModal +
                ", isShowPayWall=" + isShowPayWall +
                ", isTryTrialVip=" + isTryTrialVip +
                ", timeNextCoin=" + timeNextCoin +
                ", countMinAdCoin=" + countMinAdCoin +
                ", countMaxAdCoin=" + countMaxAdCoin +
                ", paywallSegment=" + paywallSegment +
                ", lastSubsType=" + lastSubsType +
                ", isSendSubsPush=" + isSendSubsPush +
                ", countShowInter=" + countShowInter +
                ", countSpinIteration=" + countSpinIteration +
                ", isTryGame=" + isTryGame +
                ", gameState=" + gameState +
                ", gameStateStep=" + gameStateStep +
                ", ratingWinCrystal=" + ratingWinCrystal +
                ", ratingOpenTalnerio=" + ratingOpenTalnerio +
                ", ratingOpenAdvice=" + ratingOpenAdvice +
                ", ratingOpenLootbox=" + ratingOpenLootbox +
                ", lastLuckyLevelUpAt=" + lastLuckyLevelUpAt +
                ", sendLuckyLevelWarningPush=" + sendLuckyLevelWarningPush +
                ", sendTalnerioPush=" + sendTalnerioPush +
                ", sendRewardPush=" + sendRewardPush +
                ", sendLuckyLevelPush=" + sendLuckyLevelPush +
                ", isShowSettingPushModal=" + isShowSettingPushModal +
                ", luckyLevelStart=" + luckyLevelStart +
                ", luckyLevelTalnerio=" + luckyLevelTalnerio +
                ", luckyLevelAdvice=" + luckyLevelAdvice +
                ", luckyLevelGameSpin=" + luckyLevelGameSpin +
                ", luckyLevelCoin=" + luckyLevelCoin +
                ", luckyLevelTaro=" + luckyLevelTaro +
                ", luckyLevelTakeCoin=" + luckyLevelTakeCoin +
                ", isProgressGold=" + isProgressGold +
                ", progressBarGold=" + progressBarGold +
                ", progressBarGoldTime=" + progressBarGoldTime +
                ", progressBarGoldLastAt=" + progressBarGoldLastAt +
                ", vipExpireAt=" + vipExpireAt +
                ", isVisitGiftPaywall=" + isVisitGiftPaywall +
                ", giftScreenCount=" + giftScreenCount +
                ", giftDeliveryLastAt=" + giftDeliveryLastAt +
                ", fbId=" + fbId +
                ", fbName=" + fbName +
                ", fbEmail=" + fbEmail +
                ", isGuest=" + isGuest +
                ", countCoinThrow=" + countCoinThrow +
                ", showWidgetModal=" + showWidgetModal +
                ", abTest=" + abTest +
                ", iterCrystalSpin=" + iterCrystalSpin +
                ", showGameModalCrystalGuru=" + showGameModalCrystalGuru +
                ", uniqueCrystal1=" + uniqueCrystal1 +
                ", uniqueCrystal2=" + uniqueCrystal2 +
                ", uniqueCrystal3=" + uniqueCrystal3 +
                ", uniqueCrystal4=" + uniqueCrystal4 +
                ", uniqueCrystal5=" + uniqueCrystal5 +
                ", uniqueCrystal6=" + uniqueCrystal6 +
                ", uniqueCrystal7=" + uniqueCrystal7 +
                ", uniqueCrystal8=" + uniqueCrystal8 +
                ", uniqueCrystal9=" + uniqueCrystal9 +
                ", uniqueCrystal10=" + uniqueCrystal10 +
                ", uniqueCrystal11=" + uniqueCrystal11 +
                ", uniqueCrystal12=" + uniqueCrystal12 +
                ", uniqueCrystalGuru=" + uniqueCrystalGuru +
                ", fbFirstName=" + fbFirstName +
                ", fbLastName=" + fbLastName +
                ", showSoundSwitch=" + showSoundSwitch +
                ", soundState=" + soundState +
                ", musicState=" + musicState +
                ", firstGreenStateLuckyLevel=" + firstGreenStateLuckyLevel +
                ", finishOnbording=" + finishOnbording +
                ", onbordingSlide=" + onbordingSlide +
                ", onbordingCrystalStep=" + onbordingCrystalStep +
                ", onbordingCrystal1=" + onbordingCrystal1 +
                ", onbordingCrystal2=" + onbordingCrystal2 +
                ", onbordingCrystal3=" + onbordingCrystal3 +
                ", onbordingCrystal4=" + onbordingCrystal4 +
                ", onbordingCrystal5=" + onbordingCrystal5 +
                ", sendBackRewardPush=" + sendBackRewardPush +
                ", isShowUpdateQuizModal=" + isShowUpdateQuizModal +
                ", cryptoCoinCount=" + cryptoCoinCount +
                ')';
    }
}
