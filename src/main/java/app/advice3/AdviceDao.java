/*
 * Room data access for the advice table: three abstract operations left to the generated
 * AdviceDao_Impl, plus hand-written methods that use that subclass's database handle and shared
 * prepared statements. Each concrete method casts this to AdviceDao_Impl, so it works only on that
 * subclass. Every write runs inside beginTransaction, setTransactionSuccessful and endTransaction,
 * so a throw rolls it back. The listing methods read ids with a raw query and load each full row
 * through findAdviceById. trimOldReadAdvices caps the number of rows whose is_new is 0.
 */
package app.advice3;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AdviceDao
{
	/**
	 * Implemented by the generated subclass; advicesOf calls it once for each id its query
	 * returns.
	 */
	public abstract Advice findAdviceById(long id);

	public abstract long insert(Advice advice);

	public abstract void insertAll(List<Advice> advices);

	/**
	 * Удаление старых записей
	 */
	public void trimOldReadAdvices()
	{
		// Number of read advices kept; anything above it is deleted, oldest id first.
		final int LIMIT = 10;
		AdviceDao_Impl dao = (AdviceDao_Impl) this;
		RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM advice WHERE `is_new` = 0", 0);
		dao.__db.assertNotSuspendingTransaction();
		Cursor countCursor = DBUtil.query(dao.__db, countQuery, false, null);
		long size;
		try
		{
			// An empty cursor counts as zero rows, which skips the trimming step entirely.
			if (countCursor.moveToFirst())
			{
				size = countCursor.getLong(0);
			}
			else
			{
				size = 0L;
			}
		}
		finally
		{
			// Runs even if reading throws, so the cursor closes and the pooled RoomSQLiteQuery
			// goes back to Room.
			countCursor.close();
			countQuery.release();
		}
		// Оставляем только LIMIT последних прочитанных записей
		if (size > LIMIT)
		{
			// Ascending ids with a limit equal to the excess pick the oldest read rows. With 13
			// read rows the bound limit is 13 - 10 = 3, so the three smallest ids come back and 10
			// rows remain after the delete.
			RoomSQLiteQuery oldQuery = RoomSQLiteQuery.acquire("SELECT * FROM advice WHERE `is_new` = 0 ORDER BY `id` ASC LIMIT ?", 1);
			oldQuery.bindLong(1, (int) (size - LIMIT));
			dao.__db.assertNotSuspendingTransaction();
			Cursor cursor = DBUtil.query(dao.__db, oldQuery, false, null);
			List<Advice> advices;
			try
			{
				// Column indexes are resolved by name once, before the loop; getColumnIndexOrThrow
				// throws when a column is absent instead of reading the wrong one.
				int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
				int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
				int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
				int adviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advice");
				int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
				int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
				int adviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advice_id");
				int templateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "template_id");
				int symbolHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol_hash");
				int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
				int isReadyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_ready");
				int isPushedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pushed");
				int isOpenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_open");
				int isOpenPushIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_open_push");
				int isOpenMenuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_open_menu");
				int isOpenSymbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_open_symbol");
				int openPushAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "open_push_at");
				int openMenuAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "open_menu_at");
				int openSymbolAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "open_symbol_at");
				int isHandlerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_handler");
				int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
				// The list is presized from the row count; nullable text columns are tested with
				// isNull, and integer flags become true for any nonzero value.
				advices = new ArrayList<>(cursor.getCount());
				while (cursor.moveToNext())
				{
					advices.add(new Advice(
						cursor.getLong(idIndex),
						cursor.getInt(typeIndex),
						cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex),
						cursor.isNull(adviceIndex) ? null : cursor.getString(adviceIndex),
						cursor.isNull(symbolIndex) ? null : cursor.getString(symbolIndex),
						cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex),
						cursor.getInt(adviceIdIndex),
						cursor.getInt(templateIdIndex),
						cursor.isNull(symbolHashIndex) ? null : cursor.getString(symbolHashIndex),
						cursor.getInt(isNewIndex) != 0,
						cursor.getInt(isReadyIndex) != 0,
						cursor.getInt(isPushedIndex) != 0,
						cursor.getInt(isOpenIndex) != 0,
						cursor.getInt(isOpenPushIndex) != 0,
						cursor.getInt(isOpenMenuIndex) != 0,
						cursor.getInt(isOpenSymbolIndex) != 0,
						cursor.getInt(openPushAtIndex),
						cursor.getInt(openMenuAtIndex),
						cursor.getInt(openSymbolAtIndex),
						cursor.getInt(isHandlerIndex) != 0,
						cursor.getInt(createdAtIndex)));
				}
			}
			finally
			{
				cursor.close();
				oldQuery.release();
			}
			// No statement is built when the select returned nothing, because an IN list needs at
			// least one placeholder.
			if (!advices.isEmpty())
			{
				List<Long> ids = new ArrayList<>();
				for (Advice advice : advices)
				{
					ids.add(Long.valueOf(advice.adviceRowId));
				}
				dao.__db.assertNotSuspendingTransaction();
				StringBuilder builder = new StringBuilder();
				builder.append("DELETE FROM advice WHERE id IN (");
				// Appends one ? per id, comma separated, so three ids give DELETE FROM advice
				// WHERE id IN (?,?,?).
				StringUtil.appendPlaceholders(builder, ids.size());
				String sql = builder.append(")").toString();
				SupportSQLiteStatement statement = dao.__db.compileStatement(sql);
				Iterator<Long> iterator = ids.iterator();
				// SQLite bind positions start at 1 and follow the placeholder order.
				int index = 1;
				while (iterator.hasNext())
				{
					Long id = iterator.next();
					if (id == null)
					{
						statement.bindNull(index);
					}
					else
					{
						statement.bindLong(index, id);
					}
					index++;
				}
				// The delete gets its own transaction; endTransaction in finally rolls it back if
				// executeUpdateDelete throws.
				dao.__db.beginTransaction();
				try
				{
					statement.executeUpdateDelete();
					dao.__db.setTransactionSuccessful();
				}
				finally
				{
					dao.__db.endTransaction();
				}
			}
		}
	}

	/**
	 * Отметить совет с указанным id как показанный в уведомлении
	 */
	public void markAdvicePushed(long id)
	{
		AdviceDao_Impl dao = (AdviceDao_Impl) this;
		dao.__db.assertNotSuspendingTransaction();
		// Borrows the shared prepared statement and binds the id as its only argument; the finally
		// block returns the statement even on failure so later callers can reuse it.
		SupportSQLiteStatement statement = dao.__preparedStmtOfMarkPushedStatement.acquire();
		statement.bindLong(1, id);
		dao.__db.beginTransaction();
		try
		{
			statement.executeUpdateDelete();
			dao.__db.setTransactionSuccessful();
		}
		finally
		{
			dao.__db.endTransaction();
			dao.__preparedStmtOfMarkPushedStatement.release(statement);
		}
	}

	/**
	 * Записать текущее время для уведомления с указанным id
	 */
	public void updateOpenPushTime(long id)
	{
		// Current time in whole seconds since the epoch, narrowed to int; it is bound first and
		// the id second.
		int createdAt = (int) (System.currentTimeMillis() / 1000L);
		AdviceDao_Impl dao = (AdviceDao_Impl) this;
		dao.__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement statement = dao.__preparedStmtOfOpenPushStatement.acquire();
		statement.bindLong(1, createdAt);
		statement.bindLong(2, id);
		dao.__db.beginTransaction();
		try
		{
			statement.executeUpdateDelete();
			dao.__db.setTransactionSuccessful();
		}
		finally
		{
			dao.__db.endTransaction();
			dao.__preparedStmtOfOpenPushStatement.release(statement);
		}
	}

	/**
	 * Записать текущее время для уведомления с указанным id
	 */
	public void updateOpenMenuTime(long id)
	{
		// Same flow as updateOpenPushTime with the menu statement: the seconds timestamp is bound
		// first and the id second.
		int createdAt = (int) (System.currentTimeMillis() / 1000L);
		AdviceDao_Impl dao = (AdviceDao_Impl) this;
		dao.__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement statement = dao.__preparedStmtOfOpenMenuStatement.acquire();
		statement.bindLong(1, createdAt);
		statement.bindLong(2, id);
		dao.__db.beginTransaction();
		try
		{
			statement.executeUpdateDelete();
			dao.__db.setTransactionSuccessful();
		}
		finally
		{
			dao.__db.endTransaction();
			dao.__preparedStmtOfOpenMenuStatement.release(statement);
		}
	}

	/**
	 * The advices the advice screen shows, newest first: opening the screen reads them, so none stays new
	 */
	public ArrayList<Advice> findNotNewAdvices()
	{
		AdviceDao_Impl dao = (AdviceDao_Impl) this;
		dao.__db.assertNotSuspendingTransaction();
		// The marking statement takes no arguments and is committed before the select below, so
		// the returned list already reflects its effect.
		SupportSQLiteStatement statement = dao.__preparedStmtOfMarkNotNewStatement.acquire();
		dao.__db.beginTransaction();
		try
		{
			statement.executeUpdateDelete();
			dao.__db.setTransactionSuccessful();
		}
		finally
		{
			dao.__db.endTransaction();
			dao.__preparedStmtOfMarkNotNewStatement.release(statement);
		}
		// Ids in descending order, so the newest advice comes first.
		return advicesOf("SELECT `id` FROM advice WHERE `is_new` = 0 ORDER BY `id` DESC");
	}

	/**
	 * The advices no longer new, oldest first, for the sync worker's advice statistic (nothing is marked)
	 */
	public ArrayList<Advice> getAllNotNew()
	{
		((AdviceDao_Impl) this).__db.assertNotSuspendingTransaction();
		// Same id lookup as findNotNewAdvices, with ascending order.
		return advicesOf("SELECT `id` FROM advice WHERE `is_new` = 0 ORDER BY `id` ASC");
	}

	/** The advices whose ids the query lists, in its order */
	private ArrayList<Advice> advicesOf(String sql)
	{
		// Expects SQL with no bind arguments whose first column is an id. Each row calls
		// findAdviceById while this cursor is still open, so n ids cost n + 1 queries. The
		// transaction assertion is left to its two callers.
		AdviceDao_Impl dao = (AdviceDao_Impl) this;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
		Cursor cursor = DBUtil.query(dao.__db, query, false, null);
		ArrayList<Advice> advices = new ArrayList<>();
		try
		{
			while (cursor.moveToNext())
			{
				advices.add(findAdviceById(cursor.getLong(0)));
			}
		}
		finally
		{
			cursor.close();
			query.release();
		}
		return advices;
	}
}
