/*
 * A non-cancelable dialog that lists SpinnerItems in a searchable RecyclerView through
 * SingleSelectionAdapter. It keeps the chosen id in selectedId and an id-to-text table in htData,
 * and both id() and name() read these. A row click passes a check against allCheckedPortHashTable
 * and then applyClickIntegration, which saves the adapter's choice and reports it to the
 * DialogSelectionIntegration. Closing through the toolbar or back instead hands selectedId back to
 * the adapter. Optional play/pause buttons play a raw resource per item through a single
 * MediaPlayer field.
 */
package welratec.flion.widget

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Hashtable
import java.util.Locale
import welratec.flion.adapter.SingleSelectionAdapter
import welratec.flion.databinding.LayDialogMultiSelectionBinding
import welratec.flion.extra.Utility
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.SpinnerItem

class SingleSelectionDialog : AppCompatDialog {
    var binding: LayDialogMultiSelectionBinding
    private val mContext: Context
    /**
     * Maps spinnerId to spinnerText and is filled by addData. Entries are added or overwritten but
     * never removed here, so ids from earlier addData calls still resolve.
     */
    private val htData: Hashtable<String, String>
    private var integration: DialogSelectionIntegration? = null
    private var selectedId: String? = ""
    var currentSelectedId: String? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * A click on a value held here only applies when the key holding it equals currentSelectedId.
     */
    var allCheckedPortHashTable: Hashtable<Int, Int> = Hashtable()
    var adapter: SingleSelectionAdapter? = null
        private set
    private var mQrCodeScanButtonClickListener: QrCodeScanButtonClickListener? = null

    constructor(context: Context, themeResId: Int) : super(context,themeResId) {
        binding = LayDialogMultiSelectionBinding.inflate(LayoutInflater.from(context))
        mContext = context
        htData = Hashtable()
        setCancelable(false)
        allCheckedPortHashTable =Hashtable()

        setContentView(binding.root)

        binding.toolbar.toolbar?.setNavigationOnClickListener {
            if (selectedId != null) {
                adapter?.setSaveData(selectedId!!)
            }
            dismiss()
        }

        adapter = SingleSelectionAdapter(context)
        binding?.rvData?.adapter = adapter
        binding?.rvData?.layoutManager = LinearLayoutManager(context)
        binding?.searchDataDialog?.setOnQueryTextListener(MySearchChangeListener())
        adapter?.setFilterConsumer { it.spinnerText }
        adapter?.setOnItemClickListener(object : SingleSelectionAdapter.OnItemClickListener{
            override fun onItemClick(selectedValue: String) {

                // Example: with entries {1→5, 2→7} and currentSelectedId "2", clicking "7" finds
                // key 2 and applies. Clicking "5" finds key 1, does nothing and leaves the dialog
                // open. Clicking "9" applies at once. When the table has entries, selectedValue
                // must parse as an Int.
                if (allCheckedPortHashTable.entries.size > 0) {
                    if (allCheckedPortHashTable.containsValue(selectedValue.toInt())) {
                        var key = 0

                        for (count in allCheckedPortHashTable.entries) {
                            if (selectedValue == count.value.toString()) {
                                key = count.key
                                break
                            }
                        }
                            // currentSelectedId must be set and numeric here, or the !! or toInt
                            // throws.
                            if(key == currentSelectedId!!.toInt()) {
                                applyClickIntegration()
                        }
                    } else {
                        applyClickIntegration()
                    }
                } else {
                    applyClickIntegration()
                }
            }
        })
    }

    constructor(
        context: Context,
        themeResId: Int,
        qrCodeScanButtonClickListener: QrCodeScanButtonClickListener
    ) : this(context,themeResId) {
        mQrCodeScanButtonClickListener = qrCodeScanButtonClickListener
    }

    fun hideSearchView() {
        binding?.searchDataDialog?.visibility = View.GONE
    }

    private fun applyClickIntegration() {
        // Without an integration the pick is neither saved nor reported, but the dialog still
        // closes.
        if (integration != null) {
            selectedId = adapter?.selectedId
            adapter?.setSaveData(selectedId!!)
            integration?.onApplyClick(selectedId!!, adapter!!.selectedName)
        }

        dismiss()
    }

    fun setTitle(title: String) {
        binding?.toolbar?.toolbar?.title = title
    }

