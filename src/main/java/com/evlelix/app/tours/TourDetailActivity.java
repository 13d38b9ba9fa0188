/*
 * Fills the tour detail layout from string extras of the starting intent: id, place, det, fdate,
 * tdate, ndays and status. Dates go through Utils.getFormatedDate and the status code becomes a
 * word; the rest is shown as sent. The action-bar up arrow closes the screen.
 */
package com.evlelix.app.tours;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlelix.app.R;
import com.evlelix.app.Utils;

/**
 * Shows one tour expense claim from the string extras the tour list passes.
 */
public class TourDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_detail);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Tour Detail");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        // Read up front for the status line. It must be present, since equals is called on it
        // directly.
        String status = intent.getStringExtra("status");
        ((TextView) findViewById(R.id.tour_id)).setText(intent.getStringExtra("id"));
        ((TextView) findViewById(R.id.tour_place)).setText(intent.getStringExtra("place"));
        ((TextView) findViewById(R.id.tour_details)).setText(intent.getStringExtra("det"));
        ((TextView) findViewById(R.id.tour_fdate)).setText(Utils.getFormatedDate(intent.getStringExtra("fdate")));
        ((TextView) findViewById(R.id.tour_tdate)).setText(Utils.getFormatedDate(intent.getStringExtra("tdate")));
        ((TextView) findViewById(R.id.tour_ndays)).setText(intent.getStringExtra("ndays"));
        // Same words as the list row: "1" Approved, "2" Rejected, anything else Pending.
        ((TextView) findViewById(R.id.tour_status)).setText(status.equals("1") ? "Approved" : status.equals("2") ? "Rejected" : "Pending");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow enabled above closes this screen and returns to whichever screen started
        // it.
        finish();
        return super.onSupportNavigateUp();
    }
}
