package com.evlelix.app.Bean;

/**
 * One row of today's schedule, to-do and accepted/rejected lists: ticket id, mobile number and
 * area. Every field is a String, unset fields stay null.
 */
public class Today_Schedule_menubar_bean {
    String ticket;

    String mobile;

    String area;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
