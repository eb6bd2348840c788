package app.advice3;

import android.database.Cursor;

import e.x.q;
import e.x.s;
import e.z.a.f_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AdviceDao
{
	public abstract Advice getAdvice(long id);

	public abstract long upsert(Advice advice);

	public abstract void insertAdvices(List<Advice> advices);

	/**
	 * Удаление старых записей
	 */
	public void trimOldReadAdvices()
	{
		final int LIMIT = 10;
		AdviceDaoImpl dao = (AdviceDaoImpl) this;
		q countQuery = q.g("SELECT COUNT(*) FROM advice WHERE `is_new` = 0", 0);
		dao.database.b();
		Cursor countCursor = d.a.b.a.a.t0(dao.database, countQuery, false, null);
		long size;
		try
		{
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
			countCursor.close();
			countQuery.n();
		}
		// Оставляем только LIMIT последних прочитанных записей
		if (size > LIMIT)
		{
			q oldQuery = q.g("SELECT * FROM advice WHERE `is_new` = 0 ORDER BY `id` ASC LIMIT ?", 1);
			oldQuery.bindLong(1, (int) (size - LIMIT));
			dao.database.b();
			Cursor cursor = d.a.b.a.a.t0(dao.database, oldQuery, false, null);
			List<Advice> advices;
			try
			{
				int idIndex = d.a.b.a.a.K(cursor, "id");
				int typeIndex = d.a.b.a.a.K(cursor, "type");
				int hashIndex = d.a.b.a.a.K(cursor, "hash");
				int adviceIndex = d.a.b.a.a.K(cursor, "advice");
				int symbolIndex = d.a.b.a.a.K(cursor, "symbol");
				int bodyIndex = d.a.b.a.a.K(cursor, "body");
				int adviceIdIndex = d.a.b.a.a.K(cursor, "advice_id");
				int templateIdIndex = d.a.b.a.a.K(cursor, "template_id");
				int symbolHashIndex = d.a.b.a.a.K(cursor, "symbol_hash");
				int isNewIndex = d.a.b.a.a.K(cursor, "is_new");
				int isReadyIndex = d.a.b.a.a.K(cursor, "is_ready");
				int isPushedIndex = d.a.b.a.a.K(cursor, "is_pushed");
				int isOpenIndex = d.a.b.a.a.K(cursor, "is_open");
				int isOpenPushIndex = d.a.b.a.a.K(cursor, "is_open_push");
				int isOpenMenuIndex = d.a.b.a.a.K(cursor, "is_open_menu");
				int isOpenSymbolIndex = d.a.b.a.a.K(cursor, "is_open_symbol");
				int openPushAtIndex = d.a.b.a.a.K(cursor, "open_push_at");
				int openMenuAtIndex = d.a.b.a.a.K(cursor, "open_menu_at");
				int openSymbolAtIndex = d.a.b.a.a.K(cursor, "open_symbol_at");
				int isHandlerIndex = d.a.b.a.a.K(cursor, "is_handler");
				int createdAtIndex = d.a.b.a.a.K(cursor, "created_at");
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
				oldQuery.n();
			}
			if (!advices.isEmpty())
			{
				List<Long> ids = new ArrayList<>();
				for (Advice advice : advices)
				{
					ids.add(Long.valueOf(advice.adviceRowId));
				}
				dao.database.b();
				StringBuilder builder = new StringBuilder();
				builder.append("DELETE FROM advice WHERE id IN (");
				e.x.u.b.a(builder, ids.size());
				String sql = builder.append(")").toString();
				f_2 statement = dao.database.d(sql);
				Iterator<Long> iterator = ids.iterator();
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
				dao.database.c();
				try
				{
					statement.executeUpdateDelete();
					dao.database.s();
				}
				finally
				{
					dao.database.g();
				}
			}
		}
	}

	/**
	 * Записать текущее время для уведомления с указанным id
	 */
	public void updateOpenPushTime(long id)
	{
		int createdAt = (int) (System.currentTimeMillis() / 1000L);
		AdviceDaoImpl dao = (AdviceDaoImpl) this;
		dao.database.b();
		f_2 statement = dao.updateOpenPushTimeStatement.a();
		statement.bindLong(1, createdAt);
		statement.bindLong(2, id);
		dao.database.c();
		try
		{
			statement.executeUpdateDelete();
			dao.database.s();
		}
		finally
		{
			dao.database.g();
			s sharedStatement = dao.updateOpenPushTimeStatement;
			if (statement == sharedStatement.c)
			{
				sharedStatement.a_5.set(false);
			}
		}
	}

	/**
	 * Записать текущее время для уведомления с указанным id
	 */
	public void updateOpenMenuTime(long id)
	{
		int createdAt = (int) (System.currentTimeMillis() / 1000L);
		AdviceDaoImpl dao = (AdviceDaoImpl) this;
		dao.database.b();
		f_2 statement = dao.updateOpenMenuTimeStatement.a();
		statement.bindLong(1, createdAt);
		statement.bindLong(2, id);
		dao.database.c();
		try
		{
			statement.executeUpdateDelete();
			dao.database.s();
		}
		finally
		{
			dao.database.g();
			s sharedStatement = dao.updateOpenMenuTimeStatement;
			if (statement == sharedStatement.c)
			{
				sharedStatement.a_5.set(false);
			}
		}
	}
}
