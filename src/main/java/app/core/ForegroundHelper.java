package app.core;

import com.ns.phone.boost.cleaner.service.MobileService;

/** Holds the running MobileService while it is in the foreground. */
public class ForegroundHelper {

    public static volatile ForegroundHelper instance;

    public final MobileService service;

    public ForegroundHelper(MobileService service) {
        this.service = service;
    }
}
