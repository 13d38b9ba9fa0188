/*
 * Loads one ticket list from the server and hands its rows to a subclass's adapter. onCreateView
 * reads the arguments into the shared fields and only then starts show_list, because the request
 * body and adapter() both read them. The POST runs on OkHttp's background thread, and each
 * callback moves to the UI thread to show the list or a network toast, hiding the progress bar in
 * both cases. The two static helpers turn the JSON rows into the two bean types that subclasses
 * pass to their adapters.
 */
package com.evlelix.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Bean.Today_Schedule_bean;
import com.evlelix.app.Bean.Today_Schedule_menubar_bean;
import com.evlelix.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

/**
 * Shared body of the ticket list fragments. Reads the arguments "status" and
 * "service_cordinator_id", posts them with the list name to ticketlist.php and shows the answer's
 * rows through the adapter the subclass makes.
 */
abstract class Ticket_List_Fragment extends Fragment
{
    /**
     * Package-private so that subclasses can pass them to their adapters; both stay null until
     * onCreateView runs.
     */
    String status,service_cordinator_id;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View layout;
    private TextView custom_toast_message;

    /** The "list" form field: which of the lists that select by date the server answers. */
    abstract String list();

    /** Makes the subclass's adapter from the answer's rows. */
    abstract RecyclerView.Adapter adapter(JSONArray rows) throws JSONException;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_ticket_list, container, false);
        // Arguments must be set before the fragment is shown, otherwise getArguments() returns
        // null here.
        status=getArguments().getString("status");
        service_cordinator_id=getArguments().getString("service_cordinator_id");
        recyclerView=view.findViewById(R.id.ticket_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar=view.findViewById(R.id.ticket_list_progress);
        // The toast layout is inflated once and reused as the view of every failure toast, with
        // only its message text changed.
        layout = getActivity().getLayoutInflater().inflate(R.layout.customtoast, view.findViewById(R.id.custom_toast_layout));
        custom_toast_message = layout.findViewById(R.id.custom_toast_message);
        show_list();
        return view;
    }

    private void show_list()
    {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("id", service_cordinator_id)
                .add("status", status)
                .add("list", list())
                .build();
        Request request = new Request.Builder().url(getString(R.string.link) + "ticketlist.php").post(body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // getActivity() is null once the fragment is detached, for example after the user
                // leaves before the reply arrives; the reply is then dropped.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    custom_toast_message.setText("Network not available");
                    Toast toast = new Toast(getActivity().getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                    progressBar.setVisibility(View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // string() blocks while reading from the network, so it runs here on the
                // background thread and not inside runOnUiThread.
                final String myResponse = response.body().string();
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(() -> {
                    try
                    {
                        // The reply must be a JSON array; an object or plain error text throws
                        // JSONException, which is printed and leaves the list without an adapter.
                        recyclerView.setAdapter(adapter(new JSONArray(myResponse)));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    progressBar.setVisibility(View.GONE);
                });
            }
        });
    }

    /** Rows as ticket, mobile, area. */
    static List<Today_Schedule_menubar_bean> menubar_beans(JSONArray rows) throws JSONException
    {
        List<Today_Schedule_menubar_bean> beanList = new ArrayList<>();
        // getString throws for a missing key, so one incomplete row fails the whole list.
        // {"ticket_id":12,"mobile":"x","area":"North"} gives ticket "12", since numbers are turned
        // into strings.
        for(int i=0;i<rows.length();i++)
        {
            JSONObject row = rows.getJSONObject(i);
            Today_Schedule_menubar_bean bean = new Today_Schedule_menubar_bean();
            bean.setTicket(row.getString("ticket_id"));
            bean.setMobile(row.getString("mobile"));
            bean.setArea(row.getString("area"));
            beanList.add(bean);
        }
        return beanList;
    }

    /** Rows as id, person, date and status. */
    static List<Today_Schedule_bean> schedule_beans(JSONArray rows) throws JSONException
    {
        List<Today_Schedule_bean> beanList = new ArrayList<>();
        for(int i=0;i<rows.length();i++)
        {
            JSONObject row = rows.getJSONObject(i);
            Today_Schedule_bean bean = new Today_Schedule_bean();
            // The server's status column goes into requested_identify, not into the fragment's
            // status field.
            bean.setId(row.getString("ticket_id"));
            bean.setPerson(row.getString("contact_person"));
            bean.setDate(row.getString("date"));
            bean.setRequested_identify(row.getString("status"));
            beanList.add(bean);
        }
        return beanList;
    }
}
