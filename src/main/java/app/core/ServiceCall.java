/*
 * Callable that makes one service request with arguments captured at construction. call passes the
 * code, the package name, the session signature, the action and the extras to zzg, with null in
 * the fifth position, and returns the result.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class ServiceCall implements Callable {
   public final String action;
   public final int code;
   public final Bundle extras;
   public final PurchaseParams context;
   public final dh service;
   public final Key2 session;

   public ServiceCall(dh service, int code, Key2 session, String action, PurchaseParams context, Bundle extras) {
      this.service = service;
      this.code = code;
      this.session = session;
      this.action = action;
      this.context = context;
      this.extras = extras;
   }

   @Override
   public final Object call() throws RemoteException {
      dh service = this.service;
      int code = this.code;
      Key2 session = this.session;
      String action = this.action;
      Bundle extras = this.extras;
      // A RemoteException from zzg propagates out of call.
      return service.case_.zzg(code, service.try_.getPackageName(), session.getSignature(), action, null, extras);
   }
}
