/*
 * Lays out a table whose header row, footer row, first column and optional checkbox column stay
 * fixed while the body scrolls. The adapter fills the body RecyclerView and creates two inner
 * adapters, one for the left column and one for the checkbox column; all three read the same mData
 * list. Horizontal scrolls are mirrored between the header, body and footer scroll views, and
 * vertical body scrolls are forwarded to the left and checkbox columns. Header clicks sort or
 * reverse both mData and the unfiltered copy mCopyObjects, while the Filter narrows mData from
 * that copy. initViews must run before rows are bound, because it builds the header cells and the
 * search column list.
 */
package com.welratec.report.overview.adapter

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welratec.report.R
import com.welratec.report.databinding.ItemTableBinding
import com.welratec.report.databinding.ItemTableTitleBinding
import com.welratec.report.databinding.TableCheckboxBinding
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FieldDataType
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.holder.TableViewHolder
import com.welratec.report.overview.interfaces.ITableData
import com.welratec.report.overview.interfaces.ITableViewSwipe
import com.welratec.report.overview.interfaces.ScrollChangeListener
import com.welratec.report.overview.model.TitleItem
import com.welratec.report.overview.widget.ObservableScrollView
import com.welratec.report.overview.widget.TableLineBg
import java.util.Collections
import java.util.Hashtable
import java.util.Locale

/**
 * Column i of a normal row is read from tableRowData[i], indexed in step with mTitle, so such rows
 * need at least mTitle.size entries; mTitle[0] also drives the corner cell and the left column.
 */
