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

/**
 * Shows one ticket's details, fetched from the server by the id this screen receives in its start
 * intent.
 */
public class Today_Schedule_menubar_Notification_Activity extends AppCompatActivity {
    EditText ticket_id,todo_case_number,ticket_date_time,todo_part_number_ct,todo_part_desc_ct,todo_part_return_status_ct;
    EditText se ,pd,  rd, sd ,cb,status,scn,comment,todo_installed_ct,todo_removed_ct;
    ProgressBar progressbar_update;
    Button submit;
    Spinner todo_status;
    Button status_button;
    LinearLayout required_detail,case_detail;
    String service_cordinator_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_view_detail_all);



        progressbar_update=(ProgressBar)findViewById(R.id.progressbar_update);
        ticket_id=(EditText)findViewById(R.id.ticket_id);
        todo_case_number=(EditText)findViewById(R.id.todo_case_number);

        ticket_date_time=(EditText)findViewById(R.id.ticket_date_time);
        todo_installed_ct=(EditText)findViewById(R.id.todo_installed_ct);

        todo_removed_ct=(EditText)findViewById(R.id.todo_removed_ct);
        todo_part_number_ct=(EditText)findViewById(R.id.todo_part_number_ct);
        todo_part_desc_ct=(EditText)findViewById(R.id.todo_part_desc_ct);
        todo_part_return_status_ct=(EditText)findViewById(R.id.todo_part_return_status_ct);
        scn=(EditText)findViewById(R.id.scn);
        pd=(EditText)findViewById(R.id.pd);


        cb=(EditText)findViewById(R.id.cb);
        se=(EditText)findViewById(R.id.se);
        sd=(EditText)findViewById(R.id.sd);
        rd=(EditText)findViewById(R.id.rd);
        comment=(EditText)findViewById(R.id.commentsss);
        required_detail=(LinearLayout)findViewById(R.id.required_detail);
        case_detail=(LinearLayout)findViewById(R.id.case_detail);
        submit=(Button)findViewById(R.id.submit);
        progressbar_update=(ProgressBar)findViewById(R.id.progressbar_update);
        todo_status=(Spinner)findViewById(R.id.todo_status);
        status_button=(Button)findViewById(R.id.status_button);
        status=(EditText)findViewById(R.id.status);
        Intent it=getIntent();
        // This extra is the value posted as "ticket_id", so a missing extra leaves the request
        // without a usable id.
        service_cordinator_id=it.getStringExtra("service_cordinator_id");

        show_register_data();


    }


    public void show_register_data(){
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder()
                .add("ticket_id",service_cordinator_id)
                .add("id","");



        RequestBody formBody = builder.build();
        // Form POST to the base URL from the string resource plus "ticketdetails.php".
        final Request request = new Request.Builder().url(getString(R.string.link)+"ticketdetails.php").post(formBody).build();
        // enqueue runs both callbacks off the main thread, so every view change below is posted
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, the spinner is hidden here and the user gets a toast;
                // nothing else on screen changes.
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

                // The response body can be read only once, so it is read into a string before any
                // parsing.
                final String myResponse = response.body().string();

                try {

                    JSONObject jsonObject = new JSONObject(myResponse);

                    for(int i = 0;i<jsonObject.length();i++){


                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        final String ticket_id_abc=jsonObject1.getString("ticket_id");
                        jsonObject1.getString("assign_date_time");
                        final String  problem_description=jsonObject1.getString("problem_found");
                        final String call_by=jsonObject1.getString("call_by");
                        final String status_abc=jsonObject1.getString("status");
                        final String service_engineer_id=jsonObject1.getString("service_engineer_name");
                        final String shedule_date=jsonObject1.getString("shedule_date");
                        final String shedule_time=jsonObject1.getString("shedule_time");
                        final String  service_name=jsonObject1.getString("service_name");
                        final String required_detail_server=jsonObject1.getString("required_detail");
                        final String comment_abc=jsonObject1.getString("other_comment");
                        final String installed_ct=jsonObject1.getString("installed_ct_no");
                        final String removed_ct=jsonObject1.getString("removed_ct_no");
                        final String part_number=jsonObject1.getString("part_no");
                        final String case_number=jsonObject1.getString("case_no");
                        jsonObject1.getString("case_detail_id");
                        final String part_description=jsonObject1.getString("part_description");
                        final String part_return_status=jsonObject1.getString("part_return_status");
                        // Each of these fields is itself a JSON array sent as a string. Every
                        // element is an object whose key matches the field name.
                        JSONArray JsonArray23 = new JSONArray(installed_ct);
                        JSONArray JsonArray24 = new JSONArray(removed_ct);
                        JSONArray JsonArray12 = new JSONArray(part_number);
                        JSONArray JsonArray25 = new JSONArray(part_description);
                        JSONArray JsonArray26 = new JSONArray(part_return_status);
                        // A ticket never updated has no rows; one empty row still fills the views.
                        if (JsonArray23.length() == 0) {
                            JsonArray23.put(new JSONObject().put("installed_ct_no", ""));
                            JsonArray24.put(new JSONObject().put("removed_ct_no", ""));
                            JsonArray12.put(new JSONObject().put("part_no", ""));
                            JsonArray25.put(new JSONObject().put("part_description", ""));
                            JsonArray26.put(new JSONObject().put("part_return_status", ""));
                        }
                        // The installed CT array sets the row count. The other four arrays are
                        // read at the same index f, so each must hold at least as many elements. A
                        // shorter one makes getJSONObject throw, which jumps to the catch and
                        // drops the remaining rows.
                        for (int f=0;f<JsonArray23.length();f++) {

                            JSONObject abc=JsonArray23.getJSONObject(f);
                            final String content1ab =abc.getString("installed_ct_no");


                            JSONObject abcd=JsonArray12.getJSONObject(f);
                            final String content1abcd =abcd.getString("part_no");

                            JSONObject array_download_description=JsonArray25.getJSONObject(f);
                            final String string_desc= array_download_description.getString("part_description");

                            JSONObject array_part_return=JsonArray26.getJSONObject(f);
                            final String string_return= array_part_return.getString("part_return_status");

                            JSONObject abcde=JsonArray24.getJSONObject(f);
                            final String content1abcde =abcde.getString("removed_ct_no");

                            // One runnable is posted per row, and each writes the same views. The
                            // views therefore keep the values of the last row processed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressbar_update.setVisibility(View.GONE);

                                    // The server date and time are reformatted for display using
                                    // the default locale. For example, a time of "14:30" shows as
                                    // "02:30 PM" in an English locale.
                                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
                                    Date date1 = null;
                                    String str1 = null;
                                    // A parse failure only skips the date/time field. The catch
                                    // covers just this block, so the fields below are still filled
                                    // in.
                                    try {
                                        date1 = inputFormat.parse(shedule_date);
                                        str1 = outputFormat.format(date1);

                                        SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm aa");
                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        Date dates = inFormat.parse(shedule_time);
                                        String goal = outFormat.format(dates);
                                        ticket_date_time.setText(str1 + " " + goal);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    se.setText(service_engineer_id);
                                    cb.setText(call_by);
                                    pd.setText(problem_description);
                                    ticket_id.setText(ticket_id_abc);
                                    scn.setText(service_name);
                                    rd.setText(required_detail_server);
                                    comment.setText(comment_abc);
                                    status.setText(status_abc);
                                    todo_installed_ct.setText(content1ab);
                                    todo_removed_ct.setText(content1abcde);
                                    todo_part_number_ct.setText(content1abcd);
                                    todo_part_desc_ct.setText(string_desc);
                                    todo_part_return_status_ct.setText(string_return);
                                    todo_case_number.setText(case_number);
                                    // The status match ignores case. "Part Required" locks the
                                    // removed CT and part number fields and reveals the
                                    // required-detail section. Other statuses leave those views as
                                    // the layout defines them.
                                    if(status_abc.equalsIgnoreCase("Part Required")){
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
                    onFailure(call, new IOException(e));
                }
            }
        });
    }



}
