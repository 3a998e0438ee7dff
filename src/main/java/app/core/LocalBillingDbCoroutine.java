/*
 * A lambda with one integer label that picks one of two queries against a billing repository's
 * local database. Label 0 returns the DAO's observeAll() result and label 1 returns getAll(). Both
 * first create the database from the repository's app context if it is unset.
 */
package app.core;

import com.ns.phone.boost.cleaner.billingrepo.BillingRepository;
import com.ns.phone.boost.cleaner.billingrepo.localdb.LocalBillingDb;
import kotlin.jvm.internal.Intrinsics;

public final class LocalBillingDbCoroutine extends LambdaBase implements LambdaInterface {

    public final Object repository;

    /**
     * Chooses the query branch in invokeSuspend: 0 or 1. Any other value throws.
     */
    public final int label;

    public LocalBillingDbCoroutine(int label, Object repository) {
        super(0);
        this.label = label;
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend() {
        switch (label) {
            case 0: {
                BillingRepository billingRepository = (BillingRepository) repository;
                // Lazily creates the local database on first use and stores it on the repository,
                // so later calls reuse it.
                if (billingRepository.localDb == null) {
                    billingRepository.localDb = LocalBillingDb.Companion.getInstance(billingRepository.appContext);
                }
                LocalBillingDb localDb = ((BillingRepository) this.repository).localDb;
                if (localDb != null) {
                    return localDb.dao().observeAll();
                }
                // Only reached if getInstance left the database null; it throws the Kotlin
                // uninitialized-property exception instead of returning.
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            case 1: {
                BillingRepository billingRepository = (BillingRepository) repository;
                if (billingRepository.localDb == null) {
                    billingRepository.localDb = LocalBillingDb.Companion.getInstance(billingRepository.appContext);
                }
                LocalBillingDb localDb = ((BillingRepository) this.repository).localDb;
                if (localDb != null) {
                    return localDb.dao().getAll();
                }
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            default:
                // Labels other than 0 and 1 throw a NullPointerException through throw null.
                throw null;
        }
    }
}
