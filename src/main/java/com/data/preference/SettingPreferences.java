/*
 * Caches app settings and server-supplied lookup lists in the private "SETTING" preferences file,
 * one key per value. Each setter stores a single string or boolean and commits at once. Plain
 * getters return the stored value or a default. List getters read back a JSON array string, turn
 * it into model objects with Gson, and, for every list except contact dealers, put a "Select"
 * placeholder with id "0" at index 0 for use as the first choice in a picker.
 */
package com.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.Constants;
import com.model.AllDepartment;
import com.model.AllFinacialYear;
import com.model.AllPlan;
import com.model.AllYantra;
import com.model.Block;
import com.model.Category;
import com.model.ContactDealer;
import com.model.District;
import com.model.DistrictList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SettingPreferences {
    /**
     * Opened once in the constructor and read by every getter; changes committed through editor
     * are visible to later getter calls.
     */
    private SharedPreferences preferences;
    /**
     * One Editor reused by all setters, each of which queues its own put and then commits.
     */
    private SharedPreferences.Editor editor;

    public SettingPreferences(Context activity) {
        preferences = activity.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Removes every key, so string getters return "", list getters return only their placeholder,
     * getIsCapture returns false and getIP falls back to Constants.SERVER_IP.
     */
    public void clearPreference() {
        editor.clear();
        editor.commit();
    }

    public void setDefaultTax(String _DefaultTax) {
        editor.putString("DefaultTax", _DefaultTax);
        editor.commit();
    }

    public String getDefaultTax() {
        return preferences.getString("DefaultTax", "");
    }

    public void setImage(String Image) {
        editor.putString("Image", Image);
        editor.commit();
    }

    public String getImage() {
        return preferences.getString("Image", "");
    }

    public void setIsCapture(boolean isCapture) {
        editor.putBoolean("isCapture", isCapture);
        editor.commit();
    }
    public boolean getIsCapture() {
        return preferences.getBoolean("isCapture", false);
    }

    public void setIP(String ip) {
        editor.putString("IP_ADDRESS", ip);
        editor.commit();
    }

    /**
     * Unlike the other string getters, the default here is Constants.SERVER_IP rather than "", so
     * a server address is available before setIP is ever called.
     */
    public String getIP() {
        return preferences.getString("IP_ADDRESS", Constants.SERVER_IP);
    }

    public void setCityName(String CityName) {
        editor.putString("CityName", CityName);
        editor.commit();
    }

    public String getCityName() {
        return preferences.getString("CityName", "");
    }

    /**
     * Stores the raw JSON text as given; getDistrict expects it to be a JSON array, and any other
     * text leaves only the placeholder in the returned list.
     */
    public void setDistrict(String Districts) {
        editor.putString("District", Districts);
        editor.commit();
    }

    public List<District> getDistrict() {
        List<District> districts = new ArrayList<>();
        String str = preferences.getString("District", "");
        if (str != null && !str.equals("")) {
            try {
                // Parsing with JSONArray first checks that the text is an array; text such as an
                // object or malformed JSON throws JSONException, which is caught, leaving the list
                // empty.
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<District>>() {
                }.getType();
                // Gson builds an ArrayList for a List type, so the add at index 0 below works on
                // the result.
                districts = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The placeholder is added on every call to a freshly built list, so it never piles up;
        // stored "[{...},{...}]" gives three items, with "Select" and id "0" at position 0 and the
        // stored districts at positions 1 and 2.
        District district = new District();
        district.DistrictId = "0";
        district.DistrictName = "Select";
        districts.add(0, district);

        return districts;
    }

    public void setContactDealer(String ContactDealer) {
        editor.putString("ContactDealer", ContactDealer);
        editor.commit();
    }

    /**
     * Same parsing as getDistrict, but no placeholder is added, so an empty or unparsable value
     * returns an empty list and position 0 is the first stored dealer.
     */
    public List<ContactDealer> getContactDealer() {
        List<ContactDealer> contactDealers = new ArrayList<>();
        String str = preferences.getString("ContactDealer", "");
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<ContactDealer>>() {
                }.getType();
                contactDealers = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return contactDealers;
    }

    public void setAllPlans(String AllPlans) {
        editor.putString("AllPlans", AllPlans);
        editor.commit();
    }

    public List<AllPlan> getAllPlans() {
        List<AllPlan> allPlans = new ArrayList<>();
        String str = preferences.getString("AllPlans", "");
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<AllPlan>>() {
                }.getType();
                allPlans = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // WP_SORT_NAME is also set to "0" so the placeholder carries no null fields beside its
        // "Select" label.
        AllPlan allPlan = new AllPlan();
        allPlan.WP_ACT_TYPE_ID = "0";
        allPlan.WP_SORT_NAME = "0";
        allPlan.WP_ACT_TYPE_NAME = "Select";
        allPlans.add(0, allPlan);

        return allPlans;
    }

    public void setAllDepartment(String AllDepartment) {
        editor.putString("AllDepartment", AllDepartment);
        editor.commit();
    }

    public List<AllDepartment> getAllDepartment() {
        List<AllDepartment> allDepartments = new ArrayList<>();
        String str = preferences.getString("AllDepartment", "");
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<AllDepartment>>() {
                }.getType();
                allDepartments = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The placeholder gets Active_YN "0" as well as Department_ID "0".
        AllDepartment allDepartment = new AllDepartment();
        allDepartment.Department_ID = "0";
        allDepartment.Active_YN = "0";
        allDepartment.Department_Name = "Select";
        allDepartments.add(0, allDepartment);
        return allDepartments;
    }

    public void setAllFinacialYear(String AllFinacialYear) {
        editor.putString("AllFinacialYear", AllFinacialYear);
        editor.commit();
    }

    public List<AllFinacialYear> getAllFinacialYear() {
        List<AllFinacialYear> allFinacialYears = new ArrayList<>();
        String str = preferences.getString("AllFinacialYear", "");
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<AllFinacialYear>>() {
                }.getType();
                allFinacialYears = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both name fields are set to "Select", so the placeholder reads the same whichever field
        // a list displays.
        AllFinacialYear allFinacialYear = new AllFinacialYear();
        allFinacialYear.Year_ID = "0";
        allFinacialYear.YearName = "Select";
        allFinacialYear.FyearName = "Select";

        allFinacialYears.add(0, allFinacialYear);
        return allFinacialYears;
    }

    public void setYantra(String Yantra) {
        editor.putString("Yantra", Yantra);
        editor.commit();
    }

    public List<AllYantra> getYantra() {
        List<AllYantra> allYantras = new ArrayList<>();
        String str = preferences.getString("Yantra", "");
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<AllYantra>>() {
                }.getType();
                allYantras = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AllYantra allYantra = new AllYantra();
        allYantra.Yantra_id = "0";
        allYantra.Yantra_Name = "Select";
        allYantras.add(0, allYantra);
        return allYantras;
    }

    public void setCategory(String Category) {
        editor.putString("Category", Category);
        editor.commit();
    }

    /**
     * Category list with a "Select" entry whose Category_id is "0" at index 0.
     */
    public List<Category> getCategory() {
        List<Category> categories = new ArrayList<>();
        String str = preferences.getString("Category", "");
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<Category>>() {
                }.getType();
                categories = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Category category = new Category();
        category.Category_id = "0";
        category.Category_Name = "Select";

        categories.add(0, category);
        return categories;
    }

    /**
     * Stored apart from the financial-year list; setting it does not alter what getAllFinacialYear
     * returns.
     */
    public void setYearID(String YearID) {
        editor.putString("YearID", YearID);
        editor.commit();
    }

    public String getYearID() {
        return preferences.getString("YearID", "");
    }

    public void setFYear(String FYear) {
        editor.putString("FYear", FYear);
        editor.commit();
    }

    public String getFYear() {
        return preferences.getString("FYear", "");
    }

    public void setLoginMoNo(String MoNO) {
        editor.putString("MoNO", MoNO);
        editor.commit();
    }

    public String getLoginMoNo() {
        return preferences.getString("MoNO", "");
    }

    /**
     * Uses the key "DistrictList", separate from the "District" key behind setDistrict, so the two
     * district lists are stored and replaced independently.
     */
    public void setDistrictALL(String Districts) {
        editor.putString("DistrictList", Districts);
        editor.commit();
    }

    public List<DistrictList> getDistrictALL() {
        List<DistrictList> districts = new ArrayList<>();
        String str = preferences.getString("DistrictList", "");
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<DistrictList>>() {
                }.getType();
                districts = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        DistrictList district = new DistrictList();
        district.DistrictID = "0";
        district.DistrictNameHin = "Select";
        districts.add(0, district);
        return districts;
    }

    /**
     * Block list JSON, read back by getBlock.
     */
    public void setBlock(String Blocks) {
        editor.putString("Block", Blocks);
        editor.commit();
    }

    public List<Block> getBlock() {
        List<Block> districts = new ArrayList<>();
        String str = preferences.getString("Block", "");
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                Gson gson = new Gson();
                Type type = new TypeToken<List<Block>>() {
                }.getType();
                districts = gson.fromJson(jsonArray.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The label here is "Select All" rather than "Select", though the id is still "0" as in
        // the other placeholders.
        Block district = new Block();
        district.BlockID = "0";
        district.BlockName = "Select All";
        districts.add(0, district);
        return districts;
    }

    /**
     * Latitude kept as text; getLat returns "" until it is set.
     */
    public void setLat(String lat) {
        editor.putString("lat", lat);
        editor.commit();
    }

    public String getLat() {
        return preferences.getString("lat", "");
    }

    /**
     * Longitude kept as text under the key "Lng"; getLng returns "" until it is set.
     */
    public void setLng(String Lng) {
        editor.putString("Lng", Lng);
        editor.commit();
    }

    public String getLng() {
        return preferences.getString("Lng", "");
    }
}
