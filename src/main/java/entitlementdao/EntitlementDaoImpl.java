/*
 * Stores and watches a purchase flag for each product in the entitlement table through Room. The
 * constructor builds the insertion adapter once, and insert reuses it. insert writes inside a
 * transaction and refuses to run within a suspending transaction. observePurchased binds the sku
 * into a pooled query and hands Room a callable that Room reruns each time the entitlement table
 * changes, so collectors receive the flag again after every write.
 */
package entitlementdao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oblelin.mibandfinder.data.entitlement.EntitlementData;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/** Room implementation of [EntitlementDao], written like RoomDeviceDao. */
public final class EntitlementDaoImpl implements EntitlementDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<EntitlementData> __insertionAdapterOfEntitlementData;

   public EntitlementDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfEntitlementData = new EntityInsertionAdapter<EntitlementData>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `entitlement` (`sku`,`purchased`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, EntitlementData entity) {
            statement.bindString(1, entity.sku);
            // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as true
            // for any non-zero value.
            statement.bindLong(2, entity.purchased ? 1 : 0);
         }
      };
   }

   @Override
   public void insert(EntitlementData entitlement) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.runInTransaction(() -> this.__insertionAdapterOfEntitlementData.insert(entitlement));
   }

   @Override
   public Flow<Boolean> observePurchased(String sku) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT purchased FROM entitlement WHERE sku = ?", 1);
      _statement.bindString(1, sku);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"entitlement"}, new Callable<Boolean>() {
         @Override
         public Boolean call() {
            Cursor _cursor = DBUtil.query(EntitlementDaoImpl.this.__db, _statement, false, null);
            try {
               // When there is no row the result is null, which the repository turns into false. A
               // row holding 0 gives false.
               return _cursor.moveToFirst() ? _cursor.getInt(0) != 0 : null;
            } finally {
               _cursor.close();
            }
         }

         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }
}
