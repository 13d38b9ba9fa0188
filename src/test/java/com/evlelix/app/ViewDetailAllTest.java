/*
 * Tests View_Detail_All_Activity and Today_Schedule_menubar_Notification_Activity against the stub
 * server, with coordinator "1" signed in before each test. open builds the detail screen with the
 * to-do adapter's extras and waits until the requested ticket id is shown, which marks the
 * server's details as loaded. submitUpdated clicks submit and then checks the result: the screen
 * finishes, the success toast shows, the main screen starts and the progress dialog closes. Tests
 * cover the shown fields, the Part Required panel, the required comment, and the stored update.
 * They also cover a camera photo sent with the update, the notification screen for a ticket, and a
 * ticket without case rows.
 */
package com.evlelix.app;

import static com.evlelix.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TicketServer;

/** J14: View_Detail_All_Activity shows and updates a ticket; J15: the notified ticket's screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewDetailAllTest {

    /**
     * Used to read back what each update stored.
     */
    private TicketServer server;

    @Before
    public void startServer() {
        server = TicketServer.start();
        TestSupport.signIn("1");
    }

    /** Opens the ticket with the extras the to-do adapter passes, once its details are shown. */
    private static View_Detail_All_Activity open(String ticketId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Detail_All_Activity.class)
                .putExtra("ticket_id", ticketId)
                .putExtra("service_cordinator_id", "1")
                .putExtra("status", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        View_Detail_All_Activity activity = Robolectric.buildActivity(View_Detail_All_Activity.class, intent).setup().get();
        // The ticket id text fills only when the server's details arrive, so it marks loading as
        // complete.
        idleUntil(() -> text(activity, R.id.ticket_id).equals(ticketId));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void set(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Submits, then waits until the screen returns to the main one. */
    private static void submitUpdated(View_Detail_All_Activity activity) {
        activity.findViewById(R.id.submit).performClick();
        // A finished activity marks the end of a successful update, after which the toast and
        // started activity are checked.
        idleUntil(activity::isFinishing);
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MenubarPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsTicket_partRequiredShowsPanel_commentRequired_thenUpdateIsStored() throws Exception {
        View_Detail_All_Activity activity = open("TK1004");
        assertEquals("Lotus Hotel", text(activity, R.id.company_name));
        assertEquals("Farhan Sheikh", text(activity, R.id.customer_name));
        assertEquals("Chiller tripping", text(activity, R.id.pd_view));
        assertEquals("accept", text(activity, R.id.status));
        assertEquals("CS-5004", text(activity, R.id.todo_case_number));
        assertEquals("Overload protector", text(activity, R.id.todo_part_desc_ct));
        // Only the time of day is checked.
        assertTrue(text(activity, R.id.ticket_date_time).endsWith("09:15 AM"));

        View panel = activity.findViewById(R.id.required_detail);
        Spinner spinner = activity.findViewById(R.id.todo_status);
        assertEquals(View.GONE, panel.getVisibility());
        // The status button swaps the status label for the spinner.
        activity.findViewById(R.id.status_button).performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.status).getVisibility());
        // Position 1 is stored as "Part Required"; the panel appears only once the looper has run
        // the spinner's selection listener.
        spinner.setSelection(1);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        set(activity, R.id.rd, "Relay R-9");
        set(activity, R.id.todo_part_number_ct, "P-999");

        set(activity, R.id.commentsss, "");
        // An empty comment is refused before any request: toast only, no dialog showing, and the
        // server's status unchanged.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Comment required", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("accept", server.ticket("TK1004").getString("status"));

        set(activity, R.id.commentsss, "Relay worn");
        submitUpdated(activity);
        JSONObject t = server.ticket("TK1004");
        assertEquals("Part Required", t.getString("status"));
        assertEquals("Relay worn", t.getString("other_comment"));
        assertEquals("Relay R-9", t.getString("required_detail"));
        // The entered part number is stored as the first element of the part_no array.
        assertEquals("P-999", t.getJSONArray("part_no").getJSONObject(0).getString("part_no"));
        // Without a photo the stored image name is empty.
        assertEquals("", t.getString("image_name"));
    }

    @Test
    public void cameraPhotoIsSentWithTheUpdate() throws Exception {
        View_Detail_All_Activity activity = open("TK1005");
        activity.findViewById(R.id.upload_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap());

        set(activity, R.id.commentsss, "Gas refilled");
        submitUpdated(activity);
        JSONObject t = server.ticket("TK1005");
        // The spinner was never touched, so the status stays as seeded.
        assertEquals("accept", t.getString("status"));
        assertEquals("Gas refilled", t.getString("other_comment"));
        assertTrue(server.photo(t.getString("image_name")).length > 0);
    }

    @Test
    public void notifiedTicketShowsItsDetails() {
        // This screen takes the ticket id in the extra named "service_cordinator_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Today_Schedule_menubar_Notification_Activity.class)
                .putExtra("service_cordinator_id", "TK1006");
        Activity activity = Robolectric.buildActivity(Today_Schedule_menubar_Notification_Activity.class, intent)
                .setup().get();
        idleUntil(() -> text(activity, R.id.ticket_id).equals("TK1006"));
        assertEquals("Part Required", text(activity, R.id.status));
        assertEquals("Fan motor bearing worn", text(activity, R.id.pd));
        assertEquals("Fan motor FM-40", text(activity, R.id.rd));
        assertEquals("Part ordered", text(activity, R.id.commentsss));
        assertEquals("CS-5006", text(activity, R.id.todo_case_number));
        assertEquals("Fan motor", text(activity, R.id.todo_part_desc_ct));
        // A Part Required ticket shows the required-detail panel, and the part number field is
        // disabled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.required_detail).getVisibility());
        assertFalse(activity.findViewById(R.id.todo_part_number_ct).isEnabled());
    }

    @Test
    public void ticketWithoutCaseRowsStillShowsItsDetailsOnBothScreens() {
        View_Detail_All_Activity activity = open("TK2002");
        assertEquals("Shah Engineering", text(activity, R.id.company_name));
        // With no case rows the CT field stays empty, and the hidden progress bar shows loading
        // still finished.
        assertEquals("", text(activity, R.id.todo_installed_ct));
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar_update).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Today_Schedule_menubar_Notification_Activity.class)
                .putExtra("service_cordinator_id", "TK2002");
        Activity notified = Robolectric.buildActivity(Today_Schedule_menubar_Notification_Activity.class, intent)
                .setup().get();
        idleUntil(() -> text(notified, R.id.ticket_id).equals("TK2002"));
        // The notification screen also loads a ticket without case rows, showing its scn field.
        assertEquals("Installation", text(notified, R.id.scn));
    }
}
