/*
 * Turns five per-prayer abandonment choices into remaining prayer counts and saves them. The
 * totals arrive as the extras all and all_fr from the calculation screen. tam2 reads the five
 * spinners and scales each total through calculation. It writes the five results to the local
 * DBHelper and to the signed-in user's Firestore document, then replaces the task with
 * displaySalah.
 */
package dr.ahmad.islam.com.spendingprayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

public class bysalah extends AppCompatActivity {
    private DBHelper dbh;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bysalah);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);//ignore the rotation sensor
        dbh = new DBHelper(this);

    }
    /**
     * Maps a spinner label to how much of y is still owed. The first label gives 0, and the next
     * three subtract 75%, 50% and 25% and then add one. Any other label, including the last, keeps
     * y. For y = 100 that gives 0, 26, 51, 76 and 100, and the cast truncates any fraction.
     */
    public int calculation(String x, int y){
        double total = y;
        if(x.equals("لم يترك هذه أبدًا")) {
            total = 0 ;
        }else if(x.equals("ترك الربع من إجمالي عدد الصلوات")) {
            total -= (0.75 * total);
            total  ++;
        }else if(x.equals("ترك النصف من إجمالي عدد الصلوات")) {
            total -= (0.5 * total);
            total ++;
        }else if(x.equals("ترك ثلاثة الأرباع من إجمالي عدد الصلوات")) {
            total -= (0.25 * total);
            total ++;
        }else if(x.equals("لم يصلها أبدًا")) {
            // the whole count stays
        }
        return (int)total;

    }

    public void tam2(View view) {
        Spinner spinn = findViewById(R.id.fn);
        Spinner spinn2 = findViewById(R.id.dn);
        Spinner spinn3 = findViewById(R.id.an);
        Spinner spinn4 = findViewById(R.id.mn);
        Spinner spinn5 = findViewById(R.id.en);

        String fn = String.valueOf(spinn.getSelectedItem());
        String dn = String.valueOf( spinn2.getSelectedItem());
        String an = String.valueOf(spinn3.getSelectedItem());
        String mn = String.valueOf(spinn4.getSelectedItem());
        String en = String.valueOf( spinn5.getSelectedItem());
        Bundle extras = getIntent().getExtras();
        int all = extras.getInt("all");
        int all_fr = extras.getInt("all_fr");
        String a = String.valueOf(calculation(fn,all));
        // Only the second spinner's label is applied to all_fr; the other four scale all.
        String b = String.valueOf(calculation(dn,all_fr));
        String c = String.valueOf(calculation(an,all));
        String d = String.valueOf(calculation(mn,all));
        String e = String.valueOf(calculation(en,all));

        try {
            // The local row is written before Firestore, so an exception later in this block still
            // leaves it saved, and any exception from here on shows the same fixed toast.
            dbh.addSala(a,b,c,d,e);
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            FirebaseUser currentUser = mAuth.getCurrentUser();
            user Users = new user(currentUser.getEmail(), Integer.parseInt(a),Integer.parseInt(b),Integer.parseInt(c),Integer.parseInt(d),Integer.parseInt(e));
            db.collection("users").document(currentUser.getEmail()).set(Users);

            Intent intent = new Intent(this, displaySalah.class);
            // Clearing the task makes displaySalah the only activity, so Back cannot return to
            // this form.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }catch(Exception es){
            Toast.makeText(this, "يبدو أنك قد أدخلت البيانات بالفعل " + "\n" + "قم بحذف البيانات لتتمكن من تشغيل البرنامج", Toast.LENGTH_SHORT).show(); }

    }
}
