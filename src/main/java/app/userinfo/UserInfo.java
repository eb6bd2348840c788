/*
 * Realm model for one per-day usage record: a date string, a creation time in seconds, a day
 * counter within a series, and integer flags and counters. UserInfoRepository builds one when none
 * exists for today's date. It sets numberDay, createdAt and isLuckyNumber through the public
 * fields, then changes flags through the setters inside Realm transactions. Flags are ints that
 * the repository sets to 0 or 1.
 */
package app.userinfo;

import io.realm.RealmObject;

import java.util.UUID;

public class UserInfo extends RealmObject
{
	/**
	 * Record date (dd.MM.yyyy)
	 */
	public String date;

	public String recordId;

	public int createdAt;

	/**
	 * Position in a series of consecutive days, from 1 to 7; createTodayUserInfo restarts it at 1
	 * after day 7 or after a gap of two days or more.
	 */
	public int numberDay;

	public int isReadTalnerio;

	public int isShowPredict;

	public int isWeekReadTalnerio;

	public int isWeekAfterInstall;

	public int countStartApp;

	public int countOpenLootboxModule;

	public int countOpenStorageModule;

	public int isHandler;

	/**
	 * Set to 1 by createTodayUserInfo only when neither of the two latest records has a positive
	 * value.
	 */
	public int isLuckyNumber;

	public int countGameInit;

	public int countGameSpin;

	public int isUpdatePrice;

	{
		// Runs for every new instance: a random UUID record id and an empty date, which the
		// repository replaces with today's date before saving.
		String uuid = UUID.randomUUID().toString();

		setRecordId(uuid);
		setDate("");
	}

	public UserInfo()
	{
	}

	public String toString()
	{
		return "UserInfo(_ID='" + a() + "', date='" + n() + "', createdAt=" + c() + ", numberDay=" + x2() + ", isReadTalnerio=" + A4() + ", isShowPredict=" + h4() + ", isWeekReadTalnerio=" + g1() + ", isWeekAfterInstall=" + O2() + ", countStartApp=" + C4() + ", countOpenLootboxModule=" + W3() + ", countOpenStorageModule=" + l3() + ", isHandler=" + d() + ", isLuckyNumber=" + f3() + ", countGameInit=" + J4() + ", countGameSpin=" + I4() + ", isUpdatePrice=" + M1() + ')';
	}

	public int A4()
	{
		return isReadTalnerio;
	}

	public int C4()
	{
		return countStartApp;
	}

	public int I4()
	{
		return countGameSpin;
	}

	public int J4()
	{
		return countGameInit;
	}

	public String n()
	{
		return date;
	}

	public int M1()
	{
		return isUpdatePrice;
	}

	public int O2()
	{
		return isWeekAfterInstall;
	}

	public void setRecordId(String value)
	{
		recordId = value;
	}

	/**
	 * Random unique RecordId. Generated when a new record is created
	 */
	public String a()
	{
		return recordId;
	}

	public void setCountGameInit(int value)
	{
		countGameInit = value;
	}

	public void setCountGameSpin(int value)
	{
		countGameSpin = value;
	}

	public void setCountOpenLootboxModule(int value)
	{
		countOpenLootboxModule = value;
	}

	public void setCountOpenStorageModule(int value)
	{
		countOpenStorageModule = value;
	}

	public void setCountStartApp(int value)
	{
		countStartApp = value;
	}

	public void setDate(String value)
	{
		date = value;
	}

	public int W3()
	{
		return countOpenLootboxModule;
	}

	public void setIsHandler(int value)
	{
		isHandler = value;
	}

	public void setIsReadTalnerio(int value)
	{
		isReadTalnerio = value;
	}

	public void setIsShowPredict(int value)
	{
		isShowPredict = value;
	}

	public void setIsUpdatePrice(int value)
	{
		isUpdatePrice = value;
	}

	public void setIsWeekAfterInstall(int value)
	{
		isWeekAfterInstall = value;
	}

	public void setIsWeekReadTalnerio(int value)
	{
		isWeekReadTalnerio = value;
	}

	public int c()
	{
		return createdAt;
	}

	public int d()
	{
		return isHandler;
	}

	public int f3()
	{
		return isLuckyNumber;
	}

	public int g1()
	{
		return isWeekReadTalnerio;
	}

	public int h4()
	{
		return isShowPredict;
	}

	public int l3()
	{
		return countOpenStorageModule;
	}

	public int x2()
	{
		return numberDay;
	}
}
