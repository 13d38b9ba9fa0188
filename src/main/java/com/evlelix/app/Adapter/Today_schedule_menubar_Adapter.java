/*
 * Binds each ticket bean to a row showing ticket, mobile and area, with accept and reject
 * controls, and turns taps into actions. Tapping the mobile number opens the dialer, and tapping
 * the ticket opens the detail screen with the ticket and coordinator ids. Accept posts a status
 * change at once, while reject first asks for a remark in a dialog. Both status calls post to the
 * same ticketstatus.php endpoint. When the server answers "true", they replace the fragment in
 * R.id.nav_fra with a fresh list fragment built from the status and coordinator id given to the
 * constructor.
 */
package com.evlelix.app.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Bean.Today_Schedule_menubar_bean;
import com.evlelix.app.Fragment.Today_Schedule_menubar_Fragment;
import com.evlelix.app.R;
import com.evlelix.app.View_Detail_All_Activity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Today_schedule_menubar_Adapter extends RecyclerView.Adapter<Today_schedule_menubar_Adapter.Holds> {
    Context context;
    List<Today_Schedule_menubar_bean> beanList;
    Activity activity;
    FragmentManager fragmentManager;
    /**
     * Passed on unchanged to the detail screen and to the replacement fragment; this adapter never
     * reads or alters their content.
     */
    String service_cordinator_id,status;
    /**
     * Holds the reject dialog most recently shown by any row; the back icon and a successful
     * reject response dismiss whatever dialog it holds at that moment.
     */
    AlertDialog alertforotp;

    /**
     * The activity starts intents, resolves the base URL string and posts callbacks to the UI
     * thread; the fragment manager performs the list reload after a status change.
     */
    public Today_schedule_menubar_Adapter(Context context, List<Today_Schedule_menubar_bean> beanList, Activity activity, FragmentManager fragmentManager, String service_cordinator_id, String status) {
        this.context=context;
        this.beanList=beanList;
        this.activity=activity;
        this.fragmentManager=fragmentManager;
        this.service_cordinator_id=service_cordinator_id;
        this.status=status;


    }

    @Override
    public Holds onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params without being added to
        // it; RecyclerView adds the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_menubar,parent,false);
        return new Holds(view);
    }

    @Override
    public void onBindViewHolder(Holds holder, int position) {
        System.out.println("here position "+ position);
        // Each listener below captures this bean, and setOnClickListener replaces the listener
        // left by an earlier bind of a recycled holder, so a tap always acts on the row's current
        // bean.
        Today_Schedule_menubar_bean bean= beanList.get(position);

holder.ticketText.setText(bean.getTicket());
holder.mobileText.setText(bean.getMobile());
holder.mobileText.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + bean.getMobile()));
        activity.startActivity(callIntent);
    }
});



holder.areaText.setText(bean.getArea());

