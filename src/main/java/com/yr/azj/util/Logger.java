package com.yr.azj.util;

/**
 * The same logger as com.yr.videos.util.Logger, under the name this package's classes use.
 */
public class Logger extends com.yr.videos.util.Logger {

    /**
     * Only passes cls on; all logging behaviour is the parent's.
     */
    public Logger(Class<?> cls) {
        super(cls);
    }
}
