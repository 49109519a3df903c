/*
 * Runs the whole game flow once against MainAgent under Robolectric and prints every log line
 * instead of asserting anything. It first plays the host's part (activity, config, continent,
 * features), creates the agent by class name, then walks through initialize, login, the role
 * reports, pay, reserve callbacks, logout and exit in order. idle runs the main looper between
 * steps, so work posted there, such as the SDK's init answer, is delivered before the next call.
 */
package com.rensarix.game;

import android.app.Activity;

import com.nirvana.android.ActivityManager;
import com.nirvana.channel.ChannelAgent;
import com.nirvana.channel.ConfigHelper;
import com.prinoren.core.common.bean.BasicInfo;
import com.prinoren.core.common.util.ReflectUtil;
import com.prinoren.sdk.entrance.MgSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start: does the host's part (the game and its channel framework) and drives the agent
 * through the game's calls. Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * One role JSON serves every call; it includes Ratio because MainAgentTest shows that an order
     * without it reaches no SDK call.
     */
    private static final String ROLE = "{\"RoleID\":\"r1001\",\"RoleLevel\":\"12\",\"RoleName\":\"Aster\","
            + "\"ZoneID\":\"7\",\"ZoneName\":\"Server 7\",\"VIP\":\"3\",\"CreateTime\":\"1700000000\","
            + "\"UserID\":\"u42\",\"roleCapability\":\"98765\",\"ProductName\":\"60 Gems\","
            + "\"ProductDesc\":\"A pouch of gems\",\"Ratio\":10}";

    @Test
    public void run() {
        // Robolectric's captured log goes to standard output, which is the only result of this
        // run.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.setActivity(activity);
        ConfigHelper.setConfig("channel_sdk_debug", "true");
        // Loaded by class name through ReflectUtil's Kotlin object, which Java reaches as
        // INSTANCE.
        ChannelAgent agent = ReflectUtil.INSTANCE.createInstanceOfClass("com.rensarix.game.MainAgent");
        agent.onCreate(null);
        BasicInfo.getInstance().setContinent("EU");
        MgSDKManager.getInstance().setFeatures("SHARE", "FANS", "RATE_US");
        idle();

        agent.initialize();
        agent.login("");
        idle();
        agent.reportCreateRole(ROLE);
        agent.reportLoginRole(ROLE);
        agent.reportLevelUp(ROLE);
        idle();
        agent.pay(ROLE, "order-0001", "gems_60", 4.99);
        idle();
        agent.reserveCallback("{\"type\":\"fb_share\"}");
        agent.reserveCallback("{\"type\":\"eventReport\",\"eventName\":\"level_10\",\"eventValue\":\"1\"}");
        agent.reserveCallback("{\"type\":\"openUrl\",\"url\":\"https://example.com/news\"}");
        idle();
        agent.logout("");
        idle();
        agent.onExit();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
