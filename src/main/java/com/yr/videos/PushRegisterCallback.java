package com.yr.videos;

import com.umeng.message.IUmengCallback;

/**
 * The result of switching push on or off; a failure is reported.
 */
public class PushRegisterCallback implements IUmengCallback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String code, String message) {
        // The code and message are wrapped in an Exception so the reporter can send them.
        ErrorReporter.report(new Exception("push " + code + ": " + message));
    }
}
