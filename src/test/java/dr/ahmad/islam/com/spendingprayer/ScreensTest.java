/*
 * Tests the screens after sign-in, reaching each one from Login. An account with no document is
 * sent to question. display seeds a document of 5, 4, 3, 2, 1, so Login restores it into the local
 * row and opens displaySalah. Where counts change, tests check both the row and the Firestore
 * document.
 */
package dr.ahmad.islam.com.spendingprayer;

import static dr.ahmad.islam.com.spendingprayer.Drive.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** question, AddSalaNumber, displaySalah and about, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The five count views in fajer-to-esha order; AddSalaNumber and displaySalah use the same
     * ids.
     */
    private static final int[] FIELDS = {R.id.fn, R.id.dn, R.id.an, R.id.mn, R.id.en};

    /** Signs in as an account whose document holds 5, 4, 3, 2, 1 and opens displaySalah. */
    private static Activity display(String email) {
        FirebaseFirestore.getInstance().collection("users").document(email).set(new user(email, 5, 4, 3, 2, 1));
        return next(signIn(email));
    }

    @Test
    public void questionOffersCalculationOrTypedCounts() {
        Activity question = next(signIn("q@x.test"));
        // Both buttons are clicked on the same question screen, and each next takes the activity
        // started by the click just before it.
        click(question, R.string.calculate);
        assertEquals(calculation.class, next(question).getClass());
        click(question, R.string.enter);
        assertEquals(AddSalaNumber.class, next(question).getClass());
    }

    @Test
    public void addSalaNumberToastsOnAnEmptyField() {
        Activity question = next(signIn("e@x.test"));
        click(question, R.string.enter);
        Activity form = next(question);
        ((EditText) form.findViewById(R.id.fn)).setText("7");
        click(form, R.string.done);
        assertEquals("الرجاء ملء جميع الخانات", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addSalaNumberShowsTheStoredCountsAndReplacesThemOnConfirm() {
        Activity screen = display("w@x.test");
        click(screen, R.string.edit);
        Activity form = next(screen);
        String[] shown = new String[5];
        // The form opens with the stored counts, so each field is read before it is overwritten
        // with 10 to 14.
        for (int i = 0; i < 5; i++) {
            shown[i] = text(form, FIELDS[i]);
            ((EditText) form.findViewById(FIELDS[i])).setText("" + (10 + i));
        }
        assertArrayEquals(new String[] {"5", "4", "3", "2", "1"}, shown);
        click(form, R.string.done);
        // The positive answer of the confirmation saves the new counts and opens displaySalah.
        answer(DialogInterface.BUTTON_POSITIVE);
        int[] counts = {10, 11, 12, 13, 14};
        assertArrayEquals(counts, row());
        assertArrayEquals(counts, document("w@x.test"));
        assertEquals("14", text(next(form), R.id.en));
    }

    @Test
    public void displaySalahRecordsAMadeUpPrayer() {
        Activity screen = display("d@x.test");
        assertEquals("5", text(screen, R.id.fn));
        click(screen, R.string.fajer);
        assertEquals("4", text(screen, R.id.fn));
        int[] counts = {4, 4, 3, 2, 1};
        assertArrayEquals(counts, row());
        assertArrayEquals(counts, document("d@x.test"));
    }

    @Test
    public void aMadeUpPrayerCountsEachButtonsOwnPrayerAndStopsAtZero() {
        Activity screen = display("z@x.test");
        int[] buttons = {R.string.fajer, R.string.thohr, R.string.aser, R.string.magreb, R.string.esha};
        // Each click takes one from its own column only, so 5, 4, 3, 2, 1 becomes 4, 3, 2, 1, 0.
        for (int button : buttons) {
            click(screen, button);
        }
        // A sixth click on esha finds its count at 0, and qada's max(count - 1, 0) keeps it at 0
        // instead of -1.
        click(screen, R.string.esha);
        assertArrayEquals(new int[] {4, 3, 2, 1, 0}, row());
        assertEquals("0", text(screen, R.id.en));
    }

    @Test
    public void aboutShowsTheIntroductionAndTheDedication() {
        Activity screen = display("i@x.test");
        click(screen, R.string.about);
        Activity about = next(screen);
        assertTrue(text(about, R.id.abouttxt).startsWith("عزيزي المستخدم"));
        assertTrue(text(about, R.id.ehda).contains("سالم خالد يوسف"));
    }
}
