/*
 * Launcher trampoline that starts the intro slideshow and finishes at once, so it leaves no entry
 * of its own on the back stack.
 */
package com.lanvino.apps.ihasportslicence;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

    private void openMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openMainActivity();
        finish();
    }
}
