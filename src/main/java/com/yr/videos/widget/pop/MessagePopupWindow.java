/*
 * Builds a centred loading popup: a vertical, centred LinearLayout with a ProgressBar above a
 * TextView, over a solid ColorDrawable background. The constructor is private, so instances come
 * only from Builder.build. build creates the view tree, then writes the message into it and
 * applies the one cancelable flag to both focusability and outside touch. setMessage keeps the
 * string in a field and in the TextView, so getMessage returns what is on screen and the text can
 * be changed while the popup shows.
 */
package com.yr.videos.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading popup: a spinner and a message, centred over the window. Made with its Builder.
 */
public class MessagePopupWindow extends PopupWindow {

    private final TextView messageView;
    private String message;

    /**
     * Both colours are fixed here, while the message and the cancel flags are set afterwards by
     * build.
     */
    private MessagePopupWindow(Context context, int textColor, int backgroundColor) {
        // WRAP_CONTENT in both directions sizes the popup to the spinner, the text and the
        // padding.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px and density 1.5 gives 24
        // px, with any fraction truncated by the cast.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(textColor);
        content.addView(messageView);
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(backgroundColor));
    }

    public String getMessage() {
        return message;
    }

    /**
     * The field and the TextView are updated together so that getMessage never disagrees with the
     * shown text.
     */
    public void setMessage(String message) {
        this.message = message;
        messageView.setText(message);
    }

    /**
     * Shows the popup centred over parent's window.
     */
    public void show(View parent) {
        // With Gravity.CENTER, the zero offsets place the popup exactly in the middle of the
        // window that holds parent.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public static class Builder {

        private final Context context;
        /**
         * Defaults to true, so a popup built without setCancelable can be dismissed.
         */
        private boolean cancelable = true;
        private int textColor;
        private int backgroundColor;
        /**
         * Starts empty rather than null, so build passes a string to setText unless
         * setMessage(null) was called.
         */
        private String message = "";

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether touching outside or pressing back closes the popup. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessagePopupWindow build() {
            MessagePopupWindow popup = new MessagePopupWindow(context, textColor, backgroundColor);
            popup.setMessage(message);
            // Focusable and outside-touchable follow the same flag. PopupWindow applies them on
            // the next show, which is why build sets them before returning.
            popup.setFocusable(cancelable);
            popup.setOutsideTouchable(cancelable);
            return popup;
        }
    }
}
