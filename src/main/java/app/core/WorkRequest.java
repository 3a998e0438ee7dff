/*
 * Describes a unit of background work by its id, WorkSpec and set of tags, and provides a generic
 * builder for it. The builder starts with a random id, a WorkSpec named after the worker class,
 * and that class name as a tag. Subclasses supply self() for fluent chaining and buildInternal()
 * for the concrete request. build() creates the request first, then checks the expedited
 * constraints, and finally gives the builder a fresh id and a copied WorkSpec, so one builder can
 * produce several distinct requests.
 */
package app.core;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class WorkRequest {

    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public String getStringId() {
        return id.toString();
    }

    public static abstract class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>,
            W extends WorkRequest> {

        public UUID id;
        public WorkSpec workSpec;
        public Set<String> tags;

        public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpec(this.id.toString(), workerClass.getName());
            this.tags = new HashSet<>();
            tags.add(workerClass.getName());
            self();
        }

        public abstract B self();

        public abstract W buildInternal();

        public final W build() {
            // buildInternal runs before the check and before the id is reset, so the request holds
            // the current id and spec. If the check fails, the exception comes after the request
            // was built and leaves the builder's state unchanged.
            W returnValue = buildInternal();

            WorkSpec oldWorkSpec = this.workSpec;
            Constraints constraints = oldWorkSpec.constraints;

            // Expedited work can't be combined with any of these constraints.
            boolean hasConstraints = ((Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers())
                    || constraints.requiresDeviceIdle
                    || constraints.requiresBatteryNotLow
                    || (Build.VERSION.SDK_INT >= 23 && constraints.requiresCharging));

            if (oldWorkSpec.expedited && hasConstraints) {
                throw new IllegalArgumentException(
                        "Expedited jobs only support network and storage constraints");
            }

            // Create a new id and WorkSpec so this WorkRequest.Builder can build another WorkRequest.
            id = UUID.randomUUID();
            workSpec = new WorkSpec(this.workSpec);
            // The new spec's id is set to the new UUID, so id and workSpec.id stay equal for the
            // next build.
            workSpec.id = id.toString();

            return returnValue;
        }

        public B setInitialDelay(long duration, TimeUnit timeUnit) {
            // The delay is stored in milliseconds, so 2 hours becomes 7,200,000.
            workSpec.initialDelay = timeUnit.toMillis(duration);

            // Check for overflow.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= workSpec.initialDelay) {
                throw new IllegalArgumentException("The given initial delay is too large and will"
                        + " cause an overflow!");
            }
            return self();
        }
    }
}
