// Stand-in for the app's .asmx web service (RestClient.BASE_URL), which cannot be had here. It
// works on its own data (stubs/webservice/data.json) and on what the app sends it: it makes and
// checks OTPs, stores applications, photos and verification outcomes, and answers every path of
// AppWebService with its exact keys, as one JSON string in the .asmx XML wrapper.
// Start alone: mvn -q compile exec:java -Dexec.mainClass=webservice.AsmxServer [-Dwebservice.port=8089]
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AsmxServer {

    public static final String PATH = "/WebAPI/CalvaTix_API.asmx/";
    private static final String NOT_FOUND = "कोई रिकॉर्ड नहीं मिला।";

    private final JsonObject data;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, List<String>> photos = new HashMap<>();
    private int nextRequestId = 2001;
    private int nextVerificationId = 1;

    public AsmxServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        images.put("logo", solidPng(new Color(46, 125, 50)));
    }

    /** Starts on the given port (0 for any free one) with the data in stubs/webservice/data.json. */
    public static AsmxServer start(int port) throws IOException {
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/webservice/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        AsmxServer server = new AsmxServer(json, port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        AsmxServer server = start(Integer.parseInt(System.getProperty("webservice.port", "8089")));
        System.out.println("Web service stand-in at " + server.baseUrl());
        System.out.println("Point the app at it with -Dwebservice.url=" + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    /** The last SMS sent to the number: no SMS gateway is reached, so it stays in this outbox. */
    public synchronized String sentSms(String mobile) {
        return sms.get(mobile);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(PATH + "images/")) {
                byte[] png = images.get(path.substring((PATH + "images/").length()).replace(".png", ""));
                send(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            Map<String, List<String>> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            try (InputStream in = exchange.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
            String method = path.substring(path.lastIndexOf('/') + 1);
            String reply;
            synchronized (this) {
                reply = !data.get("securityCode").getAsString().equals(first(params, "SecurityCode"))
                        ? envelope(0, "अमान्य सुरक्षा कोड (SecurityCode)।", new JsonArray()).toString()
                        : answer(method, params);
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", ("Unknown method " + method).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">"
                    + reply.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>";
            send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String method, Map<String, List<String>> p) {
        switch (method) {
            case "get_District":
                return list(rows(data.getAsJsonArray("districts"), "DistrictId", "DistrictName"));
            case "get_Block":
                return list(blocks(first(p, "district_id")));
            case "physicalVerification_get_Block":
                return list(blocks(first(p, "District_id")));
            case "get_Village": {
                JsonObject block = find(arr(findDistrict(first(p, "district_id")), "blocks"), "BlockID", first(p, "Block_id"));
                return list(rows(arr(block, "villages"), "VillageId", "VillageName"));
            }
            case "get_Category":
                return list(rows(data.getAsJsonArray("categories"), "Category_id", "Category_Name"));
            case "get_Sub_Category": {
                JsonObject category = find(data.getAsJsonArray("categories"), "Category_id", first(p, "category_id"));
                return list(rows(arr(category, "sub"), "Sub_Category_id", "Sub_Category_Name_H", "Sub_Category_Name_E"));
            }
            case "GetYantra":
                return list(rows(data.getAsJsonArray("yantras"), "Yantra_id", "Yantra_Name"));
            case "Get_All_Scheme":
                return list(data.getAsJsonArray("schemes"));
            case "Get_All_Departments":
                return list(data.getAsJsonArray("departments"));
            case "Get_All_FinacialYears":
                return list(rows(data.getAsJsonArray("years"), "Year_ID", "FyearName", "YearName"));
            case "get_CurrentYear": {
                if (find(data.getAsJsonArray("departments"), "Department_ID", first(p, "department_id")) == null) {
                    return fail("अमान्य विभाग।");
                }
                JsonObject year = currentYear();
                if (year == null) {
                    return fail(NOT_FOUND);
                }
                JsonObject row = new JsonObject();
                row.addProperty("Year_ID", year.get("Year_ID").getAsInt());
                row.addProperty("FyearName", year.get("FyearName").getAsString());
                return list(array(row));
            }
            case "get_scheme_by_yantra_id": {
                JsonArray out = new JsonArray();
                JsonObject yantra = find(data.getAsJsonArray("yantras"), "Yantra_id", first(p, "yantra_id"));
                for (JsonElement id : arr(yantra, "schemes")) {
                    out.add(rows(array(find(data.getAsJsonArray("schemes"), "WP_ACT_TYPE_ID", id.getAsString())), "WP_ACT_TYPE_ID", "WP_ACT_TYPE_NAME").get(0));
                }
                return list(out);
            }
            case "get_yantra_with_Parameters":
                return yantraWithParameters(p);
            case "check_Yantra_Availability": {
                String target = targetField(first(p, "Category_id"), first(p, "SubCategory_id"));
                if (target == null) {
                    return fail("अमान्य श्रेणी।");
                }
                JsonObject row = new JsonObject();
                row.addProperty("remainQty", remaining(first(p, "District_id"), first(p, "Year_ID"), first(p, "Yantra_id"),
                        first(p, "schemename_id"), first(p, "Category_id"), first(p, "SubCategory_id"), target));
                return list(array(row));
            }
            case "Get_YantraForSubsidy": {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("yantras")) {
                    JsonObject yantra = e.getAsJsonObject();
                    if (str(yantra, "Department_ID").equals(first(p, "DeptId"))
                            && !subsidyRules(str(yantra, "Yantra_id"), first(p, "SubCategoryId"), first(p, "GenderVal")).isEmpty()) {
                        JsonObject row = new JsonObject();
                        row.addProperty("Yantra_ID", str(yantra, "Yantra_id"));
                        row.addProperty("Yantra_Name", str(yantra, "Yantra_Name"));
                        out.add(row);
                    }
                }
                return list(out);
            }
            case "get_Subsidy_ofYantra": {
                JsonArray out = new JsonArray();
                for (JsonObject rule : subsidyRules(first(p, "Yantra_id"), first(p, "Sub_Category_id"), first(p, "Genderval"))) {
                    JsonObject row = rows(array(rule), "SubsidyPercentage", "Max_SubsidyAlloted", "TopUp_percent", "Max_TopUpAlloted").get(0).getAsJsonObject();
                    row.addProperty("WP_ACT_TYPE_NAME", lookup("schemes", "WP_ACT_TYPE_ID", str(rule, "WP_ACT_TYPE_ID"), "WP_ACT_TYPE_NAME"));
                    out.add(row);
                }
                return list(out);
            }
            case "GetRegisteredDealer":
                return list(dealers(first(p, "districtId"), first(p, "yantra_id"), "CompanyName", "Distributor_name", "Distributor_Add", "Distributor_mobile"));
            case "get_Yantra_RateDetails":
                return list(arr(find(data.getAsJsonArray("yantras"), "Yantra_id", first(p, "yantra_id")), "rates"));
            case "Get_AllTargetDetails":
                return targets(p);
            case "get_Home_Imp_Notice_agricultureDept":
                return notice("agriculture");
            case "get_Home_Imp_Notice_EngineeringDept":
                return notice("engineering");
            case "RegistrationOTP":
                return makeOtp(first(p, "MobileNo"));
            case "Registration_OTP":
                return makeOtp(first(p, "mobileno"));
            case "MobileAPP_Registration": {
                if (!takeOtp(first(p, "MobileNo"), first(p, "OTP"), first(p, "Resend_OTP"))) {
                    return fail("Invalid OTP");
                }
                JsonObject row = new JsonObject();
                row.addProperty("ET", 0);
                return envelope(1, "पंजीकरण सफल रहा।", array(row)).toString();
            }
            case "Farmer_Registration":
                return register(p, false);
            case "BioMetricDeviceProcess":
                return register(p, true);
            case "getFarmerReqStatus":
                return status(first(p, "ApplicationNo"));
            case "getFarmerRequestPrint":
                return print(first(p, "RequestNo"), false);
            case "get_Lottery_FarmerRequestPrint":
                return print(first(p, "RequestNo"), true);
            case "LoginUser": {
                for (JsonElement e : data.getAsJsonArray("officers")) {
                    JsonObject officer = e.getAsJsonObject();
                    if (str(officer, "User_Name").equals(first(p, "username")) && str(officer, "Password").equals(first(p, "password"))) {
                        return envelope(1, "Success", rows(array(officer), "Office_Id", "Office_Type_Id", "User_Name", "Emp_Id", "Emp_Name", "Department_ID")).toString();
                    }
                }
                return fail("उपयोगकर्ता नाम या पासवर्ड गलत है।");
            }
            case "get_physicalVerification_district": {
                JsonObject officer = find(data.getAsJsonArray("officers"), "Emp_Id", first(p, "Emp_id"));
                JsonArray out = new JsonArray();
                for (JsonElement id : arr(officer, "districts")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("DistrictID", id.getAsString());
                    row.addProperty("DistrictNameHin", str(findDistrict(id.getAsString()), "DistrictNameHin"));
                    out.add(row);
                }
                return list(out);
            }
            case "physicalVerification_pendingRecords":
                return pending(p);
            case "getFarmer_Saction_Order_detail_For_DispatchYantra": {
                JsonObject app = application(first(p, "App_request_id"));
                return app == null ? fail(NOT_FOUND) : table("", array(farmerRow(app)));
            }
            case "getChecklist": {
                JsonObject yantra = find(data.getAsJsonArray("yantras"), "Yantra_id", first(p, "Yantra_id"));
                JsonArray out = new JsonArray();
                JsonArray items = arr(yantra, "checklist");
                for (int i = 0; i < items.size(); i++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("PvCheck_ID", Integer.parseInt(str(yantra, "Yantra_id")) * 100 + i + 1);
                    row.addProperty("CheckList_Items", items.get(i).getAsString());
                    row.addProperty("checklistwith_SNo", (i + 1) + ". " + items.get(i).getAsString());
                    out.add(row);
                }
                return out.size() == 0 ? fail(NOT_FOUND) : table("", out);
            }
            case "UploadPhysicalVerificationCapturePhoto_1": {
                JsonObject app = application(first(p, "App_Request_id"));
                List<String> list = p.getOrDefault("photos_List", new ArrayList<>());
                if (app == null || list.isEmpty() || first(p, "Latitude").isEmpty() || first(p, "Logititude").isEmpty()) {
                    return fail(app == null ? NOT_FOUND : "फोटो एवं स्थान आवश्यक हैं।");
                }
                photos.computeIfAbsent(str(app, "APP_Request_ID"), k -> new ArrayList<>()).addAll(list);
                app.addProperty("Latitude", first(p, "Latitude"));
                app.addProperty("Logititude", first(p, "Logititude"));
                return envelope(1, list.size() + " फोटो अपलोड हुई।", new JsonArray()).toString();
            }
            case "Upload_farmer_acceptance_2": {
                JsonObject app = application(first(p, "App_request_id"));
                if (app == null || first(p, "photos").isEmpty()) {
                    return fail(app == null ? NOT_FOUND : "फ़ाइल आवश्यक है।");
                }
                String name = "acceptance_" + str(app, "APP_Request_ID") + "_" + (images.size() + 1);
                images.put(name, Base64.getMimeDecoder().decode(first(p, "photos")));
                return envelope(1, name + ".png", new JsonArray()).toString();
            }
            case "Accept_PhysicalVerification_3":
                return verify(p, true);
            case "Reject_PhysicalVerification_4":
                return verify(p, false);
            default:
                return null;
        }
    }

    private String yantraWithParameters(Map<String, List<String>> p) {
        String target = targetField(first(p, "Category_id"), first(p, "SubCategory_id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("yantras")) {
            JsonObject yantra = e.getAsJsonObject();
            String id = str(yantra, "Yantra_id");
            if (target == null || !str(yantra, "Department_ID").equals(first(p, "Dep_id"))
                    || subsidyRules(id, first(p, "SubCategory_id"), first(p, "gender")).isEmpty()) {
                continue;
            }
            int available = remaining(first(p, "district_id"), first(p, "Year_ID"), id, null,
                    first(p, "Category_id"), first(p, "SubCategory_id"), target);
            JsonObject row = new JsonObject();
            row.addProperty("Yantra_ID", id);
            row.addProperty("Yantra_Name", str(yantra, "Yantra_Name"));
            row.addProperty("Aval_Yantra", available);
            out.add(row);
        }
        return list(out);
    }

    /** What is left of the physical target for one group of farmers, less the applications made. */
    private int remaining(String district, String year, String yantra, String scheme, String category, String subCategory, String field) {
        int total = 0;
        for (JsonElement e : data.getAsJsonArray("targets")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "District_Id").equals(district) && str(t, "Year_ID").equals(year) && str(t, "Yantra_id").equals(yantra)
                    && (scheme == null || str(t, "Scheme_ID").equals(scheme))) {
                total += t.get(field).getAsInt();
            }
        }
        for (JsonElement e : data.getAsJsonArray("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "DistrictId").equals(district) && str(a, "Year_ID").equals(year) && str(a, "Yantra_id").equals(yantra)
                    && (scheme == null || str(a, "WP_ACT_TYPE_ID").equals(scheme))
                    && str(a, "Category_id").equals(category) && str(a, "Sub_Category_id").equals(subCategory)) {
                total--;
            }
        }
        return Math.max(0, total);
    }

    private String targetField(String category, String subCategory) {
        JsonObject sub = find(arr(find(data.getAsJsonArray("categories"), "Category_id", category), "sub"), "Sub_Category_id", subCategory);
        return sub == null ? null : str(sub, "target");
    }

    private List<JsonObject> subsidyRules(String yantra, String subCategory, String gender) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("subsidies")) {
            JsonObject rule = e.getAsJsonObject();
            if (str(rule, "Yantra_id").equals(yantra) && rule.getAsJsonArray("subs").contains(new JsonPrimitive(subCategory))
                    && (str(rule, "Gender").equals("A") || str(rule, "Gender").equalsIgnoreCase(gender))) {
                out.add(rule);
            }
        }
        return out;
    }

    private String targets(Map<String, List<String>> p) {
        JsonArray out = new JsonArray();
        String[] fields = {"Gen_Physical", "Laghu_Physical", "SC_Physical", "SC_Laghu_Physical", "ST_Physical", "ST_Laghu_Physical"};
        for (JsonElement e : data.getAsJsonArray("targets")) {
            JsonObject t = e.getAsJsonObject();
            if (!(str(t, "District_Id").equals(first(p, "District_Id")) && str(t, "Year_ID").equals(first(p, "Year_ID"))
                    && str(t, "Yantra_id").equals(first(p, "Yantra_ID")) && str(t, "Scheme_ID").equals(first(p, "Scheme_ID"))
                    && str(t, "Department_ID").equals(first(p, "Department_ID")))) {
                continue;
            }
            JsonObject row = new JsonObject();
            int total = 0;
            for (String field : fields) {
                row.addProperty(field, String.valueOf(t.get(field).getAsInt()));
                total += t.get(field).getAsInt();
            }
            row.addProperty("PhycicalTotal", String.valueOf(total));
            row.addProperty("SchemeName", lookup("schemes", "WP_ACT_TYPE_ID", str(t, "Scheme_ID"), "WP_ACT_TYPE_NAME"));
            row.addProperty("Yantra_Name", lookup("yantras", "Yantra_id", str(t, "Yantra_id"), "Yantra_Name"));
            row.addProperty("FyearName", lookup("years", "Year_ID", str(t, "Year_ID"), "FyearName"));
            out.add(row);
        }
        return list(out);
    }

    private String notice(String department) {
        JsonObject row = new JsonObject();
        row.addProperty("TandC", data.getAsJsonObject("notices").get(department).getAsString());
        return list(array(row));
    }

    private String makeOtp(String mobile) {
        if (mobile == null || !mobile.matches("[6-9]\\d{9}")) {
            return fail("कृपया सही मोबाइल नंबर डाले।");
        }
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, otp);
        sms.put(mobile, "Dear Sir/Madam, OTP for Registration is:" + otp + " It is valid for 5 Min. Please do not share it.");
        System.out.println("SMS to " + mobile + ": " + sms.get(mobile));
        // The OTP goes by SMS alone; the app sends back what the farmer types, and this checks it.
        return envelope(1, "OTP आपके मोबाइल नंबर पर भेजा गया है।", new JsonArray()).toString();
    }

    /** True, and the OTP is used up, when one of the typed codes is the OTP sent to the number. */
    private boolean takeOtp(String mobile, String... typed) {
        String otp = otps.get(mobile);
        for (String code : typed) {
            if (code.equals(otp)) {
                otps.remove(mobile);
                return true;
            }
        }
        return false;
    }

    /** Stores a new application, from the form or from an Aadhaar-authenticated fingerprint. */
    private String register(Map<String, List<String>> p, boolean biometric) {
        String[] required = biometric
                ? new String[]{"DepartmentId", "imgFingure", "DistrictId", "BlockId", "VillageId", "CategoryId", "SubCategoryId", "YantraId", "SchemeId", "AadharNo", "MobileNo", "YearId", "Gender"}
                : new String[]{"DepartmentId", "DistrictId", "BlockId", "VillageId", "CategoryId", "SubCategoryId", "FarmerName", "FarmerAddress", "farmer_DOB", "YantraId", "AadharNo", "MobileNo", "Gender"};
        for (String key : required) {
            if (first(p, key).isEmpty() || first(p, key).equals("0")) {
                return fail(key + " आवश्यक है।");
            }
        }
        JsonObject app = new JsonObject();
        if (biometric) {
            JsonObject person = find(data.getAsJsonArray("aadhaar"), "AadharNo", first(p, "AadharNo"));
            if (person == null || !first(p, "imgFingure").contains("errCode=\"0\"")) {
                return fail("आधार प्रमाणीकरण विफल रहा।");
            }
            for (Map.Entry<String, JsonElement> field : person.entrySet()) {
                app.add(field.getKey(), field.getValue());
            }
        } else {
            // The form's applicant proves the mobile number with the OTP sent to it.
            if (!takeOtp(first(p, "MobileNo"), first(p, "OTP"))) {
                return fail("Invalid OTP");
            }
            app.addProperty("FarmerName", first(p, "FarmerName"));
            app.addProperty("guardianName", first(p, "Farmer_fatherORhusband_name"));
            app.addProperty("guardianRelationType", first(p, "guardianrelationtype"));
            app.addProperty("dob", first(p, "farmer_DOB"));
            app.addProperty("Address", first(p, "FarmerAddress"));
            app.addProperty("EmailID", first(p, "eMailid"));
        }
        String year = biometric ? first(p, "YearId") : str(currentYear(), "Year_ID");
        String id = String.valueOf(nextRequestId++);
        String fyear = lookup("years", "Year_ID", year, "FyearName");
        app.addProperty("APP_Request_ID", id);
        app.addProperty("AppReqNo", "AE/" + fyear + "/" + id);
        app.addProperty("FarmerID", String.valueOf(9000 + nextRequestId));
        app.addProperty("Department_id", first(p, "DepartmentId"));
        app.addProperty("DistrictId", first(p, "DistrictId"));
        app.addProperty("BlockID", first(p, "BlockId"));
        app.addProperty("VillageId", first(p, "VillageId"));
        app.addProperty("Category_id", first(p, "CategoryId"));
        app.addProperty("Sub_Category_id", first(p, "SubCategoryId"));
        app.addProperty("Yantra_id", first(p, "YantraId"));
        app.addProperty("WP_ACT_TYPE_ID", first(p, "SchemeId"));
        app.addProperty("Year_ID", year);
        app.addProperty("Gender", first(p, "Gender"));
        app.addProperty("AadharNo", first(p, "AadharNo"));
        app.addProperty("Mobileno", first(p, "MobileNo"));
        app.addProperty("ApplyDate", today());
        if (!first(p, "FarmerImg_base64").isEmpty()) {
            images.put("farmer_" + id, Base64.getMimeDecoder().decode(first(p, "FarmerImg_base64")));
        }
        data.getAsJsonArray("applications").add(app);
        JsonObject row = new JsonObject();
        row.addProperty("RequiestId", id);
        row.addProperty("RequiestNo", str(app, "AppReqNo"));
        return envelope(1, "आपका आवेदन सफलतापूर्वक दर्ज हो गया है।", array(row)).toString();
    }

    /** The year marked current in the data, or null. */
    private JsonObject currentYear() {
        for (JsonElement e : data.getAsJsonArray("years")) {
            if (e.getAsJsonObject().has("current")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    private String status(String number) {
        JsonObject app = application(number);
        if (app == null) {
            return array(envelope(0, NOT_FOUND, new JsonArray()), envelope(0, NOT_FOUND, new JsonArray())).toString();
        }
        JsonArray steps = new JsonArray();
        steps.add(step(str(app, "ApplyDate"), "आवेदन प्राप्त हुआ"));
        if (app.has("outcome")) {
            steps.add(step(str(app, "outcomeDate"), str(app, "outcome")));
        }
        return array(envelope(1, "", array(farmerRow(app))), envelope(1, "", steps)).toString();
    }

    private JsonObject step(String date, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("DOA", date);
        row.addProperty("RPT_display_msg", message);
        return row;
    }

    private String print(String number, boolean lottery) {
        JsonObject app = application(number);
        if (app == null) {
            JsonArray out = new JsonArray();
            for (int i = 0; i < (lottery ? 3 : 5); i++) {
                out.add(envelope(0, NOT_FOUND, new JsonArray()));
            }
            return out.toString();
        }
        String id = str(app, "APP_Request_ID");
        if (!images.containsKey("farmer_" + id)) {
            images.put("farmer_" + id, solidPng(new Color(158, 158, 158)));
        }
        int days = data.get("validDays").getAsInt();
        JsonObject image = new JsonObject();
        image.addProperty("Photo", baseUrl() + "images/farmer_" + id + ".png");
        image.addProperty("Logo", baseUrl() + "images/logo.png");
        JsonObject valid = new JsonObject();
        valid.addProperty("Valid_Days", days);
        if (lottery) {
            JsonObject row = farmerRow(app);
            row.addProperty("ReqNo", str(app, "AppReqNo"));
            for (String key : new String[]{"Yantra_id", "Year_ID", "Category_id", "Sub_Category_id", "DistrictId", "BlockID", "VillageId", "WP_ACT_TYPE_ID"}) {
                row.addProperty(key, Float.parseFloat(str(app, key)));
            }
            return array(envelope(1, "", array(row)), envelope(1, "", array(image)), envelope(1, "", array(valid))).toString();
        }
        try {
            Calendar last = Calendar.getInstance();
            last.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(str(app, "ApplyDate")));
            last.add(Calendar.DAY_OF_MONTH, days);
            image.addProperty("Date", new SimpleDateFormat("dd/MM/yyyy").format(last.getTime()));
        } catch (java.text.ParseException e) {
            image.addProperty("Date", "");
        }
        JsonObject farmer = farmerRow(app);
        JsonArray subsidies = new JsonArray();
        for (JsonObject rule : subsidyRules(str(app, "Yantra_id"), str(app, "Sub_Category_id"), str(app, "Gender"))) {
            String scheme = str(app, "WP_ACT_TYPE_ID");
            if (!scheme.equals("0") && !str(rule, "WP_ACT_TYPE_ID").equals(scheme)) {
                continue;
            }
            JsonObject row = new JsonObject();
            String name = lookup("schemes", "WP_ACT_TYPE_ID", str(rule, "WP_ACT_TYPE_ID"), "WP_ACT_TYPE_NAME");
            row.addProperty("Subsidyscheme", name);
            row.addProperty("Sub_Category_Name_H", str(farmer, "Sub_Category_Name_H"));
            row.addProperty("SubsidyPercentage", str(rule, "SubsidyPercentage"));
            row.addProperty("Max_SubsidyAlloted", str(rule, "Max_SubsidyAlloted"));
            row.addProperty("topupscheme", str(rule, "Max_TopUpAlloted").isEmpty() ? "" : name);
            row.addProperty("Max_TopUpAlloted", str(rule, "Max_TopUpAlloted"));
            subsidies.add(row);
        }
        JsonArray contacts = dealers(str(app, "DistrictId"), str(app, "Yantra_id"), "Model_name", "Distributor_name", "Distributor_Add", "Distributor_mobile");
        for (JsonElement e : contacts) {
            e.getAsJsonObject().add("Distributor_Name", e.getAsJsonObject().remove("Distributor_name"));
        }
        return array(envelope(1, "", array(farmer)), envelope(1, "", array(image)), envelope(1, "", array(valid)),
                subsidies.size() == 0 ? envelope(0, NOT_FOUND, subsidies) : envelope(1, "", subsidies),
                contacts.size() == 0 ? envelope(0, NOT_FOUND, contacts) : envelope(1, "", contacts)).toString();
    }

    private String pending(Map<String, List<String>> p) {
        JsonObject officer = find(data.getAsJsonArray("officers"), "Emp_Id", first(p, "Emp_ID"));
        if (officer == null || !str(officer, "Office_Id").equals(first(p, "Office_Id"))) {
            return fail("अमान्य अधिकारी।");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("applications")) {
            JsonObject app = e.getAsJsonObject();
            String block = first(p, "Block_id");
            if (!app.has("outcome") && str(app, "DistrictId").equals(first(p, "District_id")) && str(app, "Year_ID").equals(first(p, "Year_Id"))
                    && (block.isEmpty() || block.equals("0") || str(app, "BlockID").equals(block))
                    && arr(officer, "districts").contains(app.get("DistrictId"))) {
                JsonObject row = rows(array(farmerRow(app)), "APP_Request_ID", "AppReqNo", "FarmerName", "Mobileno", "AadharNo", "Gender", "FarmerID", "Yantra_Name").get(0).getAsJsonObject();
                row.addProperty("ApplyDate", str(app, "ApplyDate"));
                row.addProperty("Year_ID", str(app, "Year_ID"));
                row.addProperty("YearName", lookup("years", "Year_ID", str(app, "Year_ID"), "YearName"));
                out.add(row);
            }
        }
        return list(out);
    }

    private String verify(Map<String, List<String>> p, boolean accept) {
        JsonObject app = application(first(p, "App_request_id"));
        if (app == null || app.has("outcome")) {
            return fail(app == null ? NOT_FOUND : "इस आवेदन का सत्यापन हो चुका है।");
        }
        String file = first(p, "farmer_acceptance_filename").replace(".png", "");
        if (!images.containsKey(file) || first(p, "txtRemark").trim().isEmpty() || !photos.containsKey(str(app, "APP_Request_ID"))) {
            return fail("फोटो, स्वीकृति फ़ाइल एवं टिप्पणी आवश्यक हैं।");
        }
        app.addProperty("outcome", (accept ? "भौतिक सत्यापन स्वीकृत: " : "भौतिक सत्यापन अस्वीकृत: ") + first(p, "txtRemark"));
        app.addProperty("outcomeDate", today());
        app.addProperty("checklistYes", first(p, "checklistvalue_yes"));
        app.addProperty("checklistNo", first(p, "checklistvalue_No"));
        app.addProperty("verifiedBy", first(p, "EmpId"));
        JsonObject row = new JsonObject();
        row.addProperty("Verification_ID", nextVerificationId++);
        return table(accept ? "सत्यापन स्वीकृत किया गया।" : "सत्यापन अस्वीकृत किया गया।", array(row));
    }

    /** An application row with the names the app shows, in Hindi where it shows Hindi. */
    private JsonObject farmerRow(JsonObject app) {
        JsonObject row = app.deepCopy();
        JsonObject district = findDistrict(str(app, "DistrictId"));
        JsonObject block = find(arr(district, "blocks"), "BlockID", str(app, "BlockID"));
        JsonObject category = find(data.getAsJsonArray("categories"), "Category_id", str(app, "Category_id"));
        row.addProperty("DistrictNameHin", str(district, "DistrictNameHin"));
        row.addProperty("BlockNameHin", str(block, "BlockName"));
        row.addProperty("VillageNameHin", str(find(arr(block, "villages"), "VillageId", str(app, "VillageId")), "VillageName"));
        row.addProperty("Category_Name_H", str(category, "Category_Name"));
        row.addProperty("Sub_Category_Name_H", str(find(arr(category, "sub"), "Sub_Category_id", str(app, "Sub_Category_id")), "Sub_Category_Name_H"));
        row.addProperty("Yantra_Name", lookup("yantras", "Yantra_id", str(app, "Yantra_id"), "Yantra_Name"));
        return row;
    }

    /** An application by its id, its full number, or the number's last part. */
    private JsonObject application(String number) {
        for (JsonElement e : data.getAsJsonArray("applications")) {
            JsonObject app = e.getAsJsonObject();
            String no = str(app, "AppReqNo");
            if (number != null && !number.isEmpty() && (number.equals(str(app, "APP_Request_ID")) || number.equalsIgnoreCase(no)
                    || number.equals(no.substring(no.lastIndexOf('/') + 1)))) {
                return app;
            }
        }
        return null;
    }

    private JsonArray dealers(String district, String yantra, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dealers")) {
            if (str(e.getAsJsonObject(), "DistrictId").equals(district) && str(e.getAsJsonObject(), "Yantra_id").equals(yantra)) {
                out.add(rows(array(e.getAsJsonObject()), keys).get(0));
            }
        }
        return out;
    }

    private JsonArray blocks(String district) {
        return rows(arr(findDistrict(district), "blocks"), "BlockID", "BlockName");
    }

    /** One field of the row of a data list whose key has the value, or "". */
    private String lookup(String list, String key, String value, String field) {
        return str(find(data.getAsJsonArray(list), key, value), field);
    }

    private JsonObject findDistrict(String id) {
        return find(data.getAsJsonArray("districts"), "DistrictId", id);
    }

    /** An envelope whose dtVal is a data set, {"Table": rows}. */
    private static String table(String message, JsonArray rows) {
        JsonObject tables = new JsonObject();
        tables.add("Table", rows);
        JsonObject envelope = envelope(1, message, new JsonArray());
        envelope.add("dtVal", tables);
        return envelope.toString();
    }

    private static String list(JsonArray rows) {
        return rows.size() == 0 ? fail(NOT_FOUND) : envelope(1, "", rows).toString();
    }

    private static String fail(String message) {
        return envelope(0, message, new JsonArray()).toString();
    }

    private static JsonObject envelope(int type, String message, JsonArray rows) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("MsgTypeVal", type);
        envelope.addProperty("MsgVal", message);
        envelope.add("dtVal", rows);
        return envelope;
    }

    private static JsonArray rows(JsonArray source, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : source) {
            JsonObject row = new JsonObject();
            for (String key : keys) {
                row.addProperty(key, str(e.getAsJsonObject(), key));
            }
            out.add(row);
        }
        return out;
    }

    private static JsonArray array(JsonElement... elements) {
        JsonArray out = new JsonArray();
        for (JsonElement e : elements) {
            out.add(e);
        }
        return out;
    }

    private static JsonArray arr(JsonObject object, String key) {
        return object == null || !object.has(key) ? new JsonArray() : object.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray source, String key, String value) {
        for (JsonElement e : source) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static void parse(String query, Map<String, List<String>> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain one-colour placeholder picture, for the logo and for photos the data has none of. */
    private static byte[] solidPng(Color color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
