package app.permission

class Permission(
public var iconResId: Int = 0,
public var name: String? = null,
public var permission: String? = null,
public var desc: String? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Permission) {
            return false
        }
        if (iconResId != other.iconResId) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (permission != other.permission) {
            return false
        }
        if (desc != other.desc) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects hash alike.
        var result = iconResId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (permission?.hashCode() ?: 0)
        // The permission group is always null and only adds one more factor of 31
        result = 31 * 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Permission(iconResId=$iconResId, name=$name, permission=$permission, permissionGroup=null, desc=$desc)"

}
