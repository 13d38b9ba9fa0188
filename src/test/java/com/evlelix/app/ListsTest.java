/*
 * Robolectric tests of the ticket lists opened by the dashboard tiles and the my-report view, run
 * against the ticket server, plus helpers that DashboardTest imports. main opens the main screen
 * and waits for the dashboard counts. open taps a view and, through list, waits for the new
 * fragment's list to finish loading and lays out every row so that tickets and row can read them.
 * The tests check row order per list, and the accept and reject actions with their reloads. They
 * also check where a tap on a row or its phone number leads, what back returns to, each row's
 * letter and the failure toast.
 */
package com.evlelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.Fragment.Accept_Reject_Show_List_Fragment;
import com.evlelix.app.Fragment.Filter_Page_Fragment;
import com.evlelix.app.Fragment.Ticket_Id_Detail_Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TicketServer;

/** J4-J10: the ticket lists the dashboard opens, their rows and where a row leads. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** The main screen of coordinator "1" with the dashboard's counts loaded. */
    static MenubarPageActivity main() {
        // openMain only starts the screen; the dashboard's progress bar turning GONE marks the
        // counts as loaded.
        MenubarPageActivity a = TestSupport.openMain().get();
        TestSupport.idleUntil(() -> a.findViewById(R.id.progressbar_dashboard).getVisibility() == View.GONE);
        return a;
    }

    /**
     * The fragment currently in the nav_fra container, where the dashboard, list and detail
     * fragments replace one another.
     */
    static Fragment shown(MenubarPageActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_fra);
    }

    /** Taps a dashboard view; the loaded list it opens. */
    static RecyclerView open(MenubarPageActivity a, int tile) {
        // Taken before the tap so that list can tell the new fragment from this one.
        Fragment dashboard = shown(a);
        a.findViewById(tile).performClick();
        return list(a, dashboard);
    }

    /** Waits until a list other than before shows its rows, and lays them all out. */
    static RecyclerView list(MenubarPageActivity a, Fragment before) {
        // Checks in order: a different fragment, its view created, and its ticket_list_progress
        // view present and hidden. Testing for null first avoids a NullPointerException while the
        // fragment is still being attached.
        TestSupport.idleUntil(() -> shown(a) != before && shown(a).getView() != null
                && shown(a).getView().findViewById(R.id.ticket_list_progress) != null
                && shown(a).getView().findViewById(R.id.ticket_list_progress).getVisibility() == View.GONE);
        RecyclerView r = shown(a).getView().findViewById(R.id.ticket_list_recycler);
        // A fixed 1000 by 20000 pixel layout leaves room for every row, so the RecyclerView lays
        // out a child for each one, which tickets and row rely on.
        r.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1000, 20000);
        return r;
    }

    /**
     * Reads the ticket number from each laid-out child in screen order, so it only sees rows that
     * list has laid out.
     */
    static List<String> tickets(RecyclerView r) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            out.add(text(r.getChildAt(i), R.id.t1));
        }
        return out;
    }

    /**
     * Picks a row by its ticket number; the ticket must be among the laid-out rows, since indexOf
     * gives -1 otherwise.
     */
    static View row(RecyclerView r, String ticket) {
        return r.getChildAt(tickets(r).indexOf(ticket));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for the shown ticket detail to load, then sends it the back key. */
    static void back(MenubarPageActivity a) {
        Fragment detail = shown(a);
        // Waiting for the detail's progress bar first means the back key reaches a loaded
        // fragment; idling afterwards runs the navigation it triggers.
        TestSupport.idleUntil(() -> detail.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Only ACTION_UP is sent, so the fragment's key handling has to act on key-up.
        detail.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the lettered row's view again, to a ticket that has no letter. */
    @SuppressWarnings("unchecked")
    static void assertNoStaleLetter(RecyclerView r, String lettered, String none) {
        // Rebinds the holder that showed the lettered ticket to the position of the unlettered
        // one, as recycling would. The ticket text must change, and the letter view must be
        // emptied rather than keep the old letter.
        RecyclerView.ViewHolder h = r.getChildViewHolder(row(r, lettered));
        r.getAdapter().onBindViewHolder(h, r.getChildAdapterPosition(row(r, none)));
        assertEquals(none, text(h.itemView, R.id.t1));
        assertEquals("", text(h.itemView, R.id.t4_identify_pending_close));
        // Binds the holder back to its own position so the list looks as before for the checks
        // that follow.
        r.getAdapter().onBindViewHolder(h, h.getAdapterPosition());
    }

    @Test
    public void todaysScheduleAcceptReloadsWithoutTheTicket() throws Exception {
        TicketServer server = TicketServer.start();
        ActivityController<MenubarPageActivity> main = TestSupport.openMain();
        MenubarPageActivity a = main.get();
        RecyclerView r = open(a, R.id.todya_schedule_linear);
        assertEquals(Arrays.asList("TK1001", "TK1002", "TK1003"), tickets(r));

        Fragment before = shown(a);
        // Accepting reloads the list. list waits for the new fragment, which no longer holds
        // TK1001, while the server now stores status "accept".
        row(r, "TK1001").findViewById(R.id.accept).performClick();
        r = list(a, before);
        assertEquals("Accepted", TestSupport.lastToast());
        assertEquals("accept", server.ticket("TK1001").getString("status"));
        assertEquals(Arrays.asList("TK1002", "TK1003"), tickets(r));

        // The user leaves the app before the reply: the reload still goes through.
        row(r, "TK1002").findViewById(R.id.accept).performClick();
        // The activity is paused, has its state saved and is stopped before the reply arrives. The
        // second toast shows the reply was still handled, and the server was updated.
        main.pause().saveInstanceState(new Bundle()).stop();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("accept", server.ticket("TK1002").getString("status"));
    }

    @Test
    public void rejectNeedsARemarkThenPostsItAndReloads() throws Exception {
        TicketServer server = TicketServer.start();
        MenubarPageActivity a = main();
        RecyclerView r = open(a, R.id.todya_schedule_linear);
        row(r, "TK1002").findViewById(R.id.reject).performClick();
        // The reject tap opens a dialog asking for a remark.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // An empty remark toasts and keeps the dialog open. Only a non-empty remark is posted, as
        // other_comment along with status "reject".
        dialog.findViewById(R.id.submitforotp).performClick();
        assertEquals("Remark cannot be empty", TestSupport.lastToast());
        assertTrue(dialog.isShowing());

        Fragment before = shown(a);
        ((EditText) dialog.findViewById(R.id.otpmsgtext)).setText("Customer away");
        dialog.findViewById(R.id.submitforotp).performClick();
        r = list(a, before);
        assertFalse(dialog.isShowing());
        assertEquals("reject", server.ticket("TK1002").getString("status"));
        assertEquals("Customer away", server.ticket("TK1002").getString("other_comment"));
        assertEquals(Arrays.asList("TK1001", "TK1003"), tickets(r));
    }

    @Test
    public void todoTicketOpensDetailsAndNumberDials() {
        MenubarPageActivity a = main();
        RecyclerView r = open(a, R.id.todo_linear);
        assertEquals(Arrays.asList("TK1004", "TK1005"), tickets(r));

        // Tapping the ticket number starts View_Detail_All_Activity with that ticket_id. Tapping
        // the phone field starts a dial intent for its number.
        row(r, "TK1004").findViewById(R.id.t1).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(View_Detail_All_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("TK1004", details.getStringExtra("ticket_id"));

        row(r, "TK1004").findViewById(R.id.t2).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822011004", dial.getDataString());
    }

    @Test
    public void todaysAndRequestedCallsShowStatusWordAndLetter() {
        MenubarPageActivity a = main();
        RecyclerView r = open(a, R.id.todays_linear);
        assertEquals(Arrays.asList("TK1001", "TK1002", "TK1003", "TK1004", "TK1005", "TK1006"), tickets(r));
        // A today's-call row shows the word "Today" and an empty letter.
        assertEquals("Today", text(row(r, "TK1006"), R.id.t4));
        assertEquals("", text(row(r, "TK1006"), R.id.t4_identify_pending_close));
        row(r, "TK1003").findViewById(R.id.t1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof Ticket_Id_Detail_Fragment);

        a = main();
        r = open(a, R.id.requested_linear);
        // All 13 rows exist, but only the seven listed below are checked for their letter.
        assertEquals(13, r.getAdapter().getItemCount());
        // Pairs of ticket and expected letter, "R", "P", "C" or empty. The ticket is passed as the
        // assertion message so a failure names it.
        String[][] letters = {{"TK1001", "R"}, {"TK1002", "R"}, {"TK1006", "P"}, {"TK1010", "P"},
                {"TK1011", "C"}, {"TK1012", "C"}, {"TK1004", ""}};
        for (String[] l : letters) {
            assertEquals("Requested", text(row(r, l[0]), R.id.t4));
            assertEquals(l[0], l[1], text(row(r, l[0]), R.id.t4_identify_pending_close));
        }
        // TK1011 has a letter and TK1004 none, so rebinding TK1011's holder to TK1004 shows
        // whether the letter is cleared.
        assertNoStaleLetter(r, "TK1011", "TK1004");
        row(r, "TK1011").findViewById(R.id.t1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A requested row opens the detail fragment inside this screen, with its ticket_id as
        // argument.
        assertEquals("TK1011", shown(a).getArguments().getString("ticket_id"));
    }

    @Test
    public void acceptedAndRejectedCallsOpenDetailAndBackReturnsToTheList() {
        MenubarPageActivity a = main();
        RecyclerView r = open(a, R.id.accepted_linear);
        assertEquals(Arrays.asList("TK1008", "TK1007", "TK1004", "TK1005"), tickets(r));

        a = main();
        r = open(a, R.id.rejected_linear);
        assertEquals(Arrays.asList("TK1009"), tickets(r));
        row(r, "TK1009").findViewById(R.id.t1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rejected rows also open the detail fragment inside this screen; back then returns to the
        // list fragment, reloaded with TK1009.
        assertTrue(shown(a) instanceof Ticket_Id_Detail_Fragment);

        Fragment detail = shown(a);
        back(a);
        assertTrue(shown(a) instanceof Accept_Reject_Show_List_Fragment);
        // list is given the detail fragment, so it waits for the list that replaces it.
        assertEquals(Arrays.asList("TK1009"), tickets(list(a, detail)));
    }

    @Test
    public void pendingCallOpensDetails() {
        MenubarPageActivity a = main();
        RecyclerView r = open(a, R.id.pending_linear);
        assertEquals(Arrays.asList("TK1011", "TK1010", "TK1001", "TK1002", "TK1003", "TK1006", "TK1013", "TK1012"),
                tickets(r));
        // A pending row starts View_Detail_All_Activity instead of the in-screen fragment.
        row(r, "TK1010").findViewById(R.id.t1).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(View_Detail_All_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("TK1010", details.getStringExtra("ticket_id"));
    }

    @Test
    public void myReportOpensDetailAndBackReturnsToTheReport() {
        MenubarPageActivity a = main();
        RecyclerView r = open(a, R.id.my_report);
        // The report lists all 13 tickets, with TK1011 carrying letter "C".
        assertEquals(13, r.getAdapter().getItemCount());
        assertEquals("C", text(row(r, "TK1011"), R.id.t4_identify_pending_close));
        assertNoStaleLetter(r, "TK1011", "TK1004");
        row(r, "TK1013").findViewById(R.id.t1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail opened from the report carries my_report "travel", and back returns to
        // Filter_Page_Fragment with all 13 rows.
        assertEquals("travel", shown(a).getArguments().getString("my_report"));

        Fragment detail = shown(a);
        back(a);
        assertTrue(shown(a) instanceof Filter_Page_Fragment);
        assertEquals(13, list(a, detail).getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsNetworkNotAvailable() throws Exception {
        MenubarPageActivity a = main();
        // With the server stopped, the list still finishes loading with its progress hidden. It
        // shows a "Network not available" toast and has no adapter set.
        TestSupport.stopServer();
        RecyclerView r = open(a, R.id.todo_linear);
        assertEquals("Network not available", TestSupport.lastToast());
        assertNull(r.getAdapter());
    }
}
