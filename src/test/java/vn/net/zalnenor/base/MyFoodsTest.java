/*
 * Robolectric tests for the personal food list and for MyFoodAddUpdateActivity, whose EXTRA_MODE
 * is 0 when a row is opened for viewing, 1 for adding and 2 for updating, as the list test shows.
 * Rows are seeded with MyFoods.save(). Their pictures are PNG files written under a folder in
 * external storage, and each picture gets its own width (30, 20, 25, 15, 33, 44), so the width of
 * the bitmap a view shows tells which file or result reached it. The tests cover list search,
 * validation, moving the staged tmp_food_image.png into place, gallery and camera results, and
 * delete, mail and share.
 */
package vn.net.zalnenor.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mobile510.android.filipinofood.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import vn.net.zalnenor.base.activity.CameraActivity;
import vn.net.zalnenor.base.activity.HomeActivity;
import vn.net.zalnenor.base.activity.MyFoodActivity;
import vn.net.zalnenor.base.activity.MyFoodAddUpdateActivity;
import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.MyFoods;
import vn.net.zalnenor.base.utility.StringUtils;

public class MyFoodsTest extends ScreenTest {

    /**
     * Pictures live in this folder, and a MyFoods imagePath is a file name inside it, as
     * picture(added.imagePath) relies on.
     */
    private static File picture(String name) {
        return new File(Environment.getExternalStorageDirectory(), "examplesoft_food_recipes/" + name);
    }

    private static MyFoods myFood(String name, String description, String image) throws Exception {
        // searchName is built the same way the app builds it, so "Bánh mì" can be found by typing
        // "Ba".
        MyFoods food = new MyFoods(name, description, image, StringUtils.removeDiacritics(name));
        food.save();
        // A null image stores a row with no picture file.
        if (image != null) {
            savePicture(picture(image), 30);
        }
        return food;
    }

    /**
     * Creates the folder the first time. The height is fixed at 10 and only the width tells
     * pictures apart. PNG is lossless, so the quality argument of 100 has no effect.
     */
    private static void savePicture(File file, int width) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /**
     * Waits for the image loader's threads to show a picture of that width in the view.
     */
    private static boolean showsPicture(ImageView view, int width) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all, so loader threads have
        // time to post their results. Returning false on timeout makes the caller's assertTrue
        // fail instead of hanging.
        for (int i = 0; i < 100; i++) {
            idle();
            Drawable drawable = view.getDrawable();
            // A placeholder, or a bitmap of another width, keeps the loop waiting.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == width) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs the work posted by the click handler before the test inspects what was started.
        idle();
    }

    private static ActivityController<MyFoodAddUpdateActivity> screen(int mode, MyFoods food) {
        // food may be null, as in add mode. MyFoods travels as a Serializable extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFoodAddUpdateActivity.class)
                .putExtra("EXTRA_MODE", mode).putExtra("EXTRA_MY_FOOD", food);
        // setup() takes the activity through create, start and resume. The controller is returned
        // so tests can pause and resume it.
        return Robolectric.buildActivity(MyFoodAddUpdateActivity.class, intent).setup();
    }

    private static MyFoodAddUpdateActivity open(int mode, MyFoods food) {
        return screen(mode, food).get();
    }

    @Test
    public void listShowsPicturesSearchesAndOpensInTheChosenMode() throws Exception {
        myFood("Bánh mì", "Bread", "1.png");
        myFood("Bagoong rice", "Rice", null);
        myFood("Turon", "Banana roll", null);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        tap(home, R.id.btnMyFoods);
        ActivityController<MyFoodActivity> controller = Robolectric.buildActivity(MyFoodActivity.class,
                nextStarted(home)).setup();
        MyFoodActivity screen = controller.get();
        // The rows appear in the order they were saved.
        assertEquals(asList("Bánh mì", "Bagoong rice", "Turon"), items(list(screen)));
        View first = list(screen).getAdapter().getView(0, null, list(screen));
        assertTrue(showsPicture((ImageView) first.findViewById(R.id.imgThumb), 30));

        type(screen, R.id.inputSearch, "Ba");
        // "Ba" keeps "Bánh mì" (searchName "Banh mi") and "Bagoong rice" but drops "Turon".
        assertEquals(asList("Bánh mì", "Bagoong rice"), items(list(screen)));
        // The filter must survive a pause and resume.
        controller.pause().resume();
        assertEquals(asList("Bánh mì", "Bagoong rice"), items(list(screen)));

        // Position 1 of the filtered list is "Bagoong rice".
        click(list(screen), 1);
        Intent view = nextStarted(screen);
        assertEquals(0, view.getIntExtra("EXTRA_MODE", -1));
        assertEquals("Bagoong rice", ((MyFoods) view.getSerializableExtra("EXTRA_MY_FOOD")).name);
        // After btnEdit, the same row opens in mode 2 instead of 0.
        tap(screen, R.id.btnEdit);
        click(list(screen), 1);
        assertEquals(2, nextStarted(screen).getIntExtra("EXTRA_MODE", -1));
        tap(screen, R.id.btnRight);
        assertEquals(1, nextStarted(screen).getIntExtra("EXTRA_MODE", -1));
    }

