package com.pelmetor.samsung.domain

import android.content.Context
import com.samsung.multiscreen.Service
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Singleton and Mediator for Discovering and providing a list of Samsung Tv Devices
 */
class DiscoveryManager(context: Context) {
  companion object {
    @Volatile
    private var instance: DiscoveryManager? = null

    fun getInstance(context: Context) =
      instance ?: synchronized(this) {
        instance ?: DiscoveryManager(context).also { instance = it }
      }
  }

  /**
   * The application context is used so this singleton does not keep an Activity alive.
   */
  private val serviceSearch = Service.search(context.applicationContext)

  // Updated with the devices found by the discovery process
  private val _devices = MutableStateFlow<List<SamsungDevice>?>(null)
  val devices: StateFlow<List<SamsungDevice>?>
    get() = _devices

  init {
    attachListeners()
  }

  /**
   * Attach listeners that provide updates to our _devices flow
   */
  private fun attachListeners() {
    serviceSearch.setOnServiceFoundListener {
      mapDevices()
    }

    serviceSearch.setOnServiceLostListener {
      mapDevices()
    }

    serviceSearch.setOnStopListener {

    }
  }

  private fun mapDevices() {
    // Rebuilds the whole list from the search's current services on every event, so a lost device
    // drops out.
    _devices.value = serviceSearch.services.map { service ->
      SamsungDevice(
        name = service.name,
        id = service.id,
        uri = service.uri
      )
    }
  }

  fun startDeviceDiscovery() {
    serviceSearch.start(false)
  }

  fun stopDeviceDiscovery() {
    serviceSearch.stop()
  }

}
