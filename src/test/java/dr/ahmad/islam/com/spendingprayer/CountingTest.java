/*
 * Drives the counting path end to end. Each test signs in with an email that has no document, so
 * Login opens question; it then goes on to calculation and its share screens. Each test checks the
 * five counts in the local row, in the user's Firestore document or on the next screen. Every test
 * picks the same period, for which the expected full count is 1640 and the second slot's
 * Friday-reduced count is 1408.
 */
package dr.ahmad.islam.com.spendingprayer;

import static dr.ahmad.islam.com.spendingprayer.Drive.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** calculation, bysalah and partly, each reached from the app's start as a new account. */
@RunWith(RobolectricTestRunner.class)
public class CountingTest {

    private static calculation calculation(String email) {
        Activity question = next(signIn(email));
        click(question, R.string.calculate);
        return (calculation) next(question);
    }

    /** 4 years and 6 months, then the two radio choices, then tam. */
    private static void tam(calculation calc, int friday, int leaving) {
        ((Spinner) calc.findViewById(R.id.year)).setSelection(4);
        ((Spinner) calc.findViewById(R.id.month)).setSelection(6);
        // Both ids are radio buttons: friday is R.id.yes or R.id.nono, and leaving is R.id.fullee
        // or R.id.part.
        calc.findViewById(friday).performClick();
        calc.findViewById(leaving).performClick();
        click(calc, R.string.done);
    }

    @Test
    public void helpShowsOnOpenAndTamToastsUntilBothChoicesAreMade() {
        calculation calc = calculation("h@x.test");
        assertTrue(dialog().isShowing());
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("ترك كلي"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // With neither radio choice made, tam toasts the Friday question; after yes it toasts the
        // second question, and no screen is started.
        click(calc, R.string.done);
        assertEquals("الرجاء اختيار اذا ما كنت تصلي الجمعة ام لا", ShadowToast.getTextOfLatestToast());
        calc.findViewById(R.id.yes).performClick();
        click(calc, R.string.done);
        assertEquals("الرجاء اختيار اذا ما كنت تصلي بشكل متقطع ام لم تكن تصلى ابدًا", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(calc).getNextStartedActivity());
    }

    @Test
    public void fullLeavingWithFridayPrayedTakesFridaysOffTheSecondSlot() {
        calculation calc = calculation("f@x.test");
        tam(calc, R.id.yes, R.id.fullee);
        // Only the second slot differs, 232 fewer than the others, because Friday prayer was
        // chosen as kept.
        int[] counts = {1640, 1408, 1640, 1640, 1640};
        assertArrayEquals(counts, row());
        assertArrayEquals(counts, document("f@x.test"));
        assertEquals("1408", text(next(calc), R.id.dn));
    }

    @Test
    public void fullLeavingWithoutFridayPrayerSavesTheDaysInAllFive() {
        calculation calc = calculation("n@x.test");
        tam(calc, R.id.nono, R.id.fullee);
        // With nono the second slot keeps the full 1640, like the other four.
        assertArrayEquals(new int[] {1640, 1640, 1640, 1640, 1640}, document("n@x.test"));
    }

    @Test
    public void partialLeavingHandsBothTotalsToBysalahOrPartly() {
        calculation calc = calculation("p@x.test");
        tam(calc, R.id.yes, R.id.part);
        // Partial leaving asks which share screen to open: the positive answer starts bysalah and
        // the negative one starts partly. tam is clicked again to bring up the dialog for the
        // second answer.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent toBysalah = shadowOf(calc).getNextStartedActivity();
        click(calc, R.string.done);
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent toPartly = shadowOf(calc).getNextStartedActivity();
        for (Intent intent : new Intent[] {toBysalah, toPartly}) {
            assertEquals(1640, intent.getIntExtra("all", 0));
            assertEquals(1408, intent.getIntExtra("all_fr", 0));
        }
        assertEquals(bysalah.class.getName(), toBysalah.getComponent().getClassName());
        assertEquals(partly.class.getName(), toPartly.getComponent().getClassName());
    }

    @Test
    public void bysalahKeepsEachLabelsShare() {
        String[] labels = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.shares);
        // The results expected for a total of 1000, one per label of R.array.shares in order; kept
        // has five entries, so the loop fails if the array holds more labels.
        int[] kept = {0, 251, 501, 751, 1000};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], kept[i], new bysalah().calculation(labels[i], 1000));
        }
    }

    @Test
    public void bysalahSavesOneShareAPrayerThenToastsWhileTheRowExists() {
        calculation calc = calculation("s@x.test");
        tam(calc, R.id.yes, R.id.part);
        answer(DialogInterface.BUTTON_POSITIVE);
        Activity screen = next(calc);
        int[] spinners = {R.id.fn, R.id.dn, R.id.an, R.id.mn, R.id.en};
        for (int i = 0; i < spinners.length; i++) {
            ((Spinner) screen.findViewById(spinners[i])).setSelection(i);
        }
        click(screen, R.string.done);
        // Each slot applies its label to 1640, except the second, which uses 1408: the second
        // label gives 353 and the middle one 821.
        int[] counts = {0, 353, 821, 1231, 1640};
        assertArrayEquals(counts, row());
        assertArrayEquals(counts, document("s@x.test"));
        assertEquals(displaySalah.class, next(screen).getClass());
        // The bysalah screen is still open after saving, and saving again while the row exists
        // only toasts the already-entered message.
        click(screen, R.string.done);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("يبدو أنك قد أدخلت البيانات بالفعل"));
    }

    @Test
    public void partlyTakesOneShareOfAllPrayers() {
        calculation calc = calculation("r@x.test");
        tam(calc, R.id.yes, R.id.part);
        answer(DialogInterface.BUTTON_NEGATIVE);
        Activity screen = next(calc);
        ((Spinner) screen.findViewById(R.id.share)).setSelection(1);
        click(screen, R.string.done);
        // The second label turns 1640 into 821 and the Friday-reduced 1408 into 705; partly puts
        // 705 in the second slot only.
        int[] counts = {821, 705, 821, 821, 821};
        assertArrayEquals(counts, row());
        assertArrayEquals(counts, document("r@x.test"));
        assertEquals("705", text(next(screen), R.id.dn));
    }
}
