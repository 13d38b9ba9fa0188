/*
 * Plain mutable holder of one tour expense claim, with all eight values kept as strings, including
 * the day count and the status code. TourAdapter passes the object to the row binding and formats
 * getFrom_date and getTo_date itself. The accessors keep the fields' underscored names, as in
 * getTotal_no_of_days.
 */
package com.evlelix.app.tours;

/**
 * One tour expense claim as selectToureById.php returns it. Dates are "yyyy-MM-dd" and status is
 * "0" (pending), "1" (approved) or "2" (rejected).
 */
public class TourModel {
    private String id;
    private String place;
    private String from_date;
    private String to_date;
    /**
     * Kept as text, so it is never computed from or checked against the two dates here.
     */
    private String total_no_of_days;
    private String details;
    private String status;
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getTotal_no_of_days() {
        return total_no_of_days;
    }

    public void setTotal_no_of_days(String total_no_of_days) {
        this.total_no_of_days = total_no_of_days;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
