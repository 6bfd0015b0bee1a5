/*
 * Keeps a local SQLite store of comic records in two tables, a viewing history and a collect list,
 * behind one shared helper. getInstance must run first to create that helper; until then every
 * static method skips the database and returns its default (0, -1, an empty string or list, false
 * or null). Each operation gets a database from the helper, works through a raw query or
 * ContentValues, and closes its cursor and database in a finally block, so no connection stays
 * open between calls. Each column is paired with one Comic getter for writes and the matching
 * setter for reads, for example _id with getAuthor and setAuthor, and that pairing repeats across
 * methods.
 */
package com.selveto.cartoon.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selveto.cartoon.bean.Comic;

import java.util.ArrayList;
import java.util.List;

public final class MovieHistoryDb extends SQLiteOpenHelper {
    /**
     * Shared helper used by every static method; it stays null until getInstance is called, and
     * until then those methods return their defaults.
     */
    private static MovieHistoryDb instance;

    static {
        MovieHistoryDb.instance = null;
    }

    private MovieHistoryDb(final Context context) {
        // Opens the file cartooncache.db at schema version 2 with the default cursor factory; a
        // database stored at a different version triggers onUpgrade, which drops and rebuilds both
        // tables.
        super(context, "cartooncache.db", ((SQLiteDatabase.CursorFactory)null), 2);
    }

