package app.core;

public enum WorkRequestPolicy {

  /** Supplied [WorkRequest] should be run as a non-expedited work request. */
  RUN_AS_NON_EXPEDITED_WORK_REQUEST,

  /** Supplied [WorkRequest] should be dropped. */
  DROP_WORK_REQUEST
}
