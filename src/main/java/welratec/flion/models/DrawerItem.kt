package welratec.flion.models

/** One settings row: its label and icon drawable. */
class DrawerItem(val label: String, val imageId: Int)
