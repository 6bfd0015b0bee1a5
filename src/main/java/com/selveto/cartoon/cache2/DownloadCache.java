/*
 * Stores download entries for episodes in one SQLite table and returns them as Episode and Comic
 * objects. One lazily created instance, obtained through getInstance, backs every call, and each
 * accessor synchronizes on it before fetching the writable database from the helper. Rows are
 * matched in practice by the pair of name and mname, and a state integer decides which rows
 * pauseAll, listUnfinished, findFirstByState and the update methods touch. Most write methods
 * close the database in their finally blocks, while several readers leave it open and rely on
 * getWritableDatabase to reopen it on the next call. Readers map each column onto an Episode
 * setter and the two insert paths map the same pairs back, so those mappings must stay in step.
 */
package com.selveto.cartoon.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selveto.cartoon.bean.Comic;
import com.selveto.cartoon.bean.Episode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadCache extends SQLiteOpenHelper {
    /**
     * Database file name handed to the helper; a different name makes the helper open a separate,
     * new database file instead of renaming the existing one.
     */
    private static final String DBNAME = "downloadcache.db";

    /**
     * Table name used by most queries; listCartoons, onCreate and onUpgrade spell Download
     * literally, so a rename must change those strings too.
     */
    private static final String TABLE = "Download";

    /**
     * Only the private constructor creates an instance, and only getInstance calls it, so instance
     * methods always run with this field set; the static listCartoons returns an empty list if it
     * is called before getInstance.
     */
    private static DownloadCache instance = null;

    /**
     * Builds the helper on the first call and returns that same object afterwards; the context
     * passed on later calls is ignored.
     */
    public static DownloadCache getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCache(context);
        }
        return instance;
    }

    /**
     * Sets state 4 on every row whose state is not 6 and returns the number of rows changed, or -1
     * if the update throws. The return inside try still runs the finally block, so the database is
     * closed on both paths.
     */
    public synchronized int pauseAll() {
        int ret = -1;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("state", Integer.valueOf(4));
                return db.update(TABLE, values, " state!=? ",
                        new String[] { "6" });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return ret;
    }

    /**
     * Sets the given state on all rows that match both name and mname; returns the count changed,
     * 0 when nothing matches, or -1 on an exception.
     */
    public synchronized int updateState(String name, String mname, int state) {
        int ret = -1;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("state", Integer.valueOf(state));
                return db.update(TABLE, values, " name=? and mname=? ",
                        new String[] { name, mname });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return ret;
    }

    /**
     * Reports whether at least one row has the given state. The integer is concatenated into the
     * SQL rather than bound, and "limit 0,1" means offset 0 with at most one row, so getCount is 0
     * or 1. Only the cursor is closed here; the database stays open.
     */
    public synchronized boolean hasEpisodeInState(int state) {
        Cursor cursor = null;
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                cursor = db.rawQuery("SELECT * FROM " + TABLE + " WHERE state= " + state
                                     + "  limit 0,1  ;", null);
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Returns the first row with the given state as an Episode, or null when none matches or the
     * query fails. The query has no ORDER BY or limit, and the loop returns on its first pass, so
     * SQLite decides which matching row comes first.
     */
    public synchronized Episode findFirstByState(int state) {
        Cursor cursor = null;
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                cursor = db.rawQuery("SELECT * FROM " + TABLE + " WHERE state= " + state + " ;",
                                     null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Episode info = new Episode();
                        // Every reader uses this mapping: treadId feeds setCoverUrl, state feeds
                        // setIndex, insertData setSubtitle, mId setSourceUrl, mImage setCacheUrl,
                        // mFrom setExtra and mFromIcon setSortOrder. saveEpisode and
                        // insertEpisodes write the same pairs back, so a change on one side needs
                        // the matching change on the other.
                        info.setId(cursor.getString(cursor.getColumnIndex("_id")));
                        info.setName(cursor.getString(cursor.getColumnIndex("name")));
                        info.setMname(cursor.getString(cursor.getColumnIndex("mname")));
                        // Writers put the key "downloadPath" while readers ask for "downloadpath";
                        // SQLite column names are case-insensitive, so both name the same column.
                        info.setUrl(cursor.getString(cursor.getColumnIndex("downloadpath")));
                        info.setDownloadLength(cursor.getInt(cursor.getColumnIndex(
                                "downloadlength")));
                        info.setDownloadTmp(cursor.getString(cursor.getColumnIndex("downloadtmp")));
                        info.setType(cursor.getString(cursor.getColumnIndex("type")));
                        info.setPlaypath(cursor.getString(cursor.getColumnIndex("playPath")));
                        info.setCoverUrl(cursor.getString(cursor.getColumnIndex("treadId")));
                        info.setIndex(cursor.getInt(cursor.getColumnIndex("state")));
                        info.setTotalLength(cursor.getInt(cursor.getColumnIndex("totallength")));
                        info.setSubtitle(cursor.getString(cursor.getColumnIndex("insertData")));
                        info.setSourceUrl(cursor.getString(cursor.getColumnIndex("mId")));
                        info.setCacheUrl(cursor.getString(cursor.getColumnIndex("mImage")));
                        info.setExtra(cursor.getString(cursor.getColumnIndex("mFrom")));
                        info.setSortOrder(cursor.getString(cursor.getColumnIndex("mFromIcon")));
                        return info;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same mapping as findFirstByState with state fixed at 2 and at most one row fetched,
     * so it behaves like findFirstByState(2).
     */
    public synchronized Episode findFirstDownloading() {
        Cursor cursor = null;
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                cursor = db.rawQuery("SELECT * FROM " + TABLE + " WHERE state=" + 2
                                     + "   limit 0,1   ;", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Episode info = new Episode();
                        info.setId(cursor.getString(cursor.getColumnIndex("_id")));
                        info.setName(cursor.getString(cursor.getColumnIndex("name")));
                        info.setMname(cursor.getString(cursor.getColumnIndex("mname")));
                        info.setUrl(cursor.getString(cursor.getColumnIndex("downloadpath")));
                        info.setDownloadLength(cursor.getInt(cursor.getColumnIndex(
                                "downloadlength")));
                        info.setDownloadTmp(cursor.getString(cursor.getColumnIndex("downloadtmp")));
                        info.setType(cursor.getString(cursor.getColumnIndex("type")));
                        info.setPlaypath(cursor.getString(cursor.getColumnIndex("playPath")));
                        info.setCoverUrl(cursor.getString(cursor.getColumnIndex("treadId")));
                        info.setIndex(cursor.getInt(cursor.getColumnIndex("state")));
                        info.setTotalLength(cursor.getInt(cursor.getColumnIndex("totallength")));
                        info.setSubtitle(cursor.getString(cursor.getColumnIndex("insertData")));
                        info.setSourceUrl(cursor.getString(cursor.getColumnIndex("mId")));
                        info.setCacheUrl(cursor.getString(cursor.getColumnIndex("mImage")));
                        info.setExtra(cursor.getString(cursor.getColumnIndex("mFrom")));
                        info.setSortOrder(cursor.getString(cursor.getColumnIndex("mFromIcon")));
                        return info;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Lists every row whose state is not 6, sorted by mId and then by name. Both are TEXT columns,
     * so the sort is by string: an mId of "10" comes before "9". The same list object is returned
     * on both exits, and it is empty when no row matches.
     */
    public synchronized List listUnfinished() {
        Cursor cursor = null;
        List list = new ArrayList();
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                cursor = db.rawQuery(" SELECT * FROM " + TABLE
                                     + " WHERE state != 6  ORDER BY mId ASC,name ASC;", null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Episode info = new Episode();
                        info.setId(cursor.getString(cursor.getColumnIndex("_id")));
                        info.setName(cursor.getString(cursor.getColumnIndex("name")));
                        info.setMname(cursor.getString(cursor.getColumnIndex("mname")));
                        info.setUrl(cursor.getString(cursor.getColumnIndex("downloadpath")));
                        info.setDownloadLength(cursor.getInt(cursor.getColumnIndex(
                                "downloadlength")));
                        info.setDownloadTmp(cursor.getString(cursor.getColumnIndex("downloadtmp")));
                        info.setType(cursor.getString(cursor.getColumnIndex("type")));
                        info.setPlaypath(cursor.getString(cursor.getColumnIndex("playPath")));
                        info.setCoverUrl(cursor.getString(cursor.getColumnIndex("treadId")));
                        info.setIndex(cursor.getInt(cursor.getColumnIndex("state")));
                        info.setTotalLength(cursor.getInt(cursor.getColumnIndex("totallength")));
                        info.setSubtitle(cursor.getString(cursor.getColumnIndex("insertData")));
                        info.setSourceUrl(cursor.getString(cursor.getColumnIndex("mId")));
                        info.setCacheUrl(cursor.getString(cursor.getColumnIndex("mImage")));
                        info.setExtra(cursor.getString(cursor.getColumnIndex("mFrom")));
                        info.setSortOrder(cursor.getString(cursor.getColumnIndex("mFromIcon")));
                        list.add(info);
                    }
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    // Returns true only when no row matches name and mname; false when one does or on error.
    public synchronized boolean existsEpisode(String name, String mname) {
        Cursor cursor = null;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                cursor = db.rawQuery("select * from " + TABLE + " where name = ? and mname=? ",
                                     new String[] { name, mname });
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return false;
    }

    /**
     * Returns the matching row as an Episode, or null when no row matches. The loop reassigns info
     * for every row, so when several rows share a name and mname, the last row the cursor yields
     * is returned.
     */
    public synchronized Episode findEpisode(String name, String mname) {
        Cursor cursor = null;
        Episode info = null;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                cursor = db.rawQuery("select * from " + TABLE + " where name = ? and mname=? ",
                                     new String[] { name, mname });
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        info = new Episode();
                        info.setId(cursor.getString(cursor.getColumnIndex("_id")));
                        info.setName(cursor.getString(cursor.getColumnIndex("name")));
                        info.setMname(cursor.getString(cursor.getColumnIndex("mname")));
                        info.setUrl(cursor.getString(cursor.getColumnIndex("downloadpath")));
                        info.setDownloadLength(cursor.getInt(cursor.getColumnIndex(
                                "downloadlength")));
                        info.setDownloadTmp(cursor.getString(cursor.getColumnIndex("downloadtmp")));
                        info.setType(cursor.getString(cursor.getColumnIndex("type")));
                        info.setPlaypath(cursor.getString(cursor.getColumnIndex("playPath")));
                        info.setCoverUrl(cursor.getString(cursor.getColumnIndex("treadId")));
                        info.setIndex(cursor.getInt(cursor.getColumnIndex("state")));
                        info.setTotalLength(cursor.getInt(cursor.getColumnIndex("totallength")));
                        info.setSubtitle(cursor.getString(cursor.getColumnIndex("insertData")));
                        info.setSourceUrl(cursor.getString(cursor.getColumnIndex("mId")));
                        info.setCacheUrl(cursor.getString(cursor.getColumnIndex("mImage")));
                        info.setExtra(cursor.getString(cursor.getColumnIndex("mFrom")));
                        info.setSortOrder(cursor.getString(cursor.getColumnIndex("mFromIcon")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return info;
    }

    /**
     * Deletes every row with this name and mname; returns the number removed, 0 when none match,
     * or -1 on an exception.
     */
    public synchronized int deleteEpisode(String name, String mname) {
        int ret = -1;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                return db.delete(TABLE, "name=? and mname=? ", new String[] { name, mname });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return ret;
    }

    /**
     * Removes every row for one mname value whatever its state; returns the count or -1 on an
     * exception.
     */
    public synchronized int deleteByCartoon(String mname) {
        int ret = -1;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                return db.delete(TABLE, " mname=? ", new String[] { mname });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }

        return ret;
    }

    /**
     * Inserts the episode unless a row with the same name and mname and a state other than 6
     * already exists; in that case it only sets state 2 on the stored record. Returns the new
     * rowid from insert, which is -1 if SQLite rejects the row, the update count, or -1 on an
     * exception.
     */
    public synchronized int saveEpisode(Episode info) {
        int ret = -1;
        if (instance != null) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = instance.getWritableDatabase();
                cursor = db.rawQuery(
                        "select * from " + TABLE + " where name = ? and mname=? and state!=6 ",
                        new String[] { info.getName(), info.getMname() });
                ContentValues values = new ContentValues();
                // Example: if a stored row (A, B) has state 6, the lookup finds nothing and a
                // second (A, B) row is inserted beside it; if the stored row has state 3, the else
                // branch runs instead.
                if ((cursor == null) || (cursor.getCount() <= 0)) {
                    // downloadtmp, totallength and playPath are not set by this insert;
                    // updateTmpPath and updateEpisode fill the first two later, and no method in
                    // this class writes playPath.
                    values.put("_id", info.getId());
                    values.put("mname", info.getMname());
                    values.put("name", info.getName());
                    values.put("downloadPath", info.getUrl());
                    values.put("type", info.getType());
                    values.put("treadId", info.getCoverUrl());
                    values.put("downloadlength", Integer.valueOf(info.getDownloadLength()));
                    values.put("state", Integer.valueOf(info.getIndex()));
                    values.put("insertData", info.getSubtitle());
                    values.put("mId", info.getSourceUrl());
                    values.put("mImage", info.getCacheUrl());
                    values.put("mFrom", info.getExtra());
                    values.put("mFromIcon", info.getSortOrder());
                    // db.insert returns the rowid as a long; the cast to int keeps it unchanged
                    // only while rowids stay within Integer.MAX_VALUE.
                    ret = (int) db.insert(TABLE, null, values);
                } else {
                    // The WHERE clause of this update has no state filter, so it sets state 2 on
                    // every row with this name and mname, including rows with state 6.
                    values.put("state", Integer.valueOf(2));
                    ret = db.update(TABLE, values, "name=? and mname=? ",
                                    new String[] { info.getName(), info.getMname() });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return ret;
    }

    /**
     * Inserts each episode in the list whose pair of name and mname is not yet in the table in any
     * state, and never updates rows already stored. ret ends as the rowid of the last insert, or
     * stays -1 when nothing was inserted or an exception occurred.
     */
    public synchronized int insertEpisodes(List infos) {
        int ret = -1;
        if (instance != null) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = instance.getWritableDatabase();
                // Running all lookups and inserts in one transaction makes the batch
                // all-or-nothing: an exception skips setTransactionSuccessful, so endTransaction
                // rolls back every insert made so far.
                db.beginTransaction();
                for (int i = 0; i < infos.size(); i++) {
                    Episode info = (Episode) infos.get(i);

                    // This lookup sees rows inserted earlier in the same transaction, so if the
                    // list holds the same name and mname twice, only the first copy is inserted.
                    cursor = db.rawQuery(
                            "select * from " + TABLE + " where name = ? and mname=? ",
                            new String[] { info.getName(), info.getMname() });

                    if ((cursor == null) || (cursor.getCount() <= 0)) {
                        ContentValues values = new ContentValues();
                        values.put("_id", info.getId());
                        values.put("mname", info.getMname());
                        values.put("name", info.getName());
                        values.put("downloadPath", info.getUrl());
                        values.put("type", info.getType());
                        values.put("treadId", info.getCoverUrl());
                        values.put("downloadlength", Integer.valueOf(info.getDownloadLength()));
                        values.put("state", Integer.valueOf(info.getIndex()));
                        values.put("insertData", info.getSubtitle());
                        values.put("mId", info.getSourceUrl());
                        values.put("mImage", info.getCacheUrl());
                        values.put("mFrom", info.getExtra());
                        values.put("mFromIcon", info.getSortOrder());
                        ret = (int) db.insert(TABLE, null, values);
                    }
                    // Each pass opens its own cursor, so each is closed before the next.
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Commits when setTransactionSuccessful was reached and rolls back otherwise; it
                // runs before the connection is closed below.
                if (db != null)
                    db.endTransaction();
                // Closes the cursor that stays open when an exception is thrown between rawQuery
                // and the close inside the loop.
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return ret;
    }

    /**
     * Static, but it holds the same lock as the other accessors, so none of them closes the shared
     * connection under its query. Yields one Comic per distinct (mId, mname) pair. The inner query
     * orders the groups by their smallest rowid, i.e. by the first row inserted for each pair.
     */
    public static List listCartoons() {
        List ids = new ArrayList();
        if (instance != null) {
            synchronized (instance) {
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = instance.getWritableDatabase();
                    // The outer select keeps only mId and mname and drops the min(rowid) column
                    // that the inner query uses for grouping and ordering.
                    cursor = db.rawQuery(
                            "select mId , mname from "
                            + "(select min(rowid),mId,mname from Download group by mId,mname order by rowid asc)",
                            null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            Comic info = new Comic();
                            // The Comic gets its id from mId and its name from mname; no other
                            // Comic field is filled.
                            info.setId(cursor.getString(cursor.getColumnIndex("mId")));
                            info.setName(cursor.getString(cursor.getColumnIndex("mname")));
                            ids.add(info);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if ((cursor != null) && (!cursor.isClosed())) {
                        cursor.close();
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Returns every row whose mname column equals id, in no fixed order, as Episodes; the list is
     * empty when none match. Like the other readers, it leaves the database open.
     */
    public synchronized List findEpisodesByCartoon(String id) {
        List infos = new ArrayList();
        if (instance != null) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = instance.getWritableDatabase();

                cursor = db.rawQuery("select * from " + TABLE + " where mname = ? ",
                                     new String[] { id });

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        Episode info = new Episode();
                        info.setId(cursor.getString(cursor.getColumnIndex("_id")));
                        info.setName(cursor.getString(cursor.getColumnIndex("name")));
                        info.setMname(cursor.getString(cursor.getColumnIndex("mname")));
                        info.setUrl(cursor.getString(cursor.getColumnIndex("downloadpath")));
                        info.setDownloadLength(cursor.getInt(cursor.getColumnIndex(
                                "downloadlength")));
                        info.setDownloadTmp(cursor.getString(cursor.getColumnIndex("downloadtmp")));
                        info.setType(cursor.getString(cursor.getColumnIndex("type")));
                        info.setPlaypath(cursor.getString(cursor.getColumnIndex("playPath")));
                        info.setCoverUrl(cursor.getString(cursor.getColumnIndex("treadId")));
                        info.setIndex(cursor.getInt(cursor.getColumnIndex("state")));
                        info.setTotalLength(cursor.getInt(cursor.getColumnIndex("totallength")));
                        info.setSubtitle(cursor.getString(cursor.getColumnIndex("insertData")));
                        info.setSourceUrl(cursor.getString(cursor.getColumnIndex("mId")));
                        info.setCacheUrl(cursor.getString(cursor.getColumnIndex("mImage")));
                        info.setExtra(cursor.getString(cursor.getColumnIndex("mFrom")));
                        info.setSortOrder(cursor.getString(cursor.getColumnIndex("mFromIcon")));
                        infos.add(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
            }
        }
        return infos;
    }

    /**
     * Sets the given state on each episode's rows by name and mname. With force 0 every matching
     * row is updated; with any other value, rows already in state 7 are skipped. The updates do
     * not share a transaction, so an exception partway keeps the earlier updates and returns -1.
     */
    public synchronized int updateStates(List infos, int state, int force) {
        int ret = 0;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                for (Iterator iterator = infos.iterator(); iterator.hasNext(); ) {
                    Episode info = (Episode) iterator.next();
                    ContentValues values = new ContentValues();
                    values.put("state", Integer.valueOf(state));
                    if (force == 0) {
                        // ret is overwritten on each pass, so the result counts only the last
                        // episode: updating three episodes that match 1, 1 and 0 rows returns 0,
                        // and an empty list also returns 0.
                        ret = db.update(TABLE, values, " name=? and mname=?  ",
                                        new String[] { info.getName(), info.getMname() });
                    } else {
                        ret = db.update(TABLE, values,
                                        " name=? and mname=?  and state!=7 ",
                                        new String[] { info.getName(), info.getMname() });
                    }
                }
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return -1;
    }

    /**
     * The parameters come in the order downloadTmp, mname, name, while the selection binds name
     * and then mname, so callers must pass mname before name. Returns the number of rows changed
     * or -1.
     */
    public synchronized int updateTmpPath(String downloadTmp, String mname, String name) {
        int ret = -1;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("downloadtmp", downloadTmp);
                return db.update(TABLE, values, "name=? and mname=? ",
                                 new String[] { name, mname });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return ret;
    }

    /**
     * Returns downloadtmp from the first matching row, or "" when no row matches or on an
     * exception. A row stored by saveEpisode or insertEpisodes gives null here until updateTmpPath
     * has run, because those inserts never set the column.
     */
    public synchronized String getTmpPath(String name, String mname) {
        String ret = "";
        if (instance != null) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = instance.getWritableDatabase();
                cursor = db.rawQuery("select * from " + TABLE + " where name = ? and mname=? ",
                                     new String[] { name, mname });
                if ((cursor != null) && (cursor.moveToNext())) {
                    return cursor.getString(cursor.getColumnIndex("downloadtmp"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if ((cursor != null) && (!cursor.isClosed())) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return ret;
    }

    /**
     * Writes the download lengths, type, state taken from getIndex and insertData taken from
     * getSubtitle onto every row matching the episode's name and mname. URL and image columns keep
     * their stored values. Returns the count or -1.
     */
    public synchronized int updateEpisode(Episode info) {
        int ret = -1;
        if (instance != null) {
            SQLiteDatabase db = null;
            try {
                db = instance.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("downloadlength", Integer.valueOf(info.getDownloadLength()));
                values.put("totallength", Integer.valueOf(info.getTotalLength()));
                values.put("type", info.getType());
                values.put("state", Integer.valueOf(info.getIndex()));
                values.put("insertData", info.getSubtitle());
                return db.update(TABLE, values, "name=? and mname=? ",
                                 new String[] { info.getName(), info.getMname() });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
        return ret;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // rowid is an explicit autoincrement primary key, separate from the text _id column,
            // and listCartoons groups and orders by it. A failure here is printed and not
            // rethrown.
            db.execSQL(
                    "CREATE TABLE Download(rowid INTEGER PRIMARY KEY autoincrement,_id TEXT,downloadpath TEXT,downloadtmp TEXT,name TEXT,mname TEXT,downloadlength INTEGER,playPath TEXT,type TEXT,treadId TEXT,state INTEGER,totallength INTEGE,insertData TEXT,mId TEXT,mImage TEXT,mFrom TEXT,mFromIcon);"
            );
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table, so every stored download row is lost before the empty
        // table is created again.
        db.execSQL("DROP TABLE IF EXISTS Download");
        onCreate(db);
    }

    private DownloadCache(Context context) {
        // The helper is opened at version 2; a database stored under an older version triggers
        // onUpgrade, and so its drop of all rows, on first open.
        super(context, DBNAME, null, 2);
    }
}
