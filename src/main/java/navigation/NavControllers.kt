package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the nav host this fragment is shown in. */
val Fragment.navController: NavController
    get() = NavHostFragment.findNavController(this)
