package permissions

typealias PermissionChecker = util.PermissionUtils

typealias PermissionIntents = util.PermissionUtils
