/*
 * Keeps the channel choices and per-article records in one SQLite file at dbPath. Each method
 * opens that file afresh and closes it when done, and the field db holds only the latest handle.
 * columnCompare is the main path. loadAllColumns reads the server channel list from a JSON file
 * into list, and searchAllColumn snapshots the local rows into list_allcolumns. checkCol and
 * checkCol_server then search those two lists to decide which rows to delete, rename or insert.
 * Most methods swallow SQL exceptions, but the two count queries and execSql(SQLiteDatabase,
 * String) let them reach the caller.
 */
package hg.zp.mengnews.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hg.zp.mengnews.R;
import hg.zp.mengnews.application.news.bean.Channel;
import hg.zp.mengnews.application.news.bean.ChannelItem;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DbHelper {
    private static final String DBNAME = "db_product";
    SQLiteDatabase db;
    String dbPath = "";
    ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();
    Context mContext;

    public DbHelper(Context mContext) {
        this.mContext = mContext;
        // Every later open uses this path.
        dbPath = Config.CHANNEL_DB_PATH + mContext.getString(R.string.dbname);
    }

    //数据库连接
    public static SQLiteDatabase getDb(String dbPath_) {
        // Returns null if opening fails, so callers must check before use.
        SQLiteDatabase db_ = null;
        try {
            db_ = SQLiteDatabase.openOrCreateDatabase(dbPath_, null);
        } catch (Exception e) {

        }
        return db_;
    }

    /**
     * Opens dbPath itself in place of the handle passed in. Unlike the other execSql overloads, it
     * lets an SQL error reach the caller.
     */
    public void execSql(SQLiteDatabase db, String strSql) {
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        db.execSQL(strSql);
        db.close();
    }


    public void initchannelDb() {//表是否存在 不存在则创建
        // createTable_channel also uses IF NOT EXISTS, so a repeated call changes nothing.
        boolean isExist = tabIsExist("channelTable");
        if (!isExist) {//不存在
            createTable_channel();
        }
    }

    public boolean tabIsExist(String tableName) {
        boolean result = false;
        
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            // sqlite_master has one row per schema object, so the count is 1 for an existing table
            // and 0 otherwise. The name is bound as an argument, not concatenated into the SQL.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                cursor.close();
                db.close();
            } catch (Exception e) {

            }
        }

        return result;
    }


    /**
     * Server channel list as last read from columnName.txt. It stays empty, or keeps its last
     * contents, when the file is missing or fails to parse.
     */
    private List<Channel> list = new ArrayList<Channel>();
    /**
     * Snapshot of channelTable rows, name and ID only, taken by searchAllColumn.
     */
    private List<Channel> list_allcolumns = new ArrayList<Channel>();
    /**
     * Rows with isSelected '1', filled by searchColumn. The same list object is returned every
     * time.
     */
    private List<Channel> list_selected = new ArrayList<Channel>();

    /**
     * 创建表
     */
    public void createTable_channel() {

        
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        try {
            // isSelected holds the text '1' or '0'. sID holds the server channel ID that every
            // sync matches on.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "channelTable" + "(myId integer primary key autoincrement,"
                    + "sName varchar(40),sID varchar(40),isSelected varchar(100))");
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    public void loadAllColumns() {
        try {
            // Reads a JSON array of Channel from the app's external files directory. list is
            // replaced only when the file exists and parsing yields a list without throwing;
            // otherwise the previous list stays.
            File columnfile = new File(mContext.getExternalFilesDir(null), "columnName.txt");
            if (columnfile.exists()) {
                ReadStrFromFile readStrFromFile = new ReadStrFromFile();
                String json = readStrFromFile.getJsonStr(columnfile);

                Gson gson = new Gson();
                List<Channel> newlist = new ArrayList<Channel>();
                Type listType = new TypeToken<List<Channel>>() {
                }.getType();
                newlist = gson.fromJson(json, listType);
                if (newlist != null) {
                    list = newlist;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears list_allcolumns and refills it from the local table, so checkCol_server sees only
     * current rows.
     */
    public void searchAllColumn() {

        
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        try {
            list_allcolumns.clear();
            String sql = "select * from channelTable";//
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {

                int indexName = cursor.getColumnIndex("sName");
                int indexId = cursor.getColumnIndex("sID");
                int indexisSelected = cursor.getColumnIndex("isSelected");

                // trim() throws on a NULL column, and the catch then ends the scan, keeping the
                // rows read so far.
                String name = cursor.getString(indexName).trim();
                String id = cursor.getString(indexId).trim();
                cursor.getString(indexisSelected).trim();

                Channel col = new Channel();
                col.setId(id);
                col.setName(name);
                list_allcolumns.add(col);
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    //显示频道数目
    public String searchSelectedChannelCount() {

        
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        String count = "";
        // count(*) always yields exactly one row, so count ends as the number in text form, such
        // as "8", and columnCompare parses it with Integer.parseInt.
        String sql = "select  count(*)  as mycount     from   channelTable   where isSelected='1' ";//
        // Not inside a try block, so a query error reaches the caller.
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {

            count = cursor.getString(cursor.getColumnIndex("mycount")).trim();

        }
        cursor.close();
        db.close();
        return count.trim();
    }

    //显示频道数目
    public String searchChannelCount() {

        
        // Counts every row, selected or not.
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        String count = "";
        String sql = "select  count(*)  as mycount     from   channelTable   ";//
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {

            count = cursor.getString(cursor.getColumnIndex("mycount")).trim();

        }
        cursor.close();
        db.close();
        return count.trim();
    }

    /**
     * Returns the selected-channel list field, kept apart from the server list that loadAllColumns
     * fills and columnCompare works from.
     */
    public List<Channel> searchColumn() {//已选频道
        
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        // Cleared in place, so a caller still holding the earlier returned list sees the new
        // contents.
        if (list_selected != null && !list_selected.isEmpty()) {
            list_selected.clear();
        }
        try {
            String sql = "select * from channelTable where isSelected='1'";//
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {

                int indexName = cursor.getColumnIndex("sName");
                int indexId = cursor.getColumnIndex("sID");
                int indexisSelected = cursor.getColumnIndex("isSelected");
                String name = cursor.getString(indexName).trim();
                String id = cursor.getString(indexId).trim();
                cursor.getString(indexisSelected).trim();

                Channel col = new Channel();
                col.setId(id);
                col.setName(name);
                list_selected.add(col);
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            db.close();
        }

        return list_selected;
    }

    //和服务器比较 直接插入 本地的空着
    public void columnCompare() {
        // Must load the server list first. For example, on an empty table with 10 server channels,
        // the first 8 are inserted selected and 2 unselected. Later runs delete rows whose sID
        // left the server list and rename rows whose sID is still on it. They insert new IDs as
        // selected only while fewer than 8 rows are selected.
        loadAllColumns();

        if (Integer.parseInt(searchChannelCount()) == 0) {//第一插入.

            for (int i = 0; i < list.size(); i++) {

                String id = list.get(i).getId();
                // Re-queried on each pass, so it grows with every insert. Here the total row count
                // equals the number inserted so far in this loop.
                if (Integer.parseInt(searchChannelCount()) < 8) {
                    String sql = "insert into  channelTable (sName,sID,isSelected) values (?,?,'1')  ";

                    // Values are bound, so quotes in a channel name cannot break the statement.
                    execSql(sql, new Object[]{String.valueOf(list.get(i).getName()), String.valueOf(id)});
                } else {
                    String sql = "insert into  channelTable (sName,sID,isSelected) values (?,?,'0')  ";

                    execSql(sql, new Object[]{String.valueOf(list.get(i).getName()), String.valueOf(id)});
                }

            }
        } else {//第二次次插入
            // Taken before the deletions below, so the insert loop matches against the table as it
            // was at the start.
            searchAllColumn();
            //删除服务器没有，本地表有的字段 本地删除
            for (int i = 0; i < list_allcolumns.size(); i++) {
                // If list is empty, checkCol fails for every ID, and every local row is deleted.
                String id = list_allcolumns.get(i).getId();
                // checkCol searches list, the server IDs; checkCol_server below searches
                // list_allcolumns, the local IDs.
                boolean ischecked = checkCol(id);//从服务器查
                if (!ischecked) {//服务器没有 本地删除
                    String delsql = "delete from channelTable where sID=?";
                    execSql(delsql, new Object[]{String.valueOf(id)});
                }
            }
            //添加服务器有本地没有的字段
            for (int i = 0; i < list.size(); i++) {
                String id = list.get(i).getId();
                boolean checs = checkCol_server(id);//在本地表中查
                if (checs) {//有 则更新名字根据ID更细

                    String sql = "update  channelTable  set sName=? where   sID=?  ";
                    execSql(sql, new Object[]{String.valueOf(list.get(i).getName()), String.valueOf(id)});
                } else {//如果没有 则根据 已选个数显示新频道
                    // Rows already selected before this run count toward the 8. So when 8 are
                    // already selected, every new channel is inserted as '0'.
                    if (Integer.parseInt(searchSelectedChannelCount()) < 8) {
                        String sql = "insert into  channelTable (sName,sID,isSelected) values (?,?,'1')  ";

                        execSql(sql, new Object[]{String.valueOf(list.get(i).getName()), String.valueOf(id)});
                    } else {
                        String sql = "insert into  channelTable (sName,sID,isSelected) values (?,?,'0')  ";

                        execSql(sql, new Object[]{String.valueOf(list.get(i).getName()), String.valueOf(id)});
                    }
                }//插入

            }
        }
    }


    /**
     * Errors are swallowed, and the connection is closed in finally either way.
     */
    public void execSql(String strSql) {
        
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        try {
            db.execSQL(strSql);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    //带参数执行，避免拼接值进入SQL
    private void execSql(String strSql, Object[] bindArgs) {

        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        try {
            db.execSQL(strSql, bindArgs);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    //服务器检查本地
    public boolean checkCol(String id) {
        // Linear search of list, returning true on the first equal ID; id must not be null.
        boolean isChecked = false;
        for (int i = 0; i < list.size(); i++) {
            String id_ = list.get(i).getId();
            if (id.equals(id_)) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    //本地检查服务器
    public boolean checkCol_server(String id) {
        // Same search over list_allcolumns, the local snapshot.
        boolean isChecked = false;
        for (int i = 0; i < list_allcolumns.size(); i++) {
            String id_ = list_allcolumns.get(i).getId();
            if (id.equals(id_)) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }


    //点赞表
    public void createPraiseTable() {
        
        try {

            db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "PraiseTable" + "(myId integer primary key autoincrement,"
                    + "sArticleID varchar(80))");
        } catch (Exception e) {
            e.toString();
        } finally {
            db.close();
        }
    }

    //查询文章ID
    public String searchArticleID(String sTableName, String sArticleID) {

        
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        // The table name is concatenated and only the article ID is bound. The result is the
        // trimmed sArticleID of the last matching row, or "" when nothing matches or the query
        // fails.
        String sql = "select * from " + sTableName + " where sArticleID=?";
        String sArticleID_rtn = "";
        try {
            Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(sArticleID)});
            while (cur.moveToNext()) {
                sArticleID_rtn = cur.getString(cur.getColumnIndex("sArticleID")).trim();
            }
            cur.close();
        } catch (Exception e) {
            e.toString();
        } finally {
            db.close();
        }
        return sArticleID_rtn;
    }

    //点赞插入
    public void insert2PraiseTable(String sTableName, String sArticleID) {

        try {

            db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            // Each call adds a row, and a repeated article ID is stored again, since the table has
            // no unique column.
            String sql = "insert into "
                    + sTableName + "    (sArticleID) values(?)";

            db.execSQL(sql, new Object[]{String.valueOf(sArticleID)});
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }

    //阅读表/
    public void createReadTable() {
        
        try {

            db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            // Same single-column layout as PraiseTable and ShareTable.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "ReadTable" + "(myId integer primary key autoincrement,"
                    + "sArticleID varchar(80))");
        } catch (Exception e) {
            e.toString();
        } finally {
            db.close();
        }
    }

    public void createShareTable() {
        
        try {

            db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + "ShareTable" + "(myId integer primary key autoincrement,"
                    + "sArticleID varchar(80))");
        } catch (Exception e) {
            e.toString();
        } finally {
            db.close();
        }
    }


}
