/*
 * Keeps one UserInfo record per calendar day in Realm and updates its counters and flags.
 * getOrCreateUserInfo finds the record by today's date string; when it is missing it calls
 * createTodayUserInfo. That method derives the series day and lucky flag from earlier records and
 * increments the matching User's day usage. The increment and mark methods first fetch the record
 * and then write in their own Realm transaction, so they need a Realm with no write transaction
 * open. Each of them turns an exception into a false result.
 */
package app.userinfo;

import app.settings.model.User;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Repository. Class for managing objects UserInfo
 */
public final class UserInfoRepository implements UserInfoDao
{
	@Override
	public UserInfo getOrCreateUserInfo(Realm realm, String deviceId)
	{
		// Formatted in the default time zone, so the day changes at local midnight.
		String todayString = (new SimpleDateFormat("dd.MM.yyyy")).format(new Date());
		RealmQuery<UserInfo> query = realm.where(UserInfo.class);
		query.equalTo("date", todayString);
		UserInfo userInfo = (UserInfo) query.findFirst();
		if (userInfo == null)
		{
			// The boolean result is ignored; the second lookup decides, and yields null if the
			// insert failed.
			createTodayUserInfo(realm, deviceId);
				RealmQuery<UserInfo> createdQuery = realm.where(UserInfo.class);
			createdQuery.equalTo("date", todayString);
			userInfo = (UserInfo) createdQuery.findFirst();
		}
		return userInfo;
	}

