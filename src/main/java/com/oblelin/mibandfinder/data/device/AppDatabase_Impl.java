package com.oblelin.mibandfinder.data.device;

import android.content.Context;

import app.data.device.DeviceDao;
import app.data.device.RoomDeviceDao;

import entitlementdao.EntitlementDao;
import entitlementdao.EntitlementDaoImpl;

import f1.j_2;
import f1.o_2;
import f1.u_2;

import h1.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  public volatile DeviceDao _deviceDao;

  public volatile EntitlementDao _entitlementDao;

  @Override
  public i1.c_2 d(j_2 configuration) {
    final u_2 _openCallback = new u_2(configuration, new u_2.a_2(1) {
      @Override
      public u_2.b_2 a(i1.b_2 _db) {
        final HashMap<String, d_2.a_2> _columnsDevice = new HashMap<String, d_2.a_2>(4);
        _columnsDevice.put("mac_address", new d_2.a_2("mac_address", "TEXT", true, 1, null, 1));
        _columnsDevice.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsDevice.put("alias", new d_2.a_2("alias", "TEXT", true, 0, null, 1));
        _columnsDevice.put("modified_at", new d_2.a_2("modified_at", "INTEGER", true, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysDevice = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesDevice = new HashSet<d_2.d_3>(0);
        final d_2 _infoDevice = new d_2("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final d_2 _existingDevice = d_2.a(_db, "device");
        // Any mismatch fails the open. The message holds both the expected and the found table.
        if (!_infoDevice.equals(_existingDevice)) {
          return new u_2.b_2(false, "device(com.oblelin.mibandfinder.data.device.DeviceData).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, d_2.a_2> _columnsEntitlement = new HashMap<String, d_2.a_2>(2);
        _columnsEntitlement.put("sku", new d_2.a_2("sku", "TEXT", true, 1, null, 1));
        _columnsEntitlement.put("purchased", new d_2.a_2("purchased", "INTEGER", true, 0, "0", 1));
        final HashSet<d_2.b_2> _foreignKeysEntitlement = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesEntitlement = new HashSet<d_2.d_3>(0);
        final d_2 _infoEntitlement = new d_2("entitlement", _columnsEntitlement, _foreignKeysEntitlement, _indicesEntitlement);
        final d_2 _existingEntitlement = d_2.a(_db, "entitlement");
        // The entitlement table is checked only after the device table matched.
        if (!_infoEntitlement.equals(_existingEntitlement)) {
          return new u_2.b_2(false, "entitlement(com.oblelin.mibandfinder.data.entitlement.EntitlementData).\n"
                  + " Expected:\n" + _infoEntitlement + "\n"
                  + " Found:\n" + _existingEntitlement);
        }
        // Both tables match the expected schema.
        return new u_2.b_2(true, null);
      }
    }, "a9dcb0738d9ccd9aad374f2a3070d597", "8eeebb50224947a3f191bfdd42972d28");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected before the helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new j1.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public o_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists both tables, with no shadow tables and no views.
    return new o_2(this, _shadowTablesMap, _viewTables, "device","entitlement");
  }

  @Override
  public List<g1.b_2> e(
      Map<Class<? extends g1.a_2>, g1.a_2> autoMigrationSpecs) {
    // No automatic migrations are registered.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends g1.a_2>> f() {
    final HashSet<Class<? extends g1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends g1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters.
    _typeConvertersMap.put(DeviceDao.class, Collections.emptyList());
    _typeConvertersMap.put(EntitlementDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DeviceDao deviceDao() {
    // Double-checked locking. The volatile field lets the unlocked read see only a fully built
    // DAO, and the lock makes sure just one instance is created.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new RoomDeviceDao(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public EntitlementDao entitlementDao() {
    // Same pattern as deviceDao: one EntitlementDaoImpl per database, created on first use.
    if (_entitlementDao != null) {
      return _entitlementDao;
    } else {
      synchronized(this) {
        if(_entitlementDao == null) {
          _entitlementDao = new EntitlementDaoImpl(this);
        }
        return _entitlementDao;
      }
    }
  }

}
