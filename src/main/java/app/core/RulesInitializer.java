/*
 * Schedules a one-time RulesInsertWorker job when the Room database is first created. It cancels
 * earlier work under a tag, builds the new request with a tag, stores it in
 * RulesDatabase.workRequest and enqueues it; destructive migration does nothing here.
 */
package app.core;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.ns.phone.boost.cleaner.persist.RulesDatabase;
import com.ns.phone.boost.cleaner.persist.RulesInsertWorker;

public class RulesInitializer
  extends RoomDatabase.Callback
{
  public final Context context;
  
  public RulesInitializer(Context context)
  {
    this.context = context;
  }
  
  @Override
  public void onCreate(SupportSQLiteDatabase db)
  {
    WorkManager.getInstance(context).cancelAllWorkByTag(StringDecoder.decode(""));
    WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(RulesInsertWorker.class);
    builder.addTag(StringDecoder.decode(""));
    RulesDatabase.workRequest = ((OneTimeWorkRequest.Builder)builder).build();
    // Enqueues the same request object that was just stored in the static field.
    WorkManager.getInstance(context).enqueue(RulesDatabase.workRequest);
  }
  
  @Override
  public void onDestructiveMigration(SupportSQLiteDatabase db) {}
}
