/*
 * Continuation that turns the Bundle from a registration task into an ID string, or fails with an
 * IOException whose message names the problem. It checks registration_id first, then unregistered,
 * and after that maps the error field to an exception.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class RegistrationResponseHandler implements Continuation {

    public final RegistrationClient registrar;

    public RegistrationResponseHandler(RegistrationClient registrar) {
        this.registrar = registrar;
    }

    @Override
    public final Object then(Task task) {
        try {
            if (registrar == null) {
                throw null;
            }

            // getResult rethrows a task failure of type IOException as is; a failure of any other
            // type comes out wrapped in a runtime exception.
            Bundle bundle = (Bundle) task.getResult(IOException.class);

            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }

            String registrationId = bundle.getString("registration_id");

            // When there is no registration_id, the value under unregistered is returned in its
            // place.
            if (registrationId == null) {
                registrationId = bundle.getString("unregistered");

                if (registrationId == null) {
                    String error = bundle.getString("error");

                    // The error RST becomes INSTANCE_ID_RESET; any other error text becomes the
                    // exception message. A bundle with none of the three keys is logged and
                    // reported as SERVICE_NOT_AVAILABLE.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        String message = "Unexpected response: " + bundle;
                        Throwable throwable = new Throwable();

                        Log.w("FirebaseMessaging", message, throwable);
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
            }

            return registrationId;
        } catch (Throwable thrown) {
            // Everything caught, including the checked IOExceptions above, leaves then unchanged
            // and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
