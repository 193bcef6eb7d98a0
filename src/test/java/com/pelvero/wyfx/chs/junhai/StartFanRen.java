/*
 * Asserts nothing, so it passes whenever startup throws no exception; what it is for is the lines
 * Calls prints to standard output for each recorded call.
 */
package com.pelvero.wyfx.chs.junhai;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README), kept out of the test run: takes FanRen through create, start and resume, as
 * Android does when the icon is tapped, so that the stand-ins print what reached them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFanRen {
    @Test
    public void start() {
        Robolectric.buildActivity(FanRen.class).create().start().resume();
    }
}
