/*
 * Shows one service ticket's customer, product and case details fetched from the server. When the
 * ticket is scheduled for today, it also lets the user add case rows, attach a photo, pick a
 * status and post the update back. onCreateView reads the arguments and binds the views, then
 * show_default_function decides from the status argument whether the form is editable and wires
 * the add and submit buttons, and show_detail loads the ticket asynchronously. Loaded rows and
 * rows the user adds share all_list, whose order must match the child order of
 * case_detail_will_added, because row removal maps a child position straight onto a list index.
 * Submit turns all_list plus the values still typed in the entry fields into parallel JSON arrays
 * and posts them with the status, notes and Base64 image, while back navigation returns to a list
 * chosen by the back, my_report and status arguments.
 */
package com.evlelix.app.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evlelix.app.Bean.CaseDetailBean;
import com.evlelix.app.MenubarPageActivity;
import com.evlelix.app.R;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All view references and request state are instance fields, so the network callbacks, click
 * handlers and onResume key handlers all read and write the same objects.
 */
public class Ticket_Id_Detail_Fragment extends Fragment{

    /**
     * selected_status is what submit sends as the ticket status; formattedDate is today's date in
     * year-month-day form, set by show_default_function and used both for the editing check and as
     * the date of rows the user adds.
     */
    String selected_status,formattedDate;
    /**
     * These hold the server's case columns as JSON text until show_detail parses them into arrays
     * after its field loop.
     */
    String _previous_date_;
    String string_desc_single;
    String string_return_single;
    String string_desc;
    String string_return;
    String installed_ct_no_;

    String removed_ct_no_;
    String case_no_;

    String part_return_status;
    String part_description;
    String part_no_;
    /**
     * One bean per case row: loaded rows first in server order, then rows added by the user.
     * Submit reads it in order, and the remove handler deletes by the row's position in
     * case_detail_will_added.
     */
    List<CaseDetailBean> all_list = new ArrayList<>();
    String installed_ct_no_single;


    //IMAGE//

    private int RESULT_LOAD_IMAGE=100;
    /**
     * Both stay empty until an image is picked and encoded; submit posts whatever they hold, so a
     * ticket without a photo sends two empty fields.
     */
    String imageString="";
    String imageName="";
    /**
     * Last decoded bitmap; it is kept between picks, so a cancelled pick leaves the previous image
     * in place and onActivityResult re-encodes that one.
     */
    private Bitmap uImage;



    TextView custom_toast_message;
    FragmentManager fragmentManager;
    ImageView backback,image;

    EditText customer_company_name,customer_contact_person,customer_city,customer_state,customer_area,customer_pincode,customer_address,customer_mobile_num,customer_landline_num,customer_email_id,customer_location,
    product_serial_num,product_start_date,product_make,product_purchase_from,product_name,product_end_date,product_ct_num,product_number,product_status,product_purchase_date,case_num,case_installed_ct_num,case_removed_ct_num,case_part_num,case_part_des,case_return_state;
    EditText required_detail,Comment,problem_fount,status_select;
    Button status_button,upload_image;

    Spinner status_spinner;
    /**
     * Filled by show_detail from the reply on a worker thread; submit sends whatever value it
     * holds when the button is pressed.
     */
    String customer_id="",back;

    /**
     * status comes from the arguments and serves three uses: it is compared with today's date to
     * unlock editing, compared with accept and reject on back, and handed on to the list
     * fragments.
     */
    String my_report,ticket_id,status,service_cordinator_id;

    /**
     * Custom toast view inflated once in onCreateView and reused by every custom toast here;
     * custom_toast_message is rewritten before each show because all of them share this one view.
     */
    View layout;
    private OnFragmentInteractionListener mListener;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    LinearLayout status_add,case_deatil_after;
    Button  submit;

    /**
     * Stores only param1 and param2. onCreateView also reads back, status, service_cordinator_id,
     * my_report and ticket_id from the same arguments bundle, so a caller must put those keys in
     * too.
     */
    public static Ticket_Id_Detail_Fragment newInstance(String param1, String param2) {
        Ticket_Id_Detail_Fragment fragment = new Ticket_Id_Detail_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Ticket_Id_Detail_Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here; onCreateView, by contrast, dereferences them without a
        // check.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Scratch strings written while parsing case rows in show_detail, then copied into the current
     * bean.
     */
    String  case_no,part_no,installed_ct_no,removed_ct_no;
    /**
     * Shared scratch reference reassigned by parsing, row building, adding and submitting; each of
     * those paths sets it before reading it.
     */
    CaseDetailBean detailBean;
    Button add_more_button, remove_more_button;
    /**
     * Recreated on every submit click, one array per case column; entry i of each array describes
     * the same row.
     */
    JSONArray install_array,remove_array,case_array,part_array,desc_array,return_array;
    /**
     * Keyed by "json" or "gg" plus a row index. Keys are reused across submits, so each map holds
     * at most one object per index, and each object is read straight back into its array.
     */
    HashMap<String, JSONObject> map_install;
    HashMap<String, JSONObject> map_remove;
    HashMap<String, JSONObject> map_case;
    HashMap<String, JSONObject> map_part;
    HashMap<String, JSONObject> map_desc;
    HashMap<String, JSONObject> map_return;

    HashMap<String, JSONObject> map_date;

    /**
     * Date array built by submit; show_detail parses into a local of the same name instead.
     */
    JSONArray previous_date;

    /**
     * Container for case rows; its children must stay in the same order as all_list for the remove
     * handler's index lookup to hit the right bean.
     */
    LinearLayout  case_detail_will_added;

    LayoutInflater layoutInflater;
    /**
     * Ends as the last parsed index, for example 2 when three installed entries arrive; here only
     * the log line reads it.
     */
    int finalInstall;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_ticket__id__detail, container, false);