	public boolean incrementGameSpin(Realm realm, String deviceId)
	{
		try
		{
			UserInfo userInfo = getOrCreateUserInfo(realm, deviceId);
			if (userInfo != null)
			{
				int countGameSpin = userInfo.I4() + 1;
				realm.beginTransaction();
				userInfo.setCountGameSpin(countGameSpin);
				// Every update in this class except markPredictShown sets isHandler back to 0.
				userInfo.setIsHandler(0);
				realm.commitTransaction();
			}
			// Also true when no record could be obtained; false only when an exception is thrown.
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public boolean createTodayUserInfo(Realm realm, String deviceId)
	{
		Sort sortOrder = Sort.DESCENDING;
		String todayString = (new SimpleDateFormat("dd.MM.yyyy")).format(new Date());
		RealmQuery<UserInfo> todayQuery = realm.where(UserInfo.class);
		todayQuery.equalTo("date", todayString);
		// Returning early keeps one record per date and skips the User update when today's record
		// already exists.
		if ((UserInfo) todayQuery.findFirst() != null)
		{
			return false;
		}
		int now = (int) (System.currentTimeMillis() / 1000);
		RealmQuery<UserInfo> lastQuery = realm.where(UserInfo.class);
		// Only records created at or before now are considered for the series.
		lastQuery.lessThanOrEqualTo("createdAt", now);
		lastQuery.sort("createdAt", sortOrder);
		RealmResults<UserInfo> lastResults = lastQuery.findAll();
		UserInfo last;
		int numberDay;
		// The day series goes on only if the previous record is less than two days old and the series is not yet 7 days long
		if (lastResults.size() > 0 && (last = (UserInfo) lastResults.get(0)) != null && now - last.c() < 172800 && last.x2() != 7)
		{
			// Example: if the latest record has numberDay 3 and is 30 hours old, today gets 4. A
			// latest numberDay of 7, or a gap of 48 hours (172800 seconds) or more, gives 1.
			numberDay = last.x2() + 1;
		}
		else
		{
			numberDay = 1;
		}
		RealmQuery<UserInfo> recentQuery = realm.where(UserInfo.class);
		recentQuery.lessThanOrEqualTo("createdAt", now);
		recentQuery.sort("createdAt", sortOrder);
		recentQuery.limit(2L);
		RealmResults<UserInfo> recentResults = recentQuery.findAll();
		// Lucky number only if none of the two latest records had one
		int isLuckyNumber;
		// Starting from no records, successive records get 0, 1, 0, 0, 1, 0, 0, and so on, because
		// a 1 among the two latest blocks the next two.
		if (recentResults.size() > 0)
		{
			isLuckyNumber = 1;
			for (UserInfo recent : recentResults)
			{
				if (recent.f3() > 0)
				{
					isLuckyNumber = 0;
				}
			}
		}
		else
		{
			isLuckyNumber = 0;
		}
		// Built unmanaged and stored with copyToRealm; numberDay, createdAt and isLuckyNumber have
		// no setters, so the fields are assigned directly.
		UserInfo userInfo = new UserInfo();
		userInfo.date = todayString;
		userInfo.createdAt = now;
		userInfo.numberDay = numberDay;
		userInfo.isReadTalnerio = 0;
		userInfo.isShowPredict = 0;
		userInfo.isWeekReadTalnerio = 0;
		userInfo.isWeekAfterInstall = 0;
		userInfo.countStartApp = 0;
		userInfo.countOpenLootboxModule = 0;
		userInfo.countOpenStorageModule = 0;
		userInfo.isLuckyNumber = isLuckyNumber;
		userInfo.isHandler = 0;
		try
		{
			realm.beginTransaction();
			realm.copyToRealm(userInfo);
			realm.commitTransaction();
			// An empty deviceId ends here with the record saved and no User lookup.
			if (deviceId.length() == 0)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		try
		{
				RealmQuery<User> userQuery = realm.where(User.class);
			userQuery.equalTo("deviceId", deviceId);
			Object found = userQuery.findFirst();
			// A missing User throws here; the empty catch below turns that, or any failure in this
			// block, into a skipped update while the method still returns true.
			Objects.requireNonNull(found);
			User user = (User) found;
			realm.beginTransaction();
			int daysCount = user.getDayUsage() + 1;
			user.setDayUsage(daysCount);
			if (user.getIsNewUser() == 1 && user.getIsVip() == 0)
			{
				// Only for new users who are not VIP: the value depends on whether daysCount is at
				// most 3, so going from dayUsage 3 to 4 switches it to 2.
				user.setCountShowInter(daysCount <= 3 ? 86400 : 2);
				// A step of 1 or lower becomes exactly 1; higher steps are left alone.
				if (user.getGameStateStep() <= 1)
				{
					user.setGameStateStep(1);
				}
			}
			realm.commitTransaction();
		}
		catch (Exception e)
		{
		}
		return true;
	}

	public boolean markTalnerioRead(Realm realm, String deviceId)
	{
		try
		{
			UserInfo userInfo = getOrCreateUserInfo(realm, deviceId);
			// Only the first call for a record changes it and returns true; later calls on the
			// same day return false.
			if (userInfo != null && userInfo.A4() == 0)
			{
				realm.beginTransaction();
				userInfo.setIsHandler(0);
				userInfo.setIsReadTalnerio(1);
				realm.commitTransaction();
				return true;
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	public boolean markPredictShown(Realm realm, String deviceId)
	{
		try
		{
			UserInfo userInfo = getOrCreateUserInfo(realm, deviceId);
			// The same one-time pattern as markTalnerioRead, except isHandler is left unchanged.
			if (userInfo != null && userInfo.h4() == 0)
			{
				realm.beginTransaction();
				userInfo.setIsShowPredict(1);
				realm.commitTransaction();
				return true;
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	public boolean markWeekTalnerioRead(Realm realm, String deviceId)
	{
		try
		{
			UserInfo userInfo = getOrCreateUserInfo(realm, deviceId);
			if (userInfo != null)
			{
				int numberDay = userInfo.x2();
				int isWeekReadTalnerio = userInfo.g1();
				// Applies only on the seventh day of a series, and only once per record.
				if (numberDay == 7 && isWeekReadTalnerio == 0)
				{
					realm.beginTransaction();
					userInfo.setIsHandler(0);
					userInfo.setIsWeekReadTalnerio(1);
					realm.commitTransaction();
					return true;
				}
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}
}
