/*
 * Runs on the worker thread of the Timer that SetPasswordActivity schedules each second, and
 * forwards every tick to the UI thread as a CountdownTick that is handed the same timer.
 */
package com.dalsaza.umgg.ui.login;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final SetPasswordActivity activity;
    private final Timer timer;

    CountdownTask(SetPasswordActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {

        activity.runOnUiThread(new CountdownTick(this, timer));

    }
}
