/*
 * Checks when DataBaseHelper copies my_lala.db into the app's database folder. It reads the file
 * directly with SQLiteDatabase to see which copy is on disk and what it returns per language.
 */
package com.zalbeto.quotescreator.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private final Context c = RuntimeEnvironment.getApplication();
    private final File f = c.getDatabasePath("my_lala.db");

    // Runs sql on the file, then gives its version and quote count.
    private String db(String sql) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try (Cursor n = d.rawQuery("SELECT count(*) FROM mot_table", null)) {
            if (sql != null) d.execSQL(sql);
            // The count is only read here, after sql has run, so an inserted row is already
            // counted.
            n.moveToFirst();
            return d.getVersion() + " " + n.getInt(0);
        } finally {
            d.close();
        }
    }

    @Test
    public void copiesOnceAndReplacesAnOlderFile() throws Exception {
        assertFalse(f.exists());
        new DataBaseHelper(c).createDataBase();
        // A fresh copy has version 9. The shipped 18 quotes plus the inserted row make 19.
        assertEquals("9 19", db("INSERT INTO mot_table VALUES ('Mine', 0)"));
        // The second call finds version 9 and keeps the file, so the added row survives. The
        // version is then lowered to 8.
        new DataBaseHelper(c).createDataBase();
        assertEquals("8 19", db("PRAGMA user_version = 8"));
        // Version 8 counts as older, so the file is copied again: back to version 9 and 18 rows,
        // with the added row gone.
        new DataBaseHelper(c).createDataBase();
        assertEquals("9 18", db(null));
    }

    @Test
    public void readsQuotesByLanguage() throws Exception {
        DataBaseHelper h = new DataBaseHelper(c);
        h.createDataBase();
        h.openReadOnlyDB();
        // Language 0 has 15 quotes and language 1 has three. Language 7 gives an empty list rather
        // than an error.
        assertEquals("15 Every day is a new beginning. [Cada dia es un nuevo comienzo., Suena en grande., Se amable contigo mismo.] []",
                h.getQuotes(0).size() + " " + h.getQuotes(0).get(0) + " " + h.getQuotes(1) + " " + h.getQuotes(7));
    }
}
