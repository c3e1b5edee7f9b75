/*
 * ActiveAndroid model of a Schedule row holding a menu_id, a datetime string and a note; the year
 * to minute fields have no column and stay 0 until parseDateTime runs.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Schedule")
public class Schedule extends Model implements Serializable {

    @Column(name = "Id")
    public Long id;

    @Column(name = "menu_id")
    public int menuId;

    @Column(name = "m_datetime")
    public String datetime;

    @Column(name = "note")
    public String note;

    public int year, month, day, hour, minute;

    @Override
    public String toString() {
        return "Name: " + datetime;
    }

    /**
     * Reads fixed positions: 0-3 year, 4-5 month, 6-7 day, 9-10 hour and 11-12 minute, skipping
     * the character at 8. A null, short or non-digit string throws.
     */
    public void parseDateTime() {
        this.year = Integer.parseInt(datetime.substring(0, 4));
        this.month = Integer.parseInt(datetime.substring(4, 6));
        this.day = Integer.parseInt(datetime.substring(6, 8));
        this.hour = Integer.parseInt(datetime.substring(9, 11));
        this.minute = Integer.parseInt(datetime.substring(11, 13));
    }
}
