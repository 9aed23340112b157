package app.security

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import extensions.show
import ui.ForgetPasswordAction

/**
 * Parent of the forget-password actions. Its companion also shows dialog fragments.
 */
abstract class DialogUtils : ForgetPasswordAction() {
    companion object {
        @JvmStatic
        fun showDialog(dialog: DialogFragment, fm: FragmentManager) = dialog.show(fm)
    }
}
