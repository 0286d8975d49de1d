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

/**
 * Entry screen for prayers left at random. It reads the "all" and "all_fr" extras and turns the
 * one share chosen for all prayers into the five stored counts, by bysalah's rule.
 */
public class partly extends AppCompatActivity {
    private DBHelper dbh;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partly);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);//ignore the rotation sensor
        dbh = new DBHelper(this);
    }

    public void tam3(View view) {
        Spinner spinn = findViewById(R.id.share);
        String share = String.valueOf(spinn.getSelectedItem());
        Bundle extras = getIntent().getExtras();
        bysalah rule = new bysalah();
        String a = String.valueOf(rule.calculation(share, extras.getInt("all")));
        // As in bysalah, only the second slot uses the Friday-reduced count.
        String b = String.valueOf(rule.calculation(share, extras.getInt("all_fr")));

        try {
            dbh.addSala(a,b,a,a,a);
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            user Users = new user(currentUser.getEmail(), Integer.parseInt(a),Integer.parseInt(b),Integer.parseInt(a),Integer.parseInt(a),Integer.parseInt(a));
            db.collection("users").document(currentUser.getEmail()).set(Users);

            Intent intent = new Intent(this, displaySalah.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }catch(Exception es){
            Toast.makeText(this, "يبدو أنك قد أدخلت البيانات بالفعل " + "\n" + "قم بحذف البيانات لتتمكن من تشغيل البرنامج", Toast.LENGTH_SHORT).show(); }
    }
}
