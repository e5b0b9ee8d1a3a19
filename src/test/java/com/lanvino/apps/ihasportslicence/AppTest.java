/*
 * Robolectric tests of the app's entry path: the launcher intent starts StartActivity, which hands
 * off to the MainActivity intro and finishes. Skipping the intro goes on to InstallActivity,
 * directly when the companion package is present or through a confirmation dialog when it is not.
 * The two static helpers fake an installed package and read which activity was started, and
 * InstallActivityTest and LaunchApp reuse them.
 */
package com.lanvino.apps.ihasportslicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.erion.apps.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Registers a bare package with Robolectric's package manager, so lookups of installed
     * packages by this name succeed; it adds no activities, so the package has no launcher entry.
     */
    static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Reads the oldest start request the activity has not yet handed out; if none was made the
     * intent is null and this line throws, failing the test.
     */
    static String startedActivity(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensTheIntroAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();

        // Checks that the manifest's launcher entry really is StartActivity, not just that
        // starting StartActivity works.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), startedActivity(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void introShowsSixSlidesWithSkipAndDone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(6, main.getSlides().size());
        assertEquals(main.getResources().getStringArray(R.array.titles)[0],
                InstallActivityTest.text(main.findViewById(com.github.paolorotolo.appintro.R.id.title)));
        assertEquals(View.VISIBLE, main.findViewById(com.github.paolorotolo.appintro.R.id.skip).getVisibility());
        assertTrue(main.isSkipButtonEnabled());
    }

    @Test
    public void skipWithoutTheCompanionAppAsksToInstallIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();

        String[] prompt = main.getResources().getStringArray(R.array.install);
        // The prompt texts come from the install string array: index 0 is the title, 1 the
        // message, 2 the positive button and 3 the negative button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(prompt[0], InstallActivityTest.text(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)));
        assertEquals(prompt[1], InstallActivityTest.text(dialog.findViewById(android.R.id.message)));
        assertEquals(prompt[3], dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(prompt[2], dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper, so the positive button's click has taken effect
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InstallActivity.class.getName(), startedActivity(main));
    }

    @Test
    public void skipWithTheCompanionAppOpensTheInstallScreen() {
        // The package is installed before the intro is built, so the check made on skip already
        // sees it and the skip goes straight to InstallActivity.
        install(RuntimeEnvironment.getApplication(), "com.app.erionix");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();

        assertEquals(InstallActivity.class.getName(), startedActivity(main));
    }
}
