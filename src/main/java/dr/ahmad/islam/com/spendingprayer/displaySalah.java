package dr.ahmad.islam.com.spendingprayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Main screen: the five remaining counts from the local row. Each prayer's button records one
 * made-up prayer in the row and in the user's Firestore document.
 */
public class displaySalah extends AppCompatActivity {
    private DBHelper dbh;
    FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_salah);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);//ignore the rotation sensor
        dbh = new DBHelper(this);
        show(dbh.getsalah());
    }

    private void show(user asl) {
        ((TextView) findViewById(R.id.fn)).setText(asl.getFajer()+"");
        ((TextView) findViewById(R.id.dn)).setText(asl.getThohr()+"");
        ((TextView) findViewById(R.id.an)).setText(asl.getAser()+"");
        ((TextView) findViewById(R.id.mn)).setText(asl.getMagreb()+"");
        ((TextView) findViewById(R.id.en)).setText(asl.getEsha()+"");
    }

    /**
     * Stores the count less one (never below 0) in the given column, sets the user's document
     * with the five counts and shows them.
     */
    private void qada(String column, int count) {
        dbh.updateSalah(column, ""+Math.max(count - 1, 0));
        user asl = dbh.getsalah();
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        user Users = new user(currentUser.getEmail(), asl.getFajer(), asl.getThohr(), asl.getAser(), asl.getMagreb(), asl.getEsha());
        db.collection("users").document(currentUser.getEmail()).set(Users);
        show(asl);
    }

    public void fajer(View view) {
        qada(DBHelper.FAJER_COLUMN_number, dbh.getsalah().getFajer());
    }

    public void thohr(View view) {
        qada(DBHelper.thohor_COLUMN_number, dbh.getsalah().getThohr());
    }

    public void aser(View view) {
        qada(DBHelper.aser_COLUMN_number, dbh.getsalah().getAser());
    }

    public void magreb(View view) {
        qada(DBHelper.magreb_COLUMN_number, dbh.getsalah().getMagreb());
    }

    public void esha(View view) {
        qada(DBHelper.esha_COLUMN_number, dbh.getsalah().getEsha());
    }

    public void edit(View view) {
        startActivity(new Intent(this, AddSalaNumber.class));
    }

    public void info(View view) {
        startActivity(new Intent(this, about.class));
    }
}
