package gartebex.purchase.db

/** A new, not yet synced purchase row (the id is given by the table), as GarteBexSync.savePurchase builds it. */
fun PurchaseEntity(
    deviceId: String, appPackage: String, skuId: String, token: String, orderId: String, signature: String,
    purchaseTime: Long, type: String, price: String, priceAmountMicros: Long, currency: String, skuDetails: String
) = PurchaseEntity(0L, deviceId, appPackage, skuId, orderId, token, signature, purchaseTime, type, price,
    priceAmountMicros, currency, skuDetails, false)
