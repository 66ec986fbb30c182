package com.pelvolin.couplephoto.suit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the splash layout full screen and then hands over to HomeActivity.
 */
public class Splash_Screen extends AppCompatActivity {

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);

        //FULL SCREEN
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // HANDLER
        handler = new Handler();
        // Opens HomeActivity after 6000 ms, unless the splash is destroyed first (onDestroy).
        // finish() keeps Back from returning to the splash.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                //statements need to run after delay period like after 6000 mili sec in our case..
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(Splash_Screen.this, HomeActivity.class));
                        finish();

                    }
                });
            }
        }, 6000L); // Time duration to handler Splash
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