open class BaseTableAdapter<T : ITableData>(
    private val tableLayout: FixTableLayout,
    private var mTitle: ArrayList<TitleItem>,
    private val alBottomText: ArrayList<TitleItem>,
    private val cornerText: String
) :
    RecyclerView.Adapter<TableViewHolder>(), Filterable {
    /**
     * Set by enableSwipeRefresh; while it stays null, a pull-to-refresh gesture does nothing.
     */
    private var iTableViewSwipe: ITableViewSwipe? = null
    /**
     * Fired only by taps on the left column, with the adapter position and the row at that
     * position in mData.
     */
    var onItemClick: ((Int, T) -> Unit)? = null
    private var tvBoldTextView: CustomTextView? = null
    var onCheckChange: ((Int, T, Boolean) -> Unit)? = null
    /**
     * Called once for each header text view while initViews builds the header row, with that
     * column's index.
     */
    var onTitleReset: ((TextView, Int) -> Unit)? = null
    /**
     * Runs after the default binding of a left column cell, so it can override text, icon or
     * background.
     */
    var onBindCellLeftHeaderView: ((Int, TextView, ImageView, View) -> Unit)? = null
    var onTitleClick: ((Int, String, TextView) -> Unit)? = null
    var onTitleItemClick: ((Int, String, String, TextView?) -> Unit)? = null
    /**
     * Receives one TextView and one ImageView per column, in mTitle order, after the default
     * binding of that body row.
     */
    var onBindCellView: ((Int, ArrayList<TextView>, ArrayList<ImageView>) -> Unit)? = null
    @JvmName("setOnItemClickFn") fun setOnItemClick(f: (Int, T) -> Unit) { onItemClick = f }
    @JvmName("setOnTitleClickFn") fun setOnTitleClick(f: (Int, String, TextView) -> Unit) { onTitleClick = f }
    @JvmName("setOnBindCellViewFn") fun setOnBindCellView(f: (Int, ArrayList<TextView>, ArrayList<ImageView>) -> Unit) { onBindCellView = f }
    @JvmName("setOnBindCellLeftHeaderViewFn") fun setOnBindCellLeftHeaderView(f: (Int, TextView, ImageView, View) -> Unit) { onBindCellLeftHeaderView = f }
    /**
     * When true, onScrolled turns swipe refresh on or off depending on whether the first row is
     * fully visible.
     */
    private var isEnable = false

    /**
     * These views all come from the layout's binding; titleView and bottomView must each hold a
     * LinearLayout as their first child, since initViews casts it.
     */
    private val swipeRefresh: SwipeRefreshLayout = tableLayout.binding.swipeRefresh
    private val titleView: ObservableScrollView = tableLayout.binding.titleView
    private val bottomView: ObservableScrollView = tableLayout.binding.bottomView
    private val leftViews: RecyclerView = tableLayout.binding.leftViews
    private val recyclerView: RecyclerView = tableLayout.binding.recyclerView
    private val cornerView: ViewGroup = tableLayout.binding.leftTopView
    private val cornerBottomView: ViewGroup = tableLayout.binding.leftBottomView
    private val hsMain: ObservableScrollView = tableLayout.binding.hsMain
    private val rvCheckBox: RecyclerView = tableLayout.binding.rvCheckbox

    private val viewTopCheckbox: ViewGroup = tableLayout.binding.viewTopCheckbox
    private val groupCheckbox: Group = tableLayout.binding.groupCheckbox
    /**
     * The rows being shown; after filtering it is a subset of mCopyObjects, otherwise both hold
     * the same rows in the same order.
     */
    private var mData: ArrayList<T> = ArrayList()

    /**
     * Guards changes to mData and mCopyObjects made here and the snapshot taken in
     * performFiltering.
     */
    private val mLock = Any()
    /**
     * The full, unfiltered row list that the Filter searches; sorting and reversing are applied to
     * it as well so both lists keep one order.
     */
    private val mCopyObjects: ArrayList<T> = ArrayList()
    fun enableSwipeRefresh(iTableViewSwipe: ITableViewSwipe) {
        this.iTableViewSwipe = iTableViewSwipe
        isEnable = true
    }

    /**
     * Extra text sources for filtering, added by setFilterConsumer; they are never removed.
     */
    private val filterConsumer = ArrayList<FilterConsumer<T>>()

    /**
     * A fun interface, so callers can pass a lambda that turns a row into searchable text.
     */
    fun interface FilterConsumer<T> {
        fun apply(item: T): String
    }

    /**
     * Maps a column index to its current direction flag; each click clears the other columns
     * first, so at most one entry exists.
     */
    private val htSorting: Hashtable<Int, Boolean> = Hashtable()
    /**
     * Maps a position in mData to its checkbox state; the checkbox adapter and its tap handler
     * both read and write it.
     */
    val htCheck: Hashtable<Int, Boolean> = Hashtable()
    /**
     * Sort arrow views: the corner's first, then one per header cell; clear() blanks them all.
     */
    private val alImageSort: ArrayList<ImageView> = ArrayList()

    /**
     * Indexes of columns marked isSearchable, filled by initViews and emptied by resetTitle before
     * it rebuilds.
     */
    val alSearchIndex: ArrayList<Int> = ArrayList()

    /**
     * Layout managers and touch and scroll listeners are set up before the adapter is attached and
     * initViews builds the headers.
     */
    init {
        // Disabled at start; onScrolled enables it only after enableSwipeRefresh has been called.
        swipeRefresh.isEnabled = false
        swipeRefresh.setOnRefreshListener {
            if (iTableViewSwipe != null) {
                iTableViewSwipe?.onSwipeRefresh(swipeRefresh)
                // The spinner is stopped as soon as the callback returns, so the callback does not
                // need to stop it.
                swipeRefresh.isRefreshing = false
            }
        }
        val mLayoutManager = LinearLayoutManager(tableLayout.context)
        recyclerView.layoutManager = mLayoutManager
        leftViews.layoutManager = LinearLayoutManager(tableLayout.context)
        rvCheckBox.layoutManager = LinearLayoutManager(tableLayout.context)

        // Reports single taps so that row clicks can be told apart from scrolling
        val gestureDetector = GestureDetector(tableLayout.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        })


        // Taps on the left column are reported through onItemClick; every other gesture is passed
        // to the body list so dragging the left column scrolls the table.
        tableLayout.binding.leftViews.setOnTouchListener { _, event ->
            if (gestureDetector.onTouchEvent(event)) {
                val childView = tableLayout.binding.leftViews.findChildViewUnder(event.x, event.y)
                if (childView != null && gestureDetector.onTouchEvent(event)) {
                    // With no rows there is nothing to report, so a tap on an empty list is
                    // ignored.
                    if (mData.size > 0) {
                        onItemClick?.invoke(
                            tableLayout.binding.leftViews.getChildAdapterPosition(childView),
                            mData[tableLayout.binding.leftViews.getChildAdapterPosition(childView)]
                        )
                    }
                }
            } else {
                recyclerView.onTouchEvent(event)
            }
            // Returning true consumes the event, so the left column never scrolls by itself; it
            // moves only through the body's onScrolled.
            true
        }

        // A tap on a checkbox row toggles its htCheck entry, refreshes the column and then reports
        // the new state through onCheckChange.
        rvCheckBox.setOnTouchListener { _, event ->
            if (gestureDetector.onTouchEvent(event)) {
                val childView = rvCheckBox.findChildViewUnder(event.x, event.y)
                if (childView != null && gestureDetector.onTouchEvent(event)) {
                    val position = rvCheckBox.getChildAdapterPosition(childView)
                    if (htCheck.containsKey(position)) {
                        val isCheck = htCheck[position]
                        if (isCheck != null) {
                            htCheck[position] = !isCheck
                        }
                    } else {
                        // A position with no entry is set to false rather than toggled; bound rows
                        // already have an entry from CheckboxAdapter.onBindViewHolder, so for them
                        // a tap flips the value.
                        htCheck[position] = false
                    }
                    // The column is refreshed before the callback, so the callback sees the
                    // checkbox already redrawn.
                    rvCheckBox.adapter?.notifyDataSetChanged()
                    val isCheck = htCheck[position]
                    if (isCheck != null) {
                        val itemData = getItemAtPosition(position)
                        onCheckChange?.invoke(position, itemData, isCheck)
                    }
                }
            } else {
                recyclerView.onTouchEvent(event)
            }
            true
        }

        // Whichever of the three horizontal scroll views moved pushes its offset to the other two,
        // keeping the header, body and footer columns aligned.
        val sclv = object : ScrollChangeListener {
            override fun onScrollChanged(
                scrollView: View,
                x: Int,
                y: Int,
                oldX: Int,
                oldY: Int
            ) {
                if (scrollView == titleView) {
                    hsMain.scrollTo(x, y)
                    bottomView.scrollTo(x, y)
                } else if (scrollView == hsMain) {
                    titleView.scrollTo(x, y)
                    bottomView.scrollTo(x, y)
                } else if (scrollView == bottomView) {
                    hsMain.scrollTo(x, y)
                    titleView.scrollTo(x, y)
                }
            }
        }
        bottomView.setScrollChangeListener(sclv)
        hsMain.setScrollChangeListener(sclv)
        titleView.setScrollChangeListener(sclv)
        // Vertical movement of the body is copied to the left and checkbox columns with scrollBy,
        // so all three lists keep the same rows side by side.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                leftViews.scrollBy(
                    0,
                    dy
                )
                rvCheckBox.scrollBy(
                    0,
                    dy
                )
                // Pull-to-refresh is allowed only while row 0 is fully visible, so pulling down in
                // the middle of the list scrolls instead of refreshing.
                if (isEnable) {
                    // Check if table is scrolled to top or not
                    swipeRefresh.isEnabled =
                        (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                }
            }
        })
        // The adapter attaches itself to the body list, so callers only construct it.
        recyclerView.adapter = this
        // The footer row and its corner are shown only when the layout asks for them.
        bottomView.visibility = if (tableLayout.isShowBottom) View.VISIBLE else View.GONE
        cornerBottomView.visibility = if (tableLayout.isShowBottom) View.VISIBLE else View.GONE
        initViews()
    }

    /**
     * Builds the corner, footer corner, left column, checkbox column, header row and footer row
     * from mTitle. Widths are given in dp and converted to pixels; for example, a width of 120 at
     * a density of 2.0 gives 240 px.
     */
    private fun initViews() {
        val width = mTitle[0].width
        val widthDp =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), titleView.context.resources.displayMetrics)
                .toInt()

        // The checkbox column has a fixed width of 60 dp, matching the cells CheckboxAdapter
        // creates.
        val widthDpCheck =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, titleView.context.resources.displayMetrics)
                .toInt()
        // init top left view
        val headerViewCheckbox = TableCheckboxBinding.inflate(LayoutInflater.from(cornerView.context))

        val headerViewBinding = ItemTableTitleBinding.inflate(LayoutInflater.from(cornerView.context))
        headerViewBinding.root.layoutParams = ViewGroup.LayoutParams(widthDp, tableLayout.headerCellHeight.toInt())
        headerViewBinding.root.background = TableLineBg.getTopLeftCornerBackground(
            tableLayout.dividerColorHeader, tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isUpLine
        )
        headerViewCheckbox.root.background = TableLineBg.getTopLeftCornerBackground(
            tableLayout.dividerColorHeader, tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isUpLine
        )
        viewTopCheckbox.background = TableLineBg.getTopLeftCornerBackground(
            tableLayout.dividerColorHeader, tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isUpLine
        )
        headerViewCheckbox.root.layoutParams =
            ViewGroup.LayoutParams(widthDpCheck, tableLayout.headerCellHeight.toInt())
        cornerView.addView(headerViewBinding.root)
        val tvCorner = headerViewBinding.text1
        val ivCornerSort: ImageView = headerViewBinding.ivSort
        val layTitle = headerViewBinding.layTitle
        layTitle.gravity = Gravity.CENTER
        tvCorner.text = cornerText
        tvCorner.gravity = Gravity.CENTER
        tvCorner.setTextColor(tableLayout.horizontalHeaderTextColor)
        // The corner's arrow goes into alImageSort first; header arrows follow in column order.
        alImageSort.add(ivCornerSort)
        // init bottom left view
        val headerViewBindingBottom = ItemTableBinding.inflate(LayoutInflater.from(cornerBottomView.context))
        headerViewBindingBottom.root.layoutParams =
            ViewGroup.LayoutParams(widthDp, tableLayout.headerCellHeight.toInt())
        headerViewBindingBottom.root.background =
            TableLineBg.getBottomLeftCornerBackground(tableLayout.dividerColor, tableLayout.bottomHeaderBackgroundColor)
        tableLayout.binding.leftBottomView.addView(headerViewBindingBottom.root)
        // Footer text is used only when alBottomText has one entry per column; otherwise the cell
        // stays empty.
        headerViewBindingBottom.text1.text = if (alBottomText.size == mTitle.size) alBottomText[0].name else ""

        headerViewBindingBottom.text1.setTextColor(tableLayout.bottomHeaderTextColor)
        headerViewBindingBottom.root.gravity = Gravity.CENTER_HORIZONTAL
        // The checkbox group and its header cell are hidden unless the layout enables checkboxes,
        // and CheckboxAdapter is attached only in that case.
        groupCheckbox.visibility = if (tableLayout.isShowCheckbox) View.VISIBLE else View.GONE
        viewTopCheckbox.visibility = if (tableLayout.isShowCheckbox) View.VISIBLE else View.GONE
        // init left column views
        leftViews.adapter = LeftViewAdapter()

        if (tableLayout.isShowCheckbox) {
            rvCheckBox.adapter = CheckboxAdapter()
        }

        val titleChild = titleView.getChildAt(0) as LinearLayout

        // Shared by every header cell; the column index is read back from the cell's tag, whose
        // first element is the index as text.
        val onClickListener = View.OnClickListener {
            val tag = it.tag as Array<*>
            val value = "${tag[0]}".toInt()

            // Columns marked sorting are sorted here; the first click sorts ascending and each
            // later click on the same column reverses.
            if (mTitle[value].sorting) {
                if (htSorting.containsKey(value)) {
                    // Flips the stored flag: false becomes true and true becomes false, and the
                    // rows are reversed instead of sorted again.
                    htSorting[value] = htSorting[value]?.not() == true
                    reverse()
                } else {
                    // Another column was chosen, so the old column's flag is dropped and this one
                    // starts at false, meaning ascending.
                    htSorting.clear()
                    htSorting[value] = false
                    if (mTitle[value].fieldDataType == FieldDataType.DOUBLE) {
                        sort(Comparator { t, t2 ->
                            t.tableRowData[value].rowValue.toDouble()
                                .compareTo(t2.tableRowData[value].rowValue.toDouble())
                        })
                    } else {
                        // Other columns compare their text ignoring case, so "apple" and "Apple"
                        // count as equal.
                        sort(Comparator { t, t2 ->
                            t.tableRowData[value].rowValue.compareTo(
                                t2.tableRowData[value].rowValue,
                                true
                            )
                        })
                    }
                }
                Log.e("bLast", "onTitleClick: ${htSorting[value]!!}")
                // Header clicks pass null as the text view; only corner clicks pass one.
                onTitleItemClick?.invoke("${tag[0]}".toInt(), "${tag[1]}", mTitle[value].keyItem, null)
            } else onTitleClick?.let { onClick ->
                // Columns without built-in sorting are sorted by the caller through onTitleClick and
                // sort(position, comparator), which reads this flag: first click sorts, then reverses.
                if (!htSorting.containsKey(value)) htSorting.clear()
                // An absent key gives null == false, which is false, so the first click stores
                // false; the next click stores true and the one after that false again.
                htSorting[value] = htSorting[value] == false
                onClick(value, "${tag[1]}", it.findViewById(android.R.id.text1))
            }

            // Only the clicked header is bold and shows an arrow; all others lose the bold face
            // and the arrow.
            for (i in 0 until titleChild.childCount) {
                val view = titleChild.getChildAt(i)
                val tv: CustomTextView = view.findViewById(android.R.id.text1)
                val ivSort: ImageView = view.findViewById(R.id.iv_sort)
                if ("${tag[0]}".toInt() == i) {
                    tv.typeface = Typeface.DEFAULT_BOLD
                    tvBoldTextView = tv
                    // True shows the drop-down arrow and false the drop-up arrow; with no flag
                    // stored the arrow is left as it was.
                    if (htSorting[value] != null) {
                        if (htSorting[value]!!) {
                            ivSort.setImageResource(R.drawable.ic_sort_drop_down_arrow)
                        } else {
                            ivSort.setImageResource(R.drawable.ic_sort_drop_up_arrow)
                        }
                    }
                } else {
                    tv.typeface = Typeface.DEFAULT
                    ivSort.setImageResource(0)
                }
                // Clicking any header other than index 0 also clears the corner's bold face and
                // arrow.
                if ("${tag[0]}".toInt() != 0) {
                    tvCorner.typeface = Typeface.DEFAULT
                    ivCornerSort.setImageResource(0)
                }

            }

        }
        // The corner cell sorts column 0 with the same rules as a header click, then makes the
        // corner the only bold header.
        cornerView.setOnClickListener {
            val value = 0
            if (mTitle[value].sorting) {
                if (htSorting.containsKey(value)) {
                    htSorting[value] = htSorting[value]?.not() == true
                    reverse()
                } else {
                    htSorting.clear()
                    htSorting[value] = false
                    if (mTitle[value].fieldDataType == FieldDataType.DOUBLE) {
                        sort(Comparator { t, t2 ->
                            t.tableRowData[value].rowValue.toDouble()
                                .compareTo(t2.tableRowData[value].rowValue.toDouble())
                        })
                    } else {
                        sort(Comparator { t, t2 ->
                            (t.tableRowData[value].rowValue.compareTo(
                                t2.tableRowData[value].rowValue,
                                true
                            ))
                        })
                    }
                }
                if (htSorting[value] != null) {
                    if (htSorting[value]!!) {
                        ivCornerSort.setImageResource(R.drawable.ic_sort_drop_down_arrow)
                    } else {
                        ivCornerSort.setImageResource(R.drawable.ic_sort_drop_up_arrow)
                    }
                }
                Log.e("bLast", "onTitleClick: ${htSorting[value]!!}")
                onTitleItemClick?.invoke(
                    value, cornerText, mTitle[0].keyItem, tvCorner
                )
            } else onTitleClick?.let { onClick ->
                if (!htSorting.containsKey(value)) htSorting.clear()
                htSorting[value] = htSorting[value] == false
                onClick(value, cornerText, tvCorner)
                // For caller-sorted columns the arrow follows the flag just stored: false on the
                // first click shows the drop-up arrow.
                ivCornerSort.setImageResource(
                    if (htSorting[value] == true) R.drawable.ic_sort_drop_down_arrow else R.drawable.ic_sort_drop_up_arrow
                )
            }
            tvCorner.typeface = Typeface.DEFAULT_BOLD
            tvBoldTextView = tvCorner
            // Every header cell, including the one for column 0, loses its arrow and bold face
            // while the corner is active.
            for (i in 0 until titleChild.childCount) {
                val view = titleChild.getChildAt(i)
                val tv: CustomTextView = view.findViewById(android.R.id.text1)
                val ivSort: ImageView = view.findViewById(R.id.iv_sort)
                ivSort.setImageResource(0)
                tv.typeface = Typeface.DEFAULT
            }

        }
        // add title view

        mTitle.forEachIndexed { index, titleItem ->
            val headerViewBinding = ItemTableTitleBinding.inflate(LayoutInflater.from(titleView.context))
            // Each column in mTitle, column 0 included, gets a header cell with its own width; the
            // header height comes from the layout.
            val widthDpData = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                titleItem.width.toFloat(),
                titleView.context.resources.displayMetrics
            )
                .toInt()
            headerViewBinding.root.layoutParams =
                ViewGroup.LayoutParams(widthDpData, tableLayout.headerCellHeight.toInt())
            val tv = headerViewBinding.text1
            val ivSort: ImageView = headerViewBinding.ivSort
            tv.text = titleItem.name
            tv.setTextColor(tableLayout.horizontalHeaderTextColor)
            alImageSort.add(ivSort)
            titleChild.addView(headerViewBinding.root)
            headerViewBinding.root.background = TableLineBg.getHeaderBackground(
                tableLayout.dividerColorHeader, tableLayout.horizontalHeaderBackgroundColor,
                tableLayout.isUpLine
            )
            headerViewBinding.root.setOnClickListener(onClickListener)
            // The tag holds the index and the name as text; onClickListener parses the index back
            // with toInt.
            headerViewBinding.root.tag = arrayOf("$index", titleItem.name)

            onTitleReset?.invoke(tv, index)

            // Searchable columns are recorded here and checked by the Filter.
            if (titleItem.isSearchable) {
                alSearchIndex.add(index)
            }

        }

        // init bottom scroll view
        val bottomChild = bottomView.getChildAt(0) as LinearLayout
        // Builds one footer cell per column with the same widths as the header cells, so the two
        // rows line up.
        mTitle.forEachIndexed { index, _ ->
            val headerViewBinding = ItemTableBinding.inflate(LayoutInflater.from(bottomView.context))
            val widthDpData = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                mTitle[index].width.toFloat(),
                titleView.context.resources.displayMetrics
            )
                .toInt()
            headerViewBinding.root.layoutParams =
                ViewGroup.LayoutParams(widthDpData, tableLayout.headerCellHeight.toInt())
            val tv = headerViewBinding.text1
            tv.text = if (alBottomText.size == mTitle.size) alBottomText[index].name else ""
            tv.setTextColor(tableLayout.bottomHeaderTextColor)
            bottomChild.addView(headerViewBinding.root)
            headerViewBinding.root.background = TableLineBg.getBottomBackground(
                tableLayout.dividerColor, tableLayout.bottomHeaderBackgroundColor
            )
            headerViewBinding.root.tag = arrayOf("$index", "${mTitle[index].name}")

        }

    }

    /**
     * Each body row is a horizontal LinearLayout with one cell per column, sized from mTitle and
     * the layout's cell height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableViewHolder {
        val ll = LinearLayout(parent.context)
        val param: ViewGroup.LayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        ll.layoutParams = param
        mTitle.forEachIndexed { index, item ->
            val headerViewBinding = ItemTableBinding.inflate(LayoutInflater.from(parent.context))
            // Each column's value gravity is combined with vertical centering.
            headerViewBinding.root.gravity = item.valueGravity or Gravity.CENTER_VERTICAL
            val widthDp =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, item.width.toFloat(), parent.context.resources.displayMetrics)
                    .toInt()
            headerViewBinding.root.layoutParams =
                ViewGroup.LayoutParams(widthDp, tableLayout.cellHeight.toInt())
            ll.addView(headerViewBinding.root, index)
        }
        return TableViewHolder(ll)
    }

    /**
     * Every position has its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Fills each cell of a row from the matching tableRowData entry, or draws a custom-text row,
     * then hands all cell views to onBindCellView.
     */
    override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
        val llChild = holder.itemView as LinearLayout
        val alTextViews: ArrayList<TextView> = ArrayList()
        val alImageViews: ArrayList<ImageView> = ArrayList()
        for (i in mTitle.indices) {
            val view = llChild.getChildAt(i)
            val tv: TextView = view.findViewById(android.R.id.text1)
            val ivIcon: ImageView = view.findViewById(android.R.id.icon)
            // A custom-text row is chosen by the flag on its first entry: cell 1 shows the custom
            // text, cells from 2 on are hidden, and cell 0 is left unchanged.
            if (getItemAtPosition(position).tableRowData[0].isCustomText) {
                if (i > 0) {
                    if (i == 1) {
                        tv.visibility = View.VISIBLE
                        ivIcon.visibility = View.GONE
                        tv.setTextColor(tableLayout.customCellTextColor)
                        tv.text = getItemAtPosition(position).tableRowData[0].customText
                    } else {
                        tv.visibility = View.GONE
                        ivIcon.visibility = View.GONE
                    }
                    view.setBackgroundColor(tableLayout.customCellBackgroundColor)
                }
            } else {
                // Normal rows reset visibility, color and gravity on each bind, undoing anything a
                // custom-text row or a callback set before.
                view.background = TableLineBg.getCellBackground(
                    tableLayout.dividerColor, tableLayout.cellBackgroundColor
                )
                tv.visibility = View.VISIBLE
                tv.setTextColor(tableLayout.cellTextColor)
                tv.gravity = mTitle[i].valueGravity
                tv.text =
                    getItemAtPosition(position).tableRowData[i].rowValue
            }
            alTextViews.add(tv)
            alImageViews.add(ivIcon)
        }
        onBindCellView?.invoke(position, alTextViews, alImageViews)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Refreshes all three lists, which share mData and must stay the same length.
     */
    fun notifyLoadData() {
        recyclerView.adapter?.notifyDataSetChanged()// update data items

        rvCheckBox.adapter?.notifyDataSetChanged()// update data items
        leftViews.adapter?.notifyDataSetChanged()// update data items
    }

    fun getItemAtPosition(position: Int): T {
        return mData[position]
    }

    /**
     * Appends the rows to both the shown list and the full copy, refreshes all three lists and
     * scrolls back to the first row.
     */
    fun addData(mData: ArrayList<T>) {
        synchronized(mLock) {
            this.mData.addAll(mData)
            mCopyObjects.addAll(mData)
        }
        recyclerView.adapter?.notifyDataSetChanged()
        leftViews.adapter?.notifyDataSetChanged()
        rvCheckBox.adapter?.notifyDataSetChanged()

        // Layout is requested again after the pending frame; right-to-left layouts get one more
        // pass right away and another after 300 ms.
        tableLayout.post {
            val configuration: Configuration = tableLayout.context.resources.configuration
            val layoutDirection: Int = configuration.layoutDirection
            val isLTR = layoutDirection == View.LAYOUT_DIRECTION_LTR
            if (!isLTR) {
                // Re-layout for RTL right away and once more after a short delay
                Handler(Looper.getMainLooper()).post { tableLayout.requestLayout() }

                Handler(Looper.getMainLooper()).postDelayed({ tableLayout.requestLayout() }, 300);
            }
            tableLayout.requestLayout()
            tableLayout.invalidate()
        }
        recyclerView.scrollToPosition(0)

        recyclerView.invalidate()
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    /**
     * Makes the given list the shown list; mCopyObjects is left as is, so the next filter still
     * searches every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyData(mData: ArrayList<T>) {
        this.mData = mData
        recyclerView.adapter?.notifyDataSetChanged()
        leftViews.adapter?.notifyDataSetChanged()
        rvCheckBox.adapter?.notifyDataSetChanged()
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    /**
     * Returns the live shown list, not a copy, so changes to it affect the table directly.
     */
    fun getItemData(): ArrayList<T> {
        return mData
    }

    /**
     * Switches a cell to show an image in place of its text.
     */
    fun setImage(res: Int, imageView: ImageView, textView: TextView) {
        imageView.setImageResource(res)
        imageView.visibility = View.VISIBLE
        textView.visibility = View.GONE
    }

    /**
     * Sorts copies of both lists with the comparator, moves the results in through DiffUtil and
     * then refreshes every list.
     */
    fun sort(comparator: Comparator<in T>) {
        val data = ArrayList(mData)
        val copy = ArrayList(mCopyObjects)
        Collections.sort(data, comparator);
        Collections.sort(copy, comparator);
        swap(data)
        swapSearch(copy)
        notifyLoadData()
    }

    /**
     * Reverses both lists together so their order stays the same.
     */
    private fun reverse() {
        synchronized(mLock) {
            mData.reverse()
            mCopyObjects.reverse()
        }
        notifyLoadData()
    }

    /**
     * Used by callers handling onTitleClick: if the column's flag is true the rows are reversed,
     * otherwise they are sorted with the comparator. With the flag set by a header click, the
     * first click sorts and the second reverses.
     */
    fun sort(position: Int, comparator: Comparator<in T>) {
        val data = ArrayList(mData)
        val copy = ArrayList(mCopyObjects)
        if (htSorting.containsKey(position)) {
            val prevFlag = htSorting[position] == true
            if (prevFlag) {
                synchronized(mLock) {
                    mData.reverse()
                    mCopyObjects.reverse()
                }
                notifyLoadData()
                return
            }
        }

        Log.e("sort", "sort rev $position")
        Collections.sort(data, comparator);
        Collections.sort(copy, comparator);
        swap(data)
        swapSearch(copy)

        notifyLoadData()
    }

    /**
     * A null list clears the table; otherwise the diff is computed against the current mData
     * before mData is replaced.
     */
    private fun swap(newObjects: List<T>?) {
        if (newObjects == null) {
            clear()
        } else {
            synchronized(mLock) {
                val diffResult =
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                        override fun getOldListSize(): Int {
                            return mData.size
                        }

                        override fun getNewListSize(): Int {
                            return newObjects.size
                        }

                        override fun areItemsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            return isItemTheSame(
                                mData[oldItemPosition],
                                newObjects[newItemPosition]
                            )
                        }

                        override fun areContentsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            return isContentTheSame(
                                mData[oldItemPosition],
                                newObjects[newItemPosition]
                            )
                        }
                    });

                // mData is refilled only after calculateDiff, because the diff callback reads
                // mData as the old list.
                mData.clear()
                for (item in newObjects) {
                    mData.add(requireNotNullItem(item))
                }

                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * Same as swap, but for the full copy mCopyObjects.
     */
    private fun swapSearch(newObjects: List<T>?) {
        if (newObjects == null) {
            clear()
        } else {
            synchronized(mLock) {
                val diffResult =
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                        override fun getOldListSize(): Int {
                            return mCopyObjects.size
                        }

                        override fun getNewListSize(): Int {
                            return newObjects.size
                        }

                        override fun areItemsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            return isItemTheSame(
                                mCopyObjects[oldItemPosition],
                                newObjects[newItemPosition]
                            )
                        }

                        override fun areContentsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            return isContentTheSame(
                                mCopyObjects[oldItemPosition],
                                newObjects[newItemPosition]
                            )
                        }
                    });


                mCopyObjects.clear()
                for (item in newObjects) {
                    mCopyObjects.add(requireNotNullItem(item))
                }

                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * Turns a null row into an IllegalStateException instead of storing it.
     */
    private fun requireNotNullItem(item: T?): T {
        if (item == null) {
            throw IllegalStateException("null items are not allowed")
        }
        return item
    }

    /**
     * Removes all rows and checkbox states, clears sort arrows, bold header text and sort flags,
     * then refreshes every list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // Nothing is done when both lists are already empty, so sort arrows and flags stay as they
        // are.
        if (mData.isEmpty() && mCopyObjects.isEmpty()) return
        synchronized(mLock) {
            // The count is read before the lists are emptied, since itemCount comes from
            // mData.size.
            val count = itemCount
            mData.clear()
            mCopyObjects.clear()
            htCheck.clear()

            notifyItemRangeRemoved(0, count)
        }

        alImageSort.forEach {
            it.setImageResource(0)
        }

        tvBoldTextView?.typeface = Typeface.DEFAULT

        htSorting.clear()
        notifyLoadData()
    }

    /**
     * Two rows have the same content when they are the same object or equal by equals.
     */
    private fun isContentTheSame(oldItem: T?, newItem: T?): Boolean {
        return oldItem === newItem || oldItem != null && oldItem == newItem
    }

    /**
     * Two nulls match and a null never matches a non-null row.
     */
    private fun isItemTheSame(oldItem: T?, newItem: T?): Boolean {
        if (oldItem == null && newItem == null) return true

        if ((oldItem == null) or (newItem == null)) return false

        // Both calls yield Unit, so any two non-null items count as the same item
        return getItemId() == getItemId()
    }

    private fun getItemId() {}

    /**
     * An empty constraint, or no searchable column and no filter consumer, returns every row.
     * Otherwise a row is kept when any searchable column or any consumer's text (setFilterConsumer)
     * contains the constraint, ignoring case; for example, "ab" matches
     * "xAbc". Locale.ROOT keeps the case mapping independent of the device language.
     */
    override fun getFilter(): Filter {
        // Filters from a snapshot of mCopyObjects, so repeated searches always start from every
        // row, not from the last result.
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                var filteredResults: MutableList<T> = ArrayList()
                val results = FilterResults()
                // The copy is taken under the lock because filtering runs off the main thread
                // while the lists may change.
                val source = synchronized(mLock) { ArrayList(mCopyObjects) }
                if (constraint.isEmpty() || (alSearchIndex.isEmpty() && filterConsumer.isEmpty())) {
                    filteredResults = source
                } else {
                    source.forEach {
                        // A row is added once, even when several searchable columns match
                        if (alSearchIndex.any { index ->
                                it.tableRowData[index].rowValue.lowercase(Locale.ROOT).contains(constraint.toString()
                                    .lowercase(Locale.ROOT))
                            } || filterConsumer.any { consumer ->
                                consumer.apply(it).lowercase(Locale.ROOT).contains(constraint.toString().lowercase(Locale.ROOT))
                            }) {
                            filteredResults.add(it)
                        }
                    }
                }

                // Set new filtered list to the FilterResults values
                results.count = filteredResults.size
                // When nothing is filtered out, values is the snapshot list itself.
                results.values = filteredResults
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Replaces the shown list with the result; the three lists are refreshed in
                // notifyData.
                notifyData(results.values as ArrayList<T>)
            }
        }
    }

    /**
     * Adds to any consumers already set; each one adds another text a row can match.
     */
    fun setFilterConsumer(vararg array: FilterConsumer<T>) {
        filterConsumer.addAll(array.toList())
    }

    /**
     * Holders for the left column and checkbox column cells.
     */
    inner class LeftViewHolder(val binding: ItemTableBinding) : RecyclerView.ViewHolder(binding.root)
    inner class LeftCheckBoxViewHolder(val binding: TableCheckboxBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows column 0 of every row in mData in the fixed left column, with the same width as the
     * corner cell.
     */
    inner class LeftViewAdapter : RecyclerView.Adapter<LeftViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftViewHolder {
            val headerViewBinding = ItemTableBinding.inflate(LayoutInflater.from(parent.context))
            val widthDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                mTitle[0].width.toFloat(),
                parent.context.resources.displayMetrics
            )
                .toInt()
            headerViewBinding.root.layoutParams = ViewGroup.LayoutParams(
                widthDp,
                tableLayout.cellHeight.toInt()
            )
            // Left cells use the vertical header colors instead of the body cell colors.
            headerViewBinding.root.background = TableLineBg.getLeftHeaderBackground(
                tableLayout.dividerColorHeader,
                tableLayout.verticalHeaderBackgroundColor
            )
            headerViewBinding.root.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            return LeftViewHolder(headerViewBinding)
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        override fun onBindViewHolder(holder: LeftViewHolder, position: Int) {
            val tv: TextView = holder.binding.text1
            val ivSort = holder.binding.icon
            tv.setTextColor(tableLayout.verticalHeaderTextColor)
            tv.text = getItemAtPosition(position).tableRowData[0]
                .rowValue
            tv.gravity = Gravity.START
            // A 16 dp start padding is placed on the icon view next to the text.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                titleView.context.resources.displayMetrics
            )
                .toInt()
            tv.gravity = Gravity.START
            ivSort.setPadding(padding, 0, 0, 0)
            // Runs after the default binding, so it can replace the text, icon or background.
            onBindCellLeftHeaderView?.invoke(position, tv, ivSort, holder.binding.root)

        }

    }

    /**
     * Draws one 60 dp checkbox per row in mData, with its state taken from htCheck.
     */
    inner class CheckboxAdapter : RecyclerView.Adapter<LeftCheckBoxViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftCheckBoxViewHolder {
            val headerViewBinding = TableCheckboxBinding.inflate(LayoutInflater.from(parent.context))
            val widthDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F,
                tableLayout.binding.titleView.context.resources.displayMetrics
            )
                .toInt()
            headerViewBinding.root.layoutParams = ViewGroup.LayoutParams(
                widthDp,
                tableLayout.cellHeight.toInt()
            )

            headerViewBinding.root.background = TableLineBg.getLeftHeaderBackground(
                tableLayout.dividerColorHeader,
                tableLayout.verticalHeaderBackgroundColor
            )

            return LeftCheckBoxViewHolder(headerViewBinding)
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        /**
         * A position with no entry is shown unchecked.
         */
        override fun onBindViewHolder(holder: LeftCheckBoxViewHolder, position: Int) {
            val checkbox: AppCompatCheckBox = holder.binding.checkbox
            if (htCheck.containsKey(position)) {
                val flagValue = htCheck[position]
                if (flagValue != null) {
                    checkbox.isChecked = flagValue
                }
            } else {
                checkbox.isChecked = false
            }
            // Writes the shown state back, so every bound position has an entry in htCheck, false
            // if it had none.
            htCheck[position] = checkbox.isChecked
        }
    }

    /**
     * Sets the given positions to one state and refreshes only the checkbox column; no
     * onCheckChange call is made.
     */
    fun updateCheckBoxValue(isCheck: Boolean, positions: ArrayList<Int>) {

        positions.forEach {
            htCheck[it] = isCheck
        }
        rvCheckBox.adapter?.notifyDataSetChanged()
    }

    /**
     * Collects rows whose htCheck entry is true; keys are positions in mData, so each row returned
     * is the one at that position in the current order.
     */
    fun getSelectedPosition(): ArrayList<T> {
        val selectedArrayList = ArrayList<T>()
        htCheck.forEach {
            if (it.value) {
                selectedArrayList.add(getItemAtPosition(it.key))
            }
        }

        return selectedArrayList
    }

    /**
     * Removes the header, footer and corner cells and rebuilds them from the new titles; the rows
     * are kept and refreshed with the new columns.
     */
    fun resetTitle(alTitle: ArrayList<TitleItem>) {
        cornerView.removeAllViews()
        (titleView.getChildAt(0) as LinearLayout).removeAllViews()
        cornerBottomView.removeAllViews()
        (bottomView.getChildAt(0) as LinearLayout).removeAllViews()
        alSearchIndex.clear()

        mTitle = alTitle
        initViews()
        notifyLoadData()
        notifyDataSetChanged()
    }


}
