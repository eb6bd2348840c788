package app.userinfo;

import app.settings.model.User;

import app.realm.g0;
import app.realm.q;
import app.realm.s;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Repository. Class for managing objects UserInfo
 */
public final class UserInfoRepository implements UserInfoDao
{
	@Override
	public UserInfo getOrCreateUserInfo(s realm, String deviceId)
	{
		String todayString = (new SimpleDateFormat("dd.MM.yyyy")).format(new Date());
		realm.a();
		RealmQuery<UserInfo> query = new RealmQuery<>(realm, UserInfo.class);
		query.c("date", todayString);
		UserInfo userInfo = (UserInfo) query.e();
		if (userInfo == null)
		{
			createTodayUserInfo(realm, deviceId);
			realm.a();
			RealmQuery<UserInfo> createdQuery = new RealmQuery<>(realm, UserInfo.class);
			createdQuery.c("date", todayString);
			userInfo = (UserInfo) createdQuery.e();
		}
		return userInfo;
	}

	public boolean incrementGameSpin(s realm, String deviceId)
	{
		try
		{
			UserInfo userInfo = getOrCreateUserInfo(realm, deviceId);
			if (userInfo != null)
			{
				int countGameSpin = userInfo.I4() + 1;
				realm.beginTransaction();
				userInfo.setCountGameSpin(countGameSpin);
				userInfo.setIsHandler(0);
				realm.g();
			}
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public boolean createTodayUserInfo(s realm, String deviceId)
	{
		g0 sortOrder = g0.DESCENDING;
		String todayString = (new SimpleDateFormat("dd.MM.yyyy")).format(new Date());
		realm.a();
		RealmQuery<UserInfo> todayQuery = new RealmQuery<>(realm, UserInfo.class);
		todayQuery.c("date", todayString);
		if ((UserInfo) todayQuery.e() != null)
		{
			return false;
		}
		int now = (int) (System.currentTimeMillis() / 1000);
		realm.a();
		RealmQuery<UserInfo> lastQuery = new RealmQuery<>(realm, UserInfo.class);
		lastQuery.j("createdAt", now);
		lastQuery.m("createdAt", sortOrder);
		q lastResults = lastQuery.d();
		UserInfo last;
		int numberDay;
		// The day series goes on only if the previous record is less than two days old and the series is not yet 7 days long
		if (lastResults.size() > 0 && (last = (UserInfo) lastResults.get(0)) != null && now - last.c() < 172800 && last.x2() != 7)
		{
			numberDay = last.x2() + 1;
		}
		else
		{
			numberDay = 1;
		}
		realm.a();
		RealmQuery<UserInfo> recentQuery = new RealmQuery<>(realm, UserInfo.class);
		recentQuery.j("createdAt", now);
		recentQuery.m("createdAt", sortOrder);
		recentQuery.l(2L);
		q recentResults = recentQuery.d();
		// Lucky number only if none of the two latest records had one
		int isLuckyNumber;
		if (recentResults.size() > 0)
		{
			OsResults.a iterator = recentResults.new a();
			isLuckyNumber = 1;
			while (iterator.hasNext())
			{
				if (((UserInfo) iterator.next()).f3() > 0)
				{
					isLuckyNumber = 0;
				}
			}
		}
		else
		{
			isLuckyNumber = 0;
		}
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
			realm.G(userInfo);
			realm.g();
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
			realm.a();
			RealmQuery<User> userQuery = new RealmQuery<>(realm, User.class);
			userQuery.c("deviceId", deviceId);
			Object found = userQuery.e();
			Objects.requireNonNull(found);
			User user = (User) found;
			realm.beginTransaction();
			int daysCount = user.i4() + 1;
			user.setDaysCount(daysCount);
			if (user.S3() == 1 && user.R1() == 0)
			{
				user.setInterval(daysCount <= 3 ? 86400 : 2);
				if (user.w3() <= 1)
				{
					user.setStage(1);
				}
			}
			realm.g();
		}
		catch (Exception e)
		{
		}
		return true;
	}

	public boolean markTalnerioRead(s realm, String deviceId)
	{
		try
		{
			UserInfo userInfo = getOrCreateUserInfo(realm, deviceId);
			if (userInfo != null && userInfo.A4() == 0)
			{
				realm.beginTransaction();
				userInfo.setIsHandler(0);
				userInfo.setIsReadTalnerio(1);
				realm.g();
				return true;
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	public boolean markPredictShown(s realm, String deviceId)
	{
		try
		{
			UserInfo userInfo = getOrCreateUserInfo(realm, deviceId);
			if (userInfo != null && userInfo.h4() == 0)
			{
				realm.beginTransaction();
				userInfo.setIsShowPredict(1);
				realm.g();
				return true;
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	public boolean markWeekTalnerioRead(s realm, String deviceId)
	{
		try
		{
			UserInfo userInfo = getOrCreateUserInfo(realm, deviceId);
			if (userInfo != null)
			{
				int numberDay = userInfo.x2();
				int isWeekReadTalnerio = userInfo.g1();
				if (numberDay == 7 && isWeekReadTalnerio == 0)
				{
					realm.beginTransaction();
					userInfo.setIsHandler(0);
					userInfo.setIsWeekReadTalnerio(1);
					realm.g();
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
