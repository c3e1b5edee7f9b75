/*
 * Static read and update helpers over the ActiveAndroid tables Categories, Foods, Menu,
 * MenuDetails, Schedule and MyFoods; each method builds one Select or Update and runs it at once.
 * List queries return rows ordered by Id, and single lookups return the first match or null when
 * none exists. Text searches are prefix matches: the caller's string gets a trailing % and is
 * compared with LIKE against a stored search column, so it must already be in that column's form.
 * MenuDetails links menus to foods, and getFoodsByMenu reads through it. The class holds no state,
 * so the calls can come in any order.
 */
package vn.net.zalnenor.base.dbmanager;

import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.model.Categories;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.dbmanager.model.Menu;
import vn.net.zalnenor.base.dbmanager.model.MenuDetails;
import vn.net.zalnenor.base.dbmanager.model.MyFoods;
import vn.net.zalnenor.base.dbmanager.model.Schedule;

public final class DbQueries {

    //region Categories
    public static List<Categories> getAllCategories() {
        return new Select()
                .from(Categories.class)
                .orderBy("Id")
                .execute();
    }
    //endregion

    //region Foods
    public static List<Foods> getFoodsByMenu(long menuId) {
        // Joins each food to its MenuDetails rows and keeps those of the given menu. Grouping by
        // Foods.Id collapses a food that is linked twice to the same menu, so it comes back once.
        // An unknown menu id gives an empty list.
        return new Select()
                .from(Foods.class)
                .join(MenuDetails.class)
                .on("MenuDetails.food_id = Foods.Id")
                .where("MenuDetails.menu_id = " + menuId)
                .orderBy("Foods.Id")
                .groupBy("Foods.Id")
                .execute();
    }

    /**
     * Only rows whose favourite is exactly 1 count; a food row holding any other value is left
     * out.
     */
    public static List<Foods> getFavouriteFoods() {
        return new Select()
                .from(Foods.class)
                .where("favourite = 1")
                .orderBy("Foods.Id")
                .execute();
    }

    /**
     * Prefix search within favourites: "ca" becomes "ca%" and matches search_content values
     * starting with ca. An empty string matches every favourite, and a null one becomes the
     * literal "null%".
     */
    public static List<Foods> searchFavouriteFoods(String search) {
        return new Select()
                .from(Foods.class)
                .where("favourite = 1 AND search_content LIKE ?", search + "%")
                .orderBy("Foods.Id")
                .execute();
    }

    public static List<Foods> getAllFoods() {
        return new Select()
                .from(Foods.class)
                .orderBy("Foods.Id")
                .execute();
    }

    public static List<Foods> searchFoods(String search) {
        return new Select()
                .from(Foods.class)
                .where("search_content LIKE ?", search + "%")
                .orderBy("Foods.Id")
                .execute();
    }

    /**
     * Returns foods whose cate_id equals cateId; a category with no foods gives an empty list.
     */
    public static List<Foods> getFoodsByCategory(int cateId) {
        return new Select()
                .from(Foods.class)
                .where("cate_id = ?", cateId)
                .orderBy("Foods.Id")
                .execute();
    }

    public static List<Foods> searchFoodsByCategory(int cateId, String search) {
        return new Select()
                .from(Foods.class)
                .where("cate_id = " + cateId + " AND search_content LIKE ?", search + "%")
                .orderBy("Foods.Id")
                .execute();
    }

    /**
     * Writes the food's favourite value to the row whose Id equals food.id. Only the favourite
     * column changes; other fields on food are ignored.
     */
    public static void updateFavourite(Foods food) {
        new Update(Foods.class)
                .set("favourite = '" + food.favourite + "'")
                .where("Id = ?", food.id)
                .execute();
    }

    /**
     * Sets favourite back to 0 in one statement on every row currently at 1; rows holding other
     * values are not touched.
     */
    public static void clearFavourites() {
        new Update(Foods.class)
                .set("favourite = 0")
                .where("favourite = 1")
                .execute();
    }
    //endregion

    //region Menu
    public static List<Menu> getAllMenus() {
        return new Select()
                .from(Menu.class)
                .orderBy("Id")
                .execute();
    }

    public static List<Menu> searchMenus(String search) {
        return new Select()
                .from(Menu.class)
                .where("name_1 LIKE ?", search + "%")
                .orderBy("Id")
                .execute();
    }

    /**
     * Returns the menu whose Id matches, or null when there is none.
     */
    public static Menu getMenuById(long menuId) {
        return new Select()
                .from(Menu.class)
                .where("Id = " + menuId)
                .executeSingle();
    }

    public static List<MenuDetails> getMenuDetailsByMenu(long menuId) {
        return new Select()
                .from(MenuDetails.class)
                .where("menu_id = " + menuId)
                .orderBy("Id")
                .execute();
    }

    /**
     * Returns the detail row linking this menu and food; null means the food is not in that menu.
     */
    public static MenuDetails getMenuDetail(long menuId, long foodId) {
        return new Select()
                .from(MenuDetails.class)
                .where("menu_id = " + menuId + " AND food_id = " + foodId)
                .executeSingle();
    }
    //endregion

    //region Schedule
    public static List<Schedule> getSchedulesByMenu(long menuId) {
        return new Select()
                .from(Schedule.class)
                .where("menu_id = " + menuId)
                .orderBy("Id")
                .execute();
    }

    public static Schedule getScheduleById(long scheduleId) {
        return new Select()
                .from(Schedule.class)
                .where("Id = " + scheduleId)
                .executeSingle();
    }

    public static List<Schedule> getAllSchedules() {
        return new Select()
                .from(Schedule.class)
                .orderBy("Id")
                .execute();
    }

    /**
     * Copies menu.name into the note of every schedule whose menu_id equals menu.id; a menu with
     * no schedules changes nothing.
     */
    public static void updateScheduleNote(Menu menu) {
        new Update(Schedule.class)
                .set("note = ?", menu.name)
                .where("menu_id = ?", menu.id)
                .execute();
    }
    //endregion

    //region My Foods
    public static List<MyFoods> getAllMyFoods() {
        return new Select()
                .from(MyFoods.class)
                .orderBy("Id")
                .execute();
    }

    public static List<MyFoods> searchMyFoods(String search) {
        return new Select()
                .from(MyFoods.class)
                .where("name_1 LIKE ?", search + "%")
                .orderBy("Id")
                .execute();
    }

    public static MyFoods getMyFoodById(long myFoodId) {
        return new Select()
                .from(MyFoods.class)
                .where("Id = " + myFoodId)
                .executeSingle();
    }
    //endregion
}
