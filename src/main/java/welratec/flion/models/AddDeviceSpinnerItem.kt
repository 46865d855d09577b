package welratec.flion.models

/** An id and name shown in the device and configuration spinners. */
class AddDeviceSpinnerItem(var id: Int, var name: String)
