/*
 * ActiveAndroid model of a MyFoods row holding a name, a description, an image path and searchName
 * in name_1, which is the column searchMyFoods matches by prefix.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "MyFoods")
public class MyFoods extends Model implements Serializable {

    @Column(name = "Id")
    public Long id;

    @Column(name = "name")
    public String name;

    @Column(name = "description")
    public String description;

    @Column(name = "image_path")
    public String imagePath;

    @Column(name = "name_1")
    public String searchName;

    public MyFoods() { }

    /**
     * Builds an unsaved entry with id left null; searchName is stored as given, so it must be in
     * the form that later search strings use.
     */
    public MyFoods(String name, String description, String imagePath, String searchName) {
        this.id = null;
        this.name = name;
        this.description = description;
        this.imagePath = imagePath;
        this.searchName = searchName;
    }

    @Override
    public String toString() {
        return "Name: " + name;
    }
}
