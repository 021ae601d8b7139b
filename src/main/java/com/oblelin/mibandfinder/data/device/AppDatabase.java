package com.oblelin.mibandfinder.data.device;

import app.data.device.DeviceDao;

import entitlementdao.EntitlementDao;

import androidx.room.RoomDatabase;

/**
 * The Room database holding the device and entitlement tables.
 */
public abstract class AppDatabase extends RoomDatabase
{
    /**
     * AppDatabase_Impl implements both, creating each DAO once on its first call.
     */
    public abstract DeviceDao deviceDao();
    public abstract EntitlementDao entitlementDao();
}
