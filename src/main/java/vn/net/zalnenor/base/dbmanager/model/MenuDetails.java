/*
 * ActiveAndroid link row pairing one menu_id with one food_id; getFoodsByMenu joins Foods through
 * these rows.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "MenuDetails")
public class MenuDetails extends Model implements Serializable {

    @Column(name = "menu_id")
    public long menuId;

    @Column(name = "food_id")
    public long foodId;

    @Override
    public String toString() {
        // For menu 3 and food 7 this yields "Name: 3-7".
        return "Name: " + menuId + "-" + foodId;
    }
}
