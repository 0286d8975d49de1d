/*
 * Tests Login from a cold launch. It shows the introduction and clears the local row. After
 * sign-in it restores a saved document into the row and opens displaySalah, or opens question when
 * the account has no document. Backing out of sign-in, being offline and logging out are also
 * covered.
 */
package dr.ahmad.islam.com.spendingprayer;

import static dr.ahmad.islam.com.spendingprayer.Drive.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void opensWithTheIntroductionAndWipesTheLocalRow() {
        Login login = launch();
        new DBHelper(login).addSala("1", "1", "1", "1", "1");
        // A second launch is needed because the row is added after the first Login was set up;
        // only the new Login's setup can be seen wiping it.
        login = launch();
        assertTrue(text(login, R.id.stst).startsWith("عزيزي المستخدم"));
        assertEquals(0, new DBHelper(login).check());
    }

    @Test
    public void signInWithASavedDocumentRestoresItsCountsAndShowsThem() {
        // The document is written before sign-in because Login reads it when the sign-in result
        // comes back.
        FirebaseFirestore.getInstance().collection("users").document("a@x.test").set(new user("a@x.test", 5, 4, 3, 2, 1));
        Login login = signIn("a@x.test");
        assertArrayEquals(new int[] {5, 4, 3, 2, 1}, row());
        assertEquals(displaySalah.class, next(login).getClass());
    }

    @Test
    public void signInAsANewAccountOpensQuestion() {
        assertEquals(question.class, next(signIn("b@x.test")).getClass());
    }

    @Test
    public void backingOutOfSignInStaysOnLogin() {
        Login login = signIn(null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void goOfflineToastsAndStartsNoSignIn() {
        Login login = launch();
        // With no active network, the login button toasts and starts nothing.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(login, R.string.login);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("تأكد من اتصالك بالانترنت"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutSignsOut() {
        Login login = signIn("c@x.test");
        assertEquals("c@x.test", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        click(login, R.string.logout);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
