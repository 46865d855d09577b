/*
 * Two static helpers need no instance: isNetworkAvailable checks whether an active network reports
 * itself connected, and openInternetDialog offers a way to system settings. checkRealInterNet and
 * showNoInternetAccess are instance methods, so callers create an InternetHelper first. A
 * connected network can still fail a name lookup, which is why both checks exist. No state is kept
 * between calls.
 */
package welratec.flion.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import java.net.InetAddress;
import java.net.UnknownHostException;

import welratec.flion.R;

public class InternetHelper {

    /**
     * With no active network, getActiveNetworkInfo returns null, and the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The settings button opens the system settings screen; OK only dismisses.
     */
    public static void openInternetDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogStyle);
        builder.setTitle(activity.getString(R.string.network_connection));
        builder.setMessage(activity.getString(R.string.internet_connection_not_available));
        builder.setPositiveButton(activity.getString(R.string.settings), (dialog, which) -> {
            // NEW_TASK lets the settings screen start in its own task.
            Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(dialogIntent);
        });

        builder.setNegativeButton(activity.getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        // The window size is set to wrap content before show, so the dialog opens at that size.
        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alert.show();
    }

    /**
     * It blocks until a DNS lookup of a fixed host name finishes, so it belongs off the main
     * thread. An unresolvable name returns false; only UnknownHostException is caught.
     */
    public boolean checkRealInterNet() {
        try {
            InetAddress ipAddr = InetAddress.getByName("www.google.com");
            return !ipAddr.equals("");

        } catch (UnknownHostException e) {
            return false;
        }

    }


    /**
     * The dialog cannot be cancelled, so only OK closes it; any exception while building or
     * showing it is printed, and no dialog appears.
     */
    public void showNoInternetAccess(Context context) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context,R.style.MyDialogStyle);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(context.getString(R.string.network_connection));
            alertDialogBuilder.setIcon(R.drawable.alert_licence);
            alertDialogBuilder.setMessage(context.getString(R.string.no_internet_access));
            alertDialogBuilder.setPositiveButton(context.getString(R.string.ok), (dialog, id) -> dialog.dismiss());

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
