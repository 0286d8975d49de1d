/*
 * Signs the user in with Google through FirebaseUI, then restores or starts their prayer counts.
 * Opening the screen signs out any previous account and empties the local table. go checks
 * connectivity, shows a notice and launches sign-in with RC_SIGN_IN. onActivityResult then reads
 * the Firestore document named by the user's email. If the document exists, its five counts are
 * copied into SQLite and displaySalah opens; if not, question opens.
 */
package dr.ahmad.islam.com.spendingprayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Arrays;
import java.util.List;

public class Login extends AppCompatActivity {

    private DBHelper dbh;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Request code that ties the sign-in launch in go to the check in onActivityResult; results
     * with any other request code are ignored there.
     */
    private static final int RC_SIGN_IN = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        dbh =new DBHelper(this);
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // Signing out and clearing the table on each creation means every visit to this screen
        // starts with no account and no local counts; the sign-out completion is not awaited.
        AuthUI.getInstance()
                .signOut(this)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
        dbh.deleteAll();

        TextView introduction = findViewById( R.id.stst);
        String str="عزيزي المستخدم \n\n" +
                "إن هذا البرنامج يقوم بحساب عدد الصلوات التي في ذمتك\n" +
                "عن طريق إدخال بعض المعلومات الخاصة بمدة ترك الصلاة. \n\n" +
                "ويهدف  لجعل المسلم:\n" +
                "1. يتابع قضاء الصلوات التي في ذمته بشكل منتظم. \n" +
                "2. يحفظ عدد الصلوات المتبقية في ذمته لكل صلاة.\n\n" +
                "ملاحظة: إن هذا العمل اجتهاد بشري يحتمل الصواب والخطأ.\n" +
                "لذلك لا بد من الورع والاحتياط عند إدخال المعلومات.\n" +
                "يفضل زيادة المدة قليلًا للخروج من أي شك. \n\n" +
                "لقد قمنا ببذل الوسع بأن تكون النتيجة الأقرب للصواب. \n" +
                "لقد اعتبرنا أن:\n" +
                "السنة = 365 يوم.\n" +
                "الشهر = 30 يوم.";
        introduction.setText(str);


    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == RC_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);

            // A cancelled or failed sign-in returns a non-OK result, nothing further happens, and
            // the user stays on this screen.
            if (resultCode == RESULT_OK) {
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();




                try {
                    // The document id is the email, the same key AddSalaNumber writes under, so a
                    // user who signs in on another device gets the counts saved there.
                    db.collection("users").document(currentUser.getEmail())

                            .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        private static final String TAG = "";
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                DocumentSnapshot document = task.getResult();
                                if (document.exists()) {
                                    Log.d(TAG, "DocumentSnapshot data: " + document.getData());
                                    // Firestore returns these numeric fields as doubles, and the
                                    // int casts below drop any fraction, so 12.0 is stored locally
                                    // as the text "12".
                                    double fajer=document.getDouble("fajer");
                                    double thohr=document.getDouble("thohr");
                                    double aser=document.getDouble("aser");
                                    double magreb=document.getDouble("magreb");
                                    double esha=document.getDouble("esha");



                                    // This runs after onCreate has emptied the table, so the id 1
                                    // insert does not meet a row left by a previous account.
                                    dbh.addSala(""+(int) fajer,""+(int) thohr,""+(int) aser,
                                            ""+(int) magreb,""+(int) esha);
                                    Intent intent = new Intent(Login.this, displaySalah.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                } else {

                                    // A signed-in email with no document goes to the question
                                    // screen, also as a fresh task, and nothing is written
                                    // locally.
                                    Intent intent = new Intent(Login.this, question.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                }
                            } else {
                                // A failed read is only logged and no screen change follows, so
                                // the user remains here and can try signing in again.
                                Log.d(TAG, "get failed with ", task.getException());
                            }
                        }
                    });




                } catch (Exception e) {


                }
                // Successfully signed in
            }


        }
    }

    /**
     * Signs out of FirebaseUI without touching the local table or changing screen; the completion
     * is ignored.
     */
    public void Logout (View view) {
        AuthUI.getInstance()
                .signOut(this)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }



    /**
     * Returns true only when an active network exists and reports itself connected; with no
     * network getActiveNetworkInfo gives null, which yields false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
       if (netInfo != null && netInfo.isConnected()) {
           return true;
       }
        return false;
    }


    public void go(View view) {
        // Sign-in is offered only when online; otherwise a toast asks the user to connect, and no
        // dialog appears.
        if(isOnline()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Back and outside taps cannot dismiss the notice, and its only button is the positive
            // one, so closing it always starts the sign-in flow.
            builder.setCancelable(false);
            builder.setTitle("تنويه هام جدًا");
            String tanwih = "عزيزي المستخدم:" +"\n \n"+
                    "اختر(Email) تحفظ كلمة مروره(password) لكي تتمكن من :\n\n "+
                    "اعادت بياناتك في حال تغير الجهاز\n"+
                    " أو فقدها عن طريق الخطأ.\n";
            builder.setMessage(tanwih);
            // Add the buttons
            builder.setPositiveButton("حسنًا", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK button

                    List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.GoogleBuilder().build());

                    startActivityForResult(
                            AuthUI.getInstance()
                                    .createSignInIntentBuilder()
                                    .setAvailableProviders(providers)

                                    .build(),
                            RC_SIGN_IN);

                }
            });

// Create the AlertDialog
            AlertDialog dialog = builder.create();

            dialog.show();
        }else {


            Toast.makeText(this, "تأكد من اتصالك بالانترنت " + "يجب أن تكون متصل بالانترنت عند تسجيل دخولك للبرنامج",
                    Toast.LENGTH_LONG).show();
        }


    }

}
