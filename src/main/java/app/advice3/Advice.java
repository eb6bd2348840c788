/*
 * Immutable value for one row of the advice table: a row id, type, text fields, template and
 * symbol references, delivery and open flags with their times, and a creation time. Every field is
 * final and set only by the constructor, whose parameter order follows the column order AdviceDao
 * reads from its cursor. equals, hashCode and toString each cover all 21 fields, so two instances
 * are equal only when every stored column matches, including flags and times.
 */
package app.advice3;

import java.util.Objects;

public final class Advice
{
	public final String advice;

	public final int adviceId;

	/**
	 * Database row id of the advice; toString labels it id, and AdviceDao collects it to build the
	 * DELETE ... WHERE id IN list when trimming.
	 */
	public final long adviceRowId;

	public final boolean isHandler;

	/**
	 * Read as true for any nonzero is_new value; AdviceDao counts, trims and lists only rows whose
	 * is_new is 0.
	 */
	public final boolean isNew;

	public final boolean isOpen;

	public final boolean isOpenMenu;

	public final boolean isOpenPush;

	public final boolean isOpenSymbol;

	public final boolean isPushed;

	public final boolean isReady;

	public final int openMenuAt;

	public final int openPushAt;

	public final int openSymbolAt;

	public final String symbolHash;

	public final int templateId;

	public final String hash;

	public final int createdAt;

	public final String symbol;

	public final int type;

	public final String body;

	/**
	 * Parameters follow cursor column order (id, type, hash, advice, symbol, body, ...) rather
	 * than field declaration order. Many neighbouring parameters share a type, so a positional
	 * swap compiles silently and stores values in the wrong fields.
	 */
	public Advice(long adviceRowId, int type, String hash, String advice, String symbol, String body, int adviceId, int templateId, String symbolHash, boolean isNew, boolean isReady, boolean isPushed, boolean isOpen, boolean isOpenPush, boolean isOpenMenu, boolean isOpenSymbol, int openPushAt, int openMenuAt, int openSymbolAt, boolean isHandler, int createdAt)
	{
		this.adviceRowId = adviceRowId;
		this.type = type;
		this.hash = hash;
		this.advice = advice;
		this.symbol = symbol;
		this.body = body;
		this.adviceId = adviceId;
		this.templateId = templateId;
		this.symbolHash = symbolHash;
		this.isNew = isNew;
		this.isReady = isReady;
		this.isPushed = isPushed;
		this.isOpen = isOpen;
		this.isOpenPush = isOpenPush;
		this.isOpenMenu = isOpenMenu;
		this.isOpenSymbol = isOpenSymbol;
		this.openPushAt = openPushAt;
		this.openMenuAt = openMenuAt;
		this.openSymbolAt = openSymbolAt;
		this.isHandler = isHandler;
		this.createdAt = createdAt;
	}

