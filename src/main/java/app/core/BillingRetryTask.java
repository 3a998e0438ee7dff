/*
 * Runnable that asks BillingRepository.getHelper for the helper of the repository it was built
 * with and has it reconnect that same repository, so a reconnect can be scheduled to run later.
 */
package app.core;

import com.ns.phone.boost.cleaner.billingrepo.BillingRepository;

public final class BillingRetryTask implements Runnable {
    public final BillingRepository repository;

    @Override
    public final void run() {
        BillingRepository.getHelper(this.repository).reconnect(this.repository);
    }

    public BillingRetryTask(BillingRepository repository) {
        this.repository = repository;
    }
}
