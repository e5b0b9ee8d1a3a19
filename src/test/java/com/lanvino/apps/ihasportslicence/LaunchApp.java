/*
 * Replays the launch path by hand: the intent StartActivity sends is fed to a newly built
 * MainActivity, and that activity's slide count, first title and description are printed. Nothing
 * is asserted, so the run fails only when a step throws.
 */
package com.lanvino.apps.ihasportslicence;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/* Starts the app as the launcher does, hosted by Robolectric, and prints what its first screen shows.
 * Run: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // MainActivity is built from the very intent StartActivity sent, so it sees what a real
        // launch would hand it.
        Intent next = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        System.out.println("Screen: " + main.getClass().getSimpleName() + ", " + main.getSlides().size() + " slides");
        System.out.println("Title: " + InstallActivityTest.text(main.findViewById(com.github.paolorotolo.appintro.R.id.title)));
        System.out.println("Text: " + InstallActivityTest.text(main.findViewById(com.github.paolorotolo.appintro.R.id.description)));
    }
}
