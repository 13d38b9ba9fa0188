/*
 * Posts the saved coordinator id to attendance.php when the screen is created and turns the
 * server's one-word reply into a status line. There is no button, so each creation of the activity
 * sends its own request. OkHttp runs the request on a background thread, so both callbacks move
 * back to the UI thread before touching attendance_status. The Up arrow only closes the screen.
 */
package com.evlelix.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Marks today's attendance of the signed-in coordinator and shows the server's answer.
 */
public class AttendanceActivity extends AppCompatActivity {
    private TextView attendance_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Attendance");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        attendance_status = findViewById(R.id.attendance_status);
        // Reads the id stored at sign-in; with no stored id an empty string is posted instead.
        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("id", preferences.getString("service_cordinator_id", ""))
                .build();
        Request request = new Request.Builder().url(getString(R.string.link) + "attendance.php").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException, such as no connection or a timeout, shows this same text.
                runOnUiThread(() -> attendance_status.setText("Network not available"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // "true": marked now; "already": marked earlier today; anything else failed.
                String resStr = response.body().string().trim();
                runOnUiThread(() -> {
                    // The trim above lets a reply such as " True\n" still match here.
                    if (resStr.equalsIgnoreCase("true"))
                        attendance_status.setText("Attendance marked for today");
                    else if (resStr.equalsIgnoreCase("already"))
                        attendance_status.setText("Attendance already marked for today");
                    else
                        attendance_status.setText("Try Again");
                });
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // finish() has already closed the screen, so the value returned does not change that.
        return super.onSupportNavigateUp();
    }
}
