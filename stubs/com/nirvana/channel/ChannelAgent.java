package com.nirvana.channel;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the game's channel framework base class (a host, not rebuilt here).
 * The game's calls are left to the channel agent; the lifecycle calls do nothing.
 * Each trigger hands its event to the game, which here means writing it to the log under TAG.
 */
public abstract class ChannelAgent {
    public static final String TAG = "ChannelEvent";

    public abstract void initialize();

    public abstract void login(String user);

    public abstract void logout(String user);

    public abstract void pay(String userInfo, String orderID, String productID, double amount);

    public abstract void onExit();

    public abstract void reportCreateRole(String userInfo);

    public abstract void reportLoginRole(String userInfo);

    public abstract void reportLevelUp(String userInfo);

    public void reserveCallback(String eventData) {}

    public void onCreate(Bundle savedInstanceState) {}

    public void onWindowFocusChanged(boolean hasFocus) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Intent intent) {}

    public void onConfigurationChanged(Configuration config) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onRestart() {}

    public void onDestroy() {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    protected void triggerInitializedEvent(boolean success) {
        Log.i(TAG, "initialized " + success);
    }

    protected void triggerReserveEvent(String eventData) {
        Log.i(TAG, "reserve " + eventData);
    }

    protected void triggerLoginEvent(String loginData) {
        Log.i(TAG, "login " + loginData);
    }

    protected void triggerLogoutEvent() {
        Log.i(TAG, "logout");
    }

    protected void triggerExitEvent() {
        Log.i(TAG, "exit");
    }
}
