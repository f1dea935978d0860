package pt.LanreTra.Tazer.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import pt.lanretra.rentcomps.utils.Security
import java.io.IOException

abstract class BaseBillingUtils {

    companion object {
        const val PRODUCT_NO_ADS: String = "no_ads"

        @Suppress("unused")
        const val PRODUCT_TEST_PURCHASED = "android.test.purchased"
    }

    interface OnPurchasedListener {
        /**
         * Purchase result notification.
         *
         * @param success   true if the purchase was successful, otherwise false.
         * @param itemKey   item id.
         */
        fun onPurchased(success: Boolean, itemKey: String?)
    }

    interface OnBillingLoadCompleteListener {
        /**
         * Loading progress notification.
         *
         * @param success  true if the billing setup succeeded and the items have been loaded, otherwise false.
         */
        fun onBillingLoadComplete(success: Boolean)
    }

    private var billingClient: BillingClient? = null
    private val productsList = hashMapOf<String, ProductDetails?>()

    private var onPurchasedListener: OnPurchasedListener? = null
    private var onBillingLoadComplete: OnBillingLoadCompleteListener? = null

    private var loadingStates = -1
    private var loadingSuccess = false

    /**
     * Get the signature key from Base64 to verify the plains from Purchases.
     *
     * @return  signature key to verify the purchases.
     */
    protected abstract fun getSignatureBase64Key(): String?

    /**
     * Get the default shared preference.
     *
     * @return  shared preference object.
     */
    protected abstract fun getPreferenceObject(): SharedPreferences?

    /**
     * Get the edit shared preference.
     *
     * @return  shared preference editor object.
     */
    protected abstract fun getPreferenceEditObject(): SharedPreferences.Editor?

    /**
     * Get the List Keys for products on Google Billing for one time payments.
     *
     * @return  keys list.
     */
    protected open val productKeys: Array<String>?
        get() = null

    /**
     * Get the List of Keys for products on Google Billing for Subscription payments.
     *
     * @return  keys list.
     */
    protected open val subscriptionKeys: Array<String>?
        get() = null

    /**
     * Confirm the purchase item after purchase done via Google Billing.
     *
     * @return  true to confirm the purchase, otherwise the purchase is not confirm.
     */
    protected open fun confirmPurchase(): Boolean {
        return true
    }

    /**
     * Function for show Log message by System.
     *
     * @param msg   log message string.
     */
    protected open fun showLog(msg: String?) {
        Log.v("#BaseBillingUtils#", msg!!)
    }

