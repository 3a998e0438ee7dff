package app.core;

import android.content.Context;

import com.ns.phone.boost.cleaner.persist.RulesDatabase;
import com.ns.phone.boost.cleaner.persist.RulesInsertWorker;

public class RulesInitializer
  extends AppDatabase2.Callback
{
  public final Context context;
  
  public RulesInitializer(Context context)
  {
    this.context = context;
  }
  
  @Override
  public void onCreate(ProgressCanvas db)
  {
    WorkScheduler.getInstance(context).cancelWork(StringDecoder.decode(""));
    BaseWorkRequest.Builder builder = new OverwritingWorkBuilder.Builder(RulesInsertWorker.class);
    builder.tags.add(StringDecoder.decode(""));
    RulesDatabase.workRequest = ((OverwritingWorkBuilder.Builder)builder).build();
    WorkScheduler.getInstance(context).enqueue(RulesDatabase.workRequest);
  }
  
  @Override
  public void onDestroy(ProgressCanvas db) {}
}
