package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import product.ProductState
import q1.a0_2
import q1.f_2
import q1.j_2
import q1.l_2
import q1.r_2
import q1.w_2
import q1.y_2
import repository.ProductRepository
import security.Security
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.min

class GooglePlayProductRepository(val context: Context) : j_2, f_2, ProductRepository {
    /**
     * Per-SKU purchase status kept in skuStates. processPurchase picks the value from a purchase's
     * state code and its acknowledgement flag, and getDetails turns it into a ProductState.
     */
    enum class SkuState {
        SKU_STATE_UNKNOWN,
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED,
    }

    /**
     * Holds the constants for the reconnect backoff and the details-query throttle, plus a Handler
     * on the main looper that runs posted reconnect attempts.
     */
    companion object {
        private const val RETRY_INIT_DELAY_MS = 1000L // 1 second
        private const val RETRY_MAX_DELAY_MS = 1000L * 60 * 15 // 15 minutes
        /**
         * Serves as the "never queried" value of lastQueryTime. For any positive elapsedRealtime,
         * now minus (-4 h) is above the 4 h threshold, so the first subscriber to a details flow
         * triggers a query.
         */
        private const val MIN_QUERY_TIME_MS = -1000L * 60 * 60 * 4 // minus 4 hours

        /**
         * Lives in the companion, so every repository instance posts its retries to this one
         * main-thread handler.
         */
        val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * The product IDs this repository tracks. init creates one state flow and one details flow per
     * entry, and queryDetails and refreshPurchases send this list to the billing client.
     */
    val skus = listOf("app_premium")

    /**
     * Filled only in init from skus, so a lookup returns null for any other ID. processPurchase,
     * updateSkuState and processPurchases log such IDs instead of adding them.
     */
    val skuStates = HashMap<String, MutableStateFlow<SkuState>>()
    /**
     * Holds the latest SkuDetails per SKU, null until a code-0 queryDetails emits one. purchase
     * reads the current value, and getDetails combines it with the SKU state.
     */
    val skuDetailsFlows = HashMap<String, MutableStateFlow<SkuDetails?>>()

    /**
     * Assigned once in init. Every use casts it to b_2 to reach its members.
     */
    val billingClient: com.android.billingclient.api.a_2

    /**
     * Coroutines launched here are tied to no lifecycle. The subscription watchers, setup queries,
     * purchase launches and acknowledgements therefore keep running for the life of the process.
     */
    val scope = GlobalScope

    /**
     * Delay before the next reconnect attempt. scheduleRetry doubles it after each post, and c()
     * resets it to one second on code 0.
     */
    var retryDelayMs = RETRY_INIT_DELAY_MS

    /**
     * Elapsed-realtime timestamp of the last code-0 details query. The subscription watcher in
     * init compares it against four hours.
     */
    var lastQueryTime = MIN_QUERY_TIME_MS

    /**
     * Fills both flow maps first, then constructs the client with this as its listener. It then
     * calls a(this) on the client, the same call scheduleRetry repeats later.
     */
    init {
        // For each SKU, a watcher maps the details flow's subscriber count to active or inactive.
        // distinctUntilChanged lets only a change between zero and at least one subscriber reach
        // onEach, so a second collector triggers nothing.
        skus.forEach { sku ->
            val stateFlow = MutableStateFlow(SkuState.SKU_STATE_UNKNOWN) // default UNKNOWN
            val detailsFlow = MutableStateFlow<SkuDetails?>(null) // default null
            // Re-query the details when someone starts collecting them and the last query is too old
            detailsFlow.subscriptionCount
                .map { count -> count > 0 }
                .distinctUntilChanged()
                .onEach { isActive ->
                    if (isActive && SystemClock.elapsedRealtime() - lastQueryTime > -MIN_QUERY_TIME_MS) {
                        // Runs only when collection starts and the last code-0 query is older than
                        // four hours. For example, with lastQueryTime at 10,000 ms and now at
                        // 14,410,001 ms, the gap of 14,400,001 exceeds 14,400,000, so a query is
                        // made; a gap of exactly four hours does not trigger one.
                        queryDetails()
                    }
                }
                .launchIn(scope)
            // Both maps get an entry for the same SKU, so getDetails can use !! on either lookup
            // for any ID from skus.
            skuStates[sku] = stateFlow
            skuDetailsFlows[sku] = detailsFlow
        }

        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        billingClient = com.android.billingclient.api.b_2(true, context, this)
        (billingClient as com.android.billingclient.api.b_2).a(this)
    }

    /**
     * Requests details for every SKU as type "inapp" and suspends for the answer. On code 0 it
     * pushes each returned SkuDetails into that SKU's flow, and the code also sets lastQueryTime
     * for the throttle in init.
     */
    suspend fun queryDetails() {
        if (skus.isEmpty()) return

        // The listener e_2 is given the deferred. Each branch below either passes a result to
        // listener.a directly or hands the listener to y_2 and a0_2, and await then suspends until
        // the deferred completes.
        val deferred = CompletableDeferred<l_2>()
        val listener = q1.e_2(deferred)
        val client = billingClient as com.android.billingclient.api.b_2
        // When client.b() is false, the listener gets q1.q_2.l at once and nothing is passed to g.
        if (!client.b()) {
            listener.a(q1.q_2.l, null)
        } else if (!TextUtils.isEmpty("inapp")) {
            val skuList = ArrayList<r_2>()
            // Iterates over a copy of skus. An empty ID aborts the whole query with
            // IllegalArgumentException before g is called.
            for (sku in ArrayList(skus)) {
                if (TextUtils.isEmpty(sku)) {
                    throw IllegalArgumentException("SKU must be set.")
                }
                skuList.add(r_2(sku))
            }
            // A null return from g sends client.e() to the listener instead of waiting on y_2.
            if (client.g(y_2(client, "inapp", skuList, listener), 30000L, a0_2(listener), client.c()) == null) {
                listener.a(client.e(), null)
            }
        } else {
            a3.i_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
            listener.a(q1.q_2.f, null)
        }
        // Below, details.a.a is read as the response code, details.a.b as its message, and
        // details.b as the list of SkuDetails.
        val details = deferred.await()

        val responseCode = details.a.a
        val debugMessage = details.a.b
        // Every code is logged, and only code 0 also publishes details. The first two groups log
        // at different severities, and unlisted codes fall to Log.wtf.
        when (responseCode) {
            -2, 7, 8 -> Log.wtf(
                "MBF",
                "onSkuDetailsResponse: $responseCode $debugMessage",
            )

            -1, 2, 3, 4, 5, 6 -> Log.e(
                "MBF",
                "onSkuDetailsResponse: $responseCode $debugMessage",
            )

            0 -> {
                Log.i(
                    "MBF",
                    "onSkuDetailsResponse: $responseCode $debugMessage",
                )
                // A code-0 answer with no details leaves every details flow as it was, so an
                // unpurchased SKU with no earlier details stays Unavailable in getDetails.
                if (details.b.isNullOrEmpty()) {
                    Log.e(
                        "MBF",
                        "onSkuDetailsResponse: " +
                                "Found null or empty SkuDetails. Check to see if the SKUs you " +
                                "requested are correctly published in the Google Play Console.",
                    )
                } else {
                    // skuDetails.a() is the key. Details for an ID not in skus are logged and
                    // dropped.
                    details.b.forEach { skuDetails ->
                        val sku = skuDetails.a()
                        val flow = skuDetailsFlows[sku]
                        if (flow != null) {
                            // tryEmit on a MutableStateFlow replaces the value without suspending,
                            // and an equal value causes no new emission.
                            flow.tryEmit(skuDetails)
                        } else {
                            Log.e("MBF", "Unknown sku: $sku")
                        }
                    }
                }
            }

            1 -> Log.i(
                "MBF",
                "onSkuDetailsResponse: $responseCode $debugMessage",
            )

            else -> Log.wtf(
                "MBF",
                "onSkuDetailsResponse: $responseCode $debugMessage",
            )
        }

        // Only code 0 records the time. Any other code resets to the sentinel, so the next
        // subscriber queries again instead of waiting four hours.
        lastQueryTime = when (responseCode) {
            0 -> SystemClock.elapsedRealtime()
            else -> MIN_QUERY_TIME_MS
        }
    }

    /**
     * Throws NullPointerException through !! for an ID not in skus. The combined flow emits
     * whenever either the state or the details change, using the latest of each.
     */
    override fun getDetails(sku: String): Flow<ProductState> {
        val detailsFlow = skuDetailsFlows[sku]!!
        val stateFlow = skuStates[sku]!!
        return combine(stateFlow, detailsFlow) { state, skuDetails ->
            when (state) {
                SkuState.SKU_STATE_UNKNOWN -> ProductState.Unavailable

                // An unpurchased SKU becomes Available only once details have arrived; title,
                // description and price are read with optString from skuDetails.b.
                SkuState.SKU_STATE_UNPURCHASED -> if (skuDetails == null) {
                    ProductState.Unavailable
                } else {
                    ProductState.Available(
                        skuDetails.b.optString("title"),
                        skuDetails.b.optString("description"),
                        skuDetails.b.optString("price"),
                    )
                }

                SkuState.SKU_STATE_PENDING -> ProductState.Pending

                // A purchased SKU shows as Purchased whether or not it has been acknowledged. The
                // distinction only matters to the acknowledgement step in processPurchases.
                SkuState.SKU_STATE_PURCHASED,
                SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED,
                -> ProductState.Purchased
            }
        }
    }

    /**
     * Handles a setup result. Code 0 resets the backoff and, in one coroutine, queries details and
     * then refreshes purchases; any other code posts another a(this) through scheduleRetry.
     */
    override fun c(billingResult: q1.g_2) {
        val code = billingResult.a
        val debugMessage = billingResult.b
        Log.d("MBF", "onBillingSetupFinished: $code $debugMessage")
        when (code) {
            0 -> {
                retryDelayMs = RETRY_INIT_DELAY_MS
                // Both suspend calls run in sequence in the same coroutine, so the purchase
                // refresh starts only after the details answer has been handled.
                scope.launch {
                    queryDetails()
                    refreshPurchases()
                }
            }

            else -> scheduleRetry()
        }
    }

    /**
     * Only code 0 with a non-null list changes any state. Codes 1, 7, 5 and all others are only
     * logged.
     */
    override fun d(
        billingResult: q1.g_2,
        purchases: List<Purchase>?,
    ) {
        when (billingResult.a) {
            // Passes null for skus, so SKUs missing from this list keep their state. Only
            // refreshPurchases passes the full list that marks them UNPURCHASED.
            0 -> if (purchases != null) {
                processPurchases(purchases, null)
            } else {
                Log.d("MBF", "Null Purchase List Returned from OK response!")
            }

            1 -> {
                Log.i("MBF", "onPurchasesUpdated: User canceled the purchase")
            }

            7 -> {
                Log.i("MBF", "onPurchasesUpdated: The user already owns this item")
            }

            5 -> {
                Log.e(
                    "MBF", "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }

            else -> Log.d(
                "MBF", "BillingResult [" + billingResult.a + "]: "
                        + billingResult.b
            )
        }
    }

    /**
     * Buys one SKU using its cached details. If queryDetails has not yet stored details for that
     * SKU, it only logs. Validation and the launch run in a launched coroutine, so exceptions
     * thrown there never reach the caller.
     */
    override fun purchase(sku: String, activity: Any) {
        val skuDetails = skuDetailsFlows[sku]?.value
        if (skuDetails == null) {
            Log.e("MBF", "SkuDetails not found for: $sku")
            return
        }
        // The builder's list holds exactly the one SkuDetails added below.
        val billingFlowParams = com.android.billingclient.api.c_2.a_2()
        val skuDetailsList = ArrayList<SkuDetails>()
        skuDetailsList.add(skuDetails)
        billingFlowParams.a = skuDetailsList

        // activity must be an Activity; any other type fails the cast inside the coroutine.
        scope.launch {
            val client = billingClient
            val hostActivity = activity as Activity
            val selectedDetails = billingFlowParams.a
            // Rejects an empty list or one containing null before any flow parameters are built.
            if (selectedDetails == null || selectedDetails.isEmpty()) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            if (billingFlowParams.a.contains(null)) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
            // Requires every SKU to share the first SKU's type b() and package c(), unless either
            // side is "play_pass_subs". With the single-entry list built above, this block is
            // skipped.
            if (billingFlowParams.a.size > 1) {
                val firstDetails = billingFlowParams.a[0]
                val firstType = firstDetails.b()
                val typeList = billingFlowParams.a
                for (index in 0 until typeList.size) {
                    val otherDetails = typeList[index]
                    if (firstType != "play_pass_subs" && otherDetails.b() != "play_pass_subs"
                        && firstType != otherDetails.b()
                    ) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val firstPackageName = firstDetails.c()
                val packageList = billingFlowParams.a
                for (index in 0 until packageList.size) {
                    val otherDetails = packageList[index]
                    if (firstType != "play_pass_subs" && otherDetails.b() != "play_pass_subs"
                        && firstPackageName != otherDetails.c()
                    ) {
                        throw IllegalArgumentException("All SKUs must have the same package name.")
                    }
                }
            }
            // Builds c_2 with every optional field cleared except two: a depends on the first
            // SKU's c(), and g copies the SKU list.
            val flowParams = com.android.billingclient.api.c_2()
            // True when the first SKU has a non-empty c(). It counts toward hasExtraParams below,
            // so such a purchase also needs impl.j.
            flowParams.a = !billingFlowParams.a[0].c().isEmpty()
            flowParams.b = null
            flowParams.d = null
            flowParams.c = null
            flowParams.e = 0
            val chosenDetails = billingFlowParams.a
            flowParams.g = if (chosenDetails != null) ArrayList(chosenDetails) else ArrayList()
            flowParams.h = false
            flowParams.f = a3.b_2.q
            val impl = client as com.android.billingclient.api.b_2

            // Non-null when the flow could not be launched and the listener must be told
            val errorResult: q1.g_2? = run launchFlow@{
                // Each capability check returns a q_2 constant as the error result. A null result
                // means the flow launched, or its error was already passed to impl.d inside.
                if (!impl.b()) {
                    return@launchFlow q1.q_2.l
                }
                // detailsList copies flowParams.g, so firstDetails is the one SkuDetails set in
                // purchase. Its a() and b() become sku and skuType.
                val detailsList = ArrayList<SkuDetails>()
                detailsList.addAll(flowParams.g)
                val productList = flowParams.f
                val detailsIterator = detailsList.iterator()
                val firstDetails = if (detailsIterator.hasNext()) detailsIterator.next() else null
                val productIterator = productList.iterator() as a3.p_2
                val productParams = (if (productIterator.hasNext()) productIterator.next() else null)
                        as com.android.billingclient.api.d_2?
                val sku = firstDetails!!.a()
                // The checks run in a fixed order: subscriptions, extra params, multi-item,
                // product details, then alternative billing. The first one that fails decides the
                // result.
                val skuType = firstDetails.b()
                if (skuType == "subs" && !impl.h) {
                    a3.i_2.f("BillingClient", "Current client doesn't support subscriptions.")
                    return@launchFlow q1.q_2.n
                }
                // With the values set above, only flowParams.a can make this true.
                val hasExtraParams = flowParams.h || flowParams.b != null || flowParams.d != null
                        || flowParams.e != 0 || flowParams.a
                if (hasExtraParams && !impl.j) {
                    a3.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.")
                    return@launchFlow q1.q_2.h
                }
                if (detailsList.size > 1 && !impl.o) {
                    a3.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.")
                    return@launchFlow q1.q_2.o
                }
                if (!productList.isEmpty() && !impl.p) {
                    a3.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                    return@launchFlow q1.q_2.q
                }
                val alternativeBilling = impl.r
                if (alternativeBilling && !impl.j) {
                    a3.i_2.f("BillingClient", "Current client doesn't support alternative billing.")
                    return@launchFlow q1.q_2.r
                }
                val handler: Handler
                val callable: Callable<*>
                // There are two request shapes. With impl.j, a Bundle of extra fields goes to u_2
                // along with a chosen request version; otherwise w_2 gets only sku and skuType.
                // Both use impl.c as the handler.
                if (impl.j) {
                    val pendingPurchasesSupported = impl.k
                    val pendingPurchasesEnabled = impl.q
                    val libraryVersion = impl.b
                    val bundle = Bundle()
                    bundle.putString("playBillingLibraryVersion", libraryVersion)
                    // Optional fields add a key only when set, so the cleared values above add
                    // nothing to the bundle.
                    val prorationMode = flowParams.e
                    if (prorationMode != 0) {
                        bundle.putInt("prorationMode", prorationMode)
                    }
                    if (!TextUtils.isEmpty(flowParams.b)) {
                        bundle.putString("accountId", flowParams.b)
                    }
                    if (!TextUtils.isEmpty(flowParams.d)) {
                        bundle.putString("obfuscatedProfileId", flowParams.d)
                    }
                    if (flowParams.h) {
                        bundle.putBoolean("vr", true)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putStringArrayList(
                            "skusToReplace",
                            ArrayList(Arrays.asList(*arrayOf<String?>(null))),
                        )
                    }
                    if (!TextUtils.isEmpty(flowParams.c)) {
                        bundle.putString("oldSkuPurchaseToken", flowParams.c)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseId", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("paymentsPurchaseParams", null)
                    }
                    if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    if (alternativeBilling) {
                        bundle.putBoolean("enableAlternativeBilling", true)
                    }
                    if (!detailsList.isEmpty()) {
                        val skuDetailsTokens = ArrayList<String>()
                        val offerIdTokens = ArrayList<String>()
                        val offerIds = ArrayList<String>()
                        val offerTypes = ArrayList<Int>()
                        val serializedDocIds = ArrayList<String>()
                        var hasOfferIdToken = false
                        var hasOfferId = false
                        var hasOfferType = false
                        var hasSerializedDocId = false
                        // Every list except skuDetailsTokens gets one entry per SKU, even an empty
                        // one, so index i refers to the same SKU in each. A list is put in the
                        // bundle only if at least one entry is set. For example, for two SKUs
                        // where only the second has offer_id "x", SKU_OFFER_ID_LIST holds an empty
                        // first entry and then "x".
                        for (details in detailsList) {
                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"))
                            }
                            // Falls back to the "offer_id_token" key when "offerIdToken" is
                            // missing or empty.
                            var offerIdToken = details.b.optString("offerIdToken")
                            if (offerIdToken.isEmpty()) {
                                offerIdToken = details.b.optString("offer_id_token")
                            }
                            val offerId = details.b.optString("offer_id")
                            // optInt returns 0 for a missing key, and a zero offer type counts as
                            // unset for hasOfferType.
                            val offerType = details.b.optInt("offer_type")
                            val serializedDocId = details.b.optString("serializedDocid")
                            offerIdTokens.add(offerIdToken)
                            hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
                            offerIds.add(offerId)
                            hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                            offerTypes.add(offerType)
                            hasOfferType = hasOfferType or (offerType != 0)
                            hasSerializedDocId = hasSerializedDocId or !TextUtils.isEmpty(serializedDocId)
                            serializedDocIds.add(serializedDocId)
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (hasOfferIdToken) {
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                        }
                        if (hasOfferId) {
                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                        }
                        if (hasOfferType) {
                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                        }
                        if (hasSerializedDocId) {
                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                        }
                        // The first SKU travels as u_2's sku argument. additionalSkus and
                        // additionalSkuTypes hold entries from index 1 on, so three SKUs give two
                        // entries each.
                        if (detailsList.size > 1) {
                            val additionalSkus = ArrayList<String>(detailsList.size - 1)
                            val additionalSkuTypes = ArrayList<String>(detailsList.size - 1)
                            for (index in 1 until detailsList.size) {
                                additionalSkus.add(detailsList[index].a())
                                additionalSkuTypes.add(detailsList[index].b())
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    } else {
                        val additionalSkus = ArrayList<String>(productList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(productList.size - 1)
                        val skuDetailsTokens = ArrayList<String>()
                        val offerIdTokens = ArrayList<String>()
                        if (productList.size > 0) {
                            productList[0] as com.android.billingclient.api.d_2
                            throw NullPointerException()
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (!additionalSkus.isEmpty()) {
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    }
                    // Once offer ID tokens are in the bundle, impl.m is required; otherwise the
                    // result is q_2.p and nothing is sent.
                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !impl.m) {
                        return@launchFlow q1.q_2.p
                    }
                    val hasPackageName: Boolean
                    // A non-empty c() on the first SKU is sent as skuPackageName. It also enables
                    // request version 15 below.
                    if (!TextUtils.isEmpty(firstDetails.c())) {
                        bundle.putString("skuPackageName", firstDetails.c())
                        hasPackageName = true
                    } else {
                        if (productParams != null) {
                            throw NullPointerException()
                        }
                        hasPackageName = false
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null)
                    }
                    // If the host activity's intent carries a PROXY_PACKAGE extra, that package
                    // and its versionName are forwarded. A package that cannot be found is
                    // reported with fixed text instead of failing, and a null intent is only
                    // logged.
                    val intent = hostActivity.intent
                    if (intent == null) {
                        a3.i_2.f("BillingClient", "Activity's intent is null.")
                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                        bundle.putString("proxyPackage", proxyPackage)
                        try {
                            bundle.putString(
                                "proxyPackageVersion",
                                impl.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName,
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            bundle.putString("proxyPackageVersion", "package not found")
                        }
                    }
                    // The first matching branch sets the version passed to u_2. 17 needs impl.p
                    // and a non-empty product list; 15 needs impl.n and a package name; 9 needs
                    // impl.k; otherwise the version is 7 or 6 depending on flowParams.h.
                    val requestVersion = if (impl.p && !productList.isEmpty()) {
                        17
                    } else if (impl.n && hasPackageName) {
                        15
                    } else if (impl.k) {
                        9
                    } else {
                        if (flowParams.h) 7 else 6
                    }
                    callable = q1.u_2(impl, requestVersion, sku, skuType, flowParams, bundle)
                    handler = impl.c
                } else {
                    callable = w_2(impl, sku, skuType)
                    handler = impl.c
                }
                // Passes the callable to impl.g with 5,000 ms and the handler. get then waits at
                // most 5,000 ms for the future.
                val future = impl.g(callable, 5000L, null, handler)
                try {
                    val resultBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                    val responseCode = a3.i_2.a(resultBundle, "BillingClient")
                    val debugMessage = a3.i_2.d(resultBundle, "BillingClient")
                    // A non-zero code from the returned bundle goes to impl.d directly with its
                    // debug message. The block then returns null so the same error is not reported
                    // again below.
                    if (responseCode != 0) {
                        a3.i_2.f("BillingClient", "Unable to buy item, Error response code: $responseCode")
                        val result = q1.g_2()
                        result.a = responseCode
                        result.b = debugMessage
                        impl.d(result)
                        return@launchFlow null
                    }
                    // The PendingIntent under BUY_INTENT is handed to ProxyBillingActivity, which
                    // the host activity starts. This coroutine itself produces no purchase result.
                    val buyIntent = Intent(hostActivity, ProxyBillingActivity::class.java)
                    buyIntent.putExtra("BUY_INTENT", resultBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                    hostActivity.startActivity(buyIntent)
                } catch (e: TimeoutException) {
                    a3.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    // Timeout and cancellation of the future both give q_2.m. Any other exception,
                    // including a missing bundle caught through !!, gives q_2.l.
                    return@launchFlow q1.q_2.m
                } catch (e: CancellationException) {
                    a3.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    return@launchFlow q1.q_2.m
                } catch (e: Exception) {
                    a3.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                    return@launchFlow q1.q_2.l
                }
                null
            }
            // Errors found before or during the launch reach impl.d here, the same call used for a
            // non-zero bundle code.
            if (errorResult != null) {
                impl.d(errorResult)
            }
        }
    }

    /**
     * Applies a purchase list to the SKU states. A purchase with state code 1 must pass signature
     * verification before processPurchase and an acknowledgement attempt; other states go straight
     * to processPurchase. When skus is given, each listed SKU not seen in any purchase becomes
     * UNPURCHASED.
     */
    fun processPurchases(
        purchases: List<Purchase>?, skus: List<String>?
    ) {
        // Collects known SKUs from every purchase regardless of state or signature result. A
        // purchase that fails verification therefore still keeps its SKUs from being marked
        // UNPURCHASED at the end.
        val validSkus = HashSet<String>()
        if (null != purchases) {
            for (purchase in purchases) {
                var isPurchaseValid = true
                for (sku in purchase.b()) {
                    if (skuStates[sku] == null) {
                        Log.e(
                            "MBF",
                            "Unknown SKU $sku. Check to make sure " +
                                    "SKU matches SKUS in the Play developer console."
                        )
                        // Skips only this ID; the purchase's other SKUs are still recorded.
                        continue
                    }
                    validSkus.add(sku)
                }
                if (purchase.a() == 1) {
                    val originalJson = purchase.a
                    val signature = purchase.b
                    var signatureValid = false
                    // Verification runs only when the purchase JSON, the key string and the
                    // signature are all non-empty. Otherwise signatureValid stays false.
                    if (!TextUtils.isEmpty(originalJson)
                        && !TextUtils.isEmpty("YOUR_BASE64_ENCODED_PUBLIC_KEY")
                        && !TextUtils.isEmpty(signature)
                    ) {
                        // An IOException from building the key is logged and leaves signatureValid
                        // false. Other exception types are not caught here.
                        try {
                            signatureValid = Security.verify(
                                Security.generatePublicKey("YOUR_BASE64_ENCODED_PUBLIC_KEY"),
                                originalJson,
                                signature,
                            )
                        } catch (e: IOException) {
                            Log.e(
                                "IABUtil/Security",
                                "Error generating PublicKey from encoded key: " + e.message,
                            )
                        }
                    } else {
                        Log.w("IABUtil/Security", "Purchase verification failed: missing data.")
                    }
                    if (!signatureValid) {
                        // Invalid purchase
                        Log.e(
                            "MBF", "Invalid signature. Check to make sure your " +
                                    "public key is correct."
                        )
                        isPurchaseValid = false
                    }
                    if (isPurchaseValid) {
                        processPurchase(purchase)
                        // The acknowledgement runs in its own coroutine after processPurchase has
                        // already set the state. A state of PURCHASED can therefore later move to
                        // PURCHASED_AND_ACKNOWLEDGED.
                        scope.launch {
                            // Acknowledge the purchase if it has not already been acknowledged.
                            if (purchase.c.optBoolean("acknowledged", true)) {
                                // optBoolean defaults to true, so a purchase JSON with no
                                // "acknowledged" key is treated as acknowledged and skipped.
                                return@launch
                            }

                            val client = billingClient
                            val purchaseJson = purchase.c
                            // Prefers "token" and falls back to "purchaseToken" when "token" is
                            // absent.
                            val purchaseToken = purchaseJson.optString(
                                "token",
                                purchaseJson.optString("purchaseToken"),
                            )
                            if (purchaseToken == null) {
                                throw IllegalArgumentException("Purchase token must be set")
                            }
                            val acknowledgePurchaseParams = q1.a_2()
                            acknowledgePurchaseParams.a = purchaseToken

                            // Every branch below completes the deferred itself except the one
                            // where g returns non-null. In that case completion is left to c_2,
                            // which was given the deferred.
                            val deferred = CompletableDeferred<q1.g_2>()
                            val acknowledgePurchaseResponseListener = q1.c_2(deferred)
                            val impl = client as com.android.billingclient.api.b_2
                            // The guards run in order: client.b() false gives q_2.l, an empty
                            // token gives q_2.i, impl.k false gives q_2.b, and a null from g gives
                            // impl.e().
                            if (!impl.b()) {
                                deferred.complete(q1.q_2.l)
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                a3.i_2.f("BillingClient", "Please provide a valid purchase token.")
                                deferred.complete(q1.q_2.i)
                            } else if (!impl.k) {
                                deferred.complete(q1.q_2.b)
                            } else if (impl.g(
                                    q1.v_2(impl, acknowledgePurchaseParams, acknowledgePurchaseResponseListener),
                                    30000L,
                                    q1.t_2(acknowledgePurchaseResponseListener, 0),
                                    impl.c(),
                                ) == null
                            ) {
                                deferred.complete(impl.e())
                            }
                            // A non-zero code leaves the state processPurchase set. Code 0 moves
                            // every SKU of the purchase to PURCHASED_AND_ACKNOWLEDGED, and
                            // updateSkuState logs unknown IDs.
                            val billingResult = deferred.await()

                            if (billingResult.a != 0) {
                                Log.e(
                                    "MBF",
                                    "Error acknowledging purchase: " + purchase.b(),
                                )
                            } else {
                                purchase.b().forEach { sku ->
                                    updateSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
                                }
                            }
                        }
                    }
                } else {
                    // Purchases with state codes other than 1 skip verification and
                    // acknowledgement. processPurchase maps them or logs them.
                    processPurchase(purchase)
                }
            }
        } else {
            Log.d("MBF", "Empty purchase list.")
        }

        // Runs after all purchases and is skipped when skus is null, as it is from d(). For
        // example, with skus ["app_premium"] and an empty purchase list, app_premium becomes
        // UNPURCHASED, which getDetails shows as Available once details exist.
        skus?.forEach { sku ->
            if (!validSkus.contains(sku)) {
                updateSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
            }
        }
    }

    /**
     * Fetches "inapp" purchases and, on code 0, applies them with the full skus list, so each SKU
     * not in the list becomes UNPURCHASED. An error response is only logged and leaves states as
     * they were.
     */
    suspend fun refreshPurchases() {
        Log.d("MBF", "Refreshing purchases.")
        // As in queryDetails, each branch either passes a result with a3.b_2.q to the listener at
        // once or hands the listener to e_2 and z. A null from g falls back to client.e().
        val deferred = CompletableDeferred<q1.i_2>()
        val listener = q1.d_2(deferred)
        val client = billingClient as com.android.billingclient.api.b_2
        if (!client.b()) {
            listener.a(q1.q_2.l, a3.b_2.q)
        } else if (TextUtils.isEmpty("inapp")) {
            a3.i_2.f("BillingClient", "Please provide a valid product type.")
            listener.a(q1.q_2.g, a3.b_2.q)
        } else if (client.g(
                com.android.billingclient.api.e_2(client, "inapp", listener),
                30000L,
                q1.z(listener, 0),
                client.c(),
            ) == null
        ) {
            listener.a(client.e(), a3.b_2.q)
        }
        // purchasesResponse.a.a is read as the response code, and purchasesResponse.b is the list
        // passed on.
        val purchasesResponse = deferred.await()
        if (purchasesResponse.a.a != 0) {
            Log.e(
                "MBF", "Problem getting purchases: "
                        + purchasesResponse.a.b
            )
        } else {
            processPurchases(purchasesResponse.b, skus)
        }
        Log.d("MBF", "Refreshing purchases finished.")
    }

    /**
     * Sets each known SKU of the purchase from its state code: 0 becomes UNPURCHASED, 1 becomes
     * PURCHASED or PURCHASED_AND_ACKNOWLEDGED depending on the "acknowledged" flag, and 2 becomes
     * PENDING.
     */
    fun processPurchase(purchase: Purchase) {
        for (sku in purchase.b()) {
            val skuState = skuStates[sku]
            if (skuState != null) {
                val newSkuState = when (purchase.a()) {
                    0 -> SkuState.SKU_STATE_UNPURCHASED
                    1 -> {
                        // A missing "acknowledged" key counts as true. The acknowledgement
                        // coroutine uses the same default, so both treat such a purchase alike.
                        if (purchase.c.optBoolean(
                                "acknowledged",
                                true,
                            )
                        ) {
                            SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                        } else {
                            SkuState.SKU_STATE_PURCHASED
                        }
                    }

                    2 -> SkuState.SKU_STATE_PENDING

                    else -> {
                        Log.e("MBF", "Purchase in unknown state: " + purchase.a())
                        // continue skips only this SKU and leaves its current state untouched.
                        continue
                    }
                }
                // A StateFlow ignores an equal value, so re-applying the same purchase gives
                // getDetails collectors no new emission.
                skuState.tryEmit(newSkuState)
            } else {
                Log.e(
                    "MBF", "Unknown SKU ${sku}. Check to make sure " +
                            "SKU matches SKUS in the Play developer console."
                )
            }
        }
    }

    /**
     * States change only through processPurchases, and only when the purchase query returns code
     * 0.
     */
    override suspend fun refresh() {
        refreshPurchases()
    }

    /**
     * Routes this callback to the same backoff used after a failed setup.
     */
    override fun f() {
        scheduleRetry()
    }

    /**
     * Posts a reconnect after the current delay, then doubles the delay for next time, capped at
     * 15 minutes. The sequence runs 1 s, 2 s, 4 s up to 512 s, then 900 s for each later retry
     * until c() sees code 0.
     */
    fun scheduleRetry() {
        // retryDelayMs is read here before the doubling below, so the first retry waits one
        // second.
        mainHandler.postDelayed({
            (billingClient as com.android.billingclient.api.b_2).a(this)
        }, retryDelayMs)
        // increase delay next time
        retryDelayMs = min(retryDelayMs * 2, RETRY_MAX_DELAY_MS)
    }

    /**
     * Lets code outside processPurchase set a state by SKU ID. Unknown IDs are logged and ignored.
     */
    fun updateSkuState(sku: String, state: SkuState) {
        val skuState = skuStates[sku]
        if (skuState != null) {
            skuState.tryEmit(state)
        } else {
            Log.e(
                "MBF",
                "Unknown SKU $sku. Check to make sure SKU matches SKUS in the Play developer console.",
            )
        }
    }
}
