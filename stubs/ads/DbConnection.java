// Stand-in for the ad SDK's shared database connection: its readiness, database and executor.
package ads;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Executor;

public class DbConnection {
    private static DbConnection instance;
    public volatile boolean ready;
    public SQLiteDatabase database;
    public Executor executor;

    public static synchronized DbConnection getInstance() {
        if (instance == null) {
            instance = new DbConnection();
        }
        return instance;
    }
}
