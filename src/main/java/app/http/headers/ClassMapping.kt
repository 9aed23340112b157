package app.http.headers

/** A registered conversion from one class to another (as Glide's transcoder registry entries). */
class ClassMapping(val fromClass: Class<*>, val toClass: Class<*>)
