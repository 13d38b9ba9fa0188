/*
 * Plain mutable holder of one leave's six string values. LeaveListActivity fills each setter from
 * the JSON keys department_name, reason, status, reject_reason, from_date and to_date, and
 * LeaveAdapter hands the object to the row binding and formats both dates.
 */
package com.evlelix.app.leave;

/**
 * One leave as leavelist.php returns it. Status is "0" (pending), "1" (approved), "2" (rejected)
 * or anything else (running); dates are "yyyy-MM-dd".
 */
public class Model {
    private String departmentName;
    private String reason;
    private String status;
    /**
     * Filled from reject_reason for every leave, whatever its status.
     */
    private String rejectReson;
    private String fromDate;
    private String toDate;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRejectReson() {
        return rejectReson;
    }

    public void setRejectReson(String rejectReson) {
        this.rejectReson = rejectReson;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
