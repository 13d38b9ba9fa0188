package com.evlelix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Bean.Today_Schedule_menubar_bean;
import com.evlelix.app.Fragment.Ticket_Id_Detail_Fragment;
import com.evlelix.app.R;

import java.util.List;

public class Accept_Reject_Show_List_Adapter extends RecyclerView.Adapter<Accept_Reject_Show_List_Adapter.Holds> {

    Context context;
    List<Today_Schedule_menubar_bean> beanList;
    Activity activity;
    FragmentManager fragmentManager;
    String service_cordinator_id;
    String status;


    /**
     * Keeps references to the arguments as given, and the list is not copied, so later changes to
     * it reach the rows only when the adapter is told to refresh.
     */
    public Accept_Reject_Show_List_Adapter(Context applicationContext, List<Today_Schedule_menubar_bean> beanList, Activity activity, FragmentManager supportFragmentManager, String service_cordinator_id,  String status) {
        this.context = applicationContext;
        this.beanList = beanList;
        this.activity = activity;
        this.fragmentManager = supportFragmentManager;
        this.service_cordinator_id = service_cordinator_id;
        this.status = status;


    }

    @Override
    public Accept_Reject_Show_List_Adapter.Holds onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.todo, parent, false);

        return new Holds(view);

    }

    @Override
    public void onBindViewHolder(Accept_Reject_Show_List_Adapter.Holds holder, final int position) {

        System.out.println("here position " + position);

        // Final so the click listeners below can capture this position's bean. Listeners are set
        // again on every bind, so a recycled holder always acts on its current row.
        final Today_Schedule_menubar_bean bean = beanList.get(position);
        holder.ticketText.setText(bean.getTicket());
        holder.mobileText.setText(bean.getMobile());
        holder.areaText.setText(bean.getArea());

        holder.mobileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user. It is started through the activity, not the stored application
                // context.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + bean.getMobile()));
                activity.startActivity(intent);
            }
        });

        holder.ticketText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ticket_Id_Detail_Fragment fragment = new Ticket_Id_Detail_Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("status", status);
                bundle.putString("service_cordinator_id", service_cordinator_id);
                bundle.putString("back", "abc");
                bundle.putString("my_report", "abc");
                bundle.putString("ticket_id", bean.getTicket());
                fragment.setArguments(bundle);
                // replace removes whatever fragment occupies nav_fra, and no back-stack entry is
                // added, so pressing back does not return to this list.
                fragmentManager.beginTransaction().replace(R.id.nav_fra, fragment).commit();
            }
        });


        // Both branches set every coloured view, which recycled holders need. Position 0 is white,
        // 1 is light grey and 2 is white again, while the ticket and mobile text stay red on
        // either shade.
        if (position % 2 == 0) {
            holder.ticketText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.ticketText.setTextColor(Color.parseColor("#ff0000"));
            holder.mobileText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.areaText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mobileText.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.ticketText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.ticketText.setTextColor(Color.parseColor("#ff0000"));
            holder.mobileText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.areaText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.mobileText.setTextColor(Color.parseColor("#ff0000"));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return beanList.size();
    }

    public class Holds extends RecyclerView.ViewHolder {
        TextView ticketText,mobileText,areaText;

        public Holds(View itemView) {
            super(itemView);
            ticketText = itemView.findViewById(R.id.t1);
            mobileText = itemView.findViewById(R.id.t2);
            areaText = itemView.findViewById(R.id.t3);
        }
    }
}
