/*
 * Binds rows that pair a property checkbox with a port spinner, and records each row's port choice
 * in one table, keyed by property name and shared by all rows. Each bind gives the row its own
 * spinner adapter and restores the saved port in edit mode. It then installs listeners that write,
 * mark or drop the row's table entry as the spinner or checkbox changes. selectedData turns that
 * table into a JSON string, and getSelectedItemCount counts its entries. addPortData empties the
 * table before loading new rows.
 */
package welratec.flion.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.AdapterView
import java.util.Hashtable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import welratec.flion.R
import welratec.flion.databinding.LayPortAllocationBinding
import welratec.flion.extra.Utility
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.PortAllocationItem
import welratec.flion.widget.BaseRecyclerAdapter

class PortAllocationAdapter(private val mContext: Context, private val isEditMode: Boolean) : BaseRecyclerAdapter<PortAllocationItem, LayPortAllocationBinding>(LayPortAllocationBinding::inflate) {

    /**
     * Every bound row writes here, keyed by propertyName, so two rows with the same property name
     * share one entry; a row with no key has nothing to send.
     */
    private val htSelectedData = Hashtable<String, SelectedData>()

    override fun populateItem(binding: LayPortAllocationBinding, item: PortAllocationItem, position: Int) {
        binding.let {
            // Starts disabled; only the isChecked branch below or a later check of the box turns
            // it back on.
            it.spPort.isEnabled = false
            // Cleared before the checked state is set below, so a listener left on a recycled view
            // by an earlier row does not run for this item.
            it.chPropertyName.setOnCheckedChangeListener(null)
            it.chPropertyName.text = item.propertyName
            // A new adapter on every bind; the listeners below look up the chosen port through
            // this adapter.
            val adPort = AddDeviceSpinnerAdapter(mContext)
            adPort.addSpinnerData(item.alPortData)

            it.spPort.adapter = adPort

            it.spinnnerLayout.setOnClickListener {
                binding.spPort.performClick()
            }
            if (isEditMode) {
                Log.e("SELECTEDPORT_NAME", item.selectedPortName)
                // Takes the first port whose name equals selectedPortName; with no match the
                // spinner keeps its current position.
                for (i in (0 until item.alPortData.size)) {
                    val spinnerItem = item.alPortData[i]
                    if (item.selectedPortName == spinnerItem.name) {
                        binding.spPort.setSelection(i)
                        break
                    }
                }
            }
            it.spPort.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    val selectedItem = adPort.getItem(binding.spPort.selectedItemPosition)
                    val portName = selectedItem.name

                    val alKeysList = ArrayList(htSelectedData.keys)
                    // Any real port, meaning not the placeholder string, is checked against the
                    // other rows' entries; e.g. picking P2 while another property's entry holds P2
                    // resets this spinner to position 0 and shows a toast.
                    if (portName != mContext.resources.getString(R.string.select)) {
                        for (i in 0 until htSelectedData.size) {
                            if (alKeysList[i] != item.propertyName && htSelectedData[alKeysList[i]]?.portSelectData?.name == portName) {
                                binding.spPort.setSelection(0)
                                Utility.makeToast(mContext, "This port already selected")
                                break
                            }
                        }
                        // The entry is written with "U" when the item arrived checked and with "I"
                        // otherwise.
                        val sdata = PortAllocationAdapter.SelectedData(item, selectedItem)
                        sdata.mode = if (item.isChecked) "U" else "I"
                        htSelectedData.put(item.propertyName, sdata)
                    } else {
                        // Choosing the placeholder keeps a "D" entry for items that arrived
                        // checked and drops the entry for items that did not.
                        if (item.isChecked) {
                            val sdata = PortAllocationAdapter.SelectedData(item, selectedItem)
                            sdata.mode = "D"
                            htSelectedData.put(item.propertyName, sdata)
                        } else {
                            htSelectedData.remove(item.propertyName)
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

            if (item.isChecked) {
                binding.let {
                    it.chPropertyName.isChecked = true
                    it.spPort.isEnabled = true
                    it.spinnnerLayout.isClickable = true
                }
            } else {
                binding.let {
                    it.chPropertyName.isChecked = false
                    it.spinnnerLayout.isClickable = false
                }
            }
            // Checking enables the spinner. Unchecking disables it and sets it back to position 0;
            // the "D" or removal step runs only when the table has a key equal to the selected
            // port's name.
            binding.chPropertyName.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    binding.spPort.isEnabled = true
                    binding.chPropertyName.isChecked = true
                } else {
                    binding.chPropertyName.isChecked = false
                    binding.spPort.isEnabled = false
                    if (htSelectedData.containsKey(adPort.getItem(binding.spPort.selectedItemPosition).name)) {
                        if (item.isChecked) {
                            val sdata = PortAllocationAdapter.SelectedData(item, adPort.getItem(binding.spPort.selectedItemPosition))
                            sdata.mode = "D"
                            htSelectedData.put(item.propertyName, sdata)
                        } else {
                            htSelectedData.remove(item.propertyName)
                        }
                    }
                    binding.spPort.setSelection(0)
                }
            }
        }
    }

    /**
     * Builds {"port_data": [...]} with one object per table entry, in the table's iteration order.
     * On a JSONException the trace is printed and the object is returned as it stands; a failure
     * inside the loop leaves it without port_data.
     */
    val selectedData: String get() {
        val jsonArray = JSONArray()
        val portAdaptor = ArrayList(htSelectedData.values)
        val mainObj = JSONObject()
        try {
            for (i in portAdaptor.indices) {
                val sdata = JSONObject()
                val portAllocationItem = portAdaptor[i].portAllocationItem
                val selectedData = portAdaptor[i].portSelectData

                sdata.put("MODELPORTSPECIFICATIONID", portAllocationItem.propertyId)
                sdata.put("PROPERTYCATEGORY", portAllocationItem.propertyCategory)
                sdata.put("PROPERTYNAME", portAllocationItem.propertyName)
                sdata.put("DEVICEPORTSPECIFICATIONID", portAllocationItem.devicePortSpeciId)
                sdata.put("MODE", portAdaptor[i].mode)
                sdata.put("PORTALLOCATIONID", selectedData.id)
                sdata.put("PORTNAME", selectedData.name)
                jsonArray.put(sdata)
            }
            mainObj.put("port_data", jsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mainObj.toString()
    }

    /**
     * Pairs a row's item with its chosen spinner entry; mode holds the letter the listeners set.
     */
    private class SelectedData(var portAllocationItem: PortAllocationItem, var portSelectData: AddDeviceSpinnerItem) {
        var mode: String? = null
    }

    fun getSelectedItemCount(): Int {
        var selectedItem = 0

        val alValues = ArrayList(htSelectedData.values)
        for (i in 0 until alValues.size) {
            if (alValues[i].mode != "D")
                selectedItem++
        }

        return selectedItem
    }

    fun addPortData(portData: ArrayList<PortAllocationItem>) {
        // Cleared first so that entries keyed by property names from the previous list do not
        // reach selectedData or the count.
        this.htSelectedData.clear()
        this.addAll(portData)
        // Rebinds every row, which builds each spinner adapter and its listeners again.
        notifyDataSetChanged()
    }
}
