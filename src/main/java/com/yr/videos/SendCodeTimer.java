package com.yr.videos;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait before another SMS code may be asked for: for 60 seconds the send button is off and
 * counts down, then it reads "发送验证码" again.
 */
public class SendCodeTimer {

    private static final long DURATION = 60_000;

    private TextView view;
    private CountDownTimer timer;

    /** The send button the countdown shows on. */
    public void setView(TextView view) {
        // start, cancel and the countdown all use this view, so it must be set before start.
        this.view = view;
    }

    public void start() {
        // Restarting cancels the running countdown first, so only one timer updates the button.
        cancel();
        view.setEnabled(false);
        timer = new CountDownTimer(DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 58,001 ms left the button shows 59 seconds, and it never shows 0
                // before onFinish.
                view.setText(String.format("%d秒后重发", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Cleared before reset so that isRunning is false once the button is enabled
                // again.
                timer = null;
                reset();
            }
        }.start();
    }

    /** Stops the countdown; the button is ready to send again. */
    public void cancel() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        reset();
    }

    public boolean isRunning() {
        return timer != null;
    }

    private void reset() {
        view.setText("发送验证码");
        view.setEnabled(true);
    }
}
