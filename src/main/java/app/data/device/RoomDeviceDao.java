package app.data.device;

import android.database.Cursor;

import e3.f0_2;

import f1.l_2;
import f1.t_2;
import f1.v_2;
import f1.x;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every write runs inside a transaction that is closed in a finally block. m() runs only when the
 * write did not throw.
 */
public final class RoomDeviceDao implements DeviceDao {
   public final t_2 __db;
   public final l_2<DeviceData> __insertionAdapterOfDeviceData;
   public final x __preparedStmtOfDeleteByMacAddress;

   public RoomDeviceDao(t_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfDeviceData = new l_2<DeviceData>(__db) {
         @Override
         public String c() {
            // An existing row that conflicts with the new one on a unique key is replaced, not
            // kept.
            return "INSERT OR REPLACE INTO `device` (`mac_address`,`name`,`alias`,`modified_at`) VALUES (?,?,?,?)";
         }

         @Override
         public void e(i1.f_2 statement, DeviceData entity) {
            String _tmpMacAddress = entity.macAddress;
            // Null strings are bound as SQL NULL. Bind indexes 1 to 4 follow the column order of
            // the INSERT.
            if (_tmpMacAddress == null) {
               statement.E(1);
            } else {
               statement.o(1, _tmpMacAddress);
            }

            String _tmpDeviceName = entity.deviceName;
            if (_tmpDeviceName == null) {
               statement.E(2);
            } else {
               statement.o(2, _tmpDeviceName);
            }

            String _tmpDeviceAlias = entity.deviceAlias;
            if (_tmpDeviceAlias == null) {
               statement.E(3);
            } else {
               statement.o(3, _tmpDeviceAlias);
            }

            statement.r(4, entity.lastModifiedTime);
         }
      };
      new AtomicBoolean(false);
      this.__preparedStmtOfDeleteByMacAddress = new x(__db) {
         @Override
         public String c() {
            // LIKE treats '%' and '_' in the bound value as wildcards and ignores ASCII case. One
            // call can therefore delete several rows.
            return "DELETE FROM device WHERE mac_address LIKE ?";
         }
      };
   }

   @Override
   public void insertDevice(DeviceData deviceData) {
      this.__db.b();
      this.__db.a();
      this.__db.i();

      try {
         this.__insertionAdapterOfDeviceData.f(deviceData);
         this.__db.m();
      } finally {
         this.__db.j();
      }

   }

   @Override
   public void deleteByMacAddress(String macAddress) {
      this.__db.b();
      i1.f_2 _stmt = this.__preparedStmtOfDeleteByMacAddress.a();
      if (macAddress == null) {
         _stmt.E(1);
      } else {
         _stmt.o(1, macAddress);
      }

      this.__db.a();
      this.__db.i();

      try {
         _stmt.w();
         this.__db.m();
      } finally {
         this.__db.j();
         // The statement is handed back only after the transaction ends, even when the delete
         // throws.
         this.__preparedStmtOfDeleteByMacAddress.d(_stmt);
      }

   }

   @Override
   public DeviceData findByMacAddress(String macAddress) {
      // The count passed with the SQL is the number of '?' placeholders: one here, zero in the
      // observe queries.
      v_2 _statement = v_2.f("SELECT * FROM device WHERE mac_address LIKE ?", 1);
      if (macAddress == null) {
         _statement.E(1);
      } else {
         _statement.o(1, macAddress);
      }

      this.__db.b();
      DeviceData _result = null;
      Cursor _cursor = h1.c_2.a(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfMacAddress = h1.b_2.a(_cursor, "mac_address");
         int _cursorIndexOfDeviceName = h1.b_2.a(_cursor, "name");
         int _cursorIndexOfDeviceAlias = h1.b_2.a(_cursor, "alias");
         int _cursorIndexOfLastModifiedTime = h1.b_2.a(_cursor, "modified_at");
         // Only the first matching row is returned. Returns null when nothing matches.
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
            _result = new DeviceData(_tmpMacAddress, _tmpDeviceName, _tmpDeviceAlias, _tmpLastModifiedTime);
         }
      } finally {
         _cursor.close();
         // The statement is released only after the cursor is closed.
         _statement.j();
      }

      return _result;
   }

   @Override
   public q8.e_2<DeviceData> observeLatestDevice() {
      // Rows tied at the highest modified_at all match, but only the first is emitted. On an empty
      // table MAX gives NULL, no row matches, and null is emitted.
      final v_2 _statement = v_2.f("SELECT `device`.`mac_address` AS `mac_address`, `device`.`name` AS `name`, `device`.`alias` AS `alias`, `device`.`modified_at` AS `modified_at` FROM device WHERE modified_at IN (SELECT MAX(modified_at) FROM device)", 0);
      // The query runs again whenever the `device` table changes. The statement is kept for those
      // reruns and released only in finalize.
      return f0_2.c(this.__db, false, new String[]{"device"}, new Callable<DeviceData>() {
         @Override
         public DeviceData call() throws Exception {
            Cursor _cursor = h1.c_2.a(RoomDeviceDao.this.__db, _statement, false, null);

            DeviceData _result;
            try {
               String _tmpMacAddress;
               if (_cursor.moveToFirst()) {
                  // Column indexes 0 to 3 follow the alias order of the SELECT.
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
            _statement.j();
         }
      });
   }

   @Override
   public q8.e_2<List<DeviceData>> observeAllDevices() {
      final v_2 _statement = v_2.f("SELECT `device`.`mac_address` AS `mac_address`, `device`.`name` AS `name`, `device`.`alias` AS `alias`, `device`.`modified_at` AS `modified_at` FROM device", 0);
      return f0_2.c(this.__db, false, new String[]{"device"}, new Callable<List<DeviceData>>() {
         @Override
         public List<DeviceData> call() throws Exception {
            Cursor _cursor = h1.c_2.a(RoomDeviceDao.this.__db, _statement, false, null);

            List<DeviceData> _list;
            try {
               // An empty table gives an empty list, not null.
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
            _statement.j();
         }
      });
   }
}
