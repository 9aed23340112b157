package ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import extensions.show

fun DialogFragment.showDialog(fm: FragmentManager) = show(fm)
