package com.pelvolin.couplephoto.suit.localads.T2SMain_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvolin.couplephoto.suit.R;
import com.pelvolin.couplephoto.suit.Splash_Screen;

/**
 * Start screen: its start button opens the app's own Splash_Screen. It is the task's root, so
 * Back leaves the app.
 */
public class CouplePhoto_MainActivity extends AppCompatActivity {
    public ImageView startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couple_photo_main);
        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CouplePhoto_MainActivity.this, Splash_Screen.class));
            }
        });
    }
}
