/*
 * ActiveAndroid model of a Menu row; name_1 maps to searchName, the column searchMenus matches by
 * prefix. foodCount and eventCount have no column, so they are never stored and are 0 after a
 * load.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Menu")
public class Menu extends Model implements Serializable {

    @Column(name = "Id")
    public Long id;

    @Column(name = "name")
    public String name;

    @Column(name = "name_1")
    public String searchName;

    @Column(name = "last_date")
    public String lastDate;

    public int foodCount;
    public int eventCount;

    public Menu() { }

    public Menu(String name, String lastDate, String searchName) {
        this.id = null;
        this.name = name;
        this.lastDate = lastDate;
        this.searchName = searchName;
    }

    @Override
    public String toString() {
        return "Name: " + name;
    }
}
