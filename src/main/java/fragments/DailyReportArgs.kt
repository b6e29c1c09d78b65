package fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the daily report screen, as NavigateToDailyReport writes them: the batch
 * number and the batch date (epoch millis).
 */
data class DailyReportArgs(val batchNumber: String, val date: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("batchNumber", batchNumber)
        putLong("date", date)
    }

    companion object {
        /** Read by navArgs() through reflection; both arguments are required. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DailyReportArgs {
            bundle.classLoader = DailyReportArgs::class.java.classLoader
            require(bundle.containsKey("batchNumber")) {
                "Required argument \"batchNumber\" is missing and does not have an android:defaultValue"
            }
            val batchNumber = requireNotNull(bundle.getString("batchNumber")) {
                "Argument \"batchNumber\" is marked as non-null but was passed a null value."
            }
            require(bundle.containsKey("date")) {
                "Required argument \"date\" is missing and does not have an android:defaultValue"
            }
            return DailyReportArgs(batchNumber, bundle.getLong("date"))
        }
    }
}
