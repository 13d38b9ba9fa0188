/*
 * Asks the shared loader for the "schedule" list and shows rows as ticket, mobile and area.
 */
package com.evlelix.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Adapter.Today_schedule_menubar_Adapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Today's schedule: today's tickets awaiting accept or reject.
 */
public class Today_Schedule_menubar_Fragment extends Ticket_List_Fragment
{
    @Override
    String list()
    {
        // Only this fragment asks for "schedule".
        return "schedule";
    }

    @Override
    RecyclerView.Adapter adapter(JSONArray rows) throws JSONException
    {
        return new Today_schedule_menubar_Adapter(getActivity().getApplicationContext(), menubar_beans(rows), getActivity(), getActivity().getSupportFragmentManager(), service_cordinator_id, status);
    }
}
