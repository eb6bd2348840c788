/*
 * Realm model for a stored horoscope record with a type, a creation time and a hash, keyed by a
 * string primary key. Accessors with short names read the fields, and the get...Value methods
 * delegate to them.
 */
package app.horoscope;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class Horoscope extends RealmObject
{
	public String hash;

	@PrimaryKey
	public String _ID;

	public int type;

	public int createdAt;

	{
		// Runs for every new instance before the constructor body, giving it a fresh random UUID
		// as its primary key and an empty hash.
		String uuid = UUID.randomUUID().toString();

		setRecordId(uuid);
		setHash("");
	}

	public Horoscope()
	{
	}


	/**
	 * Random unique record id
	 */
	public String a()
	{
		return _ID;
	}

	public int e()
	{
		return type;
	}

	public int c()
	{
		return createdAt;
	}

	public final int getCreatedAtValue()
	{
		return c();
	}

	public final String getHashValue()
	{
		return h();
	}

	public final int getTypeValue()
	{
		return e();
	}

	public String toString()
	{
		return "Goroskop(_ID='" + a() + "', hash='" + h() + "', type=" + e() + ", createdAt=" + c() + ')';
	}


	public String h()
	{
		return hash;
	}

	public void setHash(String value)
	{
		hash = value;
	}

	public void setRecordId(String value)
	{
		_ID = value;
	}

}
