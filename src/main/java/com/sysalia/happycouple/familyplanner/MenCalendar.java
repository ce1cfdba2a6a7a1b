package com.sysalia.happycouple.familyplanner;

/**
 * One day shown by CustomAdapter_Days. _mdate must start with "dd/MMM/yyyy", and _mstatus is
 * tested for "UNSAFE".
 */
public class MenCalendar {

    //private variables
    private String _mdate;
    private int _mdays;
    private String _mstatus;

    private int _id;
    private String _savestatus;


    // Empty constructor
    public MenCalendar(){

    }
    // constructor for Days
    public MenCalendar(String _mdate, int _mdays) {
        this._mdate = _mdate;
        this._mdays = _mdays;
    }
    //Constructor for Day Status
    public MenCalendar(String _mdate, String _mstatus){
        this._mdate = _mdate;
        this._mstatus = _mstatus;
    }


    // getting mens date
   public String get_mdate(){
        return this._mdate;
    }
    // setting mens date
    public void set_mdate(String mdate){
        this._mdate = mdate;
    }

    // getting mens days
    public  int get_mdays(){
        return this._mdays;
    }
    // setting mens days
    public void  set_mdays(int mdays){
        this._mdays = mdays;
    }

    // getting day status
    public  String get_mstatus(){
        return this._mstatus;
    }
    // setting day status
    public void  set_mstatus(String mstatus){
        this._mstatus = mstatus;
    }

}
