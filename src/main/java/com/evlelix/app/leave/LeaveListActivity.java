/*
 * Loads the signed-in coordinator's leaves from the server and lists them. onCreate binds a
 * RecyclerView to a LeaveAdapter over the activity's own list, reads service_cordinator_id from
 * the "MyPrefs" preferences and passes it to getLeaves. getLeaves posts that id as emp_id to
 * leavelist.php under the base address in R.string.link. OkHttp runs the callback on a background
 * thread: it parses the reply as a JSON array and appends one Model per object to that same list,
 * then posts the adapter refresh and the progress bar hide to the UI thread.
 */
package com.evlelix.app.leave;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.R;
import com.evlelix.app.Utils;
import com.evlelix.app.databinding.ItemLeaveBinding;

import java.io.IOException;
import java.util.ArrayList;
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

/**
 * Lists the coordinator's leaves with their status and, for rejected ones, the reason.
 */
public class LeaveListActivity extends AppCompatActivity {
    /**
     * Shown while the leave request is in flight; the network-failure path and a successful parse
     * both hide it.
     */
    private ProgressBar probar;
    private LeaveAdapter adapter;
    /**
     * A single instance shared with LeaveAdapter, which keeps this reference rather than a copy,
     * so rows added here appear once notifyDataSetChanged runs.
     */
    private List<Model> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Leave List");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        probar = findViewById(R.id.probar);
        RecyclerView rcy = findViewById(R.id.rcy);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaveAdapter(list);
        rcy.setAdapter(adapter);
        // A missing key yields "", which is then sent as emp_id unchanged.
        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        getLeaves(preferences.getString("service_cordinator_id", ""));
    }

    private void getLeaves(String uid) {
        probar.setVisibility(View.VISIBLE);
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("emp_id", uid)
                .build();
        Request request = new Request.Builder().url(getString(R.string.link) + "leavelist.php").post(body).build();
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, not the UI
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Views may only be touched on the UI thread, so hiding the bar and showing the
                // toast are posted there.
                runOnUiThread(() -> {
                    probar.setVisibility(View.GONE);
                    Toast.makeText(LeaveListActivity.this, "Network not available", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; trim drops surrounding whitespace before
                // parsing.
                String resStr = response.body().string().trim();
                Log.v("Leave", "onResponse: " + resStr);
                try {
                    // The reply must be a top-level array; a top-level object throws
                    // JSONException.
                    JSONArray jsonArray = new JSONArray(resStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Model model = new Model();
                        // getString throws JSONException on a missing key, so each object needs
                        // all six keys, and one bad object sends control to the catch before the
                        // refresh below.
                        model.setDepartmentName(object.getString("department_name"));
                        model.setReason(object.getString("reason"));
                        model.setStatus(object.getString("status"));
                        model.setRejectReson(object.getString("reject_reason"));
                        model.setFromDate(object.getString("from_date"));
                        model.setToDate(object.getString("to_date"));
                        // Rows are only appended, never cleared, so each call to getLeaves adds
                        // after whatever the list already holds.
                        list.add(model);
                    }
                    // Runs only after the whole array is parsed, so the adapter sees every row in
                    // one notifyDataSetChanged.
                    runOnUiThread(() -> {
                        adapter.notifyDataSetChanged();
                        probar.setVisibility(View.GONE);
                    });
                } catch (JSONException e) {
                    // A parse error only prints the stack trace; no refresh and no message follow.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes this screen;
        // every other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    static class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.Holds> {
        private List<Model> list;

        LeaveAdapter(List<Model> list) {
            this.list = list;
        }

        @Override
        public Holds onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holds(ItemLeaveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holds holder, int position) {
            // The binding gets the whole Model, then both date views are overwritten with
            // Utils.getFormatedDate's form of the raw dates.
            Model model = list.get(position);
            holder.binding.setModel(model);
            holder.binding.fdate.setText(Utils.getFormatedDate(model.getFromDate()));
            holder.binding.tdate.setText(Utils.getFormatedDate(model.getToDate()));
            // Applies the binding now rather than on the next frame, so a reused holder shows this
            // Model's values at once.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class Holds extends RecyclerView.ViewHolder {
            ItemLeaveBinding binding;

            Holds(ItemLeaveBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
