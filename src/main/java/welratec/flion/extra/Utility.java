/*
 * Shared helpers for an Android tracking app: input checks on text fields, toasts and snackbars,
 * numeric and date formatting, map geometry on latitude/longitude pairs, assembly of report
 * sentences from form fields, a looping alarm sound, and choosing the map provider from stored
 * settings. Most members are static and stateless. Instance members use the context and session
 * helper given to the constructor. The media player is created lazily by startMediaPlayer and
 * released by stopMediaPlayer, which resets it to null so the next start builds a new one.
 * setMapProvider reads the provider list and the selected provider as Gson JSON from the session
 * helper, writes the result to the application-wide provider setting, and may write updated JSON
 * back.
 */
package welratec.flion.extra;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;
import com.welratec.report.detail.core.ReportEditText;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import welratec.flion.R;
import welratec.flion.models.MapTypeBean;
import welratec.flion.models.TooltipItem;
import welratec.flion.ui.activity.MainActivity;
import welratec.flion.widget.PasswordTextInputEditText;

public class Utility {

    /**
     * Used to create the siren player and a fresh session helper inside setCheckMapType.
     */
    private final Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * Backs setMapProvider and setMapKeyAndProvider, which read and write the stored provider JSON
     * and map key through it.
     */
    private SessionHelper helper;

    public Utility(Context context) {
        this.mContext = context;
        helper = new SessionHelper(context);
    }

    public static void animationFadeIn(View view) {
        // Fades from fully transparent to opaque over 3000 ms, speeding up toward the end because
        // of the accelerate interpolator.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(3000);
        anim.setInterpolator(new AccelerateInterpolator());
        view.setAnimation(anim);
    }

