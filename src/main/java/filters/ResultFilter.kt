package filters

typealias ResultFilter = checks.ValueChecker
