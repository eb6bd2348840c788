/*
 * Stores and reads wide user records in the SQLite table user through the Room library, with
 * lookups and updates matched on device_id. A prebuilt insert adapter turns a User object into an
 * INSERT OR IGNORE row of 180 positional values. A shared UPDATE statement writes one int into
 * crypto_coin_count for a device. findAdvice maps the first matching row back into a User, and
 * countCachedAdvices counts all rows. Each of the four query methods first asserts it is not
 * inside a suspending transaction, and each returns its pooled statement or query object in a
 * finally block so the object is released even when a call throws.
 */
package app.cache.base;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract methods of AdviceCacheBase against one RoomDatabase. Its only state is
 * the database handle and two reusable statement helpers, all set once in the constructor, so one
 * instance can serve repeated calls. The helpers, not this class, decide whether a compiled
 * statement is reused or a fresh one is built when calls overlap.
 */
public final class AdviceCacheBaseImpl extends AdviceCacheBase {
  /**
   * Database that every method reads and writes through. It also supplies the transaction calls
   * used by the two update methods and the check against use inside a suspending transaction. It
   * is assigned once in the constructor and never replaced.
   */
  public final RoomDatabase database;

  /**
   * Binds a whole User into the INSERT OR IGNORE statement built in the constructor. Callers
   * insert through the adapter's own insert methods, which acquire the compiled statement, call
   * bind below and release the statement again.
   */
  public final EntityInsertionAdapter<User> insertionAdapter;

  /**
   * Holds the single UPDATE statement that both setAdviceId and saveAdviceId acquire; the int they
   * receive as adviceId is the value that lands in crypto_coin_count. The compiled form is created
   * on first acquire and reused whenever no other caller holds it.
   */
  public final SharedSQLiteStatement setCryptoCoinCountQuery;

