/*
 * Exercises the static helpers in JsonUtils. These include AdJson reads and writes with defaults,
 * file load and save, merging and parsing, and flow and coroutine wrappers. Also covered are small
 * math and conversion helpers, script injection into HTML, and setting view attributes from
 * interpolated values. Failures are checked in the entries of the logger held by the controller
 * AdEnvironment creates, or in Robolectric's ShadowLog.
 */
package app.util

import ads.AdJsonArray
import ads.AdEnvironment
import ads.AdJson
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.constraintlayout.widget.ConstraintAttribute.AttributeType
import app.util.JsonUtils.Companion.addSuppressedIfDifferent
import app.util.JsonUtils.Companion.boxedJavaClass
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonUtilsTest {
    /**
     * A getter, so each read sees the entries as they are at that moment.
     */
    private val log get() = AdEnvironment.getController().logger.entries

    @Test
    fun adJsonPutAndGetWithDefaultsAndLoggedFailures() {
        val json = AdJson()
        // The put helpers return true on success, so chaining them with && asserts every write.
        assertTrue(JsonUtils.putInteger(json, "i", 5) && JsonUtils.putDouble(json, "d", 1.5))
        assertTrue(JsonUtils.putString(json, "s", "t") && JsonUtils.putObject(json, "o", AdJson("{\"x\":1}")))
        // A null string value still counts as a successful put.
        assertTrue(JsonUtils.putArray(json, "a", AdJsonArray(JSONArray("[\"p\",\"q\"]"))) && JsonUtils.putString(json, "n", null))
        assertEquals(5, JsonUtils.getInt(json, "i"))
        assertEquals(1.5, JsonUtils.getDouble(json, "d"), 0.0)
        assertEquals(7, JsonUtils.getIntWithDefault(json, "none", 7))
        // getString turns the stored number 5 into the text "5".
        assertEquals("5", JsonUtils.getString(json, "i"))
        // A missing key gives null, with no default.
        assertNull(JsonUtils.getString(json, "none"))
        assertArrayEquals(arrayOf("p", "q"), JsonUtils.toStringArray(JsonUtils.getArray(json, "a")))
        assertEquals(0, JsonUtils.toStringArray(JsonUtils.newEmptyArray()).size)

        // NaN is not a valid JSON number, so the put fails and returns false.
        assertFalse(JsonUtils.putDouble(json, "nan", Double.NaN))
        // A null key fails too, and the logged message names putInteger.
        assertFalse(JsonUtils.putInteger(json, null, 1))
        assertTrue(log.any { it.startsWith("JSON error in ADCJSON putInteger()") })
    }

    @Test
    fun loadSaveMergeAndParse() {
        val file = File.createTempFile("adjson", ".json").apply { deleteOnExit() }
        assertTrue(JsonUtils.saveObject(AdJson("{\"k\":\"v\"}"), file.path))
        assertEquals("v", JsonUtils.getString(JsonUtils.loadObject(file.path), "k"))
        // A missing file gives an empty object rather than an exception, after the IOException is
        // logged.
        assertFalse(JsonUtils.loadObject(file.path + ".missing").keys().hasNext())
        assertTrue(log.any { it.startsWith("IOException in ADCJSON's loadObject") })

        // Later objects override earlier keys and a null argument is skipped: b becomes 2 while a
        // stays 1.
        val merged = JsonUtils.merge(AdJson("{\"a\":1,\"b\":1}"), null, AdJson("{\"b\":2}"))
        assertEquals("{\"a\":1,\"b\":2}", merged.toString())
        assertEquals("{\"x\":3}", JsonUtils.fromJson("{\"x\":3}").toString())
        // Unparseable text gives an empty object, and the exception is logged under the label the
        // caller passed.
        assertFalse(JsonUtils.fromJsonOrEmpty("not json", "from test").keys().hasNext())
        assertTrue(log.any { it.startsWith("from test: org.json.JSONException") })
    }

    @Test
    fun flowAndCoroutineHelpers() = runBlocking {
        // Only consecutive repeats are dropped, so the final 1 survives.
        assertEquals(listOf(1, 2, 1), JsonUtils.distinctStream(flowOf(1, 1, 2, 2, 1)).toList())
        val state = MutableStateFlow<Any?>(1)
        // A StateFlow never repeats a value, so it comes back unchanged.
        assertSame(state, JsonUtils.distinctStream(state))
        assertEquals(2, JsonUtils.firstMatching(flowOf(1, 2, 3)) { it == 2 })
        val flow = flowOf<Any?>(1)
        // An empty context needs no change, so the same flow comes back; a context holding a Job
        // is rejected.
        assertSame(flow, JsonUtils.streamInContext(flow, EmptyCoroutineContext))
        assertThrows(IllegalArgumentException::class.java) { JsonUtils.streamInContext(flow, Job()) }
        // The block for 1 is cancelled when 2 arrives, so only 2 is emitted and the 10 s delay is
        // never waited out.
        val latest = JsonUtils.transformLatestStream(flowOf(1, 2)) { collector, value ->
            if (value == 1) delay(10_000)
            @Suppress("UNCHECKED_CAST") (collector as FlowCollector<Any?>).emit(value)
        }
        assertEquals(listOf(2), latest.toList())
        // The read-only view reads through to the state, so it sees later changes.
        val view = JsonUtils.readOnlyView(state)
        state.value = 3
        assertEquals(3, view.value)
        assertEquals(42, JsonUtils.runScoped { 42 })

        val job = Job()
        // A context with no Job is accepted and changes nothing.
        JsonUtils.cancelJob(EmptyCoroutineContext)
        JsonUtils.cancelJob(job)
        assertTrue(job.isCancelled)
        // Throws once the job is cancelled.
        assertThrows(CancellationException::class.java) { JsonUtils.checkJobActive(job) }
        // An executor made from a dispatcher maps back to that same dispatcher.
        assertSame(Dispatchers.Unconfined, JsonUtils.dispatcherFor(Dispatchers.Unconfined.asExecutor()))
    }

    @Test
    fun smallHelpers() {
        // A 3-4-5 triangle: from (0,0) to (3,4) is 5.
        assertEquals(5f, JsonUtils.distance(0f, 0f, 3f, 4f), 0f)
        // 10 + 0.25 × (20 − 10) = 12.5.
        assertEquals(12.5f, JsonUtils.lerp(10f, 20f, 0.25f), 0f)
        assertEquals(Integer::class.java, Int::class.boxedJavaClass())
        assertTrue(JsonUtils.isCancellableMode(2) && !JsonUtils.isCancellableMode(3))
        assertEquals(listOf(1, 7, 0), listOf(0, 6, 7).map { JsonUtils.ordinalToType(it) })
        // Clamps to 0..255: 300 becomes 255 and −5 becomes 0.
        assertEquals(listOf(255, 0, 100), listOf(300, -5, 100).map { JsonUtils.clampToByte(it) })
        val error = IllegalStateException("a")
        // Adding an exception to itself is skipped, so only b is recorded.
        error.addSuppressedIfDifferent(error)
        error.addSuppressedIfDifferent(RuntimeException("b"))
        assertEquals(1, error.suppressed.size)
        JsonUtils.logError("failed", error)
        // logError writes under the OMIDLIB tag.
        assertTrue(ShadowLog.getLogsForTag("OMIDLIB").any { it.msg == "failed" })
        assertEquals(true, JsonUtils.INSTANCE.get())
    }

    @Test
    fun injectScriptPlacesTheScriptOutsideComments() {
        val tag = "<script type=\"text/javascript\">s()</script>"
        // The tag goes right after the opening head tag.
        assertEquals("<html><head>$tag</head></html>", JsonUtils.injectScript("s()", "<html><head></head></html>"))
        // A head tag inside an HTML comment is passed over, so the tag goes after the first real
        // body tag.
        assertEquals("<!-- <head> --><body>${tag}x</body>", JsonUtils.injectScript("s()", "<!-- <head> --><body>x</body>"))
        // With no head or body tag, the script follows the doctype.
        assertEquals("<!DOCTYPE html>$tag<p>", JsonUtils.injectScript("s()", "<!DOCTYPE html><p>"))
        // Text with no tags at all gets the script in front.
        assertEquals("${tag}plain", JsonUtils.injectScript("s()", "plain"))
        // Empty HTML is rejected.
        assertThrows(IllegalArgumentException::class.java) { JsonUtils.injectScript("s()", "") }
    }

    @Test
    fun setInterpolatedValueCallsTheViewSetterByType() {
        val view = View(RuntimeEnvironment.getApplication())
        // The attribute name picks the view setter, here alpha, and the type sets how many floats
        // are read.
        JsonUtils.setInterpolatedValue(ConstraintAttribute("Alpha", AttributeType.FLOAT_TYPE), view, floatArrayOf(0.5f))
        assertEquals(0.5f, view.alpha, 0f)
        JsonUtils.setInterpolatedValue(ConstraintAttribute("BackgroundColor", AttributeType.COLOR_TYPE), view, floatArrayOf(0.5f, 0f, 1f, 1f))
        // The floats are red, green, blue and alpha. Alpha and blue at 1 give FF and green at 0
        // gives 00, but red at 0.5 gives BA rather than 80, so the channels are not scaled
        // linearly.
        assertEquals(0xFFBA00FF.toInt(), (view.background as ColorDrawable).color)
        assertThrows(RuntimeException::class.java) {
            // A string attribute can't be set from floats, so it throws.
            JsonUtils.setInterpolatedValue(ConstraintAttribute("Text", AttributeType.STRING_TYPE), view, floatArrayOf(0f))
        }
    }
}
