/*
 * Lets code in this package use the report module's label renamer under the same name.
 */
package welratec.flion.extra

typealias RenameLabelUtility = com.welratec.report.utils.RenameLabelUtility
