/*
 * Opens the memo.db SQLite database at version 1 and holds the memo table that the app reads and
 * writes. Rows are keyed by the autoincrement cnt, which callers carry as a string index and parse
 * back into an int for updates and deletes. Each method takes its database handle from the caller
 * rather than opening one, so the caller decides how long it stays open. onSelectMemo returns
 * memos newest first, since AUTOINCREMENT keys only grow.
 */
package appbox.com.memomemo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import appbox.com.memomemo.item.MemoItem;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper
{
	public final String SELECT_MEMO_SQL = "select * From memo order by cnt desc;";	
	public final String SELECT_HISTORY_SQL = "select * From history order by time, date desc;";	
	public final String SELECT_BOOKMARK_SQL = "select * From bookmark order by time, date desc;";
	public DBHelper(Context context) 
	{
		super(context, "memo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		Log.e("make", "make~~~~~~~~~~");
		// The column order cnt, icon, title, memo, status is relied on by the positional INSERT
		// and by onSelectMemo reading columns 0–4.
		db.execSQL("CREATE TABLE memo(cnt INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "icon TEXT,title TEXT,memo TEXT,status TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}

	public void onInsert(SQLiteDatabase db, String icon, String title, String memo, String status)
	{
		
		// NULL in the first slot lets SQLite assign the next cnt.
		db.execSQL("INSERT INTO memo VALUES (NULL,?,?,?,?);", new Object[] { icon, title, memo, status });
	}
	
	/**
	 * Rewrites the content columns of one memo and leaves its status as it was.
	 */
	public void onUpdate(SQLiteDatabase db, String icon, String title, String memo, int cnt)
	{
		db.execSQL("UPDATE memo Set icon = ?,title = ?,memo = ?"
				+ " where cnt = "+ cnt +";", new Object[] { icon, title, memo });
	}
	
	/**
	 * Changes only the status column; the adapter's toggle passes "true" or "false".
	 */
	public void onUpdate(SQLiteDatabase db, String status, int cnt)
	{
		db.execSQL("UPDATE memo Set status = '"+ status +"'"
				+ " where cnt = "+ cnt +";");
	}
	
	public ArrayList<MemoItem> onSelectMemo(SQLiteDatabase db)
	{
		ArrayList<MemoItem> memo_Arr = new ArrayList<MemoItem>();

		Cursor cursor = db.rawQuery(SELECT_MEMO_SQL, null);
		// An empty result skips the loop and returns an empty list, not null.
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			while(!cursor.isAfterLast())
			{				
				MemoItem item = new MemoItem();
				item.setIndex(cursor.getString(0));
				item.setIcon(cursor.getString(1));
				item.setTitle(cursor.getString(2));
				item.setMemo(cursor.getString(3));
				item.setStatus(cursor.getString(4));
				memo_Arr.add(item);
				cursor.moveToNext();
			}
		}
		cursor.close();
		
		return memo_Arr;
	}
	
	/**
	 * Removes one memo by key; a key with no matching row changes nothing.
	 */
	public void onDeleteMemo(SQLiteDatabase db, int cnt)
	{
		db.execSQL("Delete From memo where cnt = "+ cnt +";");
	}
	
}
