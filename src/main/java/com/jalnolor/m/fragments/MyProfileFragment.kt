package com.jalnolor.m.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.jalnolor.PrefKey
import com.jalnolor.SpecialtyRepository
import com.jalnolor.fadeOut
import com.jalnolor.m.Tools
import com.jalnolor.m.api.services.retrofit.data.FeatureFlagResponseData
import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyData

class MyProfileFragment : Fragment() {
    class FeatureFlagHandler(
            private val repository: com.jalnolor.SpecialtyRepository,
            private val fragment: MyProfileFragment) : (FeatureFlagResponseData) -> Unit {

        override operator fun invoke(featureFlagRespData: FeatureFlagResponseData): Unit {
            // The flag counts as on only when the value is exactly Boolean true; a missing key,
            // null or any other value hides specialties.
            val isSpecialtiesEnabled = featureFlagRespData.data["providerProfileSpecialties"] == true
            if (isSpecialtiesEnabled) {
                this.repository.loadSpecialties(this.fragment.isAdded(), MyProfileFragment.FeatureFlagHandler.SpecialtiesHandler(this.fragment), MyProfileFragment.FeatureFlagHandler.ErrorHandler(this.fragment))
            } else {
                // With the flag off, the area is hidden and emptied so views from an earlier load
                // do not stay behind.
                getBinding(this.fragment)!!.specialtiesArea.setVisibility(View.GONE)
                getBinding(this.fragment)!!.specialtiesArea.removeAllViews()
            }
        }

        class SpecialtiesHandler(private val fragment: MyProfileFragment) : (ProviderSpecialtyData) -> Unit {
            override operator fun invoke(it: ProviderSpecialtyData): Unit {
                fadeOut(getBinding(this.fragment)!!.specialtiesArea)
                showSpecialties(this.fragment, it)
                // The area stays hidden while the performance tab is showing, even though its
                // content has been refreshed.
                if (!this.fragment.isPerformanceTabShown()) {
                    getBinding(this.fragment)!!.specialtiesArea.setVisibility(View.VISIBLE)
                }
            }
        }

        class ErrorHandler(private val fragment: MyProfileFragment) : (Throwable?) -> Unit {
            override operator fun invoke(e: Throwable?): Unit {
                // With no throwable there is nothing to parse, so a fixed generic message is shown
                // and the cache is left as it is.
                if (e !== null) {
                    showErrorMessage(this.fragment, Tools.parseError(this.fragment.getActivity(), e.toString(), false))
                    // Reset the cached profile so it is reloaded next time
                    Tools.saveLong(this.fragment.getContext(), com.jalnolor.PrefKey.MY_PROFILE_CACHE.key, 0L)
                } else {
                    showErrorMessage(this.fragment, "Something went wrong! Please try again.")
                }
            }
        }
    }
}
