/*
 * Realm-stored record of a winning crystal with id, level, number and size, each read through a
 * one-letter interface method, some also through a final getter that delegates to it; an instance
 * initializer gives each new object a random UUID string as its primary key.
 */
package app.crystal2;

import app.realm.WinCrystalRealmInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * Выигрышный кристалл
 */

public class WinCrystal extends RealmObject implements WinCrystalRealmInterface
{
	@PrimaryKey
	public String _ID;
	public int id;
	public int level;
	public int number;
	public int size;
	{
		// Runs on each construction, before the constructor body; setRecordId can later replace
		// this key.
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
		return id;
	}

	/**
	 * Размер кристалла
	 */
	@Override
	public int v()
	{
		return size;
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
		return number;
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
		return level;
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
		return _ID;
	}

	public void setRecordId(String value)
	{
		_ID = value;
	}

	public String toString()
	{
		// Reads values through the interface methods rather than the fields, so any overrides of
		// them show here.
		return "WinCrystal(_ID='" + a() + "', id=" + b() + ", level=" + g() + ", number=" + f() + ", size=" + v() + ')';
	}

}
