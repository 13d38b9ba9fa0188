package com.evlelix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Bean.Today_Schedule_menubar_bean;
import com.evlelix.app.R;
import com.evlelix.app.View_Detail_All_Activity;

import java.util.List;

public class Todo_Adapter extends RecyclerView.Adapter<Todo_Adapter.Holds> {
    private Context context;
    private List<Today_Schedule_menubar_bean> beanList;
    private Activity activity;
    private FragmentManager fragmentManager;
    /**
     * Forwarded to the detail screen on each ticket tap and never changed here.
     */
    private String service_cordinator_id,status;

    public Todo_Adapter(Context context, List<Today_Schedule_menubar_bean> beanList, Activity activity, FragmentManager fragmentManager, String service_cordinator_id, String status) {
        this.context=context;
        this.beanList=beanList;
        this.activity=activity;
        this.fragmentManager=fragmentManager;
        this.service_cordinator_id=service_cordinator_id;
        this.status=status;
    }



    @Override
    public Holds onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.todo,parent,false);
        return new Holds(view);
    }

    @Override
    public void onBindViewHolder(Holds holder, int position) {
        System.out.println("here position "+ position);
        // The lambdas below capture this bean, and each bind replaces the previous listeners, so
        // taps always use the row's current bean.
        final Today_Schedule_menubar_bean bean= beanList.get(position);
        holder.ticketText.setText(bean.getTicket());
        holder.mobileText.setText(bean.getMobile());
        holder.areaText.setText(bean.getArea());
        holder.mobileText.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + bean.getMobile()));
            activity.startActivity(callIntent);
        });
        holder.ticketText.setOnClickListener(view -> {
            Intent intent = new Intent(activity, View_Detail_All_Activity.class);
            intent.putExtra("ticket_id", bean.getTicket());
            intent.putExtra("service_cordinator_id", service_cordinator_id);
            intent.putExtra("status", status);
            activity.startActivity(intent);
        });
        // Rows alternate between white on even positions and the #dddee1 shade on odd ones, so
        // rows 0 and 2 are white and row 1 is shaded. Each view is set in both branches, so a
        // recycled holder loses its old shade.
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
        // One row per bean.
        return beanList.size();
    }

    public class Holds extends RecyclerView.ViewHolder {
        TextView ticketText,mobileText,areaText;
        public Holds(View itemView) {
            super(itemView);
            ticketText= itemView.findViewById(R.id.t1);
            mobileText= itemView.findViewById(R.id.t2);
            areaText= itemView.findViewById(R.id.t3);

        }
    }
}
