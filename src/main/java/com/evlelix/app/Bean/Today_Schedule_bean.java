package com.evlelix.app.Bean;

/**
 * One row of the schedule, pending and report lists: ticket id, contact person, date and the
 * ticket's status (requested_identify). Every field is a String, unset fields stay null.
 */
public class Today_Schedule_bean {
    String id;

    String person;

    String date;

    String requested_identify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRequested_identify() {
        return requested_identify;
    }

    public void setRequested_identify(String requested_identify) {
        this.requested_identify = requested_identify;
    }
}
