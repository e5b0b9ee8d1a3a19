/*
 * Intro slideshow built on AppIntro, in which both Skip and Done lead to showInstallPrompt. If the
 * target package is already installed, it goes straight to InstallActivity. Otherwise it asks
 * first: one button opens InstallActivity and the other ends the process.
 */
package com.lanvino.apps.ihasportslicence;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.erion.apps.tv.R;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

public class MainActivity extends AppIntro {

    private void showInstallPrompt(){
        // The install array needs at least four strings, in this order: title, message, positive
        // button label and negative button label.
        String[] prompt = getResources().getStringArray(R.array.install);

        if(isAppInstalled()){
            startActivity(new Intent(this, InstallActivity.class));
        }else{
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

            myAlertDialog.setTitle(prompt[0])
                    .setMessage(prompt[1])
                    .setPositiveButton(prompt[2], new StartInstallListener(this))
                    .setNegativeButton(prompt[3], new ExitMainListener(this))
                    .show();
        }
    }

    private boolean isAppInstalled(){
        PackageManager pm = getPackageManager();
        try {
            // Same package name as InstallActivity.appPackage, so the two must be changed
            // together.
            pm.getPackageInfo("com.app.erionix", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Both arrays need at least six entries, one per slide, indexed 0 to 5 alongside the
        // drawables slide0 to slide5.
        String titles[] = getResources().getStringArray(R.array.titles);
        String texts[] = getResources().getStringArray(R.array.description);

        // Slide title, description, image, background color
        addSlide(AppIntroFragment.newInstance(titles[0], texts[0], R.drawable.slide0, ContextCompat.getColor(this, R.color.primary_color)));
        addSlide(AppIntroFragment.newInstance(titles[1], texts[1], R.drawable.slide1, ContextCompat.getColor(this, R.color.primary_color)));
        addSlide(AppIntroFragment.newInstance(titles[2], texts[2], R.drawable.slide2, ContextCompat.getColor(this, R.color.primary_color)));
        addSlide(AppIntroFragment.newInstance(titles[3], texts[3], R.drawable.slide3, ContextCompat.getColor(this, R.color.primary_color)));
        addSlide(AppIntroFragment.newInstance(titles[4], texts[4], R.drawable.slide4, ContextCompat.getColor(this, R.color.primary_color)));
        addSlide(AppIntroFragment.newInstance(titles[5], texts[5], R.drawable.slide5, ContextCompat.getColor(this, R.color.primary_color)));

        showSkipButton(true);
        showDoneButton(true);
    }

    @Override
    public void onSkipPressed() {
        showInstallPrompt();
    }

    @Override
    public void onDonePressed() {
        showInstallPrompt();
    }

    @Override
    public void onNextPressed() {
    }

    @Override
    public void onSlideChanged() {
    }
}
