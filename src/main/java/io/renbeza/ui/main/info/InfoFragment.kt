/*
 * Shows device, SDK, terminal, merchant and configuration details and lets the user share them as
 * text. On view creation it registers an options menu and fills the app version from the
 * activity-scoped MainViewModel. It then rewrites every bound view from each InfoViewModel state
 * it collects. Absent values show as a dash, and timestamps use the receipts locale with an
 * asterisk when their version is null or zero. The share action reads the state snapshot itself
 * rather than relying on the collector.
 */
package io.renbeza.ui.main.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.payment.ui.addMenuProvider
import app.payment.ui.collectWhenResumed
import app.payment.ui.formatDateTime
import app.infoscreen.BaseHiltFragment
import io.renbeza.ui.main.MainViewModel
import io.renbeza.ui.main.R
import io.renbeza.ui.main.databinding.FragmentInfoBinding
import navigation.AppNavigator

internal class InfoFragment : BaseHiltFragment<FragmentInfoBinding>() {

   /**
    * Must be assigned before the share item is selected, since reading an unset lateinit property
    * throws UninitializedPropertyAccessException.
    */
   lateinit var navigator: AppNavigator

   private val infoViewModel by viewModels<InfoViewModel>()

   /**
    * Scoped to the hosting activity, so it outlives this fragment; it supplies the device label
    * and the receipts locale.
    */
   private val mainViewModel by activityViewModels<MainViewModel>()

   private val menuProvider = object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) =
         menuInflater.inflate(R.menu.info, menu)

      // Returns true only for the share item, so every other item is reported as unhandled.
      override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
         R.id.share -> {
            // Reads state.value at the moment of the tap. Because String plus a nullable value
            // yields the text "null", a missing terminalId is shared as "null" rather than the
            // dash used on screen.
            val info = infoViewModel.let { viewModel ->
                viewModel.repository.summary() +
                "; terminalId: " +  viewModel.state.value.terminalId +
                "; additionalData: " + viewModel.state.value.additionalData +
                "; merchantVersion: " + viewModel.state.value.merchantVersion +
                "; merchantCreate: " + viewModel.state.value.merchantCreate +
                "; merchantUpdate: " + viewModel.state.value.merchantUpdate +
                "; merchantChange: " + viewModel.state.value.merchantChange +
                "; configVersion: " + viewModel.state.value.configVersion +
                "; configCreate: " + viewModel.state.value.configCreate +
                "; configUpdate: " + viewModel.state.value.configUpdate +
                "; configChange: " + viewModel.state.value.configChange +
                "; terminalConfigId: " + viewModel.state.value.terminalConfigId
            }
            // The screen title string doubles as the share title.
            navigator.share(requireActivity(), getString(R.string.main_info_title), info)
            true
         }
         else -> false
      }
   }

   /**
    * Inflated with attachToParent false because the fragment framework adds the returned root view
    * to the container itself.
    */
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      attachBinding(FragmentInfoBinding.inflate(inflater, container, false))

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // setup menu
      addMenuProvider(menuProvider)

      // device
      binding.appVersion.text =  mainViewModel.deviceLabel()

      // observe ui state
      infoViewModel.state.collectWhenResumed(viewLifecycleOwner) { info ->
         binding.sdkVersion.text = info.sdkVersion
         binding.appInstanceId.text = info.appInstanceId
         binding.sharedIdentifier.text = info.sharedId ?: NO_VALUE
         binding.androidId.text = info.androidId ?: NO_VALUE
         binding.terminalId.setValue(info.terminalId ?: NO_VALUE)
         binding.currency.setValue(info.currency?.currencyCode ?: NO_VALUE)
         binding.configCreate.setValue(formatAmount(info.configCreate, info.configVersion))
         binding.configUpdate.setValue(formatAmount(info.configUpdate, info.configVersion))
         binding.configChange.setValue(formatAmount(info.configChange, info.configVersion))
         binding.terminalConfigId.text = info.terminalConfigId ?: NO_VALUE
         binding.merchantCreate.setValue(formatAmount(info.merchantCreate, info.merchantVersion))
         binding.merchantUpdate.setValue(formatAmount(info.merchantUpdate, info.merchantVersion))
         binding.merchantChange.setValue(formatAmount(info.merchantChange, info.merchantVersion))
         // Lists are joined one entry per line. A null list shows the dash, while an empty list
         // leaves the view blank.
         binding.merchantApplicationIds.text = info.merchantApplicationIds?.joinToString("\n", transform = InfoItemToString) ?: NO_VALUE
         binding.privileges.text = info.privileges?.joinToString("\n", transform = InfoItemLabelMapper(this)) ?: NO_VALUE
      }
   }

   /**
    * Renders the timestamp with formatDateTime in the receipts locale. For example, an amount with
    * version 0 gets a trailing "*", version 3 leaves it unmarked, and a null amount gives "-"
    * whatever the version.
    */
   private fun formatAmount(amount: Long?, version: Int?): String? = when (amount) {
      null -> NO_VALUE
      else -> amount.formatDateTime(mainViewModel.receipts.locale).let {
         // values without a known version are marked with an asterisk
         if (version == null || version == 0) "$it*" else it
      }
   }

   private companion object {

      /**
       * Placeholder for absent values, used by formatAmount and directly in the bindings.
       */
      const val NO_VALUE = "-"
   }
}
