/*
 * Robolectric tests of the screens the main screen's menu starts: tour list, tour detail, expense
 * form, leave list and attendance. Each test starts from a fresh main screen. open clicks a menu
 * item, takes the started intent and builds that activity from it, and texts collects the visible
 * text in layout order so a whole row or screen compares as one list. Dates are expected relative
 * to today through the same Utils.getFormatedDate the app uses, and the tall-screen qualifier lets
 * every row be laid out.
 */
package com.evlelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelix.app.tours.TourDetailActivity;
import com.evlelix.app.tours.TourExpensesActivity;
import com.evlelix.app.tours.ToursListActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J19-J22: tours, leave and attendance, opened from the dashboard menu (tall screen: all rows show). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MenuTest {
    private MenubarPageActivity main;

    @Before
    public void setUp() {
        main = TestSupport.openMain().get();
    }

    /** The screen the dashboard menu item starts, built from the started intent. */
    private ActivityController<? extends Activity> open(Activity from, int menuItem) throws Exception {
        shadowOf(from).clickMenuItem(menuItem);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Robolectric only records the started intent, so the target activity is built here from
        // that intent, class and extras included, and setup takes it through create, start and
        // resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Texts of the shown text views under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden or gone views and everything under them are skipped, so a hidden reject reason
        // leaves no text. Buttons are text views too and are collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static String title(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    /**
     * Today shifted by offset days and formatted the way the app formats dates, so the
     * expectations hold on any run date.
     */
    private static String day(int offset) {
        return Utils.getFormatedDate(LocalDate.now().plusDays(offset).toString());
    }

    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView rcy = activity.findViewById(R.id.rcy);
        // Waits for exactly count laid-out rows, not for the adapter's item count.
        TestSupport.idleUntil(() -> rcy.getChildCount() == count);
        return rcy;
    }

    @Test
    public void tourListNewestFirstAndTapOpensDetail() throws Exception {
        ActivityController<? extends Activity> controller = open(main, R.id.tourexpenses);
        Activity list = controller.get();
        RecyclerView rcy = rows(list, 3);
        controller.pause().resume().pause().resume();  // two reloads at once: still one row each
        TestSupport.idleUntil(() -> rcy.getChildCount() == 3 && list.findViewById(R.id.probar).getVisibility() == View.GONE);
        // After the progress bar is hidden, a short sleep lets any late reply arrive. Idling then
        // runs its queued main-thread work, so a duplicate added late would show in the count.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rcy.getAdapter().getItemCount());
        // Newest claim first: Mumbai, four days ago, one day, shown as "Pending".
        assertEquals(List.of("Mumbai", "Clinic AMC visit", "From: ", day(-4), "  To: ", day(-4), "Days: ", "1", "  Status: ", "Pending"),
                texts(rcy.getChildAt(0)));
        assertTrue(texts(rcy.getChildAt(1)).containsAll(List.of("Ahmedabad", day(-12), day(-11), "Rejected")));
        assertTrue(texts(rcy.getChildAt(2)).containsAll(List.of("Nashik", day(-20), day(-18), "3", "Approved")));

        // Tapping the second row, Ahmedabad, starts TourDetailActivity with id "2" and its details
        // as extras. The detail screen then shows each label with its value and the status word
        // "Rejected".
        rcy.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TourDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Tower AC audit", intent.getStringExtra("det"));
        Activity detail = Robolectric.buildActivity(TourDetailActivity.class, intent).setup().get();
        assertEquals(List.of("Claim no.", "2", "Place", "Ahmedabad", "From", day(-12), "To", day(-11),
                "Total no. of days", "2", "Details", "Tower AC audit", "Status", "Rejected"),
                texts(detail.findViewById(android.R.id.content)));
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 1 is February. The call with 2026, 1, 5
        // shows as "5/2/2026" in the field and later "05 FEB 2026" in the list.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expenseFormChecksFieldsThenAddsClaimFirstInList() throws Exception {
        ActivityController<? extends Activity> listController = open(main, R.id.tourexpenses);
        rows(listController.get(), 3);
        Activity form = open(listController.get(), R.id.add_menu).get();
        assertTrue(form instanceof TourExpensesActivity);
        // The list is paused and stopped while the form is in front, and restarted below so that
        // it reloads.
        listController.pause().stop();
        TextView place = form.findViewById(R.id.place);
        TextView days = form.findViewById(R.id.totalNoofdays);
        View submit = form.findViewById(R.id.submit);

        // Submit checks the fields in order: an empty place sets an error, then missing dates
        // toast "Select date", then an empty day count sets an error. Each is filled in before the
        // next check is reached.
        submit.performClick();
        assertEquals("Fill the field first", place.getError().toString());
        place.setText("Indore");
        submit.performClick();
        assertEquals("Select date", ShadowToast.getTextOfLatestToast());
        // Cleared so the second "Select date" is known to come from the second submit.
        ShadowToast.reset();
        pickDate(form.findViewById(R.id.periodFrom), 2026, 1, 5);
        submit.performClick();
        assertEquals("Select date", ShadowToast.getTextOfLatestToast());
        pickDate(form.findViewById(R.id.periodTo), 2026, 1, 6);
        assertEquals("5/2/2026", ((TextView) form.findViewById(R.id.periodFrom)).getText().toString());
        submit.performClick();
        assertEquals("Fill the field first", days.getError().toString());

        days.setText("2");
        ((TextView) form.findViewById(R.id.detail)).setText("Dealer visit");
        submit.performClick();
        // A valid submit finishes the form after the reply and toasts "Successfully added".
        TestSupport.idleUntil(form::isFinishing);
        assertEquals("Successfully added", ShadowToast.getTextOfLatestToast());

        // Restarting the list reloads it, and the new claim comes first of four rows.
        listController.restart().start().resume();
        RecyclerView rcy = rows(listController.get(), 4);
        assertEquals(List.of("Indore", "Dealer visit", "From: ", "05 FEB 2026", "  To: ", "06 FEB 2026", "Days: ", "2", "  Status: ", "Pending"),
                texts(rcy.getChildAt(0)));
    }

    @Test
    public void leaveListShowsStatusWordsAndRejectReasonOnlyWhenRejected() throws Exception {
        Activity leaves = open(main, R.id.leave).get();
        assertEquals("Leave List", title(leaves));
        // Four leaves, each with its status word. Only the rejected one shows the reject-reason
        // label and text, and the leave spanning today reads "Running".
        RecyclerView rcy = rows(leaves, 4);
        assertEquals(List.of("Service", "Family function", "From: ", day(-30), "  To: ", day(-29), "Approved"),
                texts(rcy.getChildAt(0)));
        assertEquals(List.of("Service", "Personal work", "From: ", day(-10), "  To: ", day(-10), "Rejected",
                "Reject reason: ", "Peak season, staff short"), texts(rcy.getChildAt(1)));
        assertEquals(List.of("Service", "Fever", "From: ", day(-1), "  To: ", day(1), "Running"), texts(rcy.getChildAt(2)));
        assertEquals(List.of("Service", "Sister's wedding", "From: ", day(10), "  To: ", day(14), "Pending"),
                texts(rcy.getChildAt(3)));
    }

    @Test
    public void attendanceMarksThenSaysAlreadyMarked() throws Exception {
        // The first open marks attendance; a second open the same day reports it already marked.
        Activity first = open(main, R.id.attendance).get();
        assertEquals("Attendance", title(first));
        TextView status = first.findViewById(R.id.attendance_status);
        TestSupport.idleUntil(() -> status.getText().toString().equals("Attendance marked for today"));

        TextView again = open(main, R.id.attendance).get().findViewById(R.id.attendance_status);
        TestSupport.idleUntil(() -> again.getText().toString().equals("Attendance already marked for today"));
    }
}