        // getArguments must be non-null. back, status and my_report are later passed through
        // equalsIgnoreCase, so a missing key ends in a NullPointerException on use.
        back=getArguments().getString("back");
        status=getArguments().getString("status");
        service_cordinator_id=getArguments().getString("service_cordinator_id");
        my_report=getArguments().getString("my_report");
        ticket_id=getArguments().getString("ticket_id");



        backback=view.findViewById(R.id.backback);
        status_button=view.findViewById(R.id.status_button);
        customer_city=view.findViewById(R.id.customer_city);
        status_select=view.findViewById(R.id.status_select);
        problem_fount=view.findViewById(R.id.problem_fount);
        Comment=view.findViewById(R.id.Comment);
        required_detail=view.findViewById(R.id.required_detail);

        status_spinner=view.findViewById(R.id.status_spinner);
        status_add=view.findViewById(R.id.status_add);

        case_deatil_after=view.findViewById(R.id.case_deatil_after);

        case_return_state=view.findViewById(R.id.case_return_state);
        case_part_des=view.findViewById(R.id.case_part_des);
        case_part_num=view.findViewById(R.id.case_part_num);
        case_num=view.findViewById(R.id.case_num);
        case_removed_ct_num=view.findViewById(R.id.case_removed_ct_num);
        case_installed_ct_num=view.findViewById(R.id.case_installed_ct_num);

        product_purchase_date=view.findViewById(R.id.product_purchase_date);
        product_status=view.findViewById(R.id.product_status);
        product_number=view.findViewById(R.id.product_number);
        product_ct_num=view.findViewById(R.id.product_ct_num);
        product_end_date=view.findViewById(R.id.product_end_date);
        product_name=view.findViewById(R.id.product_name);
        product_purchase_from=view.findViewById(R.id.product_purchase_from);
        product_make=view.findViewById(R.id.product_make);
        product_start_date=view.findViewById(R.id.product_start_date);
        product_serial_num=view.findViewById(R.id.product_serial_num);

        customer_location=view.findViewById(R.id.customer_location);
        customer_email_id=view.findViewById(R.id.customer_email_id);
        customer_landline_num=view.findViewById(R.id.customer_landline_num);
        customer_mobile_num=view.findViewById(R.id.customer_mobile_num);
        customer_address=view.findViewById(R.id.customer_address);
        customer_pincode=view.findViewById(R.id.customer_pincode);
        customer_area=view.findViewById(R.id.customer_area);
        customer_state=view.findViewById(R.id.customer_state);
        customer_city=view.findViewById(R.id.customer_city);
        customer_contact_person=view.findViewById(R.id.customer_contact_person);
        customer_company_name=view.findViewById(R.id.customer_company_name);





        progressBar=view.findViewById(R.id.progressBar);

        layout = getActivity().getLayoutInflater().inflate(R.layout.customtoast,
                view.findViewById(R.id.custom_toast_layout));
        custom_toast_message=layout.findViewById(R.id.custom_toast_message);



        add_more_button=view.findViewById(R.id.add_more_button);




        case_detail_will_added=view.findViewById(R.id.case_detail_will_added);
        submit=view.findViewById(R.id.submit);

        // Kept as a field for the dashboard redirect in show_detail and the accept/reject branch
        // in onResume; the other navigation branches fetch their own manager.
        fragmentManager=getActivity().getSupportFragmentManager();


        upload_image=view.findViewById(R.id.upload_image);
        image=view.findViewById(R.id.image);



        // Created once per view creation and reused by every submit on this view.
        map_date=new HashMap<>();
        map_install=new HashMap<>();
        map_remove=new HashMap<>();
        map_case=new HashMap<>();
        map_part=new HashMap<>();
        map_desc=new HashMap<>();
        map_return=new HashMap<>();

