/*
 * ActiveAndroid model of a Foods row with its Id, text columns and favourite flag, which DbQueries
 * reads with favourite = 1 and writes through updateFavourite and clearFavourites.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Foods")
public class Foods extends Model implements Serializable {

    @Column(name = "Id")
    public int id;

    @Column(name = "name")
    public String name;

    @Column(name = "thumb")
    public String thumb;

    @Column(name = "instructions")
    public String instructions;

    @Column(name = "description")
    public String description;

    @Column(name = "favourite")
    public int favourite;

    public Foods() { }

    @Override
    public String toString() {
        return "Name: " + name;
    }

    /**
     * Fills every column except favourite, which keeps its default of 0, so a food built here is
     * not a favourite.
     */
    public Foods(int id, String name, String thumb, String instructions, String description) {
        this.id = id;
        this.name = name;
        this.thumb = thumb;
        this.instructions = instructions;
        this.description = description;
    }
}
