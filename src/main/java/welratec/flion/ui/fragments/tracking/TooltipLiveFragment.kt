/*
 * Shows a live tooltip for one tracked item and acts on it. When the activity-scoped
 * TooltipViewModel emits, the observer fills the driver, odometer, work-hour, fuel, alert and
 * nearby rows, and rebinds the street-view row to the newest coordinates. The driver's two phone
 * numbers are copied into fields that the driver-row click handler reads later. That handler picks
 * a usable number, then passes it to callDialog, which opens the dialer or an SMS screen. Odometer
 * and work-hour strings are zero-padded and spaced digit by digit before being shown.
 */
package welratec.flion.ui.fragments.tracking

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ScaleXSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.Disposable
import welratec.flion.R
import welratec.flion.databinding.FragmentTooltipLiveBinding
import welratec.flion.extra.Utility
import welratec.flion.util.DialogUtil
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.BaseFragment

class TooltipLiveFragment : BaseFragment<FragmentTooltipLiveBinding>(
    FragmentTooltipLiveBinding::inflate
) {

    companion object {
        /**
         * Preferred target for the street-view intent; the full Maps package below is the
         * fallback.
         */
        private const val GOOGLE_MAP_LITE_PACKAGE_NAME = "com.google.android.apps.mapslite"
        private const val GOOGLE_MAP_PACKAGE_NAME = "com.google.android.apps.maps"
        private const val PERSONAL_TRIP_TYPE = 0
        private const val BUSINESS_TRIP_TYPE = 1
        /**
         * Marker for an absent phone number; setCallSmsDialog compares it case-sensitively,
         * callDialog ignoring case.
         */
        private const val NO_NUMBER = "NONUMBER"
        private const val TRUE = "TRUE"
    }

    private lateinit var mTooltipViewModel: TooltipViewModel
    private var mDisposeTemperatureTimer: Disposable? = null
    /**
     * Written only by the observer and read by setCallSmsDialog at click time, so a click uses
     * whatever data was observed last; before the first emission these stay null.
     */
    private var mEmployeeName: String? = null
    private var mMobileNumberOne: String? = null
    private var mMobileNumberTwo: String? = null

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {

        // Scoping to the activity shares one TooltipViewModel with other fragments of the same
        // activity, and viewLifecycleOwner stops updates once this view is destroyed.
        mTooltipViewModel = ViewModelProvider(requireActivity()).get(TooltipViewModel::class.java)
        mTooltipViewModel.tooltipData.observe(viewLifecycleOwner) { item ->

            if (item.driverInfo!!.isNotEmpty()) {
                // Each pass overwrites the fields, so with several drivers only the last entry's
                // name and numbers remain.
                for (i in item.driverInfo!!.indices) {
                    mEmployeeName = item.driverInfo!![i].driverName
                    mMobileNumberOne = item.driverInfo!![i].driverNo
                    mMobileNumberTwo = item.driverInfo!![i].driverNo2
                }
            } else {
                // Empty strings make setCallSmsDialog report that no number is available.
                mEmployeeName = getString(R.string.no_data)
                mMobileNumberOne = ""
                mMobileNumberTwo = ""
            }

            mEmployeeName?.let { binding.driverRow.setLabelText(it) }
            setOdometerValue(item.odometer!!)
            // The work-hour row is hidden entirely unless the item flags work hours.
            if (item.isWorkHour) {
                binding.workHourRow.visibility = View.VISIBLE
                setWorkHourValue(item.workHour!!)
            } else {
                binding.workHourRow.visibility = View.GONE
            }

            binding.fuelRow.setValueText(item.fuel + " " + item.fuelunit)
            binding.alertRow.setValueText(item.alert!!)

            // The listener is replaced on every emission, so a tap always uses the latest item's
            // lat and lon.
            binding.streetViewRow.setOnClickListener {
                item?.let {
                    try {
                        // For example lat 12.9 and lon 77.5 give
                        // "google.streetview:cbll=12.9,77.5".
                        val uri =
                            "google.streetview:cbll=" + item.lat + "," + item.lon
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        // If the chosen Maps package is missing or cannot handle the URI,
                        // startActivity throws and the catch below shows a toast instead.
                        if (isGoogleMapLiteInstalled()) {
                            intent.setPackage(GOOGLE_MAP_LITE_PACKAGE_NAME)
                        } else {
                            intent.setPackage(GOOGLE_MAP_PACKAGE_NAME)
                        }
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        val googleMapNotFound: String = getString(R.string.google_map_not_found)
                        e.printStackTrace()
                        makeToast(googleMapNotFound)
                    }
                }
            }

            binding.nearByRow.setValueText(item.nearestPoi!!)

        }

        // Set once outside the observer; the dialog reads the number fields at tap time, not at
        // bind time.
        binding.driverRow.setOnClickListener {
            setCallSmsDialog()
        }

    }

    /**
     * Drops the fraction, left-pads to seven digits and puts a non-breaking space between digits:
     * "1234.56" becomes "1234", then "0001234", then "0 0 0 1 2 3 4" (13 chars). Values already
     * longer than seven digits are kept whole.
     */
    internal fun setOdometerValue(odometerValue: String) {
        var tempOdometerValue = odometerValue
        //Check data contains "." or not
        if (odometerValue.contains(".")) {
            //Split integer value with decimal value and allign odo meter with integer value
            tempOdometerValue = odometerValue.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        }
        //Check odometer data contain 7 character or not if it's smaller than seven then add zero before odo data
        if (7 > tempOdometerValue.length) {
            val tempValue = 7 - tempOdometerValue.length
            for (i in 0 until tempValue) tempOdometerValue = "0$tempOdometerValue"
        }

        //Generating spaces between all character
        val result = StringBuilder()
        // Non-breaking spaces stop the text from wrapping between digits.
        for ((index, char) in tempOdometerValue.withIndex()) { // loop each char
            result.append(char) // add current char
            if (index + 1 < tempOdometerValue.length) {  // if it's not last
                result.append("\u00A0") // add space
            }
        }

        val str = result.toString()
        val spannable = SpannableString(str)

        //Set scalex for each space between character for all number
        if (result.toString().length > 1) {
            // Digits sit at even indices, so the odd indices are exactly the separators; a
            // ScaleXSpan of 1 keeps each at its normal width.
            for (i in 1 until result.toString().length step 2) {
                spannable.setSpan(
                    ScaleXSpan(1f), i, i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvOdometer.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Pads the integer part back to the original string's length, one zero per removed char:
     * "12.5" becomes "12", padding 4 - 2 = 2 gives "0012", shown as "0 0 1 2". Without a dot no
     * padding is added.
     */
    internal fun setWorkHourValue(workHour: String) {
        var tempOdometerValue = if (workHour.contains(".")) {
            //Split integer value with decimal value and align work hour with integer value
            workHour.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            workHour
        }

        //Pad with zeros up to the length of the original value
        val tempValue =
            workHour.length - tempOdometerValue.length

        for (i in 0 until tempValue) tempOdometerValue = "0$tempOdometerValue"

        //Generating spaces between all character
        val result = StringBuilder()
        for ((index, char) in tempOdometerValue.withIndex()) { // loop each char
            result.append(char) // add current char
            if (index + 1 < tempOdometerValue.length) {  // if it's not last
                result.append("\u00A0") // add space
            }
        }

        val str = result.toString()
        val spannable = SpannableString(str)

        //Set scalex for each space between character for all number
        if (result.toString().length > 1) {
            for (i in 1 until result.toString().length step 2) {
                spannable.setSpan(
                    ScaleXSpan(1f), i, i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvWorkHour.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Chooses which number to offer: neither usable gives a toast, exactly one goes straight to
     * callDialog, and both open a chooser. For example one "98765" and two "NONUMBER" take the
     * second branch and call callDialog("98765").
     */
    private fun setCallSmsDialog() {
        // && binds tighter than ||, so this means both empty or both NO_NUMBER; mixed pairs such
        // as "" and NO_NUMBER fall through to the inner checks below.
        if (mMobileNumberOne.equals("") && mMobileNumberTwo.equals("") || mMobileNumberOne.equals(
                NO_NUMBER
            ) && mMobileNumberTwo.equals(
                NO_NUMBER
            )
        ) {
            Utility.makeLongToast(
                requireActivity(),
                getString(R.string.mobile_number_not_available)
            )
        } else if (mMobileNumberTwo.equals("") || mMobileNumberTwo.equals(NO_NUMBER)) {
            // Catches the mixed case where number one is also unusable, so the toast still
            // appears.
            if (mMobileNumberOne.equals("") || mMobileNumberOne.equals(NO_NUMBER)) {
                makeToast(getString(R.string.mobile_number_not_available))
            } else {
                mMobileNumberOne?.let { callDialog(it) }
            }
        } else if (mMobileNumberOne.equals("") || mMobileNumberOne.equals(NO_NUMBER)) {
            if (mMobileNumberTwo.equals("") || mMobileNumberTwo.equals(
                    NO_NUMBER
                )
            ) {
                makeToast(getString(R.string.mobile_number_not_available))
            } else {
                mMobileNumberTwo?.let { callDialog(it) }
            }
        } else {
            // Copied to locals so the null check holds for the values put in the array; if both
            // are still null, nothing is shown.
            val mobileNumberOne = mMobileNumberOne
            val mobileNumberTwo = mMobileNumberTwo
            if (mobileNumberOne != null && mobileNumberTwo != null) {
                val dialogArray =
                    arrayOf(mobileNumberOne, mobileNumberTwo)
                DialogUtil.singleSelectionDialog(
                    requireActivity(),
                    getString(R.string.select_phone_number),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    dialogArray,
                    false,
                    object : DialogUtil.singleSelectionDialogInterface {
                        override fun positiveButtonPressed(position: Int) {
                            // The chooser lists dialogArray in order, so the selected position
                            // maps straight back to its number.
                            callDialog(dialogArray[position])
                        }

                        override fun negativeButtonPressed() {
                        }
                    })
            }
        }
    }

    /**
     * Offers Call (position 0) or SMS (position 1) for one number; ACTION_DIAL only opens the
     * dialer with the number filled in and does not place the call.
     */
    fun callDialog(mobileNumber: String) {
        val dialogArray =
            arrayOf(getString(R.string.call), getString(R.string.sms))
        DialogUtil.singleSelectionDialog(requireActivity(),
            mobileNumber,
            getString(R.string.ok),
            getString(R.string.cancel),
            dialogArray,
            false,
            object : DialogUtil.singleSelectionDialogInterface {
                override fun positiveButtonPressed(position: Int) {
                    if (position == 0) {
                        // Ignoring case also blocks variants such as "nonumber" that slip past the
                        // case-sensitive checks in setCallSmsDialog.
                        if (mobileNumber.equals(NO_NUMBER, ignoreCase = true)) {
                            Utility.makeLongToast(
                                requireActivity(),
                                getString(R.string.mobile_number_not_available)
                            )
                        } else {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:$mobileNumber")
                            startActivity(intent)
                        }
                    } else if (position == 1) {
                        if (mobileNumber.equals(NO_NUMBER, ignoreCase = true)) {
                            Utility.makeLongToast(
                                requireActivity(),
                                getString(R.string.mobile_number_not_available)
                            )
                        } else {
                            // The sms: URI opens a messaging screen addressed to the number.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$mobileNumber"))
                            startActivity(intent)
                        }
                    }
                }

                override fun negativeButtonPressed() {

                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes any running temperature timer when the view goes away.
        stopTemperatureTimer()
    }

    private fun stopTemperatureTimer() {
        if (mDisposeTemperatureTimer != null) {
            mDisposeTemperatureTimer?.dispose()
        }
    }

    fun isGoogleMapLiteInstalled(): Boolean {
        return try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which maps to false.
            requireActivity().packageManager.getApplicationInfo(GOOGLE_MAP_LITE_PACKAGE_NAME, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
