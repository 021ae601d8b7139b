/*
 * Implements DeviceDao over a RoomDatabase. Writes use an insertion adapter and a shared delete
 * statement, both created once in the constructor. Lookups build a query on each call, and the two
 * observe methods return Flows whose callable Room reruns whenever the device table changes. Rows
 * are matched on mac_address with LIKE, and each read maps the four columns into a DeviceData.
 */
package app.data.device;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Every write runs inside a transaction that is closed in a finally block. setTransactionSuccessful() runs only when the
 * write did not throw.
 */
public final class RoomDeviceDao implements DeviceDao {
   /**
    * The database that every statement runs against. It also owns the transaction calls that
    * bracket each write.
    */
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<DeviceData> __insertionAdapterOfDeviceData;
   /**
    * Compiled once and reused: acquire hands out the statement and release returns it, so every
    * call has to release what it acquired.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteByMacAddress;

   public RoomDeviceDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfDeviceData = new EntityInsertionAdapter<DeviceData>(__db) {
         @Override
         public String createQuery() {
            // INSERT OR REPLACE makes a row that clashes with an existing row on a unique or key
            // column replace that row instead of failing the insert.
            return "INSERT OR REPLACE INTO `device` (`mac_address`,`name`,`alias`,`modified_at`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, DeviceData entity) {
            String _tmpMacAddress = entity.macAddress;
            if (_tmpMacAddress == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, _tmpMacAddress);
            }

            String _tmpDeviceName = entity.deviceName;
            if (_tmpDeviceName == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, _tmpDeviceName);
            }

            String _tmpDeviceAlias = entity.deviceAlias;
            if (_tmpDeviceAlias == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, _tmpDeviceAlias);
            }

            // modified_at is always bound as a long, with no null case, matching the primitive
            // field in DeviceData.
            statement.bindLong(4, entity.lastModifiedTime);
         }
      };
      this.__preparedStmtOfDeleteByMacAddress = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // LIKE instead of = makes ASCII letters match regardless of case under SQLite's
            // defaults, and lets % and _ in the argument act as wildcards, so one call can delete
            // several rows.
            return "DELETE FROM device WHERE mac_address LIKE ?";
         }
      };
   }

   @Override
   public void insertDevice(DeviceData deviceData) {
      // Fails fast when the caller is inside a suspending transaction, where this blocking call is
      // not allowed.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfDeviceData.insert(deviceData);
         // Reached only if insert returned normally. Otherwise endTransaction in the finally block
         // rolls the insert back.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void deleteByMacAddress(String macAddress) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByMacAddress.acquire();
      if (macAddress == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, macAddress);
      }

      this.__db.beginTransaction();

      try {
         // The count of deleted rows is dropped, so deleting an address that has no rows is not an
         // error.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Runs after endTransaction even when execution threw, so the shared statement always
         // goes back for reuse.
         this.__preparedStmtOfDeleteByMacAddress.release(_stmt);
      }

   }

   @Override
   public DeviceData findByMacAddress(String macAddress) {
      // A query with one argument slot. It is released together with the cursor in the finally
      // block.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE mac_address LIKE ?", 1);
      if (macAddress == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, macAddress);
      }

      this.__db.assertNotSuspendingTransaction();
      DeviceData _result = null;
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         // Column positions are looked up by name because SELECT * leaves column order to the
         // table. A missing column throws.
         int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
         int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfDeviceAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
         int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
         // Only the first matching row is read. With LIKE several rows can match, and the query
         // does not fix which one comes first.
         if (_cursor.moveToFirst()) {
            String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
               _tmpMacAddress = null;
            } else {
               _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }

            String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
               _tmpDeviceName = null;
            } else {
               _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }

            String _tmpDeviceAlias;
            if (_cursor.isNull(_cursorIndexOfDeviceAlias)) {
               _tmpDeviceAlias = null;
            } else {
               _tmpDeviceAlias = _cursor.getString(_cursorIndexOfDeviceAlias);
            }

            long _tmpLastModifiedTime;
            _tmpLastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
            // A NULL column reaches DeviceData as null and makes its constructor throw.
            _result = new DeviceData(_tmpMacAddress, _tmpDeviceName, _tmpDeviceAlias, _tmpLastModifiedTime);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public Flow<DeviceData> observeLatestDevice() {
      // The subquery picks the largest modified_at, so the Flow gives the last-saved device. On an
      // empty table MAX is NULL, IN matches nothing and the callable returns null.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `device`.`mac_address` AS `mac_address`, `device`.`name` AS `name`, `device`.`alias` AS `alias`, `device`.`modified_at` AS `modified_at` FROM device WHERE modified_at IN (SELECT MAX(modified_at) FROM device)", 0);
      // Room reruns the callable each time the device table is invalidated. The query object lives
      // as long as the Flow and is released in finalize, not after each run.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"device"}, new Callable<DeviceData>() {
         @Override
         public DeviceData call() throws Exception {
            Cursor _cursor = DBUtil.query(RoomDeviceDao.this.__db, _statement, false, null);

            DeviceData _result;
            try {
               String _tmpMacAddress;
               if (_cursor.moveToFirst()) {
                  // Columns are read at the fixed positions 0 to 3, which follow the order of the
                  // aliased select list.
                  if (_cursor.isNull(0)) {
                     _tmpMacAddress = null;
                  } else {
                     _tmpMacAddress = _cursor.getString(0);
                  }

                  String _tmpDeviceName;
                  if (_cursor.isNull(1)) {
                     _tmpDeviceName = null;
                  } else {
                     _tmpDeviceName = _cursor.getString(1);
                  }

                  String _tmpDeviceAlias;
                  if (_cursor.isNull(2)) {
                     _tmpDeviceAlias = null;
                  } else {
                     _tmpDeviceAlias = _cursor.getString(2);
                  }

                  long _tmpLastModifiedTime;
                  _tmpLastModifiedTime = _cursor.getLong(3);
                  _result = new DeviceData(_tmpMacAddress, _tmpDeviceName, _tmpDeviceAlias, _tmpLastModifiedTime);
                  return _result;
               }

               _result = null;
            } finally {
               _cursor.close();
            }

            return _result;
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Flow<List<DeviceData>> observeAllDevices() {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `device`.`mac_address` AS `mac_address`, `device`.`name` AS `name`, `device`.`alias` AS `alias`, `device`.`modified_at` AS `modified_at` FROM device", 0);
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"device"}, new Callable<List<DeviceData>>() {
         @Override
         public List<DeviceData> call() throws Exception {
            Cursor _cursor = DBUtil.query(RoomDeviceDao.this.__db, _statement, false, null);

            List<DeviceData> _list;
            try {
               // The list is presized from the row count. moveToNext walks every row from before
               // the first one, so an empty table yields an empty list.
               ArrayList<DeviceData> _result = new ArrayList<>(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpMacAddress;
                  if (_cursor.isNull(0)) {
                     _tmpMacAddress = null;
                  } else {
                     _tmpMacAddress = _cursor.getString(0);
                  }

                  String _tmpDeviceName;
                  if (_cursor.isNull(1)) {
                     _tmpDeviceName = null;
                  } else {
                     _tmpDeviceName = _cursor.getString(1);
                  }

                  String _tmpDeviceAlias;
                  if (_cursor.isNull(2)) {
                     _tmpDeviceAlias = null;
                  } else {
                     _tmpDeviceAlias = _cursor.getString(2);
                  }

                  long _tmpLastModifiedTime;
                  _tmpLastModifiedTime = _cursor.getLong(3);
                  DeviceData _item = new DeviceData(_tmpMacAddress, _tmpDeviceName, _tmpDeviceAlias, _tmpLastModifiedTime);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               _cursor.close();
            }

            return _list;
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }
}