    @Test
    public void addAndUpdateStoreTheFoodAndMoveTheStagedPicture() throws Exception {
        MyFoodAddUpdateActivity add = open(1, null);
        tap(add, R.id.btnRight);
        // The name is validated first, then the description. Each blank field stops the save with
        // a toast.
        assertEquals(add.getString(R.string.myfood_msg_when_food_name_blank), ShadowToast.getTextOfLatestToast());
        type(add, R.id.inputFoodName, "Bánh đúc");
        tap(add, R.id.btnRight);
        assertEquals(add.getString(R.string.myfood_msg_when_food_description_blank), ShadowToast.getTextOfLatestToast());
        type(add, R.id.inputFoodDescription, "Rice cake");
        // The picture is staged before saving. The save moves it to a new name stored in
        // imagePath, so the temporary file is gone afterwards.
        savePicture(picture("tmp_food_image.png"), 20);
        tap(add, R.id.btnRight);
        assertTrue(add.isFinishing());
        MyFoods added = DbQueries.getAllMyFoods().get(0);
        assertEquals("Banh duc", added.searchName);
        assertEquals("Rice cake", added.description);
        assertTrue(picture(added.imagePath).exists());
        assertFalse(picture("tmp_food_image.png").exists());

        MyFoodAddUpdateActivity update = open(2, added);
        savePicture(picture("tmp_food_image.png"), 25);
        // The update screen hides the bottom bar that the view screen shows.
        assertEquals(View.GONE, update.findViewById(R.id.llBottom).getVisibility());
        type(update, R.id.inputFoodName, "Bánh bò");
        tap(update, R.id.btnRight);
        MyFoods updated = DbQueries.getMyFoodById(added.id);
        assertEquals("Banh bo", updated.searchName);
        // The update keeps the same file name but replaces its contents: the preview below shows
        // the new 25-wide picture.
        assertEquals(added.imagePath, updated.imagePath);
        // Updating must not insert a second row.
        assertEquals(1, DbQueries.getAllMyFoods().size());
        assertTrue(showsPicture((ImageView) open(0, updated).findViewById(R.id.imgPreview), 25));

        // A picture staged by a visit that was not saved is not taken by the next save.
        savePicture(picture("tmp_food_image.png"), 15);
        // The 15-wide file is written before this update screen is created. The preview that still
        // shows 25 afterwards proves it was not used.
        tap(open(2, updated), R.id.btnRight);
        assertTrue(showsPicture((ImageView) open(0, updated).findViewById(R.id.imgPreview), 25));
    }

    /**
     * Taps the image area and returns the choices of the sheet it shows. Robolectric's showDialog
     * asks onCreateDialog(int) only, so the sheet is built as Android does, through
     * onCreateDialog(int, Bundle).
     */
    private static AdapterView<?> imageSheet(MyFoodAddUpdateActivity add) throws Exception {
        // Tapping the image area must ask for dialog id 0.
        tap(add, R.id.llLoadImage);
        assertEquals(0, (int) shadowOf(add).getLastShownDialogId());
        // Activity's protected two-argument hook is reached by reflection. Method.invoke still
        // dispatches to the activity's override.
        Method create = Activity.class.getDeclaredMethod("onCreateDialog", int.class, Bundle.class);
        create.setAccessible(true);
        Dialog sheet = (Dialog) create.invoke(add, 0, null);
        sheet.show();
        // In this grid, choice 0 is the picture library and choice 1 is the camera, as the next
        // test uses them.
        return (AdapterView<?>) sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
    }

