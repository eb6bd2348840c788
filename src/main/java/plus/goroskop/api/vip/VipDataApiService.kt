package plus.goroskop.api.vip

import app.vip.VipApi

/** The VIP gift service (POST and/vip-gift) the gift screen builds: app.vip.VipApi, under the name it imports. */
typealias VipDataApiService = VipApi
