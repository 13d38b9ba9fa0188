/*
 * Asks the shared loader for the "calls" list and shows rows as id, person, date and status.
 */
package com.evlelix.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Adapter.Todo_pending_Adapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Pending calls (status "").
 */
public class Todo_Pending_Fragment extends Ticket_List_Fragment
{
    @Override
    String list()
    {
        return "calls";
    }

    @Override
    RecyclerView.Adapter adapter(JSONArray rows) throws JSONException
    {
        // Here the coordinator id comes before the status.
        return new Todo_pending_Adapter(getActivity().getApplicationContext(), schedule_beans(rows), getActivity(), getActivity().getSupportFragmentManager(), service_cordinator_id, status);
    }
}
