/*
 * Passed to PurchaseRepository.insertPurchase; any field left unset stays null.
 */
package app.events;

/**
 * Fields mirror sku, status and purchase_token in purchases, with no id.
 */
public class PurchaseRecord {

    public String sku;

    public String status;

    public String purchaseToken;

}
