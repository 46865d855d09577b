package com.welratec.report.overview

/** How a column's cells compare when the table sorts it: DOUBLE numerically, STRING as text. */
enum class FieldDataType {
    STRING, DOUBLE
}
