package settings

typealias AppSettings = storage.AppSettings
