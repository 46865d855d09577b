package com.welratec.report.utils

/** Hook that renames labels shown to the user; no renaming source exists, so labels pass unchanged. */
object RenameLabelUtility {
    fun setLabel(label: String): String = label
}
