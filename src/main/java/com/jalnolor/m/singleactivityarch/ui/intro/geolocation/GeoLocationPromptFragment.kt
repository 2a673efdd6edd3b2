/*
 * Shows a location-permission prompt screen and runs a permission check when the positive button
 * is tapped. onCreateView binds the layout to the view model and builds a PermissionManager for
 * one location request, passing this fragment as its listener. The system's permission callback
 * reaches onRequestPermissionsResult, which hands it to the manager. Results the manager reports
 * come back through onPermissionResults, where only allowed results reach the view model.
 */
package com.jalnolor.m.singleactivityarch.ui.intro.geolocation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.jalnolor.FragmentGeoLocationPromptBinding
import com.jalnolor.GeoLocationViewModel
import com.jalnolor.OnPermissionResultListener
import com.jalnolor.PermissionManager
import com.jalnolor.PermissionRequest
import com.jalnolor.PermissionResult
import com.jalnolor.PermissionStatus
import com.jalnolor.setOnClickAction
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.m.singleactivityarch.ui.BaseFragment

class GeoLocationPromptFragment : BaseFragment(), OnPermissionResultListener {
    lateinit var binding: FragmentGeoLocationPromptBinding
    /**
     * Not assigned in this class, so it must be set before onCreateView binds it, or the lateinit
     * access throws.
     */
    lateinit var viewModel: GeoLocationViewModel
    private lateinit var permissionManager: PermissionManager

    companion object {}

    /**
     * Every ACCESS_ALLOWED entry calls onLocationAccessAllowed, so it runs once per allowed
     * permission. Denied or other statuses are ignored, and the prompt stays as it is.
     */
    override fun onPermissionResults(result: Array<PermissionResult<String, PermissionStatus>>) {
        for (item in result) {
            when (item.status) {
                PermissionStatus.ACCESS_ALLOWED -> {
                    viewModel.onLocationAccessAllowed()
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Tools.setStatusBarColor(activity?.window?.decorView, context as Activity?)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_geo_location_prompt, container, false)
        binding.setViewModel(viewModel)
        // A new manager is built each time the view is created, replacing the one from any earlier
        // view.
        permissionManager = PermissionManager(arrayOf(PermissionRequest.Location.instance.create()), this)
        binding.positiveButton.setOnClickAction(permissionManager::check)
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The manager gets the raw request code and grant array, so it can match them to the
        // request it issued.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
