/*
 * Holds one contact entry tied to a user id, with name, relationship, phone and email; every field
 * is nullable.
 */
package com.jalnolor.m.api.services.retrofit.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EmergencyContact(val contactId: Long?,
                            val userId: Long?,
                            val name: String?,
                            val relationship: String?,
                            val phoneNumber: String?,
                            val email: String?
) : Serializable {
}
