/*
 * Exercises DBHelper's single-row table directly: addSala writes the row, and a second addSala
 * fails on a constraint. getsalah throws on an empty table, updateSalah changes one named column,
 * and deleteAll empties the table. check gives 0 when the table is empty and 1 when the row is
 * stored.
 */
package dr.ahmad.islam.com.spendingprayer;

import static dr.ahmad.islam.com.spendingprayer.Drive.row;
import static org.junit.Assert.*;

import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteConstraintException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Robolectric gives each test a new application, so the table starts empty.
     */
    private final DBHelper dbh = new DBHelper(RuntimeEnvironment.getApplication());

    @Test
    public void addSalaStoresRowOneThatGetsalahAndCheckSee() {
        assertEquals(0, dbh.check());
        dbh.addSala("5", "4", "3", "2", "1");
        assertEquals(1, dbh.check());
        assertArrayEquals(new int[] {5, 4, 3, 2, 1}, row());
    }

    @Test(expected = SQLiteConstraintException.class)
    public void aSecondAddSalaWhileRowOneExistsThrows() {
        dbh.addSala("5", "4", "3", "2", "1");
        dbh.addSala("1", "1", "1", "1", "1");
    }

    @Test(expected = CursorIndexOutOfBoundsException.class)
    public void getsalahOnAnEmptyTableThrows() {
        dbh.getsalah();
    }

    @Test
    public void updateSalahChangesOnlyItsColumnAndDeleteAllEmpties() {
        dbh.addSala("5", "4", "3", "2", "1");
        dbh.updateSalah(DBHelper.aser_COLUMN_number, "9");
        assertArrayEquals(new int[] {5, 4, 9, 2, 1}, row());
        dbh.deleteAll();
        assertEquals(0, dbh.check());
    }
}
