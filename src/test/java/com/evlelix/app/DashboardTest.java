package com.evlelix.app;

import static com.evlelix.app.ListsTest.main;
import static com.evlelix.app.ListsTest.open;
import static com.evlelix.app.ListsTest.shown;
import static com.evlelix.app.ListsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evlelix.app.Fragment.Dashboard_Fragment;
import com.evlelix.app.Fragment.Ticket_Id_Detail_Fragment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.TicketServer;

/** J2, J3, J11: the dashboard's counts, its tiles without network, and the ticket search. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * TILES and COUNTS are parallel: COUNTS[i] is the number shown for the tile at TILES[i], and
     * the seed values below follow the same order.
     */
    private static final int[] TILES = {R.id.todya_schedule_linear, R.id.todo_linear, R.id.todays_linear,
            R.id.requested_linear, R.id.accepted_linear, R.id.rejected_linear, R.id.pending_linear};
    private static final int[] COUNTS = {R.id.today_schedule, R.id.todo, R.id.todays_call,
            R.id.requested_call, R.id.accepted_call, R.id.rejected_call, R.id.pending_call};

    @Test
    public void countsMatchTheServerAndEachListsRows() {
        // Expected counts, e.g. at index 0 the today's-schedule count reads "3" and tapping its
        // tile gives a list of 3 rows.
        String[] seed = {"3", "2", "6", "13", "4", "1", "8"};
        for (int i = 0; i < TILES.length; i++) {
            // A fresh main screen for each tile, since open replaces the dashboard fragment with
            // the list it shows.
            MenubarPageActivity a = main();
            assertEquals(seed[i], text(a.getWindow().getDecorView(), COUNTS[i]));
            assertEquals(Integer.parseInt(seed[i]), open(a, TILES[i]).getAdapter().getItemCount());
        }
    }

    @Test
    public void refreshReloadsTheCounts() throws Exception {
        MenubarPageActivity a = main();
        // Accepts TK1001 directly on the server with a blocking call, so the change is in place
        // before the refresh; close releases the response.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:18080/ticketstatus.php")
                .post(new FormBody.Builder().add("ticket_id", "TK1001").add("status", "accept")
                        .add("other_comment", "").build()).build()).execute().close();

        shadowOf(a).clickMenuItem(R.id.refresh);
        TestSupport.idleUntil(() -> text(a.getWindow().getDecorView(), R.id.todo).equals("3"));
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.today_schedule));
        assertEquals("5", text(a.getWindow().getDecorView(), R.id.accepted_call));
        assertEquals("7", text(a.getWindow().getDecorView(), R.id.pending_call));
    }

    @Test
    public void emptyCountsReloadTheDashboardForTheSameCoordinator() {
        TicketServer.start();
        TestSupport.signIn("99");
        ActivityController<MenubarPageActivity> main = Robolectric.buildActivity(MenubarPageActivity.class).setup();
        MenubarPageActivity a = main.get();
        Fragment first = shown(a);
        // Waits until the first fragment is replaced, then checks that the replacement is another
        // dashboard carrying coordinator "99".
        TestSupport.idleUntil(() -> shown(a) != first);
        assertTrue(shown(a) instanceof Dashboard_Fragment);
        assertEquals("99", shown(a).getArguments().getString("service_cordinator_id"));
        main.pause().stop().destroy();
    }

    @Test
    public void withoutNetworkEveryTileShowsCheckYourNetwork_wifiOnlyOpensThem() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, and both mobile and Wi-Fi are reported disconnected, so neither route
        // offers a connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        MenubarPageActivity a = main();

        // The seven tiles plus the my-report view.
        int[] all = {TILES[0], TILES[1], TILES[2], TILES[3], TILES[4], TILES[5], TILES[6], R.id.my_report};
        for (int i = 0; i < all.length; i++) {
            a.findViewById(all[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Toast counts accumulate within the test, so after tap number i+1 there are exactly
            // i+1 toasts, one per tap, while the dashboard stays shown.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Check your network", TestSupport.lastToast());
            assertTrue(shown(a) instanceof Dashboard_Fragment);
        }

        // A Wi-Fi-only device has no mobile network info; its tiles open.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Wi-Fi is now connected and the mobile entry removed, and today's schedule opens with its
        // 3 rows.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(3, open(main(), TILES[0]).getAdapter().getItemCount());
    }

    @Test
    public void searchOpensTheTicket_unknownSaysNoData_backRestartsTheMainScreen() {
        MenubarPageActivity a = main();
        EditText search = a.findViewById(R.id.search_ticket_case_number);
        View button = a.findViewById(R.id.search_button);
        // Both the keyboard search action and the button are tried on the empty field; each shows
        // the same toast, hence a count of 2.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        button.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please insert ticket/case_case no.", TestSupport.lastToast());
        assertTrue(shown(a) instanceof Dashboard_Fragment);

        search.setText("QX999");
        button.performClick();
        // An unknown ticket toasts "No Data" and the dashboard is shown again; each is awaited in
        // turn.
        TestSupport.idleUntil(() -> "No Data".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idleUntil(() -> shown(a) instanceof Dashboard_Fragment);

        // Looked up again because the dashboard now shown may be a new fragment with its own
        // views.
        search = a.findViewById(R.id.search_ticket_case_number);
        search.setText("TK1001");
        a.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(a) instanceof Ticket_Id_Detail_Fragment);
        assertEquals("TK1001", shown(a).getArguments().getString("ticket_id"));

        // Back from the ticket detail starts MenubarPageActivity anew instead of returning to the
        // existing dashboard.
        ListsTest.back(a);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MenubarPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
