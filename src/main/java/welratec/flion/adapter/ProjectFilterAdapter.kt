/*
 * Lists projects as radio buttons, with one selected project id that starts as the session's
 * current project. Checking a row stores its id, reports the row's position to the listener, and
 * rebinds all rows so that only the matching row stays checked.
 */
package welratec.flion.adapter

import android.content.Context
import welratec.flion.databinding.LayFilterProjectBinding
import welratec.flion.extra.SessionHelper
import welratec.flion.models.ProjectFilterItem
import welratec.flion.widget.BaseRecyclerAdapter

class ProjectFilterAdapter(var clickIntegration: onClickIntegration, c: Context?) :
    BaseRecyclerAdapter<ProjectFilterItem, LayFilterProjectBinding>(LayFilterProjectBinding::inflate) {

    var helper: SessionHelper = SessionHelper(c)
    var selected: String

    init {
        selected = helper.projectId
    }

    override fun populateItem(binding: LayFilterProjectBinding, item: ProjectFilterItem, position: Int) {
        binding.rb.text = item.projectName
        // The old listener is removed before isChecked is set. Otherwise a recycled view's
        // listener would fire on this programmatic check and change the selection.
        binding.rb.setOnCheckedChangeListener(null)
        binding.rb.isChecked = item.projectId == selected

        binding.rb.setOnCheckedChangeListener { _, _ ->
            selected = item.projectId
            // position is the value captured when the row was bound.
            clickIntegration.onItemClick(position)
            notifyDataSetChanged()
        }
    }

    interface onClickIntegration {
        fun onItemClick(position: Int)
    }
}
