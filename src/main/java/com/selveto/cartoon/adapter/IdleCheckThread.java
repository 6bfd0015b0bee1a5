/*
 * Background loop that, while the adapter's timing flag stays true, checks every 30 ms and sends
 * message 1 to its refreshHandler once more than 100 ms have passed since startTime.
 */
package com.selveto.cartoon.adapter;

final class IdleCheckThread extends Thread {
    final CollectAdapter adapter;

    IdleCheckThread(CollectAdapter adapter){
        super();
        this.adapter = adapter;
    }

    public final void run() {
        while (this.adapter.timing) {
            if (System.currentTimeMillis() - this.adapter.startTime > 100L)
                this.adapter.refreshHandler.sendEmptyMessage(1);
            try {
                Thread.sleep(30);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.run();
    }
}
