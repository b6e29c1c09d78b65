package failure.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The icons of the failure details bar (FailureScreen.FailureActions): the first button closes the
 * dialog, the second shares the details; both drawn in the bar's on-error colour.
 */
object FailureActionContent {
    @JvmField
    val retryContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Close", tint = MaterialTheme.colorScheme.onError)
    }

    @JvmField
    val dismissContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Share, contentDescription = "Share", tint = MaterialTheme.colorScheme.onError)
    }
}
