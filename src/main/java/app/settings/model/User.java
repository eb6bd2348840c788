/*
 * Holds the persisted state of one user as a Realm object: mostly int fields, plus a few strings
 * and three longs, each read and written through a plain getter and setter. On a managed object
 * the setters must run inside a Realm write transaction, as scheduleAdvicePush does with its own
 * begin and commit around nextAdviceAt. Beyond storage, the class parses timePush to schedule the
 * advice worker through WorkManager and sends the widget a refresh broadcast. It also answers two
 * checks: whether an interstitial is due, and whether level is at least three. Each scheduling
 * call replaces the previous pending run, since the work is unique by name.
 */
package app.settings.model;

import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import plus.talnerio.components.worker.AdviceHandlerWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * The Realm class "User": the state of the user of this device (schema 106 of
 * app.realm.migration.RealmMigrations). One row per device, found by deviceId.
 */
public class User extends RealmObject {
    /**
     * scheduleAdvicePush finds the row by passing this field's name to equalTo, so renaming the
     * field means changing that query string too. Realm names the stored column after the field,
     * so a rename also changes the schema. findFirst returns a single row even if several rows
     * share an id.
     */
    private String deviceId = "";
    /**
     * In a User created with new, every String field starts as an empty string and every number at
     * zero. An untouched object therefore has isVip 0, level 0 and no push time.
     */
    private String hash = "";
    private String sign = "";
    private String lang = "";
    private String timezone = "";
    /**
     * Read by scheduleAdvicePush as an hour and a minute separated by a colon, for example
     * "07:05", in the device's time zone. A value with no colon, the empty default included, means
     * no advice push is scheduled.
     */
    private String timePush = "";
    private String talnerioLink = "";
    private String deeplink = "";
    /**
     * lastTalnerioPush, nextAdviceAt and vipExpireAt are the only long fields; every other number
     * is an int, which can hold epoch seconds but not epoch milliseconds.
     */
    private long lastTalnerioPush;
    /**
     * Epoch seconds of the next advice run, written in this class only by scheduleAdvicePush. It
     * falls on a whole minute, since seconds and milliseconds are cleared before it is stored.
     */
    private long nextAdviceAt;
    private int isHandler;
    private int isAdvicePush;
    private int isTalnerioBar;
    private int advicePushType;
    private int skipAdvicePush;
    /**
     * Realm stores and queries by the underscore names of this field and of deep_mark,
     * deep_source, deep_company and deep_area, while their accessors use camel case, such as
     * getDeepGeo. A query string must therefore use the field name, such as "deep_geo".
     */
    private String deep_geo = "";
    private int ratingBarCountInit;
    private int ratingStar;
    private String deep_mark = "";
    private String deep_source = "";
    private String deep_company = "";
    private int isAgree;
    private int countBadgeTalnerio;
    private int countBadgeAdvice;
    private int countCheckDeep;
    private int countAppStart;
    private int ratingShowAt;
    private int ratingMark;
    private int ratingMarkAt;
    private int ratingCloseAt;
    private int advicePushLuck;
    private int advicePushWarning;
    private int adviceDayInc;
    private int advicePushInit;
    private int appVersionCode;
    private int currentAdviceId;
    /**
     * isLevelAtLeastThree compares this field directly with 3; no other method in this class reads
     * it.
     */
    private int level;
    private int progressBar;
    private String email = "";
    private String pincode = "";
    private int createdAt;
    private int countAdviceReadLootbox;
    private int isInstallAppLootbox;
    private int isFirstSetupLootbox;
    private int isSetOnbordingLootbox;
    private int isSetEmailLootbox;
    private int lastActiveAt;
    private int isComeBackLootbox;
    private int countTaroLootbox;
    private int isTaroLootbox;
    private int countCoinLootbox;
    private int isCoinLootbox;
    private int isMarkLootbox;
    private int showLevelModal;
    private int segmentId;
    private int onbordingSlideSoundTalnerio;
    private int onbordingSlideSoundAdvice;
    private int onbordingSlideSoundCrystal;
    private int openTalnerioInside;
    private int openAdviceInside;
    private int storageShowCrystalOpenLevel;
    private int storageShowCrystalClosedLevel;
    private int showKeyModal;
    private int lootboxNumber;
    private int segmentOnbordingId;
    /**
     * shouldShowInterstitial treats only 0 as a free user; any other value, negative ones
     * included, turns interstitials off.
     */
    private int isVip;
    private int isVibro;
    private int isShowCardStorage;
    private int isShowCardMethod;
    private int modelLootbox;
    private int modelPrice;
    private int nextCoinAt;
    private int isTakeCoin;
    private int countCoin;
    private int countCoinPrize;
    private int countCrystalSpin;
    private int countSpinTry;
    private int isWinSpin;
    private int spinProbability;
    private int costSpin;
    private int vipAdvance;
    private int minCoinLevel1;
    private int maxCoinLevel1;
    private int minCoinLevel2;
    private int maxCoinLevel2;
    private int minCoinLevel3;
    private int maxCoinLevel3;
    private int minCoinLootbox;
    private int maxCoinLootbox;
    private int isNewUser;
    private int dayUsage;
    private int gameStateEmptyCoin;
    private int coinStateEmptyCoin;
    private int taroStateEmptyCoin;
    /**
     * Epoch seconds held in an int, because shouldShowInterstitial subtracts it from the current
     * time divided by 1000. The default 0 makes an interstitial due at once for a free user.
     */
    private int lastShowInter;
    private int coinThrowCountPerDay;
    private int taroThrowCountPerDay;
    private int isUpdateUser;
    private int isShowUpdateState;
    private int maxProbability;
    private int isShowPrizeTalnerioModal;
    private int isShowPayWall;
    private int isTryTrialVip;
    private int timeNextCoin;
    private int paywallSegment;
    private int lastSubsType;
    private int isSendSubsPush;
    /**
     * The minimum gap in seconds between interstitials. A value of 0 or below makes every check
     * pass for a free user.
     */
    private int countShowInter;
    private int countMinAdCoin;
    private int countMaxAdCoin;
    private int countSpinIteration;
    private int gameState;
    private int gameStateStep;
    private int isTryGame;
    private int ratingWinCrystal;
    private int ratingOpenTalnerio;
    private int ratingOpenAdvice;
    private int ratingOpenLootbox;
    private int lastLuckyLevelUpAt;
    private int sendLuckyLevelWarningPush;
    private String deep_area = "";
    private int sendTalnerioPush;
    private int sendRewardPush;
    private int sendLuckyLevelPush;
    private int isShowSettingPushModal;
    private int luckyLevelStart;
    private int luckyLevelTalnerio;
    private int luckyLevelAdvice;
    private int luckyLevelGameSpin;
    private int luckyLevelCoin;
    private int luckyLevelTaro;
    private int luckyLevelTakeCoin;
    private int isProgressGold;
    private int progressBarGold;
    private int progressBarGoldTime;
    private int progressBarGoldLastAt;
    private int isVisitGiftPaywall;
    private int giftScreenCount;
    private int giftDeliveryLastAt;
    private String fbName = "";
    private String fbEmail = "";
    private int isGuest;
    private int countCoinThrow;
    private int showWidgetModal;
    private int abTest;
    private int iterCrystalSpin;
    private int showGameModalCrystalGuru;
    private int uniqueCrystal1;
    private int uniqueCrystal2;
    private int uniqueCrystal3;
    private int uniqueCrystal4;
    private int uniqueCrystal5;
    private int uniqueCrystal6;
    private int uniqueCrystal7;
    private int uniqueCrystal8;
    private int uniqueCrystal9;
    private int uniqueCrystal10;
    private int uniqueCrystal11;
    private int uniqueCrystal12;
    private int uniqueCrystalGuru;
    private String fbFirstName = "";
    private String fbLastName = "";
    private int showSoundSwitch;
    private int soundState;
    private int musicState;
    private int firstGreenStateLuckyLevel;
    private int finishOnbording;
    private int onbordingSlide;
    private int onbordingCrystalStep;
    private int onbordingCrystal1;
    private int onbordingCrystal2;
    private int onbordingCrystal3;
    private int onbordingCrystal4;
    private int onbordingCrystal5;
    private int sendBackRewardPush;
    private int isShowUpdateQuizModal;
    private long vipExpireAt;
    private int isBlocked;
    private int isPremium;
    private int socialType;
    /** Set when the home screen has been visited / opened (MainFragment). */
    private int mainVisited;
    private int mainOpened;
    private String fbId = "";

