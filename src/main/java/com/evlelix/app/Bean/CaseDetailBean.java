/*
 * Holds one case detail entry as plain strings: a number, a previous date, a part number and
 * description, a return state, and installed and removed numbers, each with a getter and setter.
 * Setters store the value as given, with no checks or conversion, so null or empty strings pass
 * through. The fields have package access, so classes in this package can also read them directly.
 */
package com.evlelix.app.Bean;

public class CaseDetailBean {
    String num;


    /**
     * Kept as text; no date parsing or format check happens here, so any format the caller
     * supplies comes back unchanged.
     */
    String previous_date;


    String part_num;

    String part_desc;

    String return_state;

    String installed_ct_num;
    String removed_ct_num;

    public String getPrevious_date() {
        return previous_date;
    }

    public void setPrevious_date(String previous_date) {
        this.previous_date = previous_date;
    }

    public String getInstalled_ct_num() {
        return installed_ct_num;
    }

    public void setInstalled_ct_num(String installed_ct_num) {
        this.installed_ct_num = installed_ct_num;
    }

    public String getRemoved_ct_num() {
        return removed_ct_num;
    }

    public void setRemoved_ct_num(String removed_ct_num) {
        this.removed_ct_num = removed_ct_num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPart_num() {
        return part_num;
    }

    public void setPart_num(String part_num) {
        this.part_num = part_num;
    }

    public String getPart_desc() {
        return part_desc;
    }

    public void setPart_desc(String part_desc) {
        this.part_desc = part_desc;
    }

    public String getReturn_state() {
        return return_state;
    }

    public void setReturn_state(String return_state) {
        this.return_state = return_state;
    }

}
