package extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog with its class name as the tag. */
fun DialogFragment.show(fm: FragmentManager) {
    show(fm, javaClass.simpleName)
}
