/*
 * Shows, adds or updates one saved food, in the mode given by the EXTRA_MODE extra: 0 shows a food
 * read-only with a delete, email and Facebook bar, 1 adds a new food and 2 edits an existing one.
 * A picture picked from the gallery is copied to one fixed temporary file, tmp_food_image.png in
 * the app folder on external storage, and each resume after the first shows that file in the
 * preview. On the header's right button the inputs are checked, the temporary file is renamed to
 * the food's image name and the MyFoods row is saved. Deleting removes both the image file and the
 * row.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cocosw.bottomsheet.BottomSheet;
import com.mobile510.android.filipinofood.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.MyFoods;
import vn.net.zalnenor.base.utility.EmailSender;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.ClearableEditText;

public class MyFoodAddUpdateActivity extends BaseActivity {

	// number of onResume calls so far; from the second one on the temporary image is shown
	int resumeCount = 0;
	/**
	 * The food sent in EXTRA_MY_FOOD; add mode sends none, so this is only read in modes 0 and 2.
	 */
	MyFoods food;
	/**
	 * 0 is view, 1 is add and 2 is update; it stays 0 when the intent has no extras.
	 */
	int mode;
	/**
	 * Matched in onActivityResult to pick out the gallery result.
	 */
	private static int pickImageRequestCode = 1;

	@Bind(R.id.lblTitle)
	TextView lblTitle;
	@Bind(R.id.inputFoodName)
	ClearableEditText inputFoodName;
	@Bind(R.id.inputFoodDescription)
	ClearableEditText inputFoodDescription;
	@Bind(R.id.llLoadImage)
	LinearLayout llLoadImage;
	@Bind(R.id.imgPreview)
	ImageView imgPreview;
	@Bind(R.id.btnRight)
	ImageView btnAdd;
	@Bind(R.id.llBottom)
	LinearLayout llBottom;

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.activity_myfood_add);
		ButterKnife.bind(this);
		// A new visit starts with nothing staged, so a picture left by a visit that was not saved
		// is not taken by this one's save.
		if (instance == null) {
			new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplesoft_food_recipes"
				+ CameraActivity.FILE_SEPARATOR + "tmp_food_image.png").delete();
		}

		// Must run before the calls below, since setupToolbar, setupImageClick and showFoodDetails
		// all switch on mode and read food.
		readIntentExtras();
		setupToolbar();
		setupImageClick();
		showFoodDetails();
		applyFonts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		inputFoodName.clearFocus();
		setupEnterKeyListener();

		// The first resume follows onCreate and keeps the image from showFoodDetails. On each later
		// resume the staged temporary image, if a picker or the camera left one, is shown instead;
		// with no such file the preview stays as it is.
		if (resumeCount++ > 0) {
			String toImage = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/examplesoft_food_recipes"
				+ CameraActivity.FILE_SEPARATOR
				+ "tmp_food_image.png";
			if (new File(toImage).exists()) {
				Bitmap bmp = BitmapFactory.decodeFile(toImage);
				imgPreview.setImageBitmap(bmp);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hideKeyboard();
	}

	private void setupToolbar() {
		switch (mode) {
			// View mode uses the food's name as the title, shows no right icon and keeps the
			// bottom bar.
			case 0:
				setupHeaderWithText(R.drawable.btn_back, food.name, 0);
				break;
			case 1:
				setupHeaderWithText(R.drawable.btn_back, "Add My Food",
					R.drawable.myfood_add);
				// Delete, email and Facebook are offered only for a saved food being viewed.
				llBottom.setVisibility(View.GONE);
				break;
			case 2:
				setupHeaderWithText(R.drawable.btn_back, "Update My Food",
					R.drawable.myfood_update);
				llBottom.setVisibility(View.GONE);
				break;
		}

		btnAdd.setPadding(0, 0, 5, 0);
	}

	private void setupImageClick() {
		// Only add and update make the image area tappable; in view mode it does nothing.
		switch (mode) {
			case 1:
			case 2:
				llLoadImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// showDialog creates the dialog through onCreateDialog on first use and
						// reuses it after that.
						showDialog(0);
					}
				});
				break;
		}
	}

	@OnClick(R.id.btnDelete)
	public void delete() {
		// ClickGuard.lastClickTime is shared by delete, sendMail and shareFacebook, so a tap on
		// any of them within 1000 ms of the last accepted tap is dropped: with a tap accepted at
		// 5000 ms, a tap at 5600 ms is ignored and one at 6000 ms goes through.
		if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
			// Too fast
		} else {
			ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
			showDeleteDialog();
		}
	}

	protected void showDeleteDialog() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.layout_dialog_clear_confirm);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.WRAP_CONTENT);

		((TextView) dialog.findViewById(R.id.dialogTxt)).setText("Do you want delete this food?");

		FontUtils.applyTypeface(MyFoodAddUpdateActivity.this, 16, ((TextView) dialog.findViewById(R.id.dialogTxt)));
		FontUtils.applyTypeface(MyFoodAddUpdateActivity.this, 16, ((TextView) dialog.findViewById(R.id.dialogBtnDonotCloseApp)));
		FontUtils.applyTypeface(MyFoodAddUpdateActivity.this, 16, ((TextView) dialog.findViewById(R.id.dialogBtnCloseApp)));

		// dialogBtnCloseApp confirms the delete; dialogBtnDonotCloseApp only closes the dialog.
		dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// The image file goes first, then the row fetched again by id, so the stored row
				// is the one deleted rather than the copy from the intent.
				String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplesoft_food_recipes" + CameraActivity.FILE_SEPARATOR + food.imagePath;
				File originImageFile = new File(imagePath);
				originImageFile.delete();

				DbQueries.getMyFoodById(food.id).delete();
				showToast(getResources().getString(R.string.myfood_delete_successfully));

				// Returns to the list, which re-queries in onResume and no longer shows the food.
				onBackPressed();
			}
		});

		dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

		dialog.show();
	}

	@OnClick(R.id.btnEmail)
	public void sendMail() {
		if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
			// Too fast
		} else {
			ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
			EmailSender emailSender = new EmailSender(this);
			// Puts the name and description on separate lines, e.g. "Adobo\nPork stew", with the
			// app name as the other argument.
			String content = String.format("%s\n%s", food.name, food.description);
			emailSender.sendEmail(getString(R.string.app_name), content);
		}
	}

	@OnClick(R.id.btnFacebook)
	public void shareFacebook() {
		if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
			// Too fast
		} else {
			ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
			EmailSender emailSender = new EmailSender(this);
			// Name and description on their own lines, as in the mail.
			emailSender.shareOnFacebook(getString(R.string.app_name), String.format("%s\n%s", food.name, food.description));
		}
	}

	@Override
	protected void onRightClick() {
		// The name is checked before the description, so with both blank only the name message
		// shows; nothing is saved until both are filled.
		if (StringUtils.isNullOrEmpty(inputFoodName.getText().toString()))
			showToast(getResources().getString(R.string.myfood_msg_when_food_name_blank));
		else if (StringUtils.isNullOrEmpty(inputFoodDescription.getText().toString()))
			showToast(getResources().getString(R.string.myfood_msg_when_food_description_blank));
		else {
			File sdcard = Environment.getExternalStorageDirectory();
			File fromImageFile = new File(sdcard.getAbsolutePath() + "/examplesoft_food_recipes" + CameraActivity.FILE_SEPARATOR + "tmp_food_image.png");
			File toImageDir = new File(sdcard.getAbsolutePath() + "/examplesoft_food_recipes" + CameraActivity.FILE_SEPARATOR);
			// Makes sure the app folder exists before a file is renamed into it.
			toImageDir.mkdirs();

			switch (mode) {
				case 1:
					// A new food gets a file name from the current time in milliseconds, e.g.
					// 1234567890.png; only this bare name is stored, and readers prepend the
					// folder.
					String newImagePath = System.currentTimeMillis() + ".png";
					File toImageFile = new File(toImageDir, newImagePath);

					// rename image
					moveImageFile(fromImageFile, toImageFile);

					// add to db
					MyFoods newFood = new MyFoods(
						inputFoodName.getText().toString(),
						inputFoodDescription.getText().toString(),
						newImagePath, StringUtils.removeDiacritics(inputFoodName.getText().toString()));
					// The fourth value is the name with diacritics removed, kept for the list's
					// search, whose query is stripped the same way.
					newFood.save();

					break;
				case 2:
					String currImagePath = food.imagePath;

					// Update keeps the stored file name and moves the new picture onto that file,
					// so the row's imagePath does not change.
					toImageFile = new File(toImageDir, currImagePath);
					moveImageFile(fromImageFile, toImageFile);

					// Edits the row loaded by id, not the intent copy, so save writes to the
					// existing record.
					MyFoods myFood = DbQueries.getMyFoodById(food.id);
					myFood.name = inputFoodName.getText().toString();
					myFood.description = inputFoodDescription.getText().toString();
					myFood.searchName = StringUtils.removeDiacritics(inputFoodName.getText().toString());
					myFood.save();
					// The picture's URI stays the same after an update, so ImageLoader's memory
					// and disk caches would keep serving the old picture; clearing both makes the
					// list load the new one.
					ImageLoader.getInstance().clearMemoryCache();
					ImageLoader.getInstance().clearDiskCache();
					break;
			}

			hideKeyboard();
			onBackPressed();
		}
	}

	/**
	 * renameTo reports failure with false, and any exception is turned into false as well, so the
	 * caller never sees a throw.
	 */
	private boolean moveImageFile(File from, File to) {
		try {
			return from.renameTo(to);
		} catch (Exception e) {
			return false;
		}
	}

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt gives 0 when the key is missing, which is view mode.
			mode = extras.getInt("EXTRA_MODE");

			try {
				// A value that is not a MyFoods fails the cast and leaves food null.
				food = (MyFoods) extras.getSerializable("EXTRA_MY_FOOD");
			} catch (Exception e) {
				food = null;
			}
		}
	}

	// ===========================COMMON
	private void showFoodDetails() {
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.myfood_icon)
			.showImageForEmptyUri(R.drawable.myfood_icon).showImageOnFail(R.drawable.myfood_icon)
			.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).build();

		// Add mode has nothing to show and keeps the empty fields and the layout's picture.
		switch (mode) {
			case 0:
				inputFoodName.setText(food.name);
				inputFoodDescription.setText(food.description);
				// Same file URI as the list rows, with the food icon shown while loading, for an
				// empty path or on failure.
				ImageLoader.getInstance().displayImage(
					String.format("file://%s%s/%s", Environment.getExternalStorageDirectory().getAbsolutePath(), "/examplesoft_food_recipes", food.imagePath),
					imgPreview, displayOptions);

				// View mode locks both fields, so the food can be read but not edited.
				inputFoodName.setEnabled(false);
				inputFoodDescription.setEnabled(false);
				break;
			case 2:
				inputFoodName.setText(food.name);
				inputFoodDescription.setText(food.description);
				ImageLoader.getInstance().displayImage(
					String.format("file://%s%s/%s", Environment.getExternalStorageDirectory().getAbsolutePath(), "/examplesoft_food_recipes", food.imagePath),
					imgPreview, displayOptions);
				break;
		}
	}

	private void applyFonts() {
		FontUtils.applyTypeface(this, 16, lblTitle);
		FontUtils.applyTypefaceRecursive(this, findViewById(R.id.linearLayoutMain), 16);
	}

	private void setupEnterKeyListener() {
		// Enter hides the keyboard; returning false still lets the field handle the key.
		inputFoodName.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputFoodName.getWindowToken(), 0);
				}
				return false;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handles only the gallery pick started with this request code; a cancelled pick or an
		// empty result changes nothing.
		if (requestCode == MyFoodAddUpdateActivity.pickImageRequestCode) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Uri pickedImage = data.getData();
					String[] filePath = {MediaStore.Images.Media.DATA};
					// Asks the media store for the file path behind the returned content URI.
					Cursor cursor = getContentResolver().query(pickedImage, filePath, null, null, null);
					// An answer with no row or no data column gives no path, and nothing is copied.
					int columnIndex = cursor.getColumnIndex(filePath[0]);
					String imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;

					cursor.close();

					// The copy goes to the staged file, which onResume, called after this method
					// on return, then shows in the preview.
					String toImage = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/examplesoft_food_recipes"
						+ CameraActivity.FILE_SEPARATOR
						+ "tmp_food_image.png";

					if (imagePath != null) {
						copyFiles(imagePath, toImage);
					}
				}
			}
		}
	}

	/**
	 * Copies a file to the destination path; for a directory it recurses into each entry with the
	 * same destination. Any exception is printed and swallowed, so the caller cannot tell whether
	 * the copy happened.
	 */
	public static void copyFiles(String srcDirPath, String desDirPath) {
		try {
			File srcDir = new File(srcDirPath);
			File desDir = new File(desDirPath);

			if (srcDir.isDirectory()) {
				for (String path : srcDir.list()) {
					copyFiles(new File(srcDir, path).getPath(), desDir.getPath());
				}
			} else {
				copyFile(srcDir, desDir);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void copyFile(File src, File dst) throws IOException {
		FileChannel inChannel = null;

		// Creates any missing parent folders and the target file before opening it for writing.
		if (!dst.getParentFile().exists()) {
			dst.getParentFile().mkdirs();
		}

		if (!dst.exists()) {
			dst.createNewFile();
		}

		FileChannel outChannel = null;

		try {
			inChannel = new FileInputStream(src).getChannel();
			outChannel = new FileOutputStream(dst).getChannel();
			// Copies the whole source, from position 0 for its current size, into the destination,
			// which the output stream has opened truncated.
			outChannel.transferFrom(inChannel, 0, inChannel.size());
		} finally {
			// Both channels are closed even when the copy throws; the exception still reaches the
			// caller.
			if (inChannel != null) {
				inChannel.close();
			}
			if (outChannel != null) {
				outChannel.close();
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// The sheet lists the menu's items, and the listener hands the chosen item's id to
		// onImageSourceChosen.
		return new BottomSheet.Builder(this)
			.sheet(R.menu.myfood_take_image)
			.listener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onImageSourceChosen(which);
				}
			})
			.build();
	}

	void onImageSourceChosen(int which) {
		switch (which) {
			case R.id.fromLibrary:
				// The gallery result arrives in onActivityResult under pickImageRequestCode.
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, pickImageRequestCode);
				break;
			case R.id.fromCamera:
				// The camera screen is opened without a request code, so no result comes back to
				// onActivityResult.
				openActivity(CameraActivity.class);
				break;
		}
	}
}
