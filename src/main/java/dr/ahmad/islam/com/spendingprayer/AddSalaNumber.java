/*
 * Lets the user enter or correct five per-prayer counts, shows the locally stored values first,
 * and saves the counts after a confirmation dialog. onCreate reads the stored row through
 * DBHelper.getsalah into the five EditText fields. add parses those same fields and, once the user
 * confirms, replaces the local row and writes the counts to the Firestore "users" collection under
 * the signed-in email. It then opens displaySalah as a fresh task.
 */
package dr.ahmad.islam.com.spendingprayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

public class AddSalaNumber extends AppCompatActivity {

    private DBHelper dbh;
    /**
     * Firestore handle; only the confirmation listener in add uses it, to store the counts
     * remotely.
     */
    FirebaseFirestore db = FirebaseFirestore.getInstance();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sala_number);
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        try{
            EditText fjn = findViewById( R.id.fn) ;
            EditText thn= findViewById( R.id.dn) ;
            EditText asn= findViewById( R.id.an) ;
            EditText mgn= findViewById( R.id.mn) ;
            EditText esn= findViewById( R.id.en) ;
            dbh = new DBHelper(this);
            // When no row with id 1 exists, getsalah throws, and the empty catch below leaves all
            // five fields blank, so a first-time user sees empty inputs.
            user asl = dbh.getsalah();

            fjn.setText(asl.getFajer()+"");
            thn.setText(asl.getThohr()+"");
            asn.setText(asl.getAser()+"");
            mgn.setText(asl.getMagreb()+"");
            esn.setText(asl.getEsha()+"");

        }catch (Exception e) {

        }
    }


    public void add(View view) {
        try{
        EditText fn = findViewById( R.id.fn) ;
        EditText dn = findViewById( R.id.dn) ;
        EditText an=findViewById( R.id.an) ;
        EditText mn= findViewById( R.id.mn) ;
        EditText en= findViewById( R.id.en) ;
        // An empty or non-numeric field makes parseInt throw NumberFormatException, so no dialog
        // appears and the catch shows the fill-all-fields toast; "12" parses to 12, but "" or
        // "1.5" fail.
        final int  fajr=Integer.parseInt(fn.getText().toString());
        int  duhr=Integer.parseInt(dn.getText().toString());
        int  asr=Integer.parseInt(an.getText().toString());
        int  magreb=Integer.parseInt(mn.getText().toString());
        int  esha=Integer.parseInt(en.getText().toString());


        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle("تأكيد");
        builder.setMessage("هل أنت متأكد من الأعداد التي أدخاتها ؟");


        // Add the buttons
        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                dbh.deleteAll();
                final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

                // The remote document gets the parsed ints and is keyed by the user's email, which
                // is the key Login reads back after a sign-in.
                user userDetail = new user(currentUser.getEmail(),fajr,duhr,
                        asr,magreb,esha);

                db.collection("users")
                        .document(currentUser.getEmail())
                        .set(userDetail);



                dbh = new DBHelper(AddSalaNumber.this);
                // The local row stores the raw field text, not the parsed ints, so an input such
                // as "007" is kept as "007" and becomes 7 only when getsalah parses it.
                dbh.addSala(fn.getText().toString(),dn.getText().toString(),an.getText().toString(),
                        mn.getText().toString(),en.getText().toString());
                Intent i =new Intent(AddSalaNumber.this,displaySalah.class);
                // These flags start displaySalah as the only activity in a new task, so Back does
                // not return to this entry screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        builder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });

// Create the AlertDialog
        AlertDialog dialog = builder.create();

        dialog.show();




    }catch (Exception e){
        Toast.makeText(this,"الرجاء ملء جميع الخانات",Toast.LENGTH_LONG).show();
    }
    }

    }
