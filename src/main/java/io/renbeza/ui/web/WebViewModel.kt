package io.renbeza.ui.web

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webview.WebViewState
import config.flow.ConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import transaction2.Client2
import java.io.IOException

/**
 * The web page screen's model: the address comes with the "URL" extra (AppNavigator.openWebUrl).
 * Before the page is shown its address is reached once over the app's HTTP client: the page is
 * shown (SECURE) only when that connection is TLS, else the error screen (FAILURE) with a retry
 * (reload) is shown. Until the check ends the state is 0 (progress).
 */
class WebViewModel(
    savedStateHandle: SavedStateHandle,
    configStore: ConfigStore,
    private val dispatcher: CoroutineDispatcher,
    private val httpClient: OkHttpClient
) : ViewModel() {

    /** The installed config, read for the acquirer theme of the screen. */
    @JvmField
    val terminal: Client2 = configStore

    @JvmField
    val url: String = checkNotNull(savedStateHandle.get<String>(EXTRA_URL)) { "No URL given" }

    private val state = MutableStateFlow(WebViewState())

    @JvmField
    val viewState: StateFlow<WebViewState> = state

    private var checkJob: Job? = null

    init {
        reload()
    }

    /** Checks the address again (progress first), also when a check is still running. */
    fun reload() {
        checkJob?.cancel()
        state.value = WebViewState()
        checkJob = viewModelScope.launch(dispatcher) {
            state.value = WebViewState(if (isSecure()) STATE_SECURE else STATE_FAILURE, null)
        }
    }

    private fun isSecure(): Boolean = try {
        val request = Request.Builder().url(url).head().build()
        httpClient.newCall(request).execute().use { response -> response.handshake != null }
    } catch (e: IOException) {
        false
    } catch (e: IllegalArgumentException) {
        // Not an http(s) address at all.
        false
    }

    companion object {
        const val EXTRA_URL = "URL"
        private const val STATE_SECURE = 1
        private const val STATE_FAILURE = 2
    }
}
