/*
 * Lists tickets as rows of id, person, date, a status word and a one-letter marker, using the
 * worker row layout. The status given to the constructor picks the word shown on every row: ""
 * gives Pending, "reject" gives Rejected and "accept" gives Accepted. "all" gives Requested plus a
 * marker derived from requested_identify, and a status equal to the current date gives Today. Rows
 * are shaded by even or odd position. Tapping the id replaces the content of nav_fra with a
 * Ticket_Id_Detail_Fragment for that ticket.
 */
package com.evlelix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Bean.Today_Schedule_bean;
import com.evlelix.app.Fragment.Ticket_Id_Detail_Fragment;
import com.evlelix.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Today_schedule_Adapter extends RecyclerView.Adapter<Today_schedule_Adapter.Holds> {

    Context context;
    List<Today_Schedule_bean> beanList;
    Activity activity;
    FragmentManager fragmentManager;
    String status;
    String service_cordinator_id;
    View layout;
    TextView custom_toast_message;

    /**
     * status is held for the adapter's whole life, so every row shows the same status word. A
     * status that matches none of the cases leaves the status text as the layout or an earlier
     * bind set it.
     */
    public Today_schedule_Adapter(Context applicationContext, List<Today_Schedule_bean> beanList, Activity activity, FragmentManager supportFragmentManager, String status, String service_cordinator_id) {

        this.context = applicationContext;
        this.beanList = beanList;
        this.activity = activity;
        this.fragmentManager = supportFragmentManager;
        this.status = status;
        this.service_cordinator_id = service_cordinator_id;
    }

    @Override
    public Holds onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.worker, parent, false);

        return new Holds(view);

    }

    @Override
    public void onBindViewHolder(Holds holder, final int position) {

        System.out.println("here position " + position);

        final Today_Schedule_bean bean = beanList.get(position);
        holder.idText.setText(bean.getId());
        holder.personText.setText(bean.getPerson());
        holder.dateText.setText(bean.getDate());


        // status must not be null, because each check calls a method on it. This check matches
        // only the empty string.
        if (status.equalsIgnoreCase("")) {
            holder.statusText.setText("Pending");
            holder.t4_identify_pending_close.setText("");
        }

        if (status.equalsIgnoreCase("reject")) {
            holder.statusText.setText("Rejected");
            holder.t4_identify_pending_close.setText("");
        }


        // These checks are separate ifs, not an else chain. The compared values differ, so at most
        // one of them sets statusText, and a status equal to today's date is handled further
        // down.
        if (status.equalsIgnoreCase("accept")) {
            holder.statusText.setText("Accepted");
            holder.t4_identify_pending_close.setText("");
        }
        if (status.equalsIgnoreCase("all")) {

            System.out.println("requested_identify= " + bean.getRequested_identify());
            holder.statusText.setText("Requested");
            // Close variants map to "C", alligned spellings to "R", and "Part Required" and
            // "Customer NA" to "P". Any other value clears the letter.
            if (bean.getRequested_identify().equalsIgnoreCase("Close By SE") || bean.getRequested_identify().equalsIgnoreCase("Close By SC")) {
                // For example, "Customer NA" reaches the fifth branch and shows "P", and "close by
                // se" shows "C" here. The marker is computed only for "all", and every other
                // matched status clears it.
                holder.t4_identify_pending_close.setText("C");
            } else if (bean.getRequested_identify().equalsIgnoreCase("alligned")) {
                holder.t4_identify_pending_close.setText("R");
            } else if (bean.getRequested_identify().equalsIgnoreCase("Re-alligned")) {
                holder.t4_identify_pending_close.setText("R");
            } else if (bean.getRequested_identify().equalsIgnoreCase("Part Required")) {
                holder.t4_identify_pending_close.setText("P");
            } else if (bean.getRequested_identify().equalsIgnoreCase("Customer NA")) {
                holder.t4_identify_pending_close.setText("P");
            } else {
                holder.t4_identify_pending_close.setText("");
            }
        }


        // The current date is formatted as yyyy-MM-dd in the device's default time zone on every
        // bind. Because this check runs after the others, a match shows Today and clears the
        // marker.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());

        if (status.equalsIgnoreCase(formattedDate)) {
            holder.statusText.setText("Today");
            holder.t4_identify_pending_close.setText("");
        }

        holder.idText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ticket_Id_Detail_Fragment fragment = new Ticket_Id_Detail_Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("status", status);
                bundle.putString("service_cordinator_id", service_cordinator_id);
                bundle.putString("back", "abc");
                // back and my_report are both "abc". ticket_id comes from the bean's id, where the
                // accept/reject adapter uses its ticket field.
                bundle.putString("my_report", "abc");
                bundle.putString("ticket_id", bean.getId());
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.nav_fra, fragment).commit();
            }
        });


        // Position 0 is white, 1 is light grey and 2 is white again. All five columns are
        // repainted in both branches, so a recycled holder loses its earlier shade, and the id
        // text stays red.
        if (position % 2 == 0) {
            holder.idText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.idText.setTextColor(Color.parseColor("#ff0000"));
            holder.personText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.dateText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.statusText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.t4_identify_pending_close.setBackgroundColor(Color.parseColor("#ffffff"));

        } else {
            holder.idText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.idText.setTextColor(Color.parseColor("#ff0000"));
            holder.personText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.dateText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.statusText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.t4_identify_pending_close.setBackgroundColor(Color.parseColor("#dddee1"));

        }
    }


    @Override
    public int getItemCount() {
        // One row per bean, so an empty list shows no rows.
        return beanList.size();
    }

    public class Holds extends RecyclerView.ViewHolder {
        TextView idText, personText, dateText, statusText, t4_identify_pending_close;

        public Holds(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.t1);
            personText = itemView.findViewById(R.id.t2);
            dateText = itemView.findViewById(R.id.t3);
            statusText = itemView.findViewById(R.id.t4);
            t4_identify_pending_close = itemView.findViewById(R.id.t4_identify_pending_close);

            // Each new holder overwrites the adapter-wide layout and custom_toast_message with the
            // customtoast views it inflates, using the row's custom_toast_layout as root.
            layout = activity.getLayoutInflater().inflate(R.layout.customtoast,
                    itemView.findViewById(R.id.custom_toast_layout));
            custom_toast_message = layout.findViewById(R.id.custom_toast_message);
        }
    }
}
