package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.main.view.SplashScreen;

/** The launcher: shows the splash, then opens the home Activity. */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new SplashScreen(this));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
