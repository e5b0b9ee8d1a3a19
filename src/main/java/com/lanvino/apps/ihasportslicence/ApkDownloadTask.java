/*
 * Downloads one APK in the background while a progress dialog supplied by the caller shows percent
 * and megabytes, then asks the system to open the saved file with the package installer.
 * onPreExecute runs on the main thread: it resolves the file name and target folder and shows the
 * dialog. doInBackground then streams the URL in params[0] into that folder and publishes progress
 * after each chunk. onProgressUpdate and onPostExecute only forward to updateProgress and
 * onDownloadComplete. The fields apkName, downloadDir, apkFile and bytesDownloaded are filled by
 * onPreExecute and then read by downloadApk, so that order is required.
 */
package com.lanvino.apps.ihasportslicence;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.erion.apps.tv.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Set only in onDownloadComplete; while it is false, openDownloadedApk does nothing.
     */
    private boolean downloadComplete = false;
    String apkName;
    File downloadDir;
    File apkFile;
    long bytesDownloaded = 0;

    public ApkDownloadTask(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * Divides by one million, not 1048576, so 2500000 bytes shows as the localized label followed
     * by "2.50 MB.", after two blank lines.
     */
    private String formatProgressMessage(long bytes) {
        return "\n\n" + context.getString(R.string.downloaded) + " " + String.format("%.02f", bytes / 1000000f) + " MB.";
    }

    /* Protected */
    protected String downloadApk(String... params) {
        // With no active network, or only a slow mobile type, nothing is fetched and null is
        // returned, so downloadComplete stays false.
        if(NetworkUtils.isConnectedToAllowedNetwork(context)) {
            try {
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // When the server sends no length, 4,000,000 bytes is assumed, so the percentage
                // is only an estimate in that case.
                int fileLength = (connection.getContentLength() != -1) ? connection.getContentLength() : 4 * 1000000;
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(downloadDir + "/" + apkName)) {
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        bytesDownloaded += count;
                        // Percent of the total so far, e.g. 512000 of 4000000 bytes gives 12; the
                        // product is computed as a long, so multiplying by 100 cannot overflow an
                        // int before the division.
                        publishProgress((int) (bytesDownloaded * 100 / fileLength));
                        Log.v("AL TV","PERCENT: " + ((int) (bytesDownloaded * 100 / fileLength)) + " DOWNLOAD: " + bytesDownloaded + " TOTAL: " + fileLength);
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
                // This path names the file just written because both join downloadDir and apkName.
                return apkFile.toString();
            } catch (IOException e) {
                Log.v("AL TV", "There was an IOException when downloading the update file: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Hands the saved file as a file URI to whatever activity handles the APK MIME type.
     */
    public void openDownloadedApk(){
        if(downloadComplete){
            String filePath = downloadDir.toString() + "/" + apkName;
            Uri path = Uri.fromFile(new File(filePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/vnd.android.package-archive");

            context.startActivity(intent);
        }
    }

    protected void onDownloadComplete(String result) {
        progressDialog.dismiss();
        // Any non-null result counts as success; an IOException or a refused network yields null,
        // and then no installer is opened.
        downloadComplete = result != null;
        openDownloadedApk();
    }

    protected void updateProgress(Integer... progress) {
        progressDialog.setProgress(progress[0]);
        progressDialog.setMessage(formatProgressMessage(bytesDownloaded));
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadApk(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onDownloadComplete(result);
    }

    @Override
    protected void onPreExecute() {
        apkName = context.getString(R.string.apkname);
        downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        apkFile = new File(downloadDir, apkName);

        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }
}
