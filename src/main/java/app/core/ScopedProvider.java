/*
 * Hands out compiled statements for the SQL string returned by key(), taken from the database's
 * writable helper. The caller that claims the initialized flag gets the cached instance; callers
 * who find the flag already taken get a fresh statement. Passing the cached instance to release
 * lets the next caller claim it again.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScopedProvider {
   public final Database provider;
   public final AtomicBoolean initialized = new AtomicBoolean(false);
   public volatile Measurable instance;

   public ScopedProvider(Database provider) {
      this.provider = provider;
   }

   public abstract String key();

   public Measurable get() {
      this.provider.ensureOpen();
      if (this.initialized.compareAndSet(false, true)) {
         if (this.instance == null) {
            this.instance = this.create();
         }

         return this.instance;
      } else {
         return this.create();
      }
   }

   public final Measurable create() {
      String key = this.key();
      Database provider = this.provider;
      provider.ensureOpen();
      provider.assertNotMainThread();
      return provider.helper.writable().compileStatement(key);
   }

   public void release(Measurable instance) {
      if (instance == this.instance) {
         this.initialized.set(false);
      }

   }
}
