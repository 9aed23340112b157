package biz

import app.security.StatisticRecord

/**
 * One business call's context: the statistics it collects.
 */
class BizContext {
    @JvmField
    val statistics = StatisticRecord()
}
