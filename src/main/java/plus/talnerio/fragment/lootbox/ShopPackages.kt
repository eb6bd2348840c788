package plus.talnerio.fragment.lootbox

import app.shop.model.ShopPackage

/**
 * A ShopPackage by the names the lootbox screen gives its fields: [primaryKey] is the pack's _ID,
 * [template] the bag picture (ShopPackage.image) and [basisTemplate] the list template (ShopPackage.template).
 */
fun ShopPackage(
    primaryKey: String, id: Int, currency: String, packageType: Int, name: String, description: String,
    template: Int, lootboxCount: Int, subscriptionUnit: Int, subscriptionDuration: Int, price: String,
    dividend: Int, status: Int, activateAt: Int, expirationDate: Int, actionUnit: Int, actionFinishedAt: Int,
    actionDuration: Int, basisTemplate: Int, currPrice: String
): ShopPackage = ShopPackage(primaryKey, id, currency, packageType, name, description, template, lootboxCount,
    subscriptionUnit, subscriptionDuration, price, dividend, status, activateAt, expirationDate, actionUnit,
    actionFinishedAt, actionDuration, basisTemplate, currPrice)