    /**
     * Getters return the stored value unchanged; none of them converts a value or substitutes a
     * default.
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Setters store what they are given, with no check of range or null. On a managed User, Realm
     * rejects a setter call made outside a write transaction, so callers wrap changes in
     * beginTransaction and commitTransaction, as scheduleAdvicePush does.
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String value) {
        this.sign = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String value) {
        this.timezone = value;
    }

    public String getTimePush() {
        return timePush;
    }

    /**
     * Changing the time here reschedules nothing by itself. Call applyPushTime or
     * scheduleAdvicePush after this write transaction commits, because those methods open a
     * transaction of their own.
     */
    public void setTimePush(String value) {
        this.timePush = value;
    }

    public String getTalnerioLink() {
        return talnerioLink;
    }

    public void setTalnerioLink(String value) {
        this.talnerioLink = value;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String value) {
        this.deeplink = value;
    }

    public long getLastTalnerioPush() {
        return lastTalnerioPush;
    }

    public void setLastTalnerioPush(long value) {
        this.lastTalnerioPush = value;
    }

    /**
     * Seconds, not milliseconds: multiply by 1000 before comparing the value with
     * System.currentTimeMillis().
     */
    public long getNextAdviceAt() {
        return nextAdviceAt;
    }

    /**
     * scheduleAdvicePush passes the chosen instant divided by 1000; a caller writing here directly
     * should use the same unit.
     */
    public void setNextAdviceAt(long value) {
        this.nextAdviceAt = value;
    }

    public int getIsHandler() {
        return isHandler;
    }

    public void setIsHandler(int value) {
        this.isHandler = value;
    }

    public int getIsAdvicePush() {
        return isAdvicePush;
    }

    public void setIsAdvicePush(int value) {
        this.isAdvicePush = value;
    }

    public int getIsTalnerioBar() {
        return isTalnerioBar;
    }

    public void setIsTalnerioBar(int value) {
        this.isTalnerioBar = value;
    }

    public int getAdvicePushType() {
        return advicePushType;
    }

    public void setAdvicePushType(int value) {
        this.advicePushType = value;
    }

    public int getSkipAdvicePush() {
        return skipAdvicePush;
    }

    public void setSkipAdvicePush(int value) {
        this.skipAdvicePush = value;
    }

    public String getDeepGeo() {
        return deep_geo;
    }

    public void setDeepGeo(String value) {
        this.deep_geo = value;
    }

    public int getRatingBarCountInit() {
        return ratingBarCountInit;
    }

    public void setRatingBarCountInit(int value) {
        this.ratingBarCountInit = value;
    }

    public int getRatingStar() {
        return ratingStar;
    }

