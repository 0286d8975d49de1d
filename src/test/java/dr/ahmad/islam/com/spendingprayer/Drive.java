/*
 * Plays a user's part screen by screen. start resolves an Intent to its activity and runs it,
 * click presses a view found by its text, and answer presses a dialog button. Each of the three
 * then drains the main looper, so listeners and posted work finish before the test reads anything.
 * next takes an activity's next started Intent; Robolectric removes each one as it is read, so
 * successive calls see successive screens. row, document and text read back what the app stored or
 * shows.
 */
package dr.ahmad.islam.com.spendingprayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app under Robolectric as a user would, from the manifest's launcher on. */
final class Drive {

    static Activity start(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            // Going through the package manager lets an implicit Intent, such as the sign-in
            // action, reach the activity the manifest declares for it; an Intent that no activity
            // answers gives a NullPointerException here.
            Class<? extends Activity> screen = Class.forName(app.getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.name).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, so its views exist.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Login launch() {
        Context app = RuntimeEnvironment.getApplication();
        return (Login) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The screen that the given one started last. */
    static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static void click(Activity activity, int text) {
        click(activity, activity.getString(text));
    }

    static void click(Activity activity, String text) {
        // A text that no view shows makes find return null, and the click then fails with a
        // NullPointerException.
        find(activity.findViewById(android.R.id.content), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order, so the first TextView (a Button included) whose whole
     * text matches wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void answer(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login, its button, the notice's OK, then the sign-in screen: email typed, or backed out of when null. */
    static Login signIn(String email) {
        Login login = launch();
        click(login, R.string.login);
        answer(Dialog.BUTTON_POSITIVE);
        // The sign-in request is kept so that its result can be routed back to Login below.
        Intent request = shadowOf(login).getNextStartedActivity();
        Activity screen = start(new Intent(request));
        if (email == null) {
            // Backing out leaves the default canceled result code and no result Intent.
            screen.onBackPressed();
        } else {
            ((EditText) ((ViewGroup) screen.findViewById(android.R.id.content)).findFocus()).setText(email);
            click(screen, "OK");
        }
        // receiveResult is given the same request Intent that Login started, so Robolectric can
        // match it to its request code.
        shadowOf(login).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    static int[] counts(user u) {
        return new int[] {u.getFajer(), u.getThohr(), u.getAser(), u.getMagreb(), u.getEsha()};
    }

    static int[] row() {
        return counts(new DBHelper(RuntimeEnvironment.getApplication()).getsalah());
    }

    static int[] document(String email) {
        // getResult is read at once, which works because get() here returns a completed Task. A
        // missing document or field gives a NullPointerException below.
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("users").document(email).get().getResult();
        String[] fields = {"fajer", "thohr", "aser", "magreb", "esha"};
        int[] counts = new int[5];
        for (int i = 0; i < 5; i++) {
            // Fields are read as doubles and cut to int, in the fajer-to-esha order that counts
            // uses.
            counts[i] = doc.getDouble(fields[i]).intValue();
        }
        return counts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
