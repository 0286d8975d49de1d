/*
 * Keeps the prayer counts in a local SQLite table whose id primary key is always written as 1, so
 * it holds at most one row with five text columns. addSala inserts that row, getsalah reads it
 * back as ints, updateSalah changes one of its columns, check reports whether it exists and
 * deleteAll empties the table. Callers clear the table before inserting so the fixed id does not
 * collide.
 */
package dr.ahmad.islam.com.spendingprayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

        public static final String DATABASE_NAME = "salah.db";
        /**
         * Raising this number makes onUpgrade run on existing installs, and that drops the table
         * with every stored count.
         */
        public static final int DATABASE_VERSION = 4;
        public static final String salah_TABLE_NAME = "Nsalah";
        public static final String colunid = "id";
        public static final String FAJER_COLUMN_number = "fn";
        public static final String thohor_COLUMN_number = "dn";
        public static final String aser_COLUMN_number = "an";
        public static final String magreb_COLUMN_number = "mn";
        public static final String esha_COLUMN_number = "en";

        public DBHelper(Context context)
        {
            super(context, DATABASE_NAME , null, DATABASE_VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Counts are stored as varchar text and converted with Integer.parseInt in getsalah,
            // so a non-numeric value in any column makes that read fail.
            db.execSQL(
                    "create table " + salah_TABLE_NAME +
                            " (id numeric(8) primary key ,"+
                            FAJER_COLUMN_number+" varchar(20) not null  , "+
                            thohor_COLUMN_number+" varchar(20)  not null ," +
                            aser_COLUMN_number+" varchar(20)  not null ," +
                            magreb_COLUMN_number+" varchar(20)  not null ," +
                            esha_COLUMN_number+" varchar(20)  not null )"
            );

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The table is recreated empty rather than migrated, so after an upgrade getsalah
            // throws until a row is added again.
            db.execSQL("DROP TABLE IF EXISTS "+ salah_TABLE_NAME);
            onCreate(db);
        }


        public void addSala (String fajer,String thohor,String aser,String magreb,String esha) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();


            // The table holds a single row with id 1
            values.put("id", 1);
            values.put(FAJER_COLUMN_number, fajer);
            values.put(thohor_COLUMN_number, thohor);
            values.put(aser_COLUMN_number, aser);
            values.put(magreb_COLUMN_number, magreb);
            values.put(esha_COLUMN_number, esha);


            // Under CONFLICT_ABORT, an existing id 1 makes this insert fail and leaves the old row
            // unchanged, which is why callers run deleteAll first.
            db.insertWithOnConflict(salah_TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_ABORT);
            db.close();

        }


        /**
         * Returns the number of rows with id 1, which can only be 0 or 1 because id is the primary
         * key.
         */
        public int check () {
            SQLiteDatabase db= this.getReadableDatabase();
            Cursor cur= db.rawQuery("select * from "+ salah_TABLE_NAME +" where "+  colunid + " = "+1 ,null);
            int i = cur.getCount();
            cur.close();
            return i;
        }


        /**
         * Column indexes 1 to 5 follow the create order after id. With no row the cursor is empty
         * and getString throws; the cursor and the database are closed either way.
         */
        public user getsalah() {
            SQLiteDatabase db= this.getReadableDatabase();
            Cursor cur= db.rawQuery("select * from "+ salah_TABLE_NAME +" where "+  colunid + " = "+1 ,null);
            try {
                cur.moveToFirst();
                user salah_info =new user ();
                salah_info.setFajer(Integer.parseInt(cur.getString(1)) );
                salah_info.setThohr(Integer.parseInt(cur.getString(2)));
                salah_info.setAser(Integer.parseInt(cur.getString(3)));
                salah_info.setMagreb(Integer.parseInt(cur.getString(4)));
                salah_info.setEsha(Integer.parseInt(cur.getString(5)));
                return salah_info;
            } finally {
                cur.close();
                db.close();
            }
        }

        /**
         * column_name has to be one of the five column constants. X is stored as text, so passing
         * "5" leaves a value that getsalah later parses to 5. Only row id 1 is touched, and
         * nothing changes when that row is absent.
         */
        public void updateSalah(String column_name, String X) {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(column_name,  X  );


            db.update(salah_TABLE_NAME, values, colunid+"="+1, null);
        }

        public void deleteAll(){
            SQLiteDatabase db = this.getWritableDatabase();
            // A null where-clause deletes every row, so getsalah fails until addSala runs again.
            db.delete(salah_TABLE_NAME, null, null);
        }

}
