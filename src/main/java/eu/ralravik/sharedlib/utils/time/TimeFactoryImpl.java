/*
 * Single shared instance that reads the current time from ServerTime. Both currentTimeLocal and
 * currentTimeUTC read the same UTC millisecond value; the latter only wraps it in an immutable
 * Time, whose package-private constructor keeps its creation inside this package.
 */
package eu.ralravik.sharedlib.utils.time;

import eu.ralravik.javalib.utils.time.ServerTime;

/**
 * Current times by the server's clock.
 */
public final class TimeFactoryImpl implements TimeFactory {
    private static final TimeFactoryImpl INSTANCE = new TimeFactoryImpl();

    private TimeFactoryImpl() {
    }

    public static TimeFactoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public long currentTimeLocal() {
        return ServerTime.getInstance().getCurrentTimeUTCMillis();
    }

    public Time currentTimeUTC() {
        return new Time(ServerTime.getInstance().getCurrentTimeUTCMillis());
    }

    public static final class Time {
        private final long millisUTC;

        Time(long millisUTC) {
            this.millisUTC = millisUTC;
        }

        public long getMillisUTC() {
            return millisUTC;
        }
    }
}
