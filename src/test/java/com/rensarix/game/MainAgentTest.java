/*
 * Drives MainAgent under Robolectric and checks two logs: events() holds what the agent hands to
 * the game through ChannelAgent's trigger methods, and sdkCalls() holds what reached MgSDKManager.
 * setUp gives each test a fresh agent with no features and no continent, then clears the log so
 * that only the test's own calls are seen. The SDK's init answer is posted to the main looper, so
 * a test that calls idle() first works with the SDK already initialized, while one that skips it
 * sees the state before init.
 */
package com.rensarix.game;

import android.app.Activity;
import android.content.Intent;

import com.nirvana.android.ActivityManager;
import com.nirvana.channel.ChannelAgent;
import com.prinoren.core.common.bean.BasicInfo;
import com.prinoren.sdk.entrance.MgSDKManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joins MainAgent as its host does and checks what the game receives (ChannelAgent's events)
 * and what reaches the SDK (its log).
 */
@RunWith(RobolectricTestRunner.class)
public class MainAgentTest {
    /**
     * Expected RoleInfo text for role(); the two %s take battleStrength and roleCTime, which the
     * tests fill with 98765 and 1700000000, or with 0 and 0 when the values are empty.
     */
    private static final String ROLE_INFO = "RoleInfo{serverId=7, serverName=Server 7, platformUId=u42, "
            + "roleId=r1, roleName=Aster, roleLevel=12, vipLevel=3, battleStrength=%s, roleCTime=%s}";

    private Activity activity;
    private MainAgent agent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.setActivity(activity);
        // With no arguments this clears every feature; MgSDKManager is a process-wide singleton,
        // so without this call a feature set by an earlier test would carry over.
        MgSDKManager.getInstance().setFeatures();
        // BasicInfo is a singleton too, so the continent a previous test set is reset here.
        BasicInfo.getInstance().setContinent("");
        agent = new MainAgent();
        agent.onCreate(null);
        // Cleared after onCreate so that whatever it logged stays out of each test's expected
        // lists.
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Collects only the message text for one tag, in logging order, so whole lists can be compared
     * with assertEquals.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> events() {
        return logs(ChannelAgent.TAG);
    }

    private static List<String> sdkCalls() {
        return logs(MgSDKManager.TAG);
    }

    /**
     * Built fresh on each call, so a test can change or remove keys without affecting another;
     * Ratio is a number while every other value is a string.
     */
    private static JSONObject role() throws Exception {
        return new JSONObject().put("RoleID", "r1").put("RoleLevel", "12").put("RoleName", "Aster")
                .put("ZoneID", "7").put("ZoneName", "Server 7").put("VIP", "3").put("CreateTime", "1700000000")
                .put("UserID", "u42").put("roleCapability", "98765").put("ProductName", "60 Gems")
                .put("ProductDesc", "A pouch of gems").put("Ratio", 10);
    }

    @Test
    public void initializeBeforeSdkInitSendsInitializedThenStatusesAndContinentOnInit() {
        BasicInfo.getInstance().setContinent("SA");
        MgSDKManager.getInstance().setFeatures("SHARE");
        // Before idle the SDK has not answered init, so only "initialized true" appears at once.
        // The statuses and the continent follow on idle: SHARE is on, so open_share gets status 1
        // and the others get 0, and SA is sent as AM.
        agent.initialize();
        assertEquals(Arrays.asList("initialized true"), events());
        idle();
        assertEquals(Arrays.asList("initialized true",
                "reserve {\"type\":\"open_share\",\"status\":1}",
                "reserve {\"type\":\"open_userCenter\",\"status\":0}",
                "reserve {\"type\":\"open_community\",\"status\":0}",
                "reserve {\"type\":\"continent\",\"eventValue\":\"AM\"}"), events());
        assertTrue(sdkCalls().contains("onGameReady"));
    }

    @Test
    public void initializeAfterSdkInitSendsFeatureStatusesAndMapsTheContinent() {
        idle();
        MgSDKManager.getInstance().setFeatures("SHARE", "USER_CENTER");
        // Each pair is the continent that is set and the value the game should get: NA becomes AM,
        // EU stays EU and OC becomes AS.
        String[][] continents = {{"NA", "AM"}, {"EU", "EU"}, {"OC", "AS"}};
        for (String[] continent : continents) {
            // Cleared on each round because initialize runs again on the same agent.
            ShadowLog.clear();
            BasicInfo.getInstance().setContinent(continent[0]);
            agent.initialize();
            assertEquals(Arrays.asList("initialized true",
                    "reserve {\"type\":\"open_share\",\"status\":1}",
                    "reserve {\"type\":\"open_userCenter\",\"status\":1}",
                    "reserve {\"type\":\"open_community\",\"status\":0}",
                    "reserve {\"type\":\"continent\",\"eventValue\":\"" + continent[1] + "\"}"), events());
            assertTrue(sdkCalls().contains("onGameReady"));
        }
    }

    @Test
    public void loginBeforeInitInitsThenLogsInAndLoginAfterInitLogsInAtOnce() throws Exception {
        // A login before init sends nothing at once, and its login event arrives only once idle
        // delivers init. The loop below also shows that every event is a login event carrying a
        // non-empty token.
        agent.login("");
        assertTrue(events().isEmpty());
        idle();
        int before = events().size();
        assertTrue(before > 0);
        agent.login("");
        List<String> events = events();
        // before + 1: after init a login answers without idle, because MgSDKManager.login calls
        // back at once.
        assertEquals(before + 1, events.size());
        for (String event : events) {
            assertTrue(event.startsWith("login "));
            assertFalse(new JSONObject(event.substring("login ".length())).getString("token").isEmpty());
        }
    }

    @Test
    public void logoutAndExitReachTheGame() {
        idle();
        agent.logout("");
        agent.onExit();
        assertEquals(Arrays.asList("logout", "exit"), events());
    }

    @Test
    public void payBuildsTheOrderFromPriceAndRole() throws Exception {
        idle();
        agent.pay(role().toString(), "order-1", "gems_60", 4.99);
        // The price 4.99 times 100 gives amount 499, and the product code ends in the price; the
        // order id fills both gameOrderId and gameExt, and the currency is USD.
        assertEquals(Arrays.asList("pay PaymentInfo{productCode=com.zenlerel.mfdq4.99, serverId=7, "
                + "serverName=Server 7, roleId=r1, roleName=Aster, gameOrderId=order-1, gameExt=order-1, "
                + "amount=499, currency=USD, productName=60 Gems, productDesc=A pouch of gems}"), sdkCalls());

        ShadowLog.clear();
        JSONObject noRatio = role();
        noRatio.remove("Ratio");
        // Without Ratio the agent makes no SDK call at all, so the SDK log stays empty.
        agent.pay(noRatio.toString(), "order-2", "gems_60", 4.99);
        assertTrue(sdkCalls().isEmpty());
    }

    @Test
    public void roleReportsReachTheirSdkCallsAndLoginRoleSendsPayConfigAndRating() throws Exception {
        idle();
        // RATE_US is switched on, which is why the login-role report also sends open_rateGame with
        // status 1.
        MgSDKManager.getInstance().setFeatures("RATE_US");
        String info = String.format(ROLE_INFO, "98765", "1700000000");
        agent.reportCreateRole(role().toString());
        agent.reportLoginRole(role().toString());
        agent.reportLevelUp(role().toString());
        assertEquals(Arrays.asList("onCreateRole " + info, "onLoginServer " + info, "updateRoleInfo " + info),
                sdkCalls());
        // Only reportLoginRole is expected to send these two game events; the create and level-up
        // reports send none.
        assertEquals(Arrays.asList("reserve {\"type\":\"sdk_data\",\"payConfig\":\"en\",\"paySymbol\":\"USD\"}",
                "reserve {\"type\":\"open_rateGame\",\"status\":1}"), events());
    }

    @Test
    public void emptyCapabilityAndCreateTimeAreSentAsZeroAndAnEmptyLevelSendsNothing() throws Exception {
        idle();
        // An empty capability and an empty create time become 0 in RoleInfo's long fields instead
        // of failing the report.
        agent.reportLevelUp(role().put("roleCapability", "").put("CreateTime", "").toString());
        assertEquals(Arrays.asList("updateRoleInfo " + String.format(ROLE_INFO, "0", "0")), sdkCalls());

        ShadowLog.clear();
        // An empty RoleLevel drops the report entirely, so no SDK call is logged.
        agent.reportCreateRole(role().put("RoleLevel", "").toString());
        assertTrue(sdkCalls().isEmpty());
    }

    @Test
    public void reserveCallbackReachesTheSdkCallOfEachType() {
        idle();
        // Each type maps to one SDK call, listed below in the same order. unknown logs nothing,
        // which is why the expected list holds six names plus trackEvent.
        String[] types = {"app_openUserCenter", "fb_community", "fb_share", "rate_game", "vipCenter",
                "cancelUser", "unknown"};
        for (String type : types) {
            agent.reserveCallback("{\"type\":\"" + type + "\"}");
        }
        agent.reserveCallback("{\"type\":\"eventReport\",\"eventName\":\"level_10\",\"eventValue\":\"1\"}");
        // trackEvent gets a null extra map, which the log shows as null.
        assertEquals(Arrays.asList("userCenter", "fans", "share", "rateUs", "vipCenter", "cancelUser",
                "trackEvent level_10 1 null"), sdkCalls());

        // questionnaire takes its address from eventValue and openUrl from url; each must start an
        // ACTION_VIEW activity with exactly that address.
        String[][] opened = {
                {"{\"type\":\"questionnaire\",\"eventValue\":\"https://example.com/survey\"}",
                        "https://example.com/survey"},
                {"{\"type\":\"openUrl\",\"url\":\"https://example.com/news\"}", "https://example.com/news"}};
        for (String[] open : opened) {
            agent.reserveCallback(open[0]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(open[1], started.getDataString());
        }
        // Exactly two activities were started, with nothing left after them.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void activityAndPermissionResultsReachTheSdk() {
        // These results are passed on before any idle, so forwarding them does not wait for init;
        // RESULT_OK appears in the log as -1.
        agent.onActivityResult(5, Activity.RESULT_OK, null);
        agent.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
        assertEquals(Arrays.asList("onActivityResult 5 -1 null",
                "onRequestPermissionsResult 7 [android.permission.CAMERA] [0]"), sdkCalls());
    }
}
