package com.oblelin.mibandfinder.data.device;

import app.data.device.DeviceDao;

import entitlementdao.EntitlementDao;

import f1.t_2;

/**
 * The Room database holding the device and entitlement tables.
 */
public abstract class AppDatabase extends t_2
{
    /**
     * AppDatabase_Impl implements both, creating each DAO once on its first call.
     */
    public abstract DeviceDao deviceDao();
    public abstract EntitlementDao entitlementDao();
}
