/*
 * Collects a user's bank account details and a photo of a bank document, then uploads them as one
 * multipart form request. onCreate binds the views and listeners, and readIntentExtras adjusts the
 * progress bar and buttons for the calling flow. The attach button offers camera or gallery; both
 * paths write a JPEG into the app's private files directory through createImageFile, whose path is
 * kept in photoPath. onActivityResult then reorients and shrinks that file and displays it.
 * Submitting validates the fields in a fixed order and hands photoPath plus the field values to
 * BankInfoUploadTask, whose JSON reply decides between a success dialog and an inline message.
 */
package com.jalnolor.m;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import android.os.AsyncTask;
import com.jalnolor.ApiEndpoint;
import com.jalnolor.IntentExtraKey;
import com.jalnolor.MultipartRequest;
import androidx.core.app.ActivityCompat;
import com.jalnolor.PrefKey;
import androidx.core.content.ContextCompat;
import com.jalnolor.m.fragments.CameraDialogFragment;
import com.jalnolor.m.fragments.PopupDialogFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ActivationBank extends AppCompatActivity
{
    /**
     * Passed to Tools.trackScreen as the last step of onCreate.
     */
    public final String screenName = "SignupBankInfo";

    public TextView labelText, messageText;
    public EditText accountNumberInput, confirmAccountInput, routingNumberInput, bankNameInput;
    public ProgressBar progressBar;
    public Button attachPhotoButton, submitButton, skipButton;

    public ImageView backButton, photoPreview;
    public Spinner accountTypeSpinner;

    /**
     * Values sent as the accountType form field. Spinner positions 0 and 1 map onto this array, so
     * the order of the spinner's resource array has to match it.
     */
    public final String[] accountTypes = new String[] { "Checking", "Savings" };
    /**
     * Request code for the camera result in onActivityResult. The permission request uses its own
     * literal 1, and gallery picks use 3, so the two activity results can be told apart.
     */
    public int cameraRequestCode = 1;
    /**
     * Absolute path of the file that will be uploaded as params[0]. It is rewritten by every
     * successful createImageFile call, for camera and gallery alike.
     */
    public String photoPath;
    // The attached photo's path while the camera is open, so a cancelled capture keeps it.
    public String attachedPhotoPath;

    public ScrollView scrollView;

    /**
     * Always this activity; handed to the success popup.
     */
    public Activity hostActivity;

    /**
     * Read from the intent extras. It switches exit handling to plain back navigation and makes
     * success show a popup that returns RESULT_OK.
     */
    public boolean updateProfile = false;
    /**
     * Only its length is used: more than one entry labels the submit button as
     * submit-and-continue.
     */
    public String[] missingDocs;

    /**
     * Starting sample size and quality for compressPhoto. Each extra pass doubles the size and
     * halves the quality: 2/100, then 4/50, then 8/25.
     */
    public int sampleSize = 2;
    public int jpegQuality = 100;

    /**
     * Preview bitmap set by displayPhoto. validateAndSubmit requires it to be non-null, so it
     * serves as the "photo attached" marker.
     */
    public Bitmap photoBitmap;
    /**
     * Sent as "Checking" until the spinner reports another selection.
     */
    public String accountType = accountTypes[0];

    public int totalSteps = 0;
    public int completedSteps = 0;

    /**
     * Must run after the views are bound, because it changes progressBar, skipButton and
     * submitButton. onCreate calls it last for this reason.
     */
    public final void readIntentExtras()
    {
        Intent intent = getIntent();
        if (intent.hasExtra("totalSteps")) totalSteps = intent.getIntExtra("totalSteps", 0);
        if (intent.hasExtra("completedSteps")) completedSteps = intent.getIntExtra("completedSteps", 0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            updateProfile = extras.getBoolean(IntentExtraKey.UPDATE_PROFILE.getKey(), false);
            missingDocs = extras.getStringArray(IntentExtraKey.MISSING_DOCS.getKey());

            if(updateProfile){
                // A total of 0 means there is no multi-step flow, so the progress bar and the skip
                // button are hidden.
                if(totalSteps == 0){
                    progressBar.setVisibility(ProgressBar.GONE);
                    skipButton.setVisibility(Button.GONE);
                }else{
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                    // This step counts as already done. For example, completedSteps 2 and
                    // totalSteps 4 give (3 * 100) / 5 = 60 percent, using integer division.
                    progressBar.setProgress(((completedSteps + 1) * 100) / (totalSteps + 1));
                }
            }

            // With no missing-docs extra, the button keeps the text from the layout.
            if(missingDocs != null){
                if(missingDocs.length > 1){
                    submitButton.setText(getString(R.string.BUTTON_SUBMIT_AND_CONTINUE));
                }else{
                    submitButton.setText(getString(R.string.BUTTON_SUBMIT));
                }
            }
        }
    }

    /**
     * In update mode, shows a popup whose button sets RESULT_OK and finishes. In signup mode it
     * finishes at once without setting a result.
     */
    public final void showSuccessDialog()
    {
        if(updateProfile){
            ArrayList<String> texts = new ArrayList<String>();
            texts.add(getString(R.string.DOC_UPLOADED_TITLE));
            texts.add(getString(R.string.DOC_UPLOADED_MESSAGE));
            texts.add(getString(R.string.BUTTON_CONTINUE));

            // The texts list supplies the title, message and button label, in that order.
            final PopupDialogFragment dialog = new PopupDialogFragment();
            dialog.layoutId = R.layout.dialog_popup;
            dialog.activity = hostActivity;
            dialog.texts = texts;
            // Not cancelable, so the activity can only be left through the button, which also sets
            // the result.
            dialog.setCancelable(false);
            dialog.primaryListener = new PopupDialogFragment.PrimaryListener(){
                @Override
                public void onPrimaryAction(){
                    dialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            };
            dialog.show(getSupportFragmentManager(), "PopupDialogFragment");
        }else{
            finish();
        }
    }

    /**
     * During signup, asks for confirmation before leaving. In update mode it falls through to
     * normal back handling.
     */
    public final void confirmExit()
    {
        if(!updateProfile){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getString(R.string.VAL_ALERT_TITLE))
                    .setMessage(getString(R.string.CANCEL_SIGNUP_MESSAGE))
                    .setPositiveButton(R.string.BUTTON_YES, new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.BANK_CANCELED), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // Leaves without setting a result.
                            finish();
                        }
                    }).setNegativeButton(R.string.BUTTON_NO, null).show();
        }else{
            onBackPressed();
        }
    }

    /**
     * Starts the camera app with a content URI for a fresh private file, so the app can write the
     * full-size image there.
     */
    public final void launchCamera()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if(takePictureIntent.resolveActivity(getPackageManager()) != null){
            File photoFile = null;
            try{
                // This must happen before createImageFile, which overwrites photoPath.
                // onActivityResult restores the saved path if the capture is cancelled.
                attachedPhotoPath = photoPath;
                photoFile = createImageFile();
            }catch(IOException ex){
                ex.printStackTrace();
                showMessage(getString(R.string.MESSAGE_ATTACH_FAILED));
            }

            // Continue only if the File was successfully created
            if(photoFile != null){
                // The authority string has to match a FileProvider declared for the app. The
                // content URI lets the camera app write into this app's private files directory.
                Uri photoURI = FileProvider.getUriForFile(this, "com.jalnolor.m.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, cameraRequestCode);
            }
        }else{
            showMessage(getString(R.string.MESSAGE_CAMERA_FAILED));
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, an empty routing number
     * reports the missing-fields message even when no photo is attached. The confirmation field is
     * compared only after the account number passes its own check, and the photo is checked last.
     */
    public final void validateAndSubmit()
    {
        int messageId;

        if(accountNumberInput.getText().toString().length() == 0 || routingNumberInput.getText().toString().length() == 0){
            messageId = R.string.VAL_MESSAGE_BANK_FIELDS;
        }else if(!Tools.isValidAccountNumber(accountNumberInput.getText().toString())){
            messageId = R.string.VAL_ERROR_ACCOUNT_NUM;
        }else if(!accountNumberInput.getText().toString().equals(confirmAccountInput.getText().toString())){
            messageId = R.string.VAL_ERROR_ACCOUNT_CONFIRM;
        }else if(!Tools.isValidRoutingNumber(routingNumberInput.getText().toString())){
            messageId = R.string.VAL_ERROR_ROUTING_NUM;
        }else if(!Tools.isValidBankName(bankNameInput.getText().toString())){
            messageId = R.string.VAL_ERROR_BANK_NAME;
        }else if(photoBitmap == null){
            messageId = R.string.VAL_ERROR_NO_IMAGE;
        }else{
            // 0 marks that every check passed.
            messageId = 0;
        }

        if(messageId != 0){
            showMessage(getString(messageId));
            return;
        }

        // Clears any earlier error before the upload starts.
        showMessage("");
        submitBankInfo();
    }

    public final void submitBankInfo()
    {
        // The progress indicator is hidden by the upload task once it finishes or fails.
        Tools.showProgress(this, "", getString(R.string.ACTIVATION_UPLOADING_DOC));

        // uploadBankInfo reads these by index: 0 is the photo path, then account number, routing
        // number, bank name and account type.
        String[] params = {
                photoPath,
                accountNumberInput.getText().toString(),
                routingNumberInput.getText().toString(),
                bankNameInput.getText().toString(),
                accountType
        };

        BankInfoUploadTask bankInfoUploadTask = new BankInfoUploadTask(this);
        bankInfoUploadTask.execute(params);
    }

    public final void showMessage(String message)
    {
        messageText.setText(message);
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Decodes the photo in two passes. The first reads only the dimensions; the second decodes a
     * subsampled bitmap for the preview.
     */
    public final void displayPhoto()
    {
        int targetW = photoPreview.getWidth();
        int targetH = photoPreview.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        // The view may not be measured yet (width or height 0), or the bounds decode may fail. In
        // either case the factor stays 1 and the photo is decoded at full size.
        if(photoW > 0 && targetW > 0 && photoH > 0 && targetH > 0){
            // Integer division picks the smaller ratio. For example, a 4000x3000 photo in a
            // 400x500 view gives min(10, 6) = 6.
            scaleFactor = Math.min(photoW / targetW, photoH / targetH);
        }

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;

        // If decoding fails this is null, so validateAndSubmit keeps reporting that no image is
        // attached.
        photoBitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
        photoPreview.setImageBitmap(photoBitmap);

        showMessage("");
    }

    /**
     * doInBackground runs the upload on a worker thread, and onPostExecute hands the result back
     * on the UI thread. errorMessage carries an exception text from one to the other.
     */
    public class BankInfoUploadTask extends AsyncTask
    {
        public Context appContext;
        /**
         * Empty unless uploadBankInfo caught an exception; onUploadFinished uses it to choose the
         * error text.
         */
        public String errorMessage = "";

        public BankInfoUploadTask(Context context)
        {
            appContext = context;
        }

        @Override
        public Object doInBackground(Object[] arg)
        {
            return uploadBankInfo((String[]) arg);
        }

        @Override
        public void onPostExecute(Object result)
        {
            onUploadFinished((List) result);
        }

        /**
         * Builds the multipart request from params in the index order set by submitBankInfo. It
         * returns the strings from multipartRequest.finish(), or null after any exception, with
         * the exception text saved in errorMessage.
         */
        public java.util.List<String> uploadBankInfo(String params[])
        {
            try{
                errorMessage = "";

                String apiEndPoint = Global.getBaseUrl() + ApiEndpoint.ACTIVATION_BANK.getPath();
                String charset = "UTF-8";
                MultipartRequest multipartRequest = new MultipartRequest(appContext, apiEndPoint, charset);

                // The document goes first as the file part "mydoc"; the form fields follow.
                multipartRequest.addHeaderField("Content-Type", "multipart/form-data;");

                // Add Upload file
                multipartRequest.addFilePart("mydoc", new File(params[0]));

                // Add parameters
                multipartRequest.addFormField("accountNum", params[1]);
                multipartRequest.addFormField("routingNum", params[2]);
                multipartRequest.addFormField("bankName", params[3]);
                multipartRequest.addFormField("DOCTYPE", "Bank");
                multipartRequest.addFormField("accountType", params[4]);
                // The user id comes from preferences and is 0 when it was never stored.
                multipartRequest.addFormField("uid", Integer.toString(Tools.getIntPref(getApplicationContext(), PrefKey.UID.getKey(), 0)));

                multipartRequest.addFormField("multipart", "extra");

                return multipartRequest.finish();
            }catch(Exception ex){
                Tools.hideProgress();

                ex.printStackTrace();
                errorMessage = ex.toString();

                return null;
            }
        }

        /**
         * Scans the response strings, skipping empty ones, and parses the next one as JSON. Code
         * 200 shows success and code 400 shows the server's message; other codes move on to the
         * next string. If no string matches, no message is shown.
         */
        public void onUploadFinished(List result)
        {
            Tools.hideProgress();

            if(result != null){
                try{
                    String s;
                    JSONObject jsonObj;

                    for(int i = 0; i < result.size(); i++){
                        s = (String) result.get(i);

                        if(s.isEmpty()){
                            continue;
                        }

                        // A non-empty string that is not JSON, or that lacks "code", throws and
                        // ends up in the catch below.
                        jsonObj = new JSONObject(s);

                        if(jsonObj.getInt("code") == 200){
                            showSuccessDialog();
                            return;
                        }else if(jsonObj.getInt("code") == 400){
                            String message = jsonObj.getString("message");
                            showMessage(message);
                            return;
                        }
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                    showMessage(Tools.parseError(ActivationBank.this, ex.toString(), false));
                }
            }else{
                // A null result with no recorded exception text falls back to the generic server
                // error.
                if(errorMessage.length() > 0){
                    showMessage(Tools.parseError(ActivationBank.this, errorMessage, false));
                }else{
                    showMessage(getString(R.string.VAL_ERROR_SERVER));
                }
            }
        }
    }

    /**
     * Without the permission, asks for it with request code 1; onRequestPermissionsResult then
     * opens the camera if it is granted. With the permission, the camera opens directly.
     * Exceptions are only logged.
     */
    public final void requestCameraPermission()
    {
        try{
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA }, 1);
            }else{
                launchCamera();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public int pickRequestCode = 3;

    /**
     * Uses ACTION_PICK when an app handles it. Otherwise it opens a chooser for
     * ACTION_GET_CONTENT, with the pick intent offered as an extra option. Both paths report back
     * under pickRequestCode.
     */
    public final void pickFromGallery()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        PackageManager pm = getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if(list.size() != 0){
            startActivityForResult(intent, pickRequestCode);
        }else{
            Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentIntent.setType("image/*");

            Intent openInChooser = Intent.createChooser(contentIntent, "Select Image");

            Intent[] intentArray = new Intent[1];
            intentArray[0] = intent;

            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(openInChooser, pickRequestCode);
        }
    }

    /**
     * Decodes the file with the given sample size and rewrites it in place as JPEG. It repeats
     * while the file is still over 2,000,000 bytes. Each pass decodes the output of the previous
     * one, so shrinking compounds: at 2 then 4, the second pass ends at an eighth of the original
     * width. Exceptions are only logged, and the file keeps whatever was last written.
     */
    public final void compressPhoto(File imgFile, int sizeFactor, int qualityFactor)
    {
        try{
            // compress image
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sizeFactor;

            FileInputStream inputStream = new FileInputStream(imgFile);
            Bitmap photoBitmap = BitmapFactory.decodeStream(inputStream, null, options);

            inputStream.close();

            FileOutputStream outputStream = new FileOutputStream(imgFile);
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, qualityFactor, outputStream);

            outputStream.close();

            if(imgFile.length() > 2000000){
                compressPhoto(imgFile, sizeFactor * 2, qualityFactor / 2);
            }else{
                photoBitmap.recycle();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Rotates the bitmap to match the EXIF orientation tag of the image at uri. Only the 90, 180
     * and 270 degree tags are acted on; other values leave it as is. Any exception returns the
     * bitmap unchanged.
     */
    public final Bitmap fixImageOrientation(Context context, Bitmap bm, Uri uri)
    {
        try{
            ContentResolver ref = context.getContentResolver();
            InputStream input = ref.openInputStream(uri);
            ExifInterface ei = null;

            // Reading EXIF from a stream is used above API 23. Older versions read it from
            // uri.getPath() as a file path.
            if(Build.VERSION.SDK_INT > 23){
                ei = new ExifInterface(input);
            }else{
                ei = new ExifInterface(uri.getPath());
            }

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch(orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bm = rotateBitmap(bm, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bm = rotateBitmap(bm, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bm = rotateBitmap(bm, 270);
                    break;
                default:
                    break;
            }

            return bm;
        }catch(Exception ex){
            return bm;
        }
    }

    /**
     * Returns a rotated, filtered copy and recycles the input, so callers must use only the
     * returned bitmap afterwards. A 90 degree turn swaps the sides, for example 3000x4000 becomes
     * 4000x3000.
     */
    public final Bitmap rotateBitmap(Bitmap bm, int degrees)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap newBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        bm.recycle();

        return newBm;
    }

    /**
     * The dialog's confirm action opens the camera flow; its cancel action opens the gallery.
     */
    public final void showPhotoOptions()
    {
        final CameraDialogFragment dialog = CameraDialogFragment.newInstance();

        dialog.setLayoutId(R.layout.view_camera_options);
        dialog.setActivity(this);
        dialog.setConfirmListener(new CameraDialogFragment.ConfirmListener(){
            @Override
            public void onConfirm(){
                onTakePhotoClicked();
            }
        });
        dialog.setCancelListener(new CameraDialogFragment.CancelListener(){
            @Override
            public void onCancel(){
                pickFromGallery();
            }
        });
        dialog.show(getSupportFragmentManager(), "PopupDialogFragment");
    }

    public final void onTakePhotoClicked()
    {
        requestCameraPermission();
    }

    /**
     * Hides the soft keyboard when an up or move touch lands outside the focused EditText. The
     * event is passed on to super in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent)
    {
        // only filter when a view has focus
        View view = getCurrentFocus();
        if(view != null){
            if((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")){
                // get 'dispatchTouchEvent' coordinates
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                // filtering coordinates
                float coordinateX = motionEvent.getRawX() + view.getLeft() - location[0];
                float coordinateY = motionEvent.getRawY() + view.getTop() - location[1];

                // touch landed outside the focused view
                if(coordinateX < view.getLeft() || coordinateX > view.getRight() || coordinateY < view.getTop() || coordinateY > view.getBottom()){
                    // hide keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Handles two results. A camera capture is rewritten in place in its file; a gallery pick is
     * copied into a new private file. Both end in displayPhoto, which sets the bitmap that
     * submission requires.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled capture leaves the earlier photo's file attached, not the new empty one.
        if(requestCode == cameraRequestCode && resultCode != RESULT_OK){
            photoPath = attachedPhotoPath;
        }
        // photoPath is set by createImageFile, and put back above for a cancelled capture. A null
        // path means no capture file was prepared, so the result is ignored.
        if(requestCode == cameraRequestCode && resultCode == RESULT_OK && photoPath != null){
            File imgFile = new File(photoPath);

            // The captured file is decoded at half size, reoriented, and rewritten at quality 100.
            // Every accepted capture therefore loses half of each dimension, for example 4000x3000
            // becomes 2000x1500.
            try{
                Uri photoURI = FileProvider.getUriForFile(this, "com.jalnolor.m.fileprovider", imgFile);

                // compress image
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;

                FileInputStream inputStream = new FileInputStream(imgFile);

                Bitmap photoBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                // When the EXIF data cannot be read the photo is kept as taken.
                photoBitmap = fixImageOrientation(this, photoBitmap, photoURI);

                FileOutputStream outputStream = new FileOutputStream(imgFile);
                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

                photoBitmap.recycle();
                photoBitmap = null;
            }catch(Exception ex){
                ex.printStackTrace();
                showMessage(getString(R.string.MESSAGE_CAMERA_FAILED));
            }

            // The size check also runs when the block above failed, working on whatever the file
            // then holds.
            if(imgFile.length() > 2000000){
                compressPhoto(new File(photoPath), sampleSize, jpegQuality);
            }

            displayPhoto();
            attachPhotoButton.setText(getString(R.string.ACTIVATION_REPLACE_BANK_BUTTON));
        }

        // A picked image is decoded at full size, reoriented using the source URI, and written as
        // a new JPEG file.
        if(requestCode == pickRequestCode && resultCode == RESULT_OK){
            try{
                Uri uri = data.getData();
                InputStream inputStream = getContentResolver().openInputStream(uri);
                Bitmap photoBitmap = BitmapFactory.decodeStream(inputStream);

                File imgFile = null;
                try{
                    // On success this also sets photoPath to the new file. On failure photoPath
                    // keeps its earlier value and nothing new is displayed.
                    imgFile = createImageFile();
                }catch(IOException ex){
                    ex.printStackTrace();
                    showMessage(getString(R.string.MESSAGE_ATTACH_FAILED));
                }

                if(imgFile != null){
                    photoBitmap = fixImageOrientation(this, photoBitmap, uri);

                    FileOutputStream fop = new FileOutputStream(imgFile);
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fop);

                    fop.close();
                    photoBitmap.recycle();
                    photoBitmap = null;

                    if(imgFile.length() > 2000000){
                        // photoPath names the same file as imgFile here, because createImageFile
                        // just set it.
                        compressPhoto(new File(photoPath), sampleSize, jpegQuality);
                    }

                    displayPhoto();
                    attachPhotoButton.setText(getString(R.string.ACTIVATION_REPLACE_BANK_BUTTON));
                }
            }catch(FileNotFoundException ex){
                showMessage("Error loading photo.");
            }catch(Exception ex){
                showMessage("Error loading photo.");
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's private files directory and records its path in photoPath
     * as a side effect. createTempFile adds a unique part, so two files made within the same
     * second do not collide.
     */
    public final File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getFilesDir();

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path of the new file
        photoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch(requestCode){
            case 1:
                // An empty grantResults array, which an interrupted request can produce, is
                // treated as a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    launchCamera();
                }else{
                    Toast toast = Toast.makeText(this, getString(R.string.PERMISSION_TO_TAKE_PHOTOS_DENIED_MESSAGE), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before the findViewById calls, and the views must be bound before
        // readIntentExtras touches them.
        super.onCreate(savedInstanceState);
        this.hostActivity = this;

        Tools.setStatusBarColor(getWindow().getDecorView(), this);
        setContentView(R.layout.activity_activation_bank);

        labelText = (TextView) findViewById(R.id.activity_activation_bank_label);
        accountNumberInput = (EditText) findViewById(R.id.activity_activation_bank_account_number_input);
        confirmAccountInput = (EditText) findViewById(R.id.activity_activation_bank_account_confirm_input);
        routingNumberInput = (EditText) findViewById(R.id.activity_activation_bank_routing_number_input);
        bankNameInput = (EditText) findViewById(R.id.activity_activation_bank_name_input);
        accountTypeSpinner = (Spinner) findViewById(R.id.activity_activation_bank_account_type_spinner);
        messageText = (TextView) findViewById(R.id.activity_activation_bank_message);
        backButton = (ImageView) findViewById(R.id.activity_activation_bank_back_button);
        attachPhotoButton = (Button) findViewById(R.id.activity_activation_bank_attach_button);
        submitButton = (Button) findViewById(R.id.activity_activation_bank_submit_button);
        skipButton = (Button) findViewById(R.id.skip_button);
        photoPreview = (ImageView) findViewById(R.id.activity_activation_bank_photo_preview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        Tools.setFont(this, labelText, getString(R.string.FONT_MEDIUM));
        Tools.setFont(this, accountNumberInput, getString(R.string.FONT_MEDIUM));
        Tools.setFont(this, confirmAccountInput, getString(R.string.FONT_MEDIUM));
        Tools.setFont(this, routingNumberInput, getString(R.string.FONT_MEDIUM));
        Tools.setFont(this, bankNameInput, getString(R.string.FONT_MEDIUM));
        Tools.setFont(this, attachPhotoButton, getString(R.string.FONT_BOLD));
        Tools.setFont(this, messageText, getString(R.string.FONT_MEDIUM));
        Tools.setFont(this, submitButton, getString(R.string.FONT_BOLD));

        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                confirmExit();
            }
        });

        attachPhotoButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                showPhotoOptions();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                validateAndSubmit();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // RESULT_FIRST_USER lets the caller tell a skip apart from the RESULT_OK set on
                // success.
                setResult(RESULT_FIRST_USER);
                finish();
            }
        });

        // Prepare Account Types
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.bank_account_types, R.layout.spinner_item_account_type);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        accountTypeSpinner.setAdapter(adapter);

        // Add Item listener to account type spinner
        accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions outside 0..1 are ignored, keeping the previous account type.
                if(position >= 0 && position <= 1){
                    accountType = accountTypes[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent){
            }
        });

        readIntentExtras();

        Tools.trackScreen(this, screenName, null);
    }
}
