/*
 * ActiveAndroid model of a row in the Categories table, mapping its Id, name and thumb columns;
 * toString shows only the name.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Categories")
public class Categories extends Model implements Serializable {

    @Column(name = "Id")
    public int id;

    @Column(name = "name")
    public String name;

    @Column(name = "thumb")
    public String thumb;

    @Override
    public String toString() {
        return "Name: " + name;
    }
}
