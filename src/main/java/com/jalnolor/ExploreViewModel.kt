package com.jalnolor

import androidx.lifecycle.ViewModel

/** View model of the explore tab; the fragment holds one, the feed's state still lives in the fragment. */
class ExploreViewModel : ViewModel()