    public void setRatingStar(int value) {
        this.ratingStar = value;
    }

    public String getDeepMark() {
        return deep_mark;
    }

    public void setDeepMark(String value) {
        this.deep_mark = value;
    }

    public String getDeepSource() {
        return deep_source;
    }

    public void setDeepSource(String value) {
        this.deep_source = value;
    }

    public String getDeepCompany() {
        return deep_company;
    }

    public void setDeepCompany(String value) {
        this.deep_company = value;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int value) {
        this.isAgree = value;
    }

    public int getCountBadgeTalnerio() {
        return countBadgeTalnerio;
    }

    public void setCountBadgeTalnerio(int value) {
        this.countBadgeTalnerio = value;
    }

    public int getCountBadgeAdvice() {
        return countBadgeAdvice;
    }

    public void setCountBadgeAdvice(int value) {
        this.countBadgeAdvice = value;
    }

    public int getCountCheckDeep() {
        return countCheckDeep;
    }

    public void setCountCheckDeep(int value) {
        this.countCheckDeep = value;
    }

    public int getCountAppStart() {
        return countAppStart;
    }

    public void setCountAppStart(int value) {
        this.countAppStart = value;
    }

    public int getRatingShowAt() {
        return ratingShowAt;
    }

    public void setRatingShowAt(int value) {
        this.ratingShowAt = value;
    }

    public int getRatingMark() {
        return ratingMark;
    }

    public void setRatingMark(int value) {
        this.ratingMark = value;
    }

    public int getRatingMarkAt() {
        return ratingMarkAt;
    }

    public void setRatingMarkAt(int value) {
        this.ratingMarkAt = value;
    }

    public int getRatingCloseAt() {
        return ratingCloseAt;
    }

    public void setRatingCloseAt(int value) {
        this.ratingCloseAt = value;
    }

    public int getAdvicePushLuck() {
        return advicePushLuck;
    }

    public void setAdvicePushLuck(int value) {
        this.advicePushLuck = value;
    }

    public int getAdvicePushWarning() {
        return advicePushWarning;
    }

    public void setAdvicePushWarning(int value) {
        this.advicePushWarning = value;
    }

    public int getAdviceDayInc() {
        return adviceDayInc;
    }

    public void setAdviceDayInc(int value) {
        this.adviceDayInc = value;
    }

    public int getAdvicePushInit() {
        return advicePushInit;
    }

    public void setAdvicePushInit(int value) {
        this.advicePushInit = value;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int value) {
        this.appVersionCode = value;
    }

    public int getCurrentAdviceId() {
        return currentAdviceId;
    }

