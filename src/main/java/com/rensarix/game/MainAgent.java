/*
 * Connects the game's channel layer to a shared SDK manager. It turns game requests for login,
 * logout, payment and role reports into SDK calls on the activity's UI thread, and turns SDK
 * listener callbacks back into trigger events for the game. SDK init starts in onCreate. Three
 * flags coordinate the order of calls: a login or game-ready request made before init succeeds is
 * carried out later in onInitSuccess. Game data arrives as JSON strings that are parsed on each
 * call, and reserveCallback dispatches JSON commands by their type. Activity and permission
 * results are forwarded to the SDK, while most other lifecycle overrides only call super.
 */
package com.rensarix.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.prinoren.core.common.bean.BasicInfo;
import com.prinoren.sdk.entrance.MgSDKManager;
import com.prinoren.sdk.entrance.listener.SdkListener;
import com.prinoren.task.bean.PaymentInfo;
import com.prinoren.task.bean.RoleInfo;
import com.nirvana.android.ActivityManager;
import com.nirvana.channel.ChannelAgent;
import com.nirvana.channel.ConfigHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAgent extends ChannelAgent
{
    private static final String TAG = "MainAgent";
    /**
     * Only onInitSuccess sets this; login and initialize read it to decide whether to call the SDK
     * directly or wait for init to finish.
     */
    private boolean is_init = false;
    /**
     * Records that the game asked to log in, so onInitSuccess starts the SDK login even if the
     * request came before init finished.
     */
    private boolean login_ready = false;
    /**
     * Set by initialize; onInitSuccess checks it so it sends onGameReady and the feature statuses
     * only once the game side is ready.
     */
    private boolean initialize_ready = false;
    /**
     * Static, and in this class it only ever changes to true.
     */
    private static Boolean is_debug=false;
    /**
     * One SDK manager instance shared by every instance and every callback in this class.
     */
    private static MgSDKManager MGGAMESDK = MgSDKManager.getInstance();
    
    private void logs(String str){
        Log.i("sdk", str);
    }

    @Override
    public void initialize()
    {
        Log.i(TAG, "initialize");

        // Any value other than the exact string "true" leaves debug mode unchanged.
        if (ConfigHelper.getConfig("channel_sdk_debug").equals("true")) {
            is_debug = true;
        }

        // The game is told right away that initialization succeeded, before the SDK's own init
        // result is known.
        this.triggerInitializedEvent(true);
        this.initialize_ready = true;
        
        // is_init turns true only in onInitSuccess. When init has not succeeded yet, onInitSuccess
        // calls onGameReady and sends the statuses and the continent, because initialize_ready is set.
        if(this.is_init){
            MGGAMESDK.onGameReady();

            try {
                JSONObject share_info = new JSONObject();
                share_info.put("type", "open_share");

                JSONObject user_center_info = new JSONObject();
                user_center_info.put("type", "open_userCenter");

                JSONObject fans_info = new JSONObject();
                fans_info.put("type", "open_community");

                // Each feature is sent as its own reserve event, with status 1 when the SDK says
                // to offer the feature and 0 otherwise.
                if (MGGAMESDK.shouldInvoke("SHARE")) {
                    Log.i(TAG, "打开分享");
                    share_info.put("status", 1);
                }else {
                    share_info.put("status", 0);
                }

                if (MGGAMESDK.shouldInvoke("USER_CENTER")) {
                    Log.i(TAG, "打开会员中心");
                    user_center_info.put("status", 1);
                }else {
                    user_center_info.put("status", 0);
                }
                if (MGGAMESDK.shouldInvoke("FANS")) {
                    Log.i(TAG, "打开粉丝页");
                    fans_info.put("status", 1);
                }else {
                    fans_info.put("status", 0);
                }
                triggerReserveEvent(share_info.toString());
                triggerReserveEvent(user_center_info.toString());
                triggerReserveEvent(fans_info.toString());

                // 大洲
                JSONObject js = new JSONObject();
                js.put("type", "continent");
                String continent = BasicInfo.getInstance().getContinent();
                // SDK continent codes map to three regions: "NA" or "SA" gives "AM", "EU" stays
                // "EU", and any other code, such as "AF", gives "AS".
                if (continent.equals("NA") || continent.equals("SA")) {
                    js.put("eventValue", "AM");
                } else if(continent.equals("EU")) {
                    js.put("eventValue", "EU");
                }else {
                    js.put("eventValue", "AS");
                }
                Log.i(TAG, "上报大洲："+ continent + ", json:" + js.toString());
                triggerReserveEvent(js.toString());
               
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void login(String user)
    {
        Log.i(TAG, "login");
        // Set before posting, so that if init is still running, onInitSuccess can pick up this
        // login.
        this.login_ready = true;
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(is_init){
                    Log.i(TAG, "已初始化");
                    MGGAMESDK.login();
                }else{
                    Log.i(TAG, "未初始化");
                    // Starts another SDK init; its onInitSuccess performs the login because
                    // login_ready is already true.
                    init();
                }
            }
        });
    }

    @Override
    public void logout(String user) {
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MGGAMESDK.logout();
            }
        });
    }

    @Override
    public void pay(final String userInfo, final String orderID, final String productID, final double amount) {

        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any missing key, bad number or SDK error is caught below and only printed, so no
                // payment starts and the game gets no failure event.
                try {

                    Log.i("orderID", "orderID=" + orderID+ ", amount=" + amount);
                    Log.i(TAG, userInfo);

                    JSONObject roleinfo = new JSONObject(userInfo);
                    String ProductDesc = roleinfo.getString("ProductDesc");
                    String m_ZoneID = roleinfo.getString("ZoneID");
                    String m_RoleLevel = roleinfo.getString("RoleLevel");
                    String m_RoleName = roleinfo.getString("RoleName");
                    String m_ZoneName = roleinfo.getString("ZoneName");
                    String ProductName = roleinfo.getString("ProductName");
                    String m_RoleId = roleinfo.getString("RoleID");
                    String m_VIP = roleinfo.getString("VIP");
                    String m_UserID = roleinfo.getString("UserID");
                    int Ratio = roleinfo.getInt("Ratio");
                    BigDecimal b = new BigDecimal(amount);
                    // new BigDecimal(double) uses the exact binary value before half-up rounding
                    // to two places. The Locale.CHINA format then writes a '.' separator, so 4.99
                    // gives pid "com.zenlerel.mfdq4.99". The product code comes from the price;
                    // productID is only logged.
                    double price = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    String priceStr = String.format(Locale.CHINA, "%.2f", price);
                    DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
                    // amount in cents
                    int money = Integer.parseInt(df.format(amount * 100));
                    String pid =  "com.zenlerel.mfdq"+priceStr ;

                    Log.i("===pay", "money="+money+",pid="+pid);
                    Log.i("===pay", "productID="+productID);

                    // The order ID goes in both gameOrderId and gameExt, and the cent amount is
                    // always sent with a fixed USD currency.
                    PaymentInfo info=new PaymentInfo.Builder()
                            .productCode(pid)
                            .serverId(m_ZoneID)
                            .serverName(m_ZoneName)
                            .roleId(m_RoleId)
                            .roleName(m_RoleName)
                            .gameOrderId(orderID)
                            .gameExt(orderID)
                            .amount(money)
                            .currency("USD")
                            .productName(ProductName)
                            .productDesc(ProductDesc)
                            .build();

                    MGGAMESDK.pay(info);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onExit() {

        // Exit is reported to the game without asking the SDK.
        triggerExitEvent();

    }

    @Override
    public void reportCreateRole(String userInfo) {
        // These type codes match submitExtraData: 1 for create role, 2 for server login and 3 for
        // level up.
        submitExtraData(1, userInfo);
    }

    @Override
    public void reportLoginRole(String userInfo) {
        submitExtraData(2, userInfo);


        // These events go out on the calling thread right after the role report is posted, so they
        // do not wait for the SDK to receive it.
        try {

            JSONObject payConfig = new JSONObject();

            payConfig.put("type","sdk_data");
            // Tells the game to use the en pay config and show prices in USD.
            payConfig.put("payConfig","en");
            payConfig.put("paySymbol","USD");
            logs("sendSDKData: "+payConfig.toString());
            this.triggerReserveEvent(payConfig.toString());

            JSONObject rate_game = new JSONObject();
            rate_game.put("type", "open_rateGame");
            // Status 1 tells the game to show the rating prompt; 0 hides it.
            if (MGGAMESDK.shouldInvoke("RATE_US")) {
                rate_game.put("status", 1);
            }else {
                rate_game.put("status", 0);
            }
            Log.i(TAG, "显示好评弹窗："+ rate_game.toString());
            triggerReserveEvent(rate_game.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void reportLevelUp(String userInfo) {
        submitExtraData(3, userInfo);
    }

    /**
     * Parses the role JSON on the UI thread and sends the built RoleInfo by type: 1 to
     * onCreateRole, 2 to onLoginServer, and any other value to updateRoleInfo.
     */
    private void submitExtraData(final int type, final String userInfo) {

        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject roleinfo = new JSONObject(userInfo);
                    String m_RoleId = roleinfo.getString("RoleID");
                    String m_RoleLevel = roleinfo.getString("RoleLevel");
                    String m_RoleName = roleinfo.getString("RoleName");
                    String m_ZoneID = roleinfo.getString("ZoneID");
                    String m_ZoneName = roleinfo.getString("ZoneName");
                    String m_VIP = roleinfo.getString("VIP");
                    String m_CreateTime = roleinfo.getString("CreateTime");
                    String m_UserID = roleinfo.getString("UserID");
                    String roleCapability = roleinfo.getString("roleCapability");
                    // An empty battle strength or create time becomes "0" so that Long.parseLong
                    // succeeds; RoleLevel and VIP get no such default, so an empty value there
                    // throws and the report is skipped.
                    if (roleCapability.equals("")) {
                        roleCapability = "0";
                    }
                    if (m_CreateTime.equals("")) {
                        m_CreateTime = "0";
                    }
                    RoleInfo info=new RoleInfo.Builder()
                            .serverId(m_ZoneID)
                            .serverName(m_ZoneName)
                            .platformUId(m_UserID)
                            .roleId(m_RoleId)
                            .roleName(m_RoleName)
                            .roleLevel(Integer.parseInt(m_RoleLevel))
                            .vipLevel(Integer.parseInt(m_VIP))
                            .battleStrength(Long.parseLong(roleCapability))
                            .roleCTime(Long.parseLong(m_CreateTime))
                            .build();
                    if(type==1){
                        MGGAMESDK.onCreateRole(info);
                    }else if(type==2){
                        MGGAMESDK.onLoginServer(info);
                    }else{
                        MGGAMESDK.updateRoleInfo(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Logged on the calling thread, so this line can appear before the posted report runs or
        // fails.
        logs("type : " + type + " userInfo : " + userInfo);

    }
    /**
     * Registers the listener that turns SDK results into game events; it runs from onCreate and
     * again from login if init has not succeeded.
     */
    private void init(){
        MGGAMESDK.init(ActivityManager.getActivity(), new SdkListener() {
            @Override
            public void onInitSuccess() {
                Log.i(TAG, "初始化成功");
                is_init = true;
                // Performs a login that was requested before init finished.
                if (login_ready) {
                    MGGAMESDK.login();
                }
                // Does the same game-ready work as initialize, so whichever of initialize and init
                // success happens second sends it.
                if (initialize_ready) {
                    MGGAMESDK.onGameReady();
                    try {
                        // Each pair holds the event type the game expects and the SDK feature name
                        // whose status is queried.
                        String[][] statuses = {{"open_share", "SHARE"}, {"open_userCenter", "USER_CENTER"},
                                {"open_community", "FANS"}};
                        for (String[] status : statuses) {
                            JSONObject status_info = new JSONObject();
                            status_info.put("type", status[0]);
                            status_info.put("status", MGGAMESDK.shouldInvoke(status[1]) ? 1 : 0);
                            triggerReserveEvent(status_info.toString());
                        }
                        JSONObject js = new JSONObject();
                        js.put("type", "continent");
                        String continent = BasicInfo.getInstance().getContinent();
                        if (continent.equals("NA") || continent.equals("SA")) {
                            js.put("eventValue", "AM");
                        } else if(continent.equals("EU")) {
                            js.put("eventValue", "EU");
                        }else {
                            js.put("eventValue", "AS");
                        }
                        Log.i(TAG, "上报大洲："+ continent + ", json:" + js.toString());
                        triggerReserveEvent(js.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }   
                }
            }

            @Override
            public void onLoginSuccess(String token) {
                Log.i(TAG, "登录成功");
                try {
                    JSONObject js = new JSONObject();
                    // The login token reaches the game wrapped in a JSON object under the key
                    // "token".
                    js.put("token", token);
                    triggerLoginEvent(js.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Login failures, payment results and share results are not forwarded to the game.
            @Override
            public void onLoginFail(int code, String msg) {
            }

            @Override
            public void onPaySuccess(String orderId) {
            }

            @Override
            public void onPayFail(String orderId, int code, String msg) {
            }

            @Override
            public void onShareCancel(String orderId) {
            }

            @Override
            public void onShareError(String orderId) {
            }

            @Override
            public void onShareSuccess(String orderId) {
            }

            @Override
            public void onLogoutSuccess() {
                Log.i(TAG, "登出成功");
                // Logout reaches the game only through this callback; logout itself sends no
                // event.
                triggerLogoutEvent();
            }

            @Override
            public void onExit(int type) {
                // An SDK exit of any type is reported in the same way as onExit.
                triggerExitEvent();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                //定义全屏参数
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Full screen is requested before init starts, and both run on the UI thread.
                MGGAMESDK.requestFullScreen(ActivityManager.getActivity());
                init();
            }
        });

       
    }

    @Override
    public void reserveCallback(final String eventData) {
        // Each command is a JSON object whose type selects one SDK action. Unknown types do
        // nothing, and a missing key such as eventName or url throws and is only printed.
        super.reserveCallback(eventData);

        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, eventData);
                try {
                    JSONObject data = new JSONObject(eventData);
                    String type = data.getString("type");
                    if (type.equals("app_openUserCenter")) {
                        Log.i(TAG, "打开用户中心");
                            MGGAMESDK.userCenter();
                    }else if(type.equals("fb_community")){
                        Log.i(TAG, "跳转粉丝页");
                            MGGAMESDK.fans();
                    }else if (type.equals("fb_share")) {
                        Log.i(TAG, "分享");
                            MGGAMESDK.share();
                    }else if (type.equals("rate_game")) {
                        Log.i(TAG, "五星好评");
                            MGGAMESDK.rateUs();
                    }else if(type.equals("eventReport")){
                        String code = data.getString("eventName");
                        String eventValue = data.getString("eventValue");
                        Log.i(TAG, "ad埋点"+code);
                        // No extra parameters are passed with the tracked event.
                        MGGAMESDK.trackEvent(code, eventValue, null);
                    }else if(type.equals("vipCenter")){
                        Log.i(TAG, "VIP中心");
                        MGGAMESDK.vipCenter();
                    } else if(type.equals("cancelUser")){
                        Log.i(TAG, "删除账号");
                        MGGAMESDK.cancelUser();
                    } else if(type.equals("questionnaire")){
                        Log.i(TAG, "问卷调查");
                        // For a questionnaire the URL comes from eventValue, while openUrl reads
                        // it from the url key.
                        String url = data.getString("eventValue");
                        MGGAMESDK.openUrl(ActivityManager.getActivity(), url);
                    } else if(type.equals("openUrl")){
                        Log.i(TAG, "打开外链");
                        MGGAMESDK.openUrlWithBasicInfo(data.getString("url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

      @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The SDK receives each activity result after the base class has handled it.
        MGGAMESDK.onActivityResult(ActivityManager.getActivity(),requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
           // Permission results go to the SDK after the base class, in the same way as activity
           // results.
           MGGAMESDK.onRequestPermissionsResult(ActivityManager.getActivity(),requestCode, permissions, grantResults);
        }

}
