/*
 * Describes one screen region as a Serializable data record whose fields mirror JSON keys, with
 * nested nav items, tabs, shifts and options.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnolor.m.ServerDrivenUI.NavItem
import java.io.Serializable
import java.util.HashMap
import org.json.JSONObject

/**
 * Only id is non-nullable. RightNavItem and LeftNavItem are the JSON keys for the two nav items;
 * every other field reads its own name. Since Region is Serializable, nested values must be
 * serializable too.
 */
@Keep
data class Region(var map: HashMap<String, String>?,
                  var id: Int,
                  var type: String?,
                  var displayOrder: Int?,
                  var value: Any?,
                  var screen: Int?,
                  var api: String?,
                  var params: Params?,
                  var attrID: String?,
                  var url: String?,
                  var fontColor: String?,
                  var subregion: List<JSONObject>?,
                  var title: String?,
                  var tabs: List<Tab>?,
                  var navigationUrl: String?,
                  @SerializedName("RightNavItem")
                  var rightNavItem: NavItem?,
                  @SerializedName("LeftNavItem")
                  var leftNavItem: NavItem?,
                  var releasedShifts: List<ReleasedShift>?,
                  var options: List<Options>?) : Serializable
