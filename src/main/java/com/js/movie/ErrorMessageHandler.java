/*
 * Process-wide singleton that shows a toast for an IllegalStatusException. It prefers a message
 * looked up by status code in a JSON table from the asset config/code.json over the exception's
 * own message. The table is loaded lazily, with the given Context, on the first showError and then
 * cached; loadCodes can also be called directly to load or reload it.
 */
package com.js.movie;

import android.app.Activity;
import android.content.Context;

import com.coder.mario.android.utils.AssetsUtil;
import com.google.gson.Gson;
import com.yf.soybean.GsonProvider;
import com.yf.soybean.rxjava.exception.IllegalStatusException;
import com.yr.videos.util.ToastUtil;

import java.util.Map;

public class ErrorMessageHandler {

    private static ErrorMessageHandler instance;

    private ErrorMessageHandler() {}

    public static synchronized ErrorMessageHandler getInstance() {
        if (instance == null) {
            synchronized (ErrorMessageHandler.class) {
                if (instance == null) {
                    instance = new ErrorMessageHandler();
                }
            }
        }
        return instance;
    }

    private Map<String, String> codeMessages;

    private Map<String, String> getCodeMessages(Context context) {
        if (codeMessages == null) {
            loadCodes(context);
        }
        return codeMessages;
    }

    public void loadCodes(Context context) {
        String codeJson = AssetsUtil.read(context, "config/code.json");
        Gson gson = GsonProvider.getInstance().getGson();
        // Gson returns null for a null string, so a missing asset leaves codeMessages null, and
        // the next showError tries to load it again.
        codeMessages = gson.fromJson(codeJson, new ErrorCodeMapTypeToken(this).getType());
    }

    public void showError(Activity activity, IllegalStatusException exception) {
        if (activity == null || exception == null)
            return;
        Map<String, String> codes = getCodeMessages(activity);
        if (codes == null)
            return;

        int status = exception.getLocalStatus();
        String message = exception.getLocalMessage();

        //该状态码不弹提示
        int emptySignal = 2000;
        // Status 2000 never produces a toast. For any other status, a table entry such as key
        // "500" overrides the exception message. Nothing is shown when the resulting message is
        // null or blank, which includes a blank table entry.
        if (emptySignal == status) {
            return;
        } else {
            if (codes.containsKey(String.valueOf(status))) {
                message = codes.get(String.valueOf(status));
            }
            if (message == null || message.trim().length() <= 0) {
                return;
            } else {
                ToastUtil.showToast(message);
            }
        }
    }
}
