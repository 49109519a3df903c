/*
 * Singleton imitating the publisher SDK. init stores the activity and listener that login, logout,
 * pay and openUrlWithBasicInfo later use, and each of those calls dereferences them, so init has
 * to run first. Feature switches live in a set that setFeatures replaces wholesale, and
 * shouldInvoke answers false for every name until then.
 */
package com.prinoren.sdk.entrance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.prinoren.sdk.entrance.listener.SdkListener;
import com.prinoren.task.bean.PaymentInfo;
import com.prinoren.task.bean.RoleInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the publisher's SDK (sign-in, billing, tracking; not rebuilt here).
 * Init answers later on the main looper, login hands out a fresh token, logout answers at once,
 * and pay always answers unpaid. Every other call is logged under TAG with what it got.
 */
public final class MgSDKManager {
    public static final String TAG = "MgSDK";
    private static final MgSDKManager INSTANCE = new MgSDKManager();

    private final Set<String> features = new HashSet<>();
    private Activity activity;
    private SdkListener listener;

    private MgSDKManager() {}

    public static MgSDKManager getInstance() {
        return INSTANCE;
    }

    /** Switches on exactly the given features for shouldInvoke; none are on at first. */
    public void setFeatures(String... names) {
        features.clear();
        features.addAll(Arrays.asList(names));
    }

    public boolean shouldInvoke(String feature) {
        return features.contains(feature);
    }

    public void init(Activity activity, SdkListener listener) {
        Log.i(TAG, "init");
        this.activity = activity;
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }

    public void login() {
        Log.i(TAG, "login");
        listener.onLoginSuccess(UUID.randomUUID().toString());
    }

    public void logout() {
        Log.i(TAG, "logout");
        listener.onLogoutSuccess();
    }

    public void pay(PaymentInfo info) {
        Log.i(TAG, "pay " + info);
        listener.onPayFail(info.getGameOrderId(), -1, "unpaid: no billing service here");
    }

    public void requestFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void openUrl(Activity activity, String url) {
        Log.i(TAG, "openUrl " + url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openUrlWithBasicInfo(String url) {
        openUrl(activity, url);
    }

    public void onGameReady() {
        Log.i(TAG, "onGameReady");
    }

    public void onCreateRole(RoleInfo info) {
        Log.i(TAG, "onCreateRole " + info);
    }

    public void onLoginServer(RoleInfo info) {
        Log.i(TAG, "onLoginServer " + info);
    }

    public void updateRoleInfo(RoleInfo info) {
        Log.i(TAG, "updateRoleInfo " + info);
    }

    public void userCenter() {
        Log.i(TAG, "userCenter");
    }

    public void fans() {
        Log.i(TAG, "fans");
    }

    public void share() {
        Log.i(TAG, "share");
    }

    public void rateUs() {
        Log.i(TAG, "rateUs");
    }

    public void vipCenter() {
        Log.i(TAG, "vipCenter");
    }

    public void cancelUser() {
        Log.i(TAG, "cancelUser");
    }

    public void trackEvent(String eventName, String eventValue, Map<String, String> extra) {
        Log.i(TAG, "trackEvent " + eventName + " " + eventValue + " " + extra);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }
}
