/*
 * Keeps a local SQLite table of favourite jokes and answers whether a given joke id is saved.
 * insertFavJoke works as a toggle: it looks for a row with that joke id, deletes it if one is
 * found and inserts a new row otherwise, so each call flips the saved state. getJokeFavList reads
 * every row back into BeanJokes objects. The constructor opens the database straight away, so the
 * table is created when the handler is constructed, not on the first query.
 */
package com.calvero.arada.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calvero.arada.Bean.BeanJokes;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "dj1.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops the favourites table
     * and rebuilds it empty, so every saved favourite is lost.
     */
    private static final int DATABASE_VERSION = 3;

    private static final String TABLE_NAME_FAV = "jokeFav";
    /**
     * Row key generated by SQLite, separate from the joke id. The joke id column has no unique
     * constraint, so one row per joke depends on the toggle in insertFavJoke.
     */
    private static final String KEY_JOKE_AUTO_ID = "jokeAutoId";
    private static final String KEY_JOKE_MAIN_ID = "jokeId";
    private static final String KEY_JOKE_TEXT = "jokeText";
    private static final String KEY_JOKE_IMAGE = "jokeImage";
    private static final String KEY_JOKE_TITLE ="jokeTitle";

    /* For memes */
    private static final String TABLE_NAME_FAV_MEMES = "memesFav";
    private static final String KEY_MEMES_AUTO_ID = "memesAutoId";
    private static final String KEY_MEMES_MAIN_ID = "memesId";
    private static final String KEY_MEMES_IMAGE = "memesImage";
    private static final String KEY_MEMES_TITLE ="memesTitle";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Forces SQLiteOpenHelper to open or create the file now, which runs onCreate or onUpgrade
        // inside this constructor.
        this.getReadableDatabase();
        Log.d("DB onCreate", "onCreate: 1");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("DB onCreate", "onCreate: 2");
        db.execSQL("CREATE TABLE " + TABLE_NAME_FAV + "(" +
                KEY_JOKE_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_JOKE_MAIN_ID + " INTEGER," +
                KEY_JOKE_TEXT + "  TEXT DEFAULT ''," +
                KEY_JOKE_IMAGE + "  TEXT," +
                KEY_JOKE_TITLE + "  TEXT)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_FAV);
        onCreate(db);

    }


    public  boolean checkFavJoke(int id){
        // The id is an int concatenated into the SQL, so no quoting is needed.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_FAV + " WHERE "+ KEY_JOKE_MAIN_ID +"="+id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        boolean favJoke=false;
        // moveToFirst returns true when at least one row matches, so duplicate rows still give
        // true.
        if (cursor.moveToFirst()) {
            favJoke = true;
        }
        cursor.close();
        return favJoke;
    }

    public void deleteFavJoke(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_NAME_FAV +" where "+KEY_JOKE_MAIN_ID+"="+id);
    }

    public void insertFavJoke(int id,String text,String title,String image) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Example: if joke 7 is saved, a call with id 7 deletes its row and inserts nothing; the
        // next call with id 7 inserts it again with the given text, title and image.
        if (checkFavJoke(id)) {
           deleteFavJoke(id);
            // Both branches close the connection; the next getWritableDatabase call reopens it.
            db.close();
        } else {
            ContentValues values = new ContentValues();
            values.put(KEY_JOKE_MAIN_ID, id);
            values.put(KEY_JOKE_TEXT, text);
            values.put(KEY_JOKE_TITLE, title);
            values.put(KEY_JOKE_IMAGE, image);
            db.insert(TABLE_NAME_FAV, null, values);
            db.close(); // Closing database connection
        }

    }

    public ArrayList<BeanJokes> getJokeFavList() {
        ArrayList<BeanJokes> arrayList = new ArrayList<>();
        String selectQuery = "select * from " + TABLE_NAME_FAV;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            do {
                // Columns are looked up by name, so the column order in the table does not matter
                // here.
                int id = c.getInt(c.getColumnIndex(KEY_JOKE_MAIN_ID));
                String text = c.getString(c.getColumnIndex(KEY_JOKE_TEXT));
                String title = c.getString(c.getColumnIndex(KEY_JOKE_TITLE));
                String image = c.getString(c.getColumnIndex(KEY_JOKE_IMAGE));
                // The int joke id becomes a String. An empty table gives an empty list, not null.
                arrayList.add(new BeanJokes(String.valueOf(id),title,text,image));
            } while (c.moveToNext());
        }
        c.close();
        return arrayList;

    }

}
