package storage

typealias StorageManager = AppSettings
