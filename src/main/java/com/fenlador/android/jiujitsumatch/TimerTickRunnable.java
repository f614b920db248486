/*
 * Single clock tick posted to the main handler. It calls updateClock on the activity held by its
 * thread.
 */
package com.fenlador.android.jiujitsumatch;

class TimerTickRunnable implements Runnable {
        final TimerTickThread tickThread;

        TimerTickRunnable(TimerTickThread thread) {
            this.tickThread = thread;
        }

        @Override
            public void run() {
                tickThread.activity.updateClock();
            }
        }