holder.ticketText.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, View_Detail_All_Activity.class);
        intent.putExtra("ticket_id", bean.getTicket());
        intent.putExtra("service_cordinator_id", service_cordinator_id);
        activity.startActivity(intent);
    }
});
holder.accept.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The form sends an empty other_comment because accepting needs no remark; reject sends
        // the typed remark in the same field.
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("ticket_id",bean.getTicket())
                .add("status","accept")
                .add("other_comment","")
                .build();
        Request request = new Request.Builder()
                .url(activity.getString(R.string.link)+"ticketstatus.php")
                .post(requestBody)
                .build();
        // enqueue runs the call off the UI thread and its callbacks arrive on an OkHttp worker
        // thread, which is why every Toast and fragment change is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Network not available", Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread, so the UI thread receives only the
                // finished string.
                final  String myResponse = response.body().string();
                if(activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {

                    public void run() {
                        // Only a body equal to "true", ignoring case, counts as success; any other
                        // answer shows nothing and leaves the list as it is.
                        if(myResponse.equalsIgnoreCase("true")) {
                            Toast.makeText(activity, "Accepted", Toast.LENGTH_SHORT).show();
                            // Reload the list so the accepted ticket's new state shows
                            Today_Schedule_menubar_Fragment fragment = new Today_Schedule_menubar_Fragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("status", status);
                            bundle.putString("service_cordinator_id", service_cordinator_id);
                            fragment.setArguments(bundle);
                            // commitAllowingStateLoss lets the replace go through even after the
                            // activity has saved its state, since the response can arrive at any
                            // time; in that case the change may not survive a state restore.
                            fragmentManager.beginTransaction().replace(R.id.nav_fra, fragment).commitAllowingStateLoss();
                        }

                    };

                });
            }
        });
    }
});
holder.reject.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        LayoutInflater layoutinflater = LayoutInflater.from(activity);
        // Inflated with a null parent because the dialog takes the view through setView.
        View promptUserView = layoutinflater.inflate(R.layout.otplayout, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(promptUserView);
        Button submit=promptUserView.findViewById(R.id.submitforotp);

        final EditText otpmsgtext= promptUserView.findViewById(R.id.otpmsgtext);
        ImageView backforotp=  promptUserView.findViewById(R.id.backforotp);

        // Reads the shared field at tap time, when it holds the dialog created just below.
        backforotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertforotp.dismiss();
            }
        });

        // Click handlers already run on the UI thread, so this Runnable runs at once and
        // alertforotp is set before either dialog control can be tapped.
        activity.runOnUiThread(new  Runnable() {
            public void run() {
                alertforotp = alertDialogBuilder.create();
                alertforotp.show();

            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only an exactly empty field is refused; the remark is trimmed later, when the
                // form is built.
                if(otpmsgtext.getText().toString().equals("")){
                    Toast.makeText(activity, "Remark cannot be empty", Toast.LENGTH_LONG).show();
                }else {
                    OkHttpClient client = new OkHttpClient();
                    FormBody requestBody = new FormBody.Builder()
                            .add("ticket_id", bean.getTicket())
                            .add("status", "reject")
                            .add("other_comment", otpmsgtext.getText().toString().trim())
                            .build();
                    Request request = new Request.Builder()
                            .url(activity.getString(R.string.link) + "ticketstatus.php")
                            .post(requestBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "Network not available", Toast.LENGTH_SHORT).show();

                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String myResponse = response.body().string();
                            if (activity== null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {

                                public void run() {
                                    // On success the dialog is dismissed before the list reloads;
                                    // on any other answer it stays open.
                                    if (myResponse.equalsIgnoreCase("true")) {
                                        Toast.makeText(activity, "Success", Toast.LENGTH_SHORT).show();
                                        alertforotp.dismiss();
                                        Today_Schedule_menubar_Fragment fragment = new Today_Schedule_menubar_Fragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("status", status);
                                        bundle.putString("service_cordinator_id", service_cordinator_id);
                                        fragment.setArguments(bundle);
                                        fragmentManager.beginTransaction().replace(R.id.nav_fra, fragment).commitAllowingStateLoss();
                                    }

                                }

                            });
                        }
                    });
                }
            }
        });

    }
});
        // Even positions get a white background and odd ones the #dddee1 shade, so rows 0 and 2
        // are white and row 1 is shaded. Each view is set in both branches, so a recycled holder
        // never keeps another row's shade.
        if (position % 2 == 0) {
            holder.ticketText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.ticketText.setTextColor(Color.parseColor("#ff0000"));
            holder.mobileText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.areaText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.accept.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.reject.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mobileText.setTextColor(Color.parseColor("#ff0000"));

        } else {
            holder.ticketText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.ticketText.setTextColor(Color.parseColor("#ff0000"));
            holder.mobileText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.areaText.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.accept.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.reject.setBackgroundColor(Color.parseColor("#dddee1"));
            holder.mobileText.setTextColor(Color.parseColor("#ff0000"));
        }
    }

    @Override
    public int getItemCount() {
        // One row per bean in the list given to the constructor.
        return beanList.size();
    }

    /**
     * Looks up the five views of a worker_menubar row once, so binding does not search the layout
     * again.
     */
    public class Holds extends RecyclerView.ViewHolder {
        TextView ticketText,mobileText,areaText,accept,reject;
        public Holds(View itemView) {
            super(itemView);
            ticketText= itemView.findViewById(R.id.t1);
            mobileText= itemView.findViewById(R.id.t2);
            areaText= itemView.findViewById(R.id.t3);
            accept= itemView.findViewById(R.id.accept);
            reject= itemView.findViewById(R.id.reject);

        }
    }
}
