/*
 * Tests Ticket_Id_Detail_Fragment placed in MenubarPageActivity's nav_fra container. The open
 * helper passes the same arguments the list adapters pass. Its status argument picks the mode:
 * "all" gives a read-only view, while today's date in yyyy-MM-dd enables adding case rows, taking
 * a photo, changing status and submitting. Tests check fields and case rows loaded from the server
 * seed, the toast naming each empty input, and what the stub server stores after a submit. They
 * also check refusals after a reseed with no tickets and after the server is stopped. Each test
 * starts the server and a signed-in main screen; @After clears the seed property so later tests
 * get the default seed.
 */
package com.evlelix.app;

import static com.evlelix.app.TestSupport.idleUntil;
import static com.evlelix.app.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evlelix.app.Fragment.Ticket_Id_Detail_Fragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TicketServer;

/** J12, J13: the ticket detail fragment, read-only and on today's ticket. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailTest {

    /**
     * Same pattern as the status argument, so passing TODAY selects the editable mode; new rows
     * are dated with it too.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * The order matches both the order in which add-more names empty fields and the order of the
     * values fill takes.
     */
    private static final int[] INPUTS = {R.id.case_num, R.id.case_installed_ct_num, R.id.case_removed_ct_num,
            R.id.case_part_num, R.id.case_part_des, R.id.case_return_state};

    /**
     * Kept so tests can read back stored tickets and photos from the stub server.
     */
    private TicketServer server;
    private MenubarPageActivity main;

    @Before
    public void openMain() {
        // The returned server is kept; TestSupport.openMain also starts the server and signs in
        // coordinator "1" before building the activity.
        server = TicketServer.start();
        main = TestSupport.openMain().get();
    }

    @After
    public void defaultSeed() {
        // Removes the seed file path the last test sets, so the next TicketServer.start loads the
        // default seed.
        System.clearProperty("stubserver.seed");
    }

    /** Shows the detail in nav_fra with the arguments the list adapters pass. */
    private Ticket_Id_Detail_Fragment open(String status, String ticketId, int rows) {
        // The arguments copy what the list adapters pass; only status and ticket_id vary between
        // tests.
        Ticket_Id_Detail_Fragment fragment = new Ticket_Id_Detail_Fragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("service_cordinator_id", "1");
        args.putString("back", "abc");
        args.putString("my_report", "abc");
        args.putString("ticket_id", ticketId);
        fragment.setArguments(args);
        // commitNow runs the replace synchronously, so the fragment's views can be found on
        // return.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.nav_fra, fragment).commitNow();
        // A row count of 0 means don't wait, for loads expected to fail; otherwise the wait for
        // that many case rows marks the detail as loaded.
        if (rows > 0) {
            idleUntil(() -> rows().getChildCount() == rows);
        }
        return fragment;
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private LinearLayout rows() {
        return (LinearLayout) view(R.id.case_detail_will_added);
    }

    private String rowText(int row, int id) {
        return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * values must hold at least six entries, one per INPUTS id; for example fill("CS-7", "CT-7",
     * …) puts "CS-7" in case_num and "CT-7" in the installed CT field.
     */
    private void fill(String... values) {
        for (int i = 0; i < INPUTS.length; i++) {
            ((EditText) view(INPUTS[i])).setText(values[i]);
        }
    }

    /**
     * Each stored field is an array of objects keyed by the same name, so
     * {"case_no":[{"case_no":"CS-5001"},{"case_no":"CS-5001"}]} gives ["CS-5001", "CS-5001"].
     */
    private static List<String> column(JSONObject ticket, String key) throws Exception {
        JSONArray array = ticket.getJSONArray(key);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i).getString(key));
        }
        return out;
    }

    /**
     * The latest dialog must be the submit ProgressDialog, dismissed whether the submit succeeded
     * or was refused.
     */
    private static void assertSubmittingDialogClosed() {
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void requestedTicketShowsCustomerProductStatusAndCaseRowsReadOnly() {
        // Status "all" opens read-only; TK1001 has two seeded case rows.
        open("all", "TK1001", 2);
        assertEquals("Sunrise Textiles", text(R.id.customer_company_name));
        assertEquals("Anil Mehta", text(R.id.customer_contact_person));
        assertEquals("Hadapsar", text(R.id.customer_area));
        assertEquals("Split AC 1.5T", text(R.id.product_name));
        assertEquals("Under AMC", text(R.id.product_status));
        assertEquals("alligned", text(R.id.status_select));
        // Seed dates are relative to today, so the first row is dated three days back.
        assertEquals(LocalDate.now().minusDays(3).toString(), rowText(0, R.id.previous_date));
        assertEquals("CT-1101", rowText(0, R.id.case__added_installed_ct_num));
        assertEquals("CS-5001", rowText(1, R.id.case__added_number));
        assertEquals("Fan capacitor", rowText(1, R.id.case_added_num));
        assertEquals("Pending", rowText(1, R.id.case__added_return_state));
        // Loaded rows have no remove button; only rows added in the screen get one.
        assertEquals(View.GONE, rows().getChildAt(1).findViewById(R.id.remove_more_button).getVisibility());
        for (int id : new int[]{R.id.add_more_button, R.id.submit, R.id.status_add, R.id.case_deatil_after}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }
        assertFalse(view(R.id.case_num).isEnabled());
    }

    @Test
    public void todaysTicketAddMoreNamesEachEmptyFieldThenAppendsRow_refusedSubmitClosesDialog() {
        // Today's date as status makes the inputs editable.
        open(TODAY, "TK1001", 2);
        assertTrue(view(R.id.case_num).isEnabled());
        String[] names = {"case_case no.", "installed ct no.", "removed ct no.", "part no.", "part description",
                "part return status"};
        // Each click names the first still-empty input, which is then filled with "V" plus its
        // index. So the six clicks report the six names in INPUTS order, and no row is added
        // meanwhile.
        for (int i = 0; i < INPUTS.length; i++) {
            view(R.id.add_more_button).performClick();
            assertEquals("Please insert " + names[i], lastToast());
            ((EditText) view(INPUTS[i])).setText("V" + i);
        }
        assertEquals(2, rows().getChildCount());
        view(R.id.add_more_button).performClick();
        assertEquals(3, rows().getChildCount());
        // The appended row is dated today and copies the inputs: the installed CT takes V1, and
        // the case_added_num view shows the part description, V4.
        assertEquals(TODAY, rowText(2, R.id.previous_date));
        assertEquals("V1", rowText(2, R.id.case__added_installed_ct_num));
        assertEquals("V4", rowText(2, R.id.case_added_num));
        assertEquals(View.VISIBLE, rows().getChildAt(2).findViewById(R.id.remove_more_button).getVisibility());
        // After a row is appended all six inputs are cleared.
        for (int id : INPUTS) {
            assertEquals("", text(id));
        }

        // Submit runs the same empty-field check, and the progress dialog it opened must be closed
        // on refusal.
        view(R.id.submit).performClick();
        assertEquals("Please insert case_case no.", lastToast());
        assertSubmittingDialogClosed();
    }

    @Test
    public void todaysTicketTakesPhotoRowsAndStatus_submitStoresThem() throws Exception {
        Ticket_Id_Detail_Fragment fragment = open(TODAY, "TK1001", 2);
        ImageView image = (ImageView) view(R.id.image);

        // Item 0 of the picker dialog is the camera choice; it starts a chooser wrapping an
        // ACTION_IMAGE_CAPTURE intent.
        view(R.id.upload_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Bitmap camera = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Request code 0 with a "data" bitmap is the camera result; the image view must show that
        // very bitmap.
        fragment.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("data", camera));
        assertSame(camera, ((BitmapDrawable) image.getDrawable()).getBitmap());

        // Request code 1 with a file Uri is the gallery result; a temporary image file is written
        // from the encoded bytes so the fragment has a file to read.
        File png = File.createTempFile("photo", ".png");
        png.deleteOnExit();
        Files.write(png.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8"
                + "z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT));
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Bitmap gallery = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The gallery path decodes a new bitmap, replacing the camera one.
        assertNotSame(camera, gallery);

        // CS-7 and then CS-8 are added as rows 2 and 3, and row 2 (CS-7) is removed. CS-9 stays in
        // the inputs, so the stored list is the two seeded rows, then CS-8, then CS-9, and "Drop
        // me" never reaches the server.
        fill("CS-7", "CT-7", "CT-6", "P-7", "Drop me", "Pending");
        view(R.id.add_more_button).performClick();
        fill("CS-8", "CT-8", "CT-5", "P-8", "Valve", "Returned");
        view(R.id.add_more_button).performClick();
        rows().getChildAt(2).findViewById(R.id.remove_more_button).performClick();
        assertEquals(3, rows().getChildCount());
        fill("CS-9", "CT-9", "CT-4", "P-9", "Relay", "Pending");
        // The status button hides the shown status and exposes the spinner; position 3 is stored
        // as "Close By SC".
        view(R.id.status_button).performClick();
        assertEquals(View.GONE, view(R.id.status_select).getVisibility());
        ((Spinner) view(R.id.status_spinner)).setSelection(3);
        ((EditText) view(R.id.problem_fount)).setText("Relay burnt");
        ((EditText) view(R.id.Comment)).setText("Replaced");
        view(R.id.submit).performClick();
        // Success is seen only through the toast; the dialog must be closed by then.
        idleUntil(() -> "Successfully Updated".equals(lastToast()));
        assertSubmittingDialogClosed();

        JSONObject t = server.ticket("TK1001");
        assertEquals(Arrays.asList("CT-1101", "CT-1111", "CT-8", "CT-9"), column(t, "installed_ct_no"));
        assertEquals(Arrays.asList("Compressor relay", "Fan capacitor", "Valve", "Relay"), column(t, "part_description"));
        assertEquals(Arrays.asList("CS-5001", "CS-5001", "CS-8", "CS-9"), column(t, "case_no"));
        assertEquals(Arrays.asList(LocalDate.now().minusDays(3).toString(), LocalDate.now().minusDays(1).toString(),
                TODAY, TODAY), column(t, "previous_date"));
        assertEquals("Close By SC", t.getString("status"));
        assertEquals("Relay burnt", t.getString("problem_found"));
        assertEquals("Replaced", t.getString("other_comment"));
        // The photo is stored under the ticket's image_name and must be non-empty.
        assertTrue(server.photo(t.getString("image_name")).length > 0);
    }

    @Test
    public void submitRefusedByServerShowsTryAgain_alsoAfterAFailedLoad() throws Exception {
        // TK1002 loads with one case row before the server is reseeded.
        open(TODAY, "TK1002", 1);
        // Reads the default seed file, empties its tickets and writes it to a temp file; the test
        // expects the restarted server to load that file through the stubserver.seed property.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).put("tickets", new JSONArray());
        File noTickets = File.createTempFile("seed", ".json");
        noTickets.deleteOnExit();
        Files.write(noTickets.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubserver.seed", noTickets.getPath());
        TicketServer.start();

        fill("CS-9", "CT-9", "CT-4", "P-9", "Relay", "Pending");
        view(R.id.submit).performClick();
        idleUntil(() -> "Try Again".equals(lastToast()));
        assertSubmittingDialogClosed();

        // The detail never loaded, so the ticket's customer is unknown: the server refuses.
        TestSupport.stopServer();
        // With the server stopped the load fails, so there are no rows to wait for; the network
        // toast is awaited instead.
        open(TODAY, "TK1002", 0);
        idleUntil(() -> "Network not available".equals(lastToast()));
        // The property is cleared before the restart so TK1002 exists again on the server.
        System.clearProperty("stubserver.seed");
        server = TicketServer.start();
        fill("CS-9", "CT-9", "CT-4", "P-9", "Relay", "Pending");
        view(R.id.submit).performClick();
        idleUntil(() -> "Try Again".equals(lastToast()));
        // The refused submit leaves TK1002 with its single seeded case row.
        assertEquals(Arrays.asList("CS-5002"), column(server.ticket("TK1002"), "case_no"));
    }
}
