/*
 * Checklist item with selection state. PvCheck_ID, the item text and the numbered text identify
 * the item, while isSelected, checkedId, status and timestamp record an answer. Three constructors
 * fill different subsets: the seven-argument form adds id, APP_Request_ID, status and timestamp;
 * the three-argument form sets only the item fields; the four-argument form sets only PvCheck_ID
 * and checklistwith_SNo.
 */
package com.model;

public class RadioDataList {

    public int PvCheck_ID;

    public String CheckList_Items;
    public String checklistwith_SNo;

    /**
     * isSelected is public, so it can also be changed without going through setSelected.
     */
    public boolean isSelected = false;
    /**
     * checkedId starts at -1 and keeps that value until setCheckedId stores another id.
     */
    public int checkedId = -1;
    /**
     * id and APP_Request_ID are package-private, so outside com.model they are reachable only
     * through their accessors.
     */
    int id;
    int APP_Request_ID;
    public String status;
    public String timestamp;

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getCheckedId() {
        return checkedId;
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAPP_Request_ID() {
        return APP_Request_ID;
    }

    public void setAPP_Request_ID(int APP_Request_ID) {
        this.APP_Request_ID = APP_Request_ID;
    }

    public int getPvCheck_ID() {
        return PvCheck_ID;
    }

    public void setPvCheck_ID(int pvCheck_ID) {
        PvCheck_ID = pvCheck_ID;
    }

    public String getCheckList_Items() {
        return CheckList_Items;
    }

    public void setCheckList_Items(String checkList_Items) {
        CheckList_Items = checkList_Items;
    }

    public String getChecklistwith_SNo() {
        return checklistwith_SNo;
    }

    public void setChecklistwith_SNo(String checklistwith_SNo) {
        this.checklistwith_SNo = checklistwith_SNo;
    }

    /**
     * Leaves ints at 0 and strings at null, apart from the initial values of isSelected and
     * checkedId.
     */
    public RadioDataList() {
    }

    public RadioDataList(int id, int PvCheck_ID, String CheckList_Items, String checklistwith_SNo, int APP_Request_ID, String status, String timestamp) {
        this.id = id;
        this.PvCheck_ID = PvCheck_ID;
        this.CheckList_Items = CheckList_Items;
        this.checklistwith_SNo = checklistwith_SNo;
        this.APP_Request_ID = APP_Request_ID;
        this.status = status;
        this.timestamp = timestamp;
    }

    public RadioDataList(int PvCheck_ID, String CheckList_Items, String checklistwith_SNo) {
        this.PvCheck_ID = PvCheck_ID;
        this.CheckList_Items = CheckList_Items;
        this.checklistwith_SNo = checklistwith_SNo;
    }
    
    public RadioDataList(int PvCheck_ID, String checklistwith_SNo,String YES,String NO) {
        this.PvCheck_ID = PvCheck_ID;
        this.checklistwith_SNo = checklistwith_SNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
