/*
 * Keeps one flat list that add, addLenient, removeAll and build treat as alternating header names
 * and values, while getTag and collectAssignableTypes read the same list as TypeWrapper or
 * ClassMapping entries. Each list therefore works with only one of these groups, and the wrong
 * group fails with a ClassCastException. Mode 4 presizes the list for 10 pairs.
 */
package app.http.headers

import app.registry.TypeWrapper
import com.bumptech.glide.load.Encoder
import okhttp3.Headers

class HeadersBuilder(mode: Int) {

    @JvmField
    val namesAndValues: ArrayList<Any?> = when (mode) {
        4 -> ArrayList(20)
        else -> ArrayList()
    }

    fun add(name: String, value: String) {
        // Checks the name and the value as OkHttp's Headers does; throws on an illegal character.
        Headers.headersOf(name, value)
        addLenient(name, value)
    }

    fun addLenient(name: String, value: String) {
        // Only the value is trimmed. build checks every pair again, so a lenient entry that
        // headersOf rejects makes build throw.
        namesAndValues.addAll(arrayOf(name, value.trim()))
    }

    fun removeAll(name: String) {
        val namesAndValues = namesAndValues
        var index = 0
        while (index < namesAndValues.size) {
            if (name.equals(namesAndValues[index] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(index) // name.
                namesAndValues.removeAt(index) // value.
                // Stepping back keeps the index on the pair that shifted in. For [a,1,A,2,b,3],
                // removeAll("a") removes both matching pairs and leaves [b,3].
                index -= 2
            }
            index += 2
        }
    }

    /**
     * An odd list size or an illegal character makes headersOf throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): Headers = Headers.headersOf(*(namesAndValues as List<String>).toTypedArray())

    @Synchronized
    fun getTag(clazz: Class<*>): Encoder<*>? {
        for (i in namesAndValues.indices) {
            val entry = namesAndValues[i] as TypeWrapper
            // The first entry whose type equals clazz or is a supertype of it wins, so list order
            // decides ties. Null means no entry matched.
            if (entry.type.isAssignableFrom(clazz)) {
                return entry.wrapperFactory
            }
        }
        return null
    }

    @Synchronized
    fun collectAssignableTypes(target: Class<*>, source: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        // For example, target Integer and source Number return [Number] without scanning the
        // mappings.
        if (source.isAssignableFrom(target)) {
            list.add(source)
            return list
        }

        namesAndValues.forEach {
            it as ClassMapping
            // Otherwise every mapping that accepts target and yields a subtype of source adds its
            // toClass once, in list order.
            if (it.fromClass.isAssignableFrom(target) && source.isAssignableFrom(it.toClass) && !list.contains(it.toClass)) {
                list.add(it.toClass)
            }
        }
        return list
    }

}
