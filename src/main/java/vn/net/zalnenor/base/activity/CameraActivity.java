/*
 * Launches the system camera once, and on an OK result that has extras writes the returned bitmap
 * as a full-quality PNG into a folder on external storage, then closes. The camera starts only on
 * a fresh create, so a screen recreated while the camera is open waits for the pending result
 * instead of starting a second capture.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Has the system camera take a photo, stages it as tmp_food_image.png in the app's picture folder
 * and closes, so that MyFoodAddUpdateActivity shows it on return.
 */
public class CameraActivity extends BaseActivity {
	public static final String FILE_SEPARATOR = "/";
	private static final int TAKE_PHOTO_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO_REQUEST_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK && data != null
				&& data.getExtras() != null) {
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/examplesoft_food_recipes");
			dir.mkdirs();
			try (FileOutputStream out = new FileOutputStream(new File(dir, "tmp_food_image.png"))) {
				photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached on every result, whether the capture was cancelled or the write failed, so the
		// screen closes after any camera result with no file written in those cases.
		finish();
	}
}