    /**
     * Creates or refreshes the history row for one comic, keyed by the getAuthor() value. An
     * existing row has only its progress columns (history_date, times, record, episodeid,
     * isNetwork) updated, and the result is the number of rows changed. Otherwise a full row is
     * inserted and the result is the new rowid cast to int, or -1 if the insert fails. The result
     * stays 0 when the helper is missing or an exception is caught.
     */
    public static int saveHistory(final Comic movie, final String his_date, final String record, final int times, final String episodeid) {
        int result = 0;
        if(MovieHistoryDb.instance != null) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getWritableDatabase();
                cursor = db.rawQuery("select * from TableMovieHistory where _id =  ?  ", new String[]{movie.getAuthor()});
                // _id is not a unique column, so this lookup acts as the key check; if several
                // rows matched, the update below would change all of them.
                if(cursor != null && cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("times", times);
                    values.put("history_date", his_date);
                    values.put("times", times);
                    values.put("record", record);
                    values.put("episodeid", episodeid);
                    // isNetwork takes the chapter count; getHistoryList later keeps only rows
                    // where this value is 1.
                    values.put("isNetwork", movie.getChapterCount());
                    result = db.update("TableMovieHistory", values, "_id=? ", new String[]{movie.getAuthor()});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("_id", movie.getAuthor());
                    values.put("name", movie.getId());
                    values.put("url", movie.getDescription());
                    values.put("state", movie.getStatus());
                    values.put("history_date", his_date);
                    values.put("type", movie.getLink());
                    values.put("net", movie.getUpdateTime());
                    values.put("icon", movie.getSubtitle());
                    values.put("area", movie.getThumbnail());
                    values.put("note", movie.getCover());
                    values.put("times", times);
                    values.put("record", record);
                    values.put("episodeid", episodeid);
                    values.put("isNetwork", movie.getChapterCount());
                    result = (int) db.insert("TableMovieHistory", (String) null,values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including after an exception, so the cursor and database
                // opened above are released before returning.
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return result;
    }
    /**
     * Deletes each id from the given table inside one transaction. The result is the count from
     * the last id's delete only: with ids {"a","b"} where only "a" exists, it is 0. It is -1 for
     * an empty array, a missing helper, or an exception before the first delete.
     */
    public static int deleteByIds(String[] ids,String table) {
        int result = -1;
        if(instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                db.beginTransaction();
                for (int oldVersion = 0; oldVersion < ids.length; oldVersion++) {
                   result =  db.delete(table, "_id=?",new String[]{ids[oldVersion]+""});
                }
                // Reached only if every delete succeeded; if any delete throws, this is skipped
                // and endTransaction rolls back all deletes made in the loop.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // endTransaction must run before close; it commits only when
                // setTransactionSuccessful was reached.
                if(db != null)
                    db.endTransaction();
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return result;
    }

    /**
     * Creates the single helper on the first call; later calls return that same object and ignore
     * their context argument.
     */
    public static MovieHistoryDb getInstance(final Context context) {
        if(MovieHistoryDb.instance == null) {
            MovieHistoryDb.instance = new MovieHistoryDb(context);
        }
        return MovieHistoryDb.instance;
    }

    /**
     * Looks up the times value for one comic and episode pair, matching both _id and episodeid.
     * Returns the stored string from the first matching row, or the empty string when nothing
     * matches, the helper is missing, or the query fails.
     */
    public static String getHistoryTimes(String mid, String eid) {
        String times = "";
        if(MovieHistoryDb.instance != null) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getReadableDatabase();
                cursor = db.rawQuery("select times from TableMovieHistory where _id = ?  and episodeid= ? ", new String[]{mid,eid});
                if(cursor != null && cursor.moveToNext()) {
                    Log.w("yang", cursor.getString(cursor.getColumnIndex("times")) + "    times");
                    // Returning from inside try still runs the finally block, so the cursor and
                    // database are closed after the value has been read.
                    return cursor.getString(cursor.getColumnIndex("times"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return times;
    }

    /**
     * Builds Comic objects from history rows whose isNetwork is 1, sorted by record descending.
     * Because record is a TEXT column the order is by string, so "9" comes before "10". Column
     * reads mirror the writes in saveHistory and insertAll: times goes into setRegion,
     * history_date into setGenre, record into setName and episodeid into setYear.
     */
    public static List getHistoryList() {
        ArrayList list = new ArrayList();
        if(MovieHistoryDb.instance != null) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getReadableDatabase();
                cursor = db.rawQuery("SELECT * FROM TableMovieHistory  where isNetwork =1 order by record desc ;", (String[])null);
                // An exception in the middle of the loop is caught below, leaving the list with
                // the rows already added.
                while(cursor.moveToNext()) {
                    Comic movie = new Comic();
                    movie.setAuthor(cursor.getString(cursor.getColumnIndex("_id")));
                    movie.setId(cursor.getString(cursor.getColumnIndex("name")));
                    movie.setDescription(cursor.getString(cursor.getColumnIndex("url")));
                    movie.setStatus(cursor.getString(cursor.getColumnIndex("state")));
                    movie.setLink(cursor.getString(cursor.getColumnIndex("type")));
                    movie.setUpdateTime(cursor.getString(cursor.getColumnIndex("net")));
                    movie.setSubtitle(cursor.getString(cursor.getColumnIndex("icon")));
                    movie.setThumbnail(cursor.getString(cursor.getColumnIndex("area")));
                    movie.setCover(cursor.getString(cursor.getColumnIndex("note")));
                    movie.setRegion(cursor.getString(cursor.getColumnIndex("times")));
                    movie.setChapterCount(cursor.getInt(cursor.getColumnIndex("isNetwork")));
                    movie.setGenre(cursor.getString(cursor.getColumnIndex("history_date")));
                    movie.setName(cursor.getString(cursor.getColumnIndex("record")));
                    movie.setYear(cursor.getString(cursor.getColumnIndex("episodeid")));
                    list.add(movie);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return list;
    }

    /**
     * Adds a comic to the collect table unless a row with the same _id exists, storing the status
     * argument in the times column. Returns true once an insert has been attempted, and false when
     * the row is already there, the helper is missing, or an exception occurs.
     */
    public static boolean addCollect(final Comic movie, final String status) {
        if(MovieHistoryDb.instance != null) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getWritableDatabase();
                cursor = db.rawQuery("select * from TableMovieCollect where _id = ? ;", new String[]{String.valueOf(movie.getAuthor())});
                if(cursor == null || cursor.getCount() <= 0) {
                    ContentValues values = new ContentValues();
                    values.put("_id", movie.getAuthor());
                    values.put("name", movie.getId());
                    values.put("url", movie.getDescription());
                    values.put("state", movie.getStatus());
                    values.put("type", movie.getLink());
                    values.put("net", movie.getUpdateTime());
                    values.put("icon", movie.getSubtitle());
                    values.put("area", movie.getThumbnail());
                    values.put("note", movie.getCover());
                    values.put("times", status);
                    db.insert("TableMovieCollect", (String) null,values);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return false;
    }

    // Returns true when the id is not yet in the collect table.
    public static boolean isCollected(final String id) {
        // A false result covers three cases: a matching row exists, the helper is missing, or the
        // query throws.
        if(MovieHistoryDb.instance != null) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getWritableDatabase();
                cursor = db.rawQuery("select * from TableMovieCollect where _id = ? ;", new String[]{String.valueOf(id)});
                if(cursor == null || cursor.getCount() <= 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return false;
    }

    /**
     * Removes collect rows with this _id and returns how many were deleted, or -1 when the helper
     * is missing or the delete throws. A null id becomes the string "null" through the
     * concatenation.
     */
    public static int deleteCollect(final String id) {
        int result = -1;
        if(MovieHistoryDb.instance != null) {
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getWritableDatabase();
                result = db.delete("TableMovieCollect", "_id=?", new String[]{id + ""});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return result;
    }

    /**
     * Reads every row of the named table into Comic objects. The collect table is ordered by rowid
     * descending, so the most recently inserted item comes first. Any other table is ordered by
     * its record column, so a table without that column makes the query throw and yields an empty
     * list.
     */
    public static List queryTable(final String table) {
        ArrayList<Comic> list = new ArrayList<Comic>();
        if(MovieHistoryDb.instance != null) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getReadableDatabase();
                cursor = db.rawQuery((table.equals("TableMovieCollect")) ? ("SELECT * FROM " + table + " order by rowid desc  ;") : ("SELECT * FROM " + table + " order by record desc ;"), (String[])null);
                while(cursor.moveToNext()) {
                    Comic movie = new Comic();
                    movie.setAuthor(cursor.getString(cursor.getColumnIndex("_id")));
                    movie.setId(cursor.getString(cursor.getColumnIndex("name")));
                    movie.setDescription(cursor.getString(cursor.getColumnIndex("url")));
                    movie.setStatus(cursor.getString(cursor.getColumnIndex("state")));
                    movie.setLink(cursor.getString(cursor.getColumnIndex("type")));
                    movie.setUpdateTime(cursor.getString(cursor.getColumnIndex("net")));
                    movie.setSubtitle(cursor.getString(cursor.getColumnIndex("icon")));
                    movie.setThumbnail(cursor.getString(cursor.getColumnIndex("area")));
                    movie.setCover(cursor.getString(cursor.getColumnIndex("note")));
                    movie.setRegion(cursor.getString(cursor.getColumnIndex("times")));
                    // Only the history table has these four columns; for the collect table
                    // getColumnIndex would not find them, so they are skipped.
                    if(table.equals("TableMovieHistory")) {
                        movie.setChapterCount(cursor.getInt(cursor.getColumnIndex("isNetwork")));
                        movie.setGenre(cursor.getString(cursor.getColumnIndex("history_date")));
                        movie.setName(cursor.getString(cursor.getColumnIndex("record")));
                        movie.setYear(cursor.getString(cursor.getColumnIndex("episodeid")));
                    }
                    list.add(movie);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return list;
    }

    /**
     * Returns a Comic carrying only history_date (through setGenre) and episodeid (through setId,
     * unlike queryTable, which uses setYear), or null when no row matches. If several rows share
     * the _id, each pass replaces movie, so the last row read wins.
     */
    public static Comic findHistory(final String mid) {
        Comic movie = null;
        if(MovieHistoryDb.instance != null) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getReadableDatabase();
                cursor = db.rawQuery("select * from TableMovieHistory where _id =  ?  ", new String[]{mid});
                if(cursor != null && cursor.getCount() > 0) {
                    while(cursor.moveToNext()) {
                        movie = new Comic();
                        movie.setGenre(cursor.getString(cursor.getColumnIndex("history_date")));
                        movie.setId(cursor.getString(cursor.getColumnIndex("episodeid")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return movie;
    }

    /**
     * Deletes all rows of the named table, since a null where clause matches every row. Returns -1
     * when the helper is missing or the delete throws.
     */
    public static int clearTable(final String table) {
        int result = -1;
        if(MovieHistoryDb.instance != null) {
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getWritableDatabase();
                result = db.delete(table, (String)null, (String[])null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return result;
    }

    /**
     * Inserts each Comic from the list into the named table, all inside one transaction, and skips
     * any item whose getAuthor() value is already stored as _id. Being synchronized serializes
     * calls made on the same helper object. The result is the rowid of the last insert, or -1 if
     * none happened. An exception skips setTransactionSuccessful, so the whole batch is rolled
     * back, though result may still hold a rowid from before the failure.
     */
    public final synchronized int insertAll(final List list, final String table) {
        int result = -1;
        if(MovieHistoryDb.instance != null) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = MovieHistoryDb.instance.getWritableDatabase();
                db.beginTransaction();
                for (int oldVersion = 0; oldVersion < list.size(); ++oldVersion) {
                    Comic movie = (Comic)list.get(oldVersion);
                    // The check runs inside the transaction, so it sees rows inserted for earlier
                    // items in the same list: two entries sharing one _id insert only the first.
                    cursor = db.rawQuery("select * from " + table + "  where _id = ? ;", new String[]{String.valueOf(movie.getAuthor())});
                    if(cursor == null || cursor.getCount() <= 0) {
                        ContentValues values = new ContentValues();
                        values.put("_id", movie.getAuthor());
                        values.put("name", movie.getId());
                        values.put("url", movie.getDescription());
                        values.put("state", movie.getStatus());
                        values.put("type", movie.getLink());
                        values.put("net", movie.getUpdateTime());
                        values.put("icon", movie.getSubtitle());
                        values.put("area", movie.getThumbnail());
                        values.put("note", movie.getCover());
                        // History rows take their progress columns from the same Comic fields that
                        // queryTable fills, so a list read from the history table can be written
                        // back here unchanged.
                        if(table.equals("TableMovieHistory")) {
                            values.put("history_date", movie.getGenre());
                            values.put("note", movie.getCover());
                            values.put("times", movie.getRegion());
                            values.put("record", movie.getName());
                            values.put("episodeid", movie.getYear());
                            values.put("isNetwork", movie.getChapterCount());
                        }
                        result = (int) db.insert(table, null,values);
                    }
                    // Each pass opens its own cursor, so each is closed before the next.
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(db != null)
                    db.endTransaction();
                // Closes the cursor still open when an exception struck before the per-item close.
                if(cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return result;
    }

    /**
     * Creates both tables. rowid is an autoincrement integer key, while _id is plain TEXT with no
     * uniqueness, so duplicate _id values are kept out only by the lookups in saveHistory,
     * addCollect and insertAll. Errors are printed and swallowed, so a failed create leaves the
     * tables missing, and later queries then fail inside their own catch blocks.
     */
    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("CREATE TABLE TableMovieHistory(rowid INTEGER PRIMARY KEY autoincrement,_id TEXT,name TEXT,url TEXT,state TEXT,history_date TEXT,type TEXT,net TEXT,icon TEXT,area TEXT,note TEXT,record TEXT,times TEXT,episodeid TEXT,isNetwork INTEGER);");

            sqLiteDatabase.execSQL("CREATE TABLE TableMovieCollect(rowid INTEGER PRIMARY KEY autoincrement,_id TEXT,name TEXT,url TEXT,state TEXT,type TEXT,net TEXT,icon TEXT,area TEXT,note TEXT,times TEXT);");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any version change drops both tables and rebuilds them through onCreate, so stored history
     * and collect rows are discarded rather than migrated.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TableMovieCollect");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TableMovieHistory");
        onCreate(sqLiteDatabase);
    }
}