    /**
     * Initialize billing connection and get items lists to purchase.
     *
     * @param context   app context.
     */
    fun init(context: Context?) {
        val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                showLog("PurchasesUpdated -> OK")
                this@BaseBillingUtils.handlePurchase(purchases)
                return@PurchasesUpdatedListener
            }
            if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && purchases != null) {
                showLog("PurchasesUpdated -> ITEM_ALREADY_OWNED")
                this@BaseBillingUtils.setPurchased(
                    purchases.filter { this@BaseBillingUtils.verifyValidSignature(it.originalJson, it.signature) },
                    true
                )
                return@PurchasesUpdatedListener
            }
            if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED && purchases != null) {
                showLog("PurchasesUpdated -> USER_CANCELED")
                this@BaseBillingUtils.setPurchased(purchases, false)
                return@PurchasesUpdatedListener
            }
            showLog("PurchasesUpdated -> ERROR " + billingResult.debugMessage)
        }
        billingClient = BillingClient.newBuilder(context!!)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                loadingStates = 0
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    loadingSuccess = true
                    showLog("On Billing Setup Finished :) " + billingResult.debugMessage)
                    this@BaseBillingUtils.queryProductsList()
                    this@BaseBillingUtils.queryPurchasesHistory()
                } else {
                    loadingSuccess = false
                    this@BaseBillingUtils.handleLoading(0)
                    showLog("On Billing Setup Finished :(  " + billingResult.debugMessage)
                }
            }

            override fun onBillingServiceDisconnected() {
                showLog("On Billing Service Disconnected! ")
            }
        })
    }

    /**
     * Check if is purchased/buy item.
     *
     * @param itemKey   item id.
     * @return          params is true if the item are purchased, otherwise false.
     */
    fun isPurchased(itemKey: String): Boolean {
        return this.getPurchaseValueFromPref(itemKey)
    }

    /**
     * Function for show the Google Dialog for purchase with subscription and one time.
     *
     * @param activity - Activity.
     * @param itemKey - subscription or one time item key.
     */
    @JvmOverloads
    fun showItemDetails(activity: Activity?, itemKey: String, onPurchasedListener: OnPurchasedListener? = null) {
        if (onPurchasedListener != null) {
            this.onPurchasedListener = onPurchasedListener
        }
        if (billingClient != null && billingClient!!.isReady) {
            val productDetails = if (productsList[itemKey] != null) (productsList[itemKey] as ProductDetails?) else null
            if (productDetails != null) {
                val productDetailsParamsList: MutableList<ProductDetailsParams> = ArrayList<ProductDetailsParams>()
                if (productDetails.subscriptionOfferDetails != null) {
                    for (offerDetails in productDetails.subscriptionOfferDetails!!) {
                        val offerToken = offerDetails.offerToken
                        val productDetailsParams = ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                        productDetailsParamsList.add(productDetailsParams)
                    }
                } else {
                    val productDetailsParams = ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                    productDetailsParamsList.add(productDetailsParams)
                }
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                billingClient!!.launchBillingFlow(activity!!, billingFlowParams)
            } else {
                showLog("\"" + itemKey + "\" not found!")
            }
        }
    }

    /**
     * Check if is loading items lists.
     *
     * @return  params is true if loading is completed, otherwise false.
     */
    fun isLoaded(): Boolean {
        return loadingStates == 0
    }

    /**
     * Release Google Billing connection.
     */
    fun endConnection() {
        if (billingClient != null) {
            billingClient!!.endConnection()
        }
    }

    /**
     * Set the listener to receive listener notification when a purchase is performed.
     *
     * @param onPurchasedListener   listener.
     */
    fun setOnPurchasedListener(onPurchasedListener: OnPurchasedListener?) {
        this.onPurchasedListener = onPurchasedListener
    }

    /**
     * Set the listener to receive listener notification when a loading billing items is completed.
     *
     * @param onBillingLoadComplete   listener.
     */
    fun setOnBillingLoadCompleteListener(onBillingLoadComplete: OnBillingLoadCompleteListener?) {
        this.onBillingLoadComplete = onBillingLoadComplete
    }

    /**
     * Get products list filtered by purchase.
     *
     * @param purchased to filter the items that have been purchased, otherwise, or null to all items.
     * @return          list of items keys.
     */
    fun getProductsKeyPurchased(purchased: Boolean?): List<String> {
        val products = mutableListOf<String>()
        for (key in productsList.keys) {
            if (purchased == null || isPurchased(key) == purchased) {
                products.add(key)
            }
        }
        return products
    }

    /**
     * Go to Query Items List on Google Billing.
     */
    protected fun queryProductsList() {
        val listener = ProductDetailsResponseListener { billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult ->
            this@BaseBillingUtils.handleLoading(-1)
            for (it in productDetailsResult.productDetailsList) {
                productsList[it.productId] = it
                showLog("* ResponseListener::Available: " + it.productId + " -> " + it.name)
            }
        }
        if (productKeys?.size ?: 0 > 0) {
            this.handleLoading(1)
            val productList = this.buildProductList(productKeys, BillingClient.ProductType.INAPP)
            val params = queryProductDetailsParams(productList)
            billingClient!!.queryProductDetailsAsync(params, listener)
        }
        if (subscriptionKeys?.size ?: 0 > 0) {
            this.handleLoading(1)
            val productList = this.buildProductList(subscriptionKeys, BillingClient.ProductType.SUBS)
            val params = queryProductDetailsParams(productList)
            billingClient!!.queryProductDetailsAsync(params, listener)
        }
    }

    private fun queryProductDetailsParams(productList: List<QueryProductDetailsParams.Product>): QueryProductDetailsParams {
        return QueryProductDetailsParams.newBuilder().setProductList(productList).build()
    }

    private fun buildProductList(
        productsKeys: Array<String>?,
        productType: String
    ): List<QueryProductDetailsParams.Product> {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (productKey in productsKeys!!) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productKey)
                    .setProductType(productType)
                    .build()
            )
        }
        return productList
    }

    protected fun getProduct(purchase: Purchase): String {
        return purchase.products[0]
    }

    protected fun getProduct(purchaseHistoryRecord: PurchaseHistoryRecord): String {
        return purchaseHistoryRecord.products[0]
    }

    /**
     * Go to Query Purchases and Subscriptions History on Google Billing.
     */
    protected fun queryPurchasesHistory() {
        val listener = PurchasesResponseListener { billingResult, purchases ->
            this@BaseBillingUtils.handleLoading(-1)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {
                    if (!verifyValidSignature(purchase.originalJson, purchase.signature)) {
                        continue
                    }
                    showLog("* Purchased: " + this.getProduct(purchase))
                    setPurchased(getProduct(purchase), true)
                }
            }
        }
        handleLoading(1)
        val params = queryPurchasesParams(BillingClient.ProductType.INAPP)
        billingClient!!.queryPurchasesAsync(params, listener)
        handleLoading(1)
        val params2 = queryPurchasesParams(BillingClient.ProductType.SUBS)
        billingClient!!.queryPurchasesAsync(params2, listener)
    }

    private fun queryPurchasesParams(productType: String): QueryPurchasesParams =
        QueryPurchasesParams.newBuilder().setProductType(productType).build()


    /**
     * Go to Handle all purchases list. it will take the list of purchases, check which still valid, and setup they to current.
     *
     * @param purchases list to valid and setup.
     */
    protected fun handlePurchase(purchases: List<Purchase>?) {
        if (purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        }
    }

    /**
     * Go to Handle all purchases list and set their purchased state.
     *
     * @param purchases list to setup.
     */
    private fun setPurchased(purchases: List<Purchase>?, purchased: Boolean) {
        if (purchases != null) {
            for (purchase in purchases) {
                setPurchased(purchase, purchased)
            }
        }
    }

    /**
     * Go to Handle all purchases list. it will take the list of purchases, check which still valid, and setup they to current.
     *
     * @param purchase to valid and setup.
     */
    protected fun handlePurchase(purchase: Purchase) {
        showLog("* New Purchase handle: " + getProduct(purchase))
        val signedData = purchase.originalJson
        val signature = purchase.signature
        if (verifyValidSignature(signedData, signature)) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                showLog("* Handle Purchase -> Purchased: " + getProduct(purchase))
                setPurchased(getProduct(purchase), true)
                if (onPurchasedListener != null) onPurchasedListener!!.onPurchased(
                    true,
                    getProduct(purchase)
                )
                if (this.confirmPurchase() && !purchase.isAcknowledged) {
                    val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                        showLog("* Handle Purchase -> Acknowledge: " + this.getProduct(purchase) + " " + billingResult.debugMessage)
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            setPurchased(this.getProduct(purchase), true)
                        } else {
                            setPurchased(this.getProduct(purchase), false)
                        }
                    }
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                showLog("Handle Purchase -> Pending: " + getProduct(purchase))
            } else {
                showLog("Handle Purchase -> Fail: " + getProduct(purchase))
                if (onPurchasedListener != null) onPurchasedListener!!.onPurchased(
                    false,
                    getProduct(purchase)
                )
            }
        }
    }

    private fun setPurchased(purchase: Purchase, purchased: Boolean) {
        this.setPurchased(getProduct(purchase), purchased)
    }

    /**
     * Set the item state to Purchased by product id.
     *
     * @param itemKey   item id.
     */
    private fun setPurchased(itemKey: String?, purchased: Boolean) {
        setPurchaseValueToPref(itemKey, purchased)
    }

    /**
     * Get item purchase state by id.
     *
     * @param itemKey   item id.
     * @return          purchased value.
     */
    private fun getPurchaseValueFromPref(itemKey: String?): Boolean {
        val prefs = this.getPreferenceObject()
        return prefs?.getBoolean("PURCHASE_$itemKey", false) ?: false
    }

    /**
     * Set purchased value to item state by id.
     *
     * @param itemKey   item id.
     * @param purchased value.
     */
    private fun setPurchaseValueToPref(itemKey: String?, purchased: Boolean) {
        val prefs = this.getPreferenceEditObject()
        prefs?.putBoolean("PURCHASE_$itemKey", purchased)?.commit()
    }

    /**
     * Handle loading and listener notification after loaded.
     */
    private fun handleLoading(then: Int) {
        this.loadingStates += then
        if (this.loadingStates == 0 && this.onBillingLoadComplete != null) {
            this.onBillingLoadComplete!!.onBillingLoadComplete(loadingSuccess)
        }
    }

    /**
     * Verify if is valid purchase.
     *
     * @param signedData    purchase data.
     * @param signature     purchase signature to verify.
     * @return              params is true if the purchase is valid, otherwise false.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            val base64Key = this.getSignatureBase64Key()
            if (base64Key != null) {
                Security.verifyPurchase(base64Key, signedData, signature)
            } else true
        } catch (e: IOException) {
            false
        }
    }

}
