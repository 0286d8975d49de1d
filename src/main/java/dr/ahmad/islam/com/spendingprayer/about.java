/*
 * Shows a static screen with two texts: the same introduction that Login displays, at text size
 * 15, and a dedication at size 20 in a second view. Nothing is read from storage or the network.
 */
package dr.ahmad.islam.com.spendingprayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class about extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        TextView introduction = findViewById( R.id.abouttxt);
        // setTextSize with a bare number uses scaled-pixel units, so both sizes on this screen
        // follow the user's system font-size setting.
        introduction.setTextSize(15);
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
        TextView eh =findViewById( R.id.ehda);
        eh.setTextSize(20);
        String Ehda = "اللهم اجعل هذا العمل في صحيفة \n" +
                "        {سيدنا محمد ﷺ}          \n " +
                "وفي صحيفة جدي المرحوم\n" +
                "      سالم خالد يوسف        \n\n" +
                "             الفاتحة لروحه           ";
        eh.setText(Ehda);
    }
}
