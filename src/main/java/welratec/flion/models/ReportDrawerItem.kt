/*
 * Plain holder for a drawer entry's screen id, tag, group and section data.
 */
package welratec.flion.models

class ReportDrawerItem(
    var screenId: String,
    var tag: String = ""
) {
    var groupId: Int = 0
    var sectionTitle: String = ""
    var sectionSize: Int = 0
}
