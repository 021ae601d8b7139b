// Stand-in for the ad SDK's feature vector query: reads every table of the helper into the result.
package ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CountDownLatch;

public class FeatureVectorTask implements Runnable {
    public final DbHelper helper;
    public final SQLiteDatabase database;
    public final FeatureVectors result;
    public final CountDownLatch latch;

    public FeatureVectorTask(DbHelper helper, SQLiteDatabase database, FeatureVectors result, CountDownLatch latch) {
        this.helper = helper;
        this.database = database;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            for (DbHelper.TableSpec spec : helper.tables) {
                ResultTable table = new ResultTable();
                Cursor cursor = database.rawQuery("SELECT * FROM " + spec.name, null);
                try {
                    if (cursor.moveToFirst()) {
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            table.columns.add(new ResultTable.Column(i, cursor.getColumnName(i), cursor.getType(i), this));
                        }
                        do {
                            ResultTable.fillRow(table, cursor);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    cursor.close();
                }
                result.tables.add(table);
            }
        } catch (RuntimeException e) {
            AdReporter.log(0, 0, "Reading the feature vectors failed with: " + e, true);
        } finally {
            latch.countDown();
        }
    }
}
