/*
 * Part of the Play billing library stand-in (see README): the calls that it makes to the
 * store's billing service, taken from the binder that the service hands on bind.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Declares four calls; the store's real service interface also has getPurchases and
 * consumePurchase.
 */
public interface IInAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** 0 when the service supports the API version for the item type. */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** RESPONSE_CODE and DETAILS_LIST for the ITEM_ID_LIST of the query. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle query) throws RemoteException;

    /** RESPONSE_CODE and the BUY_INTENT that opens the store's purchase screen. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams) throws RemoteException;

    /** RESPONSE_CODE of acknowledging a purchase. */
    Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;
}
