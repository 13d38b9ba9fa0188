/*
 * Either skips straight to the main screen or shows a sign-in form. A saved "session" of "true"
 * opens MenubarPageActivity at once. Otherwise the button checks both fields, posts them to
 * login.php on OkHttp's background thread and handles the reply on the UI thread. A reply carrying
 * service_cordinator_id saves the id and the session flag and then opens the main screen. Any
 * other reply shows an error.
 */
package com.evlelix.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: signs the service coordinator in through login.php and keeps the session in MyPrefs,
 * where the dashboard, tours and leave screens read it. A saved session opens the main screen.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Other screens open the same file by this name, so renaming it would hide the session from
     * them.
     */
    private static final String MyPREFERENCES = "MyPrefs";
    private SharedPreferences sharedpreferences;
    private EditText user_name, password;
    private ProgressBar progressbar_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        // The default "false" covers a first run; any value other than "true" shows the form.
        if (sharedpreferences.getString("session", "false").equals("true")) {
            open_main_page();
            // Returning here skips inflating the form for an activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        user_name = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        progressbar_login = findViewById(R.id.progressbar_login);
        Button login_button = findViewById(R.id.login_button);
        login_button.setOnClickListener(v -> login_function());
    }

    private void login_function() {
        // The user name is trimmed both here and when posted; the password is not, so its spaces
        // are sent as typed.
        if (user_name.getText().toString().trim().isEmpty()) {
            user_name.setError("Enter user name");
            return;
        }
        if (password.getText().toString().isEmpty()) {
            password.setError("Enter password");
            return;
        }
        // The progress bar stays visible until one of the two callbacks hides it.
        progressbar_login.setVisibility(View.VISIBLE);
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("username", user_name.getText().toString().trim())
                .add("password", password.getText().toString())
                .build();
        Request request = new Request.Builder().url(getString(R.string.link) + "login.php").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    progressbar_login.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, "Network not available", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the background thread because string() blocks on the network.
                final String myResponse = response.body().string();
                runOnUiThread(() -> {
                    progressbar_login.setVisibility(View.GONE);
                    try {
                        // Success is decided only by parsing: plain error text, or an object
                        // without service_cordinator_id, throws JSONException and shows the
                        // message below.
                        JSONObject jsonObject = new JSONObject(myResponse);
                        // apply() updates the in-memory values at once, so the main screen reads
                        // the new id even before the write to disk finishes.
                        sharedpreferences.edit()
                                .putString("service_cordinator_id", jsonObject.getString("service_cordinator_id"))
                                .putString("session", "true")
                                .apply();
                        open_main_page();
                    } catch (JSONException e) {
                        Toast.makeText(LoginActivity.this, "Invalid user name or password", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void open_main_page() {
        // finish() removes the sign-in screen from the back stack, so Back from the main screen
        // does not return to it.
        startActivity(new Intent(this, MenubarPageActivity.class));
        finish();
    }
}
