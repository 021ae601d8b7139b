/*
 * Checks device and entitlement storage against a real Room database. Writes go through
 * DeviceRepository and EntitlementRepository, and results are read back through the DAO flows. The
 * database is built per test instance and closed after every test. The device test saves, finds,
 * lists and deletes. The entitlement test watches a flow change after a direct DAO insert.
 */
package com.oblelin.mibandfinder.data.device

import android.app.Application
import androidx.room.Room
import app.data.device.DeviceRepository
import com.oblelin.mibandfinder.data.entitlement.EntitlementData
import entitlement.EntitlementRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import model.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Room on a temporary database file, through AppDatabase_Impl and the repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "test-db").build()

    @After
    fun close() = database.close()

    @Test
    fun savedDevicesAreFoundListedAndDeleted() = runBlocking {
        val repository = DeviceRepository(database.deviceDao())
        repository.saveDevice(DeviceInfo("AA:BB:CC:DD:EE:01", "Mi Band 4"))
        // Spaces the two saves apart in time, so the second is clearly the latest one the next
        // query expects.
        Thread.sleep(5)
        repository.saveDevice(DeviceInfo("AA:BB:CC:DD:EE:02", "Mi Smart Band 5", "wrist"))

        // first() takes the flow's current value and stops collecting.
        val latest = database.deviceDao().observeLatestDevice().first()
        assertEquals("AA:BB:CC:DD:EE:02", latest.macAddress)
        assertEquals("wrist", latest.deviceAlias)
        // LIKE ignores ASCII case; the stored alias is not copied into the result.
        assertEquals(DeviceInfo("AA:BB:CC:DD:EE:02", "Mi Smart Band 5"), repository.getDeviceByMacAddress("aa:bb:cc:dd:ee:02"))
        assertEquals(2, database.deviceDao().observeAllDevices().first().size)

        // Deletes by the exact address as stored.
        repository.delete("AA:BB:CC:DD:EE:02")
        assertNull(repository.getDeviceByMacAddress("AA:BB:CC:DD:EE:02"))
        // Only the older row is left, so it is also what the latest-device flow falls back to.
        assertEquals(listOf("AA:BB:CC:DD:EE:01"), database.deviceDao().observeAllDevices().first().map { it.macAddress })
        assertEquals("AA:BB:CC:DD:EE:01", database.deviceDao().observeLatestDevice().first().macAddress)
    }

    @Test
    fun purchasedIsFalseUntilTheEntitlementRowSaysPurchased() = runBlocking {
        val repository = EntitlementRepository(database.entitlementDao())
        // UNLIMITED means send never suspends inside the collector, so every emission is kept in
        // order for receive.
        val seen = Channel<Boolean>(Channel.UNLIMITED)
        // Collected on Dispatchers.IO so the Room queries behind the flow run off the runBlocking
        // thread, which stays free to wait in receive.
        val observer = launch(Dispatchers.IO) { repository.observePurchased("app_premium").collect { seen.send(it) } }
        // Before any row exists, the first emission must be false; withTimeout turns a missing
        // emission into a failure instead of a hang.
        assertEquals(false, withTimeout(5000) { seen.receive() })

        // Inserting the row makes the observed query run again and emit the new value.
        withContext(Dispatchers.IO) { database.entitlementDao().insert(EntitlementData("app_premium", true)) }
        assertEquals(true, withTimeout(5000) { seen.receive() })
        // runBlocking waits for its children, so the endless collector has to be cancelled for the
        // test to return.
        observer.cancel()
    }
}
