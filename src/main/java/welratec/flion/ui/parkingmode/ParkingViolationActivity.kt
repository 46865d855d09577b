/*
 * onCreate and onNewIntent both pass their intent to loadViolations. On the io scheduler, it marks
 * the pushed vehicle as violating in Room and reads back every violating row. On the main thread,
 * it then replaces the list and violatedIds. violatedIds is what the map button sends as an int
 * array and what Exit resets to not violating. The siren follows the stored parking-sound setting
 * and is stopped on every way out: the map button, exit and onDestroy.
 */
package welratec.flion.ui.parkingmode

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.ParkingViolationObjectAdapter
import welratec.flion.databinding.ActivityParkingViolationBinding
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetail
import welratec.flion.widget.BaseActivity

/**
 * Alarm screen of a parking violation push: lists the parked objects that moved (Room rows with
 * violate_status), sounds the siren while "sound" is checked, opens the parking map with the
 * violating ids, or clears the alarm on exit.
 */
class ParkingViolationActivity : BaseActivity<ActivityParkingViolationBinding>(ActivityParkingViolationBinding::inflate) {
    private lateinit var adapter: ParkingViolationObjectAdapter
    /**
     * Holds the ids from the last completed load; it stays empty until the first load finishes, so
     * a tap before then sends or clears no ids.
     */
    private var violatedIds = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ParkingViolationObjectAdapter(this)
        binding.rvViolationObject.layoutManager = LinearLayoutManager(this)
        binding.rvViolationObject.adapter = adapter
        binding.chkSound.isChecked = helper.isParkingSound
        // The listener is attached after isChecked is set, so restoring the saved state neither
        // writes the setting again nor starts the player twice.
        if (helper.isParkingSound) utility.startMediaPlayer()
        binding.chkSound.setOnCheckedChangeListener { _, isChecked ->
            helper.setParkingSound(isChecked)
            if (isChecked) utility.startMediaPlayer() else utility.stopMediaPlayer()
        }
        binding.btnViewOnMap.setOnClickListener {
            utility.stopMediaPlayer()
            startActivity(Intent(this, ParkingMapActivity::class.java).putExtra("violationObjectId", violatedIds.toIntArray()))
            finish()
        }
        binding.btnExit.setOnClickListener {
            utility.stopMediaPlayer()
            // A snapshot taken before finish(); the update runs on io, does not hold up finish,
            // and its errors are only printed.
            val ids = ArrayList(violatedIds)
            Single.fromCallable { appDatabase.getParkingObjectDetailDao().updateObjectViolateStatus(ids, false) }
                .subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
            finish()
        }
        loadViolations(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadViolations(intent)
    }

    /** Marks the pushed vehicle as violating (adding its row if parking was set elsewhere) and lists all violating objects. */
    private fun loadViolations(intent: Intent?) {
        // Without the extra, id 0 marks nothing and the screen only lists the rows already
        // violating.
        val vehicleId = intent?.getIntExtra("parking_vehicle_id", 0) ?: 0
        val vehicleNo = intent?.getStringExtra("parking_vehicle_number")
        val dao = appDatabase.getParkingObjectDetailDao()
        Single.fromCallable {
            if (vehicleId != 0) {
                // A vehicle with no stored row gets a new row built from the pushed number, and
                // violateStatus is set either way before the insert.
                val row = dao.getParkingObject(vehicleId) ?: ParkingObjectDetail(vehicleId, vehicleNo, true)
                row.violateStatus = true
                dao.insertParkingObject(row)
            }
            // The read comes after the insert in the same callable, so the pushed vehicle is
            // always in the returned list.
            dao.getViolatedObjects()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                violatedIds = ArrayList(list.map { it.objectId })
                adapter.clear()
                // A fresh copy is passed because addAll holds the list it is given.
                adapter.addAll(ArrayList(list))
                // The suffix " - number" is added only when the intent carried a vehicle number.
                binding.tvParkingViolation.text = getString(R.string.parking_violation) + (vehicleNo?.let { " - $it" } ?: "")
            }, { it.printStackTrace() })
    }

    override fun onDestroy() {
        // Stops the siren when the screen closes by any route not covered by the two buttons.
        utility.stopMediaPlayer()
        super.onDestroy()
    }
}
