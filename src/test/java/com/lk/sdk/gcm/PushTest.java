/*
 * Robolectric tests of push registration through both invokeGCM forms. Each test starts a
 * PushServer on the port of the LK_PUSH_SERVER meta-data URL and stops it afterwards. They check
 * which calls post a registration with the given user info and token, and that a blank GcmSenderId
 * posts nothing.
 */
package com.lk.sdk.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taldatec.myue.MyueActivity;
import com.taldatec.myue.Recorder;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.utils.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.List;

import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final MyueActivity activity = new Recorder().launchAndInit();
    private PushServer server;

    @Before
    public void start() throws Exception {
        // The port comes from the URL in the manifest meta-data, so the adapter posts to this
        // server.
        server = new PushServer(URI.create(Helper.getMeteDataByKey(activity, "LK_PUSH_SERVER")).getPort());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits for a registration carrying userInfo, then requires it to be the only one kept, so any
     * earlier call must have posted nothing.
     */
    private String[] awaitOnly(String userInfo) throws Exception {
        Recorder.waitFor(() -> server.getRegistrations().stream().anyMatch(r -> r[0].equals(userInfo)));
        List<String[]> kept = server.getRegistrations();
        assertEquals(1, kept.size());
        return kept.get(0);
    }

    @Test
    public void bothFormsPostTheRegistrationWithTheUserInfo() throws Exception {
        // The empty user info call must leave no registration of its own, which awaitOnly checks
        // after the next call.
        PluginInterface.getInstance().invokeGCM(activity, "");
        PluginInterface.getInstance().invokeGCM(activity, "{\"role\":\"r1\"}");
        String[] first = awaitOnly("{\"role\":\"r1\"}");
        // The token must be APA91 followed by 64 lowercase hex digits. It is passed as the message
        // so a mismatch shows it.
        assertTrue(first[1], first[1].matches("APA91[0-9a-f]{64}"));

        PluginInterface.getInstance().invokeGCM(activity, "unity", "{\"role\":\"r2\"}");
        Recorder.waitFor(() -> server.getRegistrations().size() == 2);
        // The second form posts again, reusing the token from the first registration.
        assertEquals(first[1], server.getRegistrations().get(1)[1]);
    }

    @Test
    public void noSenderIdPostsNothing() throws Exception {
        // Blanks GcmSenderId in the live package info, which Helper.getMeteDataByKey reads on each
        // call.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("GcmSenderId", "");
        PluginInterface.getInstance().invokeGCM(activity, "{\"role\":\"r1\"}");
        PluginInterface.getInstance().invokeGCM(activity, "unity", "{\"role\":\"r1\"}");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("GcmSenderId", "870234516");
        PluginInterface.getInstance().invokeGCM(activity, "{\"role\":\"r3\"}");
        awaitOnly("{\"role\":\"r3\"}");
    }
}
