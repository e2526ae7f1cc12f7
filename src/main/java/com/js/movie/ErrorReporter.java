package com.js.movie;

/**
 * The app's ErrorReporter under the name the soybean and ad code use.
 */
public class ErrorReporter extends com.yr.videos.ErrorReporter {
}
