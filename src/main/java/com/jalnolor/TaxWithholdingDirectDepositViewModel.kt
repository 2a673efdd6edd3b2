package com.jalnolor

import androidx.lifecycle.ViewModel

/** View model of the tax withholding and direct deposit screen; its binding holds it. */
class TaxWithholdingDirectDepositViewModel : ViewModel()
