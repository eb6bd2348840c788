package app.crystal2;

import app.realm.a0;
import app.realm.c2;
import g.b.i0.n_2;

import java.util.UUID;

/**
 * Выигрышный кристалл
 */

public class WinCrystal extends a0 implements c2
{
	public String recordId;
	{
		((n_2) this).D4();
		String uuid = UUID.randomUUID().toString();

		setRecordId(uuid);
	}

	public WinCrystal()
	{
	}


	/**
	 * Id кристалла
	 */
	@Override
	public int b()
	{
		return 0;
	}

	/**
	 * Размер кристалла
	 */
	@Override
	public int v()
	{
		return 0;
	}

	/**
	 * Размер кристалла
	 */
	public final int getSizeValue()
	{
		return v();
	}

	/**
	 * Номер кристалла
	 */
	@Override
	public int f()
	{
		return 0;
	}

	/**
	 * Номер кристалла
	 */
	public final int getNumberValue()
	{
		return f();
	}

	/**
	 * Уровень кристалла
	 */
	@Override
	public int g()
	{
		return 0;
	}

	/**
	 * Уровень кристалла
	 */
	public final int getLevelValue()
	{
		return g();
	}

	/**
	 * Random unique record id
	 */
	@Override
	public String a()
	{
		return recordId;
	}

	public void setRecordId(String value)
	{
		recordId = value;
	}

	public String toString()
	{
		return "WinCrystal(_ID='" + a() + "', id=" + b() + ", level=" + g() + ", number=" + f() + ", size=" + v() + ')';
	}

}
