/*
 * Checks a reader that copies JSON fields into typed ContentValues, and that reads each table
 * listed in a helper spec out of a shared database connection into feature vectors. The second
 * test sets up the connection singleton by hand: an in-memory SQLite database, an executor that
 * runs each task inline on the calling thread, and the ready flag. It then moves the reader
 * through three states in order: no helper, a helper over a ready connection, and a connection
 * marked not ready. At the end it clears the helper on the singleton reader.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbReaderTest {

    /** A table spec from name, type, name, type... */
    static DbHelper.TableSpec table(String... columns) {
        DbHelper.TableSpec table = new DbHelper.TableSpec();
        table.name = "t";
        // Arguments are read two at a time: element i is a column name and i+1 its type, stored in
        // column i/2, so the count must be even. With no arguments the result is a table named t
        // with no columns.
        for (int i = 0; i < columns.length; i += 2) {
            table.columns.add(new DbHelper.ColumnSpec());
            table.columns.get(i / 2).name = columns[i];
            table.columns.get(i / 2).type = columns[i + 1];
        }
        return table;
    }

    @Test
    public void contentValuesTakeOnlyTheTablesTypedColumns() throws Exception {
        AdJson json = new AdJson("{\"a\":true,\"b\":5,\"c\":2.5,\"d\":\"s\",\"e\":[1],\"f\":3,\"h\":1}");
        ContentValues values = DbReader.buildContentValues(json,
                table("a", "BOOLEAN", "b", "INTEGER", "c", "REAL", "d", "TEXT", "e", "TEXT", "f", "REAL", "g", "TEXT"));

        // There are seven JSON keys but only five values. e is an array, so its TEXT column is not
        // filled, g has no JSON value, and h has no column in the spec.
        assertEquals(5, values.size());
        assertEquals(true, values.get("a"));
        // Whole numbers come back as Long. f is whole in the JSON but comes back as Double because
        // its column is REAL.
        assertEquals(5L, values.get("b"));
        assertEquals(2.5, values.get("c"));
        assertEquals("s", values.get("d"));
        assertEquals(3.0, values.get("f"));
    }

    @Test
    public void featureVectorsReadTheHelpersTablesAndCallBack() throws Exception {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE t(a INTEGER, b TEXT, c REAL)");
        database.execSQL("INSERT INTO t VALUES(1, 'x', 0.5), (2, 'y', 1.5)");
        DbConnection connection = DbConnection.getInstance();
        connection.database = database;
        connection.executor = Runnable::run;
        connection.ready = true;
        DbReader reader = DbReader.getInstance();
        assertSame(reader, DbReader.getInstance());
        final FeatureVectors[] result = {new FeatureVectors(0, null)};
        reader.calculateFeatureVectors(r -> result[0] = r, 1000);
        // With no helper the callback receives null, which replaces the non-null placeholder.
        assertNull(result[0]);
        final CountDownLatch done = new CountDownLatch(1);

        reader.dbHelper = new DbHelper();
        reader.dbHelper.version = 3;
        // The spec names table t but lists no columns, yet the rows checked below still carry a, b
        // and c, so the read is not limited to the spec's column list.
        reader.dbHelper.tables.add(table());
        reader.calculateFeatureVectors(r -> {
            result[0] = r;
            done.countDown();
        }, 1000);
        done.await(5, TimeUnit.SECONDS);

        assertEquals(3, result[0].version);
        ResultTable rows = result[0].tables.get(0);
        assertEquals(Long.valueOf(2), rows.rows.get(1).getAsLong("a"));
        // A header line joins the column names with " | ", followed by one line per row in
        // insertion order.
        assertEquals("a | b | c\n1 | x | 0.5\n2 | y | 1.5\n", rows.toString());

        connection.ready = false;
        final CountDownLatch notReady = new CountDownLatch(1);
        reader.calculateFeatureVectors(r -> {
            result[0] = r;
            notReady.countDown();
        }, 1000);
        notReady.await(5, TimeUnit.SECONDS);
        // Once the connection is not ready, the callback again receives null.
        assertNull(result[0]);
        reader.dbHelper = null;
    }
}
