/*
 * Opens the launch screen with two buttons, each starting another screen and then finishing this
 * one so it does not stay behind them. The mirror button also marks the picker's intent with type
 * "mirror", which the picker checks to tell this path from the frame path.
 */
package com.dalnemex.babyphotoeditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnemex.babyphotoeditor.R;
import com.dalnemex.babyphotoeditor.babyphotoedit.activities.CategoryFrameActivity;
import com.dalnemex.babyphotoeditor.babyphotoedit.activities.ImagePickerActivity;

/**
 * Launcher: one button opens the frame categories, one opens the picker for a mirror photo. Both
 * screens come back by starting a new MainActivity, so this one finishes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_frames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CategoryFrameActivity.class));
                // Finishing here takes the launch screen off the back stack, so leaving the next
                // screen does not fall back onto it.
                finish();
            }
        });
        findViewById(R.id.btn_mirror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ImagePickerActivity.class);
                // Only this extra tells the picker it was opened for a mirror photo; the frame
                // path sends "frame".
                intent.putExtra("type", "mirror");
                startActivity(intent);
                finish();
            }
        });
    }
}
