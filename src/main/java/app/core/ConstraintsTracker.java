/*
 * Holds seven constraint controllers, all built over the application context, and decides whether
 * a work id may run. replaceTrackedWork does three passes. It detaches this tracker from each
 * controller, hands every controller the new work specs, and then attaches this tracker as the
 * listener again. canScheduleWork refuses work that any controller both tracks and currently
 * reports as constrained. All three public operations hold the same lock, so they never interleave
 * on controller state.
 */
package app.core;

import android.content.Context;

public class ConstraintsTracker implements ConstraintController.ConstraintListener {
 public static final String TAG = Logger3.createTag("WorkConstraintsTracker");

 public final StringListCallback callback;
 public final ConstraintController<?>[] controllers;
 /**
  * Guards the controllers' work-spec sets and listener fields against concurrent calls.
  */
 public final Object lock;

 public ConstraintsTracker(Context context, MarkerInterface trackers, StringListCallback callback) {
  context = context.getApplicationContext();

  this.callback = callback;
  this.controllers = new ConstraintController[]{new FlagRowFilter(context, trackers), new InvertedFilter(context, trackers), new BooleanRuleFilter(context, trackers), new NetworkConnectedConstraint(context, trackers), new MeteredNetworkConstraint(context, trackers), new NotRoamingConstraintController(context, trackers), new MeteredConstraintController(context, trackers)};
  this.lock = new Object();
 }

 public boolean canScheduleWork(String workSpecId) {
  synchronized (this.lock) {
   for (ConstraintController constraintController : this.controllers) {
    Object value = constraintController.currentValue;
    // A controller whose currentValue is still null is skipped, so work is allowed until that
    // controller has a reading. A constrained controller blocks only ids in its own workSpecIds.
    if (value != null && constraintController.isConstrained(value) && constraintController.workSpecIds.contains(workSpecId)) {
     Logger3.getInstance().debug(TAG, String.format("Work %s constrained by %s", new Object[]{workSpecId, constraintController.getClass().getSimpleName()}));
     return false;
    }
   }
   return true;
  }
 }

 public void resetAll() {
  synchronized (this.lock) {
   ConstraintController[] controllers = this.controllers;
   int length = controllers.length;
   int i = 0;
   while (true) {
    if (i >= length) {
     break;
    }
    ConstraintController constraintController = controllers[i];
    // Only controllers that tracked something are cleared and notified, so an already empty
    // controller fires no onConstraintChanged.
    if (!constraintController.workSpecIds.isEmpty()) {
     constraintController.workSpecIds.clear();
     constraintController.listener.onConstraintChanged(constraintController);
    }
    i++;
   }
  }
 }

 public void replaceTrackedWork(Iterable<WorkSpec> workSpecs) {
  synchronized (this.lock) {
   ConstraintController[] controllers = this.controllers;
   int length = controllers.length;
   int i = 0;
   while (true) {
    if (i >= length) {
     break;
    }
    ConstraintController constraintController = controllers[i];
    // Each controller is told through updateListener that it has no listener before any work specs
    // change. The attachment happens only in the third loop, after every controller holds the new
    // set.
    if (constraintController.trackingListener != null) {
     constraintController.trackingListener = null;
     constraintController.updateListener(null, constraintController.currentValue);
    }
    i++;
   }
   for (ConstraintController constraintController2 : this.controllers) {
    constraintController2.replaceWorkSpecs(workSpecs);
   }
   for (ConstraintController constraintController3 : this.controllers) {
    // The identity check skips controllers already pointing at this tracker, so updateListener is
    // called only on a real change.
    if (constraintController3.trackingListener != this) {
     constraintController3.trackingListener = this;
     constraintController3.updateListener(this, constraintController3.currentValue);
    }
   }
  }
 }
}