    public static void makeToast(Context context, String Msg) {
        Toast.makeText(context, Msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeToastfilter(Context context, String Msg) {
        Toast toast = Toast.makeText(context, Msg, Toast.LENGTH_SHORT);
        // Pins the toast to the end edge of the screen, shifted 50 pixels inward by the x offset.
        toast.setGravity(Gravity.END, 50, 0);
        toast.show();
    }

    public static void makeSnake(View view, String Msg) {
        Snackbar.make(view, Msg, Snackbar.LENGTH_SHORT).show();
    }

    public boolean checkValidTimeHHmmValue(String time) {
        return true;
    }

    public boolean checkValidTimeHHmmssValue(String time) {
        return true;
    }


    /**
     * A true result means every field has non-blank text after trimming. It returns false at the
     * first blank field, and returns true for an empty array.
     */
    public static boolean isEditTextEmpty(EditText[] editText) {
        for (EditText temp : editText) {
            if (temp.getText().toString().trim().length() <= 0) {
                return false;
            } else {
                continue;
            }
        }
        return true;
    }

    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static String generateFileName(String fileName) {
        return fileName + '_' + System.currentTimeMillis();
    }



    /**
     * Returns false for a blank field and, in that case, shows the message in a snackbar on
     * rootView and moves focus to the field so the user lands on it.
     */
    public static boolean isEditTextEmpty(EditText editText, String Msg, View rootView) {
        if (editText.getText().toString().trim().length() <= 0) {
            Utility.makeSnake(rootView, Msg);
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Despite the shared name, true here means the field has non-whitespace text.
     */
    public static boolean isEditTextEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check as the snackbar overload, but reports the blank field with a short toast.
     */
    public static boolean isEditTextEmpty(Context context, EditText editText, String Msg) {
        if (editText.getText().toString().trim().length() <= 0) {
            Utility.makeToast(context, Msg);
            editText.requestFocus();
            return false;
        }
        return true;
    }

    public static boolean isValidNumber(EditText editText, View rootView, String Msg, int digit) {
        // The pattern needs exactly digit digits. With digit 6, "123456" matches, while "12345" or
        // "12 3456" fails and shows the snackbar. The outer trim only strips spaces at the ends.
        String numberPattern = "[0-9]{" + digit + "}";
        boolean result = Pattern.compile(numberPattern).matcher(editText.getText().toString().trim()).matches();
        if (!result) {
            Utility.makeSnake(rootView, Msg);
        }
        return result;
    }

   public static boolean isValidNumber(String editText) {
        // Accepts 6 to 20 ASCII digits and nothing else, so "+911234567" or "12345" fails.
        String numberPattern = "[0-9]{6,20}";
        return Pattern.compile(numberPattern).matcher(editText).matches();
    }

    public static boolean isInvalidMinusNumber(String editText) {
        // Returns true whenever Long.parseLong rejects the text. Because parseLong accepts a
        // leading minus sign, "-5" counts as numeric and gives false here.
        return !isNumeric(editText);
    }

    public static boolean isNumeric(String str) {
        try {
            // The parsed value is discarded. The call only tests whether the string fits a signed
            // long, so a 20-digit number fails by overflow.
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /*Vehicle Type*/
    public static boolean isDefaultVehicleType(String type) {
        // True only when the type matches none of the ten built-in names exactly, case included.
        // "car" or "Car " therefore count as non-default, and a null type throws.
        return (!type.equals("Bike") &&
                !type.equals("Bus") && !type.equals("Car") &&
                !type.equals("Taxi") && !type.equals("AirAmbulance") &&
                !type.equals("Ambulance") && !type.equals("Bicycle") &&
                !type.equals("SailingShip") && !type.equals("Truck") &&
                !type.equals("TankerTruck"));
    }


    public static boolean isIndianTruckerApp(String packageName) {
        // This and the three checks below are plain substring tests on the package name, so the
        // fragment may appear anywhere in it.
        return packageName.contains("indiantrucker");
    }

    public static boolean isGPSRetailApp(String packageName) {
        return packageName.contains("gpsdeskretail");
    }

    public static boolean isWTSApp(String packageName) {
        return packageName.contains("weapon");
    }

    public static boolean isFindMeeApp(String packageName) {
        return packageName.contains("findme");
    }

    public static boolean hasPermission(Context context, String[] PERMISSIONS) {
        // Stops at the first permission not granted. An empty array gives true.
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int convertHHmmToMinute(String time) {
        // Only the first two colon-separated parts are read. "02:30" gives 150, "01:02:03" gives
        // 62, and input without a colon throws ArrayIndexOutOfBoundsException.
        String[] units = time.split(":");
        int hours = Integer.parseInt(units[0]);
        int minutes = Integer.parseInt(units[1]);
        return hours * 60 + minutes;
    }


    public static ArrayList<LatLng> getSquarePoint(LatLng pont, double radius) {
        ArrayList<LatLng> points = new ArrayList<>();
        // Degree-to-radian factor built from a rounded pi. The radius is in kilometres, so radius
        // must be given in kilometres too.
        double rad = 3.14159 / 180;
        double EARTH_RADIUS = 6378.7;
        // offsets in degrees
        double dlat = (radius / EARTH_RADIUS) * (180 / 3.14159);
        // Longitude degrees shrink with latitude, so the offset is widened by 1/cos(lat). At 60°
        // it is doubled.
        double dlon = dlat / Math.cos(pont.latitude * rad);
        // Walks all 361 whole degrees, but keeps only 45, 135, 225 and 315. The result is four
        // diagonal points on the circle, in the order NE, NW, SW, SE. With radius 1 km, dlat is
        // about 0.00898°, and the 45° point lies about 0.00635° north of the centre.
        for (int ii = 0; ii < 361; ii++) {
            LatLng point = new LatLng(pont.latitude + (dlat * Math.sin(ii * rad)), pont.longitude + (dlon * Math.cos(ii * rad)));
            if (ii % 45 == 0 && ii != 0 && ii != 90 && ii != 180 && ii != 270 && ii != 360) {
                points.add(point);
            }
        }
        return points;
    }

    public static void highlightNoData(String str, int start, int end, TextView txt) {
        // The span indices must lie within str, with start not after end, or setSpan throws.
        Spannable text = Spannable.Factory.getInstance().newSpannable(str);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        // Red colour and bold weight cover the same range. The bold span is inclusive at both
        // ends, so text typed at its edges would also be bold.
        text.setSpan(new ForegroundColorSpan(Color.RED),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(
                boldSpan,
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );

        txt.setText(text, TextView.BufferType.SPANNABLE);
    }

    /*Method to check device available languages*/
    public static boolean isLanguageAvailableInMobile(String searchLanguage) {
        final Locale[] locales = Locale.getAvailableLocales();
        // Substring test over the joined list of all locale names. "en" matches "en_US", and any
        // short code found inside another locale's text also counts as available.
        return Arrays.toString(locales).contains(searchLanguage);
    }

    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Any failure, such as a null view or a missing service, is caught and only printed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void makeLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static int getMarkerHeightWidth(Context context, int i) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels by truncation, so at density 2.75 a value of 10 gives 27, whereas
        // dpToPx rounds the same input to 28.
        return (int) (i * scale);
    }

    public static float getAngleFromTwoCordinate(LatLng from, LatLng to) {
        // SphericalUtil gives the heading in degrees clockwise from north, within -180 to 180.
        float bearing = (float) SphericalUtil.computeHeading(from, to);
        return bearing;
    }

    public static boolean isNeedAngleReset(String markerType) {
        // "Male" and "female" are compared ignoring case, but "pistol" and "raifal" are
        // case-sensitive substrings.
        return (markerType.equalsIgnoreCase("Male") || markerType.equalsIgnoreCase("female")) || markerType.contains("pistol") || markerType.contains("raifal");
    }

    public static int dpToPx(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return Math.round(px);
    }

    /**
     * Lower-casing uses Locale.ROOT, so "IGNITION" matches under any device locale. Unmatched
     * names return "na".
     */
    public static String getPortValueFromName(String inputName, TooltipItem selectedItem) {
        switch (inputName.toLowerCase(Locale.ROOT)) {
            case "ac":
                return selectedItem.getAcPort();
            case "ignition":
                return selectedItem.getIgnitionPort();
            case "door":
                return selectedItem.getDoorPort();
            case "power":
                return selectedItem.getPowerPort();
            case "fuel":
                return selectedItem.getFuelPort();
            case "gps":
                return selectedItem.getGpsPort();
        }
        return "na";
    }

    public static String getOnOffFromLanguage(Context context, String selectedItem) {
        // Any value other than "on", ignoring case, yields the localised off string, and so does
        // an empty string.
        String onOffStr = context.getString(R.string.off);
        if (selectedItem.equalsIgnoreCase("on")) {
            onOffStr = context.getString(R.string.on);
        }
        return onOffStr;
    }

    public static Marker addGeoFenceMarkerInMap(LatLng latLng, Context context, GoogleMap mMap, String title, int color) {
        IconGenerator iconFactory = new IconGenerator(context);
        // The bubble is turned 90° and its content turned back -90°, so the title text stays
        // upright.
        iconFactory.setRotation(90);
        iconFactory.setContentRotation(-90);
        iconFactory.setStyle(IconGenerator.STYLE_WHITE);
        // Anchoring at x 0 and y 0.5 places the left-middle of the icon on the position.
        MarkerOptions markerOptions = new MarkerOptions().
                position(latLng).
                icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(title))).
                anchor(0, 0.5f);
        Marker markerBus = mMap.addMarker(markerOptions);
        return markerBus;
    }

    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        // Earth radius in metres, so distance is in metres. Dividing it by the radius gives the
        // angular distance in radians.
        double EARTH_RADIUS = 6373403;
        distance /= EARTH_RADIUS;
        heading = Math.toRadians(heading);
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double cosDistance = Math.cos(distance);
        double sinDistance = Math.sin(distance);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        // Spherical destination formula: sinLat is the sine of the new latitude, and dLng is the
        // longitude change from atan2. A distance of 0 returns the start point unchanged.
        double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading);
        double dLng = Math.atan2(
                sinDistance * cosFromLat * Math.sin(heading),
                cosDistance - sinFromLat * sinLat);
        // The longitude is not wrapped, so a result may fall slightly outside -180..180 near the
        // antimeridian.
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }

    public static LatLng checkNearestPoint(LatLngBounds latLngBounds, ArrayList<LatLng> listLatLon) {
        LatLng nearestLatLon;
        // Distances are measured from the southwest corner of the bounds.
        LatLng latLngOrigin = latLngBounds.southwest;
        double distance = 0;
        double largestDistance = 0;
        // Throws on an empty list. For a single point it returns that point.
        nearestLatLon = listLatLon.get(0);
        for (LatLng latLng : listLatLon) {
            distance = SphericalUtil.computeDistanceBetween(latLng, latLngOrigin);
            // The first point measured becomes the reference. After that, a point replaces it only
            // when strictly farther, so the result is the list point farthest from the southwest
            // corner, and the earliest one wins a tie.
            if (largestDistance == 0) {
                largestDistance = distance;
                nearestLatLon = latLng;
            }
            if (distance > largestDistance) {
                largestDistance = distance;
                nearestLatLon = latLng;
            }
        }
        return nearestLatLon;
    }

    public static void dismissNotification(Context context, int notificationId) {
        String notificationService = Context.NOTIFICATION_SERVICE;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(notificationService);
        // A null service is skipped, so cancelling never throws here.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    public static String getSavedItems(ListView listView) {
        String selectedItems = "";
        // Throws if the list has no adapter, unlike getSavedIdItems, which treats that case as
        // empty.
        int count = listView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            if (listView.isItemChecked(i)) {
                //Save the text for selected items.
                if (selectedItems.length() > 0) {
                    // Items are joined through their string form. With items A, B, C and positions
                    // 0 and 2 checked, the result is "A,C". With nothing checked, it is "".
                    selectedItems += "," + listView.getItemAtPosition(i);
                } else {
                    selectedItems += listView.getItemAtPosition(i);
                }

            }
        }
        return selectedItems;
    }

    public static String getSavedIdItems(ListView listView, ArrayList<String> key) {
        int count = 0;
        // Without an adapter, count stays 0 and the result is "".
        if (listView.getAdapter() != null) {
            count = listView.getAdapter().getCount();
        }
        String selectedItems = "";

        for (int i = 0; i < count; i++) {
            if (listView.isItemChecked(i)) {
                //Save the ids of selected items.
                if (selectedItems.length() > 0) {
                    // key is indexed by list position, so it must have an entry for every checked
                    // row, or get throws IndexOutOfBoundsException.
                    selectedItems += "," + key.get(i);
                } else {
                    selectedItems += key.get(i);
                }
            }
        }
        if (selectedItems.equals("")) {
            selectedItems = "";
        }
        return selectedItems;
    }

    public static String getFormatDate(String formatStr, Long timestamp) {
        // English locale, so month and day names are English whatever the device language. An
        // invalid pattern throws from this constructor, before the try.
        SimpleDateFormat date_obj = new SimpleDateFormat(formatStr, Locale.ENGLISH);
        String date_str = "";
        try {
            // A null timestamp fails on unboxing inside the try, and the method returns "".
            date_str = date_obj.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date_str;
    }

    public static SimpleDateFormat getUserDateFormat(Context context, String dateFormat) {
        // The context is not read. The format is always built with the English locale.
        return new SimpleDateFormat(dateFormat, Locale.ENGLISH);
    }

    public static double getDistance(double lat1, double lat2, double lon1,
                                     double lon2) {

        final int R = 6371; // Radius of the earth

        // Haversine distance with a radius of 6371 km, turned into metres. One degree of latitude
        // along a meridian comes out at about 111195 m.
        Double latDistance = Math.toRadians(lat2 - lat1);
        Double lonDistance = Math.toRadians(lon2 - lon1);
        Double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        Double c = 2 * StrictMath.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = R * c * 1000; // convert to meters

        double height = 0;

        // height is 0, so squaring and taking the root returns the surface distance unchanged.
        distance = Math.pow(distance, 2) + Math.pow(height, 2);

        return Math.sqrt(distance);
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input returns false before the platform email pattern runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static Boolean isSingleCompanyUser() {
        // Reads the company entries from the application-wide filter map. Zero or one entry counts
        // as a single-company user.
        ArrayList<?> companyIds = VTSApplication.instance.getHtFilter().get(Constants.TYPE_FILTER_COMPANY);
        if (companyIds.size() > 1) {
            return false;
        } else {
            return true;
        }
    }

    public static void showInAppReviewDialog(Context context) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        // The review info must come back from the request before the launch can start, so the
        // launch is nested in the first callback.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // The cast requires the context to be a MainActivity, or a ClassCastException is
                // raised inside the callback.
                Task<Void> flow = manager.launchReviewFlow((MainActivity) context, reviewInfo);
                flow.addOnCompleteListener(voidTask -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    Log.d("App Review TAG", "Review dialog not showing");
                });
            } else {
                // There was some problem, continue regardless of the result.
                Log.d("App Review TAG", "There is some is issue");
            }
        });
    }

    /*Report Edit Text String*/
    public String getTextString(String str, ReportEditText note, String textTitle, String end) {
        String finalString;
        // With an empty field, str is returned unchanged. Otherwise, with str "Speed", textTitle
        // "above", text "60" and end " km/h", the result is "Speed above 60 km/h".
        if (note.getText().toString().equals("")) {
            finalString = str;
            return finalString;
        } else {
            str += " " + textTitle + " ";
        }
        finalString = str + note.getText().toString() + end;
        return finalString;
    }

    /**
     * Same assembly as the ReportEditText overload, applied to a masked field.
     */
    public String getTextString(String str, MaskedEditText note, String textTitle, String end) {
        String finalString;
        if (note.getText().toString().equals("")) {
            finalString = str;
            return finalString;
        } else {
            str += " " + textTitle + " ";
        }
        finalString = str + note.getText().toString() + end;
        return finalString;
    }

    /**
     * Both empty returns str. Only the first empty gives "str and B end". Only the second empty
     * gives "str" + colon + " A" without end. Both set gives "str colon A and B end".
     * "and" comes from the localised string resource.
     */
    public String getTextString(Context context, String str, String colon, MaskedEditText note1,
                                PasswordTextInputEditText note2, String end) {
        String finalString;
        if (note1.getText().toString().equals("") && note2.getText().toString().equals("")) {
            finalString = str;
            return finalString;
        } else if (note1.getText().toString().equals("")) {
            str = str + " " + context.getString(R.string.and) + " ";
            finalString = str + note2.getText().toString() + end;
            return finalString;
        } else if (note2.getText().toString().equals("")) {
            finalString = str + colon + " " + note1.getText().toString();
            return finalString;
        } else {
            str += " " + colon + " ";
        }
        // Example: str "Between", colon ":", first "10:00", second "12:00", end "." gives "Between
        // : 10:00 and 12:00.". With the second field empty, it gives "Between: 10:00" instead,
        // with no space before the colon and no end.
        finalString = str + note1.getText().toString() + " " + context.getString(R.string.and) + " "
                + note2.getText().toString() + end;
        return finalString;
    }

    /**
     * Same four cases and spacing as the MaskedEditText/PasswordTextInputEditText overload, here
     * with two password fields.
     */
    public String getTextString(Context context, String str, String colon, PasswordTextInputEditText note1,
                                PasswordTextInputEditText note2, String end) {
        String finalString;
        if (note1.getText().toString().equals("") && note2.getText().toString().equals("")) {
            finalString = str;
            return finalString;
        } else if (note1.getText().toString().equals("")) {
            str = str + " " + context.getString(R.string.and) + " ";
            finalString = str + note2.getText().toString() + end;
            return finalString;
        } else if (note2.getText().toString().equals("")) {
            finalString = str + colon + " " + note1.getText().toString();
            return finalString;
        } else {
            str += " " + colon + " ";
        }
        finalString = str + note1.getText().toString() + " " + context.getString(R.string.and) + " "
                + note2.getText().toString() + end;
        return finalString;
    }

    /**
     * Same four cases and spacing again, here with two masked fields.
     */
    public String getTextString(Context context, String str, String colon, MaskedEditText note1,
                                MaskedEditText note2, String end) {
        String finalString;
        if (note1.getText().toString().equals("") && note2.getText().toString().equals("")) {
            finalString = str;
            return finalString;
        } else if (note1.getText().toString().equals("")) {
            str = str + " " + context.getString(R.string.and) + " ";
            finalString = str + note2.getText().toString() + end;
            return finalString;
        } else if (note2.getText().toString().equals("")) {
            finalString = str + colon + " " + note1.getText().toString();
            return finalString;
        } else {
            str += " " + colon + " ";
        }
        finalString = str + note1.getText().toString() + " " + context.getString(R.string.and) + " "
                + note2.getText().toString() + end;
        return finalString;
    }


    /*Check Google Maps App Installed or Not*/
    public boolean isGoogleMapsInstalled(Context context) {
        try {
            // Looks up the package by name. A NameNotFoundException means it is not installed or
            // not visible to this app.
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*Calculate the distance between two LatLng in metres*/
    private double calculatedDistance(LatLng StartP, LatLng EndP) {
        // The radius is in miles. Multiplying by 1609 turns the result into metres.
        double Radius = 3958.75; // radius of earth in Miles
        double distance = 0;

        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2)
                * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        distance = Radius * c;
        distance = distance * 1609;
        Double a1 = Double.valueOf(distance);
        // The metre value is narrowed to float precision before being widened back to the double
        // return type.
        return new Double(a1).floatValue();
    }

    /* Break the track into points about 1 metre apart */
    public ArrayList<LatLng> duplicateLatLngs(LatLng StartP, LatLng EndP) {
        // The loop below runs only for i = 1, so the track is split once.
        final int intrapolationCount = 2;
        ArrayList<LatLng> LatLngs = new ArrayList<LatLng>();
        LatLng LatLng = StartP;
        for (int i = 1; i < intrapolationCount; i++) {
            double distance = calculatedDistance(StartP, EndP);
            // Per-metre step: the start-to-end difference divided by the distance in metres.
            // Adding it once moves about one metre toward EndP.
            double fLat = ((1 / distance) * (EndP.latitude - StartP.latitude));
            double fLong =
                    ((1 / distance) * (EndP.longitude - StartP.longitude));
            if (distance > 1) {
                // Each step adds the new point and then measures what remains, so the last added
                // point lies within about a metre of EndP. For a 5 m track, about four points come
                // before EndP. StartP itself is not added.
                while (distance > 1) {
                    LatLng = new LatLng(LatLng.latitude + fLat, LatLng.longitude + fLong);
                    distance = calculatedDistance(LatLng, EndP);
                    LatLngs.add(LatLng);
                }
            } else {
                // Under a metre, the result is just StartP followed by EndP.
                LatLngs.add(StartP);
            }
        }
        LatLngs.add(EndP);
        return LatLngs;
    }

    public Bitmap getMapMarker(Context mContext, int str) {
        IconGenerator mIconFactory = new IconGenerator(mContext);
        // The drawable resource becomes the icon's background. makeIcon with no text then renders
        // just that background as a bitmap.
        Drawable id = ResourcesCompat.getDrawable(mContext.getResources(), str, null);
        mIconFactory.setBackground(id);
        return mIconFactory.makeIcon();
    }

    public void setCheckMapType(GoogleMap mMap) {
        SessionHelper helper = new SessionHelper(mContext);
        if (mMap != null) {
            // Stored positions 1 to 4 pick normal, satellite, terrain or hybrid. Any other value
            // leaves the map type as it is.
            switch (helper.getMapTypePosition()) {
                case 1:
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
                case 2:
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                case 3:
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;
                case 4:
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
            }
        }
    }

    public void setStatusBarColor(Activity context, int color) {
        //check build version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getWindow().setStatusBarColor(ContextCompat.getColor(context, color));

            // On API 21 and 22, the chosen colour is overwritten with black right after being set.
            // Below API 21, nothing changes.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                context.getWindow().setStatusBarColor(ContextCompat.getColor(context, android.R.color.black));
            }
        }
    }

    public void startMediaPlayer() {
        // Start playing the audio
        if (mediaPlayer == null) {
            // Created only once and then reused. setLooping keeps the siren repeating until
            // stopMediaPlayer.
            mediaPlayer = MediaPlayer.create(mContext, R.raw.siren);
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    public void stopMediaPlayer() {
        // if media player is running then stop it
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the reference makes the next startMediaPlayer create a new player, since a
            // released one cannot be restarted.
            mediaPlayer = null;
        }
    }

    /*Map Provider*/
    public void setMapProvider() {
        // With no stored provider list, the provider falls back to OSM and no stored data is
        // touched.
        if (!helper.getMapProviderMainData().isEmpty()) {
            Type listType = new TypeToken<ArrayList<MapTypeBean>>() {
            }.getType();
            ArrayList<MapTypeBean> mainTypeList = new Gson().fromJson(helper.getMapProviderMainData(), listType);
            // The previously selected provider. A null result means no usable selection is stored,
            // and the default from the list is applied.
            MapTypeBean typeBean = new Gson().fromJson(helper.getMapProviderData(), MapTypeBean.class);
            ArrayList<Integer> mapIdList = new ArrayList<>();

            for (MapTypeBean allMapTypeBean : mainTypeList) {
                mapIdList.add(allMapTypeBean.getMapId());
            }
            if (typeBean != null) {
                // A selection whose id is no longer in the list is replaced by the list's default
                // entry.
                if (!mapIdList.contains(typeBean.getMapId())) {
                    setMapKeyAndProvider(mainTypeList);
                } else {
                    // Map id 1 selects Google and stores its Android key. Every other id selects
                    // OSM.
                    if (typeBean.getMapId() == 1) {
                        VTSApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_GOOGLE);
                        helper.setMapKey(typeBean.getKeys().getAndroidKey());
                    } else {
                        VTSApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
                    }
                    if (!mainTypeList.isEmpty()) {
                        for (MapTypeBean mapTypeBean : mainTypeList) {
                            // Marks only the selected id as default, so the stored list agrees
                            // with the current selection when it is saved below.
                            mapTypeBean.setDefaultMap(mapTypeBean.getMapId() == typeBean.getMapId());
                        }
                    }
                    helper.setMapProviderMainData(new Gson().toJson(mainTypeList));
                }
            } else {
                setMapKeyAndProvider(mainTypeList);
            }
        } else {
            VTSApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
        }
    }

    private void setMapKeyAndProvider(ArrayList<MapTypeBean> mainTypeList) {
        // Every entry flagged as default is written as the selection in turn, so when several are
        // flagged the last one wins. When none is flagged, the provider and the stored selection
        // stay unchanged.
        for (MapTypeBean mapTypeBean : mainTypeList) {
            if (mapTypeBean.isDefaultMap()) {
                String mapData = new Gson().toJson(mapTypeBean);
                helper.setMapProviderData(mapData);
                if (mapTypeBean.getMapId() == 1) {
                    VTSApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_GOOGLE);
                    helper.setMapKey(mapTypeBean.getKeys().getAndroidKey());
                } else {
                    VTSApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
                }
            }
        }
    }
}