	/**
	 * Compares field by field and returns at the first mismatch; strings go through
	 * Objects.equals, so two nulls match, and primitives use ==.
	 */
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		else if (!(other instanceof Advice))
		{
			return false;
		}
		else
		{
			Advice that = (Advice) other;
			if (this.adviceRowId != that.adviceRowId)
			{
				return false;
			}
			else if (this.type != that.type)
			{
				return false;
			}
			else if (!Objects.equals(this.hash, that.hash))
			{
				return false;
			}
			else if (!Objects.equals(this.advice, that.advice))
			{
				return false;
			}
			else if (!Objects.equals(this.symbol, that.symbol))
			{
				return false;
			}
			else if (!Objects.equals(this.body, that.body))
			{
				return false;
			}
			else if (this.adviceId != that.adviceId)
			{
				return false;
			}
			else if (this.templateId != that.templateId)
			{
				return false;
			}
			else if (!Objects.equals(this.symbolHash, that.symbolHash))
			{
				return false;
			}
			else if (this.isNew != that.isNew)
			{
				return false;
			}
			else if (this.isReady != that.isReady)
			{
				return false;
			}
			else if (this.isPushed != that.isPushed)
			{
				return false;
			}
			else if (this.isOpen != that.isOpen)
			{
				return false;
			}
			else if (this.isOpenPush != that.isOpenPush)
			{
				return false;
			}
			else if (this.isOpenMenu != that.isOpenMenu)
			{
				return false;
			}
			else if (this.isOpenSymbol != that.isOpenSymbol)
			{
				return false;
			}
			else if (this.openPushAt != that.openPushAt)
			{
				return false;
			}
			else if (this.openMenuAt != that.openMenuAt)
			{
				return false;
			}
			else if (this.openSymbolAt != that.openSymbolAt)
			{
				return false;
			}
			else if (this.isHandler != that.isHandler)
			{
				return false;
			}
			else
			{
				return this.createdAt == that.createdAt;
			}
		}
	}

	/**
	 * Folds the fields into a base-31 polynomial in the same order equals checks them, adding 0
	 * for a null string and 1 or 0 for a boolean, so equal instances hash equal. Example:
	 * adviceRowId 5 and type 2 give (5 * 31 + 2) * 31 = 4867 before the hash string is added. The
	 * int arithmetic wraps silently on overflow.
	 */
	public int hashCode()
	{
		int result = (Long.hashCode(this.adviceRowId) * 31 + this.type) * 31;
		result = (result + (this.hash == null ? 0 : this.hash.hashCode())) * 31;
		result = (result + (this.advice == null ? 0 : this.advice.hashCode())) * 31;
		result = (result + (this.symbol == null ? 0 : this.symbol.hashCode())) * 31;
		result = (((result + (this.body == null ? 0 : this.body.hashCode())) * 31 + this.adviceId) * 31 + this.templateId) * 31;
		result = (result + (this.symbolHash == null ? 0 : this.symbolHash.hashCode())) * 31;
		result = (result + (this.isNew ? 1 : 0)) * 31;
		result = (result + (this.isReady ? 1 : 0)) * 31;
		result = (result + (this.isPushed ? 1 : 0)) * 31;
		result = (result + (this.isOpen ? 1 : 0)) * 31;
		result = (result + (this.isOpenPush ? 1 : 0)) * 31;
		result = (result + (this.isOpenMenu ? 1 : 0)) * 31;
		result = ((((result + (this.isOpenSymbol ? 1 : 0)) * 31 + this.openPushAt) * 31 + this.openMenuAt) * 31 + this.openSymbolAt) * 31;
		return (result + (this.isHandler ? 1 : 0)) * 31 + this.createdAt;
	}

	/**
	 * One-line dump of every field in constructor order; null strings print as the text null.
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder("Advice(id=");
		builder.append(this.adviceRowId);
		builder.append(", type=");
		builder.append(this.type);
		builder.append(", hash=");
		builder.append(this.hash);
		builder.append(", advice=");
		builder.append(this.advice);
		builder.append(", symbol=");
		builder.append(this.symbol);
		builder.append(", body=");
		builder.append(this.body);
		builder.append(", adviceId=");
		builder.append(this.adviceId);
		builder.append(", templateId=");
		builder.append(this.templateId);
		builder.append(", symbolHash=");
		builder.append(this.symbolHash);
		builder.append(", isNew=");
		builder.append(this.isNew);
		builder.append(", isReady=");
		builder.append(this.isReady);
		builder.append(", isPushed=");
		builder.append(this.isPushed);
		builder.append(", isOpen=");
		builder.append(this.isOpen);
		builder.append(", isOpenPush=");
		builder.append(this.isOpenPush);
		builder.append(", isOpenMenu=");
		builder.append(this.isOpenMenu);
		builder.append(", isOpenSymbol=");
		builder.append(this.isOpenSymbol);
		builder.append(", openPushAt=");
		builder.append(this.openPushAt);
		builder.append(", openMenuAt=");
		builder.append(this.openMenuAt);
		builder.append(", openSymbolAt=");
		builder.append(this.openSymbolAt);
		builder.append(", isHandler=");
		builder.append(this.isHandler);
		builder.append(", createdAt=");
		builder.append(this.createdAt);
		builder.append(')');
		return builder.toString();
	}
}
