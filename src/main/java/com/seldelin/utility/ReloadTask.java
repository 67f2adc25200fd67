/*
 * When run, asks the owning manager's keyboard to reload through markReload, on whichever thread
 * the task was posted to.
 */
package com.seldelin.utility;

final class ReloadTask implements Runnable {
    ReloadTask(UpdateManager manager)
    {
        this.manager = manager;
    }

    private UpdateManager manager;

    @Override
    public final void run() {
        manager.keyboard.markReload();
    }
}
