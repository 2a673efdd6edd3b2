/*
 * Resolves the API, web, portal and environment-name addresses the app talks to. Every getter
 * first asks Tools.usesEmbeddedRoots(): when it is true, a private key array is turned into a
 * UTF-8 string by ByteArray_FORMA and then passed through Global.utils and Tools.decode. Otherwise
 * the getter looks Global.WEB_ROOT up in its matching AppConstants map and, when no entry exists,
 * derives the address from WEB_ROOT itself.
 */
package com.jalnolor

import com.jalnolor.m.Global
import com.jalnolor.m.Tools

abstract class ApiUrls {

    companion object{
        /**
         * These key arrays are read only through the getters below: keyC feeds both the API and
         * portal roots, keyD the web root, keyE the environment name, and keyB is only exposed by
         * getKeyB.
         */
        private val keyB: ByteArray = byteArrayOf()
        private val keyC: ByteArray = byteArrayOf()
        private val keyD: ByteArray = byteArrayOf()
        private val keyE: ByteArray = byteArrayOf()
        private fun getKeyE(): ByteArray {
            return keyE
        }
        private fun getKeyD(): ByteArray {
            return keyD
        }


        fun getKeyB(): ByteArray {
            return keyB
        }


        private fun getKeyC(): ByteArray {
            return keyC
        }

        fun getApiRoot(): String {
            return if (Tools.usesEmbeddedRoots())
            // api root
                Tools.decode(Global.utils(ByteArray_FORMA(getKeyC())))!!
            else {
                // A mapped entry always wins over a derived value, and a key mapped to null yields
                // an empty string instead of falling through to WEB_ROOT.
                val map = AppConstants.apiRootMap
                if (map.containsKey(Global.WEB_ROOT)) {
                    return map[Global.WEB_ROOT] ?: ""
                }

                return Global.WEB_ROOT!!
            }
        }

        fun getEnvironmentName(): String
        {
            return (if (Tools.usesEmbeddedRoots())
            // environment name
                Tools.decode(Global.utils(ByteArray_FORMA(getKeyE())))!!
            else {
                val map = AppConstants.environmentNameMap
                if (map.containsKey(Global.WEB_ROOT)) {
                    return map[Global.WEB_ROOT] ?: ""
                }

                val baseURL = Global.WEB_ROOT
                // Both replacements are case-sensitive and change nothing when their pattern is
                // absent. The domain swap runs before the dots are counted.
                val provisoinalUrl = baseURL.replace("//api.", "//training.", false).replace(".legacy.company.example", ".provisional.company.example", false)
                val firstDot = provisoinalUrl.indexOf(".", 0, false)
                val secondDot = provisoinalUrl.indexOf(".", firstDot + 1, false)
                val environmentPoint = provisoinalUrl.indexOf(".", secondDot + 1, false)

                // Drop the third dot of the host
                if (environmentPoint >= 0 && environmentPoint < provisoinalUrl.length) {
                    return provisoinalUrl.removeRange(environmentPoint, environmentPoint + 1).toString()
                }
                provisoinalUrl
            }).toString()
        }

        fun getWebRoot(): String {
            return if (Tools.usesEmbeddedRoots())
            // web root
                Tools.decode(Global.utils(ByteArray_FORMA(getKeyD())))!!
            else {
                val map = AppConstants.webRootMap
                if (map.containsKey(Global.WEB_ROOT)) {
                    return map[Global.WEB_ROOT] ?: ""
                }
                Global.WEB_ROOT!!
            }
        }

        fun getPortalRoot(): String {
            if (Tools.usesEmbeddedRoots())
            // api root
                return Tools.decode(Global.utils(ByteArray_FORMA(getKeyC())))!!
            else {
                val map = AppConstants.portalRootMap
                if (map.containsKey(Global.WEB_ROOT)) {
                    return map[Global.WEB_ROOT] ?: ""
                }
                // With no mapping, the portal address is the API address with its host prefix
                // swapped by toPortalUrl.
                return toPortalUrl(Global.WEB_ROOT)
            }
        }

        /**
         * Reads the raw key bytes as UTF-8 text and does nothing else to them.
         */
        fun ByteArray_FORMA(bytes: ByteArray): String {
            return String(bytes, Charsets.UTF_8)
        }

        fun toPortalUrl(apiUrl: String): String {
            return apiUrl.replace("//api.", "//portal.", false)
        }

    }
}
