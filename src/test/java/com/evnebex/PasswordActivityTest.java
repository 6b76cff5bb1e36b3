/*
 * Robolectric tests of the four-digit PIN screen in its four modes, picked by the from_where
 * extra: 0 changes, 1 sets, 2 unlocks at start and 3 removes. They also test the SqlDB tables the
 * screen stores to. Each test presses the keypad's digit buttons and reads the outcome from the
 * screen's title, its four slots, whether it finishes, and the settings rows. Row 0 holds the lock
 * flag and rows 1 to 4 hold the digits.
 */
package com.evnebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    /**
     * Ordered by digit, so KEYS[d] is the button for digit d.
     */
    private static final int[] KEYS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5,
            R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    private static SqlDB db() {
        return new SqlDB(RuntimeEnvironment.getApplication());
    }

    private static PasswordActivity screen(int fromWhere) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class);
        return Robolectric.buildActivity(PasswordActivity.class, intent.putExtra("from_where", fromWhere)).setup().get();
    }

    private static void type(PasswordActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns '7' into 7; a non-digit character would index outside KEYS.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    private static String title(PasswordActivity activity) {
        return activity.title.getText().toString();
    }

    private static String slots(PasswordActivity activity) {
        // Each filled slot shows "*", so one typed digit reads "*".
        return "" + activity.pas1.getText() + activity.pas2.getText() + activity.pas3.getText() + activity.pas4.getText();
    }

    private static void setPin(String pin) {
        // Writes the digits in order, so for "4321" row 1 gets "4" and row 4 gets "1".
        for (int i = 0; i < 4; i++) {
            db().update_setting(i + 1, String.valueOf(pin.charAt(i)));
        }
        // Turns the lock on last, after the digits are stored.
        db().update_setting(0, "true");
    }

    @Test
    public void settingAPinFromTheSheetStoresItAndTurnsTheLockOn() throws Exception {
        MainActivity main = Host.launch();
        main.findViewById(R.id.llPassword).performClick();
        // With no PIN stored, the sheet's password row starts PasswordActivity directly.
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Enter your password", title(activity));
        type(activity, "1234");
        assertEquals("Enter confirm password", title(activity));
        type(activity, "1234");
        assertTrue(activity.isFinishing());
        assertEquals("true", db().get_value_setting(0));
        // Row 4 holds the last digit of "1234".
        assertEquals("4", db().get_value_setting(4));
    }

    @Test
    public void withTheLockOnTheStartAsksForThePinAndTheRightPinCloses() throws Exception {
        setPin("4321");
        MainActivity main = Host.launch();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With the lock on, launching the main screen starts the PIN screen in mode 2.
        assertEquals(2, intent.getIntExtra("from_where", -1));
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        type(activity, "4321");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPinShowsTheSnackbarAndClearsTheSlots() {
        setPin("4321");
        PasswordActivity activity = screen(2);
        type(activity, "1111");
        // Idling lets the snackbar be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // A wrong PIN empties every slot, so the next try starts fresh.
        assertEquals("", slots(activity));
        View snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snackbarText);
        assertEquals("Please enter correct password", ((TextView) snackbarText).getText().toString());
    }

    @Test
    public void changingThePinChecksTheOldOneAndKeepsTheLock() {
        setPin("1111");
        PasswordActivity activity = screen(0);
        type(activity, "1111");
        // Mode 0 asks for the old PIN first and then the new one twice.
        assertEquals("Enter new password", title(activity));
        type(activity, "2580");
        type(activity, "2580");
        assertTrue(activity.isFinishing());
        // From "2580", row 1 holds "2" and row 4 holds "0", and the lock flag stays "true".
        assertEquals("2", db().get_value_setting(1));
        assertEquals("0", db().get_value_setting(4));
        assertEquals("true", db().get_value_setting(0));
    }

    @Test
    public void removingThePinTurnsTheLockOff() {
        setPin("1111");
        PasswordActivity activity = screen(3);
        type(activity, "1111");
        assertTrue(activity.isFinishing());
        assertEquals("false", db().get_value_setting(0));
    }

    @Test
    public void deleteClearAndAConfirmThatDiffersOrGoesBack() {
        PasswordActivity activity = screen(1);
        type(activity, "12");
        activity.findViewById(R.id.numd).performClick();
        // Delete drops the last of the two digits, leaving one "*", and clear then empties all the
        // slots.
        assertEquals("*", slots(activity));
        activity.findViewById(R.id.numc).performClick();
        assertEquals("", slots(activity));
        type(activity, "1234");
        // A confirm that differs keeps the screen on the confirm step (count_page 2) and does not
        // finish.
        type(activity, "9999");
        assertEquals("Enter confirm password", title(activity));
        assertEquals(2, activity.count_page);
        // back_pass returns to step 1, where the PIN is entered again.
        activity.back_pass.performClick();
        assertEquals(1, activity.count_page);
        assertEquals("Enter your password", title(activity));
        type(activity, "5678");
        type(activity, "5678");
        assertTrue(activity.isFinishing());
        // Row 1 holds the first digit of "5678".
        assertEquals("5", db().get_value_setting(1));
    }

    @Test
    public void storageKeepsMainRowsAndSettings() {
        SqlDB db = db();
        db.insert("Google", "google.com", R.drawable.google);
        db.insert("Facebook", "facebook.com", R.drawable.facebook);
        db.insert("Facebook", "facebook.com/messages", R.drawable.messenger);
        // delete matches by name, so both Facebook rows go and only the Google row is left.
        db.delete("Facebook");
        Cursor rows = db.getReadableDatabase().rawQuery("select name, link, img from main", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("google.com", rows.getString(1));
        assertEquals(R.drawable.google, rows.getInt(2));
        rows.close();

        // Before any write, row 0 reads "false" and a missing row 7 reads "".
        assertEquals("false", db.get_value_setting(0));
        assertEquals("", db.get_value_setting(7));
        db.insert_setting(7, "x");
        assertEquals("x", db.get_value_setting(7));
        // update_setting overwrites a row that insert_setting created.
        db.update_setting(7, "y");
        assertEquals("y", db.get_value_setting(7));
    }
}
