package dr.ahmad.islam.com.spendingprayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * First screen of a new account: the counts are either worked out from the time prayer was left
 * (calculation) or typed in (AddSalaNumber).
 */
public class question extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);//ignore the rotation sensor
    }

    public void calc(View view) {
        startActivity(new Intent(this, calculation.class));
    }

    public void enter(View view) {
        startActivity(new Intent(this, AddSalaNumber.class));
    }
}
