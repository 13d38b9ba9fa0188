package com.evlelix.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evlelix.app.FireBase.RegistrationIntentService;
import com.evlelix.app.Fragment.Dashboard_Fragment;

/**
 * Main screen: every page of the app is a fragment swapped into R.id.nav_fra, starting with the
 * dashboard of the signed-in coordinator. It also registers this install for push messages.
 */
public class MenubarPageActivity extends AppCompatActivity {
    private static final String MyPREFERENCES = "MyPrefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menubar_page);
        startService(new Intent(this, RegistrationIntentService.class));
        if (savedInstanceState == null) {
            Dashboard_Fragment dashboard_fragment = new Dashboard_Fragment();
            Bundle data = new Bundle();
            data.putString("service_cordinator_id",
                    getSharedPreferences(MyPREFERENCES, MODE_PRIVATE).getString("service_cordinator_id", ""));
            dashboard_fragment.setArguments(data);
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_fra, dashboard_fragment).commit();
        }
    }
}
