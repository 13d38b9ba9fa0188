/*
 * Asks the shared loader for the "calls" list and shows rows as id, person, date and status.
 */
package com.evlelix.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Adapter.Today_schedule_Adapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Today's calls (status today's date) and requested calls (status "all").
 */
public class Today_Schedule_Fragment extends Ticket_List_Fragment
{
    @Override
    String list()
    {
        return "calls";
    }

    @Override
    RecyclerView.Adapter adapter(JSONArray rows) throws JSONException
    {
        // Here status comes before the coordinator id.
        return new Today_schedule_Adapter(getActivity().getApplicationContext(), schedule_beans(rows), getActivity(), getActivity().getSupportFragmentManager(), status, service_cordinator_id);
    }
}
