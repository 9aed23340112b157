package callbacks

typealias GrantCallback = listeners.GrantListener
