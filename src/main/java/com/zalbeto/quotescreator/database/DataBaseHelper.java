/*
 * Ships a prebuilt SQLite database from the app's assets into the app's databases directory and
 * reads quote text from it. createDataBase copies the asset when no database file exists.
 * Otherwise it compares the stored version with DATABASE_VERSION and, on a mismatch, hands over to
 * onUpgrade, which replaces only an older file by deleting it and copying again. Every query goes
 * through the single mDB handle, which must be opened with openDB, openDataBase or openReadOnlyDB
 * before getQuotes or the transaction methods, and released with closeDB or close.
 */
package com.zalbeto.quotescreator.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

  private static final String TAG = DataBaseHelper.class.getSimpleName();
  /**
   * Names both the asset that is copied and the target file in the databases directory.
   */
  private static String DB_NAME = "my_lala.db";
  /**
   * Stamped onto each fresh copy; a stored version below this triggers a re-copy.
   */
  private static final int DATABASE_VERSION = 9;
  private final Context myContext;
  private SQLiteDatabase mDB;

  public DataBaseHelper (Context context) {
    super(context, DB_NAME, null, DATABASE_VERSION);
    this.myContext = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  public void createDataBase() throws IOException {

    if (doesDatabaseExist()){
      openDataBase();
      int databasePresentVersion = mDB.getVersion();
      close();
      if(databasePresentVersion != DATABASE_VERSION){
        openDataBase();
        // onUpgrade deletes the file and re-enters createDataBase, which then finds no file and
        // copies the asset; a stored version above DATABASE_VERSION is left as it is.
        onUpgrade(mDB, mDB.getVersion(), DATABASE_VERSION);
        close();
      }

      Log.i(TAG, "Current Database Version . . . "+databasePresentVersion);
    }else{
      createDatabaseByCopy();
    }
  }


  private void createDatabaseByCopy(){
    // Lets the helper create the databases directory and an empty file at this path, so the copy
    // has somewhere to land.
    getReadableDatabase();
    try {
      copyDataBase();
      openDB();
      openDataBase();
      mDB.enableWriteAheadLogging();
      // Stamping the version makes the next createDataBase see a match and keep this file,
      // whatever version the asset itself carried.
      mDB.setVersion(DATABASE_VERSION);
      close();
    } catch (IOException e) {
      // A copy failure becomes an unchecked Error, so callers of createDataBase never see this
      // IOException.
      throw new Error("Error copying database");
    }
  }

  private boolean doesDatabaseExist() {
    File dbFile = myContext.getDatabasePath(DB_NAME);
    return dbFile.exists();
  }

  private void copyDataBase() throws IOException {

    InputStream myInput = myContext.getAssets().open(DB_NAME);
    SQLiteDatabase db = getReadableDatabase();
    // Path to the just created empty db
    String outFileName = db.getPath();

    // The helper's handle is closed before its file is overwritten byte for byte.
    db.close();
    // Open the empty db as the output stream
    OutputStream myOutput = new FileOutputStream(outFileName);

    // transfer bytes from the inputfile to the outputfile
    byte[] buffer = new byte[1024];
    int length;
    // read returns -1 at end of stream, which ends the loop.
    while ((length = myInput.read(buffer)) > 0) {
      myOutput.write(buffer, 0, length);
    }

    // Close the streams
    myOutput.flush();
    myOutput.close();
    myInput.close();
  }

  public void openDataBase() throws SQLException {
    String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();

      // An already open handle is reused, so a handle opened read-only earlier stays read-only.
      if(mDB == null || !isDBOpen() ) {
        mDB = SQLiteDatabase.openDatabase(myPath, null,
            SQLiteDatabase.OPEN_READWRITE);
      }
  }


  public void openDB(){
    if(mDB!=null && isDBOpen()){
      Log.i(TAG,"DB Open Already");
    }else {
      String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
      mDB = SQLiteDatabase.openDatabase(myPath, null,
          SQLiteDatabase.OPEN_READWRITE);
      Log.i(TAG, "DB Open");
    }
  }

  public void openReadOnlyDB(){
    if(mDB!=null && isDBOpen()){
      Log.i(TAG,"DB Open Already");
    }else {
      String myPath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
      mDB = SQLiteDatabase.openDatabase(myPath, null,
          SQLiteDatabase.OPEN_READONLY);
      Log.i(TAG, "DB Open");
    }
  }

  /**
   * mDB must already be open; call startTransaction, then successfullTransaction, then
   * completeTransaction, and ending without marking success rolls the work back.
   */
  public void startTransaction(){
    mDB.beginTransaction();
  }


  public void successfullTransaction(){
    if(mDB!=null && mDB.inTransaction()) {
      mDB.setTransactionSuccessful();
    }
  }

  public void completeTransaction(){
    if(mDB!=null && mDB.inTransaction()) {
      mDB.endTransaction();
    }
  }

  public void closeDB(){
    if(mDB!=null && isDBOpen()){
      mDB.close();
      Log.i(TAG,"DB Close");
    }else {
      Log.i(TAG,"DB Do not Close.");
    }
  }



  public boolean isDBOpen(){
    if(mDB!=null) {
      return mDB.isOpen();
    }
    return false;
  }

  /**
   * Closes the handle this class opened as well as any handle the parent helper holds.
   */
  @Override
  public synchronized void close() {
    if(mDB != null)
      mDB.close();
    super.close();
  }



  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.i(TAG,"Database ON Upgarade called. . . . "+oldVersion+" . . . . "+newVersion);
    // Deleting the file first makes the nested createDataBase take the copy path.
    if(oldVersion < newVersion){
      try {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        if(dbFile.exists()){
          dbFile.delete();
        }
        createDataBase();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public List<String> getQuotes(int lanId) {
    List<String> data = new ArrayList<>();
    // 1. build the query
    try {
      // lanId is an int, so for example 2 gives WHERE lan_id = '2', reading only the status column
      // of matching rows.
      String query = "SELECT status FROM mot_table WHERE lan_id =  '" + lanId + "'";
      Cursor cursor = mDB.rawQuery(query, null);
      // On an empty result the cursor is already after the last row, so the loop is skipped and an
      // empty list is returned.
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        data.add(cursor.getString(0));
        cursor.moveToNext();
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }

}
