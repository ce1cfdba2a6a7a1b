/*
 * Holds one marked period day: its date string, a type ("New" starts a cycle, "Continue" extends
 * one), a sequence ID shared by every day of the same cycle, and a marked status. The class itself
 * only stores and returns these values.
 */
package com.sysalia.happycouple.familyplanner;

public class Mens_Record {
    /**
     * The four-argument constructor does not set this field, so it stays 0 until set_id is called.
     */
    private int _id;
    private String mensdate;
    private String menstype;
    /**
     * For a "New" day this is its own yyyyMMdd value; "Continue" days copy the ID of the day
     * before.
     */
    private String seqid;
    private String markedstatus;

    public Mens_Record() {

    }

    public Mens_Record(String _mensdate, String _menstype, String _seqid, String _markedstatus){
        this.mensdate = _mensdate;
        this.menstype = _menstype;
        this.seqid = _seqid;
        this.markedstatus = _markedstatus;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getMensdate() {
        return mensdate;
    }

    public void setMensdate(String mensdate) {
        this.mensdate = mensdate;
    }

    public String getMenstype() {
        return menstype;
    }

    public void setMenstype(String menstype) {
        this.menstype = menstype;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public String getMarkedstatus() {
        return markedstatus;
    }

    public void setMarkedstatus(String markedstatus) {
        this.markedstatus = markedstatus;
    }
}
