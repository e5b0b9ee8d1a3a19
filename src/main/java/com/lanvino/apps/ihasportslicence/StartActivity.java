package com.lanvino.apps.ihasportslicence;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.q;

public class StartActivity extends q {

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
