/*
 * Value holder for one application event. The constructor stores five references, and each getter
 * returns its field unchanged. equals, hashCode and toString are built from the same five fields
 * in the same order. equals accepts any SourceRef.Report.Session.Event.Application and compares
 * through that object's accessors, so it can match other implementations of the type.
 */
package app.core;

/**
 * Event details: thread causing the event, information about the binaries which are part of the
 * crash, information about the exception, exit reason. Immutable
 *
 */
public final class ExecutionData extends SourceRef.Report.Session.Event.Application {

  public final ReadOnlyList<SourceRef.Report.Session.Event.Application.Thread> threads;

  public final SourceRef.Report.Session.Event.Application.ExceptionInfo exception;

  public final SourceRef.ProcessInfo appExitInfo;

  public final SourceRef.Report.Session.Event.Application.Signal signal;

  public final ReadOnlyList<Binary> binaries;

  public ExecutionData(
      ReadOnlyList<SourceRef.Report.Session.Event.Application.Thread> threads,
      SourceRef.Report.Session.Event.Application.ExceptionInfo exception,
      SourceRef.ProcessInfo appExitInfo,
      SourceRef.Report.Session.Event.Application.Signal signal,
      ReadOnlyList<Binary> binaries) {
    this.threads = threads;
    this.exception = exception;
    this.appExitInfo = appExitInfo;
    this.signal = signal;
    this.binaries = binaries;
  }

  @Override
  public ReadOnlyList<SourceRef.Report.Session.Event.Application.Thread> threads() {
    return threads;
  }

  @Override
  public SourceRef.Report.Session.Event.Application.ExceptionInfo exception() {
    return exception;
  }

  @Override
  public SourceRef.ProcessInfo appExitInfo() {
    return appExitInfo;
  }

  @Override
  public SourceRef.Report.Session.Event.Application.Signal signal() {
    return signal;
  }

  @Override
  public ReadOnlyList<Binary> binaries() {
    return binaries;
  }

  @Override
  public String toString() {
    return "Execution{"
        + "threads="
        + threads
        + ", exception="
        + exception
        + ", appExitInfo="
        + appExitInfo
        + ", signal="
        + signal
        + ", binaries="
        + binaries
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SourceRef.Report.Session.Event.Application) {
      SourceRef.Report.Session.Event.Application that = (SourceRef.Report.Session.Event.Application) o;
      // threads, exception and appExitInfo may be null, and two nulls count as equal. signal and
      // binaries are dereferenced directly, so a null signal or binaries here throws
      // NullPointerException.
      return ((this.threads == null)
              ? (that.threads() == null)
              : this.threads.equals(that.threads()))
          && ((this.exception == null)
              ? (that.exception() == null)
              : this.exception.equals(that.exception()))
          && ((this.appExitInfo == null)
              ? (that.appExitInfo() == null)
              : this.appExitInfo.equals(that.appExitInfo()))
          && this.signal.equals(that.signal())
          && this.binaries.equals(that.binaries());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in equals order, the hash is multiplied by 1000003 and then XORed with the
    // field's hash, using 0 for a null threads, exception or appExitInfo. For example, after the
    // first step h is 1000003 XOR threads.hashCode(). Keep this order and null handling matched
    // with equals so that equal objects hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (threads == null) ? 0 : threads.hashCode();
    h *= 1000003;
    h ^= (exception == null) ? 0 : exception.hashCode();
    h *= 1000003;
    h ^= (appExitInfo == null) ? 0 : appExitInfo.hashCode();
    h *= 1000003;
    h ^= signal.hashCode();
    h *= 1000003;
    h ^= binaries.hashCode();
    return h;
  }

}
