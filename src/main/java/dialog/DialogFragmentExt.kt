package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import extensions.show as showDialogFragment

fun DialogFragment.show(fm: FragmentManager) = showDialogFragment(fm)
