/*
 * Shows the signed-in coordinator's tour expense entries fetched from the server and opens a
 * detail screen for a tapped row. The list field is shared by the adapter and the click handler.
 * getallTour, run from every onResume, clears that list and posts emp_id from shared preferences.
 * It parses the JSON array reply into a separate list on the background thread. On the UI thread
 * it then replaces the shared list with the parsed entries in reverse order and refreshes the
 * adapter. The add menu item opens TourExpensesActivity, and coming back triggers onResume and a
 * reload.
 */
package com.evlelix.app.tours;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evlelix.app.R;
import com.evlelix.app.databinding.ActivityToursListBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToursListActivity extends AppCompatActivity {
    private ActivityToursListBinding binding;
    private TourAdapter adapter;
    /**
     * One list instance is handed to the adapter. It is only cleared and refilled, never
     * reassigned, so the adapter and the click handler always see the same contents.
     */
    private List<TourModel> list = new ArrayList<>();
    private String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tours_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Tour List");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Empty default, so with no stored id the request sends an empty emp_id.
        uid = preferences.getString("service_cordinator_id", "");
        adapter = new TourAdapter(list);
        binding.rcy.setAdapter(adapter);
        // The position indexes the shared list, which is already reversed, so it matches the row
        // shown. Each field is passed as a string extra under the keys the detail screen is
        // started with.
        adapter.setClickListener(position -> {
            Intent intent = new Intent(this, TourDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("place", list.get(position).getPlace());
            intent.putExtra("det", list.get(position).getDetails());
            intent.putExtra("fdate", list.get(position).getFrom_date());
            intent.putExtra("tdate", list.get(position).getTo_date());
            intent.putExtra("ndays", list.get(position).getTotal_no_of_days());
            intent.putExtra("status", list.get(position).getStatus());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after returning from the add or detail screens, so new
        // or changed entries appear without a manual refresh.
        getallTour();
    }

    private void getallTour() {
        // Stays visible until one of the callbacks hides it on the UI thread.
        binding.probar.setVisibility(View.VISIBLE);
        // Emptied before each request, and the adapter told, so no shown row outlives its entry.
        list.clear();
        adapter.notifyDataSetChanged();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("emp_id", uid)
                .build();
        Request request = new Request.Builder().url(getString(R.string.link) + "selectToureById.php").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    binding.probar.setVisibility(View.GONE);
                    Toast.makeText(ToursListActivity.this, "Network Problem", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once.
                String resStr = response.body().string().trim();
                Log.v("Tour", "onResponse: " + resStr);
                try {
                    JSONArray jsonArray = new JSONArray(resStr);
                    // Parsed into a list of its own; only the UI thread changes the adapter's list.
                    List<TourModel> tours = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        TourModel model = new TourModel();
                        // Each key must be present. getString throws JSONException on a missing
                        // key, which abandons the whole reply, not just that row.
                        model.setId(object.getString("expenses_id"));
                        model.setPlace(object.getString("place"));
                        model.setFrom_date(object.getString("from_date"));
                        model.setTo_date(object.getString("to_date"));
                        model.setTotal_no_of_days(object.getString("total_no_of_days"));
                        model.setDetails(object.getString("details"));
                        model.setStatus(object.getString("status"));
                        model.setReason(object.getString("reason"));
                        tours.add(model);
                    }
                    runOnUiThread(() -> {
                        // A reply replaces the list, so overlapping resumes do not append
                        // duplicates.
                        list.clear();
                        list.addAll(tours);
                        // Reversed so the last element of the server array shows first, for
                        // example a reply A, B, C appears as C, B, A.
                        Collections.reverse(list);
                        adapter.notifyDataSetChanged();
                        binding.probar.setVisibility(View.GONE);
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not a JSON array, or that lacks a key, is reported like a
                    // network failure: the progress bar hides and "Network Problem" shows, leaving
                    // the list empty from the earlier clear.
                    onFailure(call, new IOException(e));
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen; add_menu opens the entry form. Both then fall through to the
        // base class, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.add_menu:
                startActivity(new Intent(ToursListActivity.this, TourExpensesActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
