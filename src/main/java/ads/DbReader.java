/*
 * Provides one shared reader that turns JSON into table rows and computes feature vectors away
 * from the caller's thread. calculateFeatureVectors submits a job to this class's executor. That
 * job queues a FeatureVectorTask on the database connection's executor, waits on a latch for it,
 * and hands the result to the callback. The fields dbHelper, closed and features are read both by
 * callers and by that job. dbHelper has to be set before any computation can run, and once closed
 * is set, callers get the cached features instead.
 */
package ads;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class DbReader {
    /**
     * Executor that calculateFeatureVectors submits its waiting job to, so the latch wait is not
     * done inline in that method.
     */
    public final ExecutorService executor = Utils.newExecutor();
    public FeatureVectors features = null;
    public boolean closed = false;
    public static DbReader instance;
    public DbHelper dbHelper;

    /**
     * Copies only the columns declared in the table spec. A key that yields null is skipped, and
     * values of any type not handled below, such as nested objects, are dropped without notice.
     */
    public static ContentValues buildContentValues(AdJson json, DbHelper.TableSpec table) {
        ContentValues result = new ContentValues();
        for(DbHelper.ColumnSpec column: table.columns) {
            Object value = json.opt(column.name);
            if(value == null) {
                continue;
            }
            if(value instanceof Boolean) {
                result.put(column.name, (Boolean)value);
            } else if(value instanceof Long) {
                result.put(column.name, (Long)value);
            } else if(value instanceof Double) {
                result.put(column.name, (Double)value);
            } else if(value instanceof Number) {
                Number n = (Number)value;
                if(n.doubleValue() == n.longValue() && "INTEGER".equalsIgnoreCase(column.type)) {
                    result.put(column.name, n.longValue());
                } else {
                    result.put(column.name, n.doubleValue());
                }
            } else if(value instanceof String) {
                result.put(column.name, (String)value);
            }
        }
        return result;
    }

    public void calculateFeatureVectors(final Callback<FeatureVectors> callback, final long timeout) {
        // With no helper, the callback gets null. When the reader is closed, it gets the last
        // cached features. In both cases the callback runs right away on the caller's thread.
        if(dbHelper == null || closed) {
            callback.onResult(dbHelper == null ? null : features);
            return;
        }
        boolean submitted = Utils.submit(executor, new Runnable() {
            @Override
            public void run() {
                FeatureVectors result;
                // Checked again inside the job because closed may have been set between submission
                // and execution.
                if(closed) {
                    result = features;
                } else {
                    DbConnection connection = DbConnection.getInstance();
                    DbHelper helper = dbHelper;
                    // When the connection is not ready, the callback gets null rather than the
                    // cached features.
                    if(connection.ready) {
                        SQLiteDatabase database = connection.database;
                        Executor connectionExecutor = connection.executor;
                        // The task fills this object. The callback receives this same object
                        // whether or not the wait ended with the task finished.
                        result = new FeatureVectors(helper.version, null);
                        try {
                            CountDownLatch latch = new CountDownLatch(1);
                            connectionExecutor.execute(new FeatureVectorTask(helper, database, result, latch));
                            // A positive timeout bounds the wait in milliseconds. Zero or a
                            // negative value waits until the task counts the latch down.
                            if(timeout > 0L) {
                                latch.await(timeout, TimeUnit.MILLISECONDS);
                            } else {
                                latch.await();
                            }
                        } catch (RejectedExecutionException | InterruptedException e) {
                            AdReporter.log(0, 0,
                                    ""
                                    + new StringBuilder("ADCDbReader.calculateFeatureVectors failed with: ")
                                    .append(e.toString()).toString(), true);
                        }
                    } else {
                        result = null;
                    }
                }
                callback.onResult(result);
            }
        });
        // On failed submission, only a log entry is written; this method does not call the
        // callback here.
        if(!submitted) {
            AdReporter.log(0, 0, Strings.format("Execute ADCOdtEventsListener.calculateFeatureVectors failed"), true);
        }
    }

    /**
     * Creates the shared reader lazily, taking the class lock only while instance is still null.
     */
    public static DbReader getInstance() {
        if(instance == null) {
            synchronized (DbReader.class) {
                if(instance == null) {
                    instance = new DbReader();
                }
            }
        }
        return instance;
    }
}
