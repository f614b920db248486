/*
 * Background loop that posts a clock tick to the activity's handler roughly once a second until
 * the activity's stopped flag is set. A tick is skipped while the handler is null, and an
 * interrupted sleep is only logged.
 */
package com.fenlador.android.jiujitsumatch;

class TimerTickThread implements Runnable {
    final TimerActivity activity;

    TimerTickThread(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.stopped) {
            if (activity.handler != null) {
                activity.handler.post(new TimerTickRunnable(this));
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
