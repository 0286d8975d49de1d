/*
 * Collects how long prayers were missed and turns it into per-prayer counts. onCreate shows a
 * non-cancelable explanation dialog. tam checks both radio groups, parses the year and month
 * spinners and converts them to days (365 per year, 30 per month) and Fridays (52 per year, 4 per
 * month). For full abandonment it saves the counts itself, locally through DBHelper and to a
 * Firestore document keyed by the user's email, then opens displaySalah. For partial abandonment a
 * second dialog forwards the totals as the extras all and all_fr to bysalah or partly, which
 * finish the per-prayer split.
 */
package dr.ahmad.islam.com.spendingprayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

public class calculation extends AppCompatActivity {
    private DBHelper dbh;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);//ignore the rotation sensor

        AlertDialog.Builder builder = new AlertDialog.Builder(calculation.this);
        // Without cancelable, only the positive button closes the explanation, so the user must
        // acknowledge it before using the form.
        builder.setCancelable(false);
        builder.setTitle("الشرح");
        builder.setMessage("عزيزي المستخدم:\n " +
                "\nأدخل عدد السنوات التي في ذمتك ثم عدد الشهور مثال: " + " \n" +
                "\n" +
                "إذا كنت تاركاً للصلاة منذ 4 سنوات ونصف"+ "\n" + "أدخل 4 عند عدد السنوات و6 عند عدد الشهور." + "\n" + "\n" +
                "إذا كنت تاركاً للصلاة بشكل كامل" + "\n" +
                "أي أنك لم تكن تصلي أبدًا" + "\n"+
                "اختر: ترك كلي." + "\n" + "\n" + "وإذا كنت تصلي بشكل متقطع " + "\n"+
                "أي أنك كنت تصلي مرة وتترك مرة" + "\n"+
                "اختر ترك جزئي."+ "\n");
        builder.setPositiveButton("حسنًا", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //just to close the alert
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Day count for the current tap: set in the full branch and again in the No listener, which
     * reads it back as the value it forwards.
     */
    private int allsalah = 0;

    public void tam(View view) {
        // A fresh DBHelper is created on every tap; only the full branch uses it directly.
        dbh = new DBHelper(this);
        final Spinner ys = findViewById(R.id.year);
        final Spinner ms = findViewById(R.id.month);
        final RadioButton yes = findViewById(R.id.yes);
        final RadioButton no = findViewById(R.id.nono);
        final RadioButton full = findViewById(R.id.fullee);
        final RadioButton part = findViewById(R.id.part);

        //make sure the user said whether they pray the friday prayer and how they left prayers
        if(!yes.isChecked() && !no.isChecked()) {
            // Each missing group shows its own toast and tam returns without parsing or saving
            // anything.
            Toast.makeText(calculation.this, "الرجاء اختيار اذا ما كنت تصلي الجمعة ام لا", Toast.LENGTH_SHORT).show();
        }else if(!full.isChecked() && !part.isChecked()) {
            Toast.makeText(calculation.this, "الرجاء اختيار اذا ما كنت تصلي بشكل متقطع ام لم تكن تصلى ابدًا", Toast.LENGTH_SHORT).show();
        }else {
            // Both spinners must hold integer strings. Parsing happens outside any try, so any
            // other value throws. years and months are read inside the dialog listeners, so they
            // must not be reassigned after this.
            int years = Integer.parseInt(ys.getSelectedItem().toString());
            int months = Integer.parseInt(ms.getSelectedItem().toString());

            if (full.isChecked()){
                // Example: 2 years and 6 months give 730 + 180 = 910 days and 104 + 24 = 128
                // Fridays, so allfr is 782.
                int a = years * 365 ;//a year is 365 days
                int b = months * 30 ;//as most of months are 30 days
                allsalah = a + b ;
                int friday = (years * 4 * 13) ;
                int friday2 = (months * 4) ;
                int fridays = friday +friday2 ;
                int allfr = allsalah-fridays;

                if (yes.isChecked()) {
                    try {
                        String all = String.valueOf(allsalah);
                        String all_fr = String.valueOf(allfr);
                        // Argument order matters: the Friday-reduced count goes only in the second
                        // slot, matching the second field of user and the slot bysalah fills from
                        // all_fr.
                        dbh.addSala(all, all_fr, all, all, all);


                        FirebaseAuth mAuth = FirebaseAuth.getInstance();
                        FirebaseUser currentUser = mAuth.getCurrentUser();
                        user Users = new user(currentUser.getEmail(), Integer.parseInt(all),Integer.parseInt(all_fr),Integer.parseInt(all), Integer.parseInt(all), Integer.parseInt(all));
                        // Each user has one document named by email, and set overwrites it, so
                        // repeating the calculation replaces the stored counts.
                        db.collection("users").document(currentUser.getEmail()).set(Users);

                        Intent intent = new Intent(calculation.this, displaySalah.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception es) {
                        // A failure shows the exception text; if it happens after addSala, the
                        // local row is already written.
                        Toast.makeText(calculation.this, es.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    //in case of not praying friday prayer
                    try {
                        String all2 = String.valueOf(allsalah);
                        // Without Friday attendance no Fridays are subtracted, so all five slots
                        // hold the same day count.
                        dbh.addSala(all2, all2, all2, all2, all2);
                        FirebaseAuth mAuth = FirebaseAuth.getInstance();
                        FirebaseUser currentUser = mAuth.getCurrentUser();
                        user Users = new user(currentUser.getEmail(), Integer.parseInt(all2),Integer.parseInt(all2),Integer.parseInt(all2), Integer.parseInt(all2), Integer.parseInt(all2));
                        db.collection("users").document(currentUser.getEmail()).set(Users);


                        Intent intent = new Intent(calculation.this, displaySalah.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception es) {
                        Toast.makeText(calculation.this, es.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
            } else {

        // Partial abandonment needs per-prayer detail, so this dialog sends Yes to bysalah and No
        // to partly; both listeners recompute the same totals from years and months.
        AlertDialog.Builder builder = new AlertDialog.Builder(calculation.this);
        builder.setTitle("هل الصلاة معينة ؟؟");
        builder.setMessage("1. إذا كنت تترك صلوات بشكل عشوائي (مثال :مرة تصلي الظهر ومرة تصلي العشاء)." + "\n" + " فاختر: لا." + "\n" + "\n" +
                "2. إذا كنت تترك بعض الصلوات المحددة وتصلي بعضها الاخر (مثال :أن تكون لا تصلي الفجر فقط وتصلي باقي الصلوات). "+"\n" +
                "فاختر: نعم." + "\n" + "\n");
        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intnt = new Intent(calculation.this, bysalah.class);
                // This is the same Friday count as above, written as years*52.
                int friday01 = (years * 52 ) ;
                int friday02 = (months * 4) ;
                int friday=friday01+friday02;
                int a = years * 365 ;//a year is 365 days
                int b = months * 30 ;//as most of months are 30 days
                int all = a + b ;
                // fr is the days minus the Fridays; bysalah applies its second spinner's label to
                // it.
                int fr = all - friday ;

                if(yes.isChecked()){ //check if the user was praying friday prayer
                    intnt.putExtra("all",all);
                    intnt.putExtra("all_fr",fr);


                }else{
                    // When Friday prayer is not attended, both extras carry the same value, so the
                    // receiving screen makes no Friday reduction.
                    intnt.putExtra("all_fr", all);
                    intnt.putExtra("all", all);
                }

                startActivity(intnt);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intnt = new Intent(calculation.this, partly.class);
                int friday01 = (years * 52 ) ;
                int friday02 = (months * 4) ;
                int friday=friday01+friday02;
                int a = years * 365 ;//a year is 365 days
                int b = months * 30 ;//as most of months are 30 days
                // Unlike the Yes listener, this writes the shared field allsalah rather than a
                // local variable.
                allsalah = a + b ;
                int fr2 = allsalah - friday ;
                if(yes.isChecked()){ //check if the user was praying friday prayer
                    intnt.putExtra("all",allsalah);
                    intnt.putExtra("all_fr",fr2);
                }else{
                    intnt.putExtra("all", allsalah);
                    intnt.putExtra("all_fr", allsalah);

                }

                // partly receives the same two extras under the same keys as bysalah.
                startActivity(intnt);
                dialog.dismiss();
            }
        });
        AlertDialog alert2 = builder.create();
        // tam returns right after showing this dialog; all further work happens in the button
        // listeners.
        alert2.show();

    }}}

}