    /**
     * The gallery's answer for a picked picture: a row with the picture's file, or no row.
     */
    private static BaseCursor galleryAnswer(final String path) {
        // Overrides only what reading one column needs. A null path stands for a query with no
        // row.
        return new BaseCursor() {
            private boolean closed;

            @Override
            public boolean moveToFirst() {
                return path != null;
            }

            @Override
            public int getColumnIndex(String column) {
                // Only the DATA column exists, at index 0. Any other name gives -1.
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                if (path == null) {
                    // Reading with no row throws, as a real cursor does.
                    throw new CursorIndexOutOfBoundsException(-1, 0);
                }
                return path;
            }

            @Override
            public void close() {
                // Records closing, so the test can check that the cursor is closed even when it
                // had no row.
                closed = true;
            }

            @Override
            public boolean isClosed() {
                return closed;
            }
        };
    }

    @Test
    public void pictureComesFromTheLibraryOrTheCamera() throws Exception {
        ActivityController<MyFoodAddUpdateActivity> controller = screen(1, null);
        MyFoodAddUpdateActivity add = controller.get();
        click(imageSheet(add), 0);
        // The pick is started for a result, so the answer comes back through receiveResult.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.parse("content://gallery.example/images/7");
        BaseCursor none = galleryAnswer(null);
        shadowOf(add.getContentResolver()).setCursor(picked, none);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // An empty answer must still close its cursor.
        assertTrue(none.isClosed());

        File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.png");
        savePicture(gallery, 33);
        // The same uri now answers with the 33-wide file saved in DCIM.
        shadowOf(add.getContentResolver()).setCursor(picked, galleryAnswer(gallery.getAbsolutePath()));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The preview is checked only after a pause and resume of the screen.
        controller.pause().resume();
        assertEquals(33, ((BitmapDrawable) ((ImageView) add.findViewById(R.id.imgPreview)).getDrawable()).getBitmap().getWidth());

        click(imageSheet(add), 1);
        // Choice 1 opens CameraActivity, which itself starts the capture intent.
        CameraActivity camera = follow(add, CameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The bitmap goes in the "data" extra, where an ACTION_IMAGE_CAPTURE result without
        // EXTRA_OUTPUT carries its thumbnail.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(44, 10, Bitmap.Config.ARGB_8888)));
        assertTrue(camera.isFinishing());
        controller.pause().resume();
        // A width of 44 shows that the camera's bitmap reached the add screen after CameraActivity
        // finished.
        assertEquals(44, ((BitmapDrawable) ((ImageView) add.findViewById(R.id.imgPreview)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void viewModeDeletesMailsAndShares() throws Exception {
        MyFoods food = myFood("Turon", "Banana roll", "9.png");
        ActivityController<MyFoodAddUpdateActivity> controller = screen(0, food);
        MyFoodAddUpdateActivity view = controller.get();
        assertTrue(showsPicture((ImageView) view.findViewById(R.id.imgPreview), 30));
        controller.pause().resume();
        // The seeded 30-wide picture must still be shown after a pause and resume.
        assertTrue(showsPicture((ImageView) view.findViewById(R.id.imgPreview), 30));
        assertEquals("Turon", text(view, R.id.lblTitle));
        // In view mode the inputs are disabled and the bottom bar with delete, mail and share is
        // visible.
        assertFalse(view.findViewById(R.id.inputFoodName).isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.llBottom).getVisibility());

        tap(view, R.id.btnEmail);
        Intent mail = nextStarted(view).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The shared text is the name and the description joined by a newline.
        assertEquals("Turon\nBanana roll", mail.getStringExtra(Intent.EXTRA_TEXT));

        tap(view, R.id.btnFacebook);
        // While no installed activity matches, this tap starts a chooser.
        Intent chooser = nextStarted(view);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Turon\nBanana roll", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Once an activity in this package answers SEND text/plain, the same tap starts it
        // directly instead of a chooser.
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.composer.ShareActivity");
        shadowOf(view.getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(view.getPackageManager()).addIntentFilterForActivity(facebook, filter);
        tap(view, R.id.btnFacebook);
        assertEquals(facebook, nextStarted(view).getComponent());

        tap(view, R.id.btnDelete);
        // The delete confirmation reuses the dialog button id dialogBtnCloseApp.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp));
        assertNull(DbQueries.getMyFoodById(food.id));
        // Deleting removes the row and the food's picture file, then shows a toast and finishes
        // the screen.
        assertFalse(picture("9.png").exists());
        assertEquals(view.getString(R.string.myfood_delete_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());
    }
}
