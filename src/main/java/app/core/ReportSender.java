/*
 * Continuation run once app settings arrive, used to send crash reports. With null settings it
 * logs a warning and completes with a null result. Otherwise it starts processing session reports
 * and sending reports, and returns a task that finishes when both do.
 */
package app.core;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class ReportSender implements SuccessContinuation {
  public final Executor executor;
  public final String reportId;

  public final CrashPersistTask reportsController;

  public ReportSender(CrashPersistTask crashReport, Executor executor, String reportId) {
    this.reportsController = crashReport;
    this.executor = executor;
    this.reportId = reportId;
  }


  @Override
  public Task then(Object o) throws Exception {
    RequestPolicy settingsData = (RequestPolicy) o;

    if (settingsData == null) {
      Logger3.instance.warn("Received null app settings, cannot send reports at crash time.");
      // An already completed task lets the chain continue instead of failing.
      return Tasks.forResult(null);
    }

    Task processSessionReports =
        AsyncCallTarget.toTask(reportsController.controller);

    // The report id is passed only for a fatal crash; otherwise the sender gets null.
    Task reportsSendTask =
        reportsController.controller.sender.sendReports(
            executor, reportsController.isFatal ? reportId : null);

    // Tasks.whenAll succeeds only after both tasks succeed and fails if either one fails.
    return Tasks.whenAll(processSessionReports, reportsSendTask);
  }
}
