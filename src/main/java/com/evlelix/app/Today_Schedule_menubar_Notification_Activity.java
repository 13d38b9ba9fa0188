/*
 * Fetches one service ticket from the server and shows its details in a screen of form fields.
 * onCreate binds the views, takes the ticket id from the launching intent, then calls
 * show_register_data, which posts that id to the ticket details endpoint with OkHttp. The response
 * is parsed on the OkHttp callback thread into a data object plus five parallel JSON arrays of
 * part rows. Each row's values are handed to the UI thread with runOnUiThread, because views may
 * only be changed there. A network error and a JSON error both end in a short toast and a hidden
 * progress bar.
 */
package com.evlelix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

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

public class Today_Schedule_menubar_Notification_Activity extends AppCompatActivity {
    /**
     * Form fields that the response callback fills; they are bound in onCreate before any request
     * is sent.
     */
    EditText ticket_id,todo_case_number,ticket_date_time,todo_part_number_ct,todo_part_desc_ct,todo_part_return_status_ct;
    EditText se ,pd,  rd, sd ,cb,status,scn,comment,todo_installed_ct,todo_removed_ct;
    ProgressBar progressbar_update;
    Button submit;
    Spinner todo_status;
    Button status_button;
    LinearLayout required_detail,case_detail;
    /**
     * Set once in onCreate from the intent, then read by show_register_data as the posted ticket
     * id.
     */
    String notified_ticket_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_view_detail_all);



        progressbar_update=findViewById(R.id.progressbar_update);
        ticket_id=findViewById(R.id.ticket_id);
        todo_case_number=findViewById(R.id.todo_case_number);

        ticket_date_time=findViewById(R.id.ticket_date_time);
        todo_installed_ct=findViewById(R.id.todo_installed_ct);

        todo_removed_ct=findViewById(R.id.todo_removed_ct);
        todo_part_number_ct=findViewById(R.id.todo_part_number_ct);
        todo_part_desc_ct=findViewById(R.id.todo_part_desc_ct);
        todo_part_return_status_ct=findViewById(R.id.todo_part_return_status_ct);
        scn=findViewById(R.id.scn);
        pd=findViewById(R.id.pd);


        cb=findViewById(R.id.cb);
        se=findViewById(R.id.se);
        sd=findViewById(R.id.sd);
        rd=findViewById(R.id.rd);
        comment=findViewById(R.id.commentsss);
        required_detail=findViewById(R.id.required_detail);
        case_detail=findViewById(R.id.case_detail);
        submit=findViewById(R.id.submit);
        progressbar_update=findViewById(R.id.progressbar_update);
        todo_status=findViewById(R.id.todo_status);
        status_button=findViewById(R.id.status_button);
        status=findViewById(R.id.status);
        Intent it=getIntent();
        // The ticket id comes in the "service_cordinator_id" extra and is posted as "ticket_id", so
        // a missing extra leaves the request without a usable id.
        notified_ticket_id=it.getStringExtra("service_cordinator_id");

        // Must come after the view lookups and after notified_ticket_id is set, because the
        // callback writes to those views and the request reads that field.
        show_register_data();


    }


    /**
     * Sends the request asynchronously and returns at once; the views are filled later from the
     * callback.
     */
    public void show_register_data(){
        OkHttpClient client = new OkHttpClient();
        // The form carries the ticket id and an empty "id" field.
        FormBody.Builder builder = new FormBody.Builder()
                .add("ticket_id",notified_ticket_id)
                .add("id","");



        RequestBody formBody = builder.build();
        // The endpoint is the base URL from the string resource "link" with "ticketdetails.php"
        // appended.
        final Request request = new Request.Builder().url(getString(R.string.link)+"ticketdetails.php").post(formBody).build();
        // enqueue runs the call on an OkHttp worker thread, so both callbacks must post any view
        // changes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText (Today_Schedule_menubar_Notification_Activity.this,"network not available",Toast.LENGTH_SHORT ).show();
                        progressbar_update.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Reads the whole body as text on the worker thread; nothing here touches views
                // directly.
                final String myResponse = response.body().string();

                try {

                    JSONObject jsonObject = new JSONObject(myResponse);

                    for(int i = 0;i<jsonObject.length();i++){


                        // The ticket fields sit under the "data" key of the top-level object.
                        JSONObject data = jsonObject.getJSONObject("data");
                        final String server_ticket_id=data.getString("ticket_id");
                        data.getString("assign_date_time");
                        final String  problem_description=data.getString("problem_found");
                        final String call_by=data.getString("call_by");
                        final String ticket_status=data.getString("status");
                        final String service_engineer_name=data.getString("service_engineer_name");
                        final String shedule_date=data.getString("shedule_date");
                        final String shedule_time=data.getString("shedule_time");
                        final String  service_name=data.getString("service_name");
                        final String required_detail_server=data.getString("required_detail");
                        final String other_comment=data.getString("other_comment");
                        final String installed_ct=data.getString("installed_ct_no");
                        final String removed_ct=data.getString("removed_ct_no");
                        final String part_number=data.getString("part_no");
                        final String case_number=data.getString("case_no");
                        data.getString("case_detail_id");
                        final String part_description=data.getString("part_description");
                        final String part_return_status=data.getString("part_return_status");
                        // These five fields hold JSON array text inside strings, so each is parsed
                        // a second time; text that is not a JSON array throws JSONException into
                        // the catch below.
                        JSONArray install_array = new JSONArray(installed_ct);
                        JSONArray remove_array = new JSONArray(removed_ct);
                        JSONArray part_array = new JSONArray(part_number);
                        JSONArray desc_array = new JSONArray(part_description);
                        JSONArray return_array = new JSONArray(part_return_status);
                        // A ticket never updated has no rows; one empty row still fills the views.
                        if (install_array.length() == 0) {
                            install_array.put(new JSONObject().put("installed_ct_no", ""));
                            remove_array.put(new JSONObject().put("removed_ct_no", ""));
                            part_array.put(new JSONObject().put("part_no", ""));
                            desc_array.put(new JSONObject().put("part_description", ""));
                            return_array.put(new JSONObject().put("part_return_status", ""));
                        }
                        // The five arrays are read as parallel rows by the same index, so a
                        // shorter remove, part, description or return array makes getJSONObject
                        // throw and the whole response is treated as a failure.
                        for (int f=0;f<install_array.length();f++) {

                            JSONObject install_entry=install_array.getJSONObject(f);
                            final String row_installed_ct =install_entry.getString("installed_ct_no");


                            JSONObject part_entry=part_array.getJSONObject(f);
                            final String row_part_number =part_entry.getString("part_no");

                            JSONObject desc_entry=desc_array.getJSONObject(f);
                            final String row_part_desc= desc_entry.getString("part_description");

                            JSONObject return_entry=return_array.getJSONObject(f);
                            final String row_part_return_status= return_entry.getString("part_return_status");

                            JSONObject remove_entry=remove_array.getJSONObject(f);
                            final String row_removed_ct =remove_entry.getString("removed_ct_no");

                            // One runnable is posted per row, and every runnable writes the same
                            // views, so after all of them run the last row's values are the ones
                            // shown.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressbar_update.setVisibility(View.GONE);

                                    // Converts the server date from year-month-day to day,
                                    // abbreviated month name and year; SimpleDateFormat uses the
                                    // device's default locale for the month name.
                                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
                                    Date parsed_date = null;
                                    String date = null;
                                    try {
                                        parsed_date = inputFormat.parse(shedule_date);
                                        date = outputFormat.format(parsed_date);

                                        // Converts 24-hour time to 12-hour time with an AM/PM
                                        // marker, e.g. "14:05" becomes "02:05 PM" in an English
                                        // locale.
                                        SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm aa");
                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        Date parsed_time = inFormat.parse(shedule_time);
                                        String time = outFormat.format(parsed_time);
                                        // Only reached when both the date and the time parse; a
                                        // parse failure leaves this field as it was and skips no
                                        // other field below.
                                        ticket_date_time.setText(date + " " + time);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    se.setText(service_engineer_name);
                                    cb.setText(call_by);
                                    pd.setText(problem_description);
                                    ticket_id.setText(server_ticket_id);
                                    scn.setText(service_name);
                                    rd.setText(required_detail_server);
                                    comment.setText(other_comment);
                                    status.setText(ticket_status);
                                    todo_installed_ct.setText(row_installed_ct);
                                    todo_removed_ct.setText(row_removed_ct);
                                    todo_part_number_ct.setText(row_part_number);
                                    todo_part_desc_ct.setText(row_part_desc);
                                    todo_part_return_status_ct.setText(row_part_return_status);
                                    todo_case_number.setText(case_number);
                                    // The status check ignores case. For "Part Required" the
                                    // removed-CT and part-number fields are disabled and the
                                    // required-detail section is made visible; any other status
                                    // leaves them as the layout sets them.
                                    if(ticket_status.equalsIgnoreCase("Part Required")){
                                        todo_removed_ct.setEnabled(false);
                                        todo_part_number_ct.setEnabled(false);
                                        required_detail.setVisibility(View.VISIBLE);
                                    }

                                }
                            });
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reuses the network-failure path, so malformed JSON also shows the toast and
                    // hides the progress bar.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }



}
