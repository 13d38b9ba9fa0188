/*
 * Shows the text from the intent's "message" extra over a confetti animation. The animation plays
 * once when the screen opens and again each time the confetti view is tapped.
 */
package com.evlelix.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class WishActivity extends AppCompatActivity {
    KonfettiView viewKonfetti;
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Birthday");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewKonfetti = findViewById(R.id.viewKonfetti);
        textView = findViewById(R.id.message);
        String message = getIntent().getStringExtra("message");
        textView.setText(message);
        // Emits 100 particles per second for 3 seconds in every direction (0 to 359 degrees). Each
        // particle fades out within 2 seconds. Posted, so the view's width is laid out first.
        viewKonfetti.post(() -> viewKonfetti.build()
                .addColors(Color.RED, Color.parseColor("#1BCA9B"), Color.parseColor("#45CE30"), Color.parseColor("#F4C724"), Color.parseColor("#EA7773"))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 7f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(20, 15f))
                .setPosition(400F, viewKonfetti.getWidth() - 300F, 0f, 50f)
                .streamFor(100, 3000L));
        // Each tap replays the same 3-second stream. getWidth is read at tap time, when the view
        // has already been laid out.
        viewKonfetti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewKonfetti.build()
                        .addColors(Color.RED, Color.parseColor("#1BCA9B"), Color.parseColor("#45CE30"), Color.parseColor("#F4C724"), Color.parseColor("#EA7773"))
                        .setDirection(0.0, 359.0)
                        .setSpeed(1f, 7f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(2000L)
                        .addShapes(Shape.RECT, Shape.CIRCLE)
                        .addSizes(new Size(20, 15f))
                        .setPosition(400F, viewKonfetti.getWidth() - 300F, 0f, 50f)
                        .streamFor(100, 3000L);
            }
        });
    }

    /**
     * finish closes the birthday screen when the up arrow is tapped, before the default handling
     * runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
