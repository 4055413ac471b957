/*
 * Keeps, in one shared ServiceConnection, the binder of FloatingWindowService once it is bound;
 * getMyBinder answers null before the connection and after the service disconnects.
 */
package com.alvefen.keli;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The one connection the screens bind FloatingWindowService with; it keeps the service's binder.
 */
public class MyConn implements ServiceConnection {
    private static final MyConn instance = new MyConn();
    private FloatingWindowService.MyBinder myBinder;

    private MyConn() {
    }

    public static MyConn getInstance() {
        return instance;
    }

    public FloatingWindowService.MyBinder getMyBinder() {
        return myBinder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for a binder from the same process, because onBind hands out the
        // MyBinder object itself.
        myBinder = (FloatingWindowService.MyBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        myBinder = null;
    }
}
