/*
 * Models a Kotlin-style result in which a failed outcome is a Failure wrapping a Throwable. Any
 * other object counts as a success value. exceptionOrNull returns the wrapped cause for a Failure,
 * and null for anything else, including null itself.
 */
package app.core;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Result3<T> implements Serializable {

    public static final Throwable exceptionOrNull(Object obj) {
        Failure failure = obj instanceof Failure ? (Failure)obj : null;
        return failure != null ? failure.cause : null;
    }

    public static final class Failure implements Serializable {
        public final Throwable cause;

        public Failure(Throwable throwable) {
            // A null throwable throws here, so cause is never null and hashCode can call it
            // directly.
            Intrinsics.checkNotNull(throwable, "exception");
            cause = throwable;
        }

        public boolean equals(Object obj) {
            boolean flag;
            if (obj instanceof Failure) {
                // Two failures are equal exactly when their causes are equal by equals.
                if (Intrinsics.areEqual(cause, ((Failure)obj).cause)) {
                    flag = true;
                } else {
                    flag = false;
                }
            } else {
                flag = false;
            }
            return flag;
        }

        public int hashCode() {
            return cause.hashCode();
        }

        public String toString() {
            StringBuilder sb = ViewLogUtils.newBuilderWith("Failure(");
            sb.append(cause);
            sb.append(')');
            return sb.toString();
        }
    }

}
