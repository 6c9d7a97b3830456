/*
 * Counts down 60 seconds on a verification-code button. startCountdown starts the timer, and each
 * tick (about every 300 ms) disables the TextView and shows the whole seconds left. onFinish
 * re-enables the view with the retry text.
 */
package com.quarovo.student.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.quarovo.student.R;

public class AuthCodeTimer extends CountDownTimer {
    private Context context;
    private TextView textView;

    private boolean running;

    public AuthCodeTimer(Context context, TextView textView) {
        super(60000, 300);
        this.context = context;
        this.textView = textView;
    }

    public void startCountdown() {
        running = true;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division floors, so 59,700 ms left shows as 59; with a 300 ms interval each
        // second is usually shown several times.
        String secondsLeft = "" + millisUntilFinished / 1000;
        String hintText = context.getString(R.string.get_auth_code_time_format, secondsLeft);
        textView.setText(hintText);
    }

    @Override
    public void onFinish() {
        running = false;
        textView.setEnabled(true);
        textView.setText(R.string.get_auth_code_again);
    }
}
