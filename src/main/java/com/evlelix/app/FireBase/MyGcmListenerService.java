/*
 * Receives a push message through the GCM listener, reads the "message" string from its data
 * bundle, and raises a system notification that opens MenubarPageActivity. sendNotification takes
 * a ticket id from the message, builds the notification with the default notification sound, and
 * posts it. The parsed id and the intent are kept in fields, so each new message overwrites the
 * values left by the one before.
 */
package com.evlelix.app.FireBase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evlelix.app.MenubarPageActivity;
import com.evlelix.app.R;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService
{
    String notified_ticket_id;
    Intent intent;

    @Override
    public void onMessageReceived(String from, Bundle data)
    {
        String message = data.getString("message");
        sendNotification(message);

    }

    private void sendNotification(String message) {

        try {

            // Strip the surrounding brackets and keep the last comma-separated element
            message= message.substring(1, message.length() - 1);
            // Only the last element survives the loop, e.g. "[12,34,56]" becomes "12,34,56" and
            // the notification shows "56". If parsing throws, it shows the message as it came.
            String[] array = message.split(",");

            for(int i=0;i<array.length;i++){

                notified_ticket_id  = array[i];
                Log.v("log","The "+i+" element is  "+notified_ticket_id);
            }

        } catch (Exception e) {
            e.printStackTrace();
            notified_ticket_id = message;
        }

        // CLEAR_TOP brings an existing MenubarPageActivity to the front and closes the activities
        // above it, instead of stacking another copy.
        intent = new Intent(this, MenubarPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("2131689499")
                .setContentText("Ticket id "+ notified_ticket_id+" Notify")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification ID is the length of the stripped message, e.g. "12,34,56" gives 8, so
        // two messages of equal length share an ID and the later one replaces the earlier
        // notification.
        notificationManager.notify(message.length() /* ID of notification */, notificationBuilder.build());
    }
}
