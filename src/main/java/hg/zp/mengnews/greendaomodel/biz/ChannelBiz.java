package hg.zp.mengnews.greendaomodel.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import hg.zp.mengnews.greendaomodel.bean.ChannelNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's channels, kept in SQLite (table channel_new): the store behind the home screen's tabs.
 * AppApplication.onCreate sets {@link #channel}.
 */
public class ChannelBiz extends SQLiteOpenHelper {
    public static ChannelBiz channel;
    private static final String TABLE = "channel_new";
    private static final String[] COLUMNS = {"id", "name", "cnName", "position", "selected", "sort"};

    public ChannelBiz(Context context) {
        super(context, "channel.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT,"
                + " cnName TEXT, position TEXT, selected TEXT, sort INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every channel, in the order stored. */
    public List<ChannelNew> getAllChannels() {
        return query(null, null, "_id");
    }

    /** The user's tabs: channels marked selected "1", by sort (then as stored). */
    public List<ChannelNew> getAllChannelsBySort() {
        return query("selected = ?", new String[]{"1"}, "sort, _id");
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** Appends the channels, in list order. */
    public void insertAll(List<ChannelNew> channels) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ChannelNew c : channels) {
                db.insert(TABLE, null, values(c));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces the stored channel with the same id; when there is none, the one with the same
     * position (a channel that changes its id, as the city channel "Location" does).
     */
    public void updateOne(ChannelNew c) {
        SQLiteDatabase db = getWritableDatabase();
        if (db.update(TABLE, values(c), "id = ?", new String[]{String.valueOf(c.getId())}) == 0 && c.getPosition() != null) {
            db.update(TABLE, values(c), "position = ?", new String[]{c.getPosition()});
        }
    }

    private static ContentValues values(ChannelNew c) {
        ContentValues v = new ContentValues();
        v.put("id", c.getId());
        v.put("name", c.getName());
        v.put("cnName", c.getCnName());
        v.put("position", c.getPosition());
        v.put("selected", c.getSelected());
        v.put("sort", c.getSort());
        return v;
    }

    private List<ChannelNew> query(String where, String[] args, String order) {
        List<ChannelNew> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, order)) {
            while (cursor.moveToNext()) {
                ChannelNew c = new ChannelNew(cursor.getString(1), cursor.getString(0));
                c.setCnName(cursor.getString(2));
                c.setPosition(cursor.getString(3));
                c.setSelected(cursor.getString(4));
                c.setSort(cursor.getInt(5));
                list.add(c);
            }
        }
        return list;
    }
}