    fun resetMediaPlayer() {
        stopMediaPlayer()

        adapter?.playId = "-1"
        adapter?.notifyDataSetChanged()
    }

    fun addData(items: ArrayList<SpinnerItem>, checkId: String) {
        selectedId = checkId
        adapter?.addData(items, checkId)

        // Scrolls to the first item whose spinnerId matches checkId, ignoring case. If nothing
        // matches, the list does not scroll.
        var size = items.size
        for (i in 0 until size) {
            if (items[i].spinnerId.equals(checkId, true)) {
                binding.rvData.smoothScrollToPosition(i)
                break
            }
        }

        for (s in items) {
            htData[s.spinnerId] = (s.spinnerText)
        }
    }

    override fun dismiss() {
        // Setting the query also runs onQueryTextChange, which hands the empty query to the
        // adapter filter before the dialog closes.
        binding?.searchDataDialog?.setQuery("", false)
        binding?.searchDataDialog?.clearFocus()
        Utility.hideKeyboard(context, binding?.rvData)
        super.dismiss()
    }

    override fun onBackPressed() {
        // With cancel disabled, super does not close the dialog, so the override restores
        // selectedId and dismisses it itself.
        super.onBackPressed()
        if (selectedId != null) {
            adapter?.setSaveData(selectedId!!)
        }
        dismiss()
    }

    fun setClickIntegration(integration: DialogSelectionIntegration) {
        this.integration = integration
    }

    fun isVisiblePlayPauseButton(isVisible: Boolean) {
        adapter?.isVisiblePlayPauseButton(isVisible)
        adapter?.setOnPlayPauseClickListener(object : SingleSelectionAdapter.OnPlayPauseClickListener {
            override fun onPlayPauseClick(selectedId: String, selectedValue: String, isPlay: Boolean) {
                // Each item plays the raw resource named by its value in lowercase, so "Chime"
                // maps to raw/chime. Values must match raw resource names.
                val uri: Uri = Uri.parse(
                    "android.resource://" + mContext.packageName
                            + "/raw/" + selectedValue.lowercase(Locale.getDefault())
                )
                if (isPlay) {
                    startMediaPlayer(uri)
                } else {
                    stopMediaPlayer()
                }
            }
        })
    }

    private fun stopMediaPlayer() {
        // Nulling the field inside apply turns any later stop into a no-op.
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
        }
    }

    private fun startMediaPlayer(uri: Uri?) {

        // MediaPlayer.create can return null when the resource cannot be prepared, which is why
        // the following calls are null-safe.
        mediaPlayer = MediaPlayer.create(mContext, uri).also {
            it?.start()
        }
        // When playback ends, the adapter's play marker is cleared through setBlankPlayId.
        mediaPlayer?.setOnCompletionListener {
            adapter?.setBlankPlayId()
        }
    }

    /**
     * Returns "" unless addData has filled htData and selectedId is a non-empty key in it. For
     * example, after addData([a→Alpha], "a") it returns Alpha.
     */
    fun name(): String {
        var ret = ""
        if (htData.size > 0) {
            if (selectedId != null && !selectedId.equals("", true)) {
                if (htData.containsKey(selectedId)) {
                    ret = htData[selectedId].toString()
                }
            }
        }
        return ret
    }

    /**
     * Uses the same checks as name(), so an id set through setSelection that no addData supplied
     * yields "".
     */
    fun id(): String {
        var ret = ""
        if (htData.size > 0) {
            if (selectedId != null && !selectedId.equals("", true)) {
                if (htData.containsKey(selectedId)) {
                    ret = selectedId.toString()
                }
            }
        }
        return ret
    }

    /**
     * Unlike addData, this neither scrolls the list nor touches htData.
     */
    fun setSelection(checkId: String) {
        selectedId = checkId
        adapter?.setSaveData(checkId)
    }

    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean {
            // Submitting filters like a text change, but also clears focus from the search box.
            adapter!!.filter.filter(query)
            binding?.searchDataDialog?.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Filter errors are printed and swallowed, including a null adapter, so typing never
            // throws out of the listener.
            try {
                adapter!!.filter.filter(newText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }

    interface QrCodeScanButtonClickListener {
        fun onQrCodeButtonClick()
    }
}
