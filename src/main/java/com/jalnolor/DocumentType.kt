/*
 * Supplies the fixed string code for each Social Security card legend through the functions of the
 * nested Kind object; each call returns the same literal.
 */
package com.jalnolor

/** Document kinds that choose how an uploaded photo is filed. */
object DocumentType {
    /** The legend on a Social Security card: none, or one of the three restrictions. */
    object Kind {
        fun unrestrictedSsnType() = "SSN_UNRESTRICTED"
        fun firstRestrictedSsnType() = "SSN_VALID_WITH_DHS_AUTHORIZATION"
        fun secondRestrictedSsnType() = "SSN_VALID_WITH_INS_AUTHORIZATION"
        fun thirdRestrictedSsnType() = "SSN_NOT_VALID_FOR_EMPLOYMENT"
    }
}
