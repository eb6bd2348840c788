package app.horoscope;

import app.realm.a0;
import g.b.i0.n_2;
import app.realm.w1;

import java.util.UUID;

public class Horoscope extends a0 implements w1
{
	public String hash;

	public String recordId;

	{
		((n_2) this).D4();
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
	@Override
	public String a()
	{
		return recordId;
	}

	@Override
	public int e()
	{
		return 0;
	}

	@Override
	public int c()
	{
		return 0;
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


	@Override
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
		recordId = value;
	}

}
