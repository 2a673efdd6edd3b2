/*
 * Keeps one shared search state: the menu of categories and filters parsed from JSON, and the
 * user's choices stored as filterKey mapped to a comma-separated value string. parseSearchMenu
 * must run first, since selectFilter stores nothing while the menu or its category list is null;
 * selectFilter also keeps at most one chosen key per category. isFilterSelected, describeCategory
 * and buildSummary read the menu and the choices to mark chosen filters, name a category and write
 * a readable summary, and toJson turns the choices into arrays. The companion also picks icons for
 * filter keys.
 */
package com.jalnolor.m

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.jalnolor.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class SearchState {
    companion object {
        /**
         * getInstance and getManager both return this one object, so every caller shares the same
         * menu and selections.
         */
        private var instance: SearchState = SearchState()
        fun getInstance(): SearchState {
            return instance
        }

        fun getManager(): SearchState {
            return getInstance()
        }

        fun getKeyIcon(ctx: Context, key: String): Drawable? {
            // Unknown keys fall back to the same icon as calendar.
            return when (key) {
                "facility" -> ContextCompat.getDrawable(ctx, R.drawable.facility)
                "location" -> ContextCompat.getDrawable(ctx, R.drawable.location)
                "calendar" -> ContextCompat.getDrawable(ctx, R.drawable.calendar_fill)
                else -> ContextCompat.getDrawable(ctx, R.drawable.calendar_fill)
            }
        }

        fun getSimpleKeyIcon(ctx: Context, key: String): Drawable? {
            // Only location gets its own icon; every other key uses the facility one.
            var res = R.drawable.facility_simple
            if (key == "location")
                res = R.drawable.location_simple

            return ContextCompat.getDrawable(ctx, res)
        }
    }


    var searchMenu: SearchMenu? = null
    /**
     * Insertion order is kept and sets the order of buildSummary's text and toJson's keys. Each
     * value holds one or more items joined by commas.
     */
    val selectedFilters: MutableMap<String, String> = LinkedHashMap()
    /**
     * Maps a filterKey to its option list; isFilterSelected and buildSummary look option keys up
     * here.
     */
    val selectionsByKey: MutableMap<String, SearchFilterSelection> = LinkedHashMap()

    fun parseSearchMenu(jsonObj: JSONObject) {
        // On bad JSON the error is printed and the previous menu stays in place.
        try {
            val gson = Gson()
            searchMenu = gson.fromJson(jsonObj.toString(), SearchMenu::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: a category holds keys a and b, and a=1 is selected. selectFilter(b, 2) removes a
     * and stores b=2, so a new choice replaces the earlier one in its category, and the re-added
     * key moves to the end of the order.
     */
    fun selectFilter(filterKey: String, value: String) {
        if (searchMenu == null || searchMenu!!.searchCategories == null) return
        // The store step sits inside this loop, so the pair is saved whenever the menu has at
        // least one category, even if no category lists filterKey. With an empty category list
        // nothing is saved.
        for (category in searchMenu!!.searchCategories!!) {
            // 1. Gather all filterKeys in this category
            val allFilterKeysInCategory = category.filters?.mapNotNull { it.filterKey } ?: emptyList()

            // 2. Remove all keys in this category from selectedFilters if any are present
            if (allFilterKeysInCategory.contains(filterKey)) {
                for (key in allFilterKeysInCategory) {
                    selectedFilters.remove(key)
                }
            }

            // 3. Add the newly selected filter
            selectedFilters[filterKey] = value
        }
    }

    /**
     * Only the entry whose key equals the filter's key matters. An exact value match gives true;
     * otherwise datesPicker and selection filters get the looser checks below, and any other
     * action gives false.
     */
    fun isFilterSelected(targetSearchFilter: SearchFilter): Boolean {
        for ((key, value) in selectedFilters) {
            val targetFilterKey = targetSearchFilter.filterKey
            val targetFilterValue = targetSearchFilter.value
            if (targetFilterKey == key) {
                if (targetFilterValue == value) return true
                if (targetSearchFilter.action == "datesPicker") {
                    val formatter: String = "yyyy-MM-dd"
                    val hardcodedSelectedDate = value.split(',')[0]
                    // A date-picker filter counts as selected when the stored value starts with a
                    // valid date. The exception is a non-picker filter with the same key and
                    // exactly that value: that preset then owns the selection, and this returns
                    // false.
                    if (isValidDate(formatter, hardcodedSelectedDate, Locale.US)) {
                        val existsDateFilter = searchMenu?.searchCategories?.any { category ->
                            category.filters?.any { filter ->
                                filter.filterKey == targetFilterKey &&
                                        filter.action != "datesPicker" &&
                                        filter.value == value
                            } ?: false
                        } ?: false
                        return !existsDateFilter
                    }
                }
                if (targetSearchFilter.action == "selection") {
                    val specialFilterSelection = selectionsByKey[targetSearchFilter.filterKey]
                    // firstOrNull() yields null when no option matches, so this returns false
                    // then and when the key has no registered selection.
                    var matchedOption = specialFilterSelection?.options?.firstOrNull { option ->
                        val selectedOptionKey = value.split(",")[0]
                        option.optionKey == selectedOptionKey
                    }
                    return matchedOption != null
                }
            }
        }
        return false
    }

    /**
     * Formats the parsed date back and compares it with the input. Input that the parser accepts
     * but that does not match the pattern exactly, such as a one-digit month or trailing text,
     * returns false, as does a failed parse.
     */
    fun isValidDate(format: String?, value: String?, locale: Locale?): Boolean {
        val sdf = SimpleDateFormat(format, locale)
        try {
            val date = sdf.parse(value)
            if (date == null) return false
            return sdf.format(date) == value
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Date entries go into s and selection entries into t, and the two are joined at the end.
     */
    fun buildSummary(): String {
        var s = ""
        var t = ""
        for ((key, value) in selectedFilters) {
            if (isValidDate("yyyy-MM-dd", value.split(',')[0], Locale.US)) {
                // comma-separated dates
                var hayMatch = false
                for (category in searchMenu?.searchCategories ?: listOf()) {
                    for (f in category.filters ?: listOf()) {
                        // A value equal to a preset filter's value uses that filter's text instead
                        // of listing the dates.
                        if (f.value == value) {
                            hayMatch = true
                            s += f.text ?: value
                        }
                    }
                }
                if (!hayMatch) {
                    val list = mutableListOf<String?>()
                    val datePairList = mutableListOf<Pair<Int, Int>>()
                    var previousMonth = -2
                    // Sorting the yyyy-MM-dd strings as text puts them in date order. The first
                    // date of each month gets its month name and later ones only the day number.
                    // Both lists get one entry per parsed date, so their indices line up.
                    for (date in value.split(',').sorted()) {
                        try {
                            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            val dtCompleta = sdf.parse(date)
                            if (dtCompleta != null) {
                                val cal = Calendar.getInstance()
                                cal.setTime(dtCompleta)
                                val month = cal.get(Calendar.MONTH)
                                var simpleDateFormat: SimpleDateFormat? = SimpleDateFormat("d", Locale.US)
                                if (previousMonth != month) {
                                    previousMonth = month
                                    simpleDateFormat = SimpleDateFormat("MMMM d", Locale.US)
                                }
                                datePairList.add(Pair(month, cal.get(Calendar.DATE)))
                                list.add(simpleDateFormat!!.format(dtCompleta))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // collapse runs of three or more consecutive days into "first-last"
                    var dateCount = 0
                    var prevMonth = -2
                    var prevDay = -2
                    // Walks backward, counting how many earlier dates continue a same-month run
                    // that ends at prevDay. Removals only touch indices above i, so datePairList
                    // still lines up with list at i and below. Example: days 3, 4, 5 and 9 of
                    // month X give X 3, 4, 5, 9; the run 3 to 5 reaches the start and is collapsed
                    // after the loop, giving X 3-5 and 9.
                    for (i in list.indices.reversed()) {
                        if (prevDay == -2) {
                            prevMonth = datePairList[i].first
                            prevDay = datePairList[i].second
                        }
                        if (datePairList[i].first != prevMonth || prevDay - (dateCount + 1) != datePairList[i].second) {
                            // A run of three or more days is cut to its first entry with -lastDay
                            // appended, while two consecutive days stay separate. Example: days 1,
                            // 5, 6 and 7 give X 1 and 5-7.
                            if (dateCount >= 2) {
                                for (j in dateCount + i + 1 downTo i + 2) {
                                    list.removeAt(j)
                                }
                                list[i + 1] = list[i + 1] + "-" + prevDay
                            }
                            prevMonth = datePairList[i].first
                            prevDay = datePairList[i].second
                            dateCount = 0
                        } else {
                            dateCount++
                        }
                    }
                    // A run that reaches the first date is finished here, because the loop ends
                    // before a break can close it.
                    if (dateCount >= 2) {
                        for (i in dateCount downTo 1) {
                            list.removeAt(i)
                        }
                        list[0] = list[0] + "-" + prevDay
                    }
                    // The last two items are joined with and, and the rest with commas, so three
                    // items give X 1, 4 and 9.
                    if (list.size >= 2) {
                        list[list.size - 2] = list[list.size - 2] + " and " + list.last()
                        list.removeAt(list.size - 1)
                    }
                    s += list.joinToString(", ")
                }
            } else {
                // selection options
                val specialFilter = selectionsByKey[key]
                // Keeps the options whose optionKey is one of the comma items and lists their
                // text; a key with no registered selection adds nothing.
                val options = specialFilter?.options?.filter {
                    value.split(',').contains(it.optionKey)
                }
                t += options?.joinToString(", ") { it.text ?: "" } ?: ""
            }
        }
        // When either part is blank the two are simply concatenated. When both are present, the
        // selections follow on a new line after at, as in X 3-5, then a new line, then at Y.
        s += if (s.isBlank() || t.isBlank()) t else "\nat $t"
        return s
    }

    /**
     * Returns the filterName of the first filter whose key is selected with that filter's value,
     * or whose key is selected at all when its value is null; groupName is the fallback. Reaching
     * the end means no filter matched, so groupName or an empty string is returned.
     */
    fun describeCategory(searchCategory: SearchCategory): String {
        var describedCat = ""
        for (categoryFilter in searchCategory.filters ?: listOf()) {
            if (selectedFilters.containsKey(categoryFilter.filterKey) && selectedFilters[categoryFilter.filterKey] == categoryFilter.value) {
                describedCat = categoryFilter.filterName ?: searchCategory.groupName ?: ""
                return describedCat
            } else if (selectedFilters.containsKey(categoryFilter.filterKey) && categoryFilter.value == null) {
                describedCat = categoryFilter.filterName ?: searchCategory.groupName ?: ""
                return describedCat
            }
        }
        if (describedCat.isBlank())
            describedCat = searchCategory.groupName ?: ""

        return describedCat
    }

    /**
     * Each key maps to an array of its comma items: a value a,b becomes [a, b], and an empty value
     * becomes an array holding one empty string.
     */
    fun toJson(): JSONObject {
        val obj = JSONObject()
        selectedFilters.forEach {
            val lista = JSONArray(it.value.split(","))
            obj.put(it.key, lista)
        }
        return obj
    }
}
