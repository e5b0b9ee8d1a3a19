package android.support.v7.a;

import android.support.v7.app.AppCompatActivity;

/* Adapter: the ProGuard name q stands for appcompat-v7's AppCompatActivity, which it hands on to. */
public class q extends AppCompatActivity {
}
