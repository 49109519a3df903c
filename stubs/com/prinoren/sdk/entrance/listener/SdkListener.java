package com.prinoren.sdk.entrance.listener;

/**
 * Stand-in for the publisher SDK's callback interface: the SDK's answers to the channel agent.
 */
public interface SdkListener {
    void onInitSuccess();

    void onLoginSuccess(String token);

    void onLoginFail(int code, String msg);

    void onPaySuccess(String orderId);

    void onPayFail(String orderId, int code, String msg);

    void onShareCancel(String orderId);

    void onShareError(String orderId);

    void onShareSuccess(String orderId);

    void onLogoutSuccess();

    void onExit(int type);
}
