/*
 * Asks the shared loader for the "calls" list and shows rows as id, person, date and status.
 */
package com.evlelix.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Adapter.Filter_Adapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * My report (status "all").
 */
public class Filter_Page_Fragment extends Ticket_List_Fragment
{
    @Override
    String list()
    {
        return "calls";
    }

    @Override
    RecyclerView.Adapter adapter(JSONArray rows) throws JSONException
    {
        // Unlike the ticket, mobile and area adapters, this one takes status before the
        // coordinator id.
        return new Filter_Adapter(getActivity().getApplicationContext(), schedule_beans(rows), getActivity(), getActivity().getSupportFragmentManager(), status, service_cordinator_id);
    }
}
