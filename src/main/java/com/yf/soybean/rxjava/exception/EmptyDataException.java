package com.yf.soybean.rxjava.exception;

/**
 * A soybean reply carried no data, or an empty list (the end of a paged list).
 */
public class EmptyDataException extends Exception {

    /** The status the soybean servers give for a page past the end of a list. */
    private static final int STATUS_NO_MORE = 2000;

    /**
     * @return true when the error ends a paged list: no data, or the "no more" status
     */
    public static boolean isEndOfList(Throwable e) {
        // && binds tighter than ||, so status 2000 counts only on an IllegalStatusException. Any
        // other status, any other type, and null all give false.
        return e instanceof EmptyDataException
                || e instanceof IllegalStatusException && ((IllegalStatusException) e).getLocalStatus() == STATUS_NO_MORE;
    }
}