        // Swaps the read-only status text for the spinner. Submit then sends the spinner's choice
        // unless it is still on the "Select Status" entry.
        status_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status_select.setVisibility(View.GONE);
                status_spinner.setVisibility(View.VISIBLE);


            }
        });

        // Same targets as the back-key handler in onResume, except there is no accept/reject
        // branch here, so those statuses go to Today_Schedule_Fragment.
        backback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A search entry starts MenubarPageActivity as a new activity instead of swapping
                // fragments in nav_fra.
                if(back.equalsIgnoreCase("search_button"))
                {
                    Intent intent=new Intent(getActivity(),MenubarPageActivity.class);
                    startActivity(intent);
                }
                else {


                    // The travel report returns to the filter page, and any other report returns
                    // to today's schedule; both receive the coordinator id and status.
                    if(my_report.equalsIgnoreCase("travel"))
                    {
                        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                        Filter_Page_Fragment list_fragment=new Filter_Page_Fragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("service_cordinator_id",service_cordinator_id);
                        bundle.putString("status",status);
                        list_fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().replace(R.id.nav_fra,list_fragment).commit();
                    }
                    else {

                        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                        Today_Schedule_Fragment list_fragment=new Today_Schedule_Fragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("service_cordinator_id",service_cordinator_id);
                        bundle.putString("status",status);
                        list_fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().replace(R.id.nav_fra,list_fragment).commit();
                    }
                }


            }
        });

        // show_default_function runs first, so enabled state and handlers are in place before
        // show_detail's reply fills the fields later from a worker thread.
        show_default_function();

        show_detail();
        upload_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picPhoto();
            }
        });

        return view;
    }

    /**
     * The chosen item's index becomes the request code, 0 for Camera and 1 for Gallery, and
     * onActivityResult branches on that same code.
     */
    void picPhoto(){

        String[] strings = new  String[]{"Camera","Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(strings, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                performImgPicAction(which);
            }
        }).show();
    }


    void performImgPicAction(int id){
        Intent pictureActionIntent = null;

        // Code 1 picks an existing image from the media store; any other code asks for a camera
        // capture.
        if(id ==1) {
            pictureActionIntent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }else{
            pictureActionIntent = new Intent();
            pictureActionIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        // Passing the dialog index as the request code lets onActivityResult tell a gallery pick
        // (1) from a capture (0).
        startActivityForResult(
                Intent.createChooser(pictureActionIntent,"Select profile picture"), id);

    }

    /**
     * Compresses to JPEG at quality 70 and Base64-encodes with NO_WRAP, so the string has no line
     * breaks and fits one form field.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        return Base64.encodeToString(byteFormat, Base64.NO_WRAP);
    }

    /**
     * Decodes the picked or captured image, shows it, and prepares imageString and imageName for
     * the next submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result decodes a new bitmap; the display and encode block below runs
        // for every result code.
        if(resultCode== Activity.RESULT_OK){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[32 * 1024];
            // RGB_565 keeps two bytes per pixel instead of four for ARGB_8888, halving the decoded
            // image's memory. The 32 * 1024 = 32768-byte array is the decoder's scratch buffer.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            try {
                // Gallery path: opens the content URI read-only through the content resolver,
                // decodes from its file descriptor, then closes the descriptor.
                if(requestCode == 1){
                    ParcelFileDescriptor parcelFileDescriptor =
                            getActivity().getContentResolver().openFileDescriptor(data.getData(), "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    uImage = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    parcelFileDescriptor.close();

                }else{

                    // A capture intent without an output URI returns a small thumbnail Bitmap
                    // under the "data" extra, so a camera photo is posted at thumbnail size.
                    Bundle extras = data.getExtras();
                    uImage = (Bitmap)extras.get("data");

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If no bitmap has ever been decoded, setImageBitmap(null) clears the view and encoding
        // throws. The catch absorbs that, leaving imageString and imageName as they were.
        try {
            image.setImageBitmap(uImage);

            imageString=getEncoded64ImageStringFromBitmap(uImage);
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat f = new SimpleDateFormat("ssmmhhddMM", Locale.getDefault());
            Random rand = new Random();
            int rand_int1 = rand.nextInt(50);
            String date = f.format(currentTime);

            // The name is img, a random 0 to 49, then the time as seconds, minutes, 12-hour hour,
            // day and month, two digits each. For example, random 7 gives img7 followed by ten
            // digits and .jpg, the format the image is encoded in.
            imageName="img"+rand_int1+date+".jpg";

            Log.v("log","image_name = "+imageName);
            Log.v("log","image = "+imageString);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Posts the coordinator id and ticket id to customerProductDetail.php and handles the reply on
     * an OkHttp worker thread. View updates are posted to the UI thread, and each callback first
     * checks getActivity for null because the fragment may be detached by then.
     */
    public void show_detail(){

        OkHttpClient  okHttpClient=new OkHttpClient();

        RequestBody requestBody=new FormBody.Builder()
                .add("id",service_cordinator_id)
                .add("ticket_id",ticket_id)
                .build();
        Request request=new Request.Builder()
                .url(getString(R.string.link)+"customerProductDetail.php")
                .post(requestBody)
                .build();
        // enqueue returns at once, so onCreateView finishes before any field is filled.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A detached fragment drops the failure without any toast.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        custom_toast_message.setText("Network not available");
                        // Toast built on the application context, with the shared custom view
                        // carrying the message.
                        Toast toast = new Toast( getActivity().getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                        progressBar.setVisibility(View.GONE);
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Reads the whole reply body as text; OkHttp allows this only once per response.
                String result=response.body().string();
                Log.v("ticket","result = "+result);
                // The literal reply false means no ticket data: show a toast and redirect to the
                // dashboard. The JSON parse below still runs and fails on that text, and its catch
                // then skips the failure toast.
                if (result.equalsIgnoreCase("false") && getActivity() != null)
                {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();

                            Dashboard_Fragment dashboard_fragment=new Dashboard_Fragment();
                            Bundle bundle=new Bundle();
                            bundle.putString("service_cordinator_id",service_cordinator_id);
                            dashboard_fragment.setArguments(bundle);
                            // commitAllowingStateLoss lets the replace go through even if the
                            // activity has already saved its state by the time this runs.
                            fragmentManager.beginTransaction().replace(R.id.nav_fra,dashboard_fragment).commitAllowingStateLoss();
                        }
                    });
                }


                try
                {
                    // The reply must be one JSON object; any missing key makes getString throw,
                    // which ends parsing in the catch and shows the network-failure toast.
                    JSONObject jsonObject=new JSONObject(result);
                    for(int i=0;i<jsonObject.length();i++)
                    {
                        // Written on the worker thread; submit reads it later on the UI thread.
                        customer_id=jsonObject.getString("customer_id");



                        final String company_name=jsonObject.getString("company_name");
                        final String contact_person=jsonObject.getString("contact_person");
                        final String city=jsonObject.getString("city");
                        final String state=jsonObject.getString("state");
                        final String area=jsonObject.getString("area");
                        final String pincode=jsonObject.getString("pincode");
                        final String address=jsonObject.getString("address");
                        final String mobile_no=jsonObject.getString("mobile_no");
                        final String landline_no=jsonObject.getString("landline_no");
                        final String email_id=jsonObject.getString("email_id");
                        final String center_location=jsonObject.getString("center_location");
                        final String product_serial_no=jsonObject.getString("product_serial_no");
                        final String amc_start_date=jsonObject.getString("amc_start_date");
                        final String product_make_=jsonObject.getString("product_make");
                        final String purchase_form=jsonObject.getString("purchase_form");
                        final String product_name_=jsonObject.getString("product_name");
                        final String amc_end_date=jsonObject.getString("amc_end_date");
                        final String ct_no=jsonObject.getString("ct_no");
                        final String product_no=jsonObject.getString("product_no");
                        final String status=jsonObject.getString("status");
                        final String purchase_date=jsonObject.getString("purchase_date");
                        final String ticket_status=jsonObject.getString("ticket_status");
                        final String required_detail_=jsonObject.getString("required_detail");
                        final String problem_found=jsonObject.getString("problem_found");
                        final String other_comment=jsonObject.getString("other_comment");





                        // These columns are JSON text of arrays, parsed only after this loop.
                        installed_ct_no_=jsonObject.getString("installed_ct_no");
                        removed_ct_no_=jsonObject.getString("removed_ct_no");
                        case_no_=jsonObject.getString("case_no");
                        part_return_status=jsonObject.getString("part_return_status");
                        part_description=jsonObject.getString("part_description");
                        part_no_=jsonObject.getString("part_no");
                        _previous_date_=jsonObject.getString("previous_date");



                        if (getActivity() == null)
                            return;
                        // The values are final locals so the Runnable can capture them for the UI
                        // thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                customer_company_name.setText(company_name);
                                customer_contact_person.setText(contact_person);
                                customer_city.setText(city);
                                customer_state.setText(state);
                                customer_area.setText(area);
                                customer_pincode.setText(pincode);
                                customer_address.setText(address);

                                customer_mobile_num.setText(mobile_no);

                                customer_landline_num.setText(landline_no);
                                customer_email_id.setText(email_id);
                                customer_location.setText(center_location);
                                product_serial_num.setText(product_serial_no);
                                product_start_date.setText(amc_start_date);
                                product_make.setText(product_make_);
                                product_purchase_from.setText(purchase_form);
                                product_name.setText(product_name_);

                                product_end_date.setText(amc_end_date);
                                product_ct_num.setText(ct_no);
                                product_number.setText(product_no);
                                product_status.setText(status);
                                product_purchase_date.setText(purchase_date);





                                required_detail.setText(required_detail_);
                                Comment.setText(other_comment);
                                problem_fount.setText(problem_found);


                                status_select.setText(ticket_status);



                                // Starts as the server's ticket status; submit reassigns it from
                                // the spinner or status_select before sending.
                                selected_status=status_select.getText().toString();

                                // Success hides the progress bar here; the failure callback hides
                                // it too.
                                progressBar.setVisibility(View.GONE);


                            }
                        });

                    }

                    // Each column parses into an array of one-key objects; entry i of every array
                    // belongs to the same case row.
                    JSONArray install_array_=new JSONArray(installed_ct_no_);
                    JSONArray remove_array_=new JSONArray(removed_ct_no_);
                    JSONArray part_array_=new JSONArray(part_no_);
                    JSONArray case_array_=new JSONArray(case_no_);
                    JSONArray desc_array_=new JSONArray(part_description);
                    JSONArray return_array_=new JSONArray(part_return_status);
                    // Local that shadows the field of the same name; only submit uses the field.
                    JSONArray previous_date=new JSONArray(_previous_date_);



                    // The install array sets the row count, and every other array is read at the
                    // same index, so each must be at least as long. For example, with three
                    // installed entries but two previous dates, the pass with i=2 throws at the
                    // date lookup. all_list keeps the two beans already added, and loop_add_more
                    // is never posted.
                    for (int i = 0; i < install_array_.length() ; i++)
                    {
                        detailBean=new CaseDetailBean();
                        JSONObject install_entry=install_array_.getJSONObject(i);

                        installed_ct_no=install_entry.getString("installed_ct_no");
                        detailBean.setInstalled_ct_num(installed_ct_no);

                        JSONObject date_entry=previous_date.getJSONObject(i);

                        String  previous_date_=date_entry.getString("previous_date");
                        detailBean.setPrevious_date(previous_date_);

                        JSONObject part_entry=part_array_.getJSONObject(i);

                        part_no=part_entry.getString("part_no");
                        detailBean.setPart_num(part_no);


                        JSONObject desc_entry=desc_array_.getJSONObject(i);

                        string_desc=desc_entry.getString("part_description");
                        detailBean.setPart_desc(string_desc);
                        // The case number goes into the bean directly, without a scratch field.
                        detailBean.setNum(case_array_.getJSONObject(i).getString("case_no"));

                        JSONObject return_entry=return_array_.getJSONObject(i);
                        string_return=return_entry.getString("part_return_status");
                        detailBean.setReturn_state(string_return);


                        JSONObject remove_entry=remove_array_.getJSONObject(i);
                        removed_ct_no=remove_entry.getString("removed_ct_no");
                        detailBean.setRemoved_ct_num(removed_ct_no);

                        // A bean is added only after all seven columns are read, so a pass that
                        // fails part-way adds nothing.
                        all_list.add(detailBean);
                       finalInstall=i;
                        System.out.println("before= "+i+","+finalInstall);



                    }
                    // Rows are built on the UI thread only after every bean has been parsed.
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

