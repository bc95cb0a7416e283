/*
 * Robolectric tests of Facebook sharing and of the conversion log written on entering the game.
 * Each test gets a fresh Recorder and an activity on which init already ran, so events starts with
 * "initSuccess". Sharing runs through the PluginInterface singleton with the Recorder as the share
 * listener. Link shares are checked with and without the Facebook app installed, and picture
 * shares with a real and a missing file.
 */
package com.lk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.taldatec.myue.MyueActivity;
import com.taldatec.myue.Recorder;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.modle.EnterGameParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareAndTrackingTest {
    private final Recorder game = new Recorder();
    /**
     * Field initialisers run per test instance, so each test launches and initialises its own
     * activity.
     */
    private final MyueActivity activity = game.launchAndInit();
    private final PluginInterface plugin = PluginInterface.getInstance();

    @Test
    public void linkSharesAndMissingFacebookAppIsToldButStillShared() {
        // Robolectric's package manager starts without the Facebook package, so checkApp is false
        // here.
        assertFalse(plugin.checkApp(activity, "com.facebook.katana"));
        plugin.facebookShare(activity, "{\"shareType\":\"1\",\"linkUrl\":\"https://example.com/game\","
                + "\"imageUrl\":\"https://example.com/a.png\",\"shareTitle\":\"t\",\"shareContent\":\"c\"}", game);
        assertEquals("請安裝Facebook app", ShadowToast.getTextOfLatestToast());
        // The missing-app toast does not stop the share: the listener still hears shareSuccess.
        assertEquals(Arrays.asList("initSuccess", "shareSuccess"), game.events);

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing a PackageInfo with that package name is enough for checkApp to return true
        // below.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        // Clears the earlier toast, so the null check below sees only what the second share shows.
        ShadowToast.reset();
        assertTrue(plugin.checkApp(activity, "com.facebook.katana"));
        plugin.facebookShare(activity, "{\"shareType\":\"1\",\"linkUrl\":\"\"}", game);
        assertNull(ShadowToast.getLatestToast());
        // Index 2 follows initSuccess and the first shareSuccess. An empty linkUrl fails the share
        // with no toast.
        assertEquals("shareFailed", game.events.get(2));
    }

    @Test
    public void pictureSharesWhenTheFileHoldsOne() throws Exception {
        File picture = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 8x8 PNG, so the file at imagePath can be decoded as a picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        plugin.facebookShare(activity, "{\"shareType\":\"2\",\"imagePath\":\"" + picture + "\"}", game);
        // Same request with a path that does not exist, which gives shareFailed.
        plugin.facebookShare(activity, "{\"shareType\":\"2\",\"imagePath\":\"" + picture + ".missing\"}", game);
        assertEquals(Arrays.asList("initSuccess", "shareSuccess", "shareFailed"), game.events);
    }

    @Test
    public void enterGameReportsTheAdWordsConversion() {
        plugin.TALTEVELEnterGame(new EnterGameParams("u", "c", "s", "S", "r", "R", 1, 0L, 0));
        // Expects this exact line among the messages logged under the AdWordsConversion tag.
        assertTrue(Recorder.logs("AdWordsConversion").contains("985643210 enter-game 0.00 true"));
    }
}
