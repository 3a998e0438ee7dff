/*
 * Immutable fetch settings, a timeout and a minimum interval between fetches, each copied once
 * from a Builder when the object is built.
 */
package app.core;

/**
 * 配置拉取初始化配置类
 */
public class FetchConfig {


    public final long fetchTimeout;
    public final long minimumInterval;

    public FetchConfig(Builder builder) {
        this.fetchTimeout = builder.timeout;
        this.minimumInterval = builder.minInterval;
    }

    public static class Builder {
        /**
         * The timeout starts at 60 and the Builder has no setter for it.
         */
        public long timeout = 60;
        public long minInterval = TaskResult.DEFAULT_MIN_FETCH_INTERVAL;


        public Builder setMinimumFetchInterval(long interval) {
            // Negative intervals throw, so zero is the smallest accepted value; returning this
            // lets setter calls be chained.
            if (interval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + interval
                                + " is an invalid argument");
            }
            minInterval = interval;
            return this;
        }


    }
}
