/*
 * Screen that picks one of three install steps and wires its single action button to match.
 * checkInstallState runs from both onCreate and onResume, so coming back from system settings
 * re-evaluates the choice. Without a connection it only shows a dialog whose button exits the
 * process. chooseInstallStep prefers a direct download when unknown sources are allowed, then the
 * path for package cm.erion.pt if that package is installed, and otherwise a button that opens
 * security settings. The open button is visible only when appPackage is installed.
 */
package com.lanvino.apps.ihasportslicence;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.erion.apps.tv.R;

public class InstallActivity extends AppCompatActivity {

    TextView titleView;
    TextView descriptionView;
    Button installButton;
    Button openButton;

    String siteUrl = "http://app-host.example/";
    /**
     * Package name checked by isAppInstalled and launched by launchInstalledApp.
     */
    String appPackage = "com.app.erionix";

    /**
     * Built once in onCreate and handed to every download task started from this screen.
     */
    ProgressDialog progressDialog;

    private void checkInstallState(){
        if(NetworkUtils.isConnected(this)){
            // The views are looked up again on every check and are assigned only on this connected
            // branch, so the show methods must not run before it.
            titleView = (TextView) findViewById(R.id.installtit);
            descriptionView = (TextView) findViewById(R.id.installdesc);
            installButton = (Button) findViewById(R.id.installbutton);
            openButton = (Button) findViewById(R.id.openbutton);

            openButton.setText(getString(R.string.openbutton));
            if(!isAppInstalled()){
                openButton.setVisibility(View.GONE);
            }else{
                openButton.setVisibility(View.VISIBLE);
            }

            chooseInstallStep();
        }else{
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

            myAlertDialog.setTitle(R.string.conn_title)
                    .setMessage(R.string.conn_description)
                    .setPositiveButton(R.string.conn_exit, new ExitInstallListener(this))
                    .setCancelable(true)
                    .show();
        }
    }

    private void chooseInstallStep() {
        // Order matters: when unknown sources are allowed, that step wins even if the other
        // package is installed.
        if(UnknownSourcesHelper.isUnknownSourcesAllowed(this)){
            showInstallOption();
        }else if(isPackageInstalled("cm.erion.pt")){
            showAptoideOption();
        }else{
            showUnknownSourceOption();
        }
    }

    private void showInstallOption() {
        titleView.setText(getString(R.string.downloadtitle));
        descriptionView.setText(getString(R.string.downloaddescription));
        installButton.setText(getString(R.string.installbutton));

        installButton.setOnClickListener(new DownloadClickListener(this));

        // The open button gets a click listener only on this branch, and only when the target app
        // is present.
        if(isAppInstalled()){
            openButton.setOnClickListener(new OpenAppClickListener(this));
        }
    }

    private void showAptoideOption() {
        titleView.setText(getString(R.string.aptoidetitle));
        descriptionView.setText(getString(R.string.aptoidedescription));
        installButton.setText(getString(R.string.aptoidebutton));
        installButton.setOnClickListener(new AptoideClickListener(this));
    }

    private void showUnknownSourceOption() {
        titleView.setText(getString(R.string.unknownaptoidetitle));
        descriptionView.setText(getString(R.string.unknowndescription));
        installButton.setText(getString(R.string.unknownbutton));
        installButton.setOnClickListener(new OpenSettingsClickListener(this));
    }

    final void launchInstalledApp(){
        // Reached only through the open button, which is wired only after isAppInstalled returned
        // true.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appPackage);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(launchIntent);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is mapped to false
     * here.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isAppInstalled(){
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /* Stock Android Functions */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);

        // A horizontal, non-cancelable dialog, so the user cannot dismiss it mid-download;
        // ApkDownloadTask dismisses it when the download ends.
        progressDialog = new ProgressDialog(InstallActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setTitle(getString(R.string.downloading));
        progressDialog.setCancelable(false);

        checkInstallState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again after returning from settings or the installer, so the step shown reflects
        // the new permission or install state.
        checkInstallState();
    }

}
