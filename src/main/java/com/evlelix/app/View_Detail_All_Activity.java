/*
 * Shows one service ticket fetched from the server, lets the user change its status, edit the part
 * and CT fields, attach a photo, and post the update back. onCreate reads the ticket and
 * coordinator ids from the launching intent, binds the views and calls show_register_data. That
 * method posts those ids to ticketdetails.php, parses the JSON reply on OkHttp's background
 * thread, and hands each value to the UI thread to fill the form. The submit button wraps the
 * single row of part fields in one-element JSON arrays and posts them, with the status and
 * comment, to updateticket1.php; a body of "true" returns to MenubarPageActivity. A picked or
 * captured photo is stored by onActivityResult as a Base64 string and a generated name, which the
 * next submit includes.
 */
package com.evlelix.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class View_Detail_All_Activity extends AppCompatActivity {
    /**
     * Content type of the update request, whose body is a serialized JSONObject.
     */
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * ticket_id_string and service_cordinator_id come from the launching intent and are the two
     * form fields of the load request.
     */
    private String ticket_id_string, status_travel, service_cordinator_id;
    /**
     * Each map holds at most one entry, because every submit writes under a fixed key ("json0" or
     * "gg0") and so replaces the previous tap's entry.
     */
    private HashMap<String, JSONObject> map_date;
    private HashMap<String, JSONObject> map_install;
    private HashMap<String, JSONObject> map_remove;
    private HashMap<String, JSONObject> map_case;
    private HashMap<String, JSONObject> map_part;
    private HashMap<String, JSONObject> map_desc;
    private HashMap<String, JSONObject> map_return;
    private FragmentManager fragmentManager;
    private EditText ticket_id;
    private EditText todo_case_number;
    private EditText pd_view, se, sd, cb, ticket_date_time;
    private EditText todo_installed_ct;
    private EditText todo_removed_ct;
    private EditText todo_part_number_ct;
    private EditText todo_part_desc_ct;
    private EditText todo_part_return_status_ct;
    private EditText scn,rd,comment;
    private EditText pd;
    private LinearLayout required_detail, case_detail;
    private Bitmap uImage;
    private EditText status;
    private EditText customer_name;
    private EditText company_name;
    private EditText address;
    /**
     * loaded_ticket_id and case_detail_id come from the server reply, not the intent, and submit
     * sends them back. imageString and imageName start as "", so a submit with no photo sends
     * empty image fields.
     */
    private String loaded_ticket_id, selected_status, case_detail_id, imageString = "", imageName = "";
    private ImageView image;
    private Button submit, upload_image, status_button;
    private ProgressBar progressbar_update;
    private Spinner todo_status;
    /**
     * Rebuilt as new arrays on every submit, so rows from an earlier tap are not carried into the
     * next request.
     */
    private JSONArray install_array, remove_array, case_array, part_array, desc_array, return_array, previous_date;
    /**
     * Created by showProgressBar at the start of each submit tap; every submit path that ends
     * calls cancel on it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_view_detail_all);
        // With a theme that has no action bar this is null and the up arrow is skipped. Otherwise
        // the arrow is handled by onSupportNavigateUp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Intent intent = getIntent();
        ticket_id_string = intent.getStringExtra("ticket_id");
        service_cordinator_id = intent.getStringExtra("service_cordinator_id");
        status_travel = intent.getStringExtra("status");
        map_date = new HashMap<>();
        map_install = new HashMap<>();
        map_remove = new HashMap<>();
        map_case = new HashMap<>();
        map_part = new HashMap<>();
        map_desc = new HashMap<>();
        map_return = new HashMap<>();
        fragmentManager = getSupportFragmentManager();
        ticket_id = findViewById(R.id.ticket_id);
        todo_case_number = findViewById(R.id.todo_case_number);
        pd_view = findViewById(R.id.pd_view);
        ticket_date_time = findViewById(R.id.ticket_date_time);
        todo_installed_ct = findViewById(R.id.todo_installed_ct);
        todo_removed_ct = findViewById(R.id.todo_removed_ct);
        todo_part_number_ct = findViewById(R.id.todo_part_number_ct);
        todo_part_desc_ct = findViewById(R.id.todo_part_desc_ct);
        todo_part_return_status_ct = findViewById(R.id.todo_part_return_status_ct);
        scn = findViewById(R.id.scn);
        pd = findViewById(R.id.pd);
        cb = findViewById(R.id.cb);
        se = findViewById(R.id.se);
        sd = findViewById(R.id.sd);
        rd = findViewById(R.id.rd);
        comment = findViewById(R.id.commentsss);
        required_detail = findViewById(R.id.required_detail);
        case_detail = findViewById(R.id.case_detail);
        submit = findViewById(R.id.submit);
        progressbar_update = findViewById(R.id.progressbar_update);
        todo_status = findViewById(R.id.todo_status);
        status_button = findViewById(R.id.status_button);
        status = findViewById(R.id.status);
        customer_name = findViewById(R.id.customer_name);
        company_name = findViewById(R.id.company_name);
        address = findViewById(R.id.address);
        upload_image = findViewById(R.id.upload_image);
        image = findViewById(R.id.image);
        // The request is asynchronous. The fields stay empty, and loaded_ticket_id and
        // case_detail_id stay null, until the response arrives.
        show_register_data();
        // Replaces the read-only status text with the spinner. Until the user picks an item,
        // submit falls back to the text field.
        status_button.setOnClickListener((View view) -> {
            status.setVisibility(View.GONE);
            todo_status.setVisibility(View.VISIBLE);
        });
        todo_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only "Part Required" shows the required-detail section. Any other choice hides
                // it, including a section the load made visible for "Customer NA".
                if (todo_status.getSelectedItem().toString().trim().equalsIgnoreCase("Part Required")) {
                    required_detail.setVisibility(View.VISIBLE);
                } else {
                    required_detail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submit.setOnClickListener((View v) -> {
            // The dialog opens before the comment check, so the empty-comment branch below must
            // cancel it.
            showProgressBar();
            // "Select Status" counts as no choice, and the loaded status text is resent. For
            // example, if the spinner is never touched and the load gave "Customer NA", "Customer
            // NA" is posted.
            if (todo_status.getSelectedItem().toString().trim().equalsIgnoreCase("Select Status")) {
                selected_status = status.getText().toString();
            } else {
                selected_status = todo_status.getSelectedItem().toString();
            }
            // Each array gets exactly one object built from the single row of fields. An installed
            // CT of "CT12" gives [{"installed_ct_no":"CT12"}].
            install_array = new JSONArray();
            remove_array = new JSONArray();
            case_array = new JSONArray();
            part_array = new JSONArray();
            desc_array = new JSONArray();
            return_array = new JSONArray();
            previous_date = new JSONArray();


            try {
                JSONObject install_entry = new JSONObject();
                install_entry.put("installed_ct_no", todo_installed_ct.getText().toString().trim());
                map_install.put("json" + 0, install_entry);
                install_array.put(map_install.get("json" + 0));

                JSONObject remove_entry = new JSONObject();
                remove_entry.put("removed_ct_no", todo_removed_ct.getText().toString().trim());
                map_remove.put("gg" + 0, remove_entry);
                remove_array.put(map_remove.get("gg" + 0));



                JSONObject part_entry = new JSONObject();
                part_entry.put("part_no", todo_part_number_ct.getText().toString().trim());
                map_part.put("gg" + 0, part_entry);
                part_array.put(map_part.get("gg" + 0));

                JSONObject desc = new JSONObject();
                desc.put("part_description", todo_part_desc_ct.getText().toString().trim());
                map_desc.put("gg" + 0, desc);
                desc_array.put(map_desc.get("gg" + 0));

                JSONObject return_status = new JSONObject();
                return_status.put("part_return_status", todo_part_return_status_ct.getText().toString().trim());
                map_return.put("gg" + 0, return_status);
                return_array.put(map_return.get("gg" + 0));
                // The device's current date in yyyy-MM-dd form is sent as previous_date.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String previous_date_string = sdf.format(cal.getTime());
                JSONObject date = new JSONObject();
                date.put("previous_date", previous_date_string);
                map_date.put("json" + 0, date);
                previous_date.put(map_date.get("json" + 0));
                System.out.println("final_check= "+install_array+" hi "+remove_array+" hi "+part_array+" hi "+desc_array+" hi "+return_array);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only an exactly empty comment is rejected. A comment of spaces passes this check and
            // is then sent as "" after trim.
            if (comment.getText().toString().equals("")) {
                Toast.makeText(View_Detail_All_Activity.this, "Comment required", Toast.LENGTH_LONG).show();
                progressDialog.cancel();
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("image", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.v("image", jsonObject.toString());
                // If the load has not finished, loaded_ticket_id and case_detail_id are null, and
                // org.json's put with a null value leaves those keys out of the body.
                JSONObject requestBody1 = new JSONObject();
                try {
                    requestBody1.put("ticket_id", loaded_ticket_id);
                    requestBody1.put("status", selected_status);
                    requestBody1.put("other_comment", comment.getText().toString().trim());
                    requestBody1.put("problem_found", pd.getText().toString().trim());
                    requestBody1.put("required_detail", rd.getText().toString().trim());
                    // The arrays are sent as their JSON text, so the server receives a string such
                    // as "[{\"part_no\":\"P1\"}]", not a nested array.
                    requestBody1.put("installed_ct_no", String.valueOf(install_array));
                    requestBody1.put("removed_ct_no", String.valueOf(remove_array));
                    requestBody1.put("case_no", todo_case_number.getText().toString().trim());
                    requestBody1.put("part_no", String.valueOf(part_array));
                    requestBody1.put("part_description", String.valueOf(desc_array));
                    requestBody1.put("part_return_status", String.valueOf(return_array));
                    requestBody1.put("previous_date", String.valueOf(previous_date));
                    requestBody1.put("case_detail_id", case_detail_id);
                    requestBody1.put("image", imageString);
                    requestBody1.put("image_name", imageName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new client is created for each submit. The URL base comes from the string
                // resource link.
                OkHttpClient client = new OkHttpClient();
                RequestBody body = RequestBody.create(JSON, requestBody1.toString());
                final Request request = new Request.Builder()
                        .url(getString(R.string.link) + "updateticket1.php")
                        .post(body)
                        .build();
                // OkHttp runs these callbacks on a background thread, so each dialog or Toast
                // change goes through runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> {
                            progressDialog.cancel();
                            Toast.makeText(View_Detail_All_Activity.this, "network not available", Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status ends the request here and closes the dialog; the body
                        // is not read.
                        if (!response.isSuccessful()) {
                            runOnUiThread(() -> {
                                progressDialog.cancel();
                                Toast.makeText(View_Detail_All_Activity.this, "unsuccessful", Toast.LENGTH_SHORT).show();
                            });
                            return;
                        }

                        // The server reports success with the literal body "true", compared after
                        // trimming and ignoring case. Any other text, such as an error message,
                        // shows "Please Try Again".
                        String responseData = response.body().string().trim();
                        System.out.println("1011= " + responseData);
                        if (responseData.equalsIgnoreCase("true")) {
                            runOnUiThread(() -> {
                                Toast.makeText(View_Detail_All_Activity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                                // finish removes this screen, so Back from the menu page does not
                                // return to the submitted ticket.
                                Intent intent = new Intent(View_Detail_All_Activity.this, MenubarPageActivity.class);
                                startActivity(intent);
                                finish();
                            });
                        } else {
                            runOnUiThread(() -> {
                                progressDialog.cancel();
                                Toast.makeText(View_Detail_All_Activity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                            });
                        }
                    }
                });
            }
        });

        upload_image.setOnClickListener((View v) -> {
            picPhoto();
        });
    }


    /**
     * A new dialog is built on each call. It cannot be cancelled by the user, so it stays open
     * until one of the submit branches cancels it.
     */
    void showProgressBar() {
        this.progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Submitting...");
        progressDialog.show();
    }

    /**
     * Item index 0 is Camera and 1 is Gallery. The index is passed on as the request code.
     */
    void picPhoto() {
        final String[] items = new String[]{"Camera", "Gallery"};
        new AlertDialog.Builder(this).setItems(items, (dialog, j) -> {
            performImgPicAction(j);
        }).show();
    }

    /**
     * which == 1 opens the gallery picker on external images; any other value starts the camera.
     * Because which is also the request code, onActivityResult uses it to choose how to read the
     * result.
     */
    void performImgPicAction(int which) {
        Intent chooseImage;
        if (which == 1) {
            chooseImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            chooseImage = new Intent();
            chooseImage.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        startActivityForResult(Intent.createChooser(chooseImage, "Select profile picture"), which);
    }

    /**
     * JPEG at quality 95, encoded as Base64 with NO_WRAP so the string has no line breaks inside
     * the JSON value.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Closes this screen when the action-bar up arrow is tapped.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onSupportNavigateUp();
        finish();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves the memory of a
        // decoded gallery image. inTempStorage gives the decoder a 32 KB scratch buffer.
        if (resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[32 * 1024];
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            try {
                // Gallery results give a content URI, which is opened read-only and decoded at
                // full size. Camera results without EXTRA_OUTPUT carry only a small thumbnail
                // Bitmap in the "data" extra.
                if (requestCode == 1) {
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(data.getData(), "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    uImage = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    parcelFileDescriptor.close();
                } else {
                    uImage = (Bitmap) data.getExtras().get("data");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs whatever the resultCode. On a cancelled pick, uImage keeps the previous photo. If
        // there was none, encoding the null bitmap throws, the catch swallows it, and imageString
        // and imageName keep their old values.
        try {
            image.setImageBitmap(uImage);
            imageString = getEncoded64ImageStringFromBitmap(uImage);
            Date dt = Calendar.getInstance().getTime();
            // Pattern: seconds, minutes, 12-hour hour, day, month. At 2:05:09 pm on day 23 of
            // month 3 it gives "0905022303". With n = 17 the name becomes "img170905022303.jpg",
            // as the image is JPEG-encoded.
            SimpleDateFormat simpDate = new SimpleDateFormat("ssmmhhddMM", Locale.getDefault());
            String currentDateTimeString = simpDate.format(dt);
            Random randomno = new Random();
            // nextInt(50) gives 0 to 49, prepended to the time stamp.
            int n = randomno.nextInt(50);
            imageName = "img" + n + currentDateTimeString + ".jpg";
            Log.v("log", "image_name = " + imageName);
            Log.v("log", "image = " + imageString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the ticket by ticket_id and coordinator id. It fills the form and sets
     * loaded_ticket_id and case_detail_id, which submit sends back.
     */
    public void show_register_data() {
        System.out.println("Alex=" + ticket_id_string + "," + service_cordinator_id);
        OkHttpClient client = new OkHttpClient();
        // Form-encoded POST carrying the ticket id and the coordinator id under the field name
        // "id".
        RequestBody formBody = new FormBody.Builder()
                .add("ticket_id", ticket_id_string)
                .add("id", service_cordinator_id)
                .build();
        Request request = new Request.Builder()
                .url(getString(R.string.link) + "ticketdetails.php")
                .post(formBody)
                .build();
        // Also reached from the JSON catch below, so a parse error hides the progress bar and
        // shows the same "network not available" message.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    Toast.makeText(View_Detail_All_Activity.this, "network not available", Toast.LENGTH_SHORT).show();
                    progressbar_update.setVisibility(View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a string here, on the background thread.
                String responseData = response.body().string();
                try {
                    JSONObject json = new JSONObject(responseData);
                    // The loop runs once per top-level key and reads the same "data" object each
                    // pass. With a body whose only key is "data", it runs once.
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        // loaded_ticket_id and case_detail_id are set here on the background
                        // thread, before the UI fill is posted. Submit reads both values later.
                        loaded_ticket_id = jsonObject.getString("ticket_id");
                        final String assign_date_time = jsonObject.getString("assign_date_time");
                        final String problem_found = jsonObject.getString("problem_found");
                        final String problem_description = jsonObject.getString("problem_description");
                        final String call_by = jsonObject.getString("call_by");
                        final String status = jsonObject.getString("status");
                        final String service_engineer_name = jsonObject.getString("service_engineer_name");
                        final String shedule_date = jsonObject.getString("shedule_date");
                        final String shedule_time = jsonObject.getString("shedule_time");
                        final String service_name = jsonObject.getString("service_name");
                        final String required_detail = jsonObject.getString("required_detail");
                        final String other_comment = jsonObject.getString("other_comment");
                        final String installed_ct_no = jsonObject.getString("installed_ct_no");
                        final String removed_ct_no = jsonObject.getString("removed_ct_no");
                        final String part_no = jsonObject.getString("part_no");
                        final String case_no = jsonObject.getString("case_no");
                        case_detail_id = jsonObject.getString("case_detail_id");
                        final String part_description = jsonObject.getString("part_description");
                        final String part_return_status = jsonObject.getString("part_return_status");
                        final String company_name = jsonObject.getString("company_name");
                        final String contact_person = jsonObject.getString("contact_person");
                        final String address = jsonObject.getString("address");
                        // These five fields hold JSON arrays encoded as strings inside the object.
                        // Text that is not a valid array throws JSONException, which goes to the
                        // catch.
                        JSONArray install_array = new JSONArray(installed_ct_no);
                        JSONArray remove_array = new JSONArray(removed_ct_no);
                        JSONArray part_array = new JSONArray(part_no);
                        JSONArray desc_array = new JSONArray(part_description);
                        JSONArray return_array = new JSONArray(part_return_status);
                        // A ticket never updated has no rows; one empty row still fills the form.
                        if (install_array.length() == 0) {
                            install_array.put(new JSONObject().put("installed_ct_no", ""));
                            remove_array.put(new JSONObject().put("removed_ct_no", ""));
                            part_array.put(new JSONObject().put("part_no", ""));
                            desc_array.put(new JSONObject().put("part_description", ""));
                            return_array.put(new JSONObject().put("part_return_status", ""));
                        }
                        // The other four arrays are read at the same index. If any is shorter than
                        // install_array, a JSONException ends parsing: no later row is posted, and
                        // the catch tells the user.
                        for (int j = 0; j < install_array.length(); j++) {
                            JSONObject install_entry = install_array.getJSONObject(j);
                            final String row_installed_ct_no = install_entry.getString("installed_ct_no");
                            JSONObject part_entry = part_array.getJSONObject(j);
                            final String row_part_no = part_entry.getString("part_no");
                            JSONObject desc_entry = desc_array.getJSONObject(j);
                            final String row_part_description = desc_entry.getString("part_description");
                            JSONObject return_entry = return_array.getJSONObject(j);
                            final String row_part_return_status = return_entry.getString("part_return_status");
                            JSONObject remove_entry = remove_array.getJSONObject(j);
                            final String row_removed_ct_no = remove_entry.getString("removed_ct_no");
                            runOnUiThread(() -> {
                                progressbar_update.setVisibility(View.GONE);
                                // Reformats shedule_date from yyyy-MM-dd to "dd MMM yyyy" and
                                // shedule_time from 24-hour "HH:mm" to 12-hour, so "14:05" becomes
                                // "02:05 PM". A parse failure leaves ticket_date_time unchanged
                                // while the other fields still fill.
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                DateFormat df1 = new SimpleDateFormat("dd MMM yyyy");
                                try {
                                    String date = df1.format(df.parse(shedule_date));
                                    SimpleDateFormat tf = new SimpleDateFormat("hh:mm aa");
                                    SimpleDateFormat tf1 = new SimpleDateFormat("HH:mm");
                                    String time = tf.format(tf1.parse(shedule_time));
                                    ticket_date_time.setText(date + " " + time);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                se.setText(service_engineer_name);
                                cb.setText(call_by);
                                pd.setText(problem_found);
                                ticket_id.setText(loaded_ticket_id);
                                scn.setText(service_name);
                                rd.setText(required_detail);
                                comment.setText(other_comment);
                                // Qualified with the activity because the local finals status,
                                // company_name, address and required_detail hide the fields of the
                                // same names.
                                View_Detail_All_Activity.this.status.setText(status);
                                pd_view.setText(problem_description);
                                todo_installed_ct.setText(row_installed_ct_no);
                                todo_removed_ct.setText(row_removed_ct_no);
                                todo_part_number_ct.setText(row_part_no);
                                todo_part_desc_ct.setText(row_part_description);
                                todo_part_return_status_ct.setText(row_part_return_status);
                                todo_case_number.setText(case_no);
                                customer_name.setText(contact_person);
                                View_Detail_All_Activity.this.company_name.setText(company_name);
                                View_Detail_All_Activity.this.address.setText(address);
                                // "Part Required" and "Customer NA" both lock the removed-CT and
                                // part-number fields and show the required-detail section. Other
                                // statuses leave those views as they are.
                                if (status.equalsIgnoreCase("Part Required")) {
                                    todo_removed_ct.setEnabled(false);
                                    todo_part_number_ct.setEnabled(false);
                                    View_Detail_All_Activity.this.required_detail.setVisibility(View.VISIBLE);
                                } else if (status.equalsIgnoreCase("Customer NA")) {
                                    todo_removed_ct.setEnabled(false);
                                    todo_part_number_ct.setEnabled(false);
                                    View_Detail_All_Activity.this.required_detail.setVisibility(View.VISIBLE);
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
