/*
 * Collects one tour expense entry (place, a from and to date picked through date dialogs, a day
 * count and free-text details) and posts it as a form to the server's tour endpoint. onCreate
 * reads the coordinator id from shared preferences and wires three click listeners. The two date
 * listeners fill fromDate and toDate, which the submit listener checks before building the form
 * body. submitToServer sends that body asynchronously. A reply of "true" closes the screen;
 * anything else leaves it open with a prompt to try again.
 */
package com.evlelix.app.tours;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evlelix.app.R;
import com.evlelix.app.databinding.ActivityTourExpensesBinding;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TourExpensesActivity extends AppCompatActivity {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private ActivityTourExpensesBinding binding;
    /**
     * Each holds the picked date as year-month-day without zero padding, for example day 5 of
     * month index 2 in year y becomes "y-3-5". An empty string means no date has been picked yet,
     * and submit checks for that.
     */
    private String fromDate = "", toDate = "";
    /**
     * Coordinator id read in onCreate and sent as the form's id field.
     */
    private String empid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tour_expenses);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // If the key is absent, the string "false" becomes the id that is later sent.
        empid = sharedPreferences.getString("service_cordinator_id", "false");
        Log.e("Tour", "UserID "+empid);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Tour Expenses");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.periodFrom.setOnClickListener(v -> {
            // The dialog opens on today's date each time, not on the previously chosen one.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePicker = new DatePickerDialog(this, (view, y, m, d) -> {
                // The label shows day/month/year while the stored value is year-month-day; m + 1
                // converts DatePickerDialog's zero-based month.
                binding.periodFrom.setText(d + "/" + (m + 1) + "/" + y);
                fromDate = y + "-" + (m + 1) + "-" + d;
            }, year, month, day);
            datePicker.show();
        });
        binding.periodTo.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePicker = new DatePickerDialog(this, (view, y, m, d) -> {
                binding.periodTo.setText(d + "/" + (m + 1) + "/" + y);
                toDate = y + "-" + (m + 1) + "-" + d;
            }, year, month, day);
            datePicker.show();
        });
        // Checks run in order and stop at the first gap: place, from date, to date, then day
        // count. Details may be left empty.
        binding.submit.setOnClickListener(v -> {
            String place = binding.place.getText().toString();
            String ndays = binding.totalNoofdays.getText().toString();
            String details = binding.detail.getText().toString();
            if (place.equals(""))
                binding.place.setError("Fill the field first");
            else if (fromDate.equals(""))
                Toast.makeText(this, "Select date", Toast.LENGTH_SHORT).show();
            else if (toDate.equals(""))
                Toast.makeText(this, "Select date", Toast.LENGTH_SHORT).show();
            else if (ndays.equals(""))
                binding.totalNoofdays.setError("Fill the field first");
            else {
                Log.e("id",empid);
                Log.e("place",place);
                Log.e("period_from",fromDate);
                Log.e("period_to",toDate);
                Log.e("total_noofdays",ndays);
                Log.e("datail",details);

                FormBody body = new FormBody.Builder()
                        .add("id", empid)
                        .add("place", place)
                        .add("period_from", fromDate)
                        .add("period_to", toDate)
                        .add("total_noofdays", ndays)
                        .add("datail", details)
                        .build();
                submitToServer(body);
            }

        });
    }

    /**
     * A new client is built for each submit. enqueue runs the callbacks on an OkHttp background
     * thread, so every toast and finish goes through runOnUiThread.
     */
    private void submitToServer(RequestBody body) {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(getString(R.string.link) + "toure.php").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toast.makeText(TourExpensesActivity.this, "Network Problem", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. Trimming lets a reply such as "true" followed by
                // a newline still match.
                String responseStr = response.body().string().trim();
                Log.e("Tour", "onResponse: "+responseStr);
                // Both a 2xx status and the text "true" in any letter case are required. A 200
                // with other text, or an error status, shows "Try Again" and keeps the form
                // filled.
                if (response.isSuccessful() && responseStr.equalsIgnoreCase("true")) {
                    runOnUiThread(() -> {
                        Toast.makeText(TourExpensesActivity.this, "Successfully added", Toast.LENGTH_SHORT).show();
                        Log.e("Response", responseStr);
                        Log.e("Response", "hello");
                        // Closing returns to the previous screen. When that is the tour list, its
                        // onResume reloads the entries.
                        finish();
                    });
                } else {
                    runOnUiThread(() -> Toast.makeText(TourExpensesActivity.this, "Try Again", Toast.LENGTH_SHORT).show());
                }

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the activity, then returns the base class result to the action bar.
        finish();
        return super.onSupportNavigateUp();
    }
}
