package welratec.flion.ui.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatRadioButton
import com.welratec.report.detail.core.ReportEditText
import com.vicmikhailau.maskededittext.MaskedEditText
import welratec.flion.R
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.extra.Constants
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.DateTimePickDialog

class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(), TextWatcher,
        DateTimePickDialog.DateTimePickerClickIntegration {

    private var isValid: Boolean = false

    private var mAlertName = ""
    private val format: String


    /**
     * The reset path restores the grey hint and returns without touching isValid. The check path
     * only ever clears isValid, so a validation pass must set it to true before checking the
     * fields.
     */
    private fun editTextColorChange(ed: MaskedEditText?, msg: String, reset: Boolean) {

        if (reset) {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#a0a0a0"))
            return
        }

        if (ed?.text.toString() == "") {
            ed?.hint = msg
            ed?.setText("")
            // The 8-digit form is ARGB, so the leading b3 makes this hint colour partly
            // transparent.
            ed?.setHintTextColor(Color.parseColor("#b3922523"))
            isValid = false
        } else
            ed?.hint = ""
    }

    /**
     * Same rules as the MaskedEditText overload, for ReportEditText fields.
     */
    private fun editTextColorChange(ed: ReportEditText?, msg: String, reset: Boolean) {
        if (reset) {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#a0a0a0"))
            return
        }

        if (ed?.text.toString() == "") {
            ed?.hint = msg
            ed?.setText("")
            ed?.setHintTextColor(Color.parseColor("#b3922523"))
            isValid = false
        } else
            ed?.hint = ""
    }

    // Finds the edited field by comparing Editable hashes and rebuilds the alert text from it
    override fun afterTextChanged(s: Editable) {
        val name: String
        // Fields are told apart only by Editable hash, so branch order decides which field wins if
        // two hashes coincide. Two-field panels share one branch, and editing either end rebuilds
        // the same text.
        if (binding.panelAbnormalHalt.rdEtMinutes.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelAbnormalHalt.rdEtMinutes.valueEditText!!, getString(R.string.greater_than), "(" + getString(R.string.minutes) + ")")
        } else if (binding.panelLowBattery.rdEtLowBattery.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelLowBattery.rdEtLowBattery.valueEditText!!, getString(R.string.less_than), "(" + getString(R.string.percentage) + ")")
        } else if (binding.panelIdle.edMinutesIdle.text.hashCode() == s.hashCode()) {
            // The format suffix and ")" are added after the helper returns, so this name is never
            // empty and never falls back to mAlertName.
            name = utility.getTextString(mAlertName, binding.panelIdle.edMinutesIdle, getString(R.string.greater_than), " (") + format + ")"
        } else if (binding.panelFuel.rdEtFuelValue.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelFuel.rdEtFuelValue.valueEditText!!, getString(R.string.less_than), "")
        } else if (binding.panelService.rdEtService.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelService.rdEtService.valueEditText!!, getString(R.string.greater_than), "")
        } else if (binding.panelTemperature.edStartTemp.text.hashCode() == s.hashCode() || binding.panelTemperature.edEndTemp.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, binding.panelTemperature.rdTvValueSelection.valueText!!, binding.panelTemperature.edStartTemp, binding.panelTemperature.edEndTemp, "(c)")
        } else if (binding.panelNightDriving.edStartNight.text.hashCode() == s.hashCode() || binding.panelNightDriving.edEndNight.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, binding.panelNightDriving.rdTvNightDrivingValue.valueText!!, binding.panelNightDriving.edStartNight, binding.panelNightDriving.edEndNight, "($format)")
        } else if (binding.panelOverSpeed.rdEtValueOverSpeed.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelOverSpeed.rdEtValueOverSpeed.valueEditText!!, getString(R.string.greater_than), "")
        } else if (binding.panelFenceOverStay.rdEtFenceOverStayMinutes.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelFenceOverStay.rdEtFenceOverStayMinutes.valueEditText!!, getString(R.string.greater_than), "(" + getString(R.string.minutes) + ")")
        } else if (binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelZoneOverSpeeding.rdEtZoneOverSpeedingValue.valueEditText!!, getString(R.string.greater_than), "")
        } else if (binding.panelTravelDistance.edStartTravelDistance.text.hashCode() == s.hashCode() || binding.panelTravelDistance.edEndTravelDistance.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, getString(R.string.between), binding.panelTravelDistance.edStartTravelDistance, binding.panelTravelDistance.edEndTravelDistance, "")
        } else if (binding.panelZoneOvertime.edStartZoneOvertime.text.hashCode() == s.hashCode() || binding.panelZoneOvertime.edEndZoneOvertime.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, getString(R.string.between), binding.panelZoneOvertime.edStartZoneOvertime, binding.panelZoneOvertime.edEndZoneOvertime, "")
        } else if (binding.panelOverStay.edStartOverStay.text.hashCode() == s.hashCode() || binding.panelOverStay.edEndOverStay.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(this, mAlertName, getString(R.string.between), binding.panelOverStay.edStartOverStay, binding.panelOverStay.edEndOverStay, "")
        } else if (binding.panelPoiOverStay.rdEtMinutesPoiOverStay.valueEditText?.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelPoiOverStay.rdEtMinutesPoiOverStay.valueEditText!!, getString(R.string.greater_than), "(" + getString(R.string.minutes) + ")")
        } else if (binding.panelExternalLowBattery.etLowExtrlBtryValue.text.hashCode() == s.hashCode()) {
            name = utility.getTextString(mAlertName, binding.panelExternalLowBattery.etLowExtrlBtryValue, getString(R.string.less_than), "")
        } else
            name = ""

        // An empty result, whether from no branch matching or from the helper returning "", keeps
        // mAlertName as the displayed text.
        val text =
                if (name.equals("", true)) {
                    mAlertName
                } else name

        binding.rdEtText.valueText = text
    }

    private fun getSingleMultipleValue(rb1: AppCompatRadioButton): String {
        // An unchecked rb1 always maps to MULTIPLE, whatever the other button's state.
        return if (rb1.isChecked) Constants.SINGLE else Constants.MULTIPLE
    }

    private fun getTwoRadiobuttonCheckValue(rb1: AppCompatRadioButton): String {
        return if (rb1.isChecked) Constants.ON else Constants.OFF
    }

    private fun getThreeRadiobuttonCheckValue(rb1: AppCompatRadioButton, rb2: AppCompatRadioButton): String {
        // rb1 takes precedence over rb2. With neither checked the result is SWITCH.
        return if (rb1.isChecked) Constants.ON else if (rb2.isChecked) Constants.OFF else Constants.SWITCH
    }

    /**
     * The match is case-insensitive. Any value other than ON, including empty or unknown values,
     * checks rb2, so exactly one button always ends up checked.
     */
    private fun setTwoRadiobuttonCheckValue(value: String, rb1: AppCompatRadioButton, rb2: AppCompatRadioButton) {
        rb1.isChecked = value.equals(Constants.ON, true)
        rb2.isChecked = !value.equals(Constants.ON, true)
    }

    /**
     * The match is case-insensitive. Anything but SINGLE, including an empty value, selects rb2.
     */
    private fun setSingleMultipleValue(value: String, rb1: AppCompatRadioButton, rb2: AppCompatRadioButton) {
        rb1.isChecked = value.equals(Constants.SINGLE, true)
        rb2.isChecked = !value.equals(Constants.SINGLE, true)
    }

}
