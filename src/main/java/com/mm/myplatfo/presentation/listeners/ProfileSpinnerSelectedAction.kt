package com.mm.myplatfo.presentation.listeners

import androidx.appcompat.widget.AppCompatSpinner
import com.mm.myplatfo.presentation.activities.ProfileDetailActivity
import mm.com.remax.R

/**
 * A profile spinner's choice by index: 0 a state (its cities load), 1 a city (its townships load,
 * the chosen township kept where it is among them), 2 a township.
 */
class ProfileSpinnerSelectedAction(private val index: Int, private val activity: ProfileDetailActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val user = activity.getViewModel().tempUserDetail
        when (index) {
            0 -> {
                user.stateId = activity.getStateAdapter().getItem(position).id
                activity.getViewModel().loadCities(user.stateId!!) { activity.getCityAdapter().setItems(it) }
            }
            1 -> {
                user.cityId = activity.getCityAdapter().getItem(position).id
                activity.getViewModel().loadTownships(user.cityId!!) { townships ->
                    activity.getTownshipAdapter().setItems(townships)
                    (activity.findCachedViewById(R.id.sp_receiver_township) as AppCompatSpinner)
                        .setSelection(townships.indexOfFirst { it.id == user.townshipId }.coerceAtLeast(0))
                }
            }
            else -> user.townshipId = activity.getTownshipAdapter().getItem(position).id
        }
    }
}