loop_add_more();



                        }
                    });




                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // A reply of false was answered above; any other unreadable reply is told as a
                    // failed request.
                    if (!result.equalsIgnoreCase("false"))
                        onFailure(call, new IOException(e));
                }

            }
        });

    }


    /**
     * Inflates one row per bean in all_list and appends it to case_detail_will_added without
     * clearing the container first. Each loaded row has its remove button hidden, so only rows
     * added through add_more_button can be removed.
     */
    public  void loop_add_more()
    {

        // These view arrays are local and only hold references during this call.
        EditText[] num_= new EditText[all_list.size()];
        EditText[] removed_= new EditText[all_list.size()];
        EditText[] installed_= new EditText[all_list.size()];
        EditText[] part_num= new EditText[all_list.size()];
        EditText[] part_desc_= new EditText[all_list.size()];
        EditText[] return_= new EditText[all_list.size()];
        TextView[] previous_ = new TextView[all_list.size()];



        for (int i = 0; i < all_list.size(); i++)
        {
            detailBean=all_list.get(i);
            System.out.println("all_list= "+detailBean.getInstalled_ct_num());



            // Inflating with a null parent ignores the row root's layout_ attributes; addView then
            // gives the row the container's default layout params.
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addView = layoutInflater.inflate(R.layout.row, null);


            previous_[i] =addView.findViewById(R.id.previous_date);


            installed_[i] =addView.findViewById(R.id.case__added_installed_ct_num);
            removed_[i] =addView.findViewById(R.id.case__added_removed_ct_num);
            num_[i] =addView.findViewById(R.id.case__added_number);
            part_num[i] =addView.findViewById(R.id.case__added_part_number);
            part_desc_[i] =addView.findViewById(R.id.case_added_num);
            return_[i] =addView.findViewById(R.id.case__added_return_state);


            previous_[i].setText(detailBean.getPrevious_date());

            installed_[i].setText(detailBean.getInstalled_ct_num());
            removed_[i].setText(detailBean.getRemoved_ct_num());
            num_[i].setText(detailBean.getNum());
            part_num[i].setText(detailBean.getPart_num());
            part_desc_[i].setText(detailBean.getPart_desc());
            return_[i].setText(detailBean.getReturn_state());
            remove_more_button=addView.findViewById(R.id.remove_more_button);
            // Loaded rows are appended in list order with no remove button, keeping the
            // container's children in the same order as all_list.
            remove_more_button.setVisibility(View.GONE);






            // Appends to the end of the container, matching the bean's position in all_list.
            case_detail_will_added.addView(addView);


        }




    }

    /**
     * Decides edit mode once per view creation. Editing is on only when the status argument equals
     * today's date in year-month-day form, ignoring case. A match enables the six case entry
     * fields, shows add and submit, and attaches their handlers; otherwise the fields are disabled
     * and the add, submit, status and after-case sections are hidden.
     */
    public void show_default_function()
    {

        Calendar calendar = Calendar.getInstance();
        // The pattern yields a four-digit year, two-digit month and two-digit day joined by
        // dashes, formatted in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        formattedDate = dateFormat.format(calendar.getTime());



        if (status.equalsIgnoreCase(formattedDate))


        {
            case_installed_ct_num.setEnabled(true);
            case_removed_ct_num.setEnabled(true);
            case_num.setEnabled(true);
            case_part_num.setEnabled(true);
            case_part_des.setEnabled(true);
            case_return_state.setEnabled(true);

            add_more_button.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);

            // Validates the six entry fields, then moves their values into a new bean and a new
            // removable row.
            add_more_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Checks run in field order and stop at the first empty field, so one toast
                    // shows. Text made only of spaces passes the check and is then stored trimmed
                    // to empty.
                    if (case_num.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert case_case no.");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                    }
                    else  if (case_installed_ct_num.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert installed ct no.");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                    }
                    else if (case_removed_ct_num.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert removed ct no.");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                    }

                    else if (case_part_num.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert part no.");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                    }

                    else if (case_part_des.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert part description");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                    }
                    else if (case_return_state.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert part return status");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                    }
                    else
                    {



                        // The bean gets the trimmed values and today's date as its previous date.
                        detailBean= new CaseDetailBean();
                        detailBean.setInstalled_ct_num(case_installed_ct_num.getText().toString().trim());
                        detailBean.setRemoved_ct_num(case_removed_ct_num.getText().toString().trim());
                        detailBean.setNum(case_num.getText().toString().trim());
                        detailBean.setPart_num(case_part_num.getText().toString().trim());
                        detailBean.setPart_desc(case_part_des.getText().toString().trim());
                        detailBean.setReturn_state(case_return_state.getText().toString().trim());
                        detailBean.setPrevious_date(formattedDate);


                        // Appended to the list before the row view is appended to the container,
                        // so both land at the same last position.
                        all_list.add(detailBean);

                        layoutInflater = (LayoutInflater) getActivity().getBaseContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View addView = layoutInflater.inflate(R.layout.row, null);

                        remove_more_button=addView.findViewById(R.id.remove_more_button);
                        TextView previous_=addView.findViewById(R.id.previous_date);
                        EditText installed=addView.findViewById(R.id.case__added_installed_ct_num);
                        EditText removed=addView.findViewById(R.id.case__added_removed_ct_num);
                        EditText num=addView.findViewById(R.id.case__added_number);
                        EditText part_num=addView.findViewById(R.id.case__added_part_number);
                        EditText part_desc_=addView.findViewById(R.id.case_added_num);
                        EditText return_=addView.findViewById(R.id.case__added_return_state);


                        previous_.setText(formattedDate);
                        installed.setText(case_installed_ct_num.getText().toString().trim());
                        removed.setText(case_removed_ct_num.getText().toString().trim());
                        num.setText(case_num.getText().toString().trim());
                        part_num.setText(case_part_num.getText().toString().trim());
                        part_desc_.setText(case_part_des.getText().toString().trim());
                        return_.setText(case_return_state.getText().toString().trim());



                        // Clearing the inputs readies the next entry; the values now live only in
                        // the bean and the new row.
                        case_installed_ct_num.setText("");
                        case_removed_ct_num.setText("");
                        case_num.setText("");
                        case_part_num.setText("");
                        case_part_des.setText("");
                        case_return_state.setText("");





                        // The index is the row's position among the container's children,
                        // recomputed at click time so earlier removals are taken into account. For
                        // example, with five rows, removing the row at position 3 deletes all_list
                        // entry 3 and then the view, and the row that was at 4 becomes 3.
                        remove_more_button.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                int index=((LinearLayout)addView.getParent()).indexOfChild(addView);
                                all_list.remove(index);
                                System.out.println("remove_check "+index);
                                ((LinearLayout)addView.getParent()).removeView(addView);

                            }
                        });
                        case_detail_will_added.addView(addView);

                    }
                }
            });








            // This early value is replaced in the submit handler before it is sent.
            selected_status=status_select.getText().toString();
            System.out.println("0987= "+status_select.getText().toString()+","+selected_status);

            // Builds the case arrays, validates the entry fields, then posts the ticket update.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // The dialog is shown first; the validation branches below and the request
                    // callbacks cancel it.
                    showProgressBar();

                    // Fresh arrays on each click, so repeated submits do not accumulate entries.
                    install_array=new JSONArray();
                    remove_array=new JSONArray();
                    case_array=new JSONArray();
                    part_array=new JSONArray();
                    desc_array=new JSONArray();
                    return_array=new JSONArray();

                    previous_date=new JSONArray();


                    // One entry per row in all_list order. Each put is followed by a get of the
                    // same key, which returns the object just stored.
                    for (int j = 0; j < all_list.size(); j++)
                    {
                        detailBean=all_list.get(j);
                        try
                        {
                            JSONObject date_entry=new JSONObject();
                            date_entry.put("previous_date",detailBean.getPrevious_date());
                            map_date.put("json"+j,date_entry);
                            previous_date.put(map_date.get("json"+j));



                            JSONObject install_entry=new JSONObject();
                            install_entry.put("installed_ct_no", detailBean.getInstalled_ct_num());
                            map_install.put("json"+j,install_entry);
                            install_array.put(map_install.get("json"+j));

                            JSONObject remove_entry=new JSONObject();
                            remove_entry.put("removed_ct_no",detailBean.getRemoved_ct_num());
                            map_remove.put("gg"+j,remove_entry);
                            remove_array.put(map_remove.get("gg"+j));

                            JSONObject case_entry=new JSONObject();
                            case_entry.put("case_no",detailBean.getNum());
                            map_case.put("gg"+j,case_entry);
                            case_array.put(map_case.get("gg"+j));

                            JSONObject part_entry=new JSONObject();
                            part_entry.put("part_no",detailBean.getPart_num());
                            map_part.put("gg"+j,part_entry);
                            part_array.put(map_part.get("gg"+j));

                            JSONObject desc_entry=new JSONObject();
                            desc_entry.put("part_description",detailBean.getPart_desc());
                            map_desc.put("gg"+j,desc_entry);
                            desc_array.put(map_desc.get("gg"+j));


                            JSONObject return_entry=new JSONObject();
                            return_entry.put("part_return_status",detailBean.getReturn_state());
                            map_return.put("gg"+j,return_entry);
                            return_array.put(map_return.get("gg"+j));



                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }



                    // Appends the values still typed in the entry fields as one more entry at the
                    // end of every array, dated today. For example, with two rows in all_list,
                    // each array ends with three entries, the third holding the typed values.
                    try
                    {
                        JSONObject date_entry=new JSONObject();
                        date_entry.put("previous_date",formattedDate);

                        // This replaces the map's index-0 object; the array keeps the object it
                        // already received.
                        map_date.put("json"+0,date_entry);
                        previous_date.put(map_date.get("json"+0));

                        JSONObject install_entry=new JSONObject();
                        install_entry.put("installed_ct_no",case_installed_ct_num.getText().toString().trim());
                        map_install.put("json"+0,install_entry);
                        install_array.put(map_install.get("json"+0));

                        JSONObject remove_entry=new JSONObject();
                        remove_entry.put("removed_ct_no",case_removed_ct_num.getText().toString().trim());
                        map_remove.put("gg"+0,remove_entry);
                        remove_array.put(map_remove.get("gg"+0));

                        JSONObject case_entry=new JSONObject();
                        case_entry.put("case_no",case_num.getText().toString().trim());
                        map_case.put("gg"+0,case_entry);
                        case_array.put(map_case.get("gg"+0));



                        JSONObject part_entry=new JSONObject();
                        part_entry.put("part_no",case_part_num.getText().toString().trim());
                        map_part.put("gg"+0,part_entry);
                        part_array.put(map_part.get("gg"+0));

                        JSONObject desc_entry=new JSONObject();
                        desc_entry.put("part_description",case_part_des.getText().toString().trim());
                        map_desc.put("gg"+0,desc_entry);
                        desc_array.put(map_desc.get("gg"+0));


                        JSONObject return_entry=new JSONObject();
                        return_entry.put("part_return_status",case_return_state.getText().toString().trim());
                        map_return.put("gg"+0,return_entry);
                        return_array.put(map_return.get("gg"+0));



                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    System.out.println("previous_date= "+previous_date);


                    // Validation runs after the arrays are built, so all six entry fields must be
                    // filled to submit even when all_list already has rows. On failure the arrays
                    // are simply rebuilt on the next click.
                    if (case_num.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert case_case no.");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                        progressDialog.cancel();
                    }
                    else  if (case_installed_ct_num.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert installed ct no.");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                        progressDialog.cancel();
                    }
                    else if (case_removed_ct_num.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert removed ct no.");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                        progressDialog.cancel();
                    }

                    else if (case_part_num.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert part no.");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                        progressDialog.cancel();
                    }

                    else if (case_part_des.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert part description");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                        progressDialog.cancel();
                    }
                    else if (case_return_state.getText().toString().isEmpty())
                    {
                        custom_toast_message.setText("Please insert part return status");
                        Toast toast1 = new Toast(getActivity().getApplicationContext());
                        toast1.setDuration(Toast.LENGTH_SHORT);
                        toast1.setView(layout);
                        toast1.show();
                        progressDialog.cancel();
                    }

                    else
                    {

                        // When the spinner's selected item equals the text "Select Status", the
                        // status text shown from the server is sent; otherwise the spinner's
                        // choice is sent.
                        if(status_spinner.getSelectedItem().equals( "Select Status"))
                        {
                            selected_status=status_select.getText().toString().trim();
                        }
                        else {
                            selected_status=status_spinner.getSelectedItem().toString().trim();
                        }


                        // A new client per request, as in show_detail.
                        OkHttpClient  okHttpClient=new OkHttpClient();

                        // customer_id stays empty until the detail response has been parsed. Each
                        // array is sent as its JSON text.
                        RequestBody requestBody=new FormBody.Builder()
                                .add("customer_id",customer_id)

                                .add("previous_date",String.valueOf(previous_date))
                                .add("installed_ct_no",String.valueOf(install_array))
                                .add("removed_ct_no",String.valueOf(remove_array))
                                .add("case_no",String.valueOf(case_array))
                                .add("part_no",String.valueOf(part_array))
                                .add("part_description",String.valueOf(desc_array))
                                .add("part_return_status",String.valueOf(return_array))


                                .add("status",selected_status)



                                .add("problem_found",problem_fount.getText().toString().trim())
                                .add("comment",Comment.getText().toString().trim())
                                .add("required_detail",required_detail.getText().toString().trim())


                                .add("ticket_id",ticket_id)
                                .add("image",imageString)
                                .add("image_name",imageName)
                                .build();
                        Request request=new Request.Builder()
                                .url(getString(R.string.link)+"FupdateCustomerProductDetail.php")
                                .post(requestBody)
                                .build();
                        // The reply arrives on a worker thread; all UI changes are posted back to
                        // the UI thread.
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                if (getActivity() == null)
                                    return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        custom_toast_message.setText("Network not available");
                                        Toast toast = new Toast( getActivity().getApplicationContext());
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(layout);
                                        toast.show();
                                        progressBar.setVisibility(View.GONE);
                                        progressDialog.cancel();

                                    }
                                });


                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                                // The body is read on the worker thread before the UI post,
                                // because reading it is blocking I/O.
                                final String result=response.body().string();
                                if (getActivity() == null)
                                    return;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the text true, in any case, counts as success; any
                                        // other reply shows Try Again. The entry fields keep their
                                        // values either way.
                                        if (result.equalsIgnoreCase("true"))
                                        {


                                            custom_toast_message.setText("Successfully Updated");
                                            Toast toast1 = new Toast(getActivity().getApplicationContext());
                                            toast1.setDuration(Toast.LENGTH_SHORT);
                                            toast1.setView(layout);
                                            toast1.show();
                                            progressBar.setVisibility(View.GONE);
                                            progressDialog.cancel();
                                        }
                                        else {
                                            custom_toast_message.setText("Try Again");
                                            Toast toast1 = new Toast(getActivity().getApplicationContext());
                                            toast1.setDuration(Toast.LENGTH_SHORT);
                                            toast1.setView(layout);
                                            toast1.show();
                                            progressBar.setVisibility(View.GONE);
                                            progressDialog.cancel();
                                        }

                                    }
                                });
                            }
                        });
                    }




                }
            });








        }


        else
        {
            // Non-editing mode: entry fields are disabled and every control that could change the
            // ticket is hidden.
            case_installed_ct_num.setEnabled(false);
            case_removed_ct_num.setEnabled(false);
            case_num.setEnabled(false);
            case_part_num.setEnabled(false);
            case_part_des.setEnabled(false);
            case_return_state.setEnabled(false);

            add_more_button.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            status_add.setVisibility(View.GONE);
            case_deatil_after.setVisibility(View.GONE);




        }





    }

    /**
     * Non-cancelable, so back does not dismiss it; the refusal and response paths cancel it.
     */
    void showProgressBar() {
        // A new dialog is created for each submit; the field points at the latest one, which is
        // the dialog the cancel calls close.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Submitting...");
        progressDialog.show();
    }



    /**
     * Forwards the uri only when a listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener reference is dropped when the fragment leaves its activity.
        mListener = null;
    }

    /**
     * Attaches key handlers on every resume. setOnKeyListener replaces any earlier listener, so
     * repeated resumes do not stack handlers.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A field's key listener sees hardware keys only while that field has focus, and it fires
        // on both press and release because the action is not checked. Returning false lets the
        // back key go on to the activity.
        case_installed_ct_num.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                {
                    case_installed_ct_num.clearFocus();

                }

                return  false;

            }

        });


        case_removed_ct_num.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                {
                    case_removed_ct_num.clearFocus();

                }

                return  false;

            }

        });


        case_num.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                {
                    case_num.clearFocus();

                }

                return  false;

            }

        });



        case_part_num.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                {
                    case_part_num.clearFocus();

                }

                return  false;

            }

        });


        case_part_des.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                {
                    case_part_des.clearFocus();

                }

                return  false;

            }

        });
        case_return_state.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                {
                    case_return_state.clearFocus();

                }

                return  false;

            }

        });

        problem_fount.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                    problem_fount.clearFocus();

                return  false;

            }

        });

        Comment.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                {
                    Comment.clearFocus();

                    // Unlike the other fields, Comment consumes the back key on both press and
                    // release after clearing focus, so the activity does not see it.
                    return true;
                }

                return  false;

            }

        });

        required_detail.setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                if(keyCode== KeyEvent. KEYCODE_BACK)
                    required_detail.clearFocus();

                return  false;

            }

        });



        // The root is made focusable and given focus so its key listener receives the back key
        // when no field holds focus.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()

        {

            @Override

            public boolean onKey( View v, int keyCode,KeyEvent event)
            {

                // Acts only on key release, so one press navigates once.
                if(event.getAction() == KeyEvent. ACTION_UP &&keyCode == KeyEvent. KEYCODE_BACK)
                {


                    if(back.equalsIgnoreCase("search_button"))
                {
                    Intent intent=new Intent(getActivity(),MenubarPageActivity.class);
                    startActivity(intent);
                }
                else {
                    if(my_report.equalsIgnoreCase("travel"))
                    {
                        FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                        Filter_Page_Fragment list_fragment=new Filter_Page_Fragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("service_cordinator_id",service_cordinator_id);
                        bundle.putString("status",status);
                        list_fragment.setArguments(bundle);
                        fragmentManager.beginTransaction().replace(R.id.nav_fra,list_fragment).commit();
                    }
                    else {

                        // Accept or reject statuses return to their list, using the
                        // fragmentManager field set in onCreateView.
                        if (status.equalsIgnoreCase("accept") || status.equalsIgnoreCase("reject")) {

                            Accept_Reject_Show_List_Fragment list_fragment = new Accept_Reject_Show_List_Fragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("status", status);
                            bundle.putString("service_cordinator_id", service_cordinator_id);
                            list_fragment.setArguments(bundle);
                            fragmentManager.beginTransaction().replace(R.id.nav_fra, list_fragment).commit();


                        }

                        else {

                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            Today_Schedule_Fragment list_fragment = new Today_Schedule_Fragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("service_cordinator_id", service_cordinator_id);
                            bundle.putString("status", status);
                            list_fragment.setArguments(bundle);
                            fragmentManager.beginTransaction().replace(R.id.nav_fra, list_fragment).commit();
                        }
                }

                }
                    // Consuming the release keeps the activity from also handling back.
                    return  true;
                }

else {
// Other keys, and the back-key press, pass on unhandled.
return  false;

}
            }

        });

    }

    /**
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
