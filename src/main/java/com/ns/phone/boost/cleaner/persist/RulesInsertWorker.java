/*
 * Refreshes the app's Room rule tables from bundled assets as a WorkManager job. importRules reads
 * a version number from one asset and copies the bundled rules file into app storage when the
 * stored version is not newer or the copy is missing. It then passes that file and a target path
 * to JNIUtil.redat and opens the target as a SQLite database. Four tables are read from it, and
 * each table's rows go to a DAO obtained from RulesDatabase.getInstance(). Each DAO write has its
 * own try block, so one failing table is reported while the others still load.
 */
package com.ns.phone.boost.cleaner.persist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.util.JNIUtil;

import app.core.Analytics;
import app.core.AppDao;
import app.core.DisplayUtils;
import app.core.DebugInfo;
import app.core.FileUtils;
import app.core.ItemStore;
import app.core.NamedValue2;
import app.core.RuleSet;
import app.core.SettingsState;
import app.core.StringDecoder;
import app.core.TextHolder;
import app.core.ViewLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RulesInsertWorker extends Worker {
   /**
    * Names of the tables read from the temporary database. constTable reuses RulesDatabase.TAG.
    */
   public static final String packageTable = StringDecoder.decode("");
   public static final String appRulesTable = StringDecoder.decode("");
   public static final String pairTable = StringDecoder.decode("");
   public static final String keywordTable = StringDecoder.decode("");
   public static final String constTable = RulesDatabase.TAG;

   public RulesInsertWorker(Context context, WorkerParameters parameters) {
      super(context, parameters);
   }

   @Override
   public Result doWork() {
      // Any Exception from the import is swallowed and the worker still returns success, so
      // WorkManager does not schedule a retry.
      try {
         importRules(this.getApplicationContext());
      } catch (Exception e) {
      }

      return new Result.Success();
   }

   public final void importRules(Context context) {
      File filesDir = context.getFilesDir();
      // mkdir creates only the last directory level, so this relies on filesDir already existing.
      File rulesDir = new File(filesDir.getPath() + StringDecoder.decode(""));
      if (!rulesDir.exists()) {
         rulesDir.mkdir();
      }

      // The file name is the hex digest of a fixed decoded string, so it is the same on every run.
      // This lets exists() below detect an earlier copy.
      String fileName = DisplayUtils.digestHex(StringDecoder.decode(""));
      File rulesFile = new File(filesDir.getPath() + StringDecoder.decode("") + fileName);
      long assetVersion = 0L;
      // The saved version defaults to 0 when the preference has never been written.
      long savedVersion = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
      String versionAsset = StringDecoder.decode("");
      InputStreamReader assetReader = null;
      BufferedReader reader = null;

      try {
         assetReader = new InputStreamReader(context.getResources().getAssets().open(versionAsset));
         reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(versionAsset)));
         // Only the first line of the version asset is read, as a decimal long. An empty line
         // leaves assetVersion at 0, while a non-numeric line throws NumberFormatException, which
         // leaves importRules and is caught in doWork.
         String line = reader.readLine();
         if (!line.equals("")) {
            assetVersion = Long.parseLong(line);
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      // The two readers are closed separately, so a failure while closing one still lets the other
      // be closed.
      if (assetReader != null) {
         try {
            assetReader.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      if (reader != null) {
         try {
            reader.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      // Copy the bundled rules file when the stored version is not newer or the file is missing
      if (savedVersion <= assetVersion || !rulesFile.exists()) {
         // Example: with saved 5 and asset 7 the file is copied, and with saved 7 and asset 7 it
         // is copied too because the test is <=. With saved 8, asset 7 and the file present, the
         // existing copy is kept. A false result from copyStream throws RuntimeException, which
         // escapes this block because only IOException is caught.
         try (InputStream stream = context.getAssets().open(StringDecoder.decode(""))) {
            if (!FileUtils.copyStream(stream, rulesFile)) {
               throw new RuntimeException(StringDecoder.decode(""));
            }
         } catch (IOException e) {
         }
      }

      // Without the rules file nothing is imported, and the decoded message is logged only when
      // Analytics has an instance.
      if (!rulesFile.exists()) {
         String message = StringDecoder.decode("");
         if (Analytics.instance != null) {
            Analytics.log(message);
         }
      } else {
         File databaseFile = context.getFileStreamPath(StringDecoder.decode(""));
         // Any earlier temporary database is deleted so redat starts from no file. Its return code
         // is logged together with whether the file exists afterwards.
         if (databaseFile.exists()) {
            databaseFile.delete();
         }

         int result = JNIUtil.redat(rulesFile.getPath(), databaseFile.getPath());
         String message = StringDecoder.decode("") + databaseFile.getPath() + StringDecoder.decode("")
                 + databaseFile.exists() + StringDecoder.decode("") + result;
         if (Analytics.instance != null) {
            Analytics.log(message);
         }

         SQLiteDatabase database;
         try {
            // Flag 1 is SQLiteDatabase.OPEN_READONLY. An open failure is rethrown as
            // SQLiteException carrying file existence and the redat result, which ends the whole
            // import.
            database = SQLiteDatabase.openDatabase(databaseFile.getPath(), (SQLiteDatabase.CursorFactory) null, 1);
         } catch (Exception e) {
            throw new SQLiteException(StringDecoder.decode("") + databaseFile.exists() + StringDecoder.decode("") + result, e);
         }

         // Passing all nulls reads every row and column. The getInt and getString calls below
         // depend on column positions 0 to 6, so the table's column order is what the mapping
         // relies on.
         Cursor ruleCursor = database.query(appRulesTable, null, null, null, null, null, null);
         if (ruleCursor != null) {
            ItemStore ruleDao = RulesDatabase.getInstance().getRuleDao();
            ArrayList<SettingsState> states = new ArrayList<>();

            while (ruleCursor.moveToNext()) {
               SettingsState state = new SettingsState();
               state.modeFlag = ruleCursor.getInt(0);
               state.title = ruleCursor.getString(1);
               state.summary = ruleCursor.getString(2);
               String iconName = ruleCursor.getString(3);
               String title = state.title;
               // The icon name must have at least two characters, or charAt(1) throws
               // StringIndexOutOfBoundsException.
               char marker = iconName.charAt(0);
               char variant = iconName.charAt(1);
               // A leading '@' and a digit select one of three prefixes built from the title
               if (marker == '@') {
                  String firstPrefix = StringDecoder.decode("") + title + StringDecoder.decode("");
                  String secondPrefix = StringDecoder.decode("") + title + StringDecoder.decode("");
                  String thirdPrefix = StringDecoder.decode("") + title + StringDecoder.decode("");
                  // For example, with variant '2' the name '@2abc' becomes secondPrefix followed
                  // by 'abc'. Any other second character, or a first character other than '@',
                  // leaves the name unchanged.
                  switch (variant) {
                  case '1':
                     iconName = ViewLogUtils.newBuilderWith(firstPrefix).append(iconName.substring(2)).toString();
                     break;
                  case '2':
                     iconName = ViewLogUtils.newBuilderWith(secondPrefix).append(iconName.substring(2)).toString();
                     break;
                  case '3':
                     iconName = ViewLogUtils.newBuilderWith(thirdPrefix).append(iconName.substring(2)).toString();
                  }
               }

               state.iconName = iconName;
               state.label = ruleCursor.getString(4);
               // An empty or null label is replaced with a decoded default.
               if (TextUtils.isEmpty(state.label)) {
                  state.label = StringDecoder.decode("");
               }

               state.widthFlag = ruleCursor.getInt(5);
               state.priority = ruleCursor.getInt(6);
               states.add(state);
            }

            try {
               // All rows are saved in one call after the cursor is drained. A failure is reported
               // and affects only this table.
               ruleDao.save(states);
            } catch (Exception e) {
               Analytics.reportException(e);
            }

            ruleCursor.close();
         }

         RuleSet historyDao = RulesDatabase.getInstance().getHistoryDao();
         // Package rows map columns 0 to 3 onto count, tag, title and detail of DebugInfo.
         Cursor packageCursor = database.query(packageTable, null, null, null, null, null, null);
         if (packageCursor != null) {
            ArrayList<DebugInfo> infos = new ArrayList<>();

            while (packageCursor.moveToNext()) {
               DebugInfo info = new DebugInfo();
               info.count = packageCursor.getInt(0);
               info.tag = packageCursor.getString(1);
               info.title = packageCursor.getString(2);
               info.detail = packageCursor.getString(3);
               infos.add(info);
            }

            try {
               historyDao.saveAll(infos);
            } catch (Exception e) {
               Analytics.reportException(e);
            }

            packageCursor.close();
         }

         // Each pair row uses its first two string columns, in order, as the two NamedValue2
         // constructor arguments.
         Cursor pairCursor = database.query(pairTable, null, null, null, null, null, null);
         if (pairCursor != null) {
            AppDao appDao = RulesDatabase.getInstance().getAppDao();
            ArrayList<NamedValue2> pairs = new ArrayList<>();

            while (pairCursor.moveToNext()) {
               pairs.add(new NamedValue2(pairCursor.getString(0), pairCursor.getString(1)));
            }

            try {
               appDao.replaceRecords(pairs);
            } catch (Exception e) {
               Analytics.reportException(e);
            }

            pairCursor.close();
         }

         // Only column 0 of the keyword table is read, and each value is wrapped in a TextHolder.
         Cursor keywordCursor = database.query(keywordTable, null, null, null, null, null, null);
         if (keywordCursor != null) {
            AppDao appDao = RulesDatabase.getInstance().getAppDao();
            ArrayList<TextHolder> keywords = new ArrayList<>();

            while (keywordCursor.moveToNext()) {
               String keyword = keywordCursor.getString(0);
               keywords.add(new TextHolder(keyword));
            }

            try {
               appDao.replaceItems(keywords);
            } catch (Exception e) {
               Analytics.reportException(e);
            }

            keywordCursor.close();
         }

         // This step runs only if nothing above threw. The temporary database is closed before its
         // file is deleted, while the copied rules file is kept for the next run.
         database.close();
         databaseFile.delete();
      }
   }
}
