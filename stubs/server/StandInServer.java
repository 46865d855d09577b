/*
 * Stand-in for the real tracking server, which this project cannot have. It answers the app's calls
 * (welratec.flion.remote.VtsService) from the data in seed.json, held in memory: adds, edits, deletes and commands
 * change that data until the server stops; nothing is written back and no device is commanded.
 *
 * Wire protocol (defined by VtsService; this is its only description):
 *  - POST /api, form-encoded: field "action" names the call (getToConnectStatus, login, getDashboardData, ...);
 *    the other fields are its arguments (user_id, vehicle_id, from_date/to_date as "dd-MM-yyyy HH:mm:ss", ...).
 *  - POST /api/<name>: <name> names the call; the arguments come as form fields (alert definitions), as a JSON
 *    object body (JsonObject/RequestBody calls) or as multipart (saveAnnouncement: part "json" holds the JSON,
 *    part "data" the attachment).
 *  - Headers user_id and project_id carry the session's ids on every call; a call without a user_id argument
 *    acts for the header's user. Calls see only the vehicles (GPS devices) of the header's project (26 when the
 *    header is absent; a seed vehicle without project_id is in 26); a device added is put in that project.
 *  - GET /privacy-policy answers the policy page (HTML) that the app's privacy screen shows.
 *  - GET /maps/api/directions/json (Google Directions) and GET /api/1.0/gosmore.php (yournavigation.org): the
 *    routing services of find nearby, answered in those services' own JSON: a straight line between the two points.
 *  - Every answer is HTTP 200 with JSON {"result":"SUCCESS"|"FAIL","message":"...","data":...}. data is an
 *    array of rows or one object, as the call's model expects, and absent on FAIL. An unknown call is a FAIL.
 *  - Row keys: the @SerializedName keys (or field names) of the model the app parses the answer into; for
 *    plain ApiResult/JsonObject answers, the keys its callers read.
 * Times in seed.json are relative (hours_ago, days_ago) to the moment the server loads it.
 * Run: java -cp gson-2.8.9.jar:<classes> stubs.server.StandInServer [port] (default 8089); tests: start/stop.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class StandInServer {
    private static final String OK = "SUCCESS", FAIL = "FAIL";
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private static final String[] STATUSES = {"RUNNING", "IDLE", "STOP", "INACTIVE", "NODATA"};
    private static final double OVERSPEED = 60;

    private final Gson gson = new Gson();
    private HttpServer http;
    private int port;
    private JsonObject db;
    private long loaded;
    private final List<Trip> trips = new ArrayList<>();
    private final List<JsonObject> commands = new ArrayList<>(), sessions = new ArrayList<>(), shares = new ArrayList<>();
    private final Set<Integer> parked = new HashSet<>();

    /** One timestamped position of a vehicle. */
    static final class Pt {
        long t;
        double lat, lon, spd, km;
        int agl;
        String loc;
    }

    /** A journey of one vehicle along a seed route; its points are one minute apart. */
    static final class Trip {
        int vid, idle;
        long start, end;
        String from, to;
        final List<Pt> pts = new ArrayList<>();
    }

    /** A halt between two trips (dep == 0 while the vehicle is still there). */
    static final class Stop {
        int vid, no;
        long arr, dep;
        Pt at;
        double kmBefore;
    }

    /** One call: its name and arguments (form fields, query and JSON body). */
    static final class Req {
        String name = "", user = "", project = "26";
        final Map<String, String> f = new HashMap<>();
        JsonObject body = new JsonObject();

        boolean has(String k) {
            return f.containsKey(k) || body.has(k);
        }

        String s(String k) {
            if (f.containsKey(k)) return f.get(k);
            return str(body, k);
        }

        int i(String k) {
            return toInt(s(k));
        }

        long l(String k) {
            try {
                return (long) Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in tracking server at " + server.baseUrl());
    }

    /** Loads the seed afresh and serves on 127.0.0.1:port (0 picks a free port). */
    public synchronized StandInServer start(int port) throws IOException {
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/privacy-policy", this::privacyPolicy);
        http.start();
        this.port = http.getAddress().getPort();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** One table of the live data as JSON, for tests to see what a call stored. */
    public synchronized String table(String name) {
        return t(name).toString();
    }

    // ------------------------------------------------------------------ seed

    private void load() throws IOException {
        String text;
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            else {
                Path p = Path.of("stubs/server/seed.json");
                text = Files.readString(Files.exists(p) ? p : Path.of("seed.json"));
            }
        }
        db = JsonParser.parseString(text).getAsJsonObject();
        loaded = System.currentTimeMillis() / MIN * MIN;
        trips.clear();
        commands.clear();
        sessions.clear();
        shares.clear();
        parked.clear();
        JsonObject routes = db.getAsJsonObject("routes");
        for (JsonObject t : rows("trips")) trips.add(trip(t, routes.getAsJsonObject(str(t, "route"))));
        trips.sort(Comparator.comparingLong(t -> t.start));
        for (JsonObject a : rows("alerts")) a.addProperty("time", loaded - (long) (dbl(a, "hours_ago") * HOUR));
        for (JsonObject m : rows("maintenance")) {
            long date = loaded - toInt(str(m, "days_ago")) * DAY;
            m.addProperty("date", date);
            m.addProperty("est", date + toInt(str(m, "est_days")) * DAY);
            m.addProperty("recovery", m.has("recovered_days_ago") ? loaded - toInt(str(m, "recovered_days_ago")) * DAY : 0);
        }
        for (JsonObject a : rows("announcements")) {
            a.addProperty("start_date", loaded - toInt(str(a, "start_days_ago")) * DAY);
            a.addProperty("end_date", loaded + toInt(str(a, "end_days_ahead")) * DAY);
        }
    }

    private Trip trip(JsonObject seed, JsonObject route) {
        Trip trip = new Trip();
        trip.vid = toInt(str(seed, "vehicle_id"));
        trip.idle = toInt(str(seed, "idle"));
        int minutes = Math.max(2, toInt(str(seed, "minutes")));
        trip.start = loaded - (long) (dbl(seed, "hours_ago") * HOUR) / MIN * MIN;
        trip.end = trip.start + minutes * MIN;
        List<double[]> way = new ArrayList<>();
        for (JsonElement e : route.getAsJsonArray("pts"))
            way.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
        boolean back = seed.has("reverse") && seed.get("reverse").getAsBoolean();
        if (back) java.util.Collections.reverse(way);
        trip.from = str(route, back ? "to" : "from");
        trip.to = str(route, back ? "from" : "to");
        double[] cum = new double[way.size()];
        for (int k = 1; k < way.size(); k++)
            cum[k] = cum[k - 1] + km(way.get(k - 1)[0], way.get(k - 1)[1], way.get(k)[0], way.get(k)[1]);
        double total = cum[cum.length - 1];
        Pt prev = null;
        for (int k = 0; k <= minutes; k++) {
            double x = (double) k / minutes, along = total * (x - 0.5 * Math.sin(2 * Math.PI * x) / (2 * Math.PI));
            int seg = 1;
            while (seg < cum.length - 1 && cum[seg] < along) seg++;
            double[] a = way.get(seg - 1), b = way.get(seg);
            double part = cum[seg] == cum[seg - 1] ? 0 : (along - cum[seg - 1]) / (cum[seg] - cum[seg - 1]);
            Pt p = new Pt();
            p.t = trip.start + k * MIN;
            p.lat = a[0] + (b[0] - a[0]) * part;
            p.lon = a[1] + (b[1] - a[1]) * part;
            p.km = along;
            p.spd = prev == null ? 0 : (along - prev.km) * 60;
            p.agl = (int) Math.round(bearing(a[0], a[1], b[0], b[1]));
            p.loc = k == 0 ? trip.from : k == minutes ? trip.to : "On the way to " + trip.to;
            trip.pts.add(p);
            prev = p;
        }
        return trip;
    }

    // ------------------------------------------------------------------ http

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            Req r = new Req();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            form(ex.getRequestURI().getRawQuery(), r.f);
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(raw, StandardCharsets.UTF_8), r.f);
            else if (type.startsWith("multipart/")) multipart(raw, type, r);
            else json(new String(raw, StandardCharsets.UTF_8), r);
            r.user = String.valueOf(ex.getRequestHeaders().getFirst("user_id"));
            if (ex.getRequestHeaders().containsKey("project_id")) r.project = ex.getRequestHeaders().getFirst("project_id");
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String last = path.substring(path.lastIndexOf('/') + 1);
            r.name = "api".equals(last) ? r.s("action") : last;
            synchronized (this) {
                answer = dispatch(r);
            }
        } catch (RuntimeException e) {
            answer = fail("Bad request: " + e);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET /privacy-policy: the policy page (seed "privacy_policy": title and paragraphs) as HTML. */
    private void privacyPolicy(HttpExchange ex) throws IOException {
        JsonObject p = db.getAsJsonObject("privacy_policy");
        StringBuilder html = new StringBuilder("<html><body><h1>").append(str(p, "title")).append("</h1>");
        for (JsonElement e : p.getAsJsonArray("paragraphs")) html.append("<p>").append(e.getAsString()).append("</p>");
        byte[] out = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void json(String text, Req r) {
        if (text.isBlank()) return;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // not JSON: no arguments
        }
    }

    /** Reads a multipart body: part "json" becomes the arguments, a file part is noted as attachment. */
    private static void multipart(byte[] raw, String type, Req r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4).replaceAll("\r\n$", "");
            String name = between(head, "name=\"", "\""), file = between(head, "filename=\"", "\"");
            if (file != null) {
                r.f.put("attachment", file);
                r.f.put("attachment_size", String.valueOf(content.length()));
            } else if (name != null) {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (value.trim().startsWith("{")) json(value, r);
                else r.f.put(name, value);
            }
        }
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) return null;
        int j = s.indexOf(b, i + a.length());
        return j < 0 ? null : s.substring(i + a.length(), j);
    }

    private JsonObject dispatch(Req r) {
        switch (r.name) {
            case "getToConnectStatus": return connect(r);
            case "login": return login(r);
            case "doLogout": return logout(r);
            case "changePassword": return changePassword(r);
            case "getCompanyLogo": return companyLogo(r);
            case "getGeofenceData": return geofences(r);
            case "getTrakZeeFilterData": return filterTree(r);
            case "getUserCompanyForFilter": return filterCompanies(r);
            case "getUserBranchForFilter": return filterBranches(r);
            case "getUserVehicleForFilter": return filterVehicles(r);
            case "getDashboardData": return r.s("vehicle_status").isEmpty() ? dashboard(r) : vehicleList(r);
            case "getLiveTrackingData": return liveTracking(r);
            case "getToolTipData": return toolTip(r);
            case "getDriverInfoFleetGraud": return driverInfo(r);
            case "getShareLocation": return shareLocation(r);
            case "getPlayBackData": return playBack(r);
            case "getCommandStatus": return commandStatus(r);
            case "applyImmobilizeCommand": return applyCommand(r);
            case "getImmobilizeAndSecurityHistory": return commandHistory(r);
            case "getParkingMapObjectData": return parkingObjects(r);
            case "setParking": return setParking(r);
            case "json": return directions(r);
            case "gosmore.php": return osmRoute(r);
            case "getFindNearByVehicle": return nearVehicles(r);
            case "getFindNearByAddress": return nearPois(r, false);
            case "getFindNearByPOI": return nearPois(r, true);
            case "getPOIType": return list(rows("poi_types"), p -> obj("category_id", p.get("id"), "category_name", p.get("name")));
            case "getTravelSummary": return travelSummary(r);
            case "getTravelDetailSummary": return travelDetail(r);
            case "getTripSummary": return tripSummary(r);
            case "getTripDetail": return tripDetail(r);
            case "getStopPageSummary": return stopSummary(r);
            case "getStopPageDetailSummary": return stopDetail(r);
            case "getAlertDashBoardData": return alertHistory(r);
            case "getCompany": return companies(r);
            case "getBranch": case "getBranchData": return branches(r);
            case "getGroup": return groups(r);
            case "getCompanyData": return list(companiesOf(me(r)), c -> obj("company_id", str(c, "company_id"), "company_name", c.get("company_name")));
            case "getVehicleData": return vehicleItems(r);
            case "getMaintenanceData": return maintenanceList(r);
            case "getMaintenanceMode": return ok(arr(rows("maintenance_modes")));
            case "getVehicleMaintenanceDate": return maintenanceDate(r);
            case "isVehicleInMaintenance": return inMaintenance(r);
            case "addMaintenanceVehicleDetail": return saveMaintenance(r);
            case "getConfigOverview": return configOverview(r);
            case "getUsers": return users(r);
            case "getCountries": return list(rows("countries"), c -> obj("id", c.get("id"), "name", c.get("name")));
            case "getStates": return list(where("states", s -> r.i("country_id") == 0 || toInt(str(s, "country_id")) == r.i("country_id")),
                    s -> obj("id", s.get("id"), "name", s.get("name"), "country_id", s.get("country_id")));
            case "addReseller": return saveReseller(r);
            case "addCompany": return saveCompany(r);
            case "addBranch": return saveBranch(r);
            case "addUser": return saveUser(r);
            case "getGpsDeviceResellerDeviceModelVehicleModel": return deviceLookups(r);
            case "getUserGroups": return list(where("usergroups", g -> toInt(str(g, "reseller_id")) == 0 || toInt(str(g, "reseller_id")) == r.i("reseller_id")),
                    g -> obj("USERGROUPID", str(g, "id"), "GROUPNAME", g.get("name")));
            case "getLanguages": return ok(arr(rows("languages")));
            case "getTimeZone": return list(rows("timezones"), z -> obj("timezone_id", z.get("id"), "timezone", z.get("timezone"),
                    "zone_offset", z.get("zone_offset")));
            case "getTimeZoneData": return list(rows("timezones"), z -> obj("timezone_value", z.get("value"), "timezone_name", z.get("timezone")));
            case "getVTSProjectData": return ok(arr(rows("projects")));
            case "getGpsDeviceData": return gpsDevices(r);
            case "getVTSTheme": return list(where("themes", t -> r.s("reseller_id").equals(str(t, "reseller_id"))),
                    t -> obj("THEMEID", t.get("id"), "THEMENAME", t.get("name")));
            case "getLocation": return list(where("branches", b -> toInt(str(b, "company_id")) == r.i("company_id")),
                    b -> obj("LOCATIONID", toInt(str(b, "branch_id")), "LOCATIONNAME", b.get("branch_name")));
            case "getGPSDeviceModel": return list(where("device_models", m -> r.s("reseller_id").equals(str(m, "reseller_id"))),
                    m -> obj("DEVICEMODELID", m.get("id"), "DEVICEMODEL", m.get("name")));
            case "getPortSpecification": return portSpecs(r);
            case "setAddDeviceData": return addDevice(r);
            case "editGPSDevice": return editDevice(r);
            case "getAddAlertDataOverview": return alertDefs(r);
            case "getAlertFilterData": {   // the filter's first row is "All" (id 0)
                JsonObject o = list(rows("alert_types"), t -> obj("alert_type_id", t.get("id"), "alert_type", t.get("name")));
                JsonArray all = arr(obj("alert_type_id", 0, "alert_type", "All"));
                all.addAll(o.getAsJsonArray("data"));
                return ok(all);
            }
            case "getAddAlertTypeData": return list(rows("alert_types"), t -> obj("alarm_category_id", t.get("id"), "connected_entity", t.get("name")));
            case "getHelpVideoData": return ok(new JsonObject());
            case "getUserData": return alertUsers(r);
            case "getAlertPOIData": return list(where("pois", p -> inIds(str(p, "company_id"), r.s("company_id"))),
                    p -> obj("reference_name", p.get("name"), "address_book_id", str(p, "id"), "sub_category_id", str(p, "category_id")));
            case "getAlertGeofenceData": return list(where("geofences", g -> inIds(str(g, "company_id"), r.s("company_id"))),
                    g -> obj("geofence_data_id", g.get("geofence_id"), "name", g.get("geo_name")));
            case "getPOISummaryFilterData": return list(rows("poi_types"), p -> obj("poi_type_id", p.get("id"), "poi_type", p.get("name")));
            case "getAlertSound": return ok(arr(rows("sounds")));
            case "getEditAlertData": return editAlertData(r);
            case "getDuplicateVehicleAlertType": return duplicateAlert(r);
            case "addAlertData": return saveAlert(r);
            case "deleteAlertData": return deleteAlert(r);
            case "saveAnnouncement": return saveAnnouncement(r);
            case "getAnnouncementList": return announcementList(r);
            case "getAnnouncementFor": return announcementFor(r);
            case "getAnnouncementDropdownData": return announcementTree(r);
            case "getSubLevelUserData": return subLevelUsers(r);
            case "getAnnouncement": return myAnnouncements(r);
            case "getAnnouncementRead": return announcementRead(r);
            default: return fail("Unknown call: " + r.name);
        }
    }

    // ------------------------------------------------------------------ start path and session

    private JsonObject connect(Req r) {
        String key = r.s("activation_key").trim();
        if (key.isEmpty()) return fail("Please enter the activation key");
        JsonObject k = first(where("activation", a -> key.equals(str(a, "key"))));
        if (k == null) return fail("Invalid activation key");
        return ok(arr(obj("SERVERNAME", k.get("SERVERNAME"), "IPADDRESS", k.get("IPADDRESS"), "SERVERURL", baseUrl(),
                "SENDERID", k.get("SENDERID"))));
    }

    private JsonObject login(Req r) {
        String id = r.s("login_id").trim(), password = r.s("password");
        if (id.isEmpty() || password.isEmpty()) return fail("Please enter login id and password");
        JsonObject u = first(where("users", x -> id.equalsIgnoreCase(str(x, "login"))));
        if (u == null || !password.equals(str(u, "password"))) return fail("Invalid login id or password");
        sessions.add(obj("user_id", str(u, "id"), "imei", r.s("imei"), "fcm_token", r.s("fcm_token"), "time", now()));
        JsonObject support = db.getAsJsonObject("support");
        JsonObject language = find("languages", "id", str(u, "language_id"));
        return ok(arr(obj("user_id", str(u, "id"), "user_name", u.get("name"), "user_level", u.get("level"),
                "user_type", u.get("type"), "reseller_id", u.get("reseller_id"), "user_group_id", u.get("group_id"),
                "screen_rights", u.get("rights"), "restrict_screen_rights", u.get("restrict"),
                "support_name", support.get("name"), "support_email", support.get("mail"), "support_call", support.get("call"),
                "support_whatsapp", support.get("whatsapp"), "support_logo", support.get("logo"), "is_smooth", u.get("smooth"),
                "language", language == null ? "en" : str(language, "code"), "map_data", db.get("maps"))));
    }

    private JsonObject logout(Req r) {
        String imei = r.s("imei");
        boolean closed = sessions.removeIf(s -> (!imei.isEmpty() && imei.equals(str(s, "imei"))) || r.user.equals(str(s, "user_id")));
        return closed ? ok("Logged out", new JsonArray()) : fail("No open session for this device");
    }

    private JsonObject changePassword(Req r) {
        JsonObject u = find("users", "id", r.s("user_id"));
        if (u == null) return fail("Unknown user");
        if (!str(u, "password").equals(r.s("old_password"))) return fail("Old password does not match");
        String fresh = r.s("new_password");
        if (fresh.isBlank()) return fail("Please enter the new password");
        if (fresh.equals(r.s("old_password"))) return fail("The new password must differ from the old one");
        u.addProperty("password", fresh);
        return ok("Password changed successfully", new JsonArray());
    }

    private JsonObject companyLogo(Req r) {
        JsonObject c = first(companiesOf(me(r)));
        return c == null ? fail("No company logo") : ok(obj("status", "db", "image", str(c, "logo")));
    }

    private JsonObject geofences(Req r) {
        Set<String> mine = idSet(companiesOf(me(r)), "company_id");
        return ok(arr(where("geofences", g -> mine.contains(str(g, "company_id")))));
    }

    private JsonObject filterTree(Req r) {
        JsonObject u = me(r);
        return list(companiesOf(u), c -> {
            JsonArray vehicles = new JsonArray();
            for (JsonObject v : vehiclesOf(r))
                if (str(v, "company_id").equals(str(c, "company_id")))
                    vehicles.add(obj("vehicle_id", v.get("id"), "vehicle_no", v.get("no"), "status", v.get("status")));
            JsonObject o = filterItem(c);
            o.add("vehicle_data", vehicles);
            return o;
        });
    }

    private JsonObject filterCompanies(Req r) {
        return list(companiesOf(me(r)), this::filterItem);
    }

    /** A FilterItems row of a company, or of a branch (which has a branch_id). */
    private JsonObject filterItem(JsonObject c) {
        String branch = str(c, "branch_id");
        return obj("name", c.get(branch.isEmpty() ? "company_name" : "branch_name"), "id", toInt(branch.isEmpty() ? str(c, "company_id") : branch),
                "company_id", c.get("company_id"), "branch_id", toInt(branch), "company_name", companyName(c));
    }

    private JsonObject filterBranches(Req r) {
        Set<String> mine = idSet(companiesOf(me(r)), "company_id");
        return list(where("branches", b -> mine.contains(str(b, "company_id")) && inIds(str(b, "company_id"), r.s("company_id"))), this::filterItem);
    }

    private JsonObject filterVehicles(Req r) {
        return list(vehicles(r), v -> {
            Pt p = position(v);
            return obj("vehicle_id", v.get("id"), "vehicle_no", v.get("no"), "company_id", v.get("company_id"), "branch_id", v.get("branch_id"),
                    "imei_no", v.get("imei"), "latitude", p.lat, "longitude", p.lon, "vehicle_type", v.get("type"), "angle", p.agl,
                    "vehicle_status", v.get("status"));
        });
    }

    // ------------------------------------------------------------------ dashboard and vehicles

    private JsonObject dashboard(Req r) {
        List<JsonObject> vs = vehiclesOf(r);
        return ok(arr(copy(counts(vs), "TOTAL", "" + vs.size(), "ALERTS", "" + alertsOf(vs, dayStart(now()), now()).size())));
    }

    /** The vehicles per status, as count strings keyed by status. */
    private static JsonObject counts(List<JsonObject> vs) {
        JsonObject count = new JsonObject();
        for (String s : STATUSES) count.addProperty(s, "" + where(vs, v -> s.equals(str(v, "status"))).size());
        return count;
    }

    private JsonObject vehicleList(Req r) {
        String status = r.s("vehicle_status").toUpperCase(Locale.ROOT);
        boolean all = status.equals("TOTAL") || status.equals("ALL");
        long midnight = dayStart(now());
        return list(where(vehiclesOf(r), v -> all || status.equals(str(v, "status"))), v -> {
            Pt p = position(v);
            Stat today = stat(vid(v), midnight, now());
            return obj("vehicle_id", v.get("id"), "vehicle_number", v.get("no"), "vehicle_status", v.get("status"), "vehicle_type", v.get("type"),
                    "imei_no", v.get("imei"), "driver_no", v.get("driver_no1"), "speed_unit", "km/h", "data_received_time", received(v),
                    "speed", "" + Math.round(p.spd), "location", p.loc, "todays_km", fmt1(today.km), "duration", statusDuration(v),
                    "fuel_consumed", v.get("fuel"));
        });
    }

    private JsonObject liveTracking(Req r) {
        List<JsonObject> vs = where(vehiclesOf(r), v -> inIds(str(v, "company_id"), r.s("company_id"))
                && inIds(str(v, "branch_id"), r.s("branch_id")) && inIds(str(v, "id"), r.s("vehicle_id")));
        JsonArray list = new JsonArray();
        for (JsonObject v : vs) {
            Pt p = position(v);
            list.add(obj("VEHICLE_ID", v.get("id"), "VEHICLE_NUMBER", v.get("no"), "VEHICLETYPE", v.get("type"), "VEHICLESTATUS", v.get("status"),
                    "LAT", p.lat, "LON", p.lon, "ISCLUSTER", "1", "ANGLE", p.agl, "inserted_time", received(v)));
        }
        return ok(obj("vehicle_list", list, "vehicle_count", copy(counts(vs), "ALL", "" + vs.size())));
    }

    private JsonObject toolTip(Req r) {
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (v == null) return fail("Vehicle not found");
        Pt p = position(v);
        JsonObject ports = v.getAsJsonObject("ports");
        long midnight = dayStart(now());
        Stat today = stat(vid(v), midnight, now());
        Trip last = lastTrip(vid(v));
        String lastRunKm = last == null ? "0" : fmt1(last.pts.get(last.pts.size() - 1).km);
        String lastRunTime = last == null ? "--" : dur(Math.min(last.end, now()) - last.start);
        int alerts = alertsOf(List.of(v), midnight, now()).size();
        if (!"SingleVehicle".equals(r.s("screen")))  // LiveTrackingItem; VehicleList reads only the command flags
            return ok(arr(obj("VEHICLE_ID", v.get("id"), "VEHICLE_NUMBER", v.get("no"), "VEHICLESTATUS", v.get("status"), "IMEINO", v.get("imei"),
                    "IMMOBILIZE", v.get("immobilize"), "SECURITY", v.get("security"), "ISIMMOBILIZE", !"INACTIVE".equals(str(v, "status")),
                    "ISSECURITY", !"INACTIVE".equals(str(v, "status")))));
        JsonObject item = obj("vehicle_id", v.get("id"), "vehicle_number", v.get("no"), "vehicle_type", v.get("type"),
                "vehicle_status", v.get("status"), "lat", p.lat, "lon", p.lon, "angle", "" + p.agl, "speed", "" + Math.round(p.spd),
                "speed_unit", "km/h", "location", p.loc, "data_received_time", received(v), "data_received_millis", p.t,
                "imei_no", v.get("imei"), "odometer", str(v, "odometer"), "fuel", v.get("fuel"), "fuel_unit", "L", "alert", "" + alerts,
                "nearest_poi", nearestPoi(p), "stop_duration", dur(today.stop), "last_park_duration", statusDuration(v),
                "travel_duration", dur(today.run), "last_running_duration", lastRunTime, "travel_distance", fmt1(today.km),
                "last_running_distance", lastRunKm, "is_email_configured", true, "is_sms_configured", true,
                "ac_port", ports.get("ac"), "ignition_port", ports.get("ignition"), "door_port", ports.get("door"),
                "power_port", ports.get("power"), "fuel_port", ports.get("fuel"), "gps_port", ports.get("gps"),
                "driver_info", arr(List.of(obj("driver_name", v.get("driver"), "driver_no", tipNo(v, "driver_no1"), "driver_no2", tipNo(v, "driver_no2")))),
                "sensor_data", obj("satellite", "11", "angle", "" + p.agl, "external_power", ports.get("power"), "gsm", "4", "movement",
                        p.spd > 0 ? "1" : "0"));
        if ("true".equals(r.s("is_first_call")) && "RUNNING".equals(str(v, "status"))) {
            Pt before = previous(vid(v), p.t);
            if (before != null) item.add("last_location", obj("lat", before.lat, "lon", before.lon, "time_millis", before.t));
        }
        return ok(arr(List.of(item)));
    }

    /** A driver number as the tooltip gives it: "NONUMBER" where the vehicle has none ("--"). */
    private static String tipNo(JsonObject v, String key) {
        String no = str(v, key);
        return no.isEmpty() || no.equals("--") ? "NONUMBER" : no;
    }

    private JsonObject driverInfo(Req r) {
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (v == null) return fail("Vehicle not found");
        return ok(arr(obj("contact_no1", v.get("driver_no1"), "contact_no2", v.get("driver_no2"))));
    }

    private JsonObject shareLocation(Req r) {
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (v == null) return fail("Vehicle not found");
        String mobile = r.s("mobile_no").trim(), email = r.s("email").trim(), token = "s" + (shares.size() + 1) + "v" + str(v, "id");
        shares.add(obj("token", token, "vehicle_id", v.get("id"), "lat_lng", r.s("lat_lng"), "validity_id", r.s("validity_id"),
                "mobile_no", mobile, "email", email, "time", now()));
        return ok(obj("SMS", mobile.isEmpty() ? "--" : "Location shared with " + mobile,
                "EMAIL", email.isEmpty() ? "--" : "Location mailed to " + email, "share_link", baseUrl() + "share/" + token));
    }

    private JsonObject playBack(Req r) {
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (v == null) return fail("Vehicle not found");
        long from = time(r.s("from_date")), to = time(r.s("to_date"));
        if (from < 0 || to < 0 || to < from) return fail("Please choose a valid date range");
        List<Pt> pts = path(vid(v), from, to);
        JsonArray path = new JsonArray(), stops = new JsonArray();
        double km = 0;
        Pt prev = null;
        for (Pt p : pts) {
            if (prev != null) km += km(prev.lat, prev.lon, p.lat, p.lon);
            path.add(obj("lat", p.lat, "lon", p.lon, "loc", p.loc, "millis", "" + p.t, "tm", stamp(p.t),
                    "sts", p.spd > 0 ? "RUNNING" : "STOP", "km", fmt2(km), "spd", "" + Math.round(p.spd), "agl", "" + p.agl, "spdUnit", "km/h"));
            prev = p;
        }
        if (!pts.isEmpty()) {
            Stat s = stat(vid(v), from, to);
            stops.add(stopRow(pts.get(0), "Start", pts.get(0).t, pts.get(0).t, 0, s));
            for (Stop st : stops(vid(v), from, to))
                if (st.arr >= pts.get(0).t && st.arr < pts.get(pts.size() - 1).t)
                    stops.add(stopRow(st.at, "" + st.no, st.arr, st.dep == 0 ? now() : st.dep, st.kmBefore, s));
            Pt end = pts.get(pts.size() - 1);
            stops.add(stopRow(end, "End", end.t, end.t, km, s));
        }
        return ok(arr(obj("PATH", path, "STOPPAGE", stops, "VECHICLEINFO", arr(obj("VehicleNumber", v.get("no"), "VehicleType", v.get("type"))),
                "speed_limit", (int) OVERSPEED, "vehicle_type", v.get("type"), "speed_unit", "km/h", "patrol_poi", new JsonArray())));
    }

    private JsonObject stopRow(Pt p, String no, long arr, long dep, double km, Stat total) {
        return obj("LAT", p.lat, "LON", p.lon, "LOCATION", p.loc, "ARRIVAL", stamp(arr), "DEPARTURE", stamp(dep),
                "PARKING", dur(dep - arr), "DURATION", dur(dep - arr), "DISTANCE", fmt2(km), "TOTALDISTANCE", fmt2(total.km),
                "TOTALDURATION", dur(total.run), "NOOFALERT", "" + total.alerts, "AVGSPEED", fmt1(total.avg()), "spdUnit", "km/h",
                "millis", "" + p.t, "STOPNO", no);
    }

    private JsonObject commandStatus(Req r) {
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (v == null) return fail("Vehicle not found");
        return ok(obj("immobilize", commandState(v, "I"), "security", commandState(v, "S")));
    }

    private JsonObject commandState(JsonObject v, String type) {
        String current = str(v, type.equals("I") ? "immobilize" : "security");
        if ("INACTIVE".equals(str(v, "status")))
            return obj("current_status", current, "message", "Vehicle is inactive", "last_action", "--", "status", "inactive");
        JsonObject last = null;
        for (JsonObject c : commands) if (str(c, "vehicle_id").equals(str(v, "id")) && type.equals(str(c, "type"))) last = c;
        if (last == null) return obj("current_status", current, "message", "No command sent yet", "last_action", "--", "status", "--");
        return obj("current_status", current, "message", "Command " + str(last, "command") + " accepted at " + str(last, "time"),
                "last_action", last.get("command"), "status", last.get("status"));
    }

    private JsonObject applyCommand(Req r) {
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (v == null) return fail("Vehicle not found");
        String type = r.s("type").toUpperCase(Locale.ROOT), state = r.s("status");
        if (!type.equals("I") && !type.equals("S")) return fail("Unknown command type");
        if (!state.equalsIgnoreCase("On") && !state.equalsIgnoreCase("Off")) return fail("Unknown command");
        if ("INACTIVE".equals(str(v, "status"))) return fail("Vehicle is inactive, the command was not sent");
        if (!r.s("imei_no").isEmpty() && !r.s("imei_no").equals(str(v, "imei"))) return fail("IMEI does not match the vehicle");
        JsonObject u = me(r);
        state = state.equalsIgnoreCase("On") ? "On" : "Off";
        commands.add(obj("vehicle_id", str(v, "id"), "type", type, "command", state, "time", stamp(now()),
                "user_name", u == null ? "" : str(u, "name"), "status", "SUCCESS", "remark", "M"));
        v.addProperty(type.equals("I") ? "immobilize" : "security", state);
        return ok((type.equals("I") ? "Immobilize " : "Security ") + state + " command sent", obj("command_no", commands.size()));
    }

    private JsonObject commandHistory(Req r) {
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (v == null) return fail("Vehicle not found");
        JsonArray out = new JsonArray();
        for (int k = commands.size() - 1; k >= 0; k--) {
            JsonObject c = commands.get(k);
            if (str(c, "vehicle_id").equals(str(v, "id")) && r.s("type").equalsIgnoreCase(str(c, "type")))
                out.add(c);
        }
        return ok(out);
    }

    private JsonObject parkingObjects(Req r) {
        return list(vehiclesOf(r), v -> {
            Pt p = position(v);
            return obj("object_id", v.get("id"), "lat", p.lat, "lon", p.lon, "angle", p.agl, "object_status", v.get("status"),
                    "is_parking", parked.contains(vid(v)), "object_type", v.get("type"), "imei_no", v.get("imei"), "location", p.loc,
                    "object_number", v.get("no"));
        });
    }

    private JsonObject setParking(Req r) {
        boolean on = r.i("parking_mode") == 1;
        JsonElement data = r.body.get("vehicle_data");
        List<Integer> ids = new ArrayList<>();
        if (data != null && data.isJsonArray())
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                int id = toInt(str(o, o.has("object_id") ? "object_id" : "vehicle_id"));
                if (find("vehicles", "id", "" + id) != null) ids.add(id);
            }
        if (ids.isEmpty()) return fail("No known vehicle in the request");
        for (int id : ids) {
            JsonObject v = find("vehicles", "id", "" + id);
            if (on && !"STOP".equals(str(v, "status"))) return fail(str(v, "no") + " is not stopped and cannot be parked");
        }
        if (on) parked.addAll(ids);
        else parked.removeAll(ids);
        return ok(on ? "Parking mode on" : "Parking mode off", obj("parking_mode", on ? 1 : 0, "object_ids", ids.toString()));
    }

    private JsonObject nearVehicles(Req r) {
        JsonObject center = myVehicle(r, r.s("vehicle_id"));
        if (center == null) return fail("Vehicle not found");
        Pt c = position(center);
        double range = r.d("range");
        return list(where(vehiclesOf(r), v -> vid(v) != vid(center) && !v.has("no_data")
                && km(c.lat, c.lon, position(v).lat, position(v).lon) <= range), v -> {
            Pt p = position(v);
            return obj("vehicle_id", v.get("id"), "vehicle_number", v.get("no"), "vehicle_type", v.get("type"), "vehicle_status", v.get("status"),
                    "lat", p.lat, "lon", p.lon, "angle", p.agl);
        });
    }

    private JsonObject nearPois(Req r, boolean byCategory) {
        Set<String> mine = idSet(companiesOf(me(r)), "company_id");
        double lat = r.d("latitude"), lon = r.d("longitude"), range = r.d("range");
        return list(where("pois", p -> mine.contains(str(p, "company_id")) && km(lat, lon, dbl(p, "lat"), dbl(p, "lon")) <= range
                && (!byCategory || r.i("category_id") == 0 || r.i("category_id") == toInt(str(p, "category_id")))),
                p -> obj("id", p.get("id"), "name", p.get("name"), "lat", p.get("lat"), "lon", p.get("lon"), "category_id", str(p, "category_id")));
    }

    /** Speed of the stand-in's routes, which run straight from one point to the other. */
    private static final double ROUTE_KMH = 40;

    /** Google Directions: origin and destination "lat,lon"; one route of one leg. */
    private JsonObject directions(Req r) {
        // Google Directions also accepts place names and addresses as origin or destination, and
        // it checks the API key, travel mode and waypoints. This stub takes only "lat,lon" pairs
        // and ignores every other parameter. Its status is therefore only ever OK or
        // INVALID_REQUEST, never REQUEST_DENIED or ZERO_RESULTS.
        String[] a = r.s("origin").split(","), b = r.s("destination").split(",");
        // Where Google would geocode a text origin such as a city name and route to it, this stub
        // answers INVALID_REQUEST with no routes.
        if (a.length != 2 || b.length != 2) return obj("status", "INVALID_REQUEST", "routes", new JsonArray(), "error_message", "origin and destination must be lat,lon");
        double[] from = {Double.parseDouble(a[0]), Double.parseDouble(a[1])}, to = {Double.parseDouble(b[0]), Double.parseDouble(b[1])};
        double km = km(from[0], from[1], to[0], to[1]);
        // Google times a route along real roads. Here the time is the straight great-circle
        // distance at the fixed ROUTE_KMH; for example, 10 km gives 10 / 40 * 3600 = 900 s.
        long s = Math.round(km / ROUTE_KMH * 3600);
        // Google's texts switch units, as in "850 m", "1 min" or "1 hour 5 mins". This stub always
        // writes kilometres with one decimal and a whole number of "mins", at least 1. So 0.3 km
        // reads "0.3 km", and a 90-minute leg reads "90 mins".
        JsonObject leg = obj("distance", obj("text", String.format(Locale.ENGLISH, "%.1f km", km), "value", Math.round(km * 1000)),
                "duration", obj("text", Math.max(1, Math.round(s / 60.0)) + " mins", "value", s));
        // A Google route also carries bounds, a summary, warnings and per-leg steps, addresses and
        // locations, and the answer carries geocoded_waypoints. This stub sends only one leg with
        // distance and duration. Its overview polyline joins the two end points in one straight
        // segment.
        return obj("status", "OK", "routes", arr(obj("legs", arr(leg), "overview_polyline", obj("points", polyline(from, to)))));
    }

    /** yournavigation.org (format=geojson): flat, flon, tlat, tlon; distance in km, travel time in seconds. */
    private JsonObject osmRoute(Req r) {
        // yournavigation.org follows roads; this stub measures the straight great-circle line
        // between the two points. It ignores the other query parameters, such as format, v and
        // fast, so it answers with this JSON shape even when KML is asked for.
        double km = km(r.d("flat"), r.d("flon"), r.d("tlat"), r.d("tlon"));
        JsonArray line = new JsonArray(), from = new JsonArray(), to = new JsonArray();
        from.add(r.d("flon"));
        from.add(r.d("flat"));
        to.add(r.d("tlon"));
        to.add(r.d("tlat"));
        line.add(from);
        line.add(to);
        // The coordinates hold only the two end points, in GeoJSON's [lon, lat] order, with no
        // road geometry between them. traveltime is the distance at the fixed ROUTE_KMH; for
        // example, 20 km gives 20 / 40 * 3600 = 1800 s.
        return obj("type", "LineString", "coordinates", line, "properties",
                obj("distance", round2(km), "traveltime", Math.round(km / ROUTE_KMH * 3600)));
    }

    /** Google's encoded polyline of (lat, lon) points. */
    private static String polyline(double[]... pts) {
        StringBuilder out = new StringBuilder();
        long[] prev = {0, 0};
        for (double[] p : pts)
            for (int k = 0; k < 2; k++) {
                long e5 = Math.round(p[k] * 1e5), v = e5 - prev[k];
                prev[k] = e5;
                for (v = v < 0 ? ~(v << 1) : v << 1; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
                out.append((char) (v + 63));
            }
        return out.toString();
    }

    // ------------------------------------------------------------------ reports

    /** Travel figures of one vehicle inside [from, to]. */
    static final class Stat {
        double km, max;
        long run, idle, stop, span;
        int trips, alerts, over;

        double avg() {
            return run == 0 ? 0 : km / (run / (double) HOUR);
        }

        long inactive() {
            return Math.max(0, span - run - idle - stop);
        }
    }

    private Stat stat(int vid, long from, long to) {
        Stat s = new Stat();
        to = Math.min(to, now());
        s.span = Math.max(0, to - from);
        for (Trip t : trips) {
            if (t.vid != vid) continue;
            List<Pt> in = new ArrayList<>();
            for (Pt p : t.pts) if (p.t >= from && p.t <= to) in.add(p);
            if (t.start >= from && t.start <= to) s.trips++;
            if (in.size() < 2) continue;
            long time = in.get(in.size() - 1).t - in.get(0).t;
            long idle = Math.min(time, t.idle * MIN * time / (t.end - t.start));
            s.run += time - idle;
            s.idle += idle;
            s.km += in.get(in.size() - 1).km - in.get(0).km;
            for (Pt p : in) {
                s.max = Math.max(s.max, p.spd);
                if (p.spd > OVERSPEED) s.over++;
            }
        }
        for (Stop st : stops(vid, from, to))
            s.stop += Math.max(0, Math.min(st.dep == 0 ? now() : st.dep, to) - Math.max(st.arr, from));
        JsonObject v = find("vehicles", "id", "" + vid);
        s.alerts = v == null ? 0 : alertsOf(List.of(v), from, to).size();
        return s;
    }

    private JsonObject travelSummary(Req r) {
        long[] range = range(r);
        if (range == null) return fail("Please choose a valid date range");
        return list(vehiclesOf(r), v -> {
            Stat s = stat(vid(v), range[0], range[1]);
            JsonObject o = travelRow(v, s);
            put(o, "vehicle_id", v.get("id"));
            put(o, "vehicle_number", v.get("no"));
            return o;
        });
    }

    private JsonObject travelDetail(Req r) {
        long[] range = range(r);
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (range == null) return fail("Please choose a valid date range");
        if (v == null) return fail("Vehicle not found");
        JsonArray out = new JsonArray();
        for (long day = dayStart(range[0]); day <= Math.min(range[1], now()); day += DAY) {
            Stat s = stat(vid(v), Math.max(day, range[0]), Math.min(day + DAY - 1, range[1]));
            JsonObject o = travelRow(v, s);
            put(o, "date", day(day));
            out.add(o);
        }
        return ok(out);
    }

    /** The figures TravelSummaryItem and TravelDetailItem share. */
    private JsonObject travelRow(JsonObject v, Stat s) {
        return obj("vehicle_type", v.get("type"), "company", companyName(v), "running_distance", fmt2(s.km), "running_time", dur(s.run),
                "idle_time", dur(s.idle), "stop_time", dur(s.stop), "inactive_time", dur(s.inactive()), "avg_speed", fmt1(s.avg()),
                "max_speed", "" + Math.round(s.max), "alert", "" + s.alerts);
    }

    private JsonObject tripSummary(Req r) {
        long[] range = range(r);
        if (range == null) return fail("Please choose a valid date range");
        JsonArray out = new JsonArray();
        for (JsonObject v : vehicles(r)) {
            Stat s = stat(vid(v), range[0], range[1]);
            if (s.trips == 0) continue;
            out.add(obj("vehicle_id", str(v, "id"), "vehicle_no", v.get("no"), "vehicle_type", v.get("type"), "speed_unit", "km/h",
                    "driver_name", v.get("driver"), "distance", fmt2(s.km), "running_time", dur(s.run), "total_trips", "" + s.trips,
                    "over_speed", "" + s.over, "alerts", "" + s.alerts, "avg", fmt1(s.avg()), "max", "" + Math.round(s.max)));
        }
        return ok(out);
    }

    private JsonObject tripDetail(Req r) {
        long[] range = range(r);
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (range == null) return fail("Please choose a valid date range");
        if (v == null) return fail("Vehicle not found");
        Map<Long, JsonObject> days = new LinkedHashMap<>();
        int no = 0;
        for (Trip t : trips) {
            if (t.vid != vid(v) || t.start < range[0] || t.start > Math.min(range[1], now())) continue;
            long day = dayStart(t.start), end = Math.min(t.end, now());
            Stat s = stat(t.vid, t.start, end);
            JsonObject d = days.computeIfAbsent(day, k -> obj("m_date", k, "date", day(k), "total_travel_distance", 0.0, "trip_data", new JsonArray()));
            d.addProperty("total_travel_distance", round2(d.get("total_travel_distance").getAsDouble() + s.km));
            d.getAsJsonArray("trip_data").add(obj("tripNo", ++no, "tripDate", d.get("date"), "start_mtime", t.start, "end_mtime", end,
                    "start_time", clock(t.start), "end_time", end < t.end ? "--" : clock(end), "start_location", t.from,
                    "end_location", end < t.end ? "Running" : t.to, "travel_distance", round2(s.km), "travel_duration", dur(end - t.start),
                    "running_time", dur(s.run), "idle_time", dur(s.idle), "avrage_speed", fmt1(s.avg()), "max_speed", "" + Math.round(s.max),
                    "alerts", "" + s.alerts, "driver_name", v.get("driver"), "driver_number1", v.get("driver_no1"),
                    "driver_number2", v.get("driver_no2"), "playback_start_time", t.start, "playback_end_time", end));
        }
        return ok(arr(new ArrayList<>(days.values())));
    }

    private JsonObject stopSummary(Req r) {
        long[] range = range(r);
        if (range == null) return fail("Please choose a valid date range");
        JsonArray out = new JsonArray();
        for (JsonObject v : vehicles(r)) {
            List<Stop> stops = stops(vid(v), range[0], range[1]);
            if (stops.isEmpty()) continue;
            Stat s = stat(vid(v), range[0], range[1]);
            out.add(obj("vehicle_id", v.get("id"), "vehicle", v.get("no"), "company", companyName(v), "vehicle_type", v.get("type"),
                    "distance", fmt2(s.km), "running", dur(s.run), "idle", dur(s.idle), "stop", dur(s.stop), "avg", fmt1(s.avg()),
                    "max", "" + Math.round(s.max), "alerts", "" + s.alerts, "total_stop", "" + stops.size()));
        }
        return ok(out);
    }

    private JsonObject stopDetail(Req r) {
        long[] range = range(r);
        JsonObject v = myVehicle(r, r.s("vehicle_id"));
        if (range == null) return fail("Please choose a valid date range");
        if (v == null) return fail("Vehicle not found");
        return list(stops(vid(v), range[0], range[1]), st -> {
            long dep = st.dep == 0 ? now() : st.dep;
            int alerts = alertsOf(List.of(v), st.arr, dep).size();
            return obj("stop_no", "" + st.no, "arrival_date", day(st.arr), "arrival_time", clock(st.arr),
                    "departure_date", st.dep == 0 ? "--" : day(st.dep), "departure_time", st.dep == 0 ? "--" : clock(st.dep),
                    "parking", dur(dep - st.arr), "duration", dur(dep - st.arr), "distance", fmt2(st.kmBefore), "no_of_alert", "" + alerts,
                    "location", st.at.loc, "lat", "" + st.at.lat, "lon", "" + st.at.lon);
        });
    }

    private JsonObject alertHistory(Req r) {
        long[] range = range(r);
        if (range == null) return fail("Please choose a valid date range");
        List<JsonObject> found = alertsOf(vehiclesOf(r), range[0], range[1]);
        found.sort(Comparator.comparingLong(a -> -a.get("time").getAsLong()));
        return list(found, a -> {
            JsonObject v = find("vehicles", "id", str(a, "vehicle_id"));
            return obj("vehicle_no", str(v, "no"), "location", a.get("location"), "alert_date", stamp(a.get("time").getAsLong()),
                    "alert", a.get("alert"), "category", a.get("category"));
        });
    }

    private JsonObject companies(Req r) {
        String reseller = r.s("reseller_id");
        return list(where(companiesOf(me(r)), c -> reseller.isEmpty() || reseller.equals("0") || reseller.equals(str(c, "reseller_id"))),
                c -> obj("COMPANYID", c.get("company_id"), "COMPANYNAME", c.get("company_name")));
    }

    private JsonObject branches(Req r) {
        Set<String> mine = idSet(companiesOf(me(r)), "company_id");
        return list(where("branches", b -> mine.contains(str(b, "company_id")) && inIds(str(b, "company_id"), r.s("company_id"))),
                b -> obj("branch_id", b.get("branch_id"), "branch_name", b.get("branch_name")));
    }

    private JsonObject groups(Req r) {
        Set<String> mine = idSet(companiesOf(me(r)), "company_id");
        return list(where("groups", g -> mine.contains(str(g, "company_id")) && inIds(str(g, "company_id"), r.s("company_id"))
                && inIds(str(g, "branch_id"), r.s("branch_id"))), g -> obj("GROUPID", g.get("id"), "GROUPNAME", g.get("name")));
    }

    // ------------------------------------------------------------------ maintenance

    private JsonObject vehicleItems(Req r) {
        boolean onlyInMaintenance = "true".equals(r.s("is_vehicle_in_maintenance"));
        return list(where(vehicles(r), v -> !onlyInMaintenance || openMaintenance(vid(v)) != null),
                v -> obj("vehicle_id", str(v, "id"), "vehicle_no", v.get("no")));
    }

    private JsonObject maintenanceList(Req r) {
        Set<String> mine = idSet(vehiclesOf(r), "id");
        return list(where("maintenance", m -> mine.contains(str(m, "vehicle_id")) && inIds(str(m, "vehicle_id"), r.s("vehicle_id"))), m -> {
            JsonObject v = find("vehicles", "id", str(m, "vehicle_id"));
            JsonObject b = find("branches", "branch_id", str(v, "branch_id"));
            JsonObject mode = find("maintenance_modes", "mode_id", str(m, "maintenance_for_id"));
            long date = m.get("date").getAsLong(), est = m.get("est").getAsLong(), rec = m.get("recovery").getAsLong();
            return obj("maintenance_id", m.get("maintenance_id"), "company_id", v.get("company_id"), "company_name", companyName(v),
                    "branch_id", v.get("branch_id"), "branch_name", str(b, "branch_name"), "vehicle_id", v.get("id"), "vehicle_name", v.get("no"),
                    "maintenance_for_id", m.get("maintenance_for_id"), "maintenance_for", str(mode, "mode_name"),
                    "maintenance_date", stampShort(date), "maintenance_date_millis", date, "estimated_recovery_date", stampShort(est),
                    "estimated_recovery_date_millis", est, "recovery_date", rec == 0 ? "--" : stampShort(rec), "recovery_date_millis", rec,
                    "time_taken", rec == 0 ? "--" : dur(rec - date), "is_vehicle_in_maintenance", rec == 0, "remarks", m.get("remarks"));
        });
    }

    private JsonObject openMaintenance(int vid) {
        return first(where("maintenance", m -> toInt(str(m, "vehicle_id")) == vid && m.get("recovery").getAsLong() == 0));
    }

    private JsonObject maintenanceDate(Req r) {
        long latest = 0;
        for (JsonObject m : where("maintenance", m -> inIds(str(m, "vehicle_id"), r.s("vehicle_id"))))
            latest = Math.max(latest, Math.max(m.get("date").getAsLong(), m.get("recovery").getAsLong()));
        return ok(obj("maintenance_date_millis", latest == 0 ? now() - 30 * DAY : latest));
    }

    private JsonObject inMaintenance(Req r) {
        JsonObject open = openMaintenance(r.i("vehicle_id"));
        return ok(obj("in_maintenance", open != null, "maintenance_date_millis", open == null ? 0 : open.get("date").getAsLong(),
                "maintenance_id", open == null ? 0 : open.get("maintenance_id").getAsInt()));
    }

    /** mode: ADD/EDIT/RECOVER/DELETE (any case) or 0..3 in that order. */
    private JsonObject saveMaintenance(Req r) {
        String mode = r.s("mode").toUpperCase(Locale.ROOT);
        mode = switch (mode) { case "1" -> "ADD"; case "2" -> "EDIT"; case "3" -> "RECOVER"; case "4" -> "DELETE"; default -> mode; };
        JsonObject row = find("maintenance", "maintenance_id", r.s("maintenance_id"));
        if (mode.contains("DELETE")) {
            if (row == null) return fail("Maintenance record not found");
            t("maintenance").remove(row);
            return ok("Maintenance deleted", new JsonObject());
        }
        if (mode.contains("RECOVER") || mode.contains("EDIT") || mode.contains("UPDATE")) {
            if (mode.contains("RECOVER")) {
                List<JsonObject> open = row != null ? List.of(row) : where("maintenance", m -> ids(r.s("vehicle_id")) != null
                        && ids(r.s("vehicle_id")).contains(str(m, "vehicle_id")) && m.get("recovery").getAsLong() == 0);
                if (open.isEmpty()) return fail("Maintenance record not found");
                for (JsonObject m : open)
                    if (r.l("recovery_date") < m.get("date").getAsLong()) return fail("Recovery date must be after the maintenance date");
                for (JsonObject m : open) m.addProperty("recovery", r.l("recovery_date"));
                return ok("Vehicle recovered from maintenance", new JsonObject());
            }
            if (row == null) return fail("Maintenance record not found");
            row.addProperty("date", r.l("maintenance_date"));
            row.addProperty("est", r.l("estimated_recovery_date"));
            row.addProperty("maintenance_for_id", r.i("maintenance_for"));
            row.addProperty("remarks", r.s("remark"));
            return ok("Maintenance updated", new JsonObject());
        }
        Set<String> ids = ids(r.s("vehicle_id"));
        if (ids == null) return fail("Please select a vehicle");
        if (r.l("estimated_recovery_date") < r.l("maintenance_date")) return fail("Estimated recovery must be after the maintenance date");
        for (String id : ids) if (openMaintenance(toInt(id)) != null) return fail("Vehicle " + str(find("vehicles", "id", id), "no") + " is already in maintenance");
        for (String id : ids) {
            int next = 1;
            for (JsonObject m : rows("maintenance")) next = Math.max(next, toInt(str(m, "maintenance_id")) + 1);
            t("maintenance").add(obj("maintenance_id", next, "vehicle_id", toInt(id), "maintenance_for_id", r.i("maintenance_for"),
                    "date", r.l("maintenance_date"), "est", r.l("estimated_recovery_date"), "recovery", 0, "remarks", r.s("remark")));
        }
        return ok("Vehicle added to maintenance", new JsonObject());
    }

    // ------------------------------------------------------------------ configuration

    private JsonObject configOverview(Req r) {
        JsonObject u = me(r);
        switch (r.s("screen_id")) {
            case "1251":
                return ok(arr(where("resellers", x -> level(u) <= 1 || str(x, "reseller_id").equals(str(u, "reseller_id")))));
            case "1106":
                return list(companiesOf(u), c -> copy(c, "reseller_name", str(find("resellers", "reseller_id", str(c, "reseller_id")), "reseller_name")));
            case "1110":
                Set<String> mine = idSet(companiesOf(u), "company_id");
                return list(where("branches", b -> mine.contains(str(b, "company_id"))), b -> copy(b, "company_name", companyName(b),
                        "reseller_id", str(find("companies", "company_id", str(b, "company_id")), "reseller_id")));
            default:
                return fail("Unknown screen " + r.s("screen_id"));
        }
    }

    /** A copy of row with the given keys set. */
    private static JsonObject copy(JsonObject row, Object... kv) {
        JsonObject o = row.deepCopy();
        for (int k = 0; k + 1 < kv.length; k += 2) put(o, (String) kv[k], kv[k + 1]);
        return o;
    }

    private JsonObject users(Req r) {
        if (!r.has("action")) {
            JsonObject me = me(r);
            return list(where("users", x -> sees(me, x) && inIds(str(x, "company_id"), r.s("company_id"))
                    && inIds(str(x, "branch_id"), r.s("branch_id")) && inIds(str(x, "group_id"), r.s("usergroup_id"))), this::userRow);
        }
        return list(where("users", x -> str(x, "reseller_id").equals(r.s("reseller_id")) && toInt(str(x, "company_id")) == r.i("company_id")
                && (r.i("branch_id") == 0 || toInt(str(x, "branch_id")) == r.i("branch_id"))), x -> obj("USERID", x.get("id"), "USERNAME", x.get("name")));
    }

    private JsonObject userRow(JsonObject x) {
        JsonArray vehicles = new JsonArray();
        for (String m : str(x, "vehicle_models").split(","))
            if (toInt(m) > 0) vehicles.add(obj("vehicle_id", toInt(m), "vehicle_name", str(find("vehicle_models", "id", m), "name")));
        return obj("vts_user_id", x.get("id"), "vts_user_name", x.get("login"), "name", x.get("name"), "reseller_id", str(x, "reseller_id"),
                "reseller_name", str(find("resellers", "reseller_id", str(x, "reseller_id")), "reseller_name"), "company_id", x.get("company_id"),
                "company_name", str(find("companies", "company_id", str(x, "company_id")), "company_name"), "branch_id", str(x, "branch_id"),
                "branch_name", str(find("branches", "branch_id", str(x, "branch_id")), "branch_name"), "usergroup_id", x.get("group_id"),
                "usergroup_name", str(find("usergroups", "id", str(x, "group_id")), "name"), "mobile_number", x.get("mobile"),
                "email", x.get("email"), "language_id", str(x, "language_id"), "timezone_id", x.get("timezone_id"), "vehicles", vehicles);
    }

    private boolean sees(JsonObject me, JsonObject user) {
        if (me == null) return false;
        int level = level(me);
        if (level <= 1) return true;
        if (level == 2) return str(user, "reseller_id").equals(str(me, "reseller_id"));
        return str(user, "company_id").equals(str(me, "company_id")) && level(user) >= level;
    }

    private JsonObject saveReseller(Req r) {
        if (r.s("reseller_name").isBlank()) return fail("Please enter the reseller name");
        return save("resellers", "reseller_id", r, "Reseller", "reseller_name");
    }

    private JsonObject saveCompany(Req r) {
        if (r.s("company_name").isBlank()) return fail("Please enter the company name");
        if (find("resellers", "reseller_id", r.s("reseller_id")) == null) return fail("Please select a reseller");
        return save("companies", "company_id", r, "Company", "company_name");
    }

    private JsonObject saveBranch(Req r) {
        if (r.s("branch_name").isBlank()) return fail("Please enter the branch name");
        if (find("companies", "company_id", r.s("company_id")) == null) return fail("Please select a company");
        return save("branches", "branch_id", r, "Branch", "branch_name");
    }

    /** mode 0 adds a row with the next id, mode 1 updates the row with the sent id; names stay unique. Only the keys
     *  the table's first row has are taken from the (ConfigurationItem) body. */
    private JsonObject save(String table, String idKey, Req r, String what, String nameKey) {
        boolean edit = r.i("mode") == 1;
        JsonObject row = edit ? find(table, idKey, r.s(idKey)) : null;
        if (edit && row == null) return fail(what + " not found");
        String name = r.s(nameKey).trim();
        for (JsonObject x : rows(table))
            if (x != row && name.equalsIgnoreCase(str(x, nameKey))) return fail(what + " " + name + " already exists");
        Set<String> keys = new HashSet<>(rows(table).get(0).keySet());
        if (row == null) {
            int next = 1;
            for (JsonObject x : rows(table)) next = Math.max(next, toInt(str(x, idKey)) + 1);
            row = obj(idKey, table.equals("companies") ? (Object) next : "" + next);
            t(table).add(row);
        }
        for (String k : keys) if (!k.equals(idKey) && r.body.has(k)) row.add(k, r.body.get(k));
        return ok(what + (edit ? " updated successfully" : " added successfully"), obj(idKey, row.get(idKey)));
    }

    private JsonObject saveUser(Req r) {
        boolean edit = r.i("mode") == 1;
        JsonObject row = edit ? find("users", "id", r.s("vts_user_id")) : null;
        if (edit && row == null) return fail("User not found");
        String login = r.s("vts_user_name").trim(), password = r.s("vts_user_password");
        if (login.isEmpty()) return fail("Please enter the user name");
        for (JsonObject x : rows("users")) if (x != row && login.equalsIgnoreCase(str(x, "login"))) return fail("User " + login + " already exists");
        if (!edit && password.isEmpty()) return fail("Please enter the password");
        if (edit && r.has("vts_old_user_password") && !r.s("vts_old_user_password").equals(str(row, "password"))) return fail("Old password does not match");
        if (row == null) {
            int next = 1;
            for (JsonObject x : rows("users")) next = Math.max(next, toInt(str(x, "id")) + 1);
            row = obj("id", next, "type", "NormalUser", "smooth", false, "restrict", new JsonArray(), "group_id", r.i("usergroup_id"),
                    "rights", arr(List.of(new JsonPrimitive("004400"), new JsonPrimitive("005500"), new JsonPrimitive("1243"),
                            new JsonPrimitive("002200"), new JsonPrimitive("006600"), new JsonPrimitive("001100"))));
            t("users").add(row);
        }
        int company = r.i("company_id"), branch = r.i("branch_id");
        row.addProperty("login", login);
        if (!password.isEmpty()) row.addProperty("password", password);
        row.addProperty("name", r.s("name").isBlank() ? login : r.s("name"));
        row.addProperty("reseller_id", r.i("reseller_id"));
        row.addProperty("company_id", company);
        row.addProperty("branch_id", branch);
        row.addProperty("level", branch > 0 ? 4 : company > 0 ? 3 : r.i("reseller_id") > 0 ? 2 : 1);
        row.addProperty("mobile", r.s("mobile_number"));
        row.addProperty("email", r.s("email"));
        row.addProperty("language_id", r.i("language_id"));
        row.addProperty("timezone_id", r.i("timezone_id"));
        row.addProperty("vehicle_models", r.s("vehicle_id"));
        return ok(edit ? "User updated successfully" : "User added successfully", obj("vts_user_id", row.get("id")));
    }

    private JsonObject deviceLookups(Req r) {
        JsonObject u = me(r);
        JsonArray resellers = new JsonArray(), companies = new JsonArray(), vehicleModels = new JsonArray(), deviceModels = new JsonArray();
        for (JsonObject x : where("resellers", x -> level(u) <= 1 || str(x, "reseller_id").equals(str(u, "reseller_id"))))
            resellers.add(obj("RESELLERID", toInt(str(x, "reseller_id")), "RESELLERNAME", x.get("reseller_name")));
        for (JsonObject c : where(companiesOf(u), c -> r.s("reseller_id").isEmpty() || r.s("reseller_id").equals("0")
                || r.s("reseller_id").equals(str(c, "reseller_id"))))
            companies.add(obj("COMPANYID", c.get("company_id"), "COMPANYNAME", c.get("company_name")));
        for (JsonObject m : rows("vehicle_models")) vehicleModels.add(obj("VEHICLEMODELID", m.get("id"), "VEHICLEMODEL", m.get("name")));
        for (JsonObject m : rows("device_models")) deviceModels.add(obj("DEVICEMODELID", m.get("id"), "DEVICEMODEL", m.get("name")));
        return ok(arr(obj("RESELLERDATA", resellers, "COMPANYDATA", companies, "VEHICLEMODELDATA", vehicleModels, "DEVICEMODELDATA", deviceModels)));
    }

    // ------------------------------------------------------------------ GPS devices

    private JsonObject gpsDevices(Req r) {
        String search = r.s("search").trim().toLowerCase(Locale.ROOT);
        return list(where(vehiclesOf(r), v -> search.isEmpty() || (str(v, "no") + " " + str(v, "imei") + " " + str(v, "device_name"))
                .toLowerCase(Locale.ROOT).contains(search)), v -> {
            JsonArray ports = devicePorts(v);
            JsonObject b = find("branches", "branch_id", str(v, "branch_id"));
            JsonObject m = find("device_models", "id", str(v, "device_model_id"));
            return obj("GPSDEVICEID", str(v, "id"), "DEVICENAME", v.get("device_name"), "COMPANYID", str(v, "company_id"),
                    "COMPANY", companyName(v), "LOCATIONID", str(v, "branch_id"), "LOCATION", str(b, "branch_name"),
                    "DEVICEMODEL", str(m, "name"), "DEVICEMODELID", str(v, "device_model_id"), "IMEINUMBER", v.get("imei"),
                    "VEHICLEID", str(v, "id"), "VEHICLENUMBER", v.get("no"), "VEHICLENAME", v.get("name"), "SIMNUMBER", v.get("sim"),
                    "CREATEDDATE", v.get("created"), "ACTIVATIONDATE", v.get("created"), "STATUS", "" + !"INACTIVE".equals(str(v, "status")),
                    "TOTALPORT", "" + ports.size(), "PORTSPECIFICATION", ports, "EXPIREDATE", str(v, "expire"), "TIMEZONE", str(v, "timezone"));
        });
    }

    /** A device's allocated ports (a copy): those saved for it, else its model's n-th property on the n-th port it may use. */
    private JsonArray devicePorts(JsonObject v) {
        if (v.has("port_data")) return v.getAsJsonArray("port_data").deepCopy();
        JsonArray ports = new JsonArray();
        for (JsonObject p : where("port_specs", p -> str(p, "device_model_id").equals(str(v, "device_model_id")))) {
            JsonArray may = p.getAsJsonArray("ports");
            ports.add(obj("PROPERTYNAME", p.get("name"), "PORTALLOCATION", may.get(ports.size() % may.size()).getAsJsonObject().get("name"),
                    "DEVICEPORTSPECIFICATIONID", p.get("id")));
        }
        return ports;
    }

    private JsonObject portSpecs(Req r) {
        return list(where("port_specs", p -> r.s("device_model_id").equals(str(p, "device_model_id"))), p -> {
            JsonArray ports = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("ports"))
                ports.add(obj("PORTALLOCATIONID", e.getAsJsonObject().get("id"), "PORTNAME", e.getAsJsonObject().get("name")));
            return obj("MODELPORTSPECIFICATIONID", p.get("id"), "PROPERTYNAME", p.get("name"), "PROPERTYCATEGORY", p.get("category"),
                    "PORTALLOCATIONDATA", ports);
        });
    }

    private JsonObject addDevice(Req r) {
        String imei = r.s("imei_no").trim(), no = r.s("vehicle_no").trim();
        if (imei.isEmpty() || no.isEmpty()) return fail("Please enter the vehicle number and IMEI");
        if (find("vehicles", "imei", imei) != null) return fail("IMEI " + imei + " is already in use");
        if (first(where("vehicles", v -> no.equalsIgnoreCase(str(v, "no")))) != null) return fail("Vehicle " + no + " already exists");
        if (find("resellers", "reseller_id", r.s("reseller_id")) == null) return fail("Please select a reseller");
        int company = r.i("company_id"), branch = r.i("branch_id");
        if (company == 0) {
            Req c = new Req();
            c.body = obj("company_name", r.s("company_name"), "reseller_id", r.s("reseller_id"), "mode", 0);
            JsonObject made = saveCompany(c);
            if (!OK.equals(str(made, "result"))) return made;
            company = made.getAsJsonObject("data").get("company_id").getAsInt();
        }
        if (branch == 0) {
            Req b = new Req();
            b.body = obj("branch_name", r.s("branch_name"), "company_id", company, "mode", 0);
            JsonObject made = saveBranch(b);
            if (!OK.equals(str(made, "result"))) return made;
            branch = made.getAsJsonObject("data").get("branch_id").getAsInt();
        }
        if (r.i("device_user_id") == 0 && !r.s("login_id").isBlank()) {
            Req u = new Req();
            u.body = obj("vts_user_name", r.s("login_id"), "vts_user_password", r.s("password"), "mobile_number", r.s("mobile_no"),
                    "reseller_id", r.s("reseller_id"), "company_id", company, "branch_id", 0, "usergroup_id", r.i("user_group_id"), "mode", 0);
            JsonObject made = saveUser(u);
            if (!OK.equals(str(made, "result"))) return made;
        }
        int next = 1;
        for (JsonObject v : rows("vehicles")) next = Math.max(next, vid(v) + 1);
        JsonObject v = obj("id", next, "no", no, "name", r.s("vehicle_name"), "type", "car", "company_id", company, "branch_id", branch,
                "group_id", 0, "status", "NODATA", "no_data", true, "lat", 0.0, "lon", 0.0, "speed", 0, "imei", imei, "sim", r.s("sim_no"),
                "device_model_id", r.i("device_model_id"), "vehicle_model_id", r.i("vehicle_model_id"), "device_name", "Device " + imei,
                "odometer", 0, "fuel", "0", "driver", "--", "driver_no1", "--", "driver_no2", "--", "immobilize", "Off", "security", "Off",
                "created", day(now()), "timezone", r.s("time_zone"), "expire", r.s("expire_date"), "project_id", r.project,
                "ports", obj("ac", "Off", "ignition", "Off", "door", "Off", "power", "Off", "fuel", "Off", "gps", "Off"));
        JsonArray ports = portData(r.s("port_data"));
        if (ports != null) v.add("port_data", ports);
        t("vehicles").add(v);
        return ok("Device added successfully", obj("vehicle_id", next));
    }

    private static JsonArray portData(String text) {
        try {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            JsonArray out = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("port_data")) {
                JsonObject p = e.getAsJsonObject();
                if (!"D".equals(str(p, "MODE")))
                    out.add(obj("PROPERTYNAME", p.get("PROPERTYNAME"), "PORTALLOCATION", p.get("PORTNAME"),
                            "DEVICEPORTSPECIFICATIONID", p.get("MODELPORTSPECIFICATIONID")));
            }
            return out;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject editDevice(Req r) {
        JsonObject v = myVehicle(r, r.s("gps_device_id"));
        if (v == null) return fail("Device not found");
        String imei = r.s("imei_no").trim(), no = r.s("vehicle_no").trim();
        if (imei.isEmpty() || no.isEmpty()) return fail("Please enter the vehicle number and IMEI");
        for (JsonObject x : rows("vehicles"))
            if (x != v && (imei.equals(str(x, "imei")) || no.equalsIgnoreCase(str(x, "no")))) return fail("IMEI or vehicle number already in use");
        v.addProperty("no", no);
        v.addProperty("name", r.s("vehicle_name"));
        v.addProperty("imei", imei);
        v.addProperty("sim", r.s("sim_no"));
        v.addProperty("device_name", r.s("device_name"));
        v.addProperty("device_model_id", r.i("device_model_id"));
        v.addProperty("timezone", r.s("time_zone"));
        // the port sheet sends only its changes: MODE I adds a property's port, U moves it, D frees it
        JsonArray ports = devicePorts(v), changes = portData(r.s("port_data"));
        try {
            for (JsonElement e : JsonParser.parseString(r.s("port_data")).getAsJsonObject().getAsJsonArray("port_data")) {
                String name = str(e.getAsJsonObject(), "PROPERTYNAME");
                for (int i = ports.size() - 1; i >= 0; i--) if (name.equals(str(ports.get(i).getAsJsonObject(), "PROPERTYNAME"))) ports.remove(i);
            }
            if (changes != null) ports.addAll(changes);
            v.add("port_data", ports);
        } catch (RuntimeException ignored) {
            // no port changes sent
        }
        return ok("Device updated successfully", new JsonArray());
    }

    // ------------------------------------------------------------------ alert definitions

    private JsonObject alertDefs(Req r) {
        Set<String> mine = idSet(companiesOf(me(r)), "company_id");
        return list(where("alert_defs", a -> mine.contains(str(a, "company_id")) && inIds(str(a, "company_id"), r.s("company_id"))
                && inIds(str(a, "branch_id"), r.s("branch_id")) && inIds(str(a, "alarm_category_id"), r.s("alert_type_id"))), a -> {
            String action = str(a, "action").toUpperCase(Locale.ROOT);
            return obj("alert_id", str(a, "alert_id"), "alert_name", a.get("specification_name"),
                    "alert_type", str(find("alert_types", "id", str(a, "alarm_category_id")), "name"),
                    "sms", "" + action.contains("SMS"), "email", "" + action.contains("EMAIL"), "notification", "" + action.contains("NOTIFICATION"));
        });
    }

    private JsonObject alertUsers(Req r) {
        return list(where("users", u -> inIds(str(u, "company_id"), r.s("company_id")) && toInt(str(u, "company_id")) > 0
                && (r.i("branch_id") == 0 || toInt(str(u, "branch_id")) == 0 || toInt(str(u, "branch_id")) == r.i("branch_id"))),
                u -> obj("userid", str(u, "id"), "username", u.get("name")));
    }

    private JsonObject editAlertData(Req r) {
        JsonObject a = find("alert_defs", "alert_id", r.s("alert_id"));
        if (a == null) return fail("Alert not found");
        JsonObject o = a.deepCopy();
        JsonObject c = find("companies", "company_id", str(a, "company_id"));
        JsonObject b = find("branches", "branch_id", str(a, "branch_id"));
        JsonObject g = find("geofences", "geofence_id", str(a, "geofence_data_id"));
        JsonObject p = find("pois", "id", str(a, "address_book_id"));
        JsonObject sound = find("sounds", "sound_id", str(a, "sound_id"));
        StringBuilder numbers = new StringBuilder();
        for (String id : str(a, "vehicle_id").split(","))
            numbers.append(numbers.length() == 0 ? "" : ",").append(str(find("vehicles", "id", id.trim()), "no"));
        put(o, "company", str(c, "company_name"));
        put(o, "branch", b == null ? "All" : str(b, "branch_name"));
        put(o, "vehicle_no", numbers.toString());
        put(o, "alarm_category", str(find("alert_types", "id", str(a, "alarm_category_id")), "name"));
        put(o, "geofence_name", str(g, "geo_name"));
        put(o, "address_book", str(p, "name"));
        put(o, "sound_name", sound == null ? "" : str(sound, "sound_name"));
        put(o, "country_id", str(c, "country_id"));
        put(o, "alarm_priority", "1");
        return ok(o);
    }

    private JsonObject duplicateAlert(Req r) {
        Set<String> vehicles = ids(r.s("vehicle_id"));
        for (JsonObject a : rows("alert_defs")) {
            if (str(a, "alert_id").equals(r.s("alert_id")) || !str(a, "alarm_category_id").equals(r.s("alert_type_id"))) continue;
            if (!str(a, "company_id").equals(r.s("company_id"))) continue;
            for (String id : str(a, "vehicle_id").split(","))
                if (vehicles == null || vehicles.contains(id.trim()))
                    return fail("Alert \"" + str(a, "specification_name") + "\" already covers " + str(find("vehicles", "id", id.trim()), "no"));
        }
        return ok("No duplicate", new JsonObject());
    }

    private JsonObject saveAlert(Req r) {
        if (r.s("alert_name").isBlank()) return fail("Please enter the alert name");
        if (find("alert_types", "id", r.s("alert_type_id")) == null) return fail("Please select an alert type");
        if (find("companies", "company_id", r.s("company_id")) == null) return fail("Please select a company");
        JsonObject row = find("alert_defs", "alert_id", r.s("alert_id"));
        boolean update = row != null;
        if (row == null) {
            int next = 1;
            for (JsonObject a : rows("alert_defs")) next = Math.max(next, toInt(str(a, "alert_id")) + 1);
            row = obj("alert_id", next);
            t("alert_defs").add(row);
        }
        String[][] map = {{"company_id", "company_id"}, {"branch_id", "branch_id"}, {"vehicle_id", "vehicle_id"},
                {"alert_type_id", "alarm_category_id"}, {"alert_name", "specification_name"}, {"alert_action", "action"},
                {"mobile_no", "mobile_no"}, {"email", "email"}, {"notification_user_id", "userid"}, {"min_limit", "min_limit"},
                {"limit_type", "limit_type"}, {"min_limit_2", "min_limit_2"}, {"limit_type_2", "limit_type_2"},
                {"digital_type", "digital_type"}, {"max_limit", "max_limit"}, {"limit_value", "limit_value"},
                {"alertpertrip", "alertpertrip"}, {"geofence_id", "geofence_data_id"}, {"poi_id", "address_book_id"},
                {"poi_type_id", "sub_category_id"}, {"deviation_based_on", "deviation_based_on"}, {"text", "alarm_content"},
                {"valid_day", "valid_day"}, {"valid_start_time", "valid_start_time"}, {"valid_end_time", "valid_end_time"},
                {"sound_id", "sound_id"}};
        for (String[] m : map) row.addProperty(m[1], r.s(m[0]));
        return ok(update ? "Alert updated successfully" : "Alert added successfully", obj("alert_id", row.get("alert_id")));
    }

    private JsonObject deleteAlert(Req r) {
        JsonObject row = find("alert_defs", "alert_id", r.s("alert_id"));
        if (row == null) return fail("Alert not found");
        t("alert_defs").remove(row);
        return ok("Alert deleted", new JsonObject());
    }

    // ------------------------------------------------------------------ announcements

    private JsonObject saveAnnouncement(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail("Unknown user");
        if (r.l("end_date") < r.l("start_date")) return fail("End date must be after the start date");
        JsonObject row = r.i("announcement_id") > 0 ? find("announcements", "announcement_id", r.s("announcement_id")) : null;
        if (row == null) {
            if (r.s("message").isBlank()) return fail("Please enter the message");
            if (!r.has("receiver_data") || r.body.getAsJsonArray("receiver_data").size() == 0) return fail("Please select the receivers");
            int next = 1;
            for (JsonObject a : rows("announcements")) next = Math.max(next, toInt(str(a, "announcement_id")) + 1);
            row = obj("announcement_id", next, "sender_id", u.get("id"), "sender_level", r.i("sender_user_structure_level"),
                    "priority", r.s("priority"), "announcement_via", r.s("announcement_via"), "message", r.s("message"),
                    "receiver_data", r.body.get("receiver_data"), "read_by", new JsonArray(), "attachment", r.s("attachment"));
            t("announcements").add(row);
        }
        row.addProperty("schedule", r.i("schedule"));
        row.addProperty("days", r.s("days"));
        long start = r.i("schedule") == 0 && r.l("start_date") == 0 ? now() : r.l("start_date");   // "now" sends no dates
        row.addProperty("start_date", start);
        row.addProperty("end_date", Math.max(start, r.l("end_date")));
        return ok(toInt(str(row, "announcement_id")) == r.i("announcement_id") ? "Announcement updated" : "Announcement saved", new JsonObject());
    }

    private JsonObject announcementList(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail("Unknown user");
        return list(where("announcements", a -> level(u) <= 1 || str(a, "sender_id").equals(str(u, "id"))), a -> {
            StringBuilder to = new StringBuilder();
            JsonArray names = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("receiver_data")) {
                String who = str(e.getAsJsonObject(), "receiver");
                String[] tb = receiverTable(who);
                to.append(to.length() == 0 ? "" : ", ").append(who);
                for (String id : str(e.getAsJsonObject(), "ids").split(","))
                    if (find(tb[0], tb[1], id.trim()) != null) names.add(str(find(tb[0], tb[1], id.trim()), tb[2]));
            }
            return obj("announcement_id", a.get("announcement_id"), "announcement_time", stampShort(a.get("start_date").getAsLong()),
                    "message", a.get("message"), "announcement_via", a.get("announcement_via"), "priority", a.get("priority"),
                    "receiver_user_level", to.toString(), "receiver_names", names, "schedule", toInt(str(a, "schedule")),
                    "days", str(a, "days"), "start_date", a.get("start_date"), "end_date", a.get("end_date"));
        });
    }

    /** The table, id key and name key that a receiver level's ids point into. */
    private static String[] receiverTable(String who) {
        return who.equals("Company") ? new String[]{"companies", "company_id", "company_name"}
                : who.equals("Reseller") ? new String[]{"resellers", "reseller_id", "reseller_name"}
                : who.equals("Driver") ? new String[]{"vehicles", "id", "driver"} : new String[]{"users", "id", "name"};
    }

    private static final String[][] RECEIVERS = {{"1", "Admin", "1"}, {"2", "Admin Subaccount", "1"}, {"3", "Reseller", "2"},
            {"4", "Reseller Subaccount", "2"}, {"5", "Company", "3"}, {"6", "Company Subaccount", "3"}, {"7", "Driver", "4"}};

    private JsonObject announcementFor(Req r) {
        int level = Math.max(1, r.i("user_level_id"));
        JsonArray out = new JsonArray();
        for (String[] x : RECEIVERS)
            if (toInt(x[2]) > level || (toInt(x[2]) == level && x[1].endsWith("Subaccount"))) out.add(obj("id", toInt(x[0]), "name", x[1]));
        return ok(out);
    }

    private JsonObject announcementTree(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail("Unknown user");
        JsonArray resellers = new JsonArray();
        for (JsonObject x : where("resellers", x -> level(u) <= 1 || str(x, "reseller_id").equals(str(u, "reseller_id")))) {
            JsonArray companies = new JsonArray();
            for (JsonObject c : where(companiesOf(u), c -> str(c, "reseller_id").equals(str(x, "reseller_id")))) {
                JsonArray drivers = new JsonArray();
                for (JsonObject v : where("vehicles", v -> str(v, "company_id").equals(str(c, "company_id")) && !"--".equals(str(v, "driver"))))
                    drivers.add(obj("id", v.get("id"), "name", v.get("driver")));
                companies.add(obj("id", c.get("company_id"), "name", c.get("company_name"),
                        "sub_user", people(x2 -> str(x2, "company_id").equals(str(c, "company_id"))), "driver", drivers));
            }
            resellers.add(obj("id", toInt(str(x, "reseller_id")), "name", x.get("reseller_name"),
                    "sub_user", people(x2 -> str(x2, "reseller_id").equals(str(x, "reseller_id")) && level(x2) == 2), "company", companies));
        }
        return ok(arr(obj("id", u.get("id"), "name", u.get("name"), "sub_user", people(x -> level(x) == level(u) && x != u),
                "reseller", resellers)));
    }

    private JsonArray people(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonObject x : where("users", which)) out.add(obj("id", x.get("id"), "name", x.get("name")));
        return out;
    }

    private JsonObject subLevelUsers(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail("Unknown user");
        String kind = r.s("announcement_for").toLowerCase(Locale.ROOT);
        if (kind.equals("driver"))
            return list(where(vehiclesOf(r), v -> !"--".equals(str(v, "driver")) && (r.i("branch_id") == 0 || r.i("branch_id") == toInt(str(v, "branch_id")))),
                    v -> obj("id", str(v, "id"), "name", v.get("driver"), "is_email", false, "is_contact", !"--".equals(str(v, "driver_no1"))));
        Predicate<JsonObject> which = kind.equals("admin") ? x -> level(x) == 1 : x -> sees(u, x) && x != u;
        return list(where("users", which), x -> obj("id", str(x, "id"), "name", x.get("name"), "is_email", !str(x, "email").isEmpty(),
                "is_contact", !str(x, "mobile").isEmpty()));
    }

    private JsonObject myAnnouncements(Req r) {
        JsonObject u = me(r);
        if (u == null) return fail("Unknown user");
        return list(where("announcements", a -> addressed(a, u) && a.get("start_date").getAsLong() <= now() && a.get("end_date").getAsLong() >= now()), a -> {
            boolean read = false;
            for (JsonElement e : a.getAsJsonArray("read_by")) read |= e.getAsString().equals(str(u, "id"));
            return obj("announcement_id", a.get("announcement_id"), "millis", a.get("start_date"), "message", a.get("message"), "is_read", read);
        });
    }

    private boolean addressed(JsonObject a, JsonObject u) {
        if (level(u) <= 1) return true;
        for (JsonElement e : a.getAsJsonArray("receiver_data")) {
            JsonObject x = e.getAsJsonObject();
            String who = str(x, "receiver");
            if (!who.equals("Driver") && !str(x, "ids").isEmpty() && inIds(str(u, receiverTable(who)[1]), str(x, "ids"))) return true;
        }
        return false;
    }

    private JsonObject announcementRead(Req r) {
        JsonObject a = find("announcements", "announcement_id", r.s("announcement_id"));
        JsonObject u = me(r);
        if (a == null || u == null) return fail("Announcement not found");
        JsonArray read = a.getAsJsonArray("read_by");
        if (!read.contains(u.get("id"))) read.add(u.get("id"));
        return ok("Marked as read", new JsonObject());
    }

    // ------------------------------------------------------------------ data helpers

    private long now() {
        return System.currentTimeMillis();
    }

    private JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t(table)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return where(rows(table), p);
    }

    private static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (p.test(o)) out.add(o);
        return out;
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject find(String table, String key, String value) {
        return first(where(table, o -> str(o, key).equals(value)));
    }

    private JsonObject me(Req r) {
        String id = r.s("user_id");
        return find("users", "id", id.isEmpty() ? r.user : id);
    }

    private static int level(JsonObject u) {
        return toInt(str(u, "level"));
    }

    private List<JsonObject> companiesOf(JsonObject u) {
        if (u == null) return new ArrayList<>();
        int level = level(u);
        return where("companies", c -> level <= 1 || (level == 2 ? str(c, "reseller_id").equals(str(u, "reseller_id"))
                : str(c, "company_id").equals(str(u, "company_id"))));
    }

    /** The caller's vehicles in the call's project (a vehicle without project_id is in project 26). */
    private List<JsonObject> vehiclesOf(Req r) {
        JsonObject u = me(r);
        if (u == null) return new ArrayList<>();
        Set<String> companies = idSet(companiesOf(u), "company_id");
        return where("vehicles", v -> companies.contains(str(v, "company_id")) && (level(u) < 4 || str(v, "branch_id").equals(str(u, "branch_id")))
                && r.project.equals(v.has("project_id") ? str(v, "project_id") : "26"));
    }

    /** The caller's vehicles narrowed by the csv arguments vehicle_id, company_id, branch_id, group_id ("" or "0" = all). */
    private List<JsonObject> vehicles(Req r) {
        return where(vehiclesOf(r), v -> inIds(str(v, "id"), r.s("vehicle_id")) && inIds(str(v, "company_id"), r.s("company_id"))
                && inIds(str(v, "branch_id"), r.s("branch_id")) && inIds(str(v, "group_id"), r.s("group_id")));
    }

    private JsonObject myVehicle(Req r, String id) {
        return first(where(vehiclesOf(r), v -> str(v, "id").equals(id.trim())));
    }

    private String companyName(JsonObject v) {
        return str(find("companies", "company_id", str(v, "company_id")), "company_name");
    }

    private List<JsonObject> alertsOf(List<JsonObject> vehicles, long from, long to) {
        Set<String> ids = idSet(vehicles, "id");
        return where("alerts", a -> ids.contains(str(a, "vehicle_id")) && a.get("time").getAsLong() >= from && a.get("time").getAsLong() <= to);
    }

    private static Set<String> idSet(List<JsonObject> rows, String key) {
        Set<String> out = new HashSet<>();
        for (JsonObject o : rows) out.add(str(o, key));
        return out;
    }

    /** The ids of a csv argument, or null for "all" (empty, or "0" among them). */
    private static Set<String> ids(String csv) {
        Set<String> out = new HashSet<>();
        for (String s : csv.split(",")) if (!s.isBlank()) out.add(s.trim());
        return out.isEmpty() || out.contains("0") ? null : out;
    }

    private static boolean inIds(String id, String csv) {
        Set<String> set = ids(csv);
        return set == null || set.contains(id);
    }

    private static int vid(JsonObject v) {
        return toInt(str(v, "id"));
    }

    private List<Pt> path(int vid, long from, long to) {
        List<Pt> out = new ArrayList<>();
        for (Trip t : trips)
            if (t.vid == vid) for (Pt p : t.pts) if (p.t >= from && p.t <= to && p.t <= now()) out.add(p);
        return out;
    }

    private Trip lastTrip(int vid) {
        Trip last = null;
        for (Trip t : trips) if (t.vid == vid && t.start <= now()) last = t;
        return last;
    }

    private Pt previous(int vid, long before) {
        Pt out = null;
        for (Pt p : path(vid, 0, before - 1)) out = p;
        return out;
    }

    /** Where the vehicle is now: its latest point, or its seed position when it has none. */
    private Pt position(JsonObject v) {
        List<Pt> pts = path(vid(v), 0, now());
        if (!pts.isEmpty()) {
            Pt last = pts.get(pts.size() - 1);
            if (!"RUNNING".equals(str(v, "status")) && last.spd > 0) {
                Pt still = new Pt();
                still.t = last.t;
                still.lat = last.lat;
                still.lon = last.lon;
                still.agl = last.agl;
                still.loc = last.loc;
                return still;
            }
            return last;
        }
        Pt p = new Pt();
        p.lat = dbl(v, "lat");
        p.lon = dbl(v, "lon");
        p.loc = "--";
        p.t = 0;
        return p;
    }

    private String received(JsonObject v) {
        if (v.has("no_data")) return "--";
        Pt p = position(v);
        String s = str(v, "status");
        return stamp(s.equals("RUNNING") || s.equals("IDLE") || s.equals("STOP") ? Math.max(p.t, now() - 30_000) : p.t);
    }

    private String statusDuration(JsonObject v) {
        if (v.has("no_data")) return "--";
        Trip last = lastTrip(vid(v));
        if (last == null) return "--";
        return dur(now() - ("RUNNING".equals(str(v, "status")) ? last.start : Math.min(last.end, now())));
    }

    /** The halts of a vehicle that overlap [from, to], numbered from 1. */
    private List<Stop> stops(int vid, long from, long to) {
        List<Trip> mine = new ArrayList<>();
        for (Trip t : trips) if (t.vid == vid && t.start <= now()) mine.add(t);
        List<Stop> out = new ArrayList<>();
        for (int k = 0; k < mine.size(); k++) {
            Trip a = mine.get(k);
            if (a.end > now()) continue;
            Stop s = new Stop();
            s.vid = vid;
            s.arr = a.end;
            s.dep = k + 1 < mine.size() ? mine.get(k + 1).start : 0;
            s.at = a.pts.get(a.pts.size() - 1);
            s.kmBefore = s.at.km;
            if (s.arr <= to && (s.dep == 0 ? now() : s.dep) >= from) {
                s.no = out.size() + 1;
                out.add(s);
            }
        }
        return out;
    }

    private String nearestPoi(Pt p) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject poi : rows("pois")) {
            double d = km(p.lat, p.lon, dbl(poi, "lat"), dbl(poi, "lon"));
            if (d < bestKm) {
                bestKm = d;
                best = poi;
            }
        }
        return best == null ? "--" : str(best, "name") + " (" + fmt2(bestKm) + " km)";
    }

    private long[] range(Req r) {
        long from = time(r.s("from_date")), to = time(r.s("to_date"));
        return from < 0 || to < 0 || to < from ? null : new long[]{from, to};
    }

    // ------------------------------------------------------------------ json and format helpers

    private static <T> JsonObject list(List<T> rows, java.util.function.Function<T, JsonObject> f) {
        JsonArray out = new JsonArray();
        for (T o : rows) out.add(f.apply(o));
        return ok(out);
    }

    private static JsonObject ok(JsonElement data) {
        return ok("Success", data);
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = obj("result", OK, "message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        return obj("result", FAIL, "message", message);
    }

    private static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static JsonArray arr(JsonObject one) {
        return arr(List.of(one));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) put(o, (String) kv[k], kv[k + 1]);
        return o;
    }

    private static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) return String.valueOf(p.getAsLong());
        return p.getAsString();
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double y = Math.sin(Math.toRadians(lon2 - lon1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lon2 - lon1));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Parses "dd-MM-yyyy HH:mm:ss" (or without seconds); -1 when it isn't a date. */
    private static long time(String s) {
        for (String pattern : new String[]{"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm", "dd-MM-yyyy"})
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
                f.setLenient(false);
                return f.parse(s.trim()).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        return -1;
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String stamp(long t) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(t));
    }

    private static String stampShort(long t) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date(t));
    }

    private static String day(long t) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(t));
    }

    private static String clock(long t) {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(t));
    }

    /** A duration as "HH:mm" (hours may pass 24). */
    private static String dur(long ms) {
        long minutes = Math.max(0, ms) / MIN;
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String fmt1(double d) {
        return String.format(Locale.ENGLISH, "%.1f", d);
    }

    private static String fmt2(double d) {
        return String.format(Locale.ENGLISH, "%.2f", d);
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }
}
