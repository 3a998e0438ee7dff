/*
 * Runs one purchase launch as a resumable state machine, with `label` recording whether it is
 * starting, waiting on the purchase query, or waiting on the emit. It first queries existing
 * purchases for `$skus`. With exactly one purchase, that purchase's token goes into `$params` so
 * the new purchase replaces it; zero or several purchases are only logged. It then validates the
 * SKU details, builds a BillingFlowRequest and, if the client is ready and supports what the
 * request needs, asks for a buy intent and starts ProxyBillingActivity with it. Each failure goes
 * to the client's notifyResult and is logged; on OK the repository emitter receives true before a
 * final log.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zza;
import com.ns.phone.boost.cleaner.billingrepo.BillingRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

@CoroutineDebugInfo(c = "com.ns.phone.boost.cleaner.billingrepo.BillingRepository$launchBillingFlow$2", f = "BillingRepository.kt", l = {1145, 1181}, m = "invokeSuspend")
public final class LaunchBillingFlowCoroutine extends AbstractLambda implements BiFunctionCallback {
    // Used as the Intent context for ProxyBillingActivity, and its own launch Intent is read for
    // the PROXY_PACKAGE extra.
    public final Activity $activity;
    // Mutated in place: with a single existing purchase, its oldPurchaseToken and prorationMode
    // are set before its values are copied into the BillingFlowRequest.
    public final BillingFlowRequest.BillingFlowParamsBuilder $params;
    // Only its SKU is used here, as the SKU value in each analytics event; the items actually sent
    // come from `$params.skuDetailsList`.
    public final Key2 $skuDetails;
    // Passed to queryPurchases to find the existing purchases that decide whether this flow
    // replaces one.
    public final String[] $skus;
    // Resume point: 0 on the first run, 1 after queryPurchases suspends, 2 after emitter.emit
    // suspends; any other value throws IllegalStateException.
    public int label;
    public final BillingRepository this$0;

    // Stores the arguments so that create can copy them into a new instance bound to another
    // callback.
    public LaunchBillingFlowCoroutine(BillingRepository repository, String[] skus, BillingFlowRequest.BillingFlowParamsBuilder params, Key2 key2, Activity activity, Callback callback) {
        super(2, callback);
        this.this$0 = repository;
        this.$skus = skus;
        this.$params = params;
        this.$skuDetails = key2;
        this.$activity = activity;
    }

    @Override
    public final Callback<UnitValue> create(Object obj, Callback<?> callback) {
        Intrinsics.checkNotNullParameter(callback, StringFog.decrypt(""));
        return (Callback<UnitValue>) (Callback) new LaunchBillingFlowCoroutine(this.this$0, this.$skus, this.$params, this.$skuDetails, this.$activity, callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs it from its start with
        // UnitValue.INSTANCE as the resume value.
        return ((LaunchBillingFlowCoroutine) (Object) create(obj, (Callback) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        // Returning this marker unchanged hands control back to the caller; a suspending call
        // returns it when it will resume this object later.
        Object $result = CoroutineState.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                AppHelper.throwOnFailure(obj);
                BillingRepository billingRepository = this.this$0;
                String[] strArr = this.$skus;
                String purchaseType = StringFog.decrypt("");
                // label is set before the call so that, if the call suspends, the later resume
                // enters case 1 with the purchase list as obj.
                this.label = 1;
                obj2 = billingRepository.queryPurchases(strArr, purchaseType, this);
                if (obj2 == $result) {
                    return $result;
                }
                break;
            case 1:
                AppHelper.throwOnFailure(obj);
                // Resumed from queryPurchases: obj holds its result, the list of matching
                // purchases.
                obj2 = obj;
                break;
            case 2:
                AppHelper.throwOnFailure(obj);
                // Resumed after a suspended emit: only the final event is left to log, as on the
                // non-suspending path at the end.
                Analytics.logEvent(StringFog.decrypt(""), StringFog.decrypt(""), this.$skuDetails.getSku());
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException(StringFog.decrypt(""));
        }
        List purchases = (List) obj2;
        // Branches on purchase count: 0 only logs, 1 turns the flow into a replacement of that
        // purchase, and 2 or more logs every purchase's SKUs without replacing any.
        switch (purchases.size()) {
            case 0:
                Analytics.logEvent(StringFog.decrypt(""), StringFog.decrypt(""), this.$skuDetails.getSku());
                break;
            case 1:
                PurchaseRecord purchase = (PurchaseRecord) purchases.get(0);
                BillingFlowRequest.BillingFlowParamsBuilder billingFlowParamsBuilder = this.$params;
                String purchaseToken = purchase.getPurchaseToken();
                // A purchase with an empty token cannot be named as the one to replace, so the
                // whole launch stops with IllegalArgumentException.
                if (TextUtils.isEmpty(purchaseToken) && TextUtils.isEmpty(null)) {
                    throw new IllegalArgumentException("Old SKU purchase token/id must be provided.");
                }
                Objects.requireNonNull(billingFlowParamsBuilder);
                billingFlowParamsBuilder.oldPurchaseToken = purchaseToken;
                // A proration mode of 0 does not on its own require extra-params support in the
                // capability check further down.
                billingFlowParamsBuilder.prorationMode = 0;
                String replaceEvent = StringFog.decrypt("");
                String oldSkusKey = StringFog.decrypt("");
                ArrayList<String> oldSkus = purchase.getSkus();
                Intrinsics.checkNotNullExpressionValue(oldSkus, StringFog.decrypt(""));
                // The old purchase's SKUs, joined with default separators, are logged alongside
                // the new SKU.
                Analytics.logEventWithParams(replaceEvent, CollectionUtils.mapOf(new ValuePair[]{
                        new ValuePair<>(oldSkusKey, CollectionUtils.joinToString$default(oldSkus, null, null, null, 0, null, null, 63)),
                        new ValuePair<>(StringFog.decrypt(""), this.$skuDetails.getSku())}));
                break;
            default:
                StringFog.decrypt("");
                // SkuExtractor turns each purchase into its joined SKU string, and those strings
                // are then joined with the given separator.
                Analytics.logEventWithParams(StringFog.decrypt(""), CollectionUtils.mapOf(new ValuePair[]{
                        new ValuePair<>(StringFog.decrypt(""), this.$skuDetails.getSku()),
                        new ValuePair<>(StringFog.decrypt(""), CollectionUtils.joinToString$default(purchases, StringFog.decrypt(""), null, null, 0, null, SkuExtractor.INSTANCE, 30))}));
                break;
        }
        // The cast further down requires this connection to be a BillingConnectionImpl.
        BillingConnection billingConnection = BillingRepository.getBillingConnection(this.this$0);
        Activity activity = this.$activity;
        BillingFlowRequest.BillingFlowParamsBuilder params = this.$params;
        ArrayList<Key2> skuDetailsList = params.skuDetailsList;
        // A missing or empty list, or any null entry in the loop below, ends the launch with
        // IllegalArgumentException before the client is touched.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        List detailsToCheck = params.skuDetailsList;
        int detailsCount = detailsToCheck.size();
        for (int i = 0; i < detailsCount; i++) {
            if ((Key2) detailsToCheck.get(i) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // With several items, each must share the first item's type and package name, but any pair
        // involving play_pass_subs skips both checks. Example: subs with inapp throws;
        // play_pass_subs with inapp passes.
        if (params.skuDetailsList.size() > 1) {
            Key2 firstDetails = params.skuDetailsList.get(0);
            String firstType = firstDetails.getType();
            List typeCheckList = params.skuDetailsList;
            int typeCheckCount = typeCheckList.size();
            for (int i = 0; i < typeCheckCount; i++) {
                Key2 details = (Key2) typeCheckList.get(i);
                if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs") && !firstType.equals(details.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String firstPackageName = firstDetails.getPackageName();
            List packageCheckList = params.skuDetailsList;
            int packageCheckCount = packageCheckList.size();
            for (int i = 0; i < packageCheckCount; i++) {
                Key2 details = (Key2) packageCheckList.get(i);
                // The exemption here still depends on the types, so a play_pass_subs item may
                // carry a different package name.
                if (!firstType.equals("play_pass_subs") && !details.getType().equals("play_pass_subs") && !firstPackageName.equals(details.getPackageName())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        BillingFlowRequest flowParams = new BillingFlowRequest();
        // True whenever the first item has a non-empty package name, and that alone makes
        // extra-params support mandatory in the check below.
        flowParams.hasSkuPackageName = !params.skuDetailsList.get(0).getPackageName().isEmpty();
        flowParams.accountId = null;
        flowParams.profileId = null;
        flowParams.oldPurchaseToken = params.oldPurchaseToken;
        flowParams.prorationMode = params.prorationMode;
        flowParams.skuDetailsList = params.skuDetailsList;
        flowParams.vrPurchaseFlow = false;
        BillingConnectionImpl client = (BillingConnectionImpl) billingConnection;
        BillingOutcome result;
        // Every failing path reports its result to the client and leaves this block.
        launch:
        {
            // A client that is not ready fails at once with SERVICE_DISCONNECTED, before any
            // request is built.
            if (!client.isReady()) {
                result = BillingOutcomes.SERVICE_DISCONNECTED;
                client.notifyResult(result);
            } else {
                ArrayList items = new ArrayList<>();
                items.addAll(flowParams.skuDetailsList);
                // items cannot be empty because the list was validated above, and only this first
                // item's type is checked for subscription support.
                Key2 firstItem = (Key2) items.get(0);
                String itemType = firstItem.getType();
                if (itemType.equals("subs") && !client.subscriptionsSupported) {
                    zza.zzk("BillingClient", "Current client doesn't support subscriptions.");
                    result = BillingOutcomes.SUBSCRIPTIONS_NOT_SUPPORTED;
                    client.notifyResult(result);
                } else if ((flowParams.vrPurchaseFlow || flowParams.accountId != null || flowParams.profileId != null
                        || flowParams.prorationMode != 0 || flowParams.hasSkuPackageName) && !client.extraParamsSupported) {
                    zza.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                    result = BillingOutcomes.EXTRA_PARAMS_NOT_SUPPORTED;
                    client.notifyResult(result);
                } else if (items.size() > 1 && !client.multiItemSupported) {
                    zza.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                    result = BillingOutcomes.MULTI_ITEM_NOT_SUPPORTED;
                    client.notifyResult(result);
                } else {
                    // Builds a comma-separated string of the items for log messages; two items A
                    // and B give "A, B".
                    String skuList = "";
                    for (int i = 0; i < items.size(); i++) {
                        String prefix = String.valueOf(skuList);
                        String next = String.valueOf(items.get(i));
                        skuList = StringBuilders.concatTwo(new StringBuilder(prefix.length() + next.length()), prefix, next);
                        if (i < items.size() - 1) {
                            skuList = String.valueOf(skuList).concat(", ");
                        }
                    }
                    zza.zzj("BillingClient",
                            StringBuilders.concatFour(new StringBuilder(String.valueOf(skuList).length() + 41 + itemType.length()),
                                    "Constructing buy intent for ", skuList, ", item type: ", itemType));
                    Future future;
                    // With extra-params support the request carries a Bundle of per-item data;
                    // otherwise BuyIntentTask gets only the first item and its type.
                    if (client.extraParamsSupported) {
                        Bundle bundle = zza.zze(flowParams, client.api9Supported, client.api10Supported, client.libraryVersion);
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> offerIdTokens = new ArrayList<>();
                        ArrayList<String> offerIds = new ArrayList<>();
                        ArrayList<Integer> offerTypes = new ArrayList<>();
                        ArrayList<String> serializedDocids = new ArrayList<>();
                        int itemCount = items.size();
                        boolean hasOfferIdToken = false;
                        boolean hasOfferId = false;
                        boolean hasOfferType = false;
                        boolean hasSerializedDocid = false;
                        // Offer lists get one entry per item in item order, even when empty, so
                        // they line up with items; skuDetailsTokens gets only non-empty values.
                        // Each has* flag records whether any entry is set.
                        for (int i = 0; i < itemCount; i++) {
                            Key2 item = (Key2) items.get(i);
                            if (!item.json.optString("skuDetailsToken").isEmpty()) {
                                skuDetailsTokens.add(item.json.optString("skuDetailsToken"));
                            }
                            String offerIdToken = "";
                            // offer_id_token is read from originalJson, unlike the other fields,
                            // which come from item.json; unparsable JSON leaves it empty.
                            try {
                                offerIdToken = new JSONObject(item.originalJson).optString("offer_id_token");
                            } catch (JSONException e) {
                                // a malformed payload leaves the token empty
                            }
                            String offerId = item.json.optString("offer_id");
                            int offerType = item.json.optInt("offer_type");
                            String serializedDocid = item.json.optString("serializedDocid");
                            offerIdTokens.add(offerIdToken);
                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                            offerIds.add(offerId);
                            hasOfferId |= !TextUtils.isEmpty(offerId);
                            offerTypes.add(Integer.valueOf(offerType));
                            hasOfferType |= offerType != 0;
                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                            serializedDocids.add(serializedDocid);
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        // If any item has an offer token the client cannot handle, the launch ends
                        // with OFFER_TOKEN_NOT_SUPPORTED rather than dropping the token.
                        if (hasOfferIdToken) {
                            if (!client.offerTokenSupported) {
                                result = BillingOutcomes.OFFER_TOKEN_NOT_SUPPORTED;
                                client.notifyResult(result);
                                break launch;
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                        }
                        // Each list goes into the Bundle only when at least one item has a value;
                        // offer types [0, 0] are left out, while [0, 2] are sent whole.
                        if (hasOfferId) {
                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                        }
                        if (hasOfferType) {
                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                        }
                        if (hasSerializedDocid) {
                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                        }
                        boolean hasPackageName;
                        // hasPackageName later decides whether API version 15 can be used.
                        if (!TextUtils.isEmpty(firstItem.getPackageName())) {
                            bundle.putString("skuPackageName", firstItem.getPackageName());
                            hasPackageName = true;
                        } else {
                            hasPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // The first item travels separately to the task; the remaining items go
                        // into additionalSkus, with their types at the same positions in
                        // additionalSkuTypes.
                        if (items.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(items.size() - 1);
                            for (int i = 1; i < items.size(); i++) {
                                additionalSkus.add(((Key2) items.get(i)).getSku());
                                additionalSkuTypes.add(((Key2) items.get(i)).getType());
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }
                        // When the launching Activity's Intent names a proxy package, its name and
                        // installed version are forwarded; an uninstalled package is reported with
                        // fixed text instead of failing.
                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion",
                                        client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Billing API version used for the buy intent request
                        int apiVersion;
                        // 15 needs both client support and a package name, then 9, else 7 or 6.
                        // With api15Supported true, an empty package name and api9Supported true,
                        // this gives 9. vrPurchaseFlow is set false above, so the last branch
                        // gives 6.
                        if (client.api15Supported && hasPackageName) {
                            apiVersion = 15;
                        } else if (client.api9Supported) {
                            apiVersion = 9;
                        } else {
                            apiVersion = flowParams.vrPurchaseFlow ? 7 : 6;
                        }
                        // Starts the task through the client with 5000 ms and the client's
                        // callbackHandler; its result is awaited below.
                        future = client.runAsync(new BuyIntentExtraParamsTask(client, apiVersion, firstItem, itemType, flowParams, bundle), 5000L, null, client.callbackHandler);
                    } else {
                        future = client.runAsync(new BuyIntentTask(client, firstItem, itemType), 5000L, null, client.callbackHandler);
                    }
                    try {
                        // Waits up to 5000 ms for the response Bundle; a timeout or cancellation
                        // becomes SERVICE_TIMEOUT and any other exception becomes
                        // SERVICE_DISCONNECTED.
                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int buyResponseCode = zza.zza(response, "BillingClient");
                        String debugMessage = zza.zzh(response, "BillingClient");
                        // A non-zero response code becomes a new BillingOutcome carrying that code
                        // and the response's debug message.
                        if (buyResponseCode != 0) {
                            zza.zzk("BillingClient",
                                    new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(buyResponseCode).toString());
                            result = new BillingOutcome();
                            result.responseCode = buyResponseCode;
                            result.debugMessage = debugMessage;
                            client.notifyResult(result);
                            break launch;
                        }
                        // The PendingIntent from the response is wrapped for ProxyBillingActivity,
                        // which the Activity starts; only after this is result set to OK.
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        zza.zzk("BillingClient",
                                new StringBuilder(String.valueOf(skuList).length() + 68)
                                        .append("Time out while launching billing flow: ; for sku: ").append(skuList)
                                        .append("; try to reconnect").toString());
                        result = BillingOutcomes.SERVICE_TIMEOUT;
                        client.notifyResult(result);
                        break launch;
                    } catch (Exception e) {
                        zza.zzk("BillingClient",
                                new StringBuilder(String.valueOf(skuList).length() + 69)
                                        .append("Exception while launching billing flow: ; for sku: ").append(skuList)
                                        .append("; try to reconnect").toString());
                        result = BillingOutcomes.SERVICE_DISCONNECTED;
                        client.notifyResult(result);
                        break launch;
                    }
                    result = BillingOutcomes.OK;
                }
            }
        }
        Intrinsics.checkNotNullExpressionValue(result, StringFog.decrypt(""));
        StringFog.decrypt("");
        int responseCode = result.responseCode;
        // Non-zero codes are only logged: code 1 gets a fixed second value, and any other code is
        // logged as its number, so 7 is logged as "7".
        if (responseCode != 0) {
            switch (responseCode) {
                case 1:
                    StringFog.decrypt("");
                    Analytics.logEventWithParams(StringFog.decrypt(""), CollectionUtils.mapOf(new ValuePair[]{
                            new ValuePair<>(StringFog.decrypt(""), this.$skuDetails.getSku()),
                            new ValuePair<>(StringFog.decrypt(""), StringFog.decrypt(""))}));
                    break;
                default:
                    StringFog.decrypt("");
                    Analytics.logEventWithParams(StringFog.decrypt(""), CollectionUtils.mapOf(new ValuePair[]{
                            new ValuePair<>(StringFog.decrypt(""), this.$skuDetails.getSku()),
                            new ValuePair<>(StringFog.decrypt(""), String.valueOf(responseCode))}));
                    break;
            }
        } else {
            StringFog.decrypt("");
            // label 2 is set before emit so that a suspended emit resumes in case 2, which logs
            // the same final event.
            this.label = 2;
            // true is emitted only when the launch finished with code 0.
            if (this.this$0.emitter.emit(Boolean.TRUE, this) == $result) {
                return $result;
            }
            Analytics.logEvent(StringFog.decrypt(""), StringFog.decrypt(""), this.$skuDetails.getSku());
        }
        return UnitValue.INSTANCE;
    }
}
