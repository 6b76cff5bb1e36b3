/*
 * Manages a SQLite file with two tables: main, holding name, link and drawable id rows, and
 * setting, holding numbered text values. onCreate seeds setting ids 0 to 4 and 20, so the PIN
 * digits start as 0,0,0,0 and setting 0 as "false".
 */
package com.evnebex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlDB extends SQLiteOpenHelper {
    static final String dbname = "socialweb.db";
    private Context context;

    public SqlDB(Context context) {
        // Version 1; raising it runs onUpgrade, which drops both tables and reseeds them,
        // discarding saved rows.
        super(context, dbname, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS main (name TEXT,link TEXT,img INTEGER);");
        db.execSQL("create table IF NOT EXISTS setting (id INTEGER,value TEXT);");
        db.execSQL("insert into setting values ('0','false');");
        db.execSQL("insert into setting values ('1','0');");
        db.execSQL("insert into setting values ('2','0');");
        db.execSQL("insert into setting values ('3','0');");
        db.execSQL("insert into setting values ('4','0');");
        db.execSQL("insert into setting values ('20','0');");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table IF EXISTS main");
        db.execSQL("drop table IF EXISTS setting");
        onCreate(db);
    }

    public void insert(String name, String link,int img) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("insert into main values(?,?,?)", new Object[]{name, link, img});
    }

    public void delete(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with that name.
        db.execSQL("delete from main where name = ?", new Object[]{name});
    }

    public void update_setting(int id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is bound as text; the INTEGER affinity of the id column makes SQLite compare it
        // as a number, and every row with that id changes.
        db.execSQL("update setting set value = ? where id = ?", new Object[]{name, String.valueOf(id)});
    }
    public void insert_setting(int id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // No check for an existing id, so a second insert with the same id adds another row.
        db.execSQL("insert into setting (id,value) values (?,?)", new Object[]{String.valueOf(id), name});
    }

    public String get_value_setting(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cr = db.rawQuery("select value from setting where id = ?", new String[]{String.valueOf(id)});
        // An empty result leaves the cursor after the last row and returns an empty string; with
        // duplicate ids the first row returned is read, and close errors are ignored.
        cr.moveToFirst();
        if (!cr.isAfterLast()) {
            String val = cr.getString(0);
            try {
                cr.close();
            } catch (Exception e) {
            }
            return val;

        } else {
            try {
                cr.close();
            } catch (Exception e) {

            }
            return "";
        }


    }
}