    public void setCurrentAdviceId(int value) {
        this.currentAdviceId = value;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Moving level from 2 to 3 makes isLevelAtLeastThree return true.
     */
    public void setLevel(int value) {
        this.level = value;
    }

    public int getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(int value) {
        this.progressBar = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String value) {
        this.pincode = value;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int value) {
        this.createdAt = value;
    }

    public int getCountAdviceReadLootbox() {
        return countAdviceReadLootbox;
    }

    public void setCountAdviceReadLootbox(int value) {
        this.countAdviceReadLootbox = value;
    }

    public int getIsInstallAppLootbox() {
        return isInstallAppLootbox;
    }

    public void setIsInstallAppLootbox(int value) {
        this.isInstallAppLootbox = value;
    }

    public int getIsFirstSetupLootbox() {
        return isFirstSetupLootbox;
    }

    public void setIsFirstSetupLootbox(int value) {
        this.isFirstSetupLootbox = value;
    }

    public int getIsSetOnbordingLootbox() {
        return isSetOnbordingLootbox;
    }

    public void setIsSetOnbordingLootbox(int value) {
        this.isSetOnbordingLootbox = value;
    }

    public int getIsSetEmailLootbox() {
        return isSetEmailLootbox;
    }

    public void setIsSetEmailLootbox(int value) {
        this.isSetEmailLootbox = value;
    }

    public int getLastActiveAt() {
        return lastActiveAt;
    }

    public void setLastActiveAt(int value) {
        this.lastActiveAt = value;
    }

    public int getIsComeBackLootbox() {
        return isComeBackLootbox;
    }

    public void setIsComeBackLootbox(int value) {
        this.isComeBackLootbox = value;
    }

    public int getCountTaroLootbox() {
        return countTaroLootbox;
    }

    public void setCountTaroLootbox(int value) {
        this.countTaroLootbox = value;
    }

    public int getIsTaroLootbox() {
        return isTaroLootbox;
    }

    public void setIsTaroLootbox(int value) {
        this.isTaroLootbox = value;
    }

    public int getCountCoinLootbox() {
        return countCoinLootbox;
    }

    public void setCountCoinLootbox(int value) {
        this.countCoinLootbox = value;
    }

    public int getIsCoinLootbox() {
        return isCoinLootbox;
    }

    public void setIsCoinLootbox(int value) {
        this.isCoinLootbox = value;
    }

    public int getIsMarkLootbox() {
        return isMarkLootbox;
    }

    public void setIsMarkLootbox(int value) {
        this.isMarkLootbox = value;
    }

    public int getShowLevelModal() {
        return showLevelModal;
    }

    public void setShowLevelModal(int value) {
        this.showLevelModal = value;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(int value) {
        this.segmentId = value;
    }

    public int getOnbordingSlideSoundTalnerio() {
        return onbordingSlideSoundTalnerio;
    }

    public void setOnbordingSlideSoundTalnerio(int value) {
        this.onbordingSlideSoundTalnerio = value;
    }

    public int getOnbordingSlideSoundAdvice() {
        return onbordingSlideSoundAdvice;
    }

    public void setOnbordingSlideSoundAdvice(int value) {
        this.onbordingSlideSoundAdvice = value;
    }

    public int getOnbordingSlideSoundCrystal() {
        return onbordingSlideSoundCrystal;
    }

    public void setOnbordingSlideSoundCrystal(int value) {
        this.onbordingSlideSoundCrystal = value;
    }

    public int getOpenTalnerioInside() {
        return openTalnerioInside;
    }

    public void setOpenTalnerioInside(int value) {
        this.openTalnerioInside = value;
    }

    public int getOpenAdviceInside() {
        return openAdviceInside;
    }

    public void setOpenAdviceInside(int value) {
        this.openAdviceInside = value;
    }

    public int getStorageShowCrystalOpenLevel() {
        return storageShowCrystalOpenLevel;
    }

    public void setStorageShowCrystalOpenLevel(int value) {
        this.storageShowCrystalOpenLevel = value;
    }

    public int getStorageShowCrystalClosedLevel() {
        return storageShowCrystalClosedLevel;
    }

    public void setStorageShowCrystalClosedLevel(int value) {
        this.storageShowCrystalClosedLevel = value;
    }

    public int getShowKeyModal() {
        return showKeyModal;
    }

    public void setShowKeyModal(int value) {
        this.showKeyModal = value;
    }

    public int getLootboxNumber() {
        return lootboxNumber;
    }

    public void setLootboxNumber(int value) {
        this.lootboxNumber = value;
    }

    public int getSegmentOnbordingId() {
        return segmentOnbordingId;
    }

    public void setSegmentOnbordingId(int value) {
        this.segmentOnbordingId = value;
    }

    /**
     * An int rather than a boolean, so callers test it against 0, as shouldShowInterstitial does
     * with the field.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int value) {
        this.isVip = value;
    }

    public int getIsVibro() {
        return isVibro;
    }

    public void setIsVibro(int value) {
        this.isVibro = value;
    }

    public int getIsShowCardStorage() {
        return isShowCardStorage;
    }

    public void setIsShowCardStorage(int value) {
        this.isShowCardStorage = value;
    }

    public int getIsShowCardMethod() {
        return isShowCardMethod;
    }

    public void setIsShowCardMethod(int value) {
        this.isShowCardMethod = value;
    }

    public int getModelLootbox() {
        return modelLootbox;
    }

    public void setModelLootbox(int value) {
        this.modelLootbox = value;
    }

    public int getModelPrice() {
        return modelPrice;
    }

    public void setModelPrice(int value) {
        this.modelPrice = value;
    }

    public int getNextCoinAt() {
        return nextCoinAt;
    }

    public void setNextCoinAt(int value) {
        this.nextCoinAt = value;
    }

    public int getIsTakeCoin() {
        return isTakeCoin;
    }

    public void setIsTakeCoin(int value) {
        this.isTakeCoin = value;
    }

    public int getCountCoin() {
        return countCoin;
    }

    public void setCountCoin(int value) {
        this.countCoin = value;
    }

    public int getCountCoinPrize() {
        return countCoinPrize;
    }

    public void setCountCoinPrize(int value) {
        this.countCoinPrize = value;
    }

    public int getCountCrystalSpin() {
        return countCrystalSpin;
    }

    public void setCountCrystalSpin(int value) {
        this.countCrystalSpin = value;
    }

    public int getCountSpinTry() {
        return countSpinTry;
    }

    public void setCountSpinTry(int value) {
        this.countSpinTry = value;
    }

    public int getIsWinSpin() {
        return isWinSpin;
    }

    public void setIsWinSpin(int value) {
        this.isWinSpin = value;
    }

    public int getSpinProbability() {
        return spinProbability;
    }

    public void setSpinProbability(int value) {
        this.spinProbability = value;
    }

    public int getCostSpin() {
        return costSpin;
    }

    public void setCostSpin(int value) {
        this.costSpin = value;
    }

    public int getVipAdvance() {
        return vipAdvance;
    }

    public void setVipAdvance(int value) {
        this.vipAdvance = value;
    }

    public int getMinCoinLevel1() {
        return minCoinLevel1;
    }

    public void setMinCoinLevel1(int value) {
        this.minCoinLevel1 = value;
    }

    public int getMaxCoinLevel1() {
        return maxCoinLevel1;
    }

    public void setMaxCoinLevel1(int value) {
        this.maxCoinLevel1 = value;
    }

    public int getMinCoinLevel2() {
        return minCoinLevel2;
    }

    public void setMinCoinLevel2(int value) {
        this.minCoinLevel2 = value;
    }

    public int getMaxCoinLevel2() {
        return maxCoinLevel2;
    }

    public void setMaxCoinLevel2(int value) {
        this.maxCoinLevel2 = value;
    }

    public int getMinCoinLevel3() {
        return minCoinLevel3;
    }

    public void setMinCoinLevel3(int value) {
        this.minCoinLevel3 = value;
    }

    public int getMaxCoinLevel3() {
        return maxCoinLevel3;
    }

    public void setMaxCoinLevel3(int value) {
        this.maxCoinLevel3 = value;
    }

    public int getMinCoinLootbox() {
        return minCoinLootbox;
    }

    public void setMinCoinLootbox(int value) {
        this.minCoinLootbox = value;
    }

    public int getMaxCoinLootbox() {
        return maxCoinLootbox;
    }

    public void setMaxCoinLootbox(int value) {
        this.maxCoinLootbox = value;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int value) {
        this.isNewUser = value;
    }

    public int getDayUsage() {
        return dayUsage;
    }

    public void setDayUsage(int value) {
        this.dayUsage = value;
    }

    public int getGameStateEmptyCoin() {
        return gameStateEmptyCoin;
    }

    public void setGameStateEmptyCoin(int value) {
        this.gameStateEmptyCoin = value;
    }

    public int getCoinStateEmptyCoin() {
        return coinStateEmptyCoin;
    }

    public void setCoinStateEmptyCoin(int value) {
        this.coinStateEmptyCoin = value;
    }

    public int getTaroStateEmptyCoin() {
        return taroStateEmptyCoin;
    }

    public void setTaroStateEmptyCoin(int value) {
        this.taroStateEmptyCoin = value;
    }

    public int getLastShowInter() {
        return lastShowInter;
    }

    /**
     * Pass the time in seconds (currentTimeMillis() / 1000) so that shouldShowInterstitial's
     * subtraction compares like with like.
     */
    public void setLastShowInter(int value) {
        this.lastShowInter = value;
    }

    public int getCoinThrowCountPerDay() {
        return coinThrowCountPerDay;
    }

    public void setCoinThrowCountPerDay(int value) {
        this.coinThrowCountPerDay = value;
    }

    public int getTaroThrowCountPerDay() {
        return taroThrowCountPerDay;
    }

    public void setTaroThrowCountPerDay(int value) {
        this.taroThrowCountPerDay = value;
    }

    public int getIsUpdateUser() {
        return isUpdateUser;
    }

    public void setIsUpdateUser(int value) {
        this.isUpdateUser = value;
    }

    public int getIsShowUpdateState() {
        return isShowUpdateState;
    }

    public void setIsShowUpdateState(int value) {
        this.isShowUpdateState = value;
    }

    public int getMaxProbability() {
        return maxProbability;
    }

    public void setMaxProbability(int value) {
        this.maxProbability = value;
    }

    public int getIsShowPrizeTalnerioModal() {
        return isShowPrizeTalnerioModal;
    }

    public void setIsShowPrizeTalnerioModal(int value) {
        this.isShowPrizeTalnerioModal = value;
    }

    public int getIsShowPayWall() {
        return isShowPayWall;
    }

    public void setIsShowPayWall(int value) {
        this.isShowPayWall = value;
    }

    public int getIsTryTrialVip() {
        return isTryTrialVip;
    }

    public void setIsTryTrialVip(int value) {
        this.isTryTrialVip = value;
    }

    public int getTimeNextCoin() {
        return timeNextCoin;
    }

    public void setTimeNextCoin(int value) {
        this.timeNextCoin = value;
    }

    public int getPaywallSegment() {
        return paywallSegment;
    }

    public void setPaywallSegment(int value) {
        this.paywallSegment = value;
    }

    public int getLastSubsType() {
        return lastSubsType;
    }

    public void setLastSubsType(int value) {
        this.lastSubsType = value;
    }

    public int getIsSendSubsPush() {
        return isSendSubsPush;
    }

    public void setIsSendSubsPush(int value) {
        this.isSendSubsPush = value;
    }

    public int getCountShowInter() {
        return countShowInter;
    }

    /**
     * In seconds: 300, for example, makes a free user wait five minutes after lastShowInter before
     * shouldShowInterstitial returns true again.
     */
    public void setCountShowInter(int value) {
        this.countShowInter = value;
    }

    public int getCountMinAdCoin() {
        return countMinAdCoin;
    }

    public void setCountMinAdCoin(int value) {
        this.countMinAdCoin = value;
    }

    public int getCountMaxAdCoin() {
        return countMaxAdCoin;
    }

    public void setCountMaxAdCoin(int value) {
        this.countMaxAdCoin = value;
    }

    public int getCountSpinIteration() {
        return countSpinIteration;
    }

    public void setCountSpinIteration(int value) {
        this.countSpinIteration = value;
    }

    public int getGameState() {
        return gameState;
    }

    public void setGameState(int value) {
        this.gameState = value;
    }

    public int getGameStateStep() {
        return gameStateStep;
    }

    public void setGameStateStep(int value) {
        this.gameStateStep = value;
    }

    public int getIsTryGame() {
        return isTryGame;
    }

    public void setIsTryGame(int value) {
        this.isTryGame = value;
    }

    public int getRatingWinCrystal() {
        return ratingWinCrystal;
    }

    public void setRatingWinCrystal(int value) {
        this.ratingWinCrystal = value;
    }

    public int getRatingOpenTalnerio() {
        return ratingOpenTalnerio;
    }

    public void setRatingOpenTalnerio(int value) {
        this.ratingOpenTalnerio = value;
    }

    public int getRatingOpenAdvice() {
        return ratingOpenAdvice;
    }

    public void setRatingOpenAdvice(int value) {
        this.ratingOpenAdvice = value;
    }

    public int getRatingOpenLootbox() {
        return ratingOpenLootbox;
    }

    public void setRatingOpenLootbox(int value) {
        this.ratingOpenLootbox = value;
    }

    public int getLastLuckyLevelUpAt() {
        return lastLuckyLevelUpAt;
    }

    public void setLastLuckyLevelUpAt(int value) {
        this.lastLuckyLevelUpAt = value;
    }

    public int getSendLuckyLevelWarningPush() {
        return sendLuckyLevelWarningPush;
    }

    public void setSendLuckyLevelWarningPush(int value) {
        this.sendLuckyLevelWarningPush = value;
    }

    public String getDeepArea() {
        return deep_area;
    }

    public void setDeepArea(String value) {
        this.deep_area = value;
    }

    public int getSendTalnerioPush() {
        return sendTalnerioPush;
    }

    public void setSendTalnerioPush(int value) {
        this.sendTalnerioPush = value;
    }

    public int getSendRewardPush() {
        return sendRewardPush;
    }

    public void setSendRewardPush(int value) {
        this.sendRewardPush = value;
    }

    public int getSendLuckyLevelPush() {
        return sendLuckyLevelPush;
    }

    public void setSendLuckyLevelPush(int value) {
        this.sendLuckyLevelPush = value;
    }

    public int getIsShowSettingPushModal() {
        return isShowSettingPushModal;
    }

    public void setIsShowSettingPushModal(int value) {
        this.isShowSettingPushModal = value;
    }

    public int getLuckyLevelStart() {
        return luckyLevelStart;
    }

    public void setLuckyLevelStart(int value) {
        this.luckyLevelStart = value;
    }

    public int getLuckyLevelTalnerio() {
        return luckyLevelTalnerio;
    }

    public void setLuckyLevelTalnerio(int value) {
        this.luckyLevelTalnerio = value;
    }

    public int getLuckyLevelAdvice() {
        return luckyLevelAdvice;
    }

    public void setLuckyLevelAdvice(int value) {
        this.luckyLevelAdvice = value;
    }

    public int getLuckyLevelGameSpin() {
        return luckyLevelGameSpin;
    }

    public void setLuckyLevelGameSpin(int value) {
        this.luckyLevelGameSpin = value;
    }

    public int getLuckyLevelCoin() {
        return luckyLevelCoin;
    }

    public void setLuckyLevelCoin(int value) {
        this.luckyLevelCoin = value;
    }

    public int getLuckyLevelTaro() {
        return luckyLevelTaro;
    }

    public void setLuckyLevelTaro(int value) {
        this.luckyLevelTaro = value;
    }

    public int getLuckyLevelTakeCoin() {
        return luckyLevelTakeCoin;
    }

    public void setLuckyLevelTakeCoin(int value) {
        this.luckyLevelTakeCoin = value;
    }

    public int getIsProgressGold() {
        return isProgressGold;
    }

    public void setIsProgressGold(int value) {
        this.isProgressGold = value;
    }

    public int getProgressBarGold() {
        return progressBarGold;
    }

    public void setProgressBarGold(int value) {
        this.progressBarGold = value;
    }

    public int getProgressBarGoldTime() {
        return progressBarGoldTime;
    }

    public void setProgressBarGoldTime(int value) {
        this.progressBarGoldTime = value;
    }

    public int getProgressBarGoldLastAt() {
        return progressBarGoldLastAt;
    }

    public void setProgressBarGoldLastAt(int value) {
        this.progressBarGoldLastAt = value;
    }

    public int getIsVisitGiftPaywall() {
        return isVisitGiftPaywall;
    }

    public void setIsVisitGiftPaywall(int value) {
        this.isVisitGiftPaywall = value;
    }

    public int getGiftScreenCount() {
        return giftScreenCount;
    }

    public void setGiftScreenCount(int value) {
        this.giftScreenCount = value;
    }

    public int getGiftDeliveryLastAt() {
        return giftDeliveryLastAt;
    }

    public void setGiftDeliveryLastAt(int value) {
        this.giftDeliveryLastAt = value;
    }

    public String getFbName() {
        return fbName;
    }

    public void setFbName(String value) {
        this.fbName = value;
    }

    public String getFbEmail() {
        return fbEmail;
    }

    public void setFbEmail(String value) {
        this.fbEmail = value;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(int value) {
        this.isGuest = value;
    }

    public int getCountCoinThrow() {
        return countCoinThrow;
    }

    public void setCountCoinThrow(int value) {
        this.countCoinThrow = value;
    }

    public int getShowWidgetModal() {
        return showWidgetModal;
    }

    public void setShowWidgetModal(int value) {
        this.showWidgetModal = value;
    }

    public int getAbTest() {
        return abTest;
    }

    public void setAbTest(int value) {
        this.abTest = value;
    }

    public int getIterCrystalSpin() {
        return iterCrystalSpin;
    }

    public void setIterCrystalSpin(int value) {
        this.iterCrystalSpin = value;
    }

    public int getShowGameModalCrystalGuru() {
        return showGameModalCrystalGuru;
    }

    public void setShowGameModalCrystalGuru(int value) {
        this.showGameModalCrystalGuru = value;
    }

    public int getUniqueCrystal1() {
        return uniqueCrystal1;
    }

    public void setUniqueCrystal1(int value) {
        this.uniqueCrystal1 = value;
    }

    public int getUniqueCrystal2() {
        return uniqueCrystal2;
    }

    public void setUniqueCrystal2(int value) {
        this.uniqueCrystal2 = value;
    }

    public int getUniqueCrystal3() {
        return uniqueCrystal3;
    }

    public void setUniqueCrystal3(int value) {
        this.uniqueCrystal3 = value;
    }

    public int getUniqueCrystal4() {
        return uniqueCrystal4;
    }

    public void setUniqueCrystal4(int value) {
        this.uniqueCrystal4 = value;
    }

    public int getUniqueCrystal5() {
        return uniqueCrystal5;
    }

    public void setUniqueCrystal5(int value) {
        this.uniqueCrystal5 = value;
    }

    public int getUniqueCrystal6() {
        return uniqueCrystal6;
    }

    public void setUniqueCrystal6(int value) {
        this.uniqueCrystal6 = value;
    }

    public int getUniqueCrystal7() {
        return uniqueCrystal7;
    }

    public void setUniqueCrystal7(int value) {
        this.uniqueCrystal7 = value;
    }

    public int getUniqueCrystal8() {
        return uniqueCrystal8;
    }

    public void setUniqueCrystal8(int value) {
        this.uniqueCrystal8 = value;
    }

    public int getUniqueCrystal9() {
        return uniqueCrystal9;
    }

    public void setUniqueCrystal9(int value) {
        this.uniqueCrystal9 = value;
    }

    public int getUniqueCrystal10() {
        return uniqueCrystal10;
    }

    public void setUniqueCrystal10(int value) {
        this.uniqueCrystal10 = value;
    }

    public int getUniqueCrystal11() {
        return uniqueCrystal11;
    }

    public void setUniqueCrystal11(int value) {
        this.uniqueCrystal11 = value;
    }

    public int getUniqueCrystal12() {
        return uniqueCrystal12;
    }

    public void setUniqueCrystal12(int value) {
        this.uniqueCrystal12 = value;
    }

    public int getUniqueCrystalGuru() {
        return uniqueCrystalGuru;
    }

    public void setUniqueCrystalGuru(int value) {
        this.uniqueCrystalGuru = value;
    }

    public String getFbFirstName() {
        return fbFirstName;
    }

    public void setFbFirstName(String value) {
        this.fbFirstName = value;
    }

    public String getFbLastName() {
        return fbLastName;
    }

    public void setFbLastName(String value) {
        this.fbLastName = value;
    }

    public int getShowSoundSwitch() {
        return showSoundSwitch;
    }

    public void setShowSoundSwitch(int value) {
        this.showSoundSwitch = value;
    }

    public int getSoundState() {
        return soundState;
    }

    public void setSoundState(int value) {
        this.soundState = value;
    }

    public int getMusicState() {
        return musicState;
    }

    public void setMusicState(int value) {
        this.musicState = value;
    }

    public int getFirstGreenStateLuckyLevel() {
        return firstGreenStateLuckyLevel;
    }

    public void setFirstGreenStateLuckyLevel(int value) {
        this.firstGreenStateLuckyLevel = value;
    }

    public int getFinishOnbording() {
        return finishOnbording;
    }

    public void setFinishOnbording(int value) {
        this.finishOnbording = value;
    }

    public int getOnbordingSlide() {
        return onbordingSlide;
    }

    public void setOnbordingSlide(int value) {
        this.onbordingSlide = value;
    }

    public int getOnbordingCrystalStep() {
        return onbordingCrystalStep;
    }

    public void setOnbordingCrystalStep(int value) {
        this.onbordingCrystalStep = value;
    }

    public int getOnbordingCrystal1() {
        return onbordingCrystal1;
    }

    public void setOnbordingCrystal1(int value) {
        this.onbordingCrystal1 = value;
    }

    public int getOnbordingCrystal2() {
        return onbordingCrystal2;
    }

    public void setOnbordingCrystal2(int value) {
        this.onbordingCrystal2 = value;
    }

    public int getOnbordingCrystal3() {
        return onbordingCrystal3;
    }

    public void setOnbordingCrystal3(int value) {
        this.onbordingCrystal3 = value;
    }

    public int getOnbordingCrystal4() {
        return onbordingCrystal4;
    }

    public void setOnbordingCrystal4(int value) {
        this.onbordingCrystal4 = value;
    }

    public int getOnbordingCrystal5() {
        return onbordingCrystal5;
    }

    public void setOnbordingCrystal5(int value) {
        this.onbordingCrystal5 = value;
    }

    public int getSendBackRewardPush() {
        return sendBackRewardPush;
    }

    public void setSendBackRewardPush(int value) {
        this.sendBackRewardPush = value;
    }

    public int getIsShowUpdateQuizModal() {
        return isShowUpdateQuizModal;
    }

    public void setIsShowUpdateQuizModal(int value) {
        this.isShowUpdateQuizModal = value;
    }

    public long getVipExpireAt() {
        return vipExpireAt;
    }

    public void setVipExpireAt(long value) {
        this.vipExpireAt = value;
    }

    public int getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(int value) {
        this.isBlocked = value;
    }

    public int getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(int value) {
        this.isPremium = value;
    }

    public int getSocialType() {
        return socialType;
    }

    public void setSocialType(int value) {
        this.socialType = value;
    }

    public int getMainVisited() {
        return mainVisited;
    }

    public void setMainVisited(int value) {
        this.mainVisited = value;
    }

    public int getMainOpened() {
        return mainOpened;
    }

    public void setMainOpened(int value) {
        this.mainOpened = value;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String value) {
        this.fbId = value;
    }

    /**
     * Schedules the advice push for the push time the user chose (timePush, "HH:mm"):
     * the next such moment is stored as nextAdviceAt and the advice worker is set to run then.
     */
    public void scheduleAdvicePush(Realm realm, String deviceId, Context context) {
        // Looks the row up by deviceId instead of using this object, so the row updated below is
        // the one stored for that id, even when this object is unmanaged or a different User.
        // equalTo matches the string exactly.
        User user = realm.where(User.class).equalTo("deviceId", deviceId).findFirst();
        // If no user is stored, or the push time has no colon (the empty default included), the
        // method returns before any write or scheduling. Any previously queued advice work is then
        // left in place.
        if (user == null || !user.getTimePush().contains(":")) {
            return;
        }
        // Only the first two parts are used: "21:30" gives 21 and 30, and "21:30:15" drops the 15.
        // trim accepts " 9 : 05 ". A part that is not a number makes parseInt throw
        // NumberFormatException before anything is stored or queued.
        String[] time = user.getTimePush().split(":");
        // Calendar.getInstance starts from the current moment in the device's default time zone;
        // the timezone field is not consulted. Calendar is lenient by default, so an hour of 25
        // becomes 01:00 on the next day instead of failing.
        Calendar pushAt = Calendar.getInstance();
        pushAt.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0].trim()));
        pushAt.set(Calendar.MINUTE, Integer.parseInt(time[1].trim()));
        // Clearing seconds and milliseconds puts the push exactly on the minute, which also makes
        // the division by 1000 below exact.
        pushAt.set(Calendar.SECOND, 0);
        pushAt.set(Calendar.MILLISECOND, 0);
        // now is read once and used both for the past-time check and for the delay, so the delay
        // matches the instant that was compared.
        long now = System.currentTimeMillis();
        // A time already reached today, an equal time included, moves to tomorrow. At 21:30 with
        // timePush "08:00", the push goes to 08:00 the next day, 10.5 hours ahead. At 07:59:30 it
        // stays today, 30 seconds ahead.
        if (pushAt.getTimeInMillis() <= now) {
            pushAt.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The write needs its own transaction, so this method must not be called while the Realm
        // is already in one: Realm throws on a nested beginTransaction.
        realm.beginTransaction();
        // Stored in seconds: an instant of 1,000,020,000 ms becomes 1,000,020.
        user.setNextAdviceAt(pushAt.getTimeInMillis() / 1000);
        realm.commitTransaction();

        // For hours 0–23 and minutes 0–59, the check above makes the delay positive, for example
        // 37,800,000 ms in the 10.5-hour case.
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(AdviceHandlerWorker.class)
                .setInitialDelay(pushAt.getTimeInMillis() - now, TimeUnit.MILLISECONDS)
                .build();
        // beginUniqueWork with REPLACE cancels any pending work under the same name and queues
        // this request, so repeated calls leave a single advice run at the latest computed time.
        WorkManager.getInstance(context)
                .beginUniqueWork("AdviceHandlerWorker", ExistingWorkPolicy.REPLACE, work)
                .enqueue();
    }

    /** Reschedules the advice push after the push time was changed in the settings. */
    public void applyPushTime(Realm realm, String deviceId, Context context) {
        // Delegates wholly to scheduleAdvicePush, so it has the same early returns and exceptions.
        // Call it after the transaction that changed timePush has committed.
        scheduleAdvicePush(realm, deviceId, context);
    }

    /** Asks the home screen widget to show the user's current state. */
    public void updateState(Realm realm, String deviceId, Context context) {
        // realm and deviceId are not used; the method only sends the broadcast.
        Intent intent = new Intent("widgetMainUpdate");
        // setClassName with a Context takes the package from that context. The intent is therefore
        // explicit and goes only to that receiver class in this app, whatever other receivers
        // listen for the action.
        intent.setClassName(context, "plus.talnerio.WidgetProvider");
        context.sendBroadcast(intent);
    }

    /** A free user gets an interstitial once countShowInter seconds passed since the last one. */
    public boolean shouldShowInterstitial() {
        // The current time in seconds, minus lastShowInter promoted to long, must reach
        // countShowInter. With lastShowInter 1,000,000 and countShowInter 300, a current time of
        // 1,000,200 gives 200 and false, and 1,000,300 gives 300 and true. A nonzero isVip returns
        // false before the time is read.
        return isVip == 0 && System.currentTimeMillis() / 1000 - lastShowInter >= countShowInter;
    }

    public boolean isLevelAtLeastThree() {
        // The threshold is inclusive: level 3 or more returns true, and level 2 returns false.
        return level >= 3;
    }

    // Start values the Facebook login screen gives a user it creates (FbLoginFragment).
    private int penalty;
    /**
     * Though declared after the methods, these are stored fields of the Realm class like every
     * other non-static field here, and their accessors follow the same transaction rule.
     */
    private int startLevel;
    private int startStage;
    private int startRank;
    private int startTier;
    private int energy;

    public int getPenalty() {
        return penalty;
    }

    public void setPenalty(int value) {
        this.penalty = value;
    }

    public int getStartLevel() {
        return startLevel;
    }

    public void setStartLevel(int value) {
        this.startLevel = value;
    }

    public int getStartStage() {
        return startStage;
    }

    public void setStartStage(int value) {
        this.startStage = value;
    }

    public int getStartRank() {
        return startRank;
    }

    public void setStartRank(int value) {
        this.startRank = value;
    }

    public int getStartTier() {
        return startTier;
    }

    public void setStartTier(int value) {
        this.startTier = value;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int value) {
        this.energy = value;
    }

    // the advice screen resets these when it opens
    private int newAdvicesCount;
    private int pushedAdvicesCount;

    public int getNewAdvicesCount() {
        return newAdvicesCount;
    }

    public void setNewAdvicesCount(int value) {
        this.newAdvicesCount = value;
    }

    public int getPushedAdvicesCount() {
        return pushedAdvicesCount;
    }

    public void setPushedAdvicesCount(int value) {
        this.pushedAdvicesCount = value;
    }

    /** How the lootbox coin reward is drawn (3: 100 or 200 coins at random); set by the server. */
    private int lootboxRewardMode;
    /** 1 once the user has sent the feedback form (the lootbox modal stops offering it). */
    private int feedbackSent;

    public int getLootboxRewardMode() {
        return this.lootboxRewardMode;
    }

    public void setLootboxRewardMode(int value) {
        this.lootboxRewardMode = value;
    }

    public int getFeedbackSent() {
        return this.feedbackSent;
    }

    public void setFeedbackSent(int value) {
        this.feedbackSent = value;
    }
}
