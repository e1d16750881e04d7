/*
 * Shows a full-screen list of devices from DiscoveryManager and connects to whichever one the user
 * taps. Discovery runs only between onStart and onStop. onStart launches a lifecycle-scoped
 * coroutine that starts discovery and feeds each emitted device list into the adapter. onStop
 * cancels that coroutine before stopping discovery. A successful connect closes the screen, a
 * failed one shows a toast, and tapping the container view also closes it.
 */
package com.pelmetor.samsung.view

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.ReactActivity
import com.pelmetor.R
import com.pelmetor.samsung.domain.DiscoveryManager
import com.pelmetor.samsung.domain.PlayerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SamsungDeviceList : ReactActivity() {
    private lateinit var adapter: SamsungDeviceListAdapter
    private var discoveryJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.samsung_list_layout)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        findViewById<RecyclerView>(R.id.device_list_view).run {
            // Inside run, adapter refers to the RecyclerView's own property, so this sets it on
            // the list and also keeps it in the activity field.
            adapter = SamsungDeviceListAdapter {
                samsungDevice -> PlayerManager.getInstance(this@SamsungDeviceList).connect(samsungDevice, { finish() }, {
                    Toast.makeText(this@SamsungDeviceList, R.string.unable_to_connect, Toast.LENGTH_LONG).show()
                })
            }.also { this@SamsungDeviceList.adapter = it }
        }

        findViewById<View>(R.id.container).setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        discoveryJob = lifecycleScope.launch {
            val manager = DiscoveryManager.getInstance(this@SamsungDeviceList).apply { startDeviceDiscovery() }
            manager.devices.collect {
                // A null emission is skipped, so the progress view stays visible until a real list
                // arrives.
                if (it == null) {
                    return@collect
                }

                findViewById<View>(R.id.progress).visibility = View.GONE
                toggleViewStates(it.isEmpty())
                adapter.setItems(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        discoveryJob?.cancel()
        discoveryJob = null
        DiscoveryManager.getInstance(this).stopDeviceDiscovery()
    }

    private fun toggleViewStates(isEmpty: Boolean) {
        val view = findViewById<View>(R.id.empty_device_view)
        if (isEmpty) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