  /**
   * Wires both statement helpers to the given database without compiling anything. Each helper
   * calls its createQuery only when a statement is first needed, so constructing this class does
   * not run any SQL.
   */
  public AdviceCacheBaseImpl(RoomDatabase __db) {
    this.database = __db;
    // The two overrides of this anonymous adapter must agree: createQuery lists the columns and
    // placeholders, and bind fills placeholder n with the value for the n-th listed column.
    // Adding, removing or reordering a column means changing the column list, the placeholder list
    // and every later bind index together.
    this.insertionAdapter = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR IGNORE, SQLite skips a row that would break a constraint such as a
        // duplicate key instead of raising an error, so the stored row stays unchanged and no
        // exception reaches the caller. The first placeholder is wrapped in nullif(?, 0): a bound
        // id of 0 is stored as NULL and any other id is stored as given, so 0 becomes NULL while
        // 42 stays 42.
        return "INSERT OR IGNORE INTO `user` (`id`,`device_id`,`is_handler`,`hash`,`sign`,`email`,`pincode`,`lang`,`deep_geo`,`deep_mark`,`deep_source`,`deep_company`,`deep_area`,`timezone`,`time_push`,`talnerio_link`,`deeplink`,`last_talnerio_push`,`next_advice_at`,`current_advice_id`,`is_advice_push`,`is_talnerio_bar`,`advice_push_type`,`skip_advice_push`,`count_badge_talnerio`,`count_badge_advice`,`rating_bar_count_init`,`rating_star`,`is_agree`,`count_check_deep`,`count_app_start`,`rating_show_at`,`rating_mark`,`rating_mark_at`,`rating_close_at`,`advice_push_init`,`advice_push_luck`,`advice_push_warning`,`advice_day_inc`,`app_version_code`,`show_level_modal`,`show_key_modal`,`level`,`progress_bar`,`created_at`,`count_advice_read_lootbox`,`is_install_app_lootbox`,`is_first_setup_lootbox`,`is_set_onbording_lootbox`,`is_set_email_lootbox`,`lastActive_at`,`is_come_back_lootbox`,`count_taro_lootbox`,`is_taro_lootbox`,`count_coin_lootbox`,`is_coin_lootbox`,`is_mark_lootbox`,`segment_id`,`onbording_slide_sound_talnerio`,`onbording_slide_sound_advice`,`onbording_slide_sound_crystal`,`open_talnerio_inside`,`open_advice_inside`,`storage_show_crystal_open_level`,`storage_show_crystal_closed_level`,`lootbox_number`,`segment_onbording_id`,`is_vip`,`is_vibro`,`is_show_card_storage`,`is_show_card_method`,`model_lootbox`,`model_price`,`next_coin_at`,`is_take_coin`,`count_coin`,`count_coin_prize`,`count_crystal_spin`,`spin_probability`,`count_spin_try`,`is_win_spin`,`cost_spin`,`vip_advance`,`max_probability`,`min_coin_level_1`,`max_coin_level_1`,`min_coin_level_2`,`max_coin_level_2`,`min_coin_level_3`,`max_coin_level_3`,`min_coin_lootbox`,`max_coin_lootbox`,`is_new_user`,`day_usage`,`game_state_empty_coin`,`coin_state_empty_coin`,`taro_state_empty_coin`,`last_show_inter`,`coin_throw_count_per_day`,`taro_throw_count_per_day`,`is_update_user`,`is_show_update_state`,`is_show_prize_talnerio_modal`,`is_show_pay_wall`,`is_try_trial_vip`,`time_next_coin`,`count_min_ad_coin`,`count_max_ad_coin`,`paywall_segment`,`last_subs_type`,`is_send_subs_push`,`count_show_inter`,`count_spin_iteration`,`is_try_game`,`game_state`,`game_state_step`,`rating_win_crystal`,`rating_open_talnerio`,`rating_open_advice`,`rating_open_lootbox`,`last_lucky_level_up_at`,`send_lucky_level_warning_push`,`send_talnerio_push`,`send_reward_push`,`send_lucky_level_push`,`is_show_setting_push_modal`,`lucky_level_start`,`lucky_level_talnerio`,`lucky_level_advice`,`lucky_level_game_spin`,`lucky_level_coin`,`lucky_level_taro`,`lucky_level_take_coin`,`is_progress_gold`,`progress_bar_gold`,`progress_bar_gold_time`,`progress_bar_gold_last_at`,`vip_expire_at`,`is_visit_gift_paywall`,`gift_screen_count`,`gift_delivery_last_at`,`fb_id`,`fb_name`,`fb_email`,`is_guest`,`count_coin_throw`,`show_widget_modal`,`abTest`,`iter_crystal_spin`,`show_game_modal_crystal_guru`,`unique_crystal_1`,`unique_crystal_2`,`unique_crystal_3`,`unique_crystal_4`,`unique_crystal_5`,`unique_crystal_6`,`unique_crystal_7`,`unique_crystal_8`,`unique_crystal_9`,`unique_crystal_10`,`unique_crystal_11`,`unique_crystal_12`,`unique_crystal_guru`,`fb_first_name`,`fb_last_name`,`show_sound_switch`,`sound_state`,`music_state`,`first_green_state_lucky_level`,`finish_onbording`,`onbording_slide`,`onbording_crystal_step`,`onbording_crystal_1`,`onbording_crystal_2`,`onbording_crystal_3`,`onbording_crystal_4`,`onbording_crystal_5`,`send_back_reward_push`,`is_show_update_quiz_modal`,`crypto_coin_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every field of value into the statement by fixed position. Absent text fields get
      // bindNull, booleans become 1 or 0, and every numeric field goes through bindLong, which
      // widens int fields without changing their value. value must not be null, because each line
      // dereferences it.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Position 1 feeds the nullif(?, 0) in the INSERT, so a userId left at 0 reaches the table
        // as NULL rather than as the number 0.
        stmt.bindLong(1, value.userId);
        // Each text field is written with an explicit null check so that an absent value is stored
        // as SQL NULL through bindNull. The same two-branch shape repeats for every text field up
        // to deeplink at position 17.
        if (value.deviceId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceId);
        }
        // Booleans are stored as integers: true is written as 1 and false as 0. findAdvice
        // reverses this with a != 0 test, so every value written here reads back unchanged.
        final int _tmpIsHandler = value.isHandler ? 1 : 0;
        stmt.bindLong(3, _tmpIsHandler);
        if (value.hash == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.hash);
        }
        if (value.sign == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.sign);
        }
        if (value.email == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.email);
        }
        if (value.pincode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.pincode);
        }
        if (value.lang == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lang);
        }
        if (value.deepGeo == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.deepGeo);
        }
        if (value.deepMark == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deepMark);
        }
        if (value.deepSource == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.deepSource);
        }
        if (value.deepCompany == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.deepCompany);
        }
        if (value.deepArea == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.deepArea);
        }
        if (value.timezone == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.timezone);
        }
        if (value.timePush == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.timePush);
        }
        if (value.talnerioLink == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.talnerioLink);
        }
        if (value.deeplink == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.deeplink);
        }
        // lastTalnerioPush and nextAdviceAt go through bindLong like the int fields. findAdvice
        // reads these two back with getLong, and they are the only columns besides id read at that
        // width.
        stmt.bindLong(18, value.lastTalnerioPush);
        stmt.bindLong(19, value.nextAdviceAt);
        // From here on most values are int fields. bindLong widens each one to 64 bits with its
        // sign kept, so -1 is stored as -1 and 5 as 5.
        stmt.bindLong(20, value.currentAdviceId);
        final int _tmpIsAdvicePush = value.isAdvicePush ? 1 : 0;
        stmt.bindLong(21, _tmpIsAdvicePush);
        final int _tmpIsTalnerioBar = value.isTalnerioBar ? 1 : 0;
        stmt.bindLong(22, _tmpIsTalnerioBar);
        stmt.bindLong(23, value.advicePushType);
        stmt.bindLong(24, value.skipAdvicePush);
        stmt.bindLong(25, value.countBadgeTalnerio);
        stmt.bindLong(26, value.countBadgeAdvice);
        stmt.bindLong(27, value.ratingBarCountInit);
        stmt.bindLong(28, value.ratingStar);
        final int _tmpIsAgree = value.isAgree ? 1 : 0;
        stmt.bindLong(29, _tmpIsAgree);
        stmt.bindLong(30, value.countCheckDeep);
        stmt.bindLong(31, value.countAppStart);
        stmt.bindLong(32, value.ratingShowAt);
        stmt.bindLong(33, value.ratingMark);
        stmt.bindLong(34, value.ratingMarkAt);
        stmt.bindLong(35, value.ratingCloseAt);
        stmt.bindLong(36, value.advicePushInit);
        stmt.bindLong(37, value.advicePushLuck);
        stmt.bindLong(38, value.advicePushWarning);
        stmt.bindLong(39, value.adviceDayInc);
        stmt.bindLong(40, value.appVersionCode);
        stmt.bindLong(41, value.showLevelModal);
        stmt.bindLong(42, value.showKeyModal);
        stmt.bindLong(43, value.level);
        stmt.bindLong(44, value.progressBar);
        stmt.bindLong(45, value.createdAt);
        stmt.bindLong(46, value.countAdviceReadLootbox);
        final int _tmpIsInstallAppLootbox = value.isInstallAppLootbox ? 1 : 0;
        stmt.bindLong(47, _tmpIsInstallAppLootbox);
        final int _tmpIsFirstSetupLootbox = value.isFirstSetupLootbox ? 1 : 0;
        stmt.bindLong(48, _tmpIsFirstSetupLootbox);
        final int _tmpIsSetOnbordingLootbox = value.isSetOnbordingLootbox ? 1 : 0;
        stmt.bindLong(49, _tmpIsSetOnbordingLootbox);
        final int _tmpIsSetEmailLootbox = value.isSetEmailLootbox ? 1 : 0;
        stmt.bindLong(50, _tmpIsSetEmailLootbox);
        stmt.bindLong(51, value.lastActiveAt);
        final int _tmpIsComeBackLootbox = value.isComeBackLootbox ? 1 : 0;
        stmt.bindLong(52, _tmpIsComeBackLootbox);
        stmt.bindLong(53, value.countTaroLootbox);
        final int _tmpIsTaroLootbox = value.isTaroLootbox ? 1 : 0;
        stmt.bindLong(54, _tmpIsTaroLootbox);
        stmt.bindLong(55, value.countCoinLootbox);
        final int _tmpIsCoinLootbox = value.isCoinLootbox ? 1 : 0;
        stmt.bindLong(56, _tmpIsCoinLootbox);
        final int _tmpIsMarkLootbox = value.isMarkLootbox ? 1 : 0;
        stmt.bindLong(57, _tmpIsMarkLootbox);
        stmt.bindLong(58, value.segmentId);
        stmt.bindLong(59, value.onbordingSlideSoundTalnerio);
        stmt.bindLong(60, value.onbordingSlideSoundAdvice);
        stmt.bindLong(61, value.onbordingSlideSoundCrystal);
        stmt.bindLong(62, value.openTalnerioInside);
        stmt.bindLong(63, value.openAdviceInside);
        stmt.bindLong(64, value.storageShowCrystalOpenLevel);
        stmt.bindLong(65, value.storageShowCrystalClosedLevel);
        stmt.bindLong(66, value.lootboxNumber);
        stmt.bindLong(67, value.segmentOnbordingId);
        final int _tmpIsVip = value.isVip ? 1 : 0;
        stmt.bindLong(68, _tmpIsVip);
        final int _tmpIsVibro = value.isVibro ? 1 : 0;
        stmt.bindLong(69, _tmpIsVibro);
        final int _tmpIsShowCardStorage = value.isShowCardStorage ? 1 : 0;
        stmt.bindLong(70, _tmpIsShowCardStorage);
        final int _tmpIsShowCardMethod = value.isShowCardMethod ? 1 : 0;
        stmt.bindLong(71, _tmpIsShowCardMethod);
        stmt.bindLong(72, value.modelLootbox);
        stmt.bindLong(73, value.modelPrice);
        stmt.bindLong(74, value.nextCoinAt);
        final int _tmpIsTakeCoin = value.isTakeCoin ? 1 : 0;
        stmt.bindLong(75, _tmpIsTakeCoin);
        // Counters such as countCoin are stored exactly as held on the object. Nothing here checks
        // their range, so zero or negative values pass through unchanged.
        stmt.bindLong(76, value.countCoin);
        stmt.bindLong(77, value.countCoinPrize);
        stmt.bindLong(78, value.countCrystalSpin);
        stmt.bindLong(79, value.spinProbability);
        stmt.bindLong(80, value.countSpinTry);
        final int _tmpIsWinSpin = value.isWinSpin ? 1 : 0;
        stmt.bindLong(81, _tmpIsWinSpin);
        stmt.bindLong(82, value.costSpin);
        stmt.bindLong(83, value.vipAdvance);
        stmt.bindLong(84, value.maxProbability);
        // Each min and max pair is bound as two independent values; nothing in this method checks
        // that a min is not above its max.
        stmt.bindLong(85, value.minCoinLevel1);
        stmt.bindLong(86, value.maxCoinLevel1);
        stmt.bindLong(87, value.minCoinLevel2);
        stmt.bindLong(88, value.maxCoinLevel2);
        stmt.bindLong(89, value.minCoinLevel3);
        stmt.bindLong(90, value.maxCoinLevel3);
        stmt.bindLong(91, value.minCoinLootbox);
        stmt.bindLong(92, value.maxCoinLootbox);
        final int _tmpIsNewUser = value.isNewUser ? 1 : 0;
        stmt.bindLong(93, _tmpIsNewUser);
        stmt.bindLong(94, value.dayUsage);
        stmt.bindLong(95, value.gameStateEmptyCoin);
        stmt.bindLong(96, value.coinStateEmptyCoin);
        stmt.bindLong(97, value.taroStateEmptyCoin);
        stmt.bindLong(98, value.lastShowInter);
        stmt.bindLong(99, value.coinThrowCountPerDay);
        stmt.bindLong(100, value.taroThrowCountPerDay);
        final int _tmpIsUpdateUser = value.isUpdateUser ? 1 : 0;
        stmt.bindLong(101, _tmpIsUpdateUser);
        final int _tmpIsShowUpdateState = value.isShowUpdateState ? 1 : 0;
        stmt.bindLong(102, _tmpIsShowUpdateState);
        final int _tmpIsShowPrizeTalnerioModal = value.isShowPrizeTalnerioModal ? 1 : 0;
        stmt.bindLong(103, _tmpIsShowPrizeTalnerioModal);
        final int _tmpIsShowPayWall = value.isShowPayWall ? 1 : 0;
        stmt.bindLong(104, _tmpIsShowPayWall);
        final int _tmpIsTryTrialVip = value.isTryTrialVip ? 1 : 0;
        stmt.bindLong(105, _tmpIsTryTrialVip);
        stmt.bindLong(106, value.timeNextCoin);
        stmt.bindLong(107, value.countMinAdCoin);
        stmt.bindLong(108, value.countMaxAdCoin);
        stmt.bindLong(109, value.paywallSegment);
        stmt.bindLong(110, value.lastSubsType);
        final int _tmpIsSendSubsPush = value.isSendSubsPush ? 1 : 0;
        stmt.bindLong(111, _tmpIsSendSubsPush);
        stmt.bindLong(112, value.countShowInter);
        stmt.bindLong(113, value.countSpinIteration);
        final int _tmpIsTryGame = value.isTryGame ? 1 : 0;
        stmt.bindLong(114, _tmpIsTryGame);
        stmt.bindLong(115, value.gameState);
        stmt.bindLong(116, value.gameStateStep);
        stmt.bindLong(117, value.ratingWinCrystal);
        stmt.bindLong(118, value.ratingOpenTalnerio);
        stmt.bindLong(119, value.ratingOpenAdvice);
        stmt.bindLong(120, value.ratingOpenLootbox);
        stmt.bindLong(121, value.lastLuckyLevelUpAt);
        stmt.bindLong(122, value.sendLuckyLevelWarningPush);
        stmt.bindLong(123, value.sendTalnerioPush);
        stmt.bindLong(124, value.sendRewardPush);
        stmt.bindLong(125, value.sendLuckyLevelPush);
        final int _tmpIsShowSettingPushModal = value.isShowSettingPushModal ? 1 : 0;
        stmt.bindLong(126, _tmpIsShowSettingPushModal);
        stmt.bindLong(127, value.luckyLevelStart);
        stmt.bindLong(128, value.luckyLevelTalnerio);
        stmt.bindLong(129, value.luckyLevelAdvice);
        stmt.bindLong(130, value.luckyLevelGameSpin);
        stmt.bindLong(131, value.luckyLevelCoin);
        stmt.bindLong(132, value.luckyLevelTaro);
        stmt.bindLong(133, value.luckyLevelTakeCoin);
        final int _tmpIsProgressGold = value.isProgressGold ? 1 : 0;
        stmt.bindLong(134, _tmpIsProgressGold);
        stmt.bindLong(135, value.progressBarGold);
        stmt.bindLong(136, value.progressBarGoldTime);
        stmt.bindLong(137, value.progressBarGoldLastAt);
        stmt.bindLong(138, value.vipExpireAt);
        final int _tmpIsVisitGiftPaywall = value.isVisitGiftPaywall ? 1 : 0;
        stmt.bindLong(139, _tmpIsVisitGiftPaywall);
        stmt.bindLong(140, value.giftScreenCount);
        stmt.bindLong(141, value.giftDeliveryLastAt);
        // fbId, fbName and fbEmail are numeric fields on User and are bound as integers.
        // fbFirstName and fbLastName, at positions 164 and 165, are bound as text.
        stmt.bindLong(142, value.fbId);
        stmt.bindLong(143, value.fbName);
        stmt.bindLong(144, value.fbEmail);
        final int _tmpIsGuest = value.isGuest ? 1 : 0;
        stmt.bindLong(145, _tmpIsGuest);
        stmt.bindLong(146, value.countCoinThrow);
        stmt.bindLong(147, value.showWidgetModal);
        stmt.bindLong(148, value.abTest);
        stmt.bindLong(149, value.iterCrystalSpin);
        stmt.bindLong(150, value.showGameModalCrystalGuru);
        stmt.bindLong(151, value.uniqueCrystal1);
        stmt.bindLong(152, value.uniqueCrystal2);
        stmt.bindLong(153, value.uniqueCrystal3);
        stmt.bindLong(154, value.uniqueCrystal4);
        stmt.bindLong(155, value.uniqueCrystal5);
        stmt.bindLong(156, value.uniqueCrystal6);
        stmt.bindLong(157, value.uniqueCrystal7);
        stmt.bindLong(158, value.uniqueCrystal8);
        stmt.bindLong(159, value.uniqueCrystal9);
        stmt.bindLong(160, value.uniqueCrystal10);
        stmt.bindLong(161, value.uniqueCrystal11);
        stmt.bindLong(162, value.uniqueCrystal12);
        stmt.bindLong(163, value.uniqueCrystalGuru);
        // fbFirstName and fbLastName are the only text fields after position 17. Like the earlier
        // text fields, they are written as SQL NULL when absent.
        if (value.fbFirstName == null) {
          stmt.bindNull(164);
        } else {
          stmt.bindString(164, value.fbFirstName);
        }
        if (value.fbLastName == null) {
          stmt.bindNull(165);
        } else {
          stmt.bindString(165, value.fbLastName);
        }
        stmt.bindLong(166, value.showSoundSwitch);
        stmt.bindLong(167, value.soundState);
        stmt.bindLong(168, value.musicState);
        stmt.bindLong(169, value.firstGreenStateLuckyLevel);
        stmt.bindLong(170, value.finishOnbording);
        stmt.bindLong(171, value.onbordingSlide);
        stmt.bindLong(172, value.onbordingCrystalStep);
        stmt.bindLong(173, value.onbordingCrystal1);
        stmt.bindLong(174, value.onbordingCrystal2);
        stmt.bindLong(175, value.onbordingCrystal3);
        stmt.bindLong(176, value.onbordingCrystal4);
        stmt.bindLong(177, value.onbordingCrystal5);
        stmt.bindLong(178, value.sendBackRewardPush);
        // isShowUpdateQuizModal is an int field here, not a boolean, so its raw number is bound
        // without the 1/0 conversion. findAdvice reads it back as a plain int.
        stmt.bindLong(179, value.isShowUpdateQuizModal);
        // Position 180 is the last placeholder and matches crypto_coin_count, the final column in
        // the INSERT list. The UPDATE built below writes the same column.
        stmt.bindLong(180, value.cryptoCoinCount);
      }
    };
    // Shared statement for the crypto_coin_count update. acquire hands out the cached compiled
    // statement when it is free and compiles a fresh one when another call already holds it.
    // release must follow each use so that the cached copy becomes available again.
    this.setCryptoCoinCountQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new crypto_coin_count and placeholder 2 is the device_id to match.
        // Every row with that device_id is updated, not just one. SQL's device_id = NULL is never
        // true, so binding NULL for the device matches no row and changes nothing.
        final String _query = "UPDATE user SET crypto_coin_count = ? WHERE device_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes adviceId into crypto_coin_count for every user row whose device_id equals deviceId,
   * with the update wrapped in a transaction. Nothing is returned, so a call for an unknown device
   * or a null deviceId finishes silently with zero rows changed. For example, setAdviceId("abc",
   * 7) sets crypto_coin_count to 7 on each row whose device_id is abc.
   */
  @Override
  public void setAdviceId(final String deviceId, final int adviceId) {
    // Throws if the current thread is inside a suspending transaction, where a blocking call like
    // this is not allowed. The check runs before any statement is taken, so a failure here leaves
    // nothing to release.
    database.assertNotSuspendingTransaction();
    // Taking the statement here obliges the finally block below to release it. Both placeholders
    // are bound afresh on every call, so no value from a previous use decides which row is
    // matched.
    final SupportSQLiteStatement _stmt = setCryptoCoinCountQuery.acquire();
    // The adviceId argument is bound at position 1, so it becomes the stored crypto_coin_count
    // value; an int such as 12 is widened to the long 12.
    _stmt.bindLong(1, adviceId);
    // A null deviceId is bound as SQL NULL. The UPDATE's equality test never matches NULL, so such
    // a call changes no rows.
    if (deviceId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, deviceId);
    }
    // The update commits only if setTransactionSuccessful is reached. If executeUpdateDelete
    // throws, endTransaction in the finally block rolls the change back and the exception
    // propagates to the caller. When the caller already holds a transaction, this one nests inside
    // it and the outer transaction decides the final outcome.
    database.beginTransaction();
    try {
      // The number of changed rows that this call returns is discarded, so the method gives no
      // signal of how many rows matched.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction runs before the statement is released, so the statement returns to the
      // shared slot only after the transaction has committed or rolled back.
      database.endTransaction();
      setCryptoCoinCountQuery.release(_stmt);
    }
  }

  /**
   * Performs the same steps on the same statement as setAdviceId: it binds adviceId into
   * crypto_coin_count for rows matching deviceId, inside a transaction. The two methods behave
   * identically for every input. For example, saveAdviceId("abc", 3) leaves crypto_coin_count at 3
   * on each abc row, exactly as setAdviceId("abc", 3) would.
   */
  @Override
  public void saveAdviceId(final String deviceId, final int adviceId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = setCryptoCoinCountQuery.acquire();
    _stmt.bindLong(1, adviceId);
    if (deviceId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, deviceId);
    }
    // As in setAdviceId, an update that throws is rolled back by endTransaction, and the shared
    // statement is still released afterwards.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      setCryptoCoinCountQuery.release(_stmt);
    }
  }

  /**
   * Loads the first user row whose device_id equals deviceId and builds a User from every column,
   * or returns null when no row matches. A null deviceId always yields null, because device_id =
   * NULL matches nothing. The method opens no transaction of its own and runs the query on the
   * calling thread.
   */
  @Override
  public User findAdvice(final String deviceId) {
    // LIMIT 1 caps the result at one row. If several rows share the device_id, the query has no
    // ORDER BY, so which of them comes first is not fixed.
    final String _sql = "SELECT * FROM user WHERE device_id = ? LIMIT 1";
    // Takes a pooled query object sized for one argument. The finally block returns it with
    // release, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (deviceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, deviceId);
    }
    // The suspending-transaction check runs after binding but before the cursor opens, because
    // binding alone does not touch the database.
    database.assertNotSuspendingTransaction();
    // The false argument returns the cursor as the database produces it, without first copying the
    // rows into memory. The null argument means no cancellation signal, so the query cannot be
    // cancelled once started.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the table's
      // physical column order does not matter. If any name below is missing from the result,
      // getColumnIndexOrThrow throws IllegalArgumentException, and the finally block still closes
      // the cursor.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfIsHandler = CursorUtil.getColumnIndexOrThrow(_cursor, "is_handler");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfDeepGeo = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_geo");
      final int _cursorIndexOfDeepMark = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_mark");
      final int _cursorIndexOfDeepSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_source");
      final int _cursorIndexOfDeepCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_company");
      final int _cursorIndexOfDeepArea = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_area");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfTimePush = CursorUtil.getColumnIndexOrThrow(_cursor, "time_push");
      final int _cursorIndexOfTalnerioLink = CursorUtil.getColumnIndexOrThrow(_cursor, "talnerio_link");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
      final int _cursorIndexOfLastTalnerioPush = CursorUtil.getColumnIndexOrThrow(_cursor, "last_talnerio_push");
      final int _cursorIndexOfNextAdviceAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_advice_at");
      final int _cursorIndexOfCurrentAdviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_advice_id");
      final int _cursorIndexOfIsAdvicePush = CursorUtil.getColumnIndexOrThrow(_cursor, "is_advice_push");
      final int _cursorIndexOfIsTalnerioBar = CursorUtil.getColumnIndexOrThrow(_cursor, "is_talnerio_bar");
      final int _cursorIndexOfAdvicePushType = CursorUtil.getColumnIndexOrThrow(_cursor, "advice_push_type");
      final int _cursorIndexOfSkipAdvicePush = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_advice_push");
      final int _cursorIndexOfCountBadgeTalnerio = CursorUtil.getColumnIndexOrThrow(_cursor, "count_badge_talnerio");
      final int _cursorIndexOfCountBadgeAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "count_badge_advice");
      final int _cursorIndexOfRatingBarCountInit = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_bar_count_init");
      final int _cursorIndexOfRatingStar = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_star");
      final int _cursorIndexOfIsAgree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_agree");
      final int _cursorIndexOfCountCheckDeep = CursorUtil.getColumnIndexOrThrow(_cursor, "count_check_deep");
      final int _cursorIndexOfCountAppStart = CursorUtil.getColumnIndexOrThrow(_cursor, "count_app_start");
      final int _cursorIndexOfRatingShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_show_at");
      final int _cursorIndexOfRatingMark = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_mark");
      final int _cursorIndexOfRatingMarkAt = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_mark_at");
      final int _cursorIndexOfRatingCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_close_at");
      final int _cursorIndexOfAdvicePushInit = CursorUtil.getColumnIndexOrThrow(_cursor, "advice_push_init");
      final int _cursorIndexOfAdvicePushLuck = CursorUtil.getColumnIndexOrThrow(_cursor, "advice_push_luck");
      final int _cursorIndexOfAdvicePushWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "advice_push_warning");
      final int _cursorIndexOfAdviceDayInc = CursorUtil.getColumnIndexOrThrow(_cursor, "advice_day_inc");
      final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version_code");
      final int _cursorIndexOfShowLevelModal = CursorUtil.getColumnIndexOrThrow(_cursor, "show_level_modal");
      final int _cursorIndexOfShowKeyModal = CursorUtil.getColumnIndexOrThrow(_cursor, "show_key_modal");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfProgressBar = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_bar");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfCountAdviceReadLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "count_advice_read_lootbox");
      final int _cursorIndexOfIsInstallAppLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "is_install_app_lootbox");
      final int _cursorIndexOfIsFirstSetupLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "is_first_setup_lootbox");
      final int _cursorIndexOfIsSetOnbordingLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "is_set_onbording_lootbox");
      final int _cursorIndexOfIsSetEmailLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "is_set_email_lootbox");
      final int _cursorIndexOfLastActiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActive_at");
      final int _cursorIndexOfIsComeBackLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "is_come_back_lootbox");
      final int _cursorIndexOfCountTaroLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "count_taro_lootbox");
      final int _cursorIndexOfIsTaroLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "is_taro_lootbox");
      final int _cursorIndexOfCountCoinLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "count_coin_lootbox");
      final int _cursorIndexOfIsCoinLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coin_lootbox");
      final int _cursorIndexOfIsMarkLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "is_mark_lootbox");
      final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_id");
      final int _cursorIndexOfOnbordingSlideSoundTalnerio = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_slide_sound_talnerio");
      final int _cursorIndexOfOnbordingSlideSoundAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_slide_sound_advice");
      final int _cursorIndexOfOnbordingSlideSoundCrystal = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_slide_sound_crystal");
      final int _cursorIndexOfOpenTalnerioInside = CursorUtil.getColumnIndexOrThrow(_cursor, "open_talnerio_inside");
      final int _cursorIndexOfOpenAdviceInside = CursorUtil.getColumnIndexOrThrow(_cursor, "open_advice_inside");
      final int _cursorIndexOfStorageShowCrystalOpenLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_show_crystal_open_level");
      final int _cursorIndexOfStorageShowCrystalClosedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_show_crystal_closed_level");
      final int _cursorIndexOfLootboxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lootbox_number");
      final int _cursorIndexOfSegmentOnbordingId = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_onbording_id");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfIsVibro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vibro");
      final int _cursorIndexOfIsShowCardStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_card_storage");
      final int _cursorIndexOfIsShowCardMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_card_method");
      final int _cursorIndexOfModelLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "model_lootbox");
      final int _cursorIndexOfModelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "model_price");
      final int _cursorIndexOfNextCoinAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_coin_at");
      final int _cursorIndexOfIsTakeCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_take_coin");
      final int _cursorIndexOfCountCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "count_coin");
      final int _cursorIndexOfCountCoinPrize = CursorUtil.getColumnIndexOrThrow(_cursor, "count_coin_prize");
      final int _cursorIndexOfCountCrystalSpin = CursorUtil.getColumnIndexOrThrow(_cursor, "count_crystal_spin");
      final int _cursorIndexOfSpinProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "spin_probability");
      final int _cursorIndexOfCountSpinTry = CursorUtil.getColumnIndexOrThrow(_cursor, "count_spin_try");
      final int _cursorIndexOfIsWinSpin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_win_spin");
      final int _cursorIndexOfCostSpin = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_spin");
      final int _cursorIndexOfVipAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_advance");
      final int _cursorIndexOfMaxProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "max_probability");
      final int _cursorIndexOfMinCoinLevel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_coin_level_1");
      final int _cursorIndexOfMaxCoinLevel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "max_coin_level_1");
      final int _cursorIndexOfMinCoinLevel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_coin_level_2");
      final int _cursorIndexOfMaxCoinLevel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "max_coin_level_2");
      final int _cursorIndexOfMinCoinLevel3 = CursorUtil.getColumnIndexOrThrow(_cursor, "min_coin_level_3");
      final int _cursorIndexOfMaxCoinLevel3 = CursorUtil.getColumnIndexOrThrow(_cursor, "max_coin_level_3");
      final int _cursorIndexOfMinCoinLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "min_coin_lootbox");
      final int _cursorIndexOfMaxCoinLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "max_coin_lootbox");
      final int _cursorIndexOfIsNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_user");
      final int _cursorIndexOfDayUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "day_usage");
      final int _cursorIndexOfGameStateEmptyCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state_empty_coin");
      final int _cursorIndexOfCoinStateEmptyCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_state_empty_coin");
      final int _cursorIndexOfTaroStateEmptyCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "taro_state_empty_coin");
      final int _cursorIndexOfLastShowInter = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_inter");
      final int _cursorIndexOfCoinThrowCountPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_throw_count_per_day");
      final int _cursorIndexOfTaroThrowCountPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "taro_throw_count_per_day");
      final int _cursorIndexOfIsUpdateUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_user");
      final int _cursorIndexOfIsShowUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_update_state");
      final int _cursorIndexOfIsShowPrizeTalnerioModal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_prize_talnerio_modal");
      final int _cursorIndexOfIsShowPayWall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_pay_wall");
      final int _cursorIndexOfIsTryTrialVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_try_trial_vip");
      final int _cursorIndexOfTimeNextCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "time_next_coin");
      final int _cursorIndexOfCountMinAdCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "count_min_ad_coin");
      final int _cursorIndexOfCountMaxAdCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "count_max_ad_coin");
      final int _cursorIndexOfPaywallSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "paywall_segment");
      final int _cursorIndexOfLastSubsType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_subs_type");
      final int _cursorIndexOfIsSendSubsPush = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send_subs_push");
      final int _cursorIndexOfCountShowInter = CursorUtil.getColumnIndexOrThrow(_cursor, "count_show_inter");
      final int _cursorIndexOfCountSpinIteration = CursorUtil.getColumnIndexOrThrow(_cursor, "count_spin_iteration");
      final int _cursorIndexOfIsTryGame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_try_game");
      final int _cursorIndexOfGameState = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state");
      final int _cursorIndexOfGameStateStep = CursorUtil.getColumnIndexOrThrow(_cursor, "game_state_step");
      final int _cursorIndexOfRatingWinCrystal = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_win_crystal");
      final int _cursorIndexOfRatingOpenTalnerio = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_open_talnerio");
      final int _cursorIndexOfRatingOpenAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_open_advice");
      final int _cursorIndexOfRatingOpenLootbox = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_open_lootbox");
      final int _cursorIndexOfLastLuckyLevelUpAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_lucky_level_up_at");
      final int _cursorIndexOfSendLuckyLevelWarningPush = CursorUtil.getColumnIndexOrThrow(_cursor, "send_lucky_level_warning_push");
      final int _cursorIndexOfSendTalnerioPush = CursorUtil.getColumnIndexOrThrow(_cursor, "send_talnerio_push");
      final int _cursorIndexOfSendRewardPush = CursorUtil.getColumnIndexOrThrow(_cursor, "send_reward_push");
      final int _cursorIndexOfSendLuckyLevelPush = CursorUtil.getColumnIndexOrThrow(_cursor, "send_lucky_level_push");
      final int _cursorIndexOfIsShowSettingPushModal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_setting_push_modal");
      final int _cursorIndexOfLuckyLevelStart = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_level_start");
      final int _cursorIndexOfLuckyLevelTalnerio = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_level_talnerio");
      final int _cursorIndexOfLuckyLevelAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_level_advice");
      final int _cursorIndexOfLuckyLevelGameSpin = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_level_game_spin");
      final int _cursorIndexOfLuckyLevelCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_level_coin");
      final int _cursorIndexOfLuckyLevelTaro = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_level_taro");
      final int _cursorIndexOfLuckyLevelTakeCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "lucky_level_take_coin");
      final int _cursorIndexOfIsProgressGold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_progress_gold");
      final int _cursorIndexOfProgressBarGold = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_bar_gold");
      final int _cursorIndexOfProgressBarGoldTime = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_bar_gold_time");
      final int _cursorIndexOfProgressBarGoldLastAt = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_bar_gold_last_at");
      final int _cursorIndexOfVipExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_expire_at");
      final int _cursorIndexOfIsVisitGiftPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visit_gift_paywall");
      final int _cursorIndexOfGiftScreenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_screen_count");
      final int _cursorIndexOfGiftDeliveryLastAt = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_delivery_last_at");
      final int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_id");
      final int _cursorIndexOfFbName = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_name");
      final int _cursorIndexOfFbEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_email");
      final int _cursorIndexOfIsGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "is_guest");
      final int _cursorIndexOfCountCoinThrow = CursorUtil.getColumnIndexOrThrow(_cursor, "count_coin_throw");
      final int _cursorIndexOfShowWidgetModal = CursorUtil.getColumnIndexOrThrow(_cursor, "show_widget_modal");
      final int _cursorIndexOfAbTest = CursorUtil.getColumnIndexOrThrow(_cursor, "abTest");
      final int _cursorIndexOfIterCrystalSpin = CursorUtil.getColumnIndexOrThrow(_cursor, "iter_crystal_spin");
      final int _cursorIndexOfShowGameModalCrystalGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "show_game_modal_crystal_guru");
      final int _cursorIndexOfUniqueCrystal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_1");
      final int _cursorIndexOfUniqueCrystal2 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_2");
      final int _cursorIndexOfUniqueCrystal3 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_3");
      final int _cursorIndexOfUniqueCrystal4 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_4");
      final int _cursorIndexOfUniqueCrystal5 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_5");
      final int _cursorIndexOfUniqueCrystal6 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_6");
      final int _cursorIndexOfUniqueCrystal7 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_7");
      final int _cursorIndexOfUniqueCrystal8 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_8");
      final int _cursorIndexOfUniqueCrystal9 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_9");
      final int _cursorIndexOfUniqueCrystal10 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_10");
      final int _cursorIndexOfUniqueCrystal11 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_11");
      final int _cursorIndexOfUniqueCrystal12 = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_12");
      final int _cursorIndexOfUniqueCrystalGuru = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_crystal_guru");
      final int _cursorIndexOfFbFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_first_name");
      final int _cursorIndexOfFbLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_last_name");
      final int _cursorIndexOfShowSoundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "show_sound_switch");
      final int _cursorIndexOfSoundState = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_state");
      final int _cursorIndexOfMusicState = CursorUtil.getColumnIndexOrThrow(_cursor, "music_state");
      final int _cursorIndexOfFirstGreenStateLuckyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "first_green_state_lucky_level");
      final int _cursorIndexOfFinishOnbording = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_onbording");
      final int _cursorIndexOfOnbordingSlide = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_slide");
      final int _cursorIndexOfOnbordingCrystalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_crystal_step");
      final int _cursorIndexOfOnbordingCrystal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_crystal_1");
      final int _cursorIndexOfOnbordingCrystal2 = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_crystal_2");
      final int _cursorIndexOfOnbordingCrystal3 = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_crystal_3");
      final int _cursorIndexOfOnbordingCrystal4 = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_crystal_4");
      final int _cursorIndexOfOnbordingCrystal5 = CursorUtil.getColumnIndexOrThrow(_cursor, "onbording_crystal_5");
      final int _cursorIndexOfSendBackRewardPush = CursorUtil.getColumnIndexOrThrow(_cursor, "send_back_reward_push");
      final int _cursorIndexOfIsShowUpdateQuizModal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_update_quiz_modal");
      final int _cursorIndexOfCryptoCoinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "crypto_coin_count");
      // Declared final with no initial value, so the compiler checks that the if branch and the
      // else branch below each assign it exactly once.
      final User _result;
      // moveToFirst returns false on an empty result, which is how a missing device becomes a null
      // return. On success the cursor sits on the single row that LIMIT 1 allows.
      if (_cursor.moveToFirst()) {
        // id is read as a long, matching the bindLong at position 1 of the insert.
        final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        // getString returns null when the stored value is SQL NULL, so text fields that bind wrote
        // with bindNull come back as null here.
        final String _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        // Any nonzero integer reads as true, so a stored 1, or even 2, becomes true and only 0
        // becomes false. This reverses the 1/0 mapping used in bind.
        final boolean _tmpIsHandler = _cursor.getInt(_cursorIndexOfIsHandler) != 0;
        final String _tmpHash = _cursor.getString(_cursorIndexOfHash);
        final String _tmpSign = _cursor.getString(_cursorIndexOfSign);
        final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
        final String _tmpLang = _cursor.getString(_cursorIndexOfLang);
        final String _tmpDeepGeo = _cursor.getString(_cursorIndexOfDeepGeo);
        final String _tmpDeepMark = _cursor.getString(_cursorIndexOfDeepMark);
        final String _tmpDeepSource = _cursor.getString(_cursorIndexOfDeepSource);
        final String _tmpDeepCompany = _cursor.getString(_cursorIndexOfDeepCompany);
        final String _tmpDeepArea = _cursor.getString(_cursorIndexOfDeepArea);
        final String _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        final String _tmpTimePush = _cursor.getString(_cursorIndexOfTimePush);
        final String _tmpTalnerioLink = _cursor.getString(_cursorIndexOfTalnerioLink);
        final String _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        // lastTalnerioPush and nextAdviceAt are the two columns besides id read with getLong,
        // which keeps the full 64-bit value the insert wrote.
        final long _tmpLastTalnerioPush = _cursor.getLong(_cursorIndexOfLastTalnerioPush);
        final long _tmpNextAdviceAt = _cursor.getLong(_cursorIndexOfNextAdviceAt);
        // From here most numeric columns are read with getInt into int locals. Booleans take the
        // extra != 0 test, and text columns use getString.
        final int _tmpCurrentAdviceId = _cursor.getInt(_cursorIndexOfCurrentAdviceId);
        final boolean _tmpIsAdvicePush = _cursor.getInt(_cursorIndexOfIsAdvicePush) != 0;
        final boolean _tmpIsTalnerioBar = _cursor.getInt(_cursorIndexOfIsTalnerioBar) != 0;
        final int _tmpAdvicePushType = _cursor.getInt(_cursorIndexOfAdvicePushType);
        final int _tmpSkipAdvicePush = _cursor.getInt(_cursorIndexOfSkipAdvicePush);
        final int _tmpCountBadgeTalnerio = _cursor.getInt(_cursorIndexOfCountBadgeTalnerio);
        final int _tmpCountBadgeAdvice = _cursor.getInt(_cursorIndexOfCountBadgeAdvice);
        final int _tmpRatingBarCountInit = _cursor.getInt(_cursorIndexOfRatingBarCountInit);
        final int _tmpRatingStar = _cursor.getInt(_cursorIndexOfRatingStar);
        final boolean _tmpIsAgree = _cursor.getInt(_cursorIndexOfIsAgree) != 0;
        final int _tmpCountCheckDeep = _cursor.getInt(_cursorIndexOfCountCheckDeep);
        final int _tmpCountAppStart = _cursor.getInt(_cursorIndexOfCountAppStart);
        final int _tmpRatingShowAt = _cursor.getInt(_cursorIndexOfRatingShowAt);
        final int _tmpRatingMark = _cursor.getInt(_cursorIndexOfRatingMark);
        final int _tmpRatingMarkAt = _cursor.getInt(_cursorIndexOfRatingMarkAt);
        final int _tmpRatingCloseAt = _cursor.getInt(_cursorIndexOfRatingCloseAt);
        final int _tmpAdvicePushInit = _cursor.getInt(_cursorIndexOfAdvicePushInit);
        final int _tmpAdvicePushLuck = _cursor.getInt(_cursorIndexOfAdvicePushLuck);
        final int _tmpAdvicePushWarning = _cursor.getInt(_cursorIndexOfAdvicePushWarning);
        final int _tmpAdviceDayInc = _cursor.getInt(_cursorIndexOfAdviceDayInc);
        final int _tmpAppVersionCode = _cursor.getInt(_cursorIndexOfAppVersionCode);
        final int _tmpShowLevelModal = _cursor.getInt(_cursorIndexOfShowLevelModal);
        final int _tmpShowKeyModal = _cursor.getInt(_cursorIndexOfShowKeyModal);
        final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final int _tmpProgressBar = _cursor.getInt(_cursorIndexOfProgressBar);
        final int _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        final int _tmpCountAdviceReadLootbox = _cursor.getInt(_cursorIndexOfCountAdviceReadLootbox);
        final boolean _tmpIsInstallAppLootbox = _cursor.getInt(_cursorIndexOfIsInstallAppLootbox) != 0;
        final boolean _tmpIsFirstSetupLootbox = _cursor.getInt(_cursorIndexOfIsFirstSetupLootbox) != 0;
        final boolean _tmpIsSetOnbordingLootbox = _cursor.getInt(_cursorIndexOfIsSetOnbordingLootbox) != 0;
        final boolean _tmpIsSetEmailLootbox = _cursor.getInt(_cursorIndexOfIsSetEmailLootbox) != 0;
        final int _tmpLastActiveAt = _cursor.getInt(_cursorIndexOfLastActiveAt);
        final boolean _tmpIsComeBackLootbox = _cursor.getInt(_cursorIndexOfIsComeBackLootbox) != 0;
        final int _tmpCountTaroLootbox = _cursor.getInt(_cursorIndexOfCountTaroLootbox);
        final boolean _tmpIsTaroLootbox = _cursor.getInt(_cursorIndexOfIsTaroLootbox) != 0;
        final int _tmpCountCoinLootbox = _cursor.getInt(_cursorIndexOfCountCoinLootbox);
        final boolean _tmpIsCoinLootbox = _cursor.getInt(_cursorIndexOfIsCoinLootbox) != 0;
        final boolean _tmpIsMarkLootbox = _cursor.getInt(_cursorIndexOfIsMarkLootbox) != 0;
        final int _tmpSegmentId = _cursor.getInt(_cursorIndexOfSegmentId);
        final int _tmpOnbordingSlideSoundTalnerio = _cursor.getInt(_cursorIndexOfOnbordingSlideSoundTalnerio);
        final int _tmpOnbordingSlideSoundAdvice = _cursor.getInt(_cursorIndexOfOnbordingSlideSoundAdvice);
        final int _tmpOnbordingSlideSoundCrystal = _cursor.getInt(_cursorIndexOfOnbordingSlideSoundCrystal);
        final int _tmpOpenTalnerioInside = _cursor.getInt(_cursorIndexOfOpenTalnerioInside);
        final int _tmpOpenAdviceInside = _cursor.getInt(_cursorIndexOfOpenAdviceInside);
        final int _tmpStorageShowCrystalOpenLevel = _cursor.getInt(_cursorIndexOfStorageShowCrystalOpenLevel);
        final int _tmpStorageShowCrystalClosedLevel = _cursor.getInt(_cursorIndexOfStorageShowCrystalClosedLevel);
        final int _tmpLootboxNumber = _cursor.getInt(_cursorIndexOfLootboxNumber);
        final int _tmpSegmentOnbordingId = _cursor.getInt(_cursorIndexOfSegmentOnbordingId);
        final boolean _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip) != 0;
        final boolean _tmpIsVibro = _cursor.getInt(_cursorIndexOfIsVibro) != 0;
        final boolean _tmpIsShowCardStorage = _cursor.getInt(_cursorIndexOfIsShowCardStorage) != 0;
        final boolean _tmpIsShowCardMethod = _cursor.getInt(_cursorIndexOfIsShowCardMethod) != 0;
        final int _tmpModelLootbox = _cursor.getInt(_cursorIndexOfModelLootbox);
        final int _tmpModelPrice = _cursor.getInt(_cursorIndexOfModelPrice);
        final int _tmpNextCoinAt = _cursor.getInt(_cursorIndexOfNextCoinAt);
        final boolean _tmpIsTakeCoin = _cursor.getInt(_cursorIndexOfIsTakeCoin) != 0;
        final int _tmpCountCoin = _cursor.getInt(_cursorIndexOfCountCoin);
        final int _tmpCountCoinPrize = _cursor.getInt(_cursorIndexOfCountCoinPrize);
        final int _tmpCountCrystalSpin = _cursor.getInt(_cursorIndexOfCountCrystalSpin);
        final int _tmpSpinProbability = _cursor.getInt(_cursorIndexOfSpinProbability);
        final int _tmpCountSpinTry = _cursor.getInt(_cursorIndexOfCountSpinTry);
        final boolean _tmpIsWinSpin = _cursor.getInt(_cursorIndexOfIsWinSpin) != 0;
        final int _tmpCostSpin = _cursor.getInt(_cursorIndexOfCostSpin);
        final int _tmpVipAdvance = _cursor.getInt(_cursorIndexOfVipAdvance);
        final int _tmpMaxProbability = _cursor.getInt(_cursorIndexOfMaxProbability);
        final int _tmpMinCoinLevel1 = _cursor.getInt(_cursorIndexOfMinCoinLevel1);
        final int _tmpMaxCoinLevel1 = _cursor.getInt(_cursorIndexOfMaxCoinLevel1);
        final int _tmpMinCoinLevel2 = _cursor.getInt(_cursorIndexOfMinCoinLevel2);
        final int _tmpMaxCoinLevel2 = _cursor.getInt(_cursorIndexOfMaxCoinLevel2);
        final int _tmpMinCoinLevel3 = _cursor.getInt(_cursorIndexOfMinCoinLevel3);
        final int _tmpMaxCoinLevel3 = _cursor.getInt(_cursorIndexOfMaxCoinLevel3);
        final int _tmpMinCoinLootbox = _cursor.getInt(_cursorIndexOfMinCoinLootbox);
        final int _tmpMaxCoinLootbox = _cursor.getInt(_cursorIndexOfMaxCoinLootbox);
        final boolean _tmpIsNewUser = _cursor.getInt(_cursorIndexOfIsNewUser) != 0;
        final int _tmpDayUsage = _cursor.getInt(_cursorIndexOfDayUsage);
        final int _tmpGameStateEmptyCoin = _cursor.getInt(_cursorIndexOfGameStateEmptyCoin);
        final int _tmpCoinStateEmptyCoin = _cursor.getInt(_cursorIndexOfCoinStateEmptyCoin);
        final int _tmpTaroStateEmptyCoin = _cursor.getInt(_cursorIndexOfTaroStateEmptyCoin);
        final int _tmpLastShowInter = _cursor.getInt(_cursorIndexOfLastShowInter);
        final int _tmpCoinThrowCountPerDay = _cursor.getInt(_cursorIndexOfCoinThrowCountPerDay);
        final int _tmpTaroThrowCountPerDay = _cursor.getInt(_cursorIndexOfTaroThrowCountPerDay);
        final boolean _tmpIsUpdateUser = _cursor.getInt(_cursorIndexOfIsUpdateUser) != 0;
        final boolean _tmpIsShowUpdateState = _cursor.getInt(_cursorIndexOfIsShowUpdateState) != 0;
        final boolean _tmpIsShowPrizeTalnerioModal = _cursor.getInt(_cursorIndexOfIsShowPrizeTalnerioModal) != 0;
        final boolean _tmpIsShowPayWall = _cursor.getInt(_cursorIndexOfIsShowPayWall) != 0;
        final boolean _tmpIsTryTrialVip = _cursor.getInt(_cursorIndexOfIsTryTrialVip) != 0;
        final int _tmpTimeNextCoin = _cursor.getInt(_cursorIndexOfTimeNextCoin);
        final int _tmpCountMinAdCoin = _cursor.getInt(_cursorIndexOfCountMinAdCoin);
        final int _tmpCountMaxAdCoin = _cursor.getInt(_cursorIndexOfCountMaxAdCoin);
        final int _tmpPaywallSegment = _cursor.getInt(_cursorIndexOfPaywallSegment);
        final int _tmpLastSubsType = _cursor.getInt(_cursorIndexOfLastSubsType);
        final boolean _tmpIsSendSubsPush = _cursor.getInt(_cursorIndexOfIsSendSubsPush) != 0;
        final int _tmpCountShowInter = _cursor.getInt(_cursorIndexOfCountShowInter);
        final int _tmpCountSpinIteration = _cursor.getInt(_cursorIndexOfCountSpinIteration);
        final boolean _tmpIsTryGame = _cursor.getInt(_cursorIndexOfIsTryGame) != 0;
        final int _tmpGameState = _cursor.getInt(_cursorIndexOfGameState);
        final int _tmpGameStateStep = _cursor.getInt(_cursorIndexOfGameStateStep);
        final int _tmpRatingWinCrystal = _cursor.getInt(_cursorIndexOfRatingWinCrystal);
        final int _tmpRatingOpenTalnerio = _cursor.getInt(_cursorIndexOfRatingOpenTalnerio);
        final int _tmpRatingOpenAdvice = _cursor.getInt(_cursorIndexOfRatingOpenAdvice);
        final int _tmpRatingOpenLootbox = _cursor.getInt(_cursorIndexOfRatingOpenLootbox);
        final int _tmpLastLuckyLevelUpAt = _cursor.getInt(_cursorIndexOfLastLuckyLevelUpAt);
        final int _tmpSendLuckyLevelWarningPush = _cursor.getInt(_cursorIndexOfSendLuckyLevelWarningPush);
        final int _tmpSendTalnerioPush = _cursor.getInt(_cursorIndexOfSendTalnerioPush);
        final int _tmpSendRewardPush = _cursor.getInt(_cursorIndexOfSendRewardPush);
        final int _tmpSendLuckyLevelPush = _cursor.getInt(_cursorIndexOfSendLuckyLevelPush);
        final boolean _tmpIsShowSettingPushModal = _cursor.getInt(_cursorIndexOfIsShowSettingPushModal) != 0;
        final int _tmpLuckyLevelStart = _cursor.getInt(_cursorIndexOfLuckyLevelStart);
        final int _tmpLuckyLevelTalnerio = _cursor.getInt(_cursorIndexOfLuckyLevelTalnerio);
        final int _tmpLuckyLevelAdvice = _cursor.getInt(_cursorIndexOfLuckyLevelAdvice);
        final int _tmpLuckyLevelGameSpin = _cursor.getInt(_cursorIndexOfLuckyLevelGameSpin);
        final int _tmpLuckyLevelCoin = _cursor.getInt(_cursorIndexOfLuckyLevelCoin);
        final int _tmpLuckyLevelTaro = _cursor.getInt(_cursorIndexOfLuckyLevelTaro);
        final int _tmpLuckyLevelTakeCoin = _cursor.getInt(_cursorIndexOfLuckyLevelTakeCoin);
        final boolean _tmpIsProgressGold = _cursor.getInt(_cursorIndexOfIsProgressGold) != 0;
        final int _tmpProgressBarGold = _cursor.getInt(_cursorIndexOfProgressBarGold);
        final int _tmpProgressBarGoldTime = _cursor.getInt(_cursorIndexOfProgressBarGoldTime);
        final int _tmpProgressBarGoldLastAt = _cursor.getInt(_cursorIndexOfProgressBarGoldLastAt);
        final int _tmpVipExpireAt = _cursor.getInt(_cursorIndexOfVipExpireAt);
        final boolean _tmpIsVisitGiftPaywall = _cursor.getInt(_cursorIndexOfIsVisitGiftPaywall) != 0;
        final int _tmpGiftScreenCount = _cursor.getInt(_cursorIndexOfGiftScreenCount);
        final int _tmpGiftDeliveryLastAt = _cursor.getInt(_cursorIndexOfGiftDeliveryLastAt);
        final int _tmpFbId = _cursor.getInt(_cursorIndexOfFbId);
        final int _tmpFbName = _cursor.getInt(_cursorIndexOfFbName);
        final int _tmpFbEmail = _cursor.getInt(_cursorIndexOfFbEmail);
        final boolean _tmpIsGuest = _cursor.getInt(_cursorIndexOfIsGuest) != 0;
        final int _tmpCountCoinThrow = _cursor.getInt(_cursorIndexOfCountCoinThrow);
        final int _tmpShowWidgetModal = _cursor.getInt(_cursorIndexOfShowWidgetModal);
        final int _tmpAbTest = _cursor.getInt(_cursorIndexOfAbTest);
        final int _tmpIterCrystalSpin = _cursor.getInt(_cursorIndexOfIterCrystalSpin);
        final int _tmpShowGameModalCrystalGuru = _cursor.getInt(_cursorIndexOfShowGameModalCrystalGuru);
        final int _tmpUniqueCrystal1 = _cursor.getInt(_cursorIndexOfUniqueCrystal1);
        final int _tmpUniqueCrystal2 = _cursor.getInt(_cursorIndexOfUniqueCrystal2);
        final int _tmpUniqueCrystal3 = _cursor.getInt(_cursorIndexOfUniqueCrystal3);
        final int _tmpUniqueCrystal4 = _cursor.getInt(_cursorIndexOfUniqueCrystal4);
        final int _tmpUniqueCrystal5 = _cursor.getInt(_cursorIndexOfUniqueCrystal5);
        final int _tmpUniqueCrystal6 = _cursor.getInt(_cursorIndexOfUniqueCrystal6);
        final int _tmpUniqueCrystal7 = _cursor.getInt(_cursorIndexOfUniqueCrystal7);
        final int _tmpUniqueCrystal8 = _cursor.getInt(_cursorIndexOfUniqueCrystal8);
        final int _tmpUniqueCrystal9 = _cursor.getInt(_cursorIndexOfUniqueCrystal9);
        final int _tmpUniqueCrystal10 = _cursor.getInt(_cursorIndexOfUniqueCrystal10);
        final int _tmpUniqueCrystal11 = _cursor.getInt(_cursorIndexOfUniqueCrystal11);
        final int _tmpUniqueCrystal12 = _cursor.getInt(_cursorIndexOfUniqueCrystal12);
        final int _tmpUniqueCrystalGuru = _cursor.getInt(_cursorIndexOfUniqueCrystalGuru);
        // fbFirstName and fbLastName are the only text columns read after deeplink, and they can
        // be null for the same reason as the earlier text columns.
        final String _tmpFbFirstName = _cursor.getString(_cursorIndexOfFbFirstName);
        final String _tmpFbLastName = _cursor.getString(_cursorIndexOfFbLastName);
        final int _tmpShowSoundSwitch = _cursor.getInt(_cursorIndexOfShowSoundSwitch);
        final int _tmpSoundState = _cursor.getInt(_cursorIndexOfSoundState);
        final int _tmpMusicState = _cursor.getInt(_cursorIndexOfMusicState);
        final int _tmpFirstGreenStateLuckyLevel = _cursor.getInt(_cursorIndexOfFirstGreenStateLuckyLevel);
        final int _tmpFinishOnbording = _cursor.getInt(_cursorIndexOfFinishOnbording);
        final int _tmpOnbordingSlide = _cursor.getInt(_cursorIndexOfOnbordingSlide);
        final int _tmpOnbordingCrystalStep = _cursor.getInt(_cursorIndexOfOnbordingCrystalStep);
        final int _tmpOnbordingCrystal1 = _cursor.getInt(_cursorIndexOfOnbordingCrystal1);
        final int _tmpOnbordingCrystal2 = _cursor.getInt(_cursorIndexOfOnbordingCrystal2);
        final int _tmpOnbordingCrystal3 = _cursor.getInt(_cursorIndexOfOnbordingCrystal3);
        final int _tmpOnbordingCrystal4 = _cursor.getInt(_cursorIndexOfOnbordingCrystal4);
        final int _tmpOnbordingCrystal5 = _cursor.getInt(_cursorIndexOfOnbordingCrystal5);
        final int _tmpSendBackRewardPush = _cursor.getInt(_cursorIndexOfSendBackRewardPush);
        // isShowUpdateQuizModal is read as a plain int without the != 0 test used for boolean
        // columns, so its stored number passes through unchanged; for example, 2 stays 2.
        final int _tmpIsShowUpdateQuizModal = _cursor.getInt(_cursorIndexOfIsShowUpdateQuizModal);
        final int _tmpCryptoCoinCount = _cursor.getInt(_cursorIndexOfCryptoCoinCount);
        // Arguments are passed by position in the same order as the column list. Swapping two
        // arguments of the same type would still compile but would put values into the wrong
        // fields of the User.
        _result = new User(_tmpUserId, _tmpDeviceId, _tmpIsHandler, _tmpHash, _tmpSign, _tmpEmail, _tmpPincode, _tmpLang, _tmpDeepGeo, _tmpDeepMark, _tmpDeepSource, _tmpDeepCompany, _tmpDeepArea, _tmpTimezone, _tmpTimePush, _tmpTalnerioLink, _tmpDeeplink, _tmpLastTalnerioPush, _tmpNextAdviceAt, _tmpCurrentAdviceId, _tmpIsAdvicePush, _tmpIsTalnerioBar, _tmpAdvicePushType, _tmpSkipAdvicePush, _tmpCountBadgeTalnerio, _tmpCountBadgeAdvice, _tmpRatingBarCountInit, _tmpRatingStar, _tmpIsAgree, _tmpCountCheckDeep, _tmpCountAppStart, _tmpRatingShowAt, _tmpRatingMark, _tmpRatingMarkAt, _tmpRatingCloseAt, _tmpAdvicePushInit, _tmpAdvicePushLuck, _tmpAdvicePushWarning, _tmpAdviceDayInc, _tmpAppVersionCode, _tmpShowLevelModal, _tmpShowKeyModal, _tmpLevel, _tmpProgressBar, _tmpCreatedAt, _tmpCountAdviceReadLootbox, _tmpIsInstallAppLootbox, _tmpIsFirstSetupLootbox, _tmpIsSetOnbordingLootbox, _tmpIsSetEmailLootbox, _tmpLastActiveAt, _tmpIsComeBackLootbox, _tmpCountTaroLootbox, _tmpIsTaroLootbox, _tmpCountCoinLootbox, _tmpIsCoinLootbox, _tmpIsMarkLootbox, _tmpSegmentId, _tmpOnbordingSlideSoundTalnerio, _tmpOnbordingSlideSoundAdvice, _tmpOnbordingSlideSoundCrystal, _tmpOpenTalnerioInside, _tmpOpenAdviceInside, _tmpStorageShowCrystalOpenLevel, _tmpStorageShowCrystalClosedLevel, _tmpLootboxNumber, _tmpSegmentOnbordingId, _tmpIsVip, _tmpIsVibro, _tmpIsShowCardStorage, _tmpIsShowCardMethod, _tmpModelLootbox, _tmpModelPrice, _tmpNextCoinAt, _tmpIsTakeCoin, _tmpCountCoin, _tmpCountCoinPrize, _tmpCountCrystalSpin, _tmpSpinProbability, _tmpCountSpinTry, _tmpIsWinSpin, _tmpCostSpin, _tmpVipAdvance, _tmpMaxProbability, _tmpMinCoinLevel1, _tmpMaxCoinLevel1, _tmpMinCoinLevel2, _tmpMaxCoinLevel2, _tmpMinCoinLevel3, _tmpMaxCoinLevel3, _tmpMinCoinLootbox, _tmpMaxCoinLootbox, _tmpIsNewUser, _tmpDayUsage, _tmpGameStateEmptyCoin, _tmpCoinStateEmptyCoin, _tmpTaroStateEmptyCoin, _tmpLastShowInter, _tmpCoinThrowCountPerDay, _tmpTaroThrowCountPerDay, _tmpIsUpdateUser, _tmpIsShowUpdateState, _tmpIsShowPrizeTalnerioModal, _tmpIsShowPayWall, _tmpIsTryTrialVip, _tmpTimeNextCoin, _tmpCountMinAdCoin, _tmpCountMaxAdCoin, _tmpPaywallSegment, _tmpLastSubsType, _tmpIsSendSubsPush, _tmpCountShowInter, _tmpCountSpinIteration, _tmpIsTryGame, _tmpGameState, _tmpGameStateStep, _tmpRatingWinCrystal, _tmpRatingOpenTalnerio, _tmpRatingOpenAdvice, _tmpRatingOpenLootbox, _tmpLastLuckyLevelUpAt, _tmpSendLuckyLevelWarningPush, _tmpSendTalnerioPush, _tmpSendRewardPush, _tmpSendLuckyLevelPush, _tmpIsShowSettingPushModal, _tmpLuckyLevelStart, _tmpLuckyLevelTalnerio, _tmpLuckyLevelAdvice, _tmpLuckyLevelGameSpin, _tmpLuckyLevelCoin, _tmpLuckyLevelTaro, _tmpLuckyLevelTakeCoin, _tmpIsProgressGold, _tmpProgressBarGold, _tmpProgressBarGoldTime, _tmpProgressBarGoldLastAt, _tmpVipExpireAt, _tmpIsVisitGiftPaywall, _tmpGiftScreenCount, _tmpGiftDeliveryLastAt, _tmpFbId, _tmpFbName, _tmpFbEmail, _tmpIsGuest, _tmpCountCoinThrow, _tmpShowWidgetModal, _tmpAbTest, _tmpIterCrystalSpin, _tmpShowGameModalCrystalGuru, _tmpUniqueCrystal1, _tmpUniqueCrystal2, _tmpUniqueCrystal3, _tmpUniqueCrystal4, _tmpUniqueCrystal5, _tmpUniqueCrystal6, _tmpUniqueCrystal7, _tmpUniqueCrystal8, _tmpUniqueCrystal9, _tmpUniqueCrystal10, _tmpUniqueCrystal11, _tmpUniqueCrystal12, _tmpUniqueCrystalGuru, _tmpFbFirstName, _tmpFbLastName, _tmpShowSoundSwitch, _tmpSoundState, _tmpMusicState, _tmpFirstGreenStateLuckyLevel, _tmpFinishOnbording, _tmpOnbordingSlide, _tmpOnbordingCrystalStep, _tmpOnbordingCrystal1, _tmpOnbordingCrystal2, _tmpOnbordingCrystal3, _tmpOnbordingCrystal4, _tmpOnbordingCrystal5, _tmpSendBackRewardPush, _tmpIsShowUpdateQuizModal, _tmpCryptoCoinCount);
      } else {
        // No matching row, which includes every call with a null deviceId, yields null rather than
        // an exception, so callers must null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or a read
      // throws. The cursor is closed first, so the query returns to the pool only after nothing
      // reads through it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows the user table holds, across all device ids. It uses the same
   * pooled-query and cursor pattern as findAdvice but takes no arguments. For example, a table
   * with rows for two devices returns 2, and an empty table returns 0.
   */
  @Override
  public long countCachedAdvices() {
    // COUNT(*) counts whole rows regardless of NULL values in any column, so rows stored with a
    // NULL id or a NULL device_id are included.
    final String _sql = "SELECT COUNT(*) FROM user";
    // Zero arguments are declared, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final long _result;
      // An aggregate COUNT(*) without GROUP BY produces exactly one row, so this branch is the
      // normal path, and column 0 holds the count.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Fallback for a cursor with no rows: the method returns 0 instead of throwing.
        _result = 0;
      }
      return _result;
    } finally {
      // Uses the same cleanup order as findAdvice: the cursor is closed first, then the query
      // object returns to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
