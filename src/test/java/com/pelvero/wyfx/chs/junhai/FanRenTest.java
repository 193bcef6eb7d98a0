/*
 * Starts FanRen under Robolectric and reads the calls recorded in standin.Calls. The tests check
 * that startup loads the native libraries, builds and initialises the channel's user system, and
 * passes each lifecycle step to ChannelInterface. The recorded calls and UserSystem.isInit are
 * static, so setUp resets both before every test.
 */
package com.pelvero.wyfx.chs.junhai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.implement.UserSystem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.Calls;

@RunWith(RobolectricTestRunner.class)
public class FanRenTest {
    @Before
    public void setUp() {
        // Clears the recorded calls and queued answers, but nativeLoaded records survive, so the
        // count of two below holds whatever order the tests run in.
        Calls.clear();
        // This flag is static, so an earlier test's successful init would otherwise carry over
        // into this one.
        UserSystem.isInit = false;
    }

    @Test
    public void startLoadsTheGameAndInitialisesTheChannel() {
        FanRen activity = Robolectric.buildActivity(FanRen.class).create().get();

        assertEquals(2, Calls.of("nativeLoaded").size());
        assertArrayEquals(new Object[] {"crash_reporter"}, Calls.of("nativeLoaded").get(0));
        assertArrayEquals(new Object[] {"fanren"}, Calls.of("nativeLoaded").get(1));
        assertTrue(UserSystemManager.sharedInstance().getUserSystem() instanceof UserSystem);
        // The app delegate must be the FRApplication singleton itself, compared by identity.
        assertSame(FRApplication.sharedApplication(), Calls.of("Cocos2dxHelper.setAppDelegate").get(0)[0]);
        assertArrayEquals(new Object[] {"NATIVE_LOADER_FINISH"},
                Calls.of("Cocos2dxNotificationCenter.dispatchEvent").get(0));
        // The second recorded argument is the debug flag handed to ChannelInterface.init, which is
        // false here.
        assertArrayEquals(new Object[] {activity, false}, Calls.of("ChannelInterface.init").get(0));
        // No init answer is queued, so ChannelInterface.init answers 0, and the user system counts
        // that as success.
        assertTrue(UserSystem.isInit);
        assertEquals(1, Calls.of("ChannelInterface.setExtraActionListener").size());
        assertArrayEquals(new Object[] {activity}, Calls.of("ChannelInterface.onCreate").get(0));
    }

    @Test
    public void initFailureLeavesTheUserSystemUninitialised() {
        // Queues code 1 for the next init call, which replaces the default answer of 0 and leaves
        // isInit false.
        Calls.answer("init", 1, new JSONObject());
        Robolectric.buildActivity(FanRen.class).create();

        assertFalse(UserSystem.isInit);
    }

    @Test
    public void lifecycleIsHandedToTheChannel() {
        ActivityController<FanRen> controller = Robolectric.buildActivity(FanRen.class).create();
        FanRen activity = controller.get();
        // Runs a full cycle. Restart goes through onStart again, which is why onStart appears
        // twice in the expected list.
        controller.start().resume().visible().windowFocusChanged(true).pause().stop().restart()
                .newIntent(new Intent("again"));
        // Called directly with request 7 and result 1; the last assertion checks that both reach
        // the channel unchanged.
        activity.onActivityResult(7, 1, null);
        controller.destroy();

        List<String> expected = new ArrayList<>();
        for (String call : new String[] {"onCreate", "onStart", "onResume", "onWindowFocusChanged", "onPause",
                "onStop", "onRestart", "onStart", "onNewIntent", "onActivityResult", "onDestroy"}) {
            expected.add("ChannelInterface." + call);
        }
        List<String> seen = Calls.names();
        // Compares only from the first ChannelInterface.onCreate onward, so startup calls such as
        // nativeLoaded and init are left out.
        assertEquals(expected, seen.subList(seen.indexOf("ChannelInterface.onCreate"), seen.size()));
        assertArrayEquals(new Object[] {activity, 7, 1, null}, Calls.of("ChannelInterface.onActivityResult").get(0));
    }
}
