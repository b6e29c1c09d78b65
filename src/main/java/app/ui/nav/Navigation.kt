package app.ui.nav

import android.app.Activity
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The NavController of the navigation host view with id viewId in activity. */
fun findNavController(activity: Activity, @IdRes viewId: Int): NavController =
    Navigation.findNavController(activity, viewId)
