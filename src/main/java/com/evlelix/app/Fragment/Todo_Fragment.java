package com.evlelix.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Adapter.Todo_Adapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * To-do: today's accepted tickets.
 */
public class Todo_Fragment extends Ticket_List_Fragment
{
    @Override
    String list()
    {
        return "todo";
    }

    @Override
    RecyclerView.Adapter adapter(JSONArray rows) throws JSONException
    {
        return new Todo_Adapter(getActivity().getApplicationContext(), menubar_beans(rows), getActivity(), getActivity().getSupportFragmentManager(), service_cordinator_id, status);
    }
}
