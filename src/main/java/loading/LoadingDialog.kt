package loading

typealias LoadingDialog = dialog.LoadingDialog
