package device

/**
 * A device id record: the stored device id plus a freshly generated id and its time.
 */
class DeviceRecord {
    var recordId: String = ""
    var extra: String = ""
    var generatedId: String = ""
    var deviceId: String = ""
    var timestamp: Long = 0L
}
