/*
 * Runnable step that packs the session id and module name into a Bundle and reports module
 * completion to the remote service held by the owner's connection. The reply goes to a
 * ModuleCompletedCallback that carries the same owner, callback, session, module and request code.
 * A RemoteException is logged under notifyModuleCompleted and not rethrown.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public final class ModuleCompletionTask extends ExceptionForwardingRunnable {
   public final ChunkService owner;
   public final int sessionId;
   public final String moduleName;
   public final CompletionSource callback;
   public final int requestCode;

   @Override
   public final void doWork() {
      int sessionId = this.sessionId;
      String moduleName = this.moduleName;

      Bundle bundle = new Bundle();
      bundle.putInt("session_id", sessionId);
      bundle.putString("module_name", moduleName);

      try {

         // The service is read when the task runs, not when it is built, so it reflects the
         // connection's state at that moment.
         RemoteModuleService service = this.owner.connection.service;
         service.notifyModuleCompleted(this.owner.packageName, bundle, ChunkService.defaultOptions(),
               new ModuleCompletedCallback(this.owner, this.callback, this.sessionId, this.moduleName, this.requestCode));

      } catch (RemoteException e) {
         ChunkService.logger.error(e, "notifyModuleCompleted");
      }
   }

   public ModuleCompletionTask(ChunkService owner, CompletionSource completionSource, int sessionId, String moduleName,
         CompletionSource callback, int requestCode) {
      // completionSource goes to the superclass and is separate from the callback kept for the
      // remote reply.
      super(completionSource);

      this.owner = owner;
      this.sessionId = sessionId;
      this.moduleName = moduleName;
      this.callback = callback;
      this.requestCode = requestCode;
   }

}
