package data

typealias LoginRepository = repository.LoginRepository
