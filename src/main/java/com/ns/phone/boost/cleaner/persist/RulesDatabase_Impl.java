/*
 * Implements the Room database that builds the SQLite open helper, checks the stored schema of
 * four tables, empties user tables and hands out three lazily created DAO objects.
 * createOpenHelper wires a RoomOpenHelper.Delegate at schema version 1. Its hooks create, drop and
 * validate tables, and they forward create and open events to the registered callbacks in list
 * order. onOpen stores the opened database in mDatabase and starts the invalidation tracker before
 * any callback runs. The three DAO getters use this instance as their shared lock and cache each
 * DAO in a volatile field, so every caller gets the same DAO object.
 */
package com.ns.phone.boost.cleaner.persist;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.AppDao;
import app.core.ItemStore;
import app.core.ItemStore_Impl;
import app.core.RecordDao;
import app.core.RuleSet;
import app.core.RuleSet_Impl;
import app.core.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RulesDatabase_Impl extends RulesDatabase {
   public static final int DEFAULT_VALUE;
   /**
    * Cached DAO objects, each null until its getter first runs and set at most once after that.
    * The field names differ from the getters that fill them: commandDao backs getRuleDao,
    * whitelistDao backs getHistoryDao and ruleDao backs getAppDao. They are volatile so the
    * unsynchronized first read in each getter sees an object fully published by another thread's
    * synchronized block.
    */
   public volatile ItemStore commandDao;
   public volatile RuleSet whitelistDao;
   public volatile AppDao ruleDao;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * The two decoded strings passed after the delegate fill RoomOpenHelper's identity-hash and
    * legacy-hash arguments. Room compares these with the hash stored in room_master_table to
    * decide whether the on-disk schema matches this code.
    */
   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Delegate(1) declares schema version 1, so a database stored at any other version goes
      // through RoomOpenHelper's migration handling instead of being opened directly.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Six decoded statements build the schema of a newly created database file. Their text
            // must stay consistent with the TableInfo checks in onValidateSchema, or every later
            // open fails validation.
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes full-text-search sync triggers before migrations run, so that altering a
            // table is not blocked by triggers that still refer to it.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Four decoded statements drop the tables, which Room does on a destructive migration.
            // The loop that follows calls no method on the callbacks. It only requires each
            // registered callback to be non-null, and otherwise requireNonNull throws
            // NullPointerException.
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
            db.execSQL(StringDecoder.decode(""));
            RulesDatabase_Impl database = RulesDatabase_Impl.this;
            int defaultValue = RulesDatabase_Impl.DEFAULT_VALUE;
            List<RoomDatabase.Callback> callbacks = database.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int index = 0; index < size; index++) {
                  Objects.requireNonNull(RulesDatabase_Impl.this.mCallbacks.get(index));
               }
            }
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Tables are checked one at a time in nested branches by comparing the expected
            // TableInfo with what TableInfo.read finds in the open database. The first mismatch
            // returns an invalid result whose message joins the expected and found descriptions.
            // TableInfo.Column takes name, type, notNull, primary-key position, default value and
            // created-from, so a 1 in the fourth argument marks that column as the primary key.
            HashMap columns = new HashMap(4);
            columns.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
            columns.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
            columns.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
            columns.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo(StringDecoder.decode(""), columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(db, StringDecoder.decode(""));
            if (!expected.equals(existing)) {
               return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + expected + StringDecoder.decode("") + existing);
            } else {
               // The second table has seven columns with the first as the primary key. The last
               // two are NOT NULL without being keys.
               HashMap columns2 = new HashMap(7);
               columns2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
               columns2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
               columns2.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
               HashSet foreignKeys2 = new HashSet(0);
               HashSet indices2 = new HashSet(0);
               TableInfo expected2 = new TableInfo(StringDecoder.decode(""), columns2, foreignKeys2, indices2);
               TableInfo existing2 = TableInfo.read(db, StringDecoder.decode(""));
               if (!expected2.equals(existing2)) {
                  return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + expected2 + StringDecoder.decode("") + existing2);
               } else {
                  // The third table has four columns: a primary key, one nullable column and two
                  // NOT NULL columns.
                  HashMap columns3 = new HashMap(4);
                  columns3.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
                  columns3.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
                  columns3.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
                  columns3.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
                  HashSet foreignKeys3 = new HashSet(0);
                  HashSet indices3 = new HashSet(0);
                  TableInfo expected3 = new TableInfo(StringDecoder.decode(""), columns3, foreignKeys3, indices3);
                  TableInfo existing3 = TableInfo.read(db, StringDecoder.decode(""));
                  if (!expected3.equals(existing3)) {
                     return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + expected3 + StringDecoder.decode("") + existing3);
                  } else {
                     // The fourth table holds a single non-null primary-key column and nothing
                     // else.
                     HashMap columns4 = new HashMap(1);
                     columns4.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
                     HashSet foreignKeys4 = new HashSet(0);
                     HashSet indices4 = new HashSet(0);
                     TableInfo expected4 = new TableInfo(StringDecoder.decode(""), columns4, foreignKeys4, indices4);
                     TableInfo existing4 = TableInfo.read(db, StringDecoder.decode(""));
                     if (!expected4.equals(existing4)) {
                        return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + expected4 + StringDecoder.decode("") + existing4);
                     } else {
                        // This is reached only when all four tables match, so the message is null.
                        return new RoomOpenHelper.ValidationResult(true, null);
                     }
                  }
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            // Forwards the first creation of the database file to every registered callback in
            // list order. A null callback list is skipped.
            RulesDatabase_Impl database = RulesDatabase_Impl.this;
            int defaultValue = RulesDatabase_Impl.DEFAULT_VALUE;
            List<RoomDatabase.Callback> callbacks = database.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int index = 0; index < size; index++) {
                  RulesDatabase_Impl.this.mCallbacks.get(index).onCreate(db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            RulesDatabase_Impl database = RulesDatabase_Impl.this;
            int defaultValue = RulesDatabase_Impl.DEFAULT_VALUE;
            // mDatabase is assigned before the invalidation tracker is initialised and before the
            // callbacks run, so both already see the open database.
            database.mDatabase = db;
            RulesDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<RoomDatabase.Callback> callbacks = RulesDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int index = 0; index < size; index++) {
                  RulesDatabase_Impl.this.mCallbacks.get(index).onOpen(db);
               }
            }
         }
      }, StringDecoder.decode(""), StringDecoder.decode(""));
      Context context = configuration.context;
      String name = configuration.name;
      // A missing context is rejected before the factory is asked for a helper. The factory
      // receives only the context, the database name and this RoomOpenHelper as its callback.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
         return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      }
   }

   @Override
   public void clearAllTables() {
      // Refuses to run on the main thread. Inside one transaction it lists every user table from
      // sqlite_master and deletes all rows from each. SQLite, Android and room_master_table
      // entries are skipped, so the schema and stored hash survive. Tables stay in place and only
      // their rows are removed.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         Cursor tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'android_%' AND name != 'room_master_table'");
         try {
            while (tables.moveToNext()) {
               db.execSQL("DELETE FROM `" + tables.getString(0) + "`");
            }
         } finally {
            // The cursor is closed before the transaction is marked successful. If any DELETE
            // throws, endTransaction runs without setTransactionSuccessful, and every delete in
            // this call is rolled back.
            tables.close();
         }
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
      }
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // There are no FTS shadow tables and no views. The four decoded names are the tables whose
      // changes the tracker reports to observers.
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTables, viewTables, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
   }

   /**
    * No automatic migrations exist, so the specs map is ignored and an empty list is returned.
    */
   public List<Migration> getAutoMigrations(Map<Class<?>, Object> specs) {
      return Arrays.asList(new Migration[0]);
   }

   public Set<Class<?>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO type is listed with an empty list, so none of them requires a type converter to
      // be supplied when the database is built.
      HashMap map = new HashMap();
      map.put(ItemStore.class, Collections.emptyList());
      map.put(RuleSet.class, Collections.emptyList());
      map.put(AppDao.class, Collections.emptyList());
      return map;
   }

   /**
    * Uses double-checked lazy creation. The unsynchronized read returns a cached ItemStore without
    * locking. The second check inside synchronized(this) stops two threads that both saw null from
    * each creating an ItemStore_Impl.
    */
   @Override
   public ItemStore getRuleDao() {
      if (this.commandDao != null) {
         return this.commandDao;
      } else {
         synchronized (this) {
            if (this.commandDao == null) {
               this.commandDao = new ItemStore_Impl(this);
            }

            return this.commandDao;
         }
      }
   }

   /**
    * Works the same way as getRuleDao, caching a RuleSet_Impl in whitelistDao under the same lock.
    */
   @Override
   public RuleSet getHistoryDao() {
      if (this.whitelistDao != null) {
         return this.whitelistDao;
      } else {
         synchronized (this) {
            if (this.whitelistDao == null) {
               this.whitelistDao = new RuleSet_Impl(this);
            }

            return this.whitelistDao;
         }
      }
   }

   /**
    * Works the same way again, caching a RecordDao in ruleDao under the same lock.
    */
   @Override
   public AppDao getAppDao() {
      if (this.ruleDao != null) {
         return this.ruleDao;
      } else {
         synchronized (this) {
            if (this.ruleDao == null) {
               this.ruleDao = new RecordDao(this);
            }

            return this.ruleDao;
         }
      }
   }
}
