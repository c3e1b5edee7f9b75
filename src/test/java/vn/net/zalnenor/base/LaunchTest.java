/*
 * The launcher screen is looked up in the manifest instead of being named, built with the launch
 * intent, and the Home intent it starts is then built, laid out at a fixed size, drawn and read.
 */
package vn.net.zalnenor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;


import com.mobile510.android.filipinofood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.net.zalnenor.base.activity.HomeActivity;

/**
 * Starts the app from its launcher entry as Android would, saves what Home shows as
 * target/home.png and prints the categories of its grid. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherLeadsToHomeWithTheSeededCategories() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving by the launcher category follows whichever screen the manifest marks, so a
        // change of launcher is tested as well.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // This is the intent the splash passed to startActivity, here the one for Home.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window so that the decor view can be measured, laid out and
        // drawn.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        View screen = home.getWindow().getDecorView();
        // An exact 480×800 pass lays the grid out so its rows exist as children, and it matches
        // the bitmap size below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        GridView grid = (GridView) home.findViewById(R.id.gridView);
        List<String> categories = new ArrayList<String>();
        // Only rows that have been laid out are children, so this reads the categories that are on
        // screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            categories.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist there.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home shows the categories " + categories + ", saved as " + png.getAbsolutePath());

        // Asserted last, so the picture and the printed list are produced even when the categories
        // differ.
        assertEquals(Arrays.asList("Main Dishes", "Soups", "Desserts"), categories);
    }
}
