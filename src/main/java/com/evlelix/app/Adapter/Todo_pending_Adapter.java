package com.evlelix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Bean.Today_Schedule_bean;
import com.evlelix.app.R;
import com.evlelix.app.View_Detail_All_Activity;

import java.util.List;

public class Todo_pending_Adapter extends RecyclerView.Adapter<Todo_pending_Adapter.Holds> {
    Context context;
    List<Today_Schedule_bean> beanList;
    Activity activity;
    FragmentManager fragmentManager;
    /**
     * Forwarded to the detail screen on each id tap and not read otherwise.
     */
    String service_cordinator_id,status;

    public Todo_pending_Adapter(Context context, List<Today_Schedule_bean> beanList, Activity activity, FragmentManager fragmentManager, String service_cordinator_id, String status) {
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
        // Captured by the listener below; setting the listener on every bind replaces the one a
        // recycled holder carried.
        final Today_Schedule_bean bean= beanList.get(position);
        holder.idText.setText(bean.getId());
        holder.personText.setText(bean.getPerson());
        holder.dateText.setText(bean.getDate());

        holder.idText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, View_Detail_All_Activity.class);
                // The bean's id goes under the same ticket_id key the other adapters use for their
                // ticket.
                intent.putExtra("ticket_id", bean.getId());
                intent.putExtra("service_cordinator_id", service_cordinator_id);
                intent.putExtra("status", status);
                activity.startActivity(intent);
            }
        });

        // Even positions are white and odd ones use the #dddee1 shade, so row 3 is shaded. Person
        // text is red like the id, while the date keeps the text colour from the layout.
        if (position % 2 == 0) {
            holder.idText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.idText.setTextColor(Color.parseColor("#ff0000"));
            holder.personText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.dateText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.personText.setTextColor(Color.parseColor("#ff0000"));

        } else {
            holder.idText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.idText.setTextColor(Color.parseColor("#ff0000"));
            holder.personText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.dateText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.personText.setTextColor(Color.parseColor("#ff0000"));
        }
    }

    @Override
    public int getItemCount() {
        // One row per bean.
        return beanList.size();
    }

    /**
     * Holds the three text views, found once per inflated row.
     */
    public class Holds extends RecyclerView.ViewHolder {
        TextView idText,personText,dateText;
        public Holds(View itemView) {
            super(itemView);
            idText= itemView.findViewById(R.id.t1);
            personText= itemView.findViewById(R.id.t2);
            dateText= itemView.findViewById(R.id.t3);

        }
    }
}
