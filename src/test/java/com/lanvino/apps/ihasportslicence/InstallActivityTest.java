/*
 * Robolectric tests of InstallActivity's screens. Each test fakes the device state the screen
 * depends on (active network, the unknown-sources setting, installed packages) before building the
 * activity, then checks texts, visibility and started intents. clickInstallWithTheAppHostServing
 * drives a real download: it serves bytes from a local AppHost reached through Java's proxy
 * settings, waits for the background work and returns where the APK should be.
 */
package com.lanvino.apps.ihasportslicence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.erion.apps.tv.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

    /**
     * A fresh folder for each test holds the file AppHost serves, and JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by clickInstallWithTheAppHostServing, so the download tests can inspect the activity
     * after the helper returns.
     */
    InstallActivity activity;

    /**
     * A negative type clears the active network, which reads as offline; any other type reports a
     * connected network of that type and subtype, for example TYPE_MOBILE with NETWORK_TYPE_EDGE
     * for a slow link.
     */
    static void setNetwork(Context context, int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Writes the legacy unknown-sources flag that the screen reads; the tests pass 1 for allowed
     * and 0 for not allowed.
     */
    void setUnknownSources(int allowed) {
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, allowed);
    }

    /**
     * Throws ClassCastException unless the view is a TextView.
     */
    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Compares the title, description and button texts with string resources, so a screen is
     * identified by all three at once.
     */
    void assertScreen(InstallActivity activity, int title, int description, int button) {
        assertEquals(activity.getString(title), text(activity.findViewById(R.id.installtit)));
        assertEquals(activity.getString(description), text(activity.findViewById(R.id.installdesc)));
        assertEquals(activity.getString(button), text(activity.findViewById(R.id.installbutton)));
    }

    @Test
    public void offlineShowsTheConnectionDialog() {
        setNetwork(context, -1, 0);
        Robolectric.buildActivity(InstallActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.conn_title), text(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)));
        assertEquals(context.getString(R.string.conn_description), text(dialog.findViewById(android.R.id.message)));
    }

    /**
     * The open button starts hidden and appears only after the package gains a launcher activity
     * and the activity goes through pause and resume, which shows the screen re-checks on resume.
     */
    @Test
    public void openButtonLaunchesTheInstalledApp() {
        setUnknownSources(1);
        ActivityController<InstallActivity> controller = Robolectric.buildActivity(InstallActivity.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.openbutton).getVisibility());
        AppTest.install(context, "com.app.erionix");
        ComponentName launcher = new ComponentName("com.app.erionix", "com.app.erionix.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        InstallActivity activity = controller.pause().resume().get();

        View open = activity.findViewById(R.id.openbutton);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeOptionOpensTheSitePage() {
        // With unknown sources off but the other package present, the screen offers the store
        // option instead of the settings prompt.
        setUnknownSources(0);
        AppTest.install(context, "cm.erion.pt");
        InstallActivity activity = Robolectric.buildActivity(InstallActivity.class).setup().get();

        assertScreen(activity, R.string.aptoidetitle, R.string.aptoidedescription, R.string.aptoidebutton);
        assertEquals(View.GONE, activity.findViewById(R.id.openbutton).getVisibility());
        activity.findViewById(R.id.installbutton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(activity.siteUrl), started.getData());
    }

    @Test
    public void unknownSourcesOptionOpensSettingsAndUpdatesOnResume() {
        setUnknownSources(0);
        ActivityController<InstallActivity> controller = Robolectric.buildActivity(InstallActivity.class).setup();
        InstallActivity activity = controller.get();

        assertScreen(activity, R.string.unknownaptoidetitle, R.string.unknowndescription, R.string.unknownbutton);
        activity.findViewById(R.id.installbutton).performClick();
        // The button sends the user to security settings; turning the flag on and resuming then
        // shows the download screen, so the choice is made again on resume.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        setUnknownSources(1);
        controller.pause().resume();
        assertScreen(activity, R.string.downloadtitle, R.string.downloaddescription, R.string.installbutton);
    }

    /**
     * Runs one download end to end and returns the file the screen should have written under its
     * app-specific downloads folder, whether or not that file exists.
     */
    File clickInstallWithTheAppHostServing(byte[] apk) throws Exception {
        File folder = temporaryFolder.newFolder();
        Files.write(new File(folder, "ALTV.apk").toPath(), apk);
        AppHost host = new AppHost(folder);
        // Java's HTTP proxy settings send the app's plain HTTP requests to the loopback server on
        // its random port; they are cleared in finally so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(host.port()));
        try {
            setUnknownSources(1);
            activity = Robolectric.buildActivity(InstallActivity.class).setup().get();
            activity.findViewById(R.id.installbutton).performClick();
            CountDownLatch done = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after
            // the work the click queued there has finished; the 20 seconds bound the wait.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            assertTrue(done.await(20, TimeUnit.SECONDS));
            // Idling the main looper then delivers the results the background work posted back to
            // the UI thread.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            host.stop();
        }
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), activity.getString(R.string.apkname));
    }

    @Test
    public void installButtonDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // Wi-Fi counts as an allowed network, so the download goes ahead.
        setNetwork(context, ConnectivityManager.TYPE_WIFI, 0);
        byte[] apk = "bytes of the companion app".getBytes();
        File saved = clickInstallWithTheAppHostServing(apk);

        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // The progress dialog ends at 100 and is dismissed once the file is complete.
        assertEquals(100, activity.progressDialog.getProgress());
        assertFalse(activity.progressDialog.isShowing());
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(saved), installer.getData());
        // The installer is opened by viewing the saved file's URI with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void slowMobileNetworkFetchesNothing() throws Exception {
        // EDGE is a slow mobile type, so the screen skips the download: no file is written and no
        // installer is started, even though the server is running.
        setNetwork(context, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);

        assertFalse(clickInstallWithTheAppHostServing(new byte[] {1, 2, 3}).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
