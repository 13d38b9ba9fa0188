/*
 * Shows a service coordinator's dashboard: call counts loaded from the server, and tiles that swap
 * the nav_fra container to list, schedule, report or ticket-detail screens. onCreateView reads the
 * coordinator id from the arguments, binds the views, starts the count request and wires each tile
 * to a target fragment that gets the id and a status string. Network availability is checked once,
 * when the view is built, and that value gates every tile and search. The count request runs on
 * OkHttp's thread and posts its view updates, toasts and fragment swap back to the UI thread,
 * skipping them once the fragment has no activity.
 */
package com.evlelix.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evlelix.app.AttendanceActivity;
import com.evlelix.app.Class.NetworkCheck;
import com.evlelix.app.R;
import com.evlelix.app.leave.LeaveListActivity;
import com.evlelix.app.tours.ToursListActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Dashboard_Fragment extends Fragment
{
    /**
     * Name of the app-private shared preferences file opened in onCreate.
     */
    private static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Count labels are filled by default_count_funtion; my_report is instead used as a clickable
     * entry to the report screen.
     */
    private TextView todays_call,requested_call,accepted_call,rejected_call,pending_call,my_report,todo,today_schedule;
    private OnFragmentInteractionListener mListener;
    private String service_cordinator_id;
    /**
     * Tile containers; each click listener opens a different fragment in nav_fra.
     */
    private LinearLayout todya_schedule_linear,todo_linear,todays_linear,requested_linear,accepted_linear,rejected_linear,pending_linear;
    private NetworkCheck networkCheck=new NetworkCheck();
    /**
     * Snapshot taken in onCreateView; a change in connectivity after that is not seen until the
     * view is built again.
     */
    private Boolean network_available;
    /**
     * Custom toast view, inflated once and reused by every toast; custom_toast_message is its text
     * and is set before each show.
     */
    private View layout;
    private TextView custom_toast_message;
    private EditText search_ticket_case_number;
    private ProgressBar progressbar_dashboard;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        // Without this the host does not call onCreateOptionsMenu and onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        sharedpreferences.getString("session","false");
        sharedpreferences.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dashboard_page, container, false);
        // The fragment must be created with arguments holding this key; the value becomes the "id"
        // form field of the count request and is passed on to every opened screen.
        service_cordinator_id= getArguments().getString("service_cordinator_id");
        progressbar_dashboard=view.findViewById(R.id.progressbar_dashboard);
        search_ticket_case_number = view.findViewById(R.id.search_ticket_case_number);
        Button search_button = view.findViewById(R.id.search_button);
        todays_call=view.findViewById(R.id.todays_call);
        requested_call=view.findViewById(R.id.requested_call);
        accepted_call=view.findViewById(R.id.accepted_call);
        rejected_call=view.findViewById(R.id.rejected_call);
        pending_call=view.findViewById(R.id.pending_call);
        my_report=view.findViewById(R.id.my_report);
        today_schedule=view.findViewById(R.id.today_schedule);
        todo=view.findViewById(R.id.todo);
        todya_schedule_linear=view.findViewById(R.id.todya_schedule_linear);
        todo_linear=view.findViewById(R.id.todo_linear);
        todays_linear=view.findViewById(R.id.todays_linear);
        requested_linear=view.findViewById(R.id.requested_linear);
        accepted_linear=view.findViewById(R.id.accepted_linear);
        rejected_linear=view.findViewById(R.id.rejected_linear);
        pending_linear=view.findViewById(R.id.pending_linear);

        layout = getActivity().getLayoutInflater().inflate(R.layout.customtoast, view.findViewById(R.id.custom_toast_layout));
        custom_toast_message = layout.findViewById(R.id.custom_toast_message);
        // The activity's fragment manager is used, so each replace swaps out this fragment itself
        // inside nav_fra.
        fragmentManager=getActivity().getSupportFragmentManager();

        // Called after every view it writes to has been bound, because the asynchronous callbacks
        // set their text and hide the progress bar.
        default_count_funtion();

        /*
        * Current Date
        * */
        final Calendar c = Calendar.getInstance();
        // Pattern gives a four-digit year, two-digit month and two-digit day joined by hyphens; it
        // is computed once, so tiles pass the date from when the view was built.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        final String formattedDate = df.format(c.getTime());
        network_available=networkCheck.internetcheck(getActivity());

        // Opens Today_Schedule_menubar_Fragment filtered to today's date.
        todya_schedule_linear.setOnClickListener(v -> {
            if(network_available)
            {
                Today_Schedule_menubar_Fragment today_schedule_fragment=new Today_Schedule_menubar_Fragment();
                Bundle data = new Bundle();
                data.putString("status",formattedDate);
                data.putString("service_cordinator_id",service_cordinator_id);
                today_schedule_fragment.setArguments(data);
                // The transaction is not added to the back stack, so Back does not bring this
                // dashboard back by undoing it.
                fragmentManager.beginTransaction().replace(R.id.nav_fra,today_schedule_fragment).commit();
            }
            else
            {
                custom_toast_message.setText("Check your network");
                Toast toast = new Toast(getActivity().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }

        });
        todo_linear.setOnClickListener(v -> {
            if(network_available)
            {
                Todo_Fragment todo_fragment=new Todo_Fragment();
                Bundle data = new Bundle();
                data.putString("status",formattedDate);
                data.putString("service_cordinator_id",service_cordinator_id);
                todo_fragment.setArguments(data);
                fragmentManager.beginTransaction().replace(R.id.nav_fra,todo_fragment).commit();
            }
            else
            {
                custom_toast_message.setText("Check your network");
                Toast toast = new Toast(getActivity().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }

        });
        // Same target class as the requested tile, but filtered by today's date rather than "all".
        todays_linear.setOnClickListener(v -> {
            if(network_available)
            {
                Today_Schedule_Fragment today_schedule_fragment=new Today_Schedule_Fragment();
                Bundle data = new Bundle();
                data.putString("status",formattedDate);
                data.putString("service_cordinator_id",service_cordinator_id);
                today_schedule_fragment.setArguments(data);
                fragmentManager.beginTransaction().replace(R.id.nav_fra,today_schedule_fragment).commit();
            }
            else
            {
                custom_toast_message.setText("Check your network");
                Toast toast = new Toast(getActivity().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }

        });

        // Opens Today_Schedule_Fragment with status "all".
        requested_linear.setOnClickListener(v -> {
            if(network_available)
            {
                Today_Schedule_Fragment today_schedule_fragment=new Today_Schedule_Fragment();
                Bundle data = new Bundle();
                data.putString("status","all");
                data.putString("service_cordinator_id",service_cordinator_id);
                today_schedule_fragment.setArguments(data);
                fragmentManager.beginTransaction().replace(R.id.nav_fra,today_schedule_fragment).commit();
            }
            else
            {
                custom_toast_message.setText("Check your network");
                Toast toast = new Toast(getActivity().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }
        });

        // Accepted and rejected tiles share Accept_Reject_Show_List_Fragment and differ only in
        // the status, "accept" or "reject".
        accepted_linear.setOnClickListener(v -> {
            if(network_available)
            {
                Accept_Reject_Show_List_Fragment accept_reject_fragment=new Accept_Reject_Show_List_Fragment();
                Bundle data = new Bundle();
                data.putString("status","accept");
                data.putString("service_cordinator_id",service_cordinator_id);
                accept_reject_fragment.setArguments(data);
                fragmentManager.beginTransaction().replace(R.id.nav_fra,accept_reject_fragment).commit();
            }
            else
            {
                custom_toast_message.setText("Check your network");
                Toast toast = new Toast(getActivity().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }

        });
        rejected_linear.setOnClickListener(v -> {
            if(network_available)
            {
                Accept_Reject_Show_List_Fragment accept_reject_fragment=new Accept_Reject_Show_List_Fragment();
                Bundle data = new Bundle();
                data.putString("status","reject");
                data.putString("service_cordinator_id",service_cordinator_id);
                accept_reject_fragment.setArguments(data);
                fragmentManager.beginTransaction().replace(R.id.nav_fra,accept_reject_fragment).commit();
            }
            else
            {
                custom_toast_message.setText("Check your network");
                Toast toast = new Toast(getActivity().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }

        });
        pending_linear.setOnClickListener(v -> {
            if(network_available)
            {
                Todo_Pending_Fragment todo_pending_fragment=new Todo_Pending_Fragment();
                Bundle data = new Bundle();
                data.putString("status","");
                data.putString("service_cordinator_id",service_cordinator_id);
                todo_pending_fragment.setArguments(data);
                fragmentManager.beginTransaction().replace(R.id.nav_fra,todo_pending_fragment).commit();
            }
            else
            {
                custom_toast_message.setText("Check your network");
                Toast toast = new Toast(getActivity().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }

        });

        // Opens Filter_Page_Fragment with status "all".
        my_report.setOnClickListener(v -> {
            if(network_available)
            {
                Filter_Page_Fragment filter_page_fragment=new Filter_Page_Fragment();
                Bundle data = new Bundle();
                data.putString("status","all");
                data.putString("service_cordinator_id",service_cordinator_id);
                filter_page_fragment.setArguments(data);
                fragmentManager.beginTransaction().replace(R.id.nav_fra,filter_page_fragment).commit();
            }
            else
            {
                custom_toast_message.setText("Check your network");
                Toast toast = new Toast(getActivity().getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }

        });
        // The button and the keyboard search action both go through searFunction, so they share
        // the same empty and network checks.
        search_button.setOnClickListener(v -> searFunction());
        // Other IME actions return false, so default handling still runs.
        search_ticket_case_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searFunction();
                    handled = true;
                }
                return handled;
            }
        });
        return view;
    }
    private void searFunction()
    {
        // The emptiness check uses the trimmed text, so a whitespace-only entry counts as empty.
        if(search_ticket_case_number.getText().toString().trim().isEmpty())
        {
            custom_toast_message.setText("Please insert ticket/case_case no.");
            Toast toast = new Toast(getActivity().getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
        else
            {
                // Uses the snapshot from onCreateView, not a fresh check.
                if(network_available)
                {
                    Ticket_Id_Detail_Fragment ticket_detail_fragment=new Ticket_Id_Detail_Fragment();
                    Bundle data = new Bundle();
                    // "back" records that the detail screen was opened from the search box; status
                    // is fixed to "today".
                    data.putString("back","search_button");
                    data.putString("status","today");
                    // The trimmed entry is sent, e.g. "  123 " becomes "123".
                    data.putString("ticket_id",search_ticket_case_number.getText().toString().trim());
                    data.putString("service_cordinator_id",service_cordinator_id);
                    ticket_detail_fragment.setArguments(data);
                    fragmentManager.beginTransaction().replace(R.id.nav_fra,ticket_detail_fragment).commit();

                }
                else
                {
                    custom_toast_message.setText("Check your network");
                    Toast toast = new Toast(getActivity().getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }
            }
    }
    private void default_count_funtion()
    {

        // A new client is built for each request, including each menu refresh.
        OkHttpClient client = new OkHttpClient();

        RequestBody body = new FormBody.Builder()
                .add("id", service_cordinator_id)
                .build();

        Request.Builder builder = new Request.Builder();
        // The endpoint name is appended directly to the base string from resources.
        Request request = builder.url(getString(R.string.link) + "dashboard.php").post(body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // OkHttp calls back on its own thread; if the fragment has lost its activity there
                // is nothing to update, so the callback returns.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    custom_toast_message.setText("Network not available");
                    Toast toast = new Toast(getActivity().getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                    // The progress bar is hidden on failure as well, so a failed refresh does not
                    // leave it showing.
                    progressbar_dashboard.setVisibility(View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The HTTP status is not checked. An error body goes to the JSON parse, and a
                // parse failure is caught below: the old counts stay, and the user is told as on
                // a failed request.
                final String myResponse = response.body().string();
                try
                {

                    JSONObject jsonObject = new JSONObject(myResponse);

                    // The update is posted once per key in the object, each time with the same
                    // seven values; if any of the seven keys is missing, getString throws and the
                    // catch below handles it.
                    for(int i=0;i<jsonObject.length();i++)
                    {
                        // Values are read as strings and shown as sent, with no numeric parsing.
                        final String todays_call_count=jsonObject.getString("Today's Calls");
                        final String requested_call_count=jsonObject.getString("Requstted Calls");
                        final String accepted_call_count=jsonObject.getString("Accepted Calls");
                        final String rejected_call_count=jsonObject.getString("Rejected Calls");
                        final String pending_call_count=jsonObject.getString("Pending Calls");
                        final String todo_count=jsonObject.getString("Today Accepted");
                        final String current_call_count=jsonObject.getString("Current Call");

                        if (getActivity() == null)
                            return;
                        getActivity().runOnUiThread(() -> {
                            today_schedule.setText(todays_call_count);
                            todo.setText(todo_count);
                            todays_call.setText(current_call_count);
                            requested_call.setText(requested_call_count);
                            accepted_call.setText(accepted_call_count);
                            rejected_call.setText(rejected_call_count);
                            pending_call.setText(pending_call_count);
                            progressbar_dashboard.setVisibility(View.GONE);
                        });
                    }
                    // An empty JSON object makes this fragment replace itself, on the UI thread,
                    // with a fresh Dashboard_Fragment for the same coordinator.
                    if(jsonObject.length()==0)
                    {
                        Dashboard_Fragment fragment=new Dashboard_Fragment();
                        Bundle data = new Bundle();
                        data.putString("service_cordinator_id",service_cordinator_id);
                        fragment.setArguments(data);
                        // Checked again because the activity can go away between the response
                        // arriving and this point.
                        if (getActivity() == null)
                            return;
                        // commitAllowingStateLoss is used because this callback can arrive after
                        // the activity has saved its state, when a plain commit would throw.
                        getActivity().runOnUiThread(() -> fragmentManager.beginTransaction().replace(R.id.nav_fra,fragment).commitAllowingStateLoss());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Reuses the failure path on the OkHttp thread; onFailure then posts its toast
                    // and hides the progress bar on the UI thread.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Inflates main_menu, which holds the refresh, attendance, leave and tour expense items
        // handled below.
        getActivity().getMenuInflater().inflate(R.menu.main_menu, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.refresh)
        {
            // The request is only enqueued here, and its callback's hide is posted to the UI
            // thread, so it runs after the progress bar is shown on the next line.
            default_count_funtion();
            progressbar_dashboard.setVisibility(View.VISIBLE);
            return true;
        }
        if (item.getItemId() == R.id.attendance) {
            Intent attendance_intent = new Intent(getActivity(), AttendanceActivity.class);
            startActivity(attendance_intent);
            return true;
        }
        if (item.getItemId() == R.id.leave)
        {
            Intent leave_intent = new Intent(getActivity(), LeaveListActivity.class);
            startActivity(leave_intent);
            return true;
        }
        if (item.getItemId() == R.id.tourexpenses)
        {
            Intent tours_intent = new Intent(getActivity(), ToursListActivity.class);
            startActivity(tours_intent);
            return true;
        }
        // Returning false lets the activity or other fragments handle items not matched here.
        return false;
    }

    /**
     * Forwards the uri only when a listener is set; after onDetach it is null and the call does
     * nothing.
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
        // Cleared so no callback reaches a host this fragment is no longer attached to.
        mListener = null;
    }

    /**
     * Contract a host implements to receive uris passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
