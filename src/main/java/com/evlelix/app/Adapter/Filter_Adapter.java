/*
 * Lists scheduled items as rows of id, person, date, a status word and a one-letter marker, built
 * from the worker row layout. onBindViewHolder fills each row from its bean, writes "Requested"
 * for the "all" status, derives the marker from requested_identify, and shades the row by even or
 * odd position. Tapping the id replaces the content of nav_fra with a Ticket_Id_Detail_Fragment
 * for that ticket. Each Holds also inflates the customtoast layout into fields shared by the whole
 * adapter.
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

import java.util.List;

public class Filter_Adapter extends RecyclerView.Adapter<Filter_Adapter.Holds> {

    Context context;
    List<Today_Schedule_bean> beanList;
    Activity activity;
    FragmentManager fragmentManager;
    String status;
    String service_cordinator_id;
    /**
     * These fields are shared by all holders. Each new Holds overwrites layout and
     * custom_toast_message with its own views, so the fields end up holding those of the most
     * recently created holder.
     */
    View layout;
    TextView custom_toast_message;

    /**
     * status stays fixed for the adapter's life, so every row takes the same status branch in
     * onBindViewHolder.
     */
    public Filter_Adapter(Context applicationContext, List<Today_Schedule_bean> beanList, Activity activity, FragmentManager supportFragmentManager, String status, String service_cordinator_id) {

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

        // Captured for the id listener. Because that listener is replaced on every bind, a
        // recycled holder opens the ticket of its current row.
        final Today_Schedule_bean bean = beanList.get(position);
        holder.idText.setText(bean.getId());
        holder.personText.setText(bean.getPerson());
        holder.dateText.setText(bean.getDate());


        // The word "Requested" is written only when status is "all", ignoring case. For any other
        // status, this method never writes statusText.
        if (status.equalsIgnoreCase("all")) {
            holder.statusText.setText("Requested");
        }
        System.out.println("bean.getRequested_identify()= " + bean.getRequested_identify());
        // Both close variants map to "C" and both alligned spellings map to "R"; any other value
        // clears the letter. Matching ignores case but not spelling or spacing.
        if (bean.getRequested_identify().equalsIgnoreCase("Close By SE") || bean.getRequested_identify().equalsIgnoreCase("Close By SC")) {
            // For example, "CLOSE BY SC" lands here and shows "C". "Re-alligned" reaches the
            // fourth branch instead, and "Realigned" falls through to an empty marker.
            holder.t4_identify_pending_close.setText("C");
        } else if (bean.getRequested_identify().equalsIgnoreCase("alligned")) {
            holder.t4_identify_pending_close.setText("R");
        } else if (bean.getRequested_identify().equalsIgnoreCase("Re-alligned")) {
            holder.t4_identify_pending_close.setText("R");
        } else {
            // Clearing the marker keeps a recycled holder from showing the letter of an earlier
            // item.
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
                // my_report is "travel" here, where the other two adapters pass "abc". The
                // remaining keys match theirs.
                bundle.putString("my_report", "travel");
                bundle.putString("ticket_id", bean.getId());
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.nav_fra, fragment).commit();
            }
        });


        // Even positions are white and odd ones light grey across all five columns, and the id
        // text is red. Both branches repaint every view, so a recycled holder takes the shade of
        // its new position.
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
        return beanList.size();
    }

    public class Holds extends RecyclerView.ViewHolder {
        /**
         * t1 to t4 in the worker layout hold id, person, date and status word, and
         * t4_identify_pending_close holds the marker.
         */
        TextView idText, personText, dateText, statusText, t4_identify_pending_close;

        public Holds(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.t1);
            personText = itemView.findViewById(R.id.t2);
            dateText = itemView.findViewById(R.id.t3);
            statusText = itemView.findViewById(R.id.t4);
            t4_identify_pending_close = itemView.findViewById(R.id.t4_identify_pending_close);

            // Inflated once per holder, with the row's custom_toast_layout as root. The result
            // goes into the adapter's shared fields rather than staying with this holder.
            layout = activity.getLayoutInflater().inflate(R.layout.customtoast,
                    itemView.findViewById(R.id.custom_toast_layout));
            custom_toast_message = layout.findViewById(R.id.custom_toast_message);
        }
    }
}
