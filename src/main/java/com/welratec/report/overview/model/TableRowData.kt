/*
 * Holds one table cell's text with an optional hyperlink, key or custom text; each constructor
 * fills only the fields it takes, so the rest stay empty strings or false.
 */
package com.welratec.report.overview.model

class TableRowData {
    var rowValue: String = ""
    var hyperlink: String = ""
    var customText: String = ""
    var keyItem: String = ""
    var isCustomText: Boolean = false

    constructor(rowValue: String, hyperlink: String) {
        this.rowValue = rowValue
        this.hyperlink = hyperlink
    }

    constructor(rowValue: String) {
        this.rowValue = rowValue
    }

    constructor(rowValue: String, hyperlink: String = "", keyItem: String) {
        this.rowValue = rowValue
        this.hyperlink = hyperlink
        this.keyItem = keyItem
    }

    constructor(rowValue: String, isCustomText: Boolean, customText: String) {
        this.rowValue = rowValue
        this.isCustomText = isCustomText
        this.customText = customText
    }
}
