/*
 * Asks the shared loader for the "calls" list and shows its rows as ticket, mobile and area.
 */
package com.evlelix.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Adapter.Accept_Reject_Show_List_Adapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Accepted or rejected calls (status "accept" or "reject").
 */
public class Accept_Reject_Show_List_Fragment extends Ticket_List_Fragment
{
    @Override
    String list()
    {
        return "calls";
    }

    @Override
    RecyclerView.Adapter adapter(JSONArray rows) throws JSONException
    {
        // This adapter takes the coordinator id before the status.
        return new Accept_Reject_Show_List_Adapter(getActivity().getApplicationContext(), menubar_beans(rows), getActivity(), getActivity().getSupportFragmentManager(), service_cordinator_id, status);
    }
}
