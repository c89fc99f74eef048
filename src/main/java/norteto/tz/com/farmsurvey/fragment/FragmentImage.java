/*
 * Shows one survey question whose answer is an image: a profile photo taken with the camera or
 * picked from the gallery, or a signature drawn in SignatureActivity. A click records which kind
 * is being captured in the shared NorteToApp.imageSrc and then launches an activity.
 * onActivityResult sends the result, by request code, to the signature, gallery or camera handler.
 * Those handlers store the bitmap in MediaStore, resolve its file path into profilePicPath or
 * signaturePath, and show a Glide preview; for photos they also start an asynchronous Base64
 * encoding. Continue stores either the Base64 profile string or the signature file path in
 * Answers, then asks SurveyActivity for the next question.
 */
package norteto.tz.com.farmsurvey.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import norteto.tz.com.R;
import norteto.tz.com.activity.SignatureActivity;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.farmsurvey.Answers;
import norteto.tz.com.farmsurvey.SurveyActivity;
import norteto.tz.com.farmsurvey.models.Question;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FragmentImage extends Fragment {

    private BootstrapButton btnSignature,btnSubmitImage;
    private Button button_continue;
    private TextView questionNumber, textview_q_title, textDescription;
    private InputMethodManager imm;
    private Question q_data;
    private boolean valid;
    private ImageView profileImageView;
    private FragmentActivity mContext;
    /**
     * Base64 of the PNG bytes from getBytes. It is written only inside the Glide callback when
     * imageSrc is 1, so it stays null until that load finishes.
     */
    private String encodedStringProfileImage;
    /**
     * Filled by a photo load while imageSrc is 2, or by convertSignatureThroughGlide. In this
     * class it is only read by the Continue visibility check in onActivityCreated.
     */
    private String encodedStringSignatureImage;
    /**
     * File paths read from the MediaStore DATA column.
     */
    private String profilePicPath;
    /**
     * Also serves as the "signed" flag: validateSignature and onActivityCreated test only whether
     * it is null.
     */
    private String signaturePath;
    /**
     * MediaStore content URI of the stored photo copy. For a camera shot it is put into the result
     * intent as its data URI before encoding.
     */
    Uri tempUri;
    Uri tempSignatureUri;

    /**
     * Camera uses 0 and gallery uses 1, while the signature launch uses the literal 2. All three
     * must stay distinct so onActivityResult can tell the results apart.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    /**
     * Holds the label of the dialog item picked; it is written here but not read in this class.
     */
    private String userChoosenTask = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout serves both photos and signatures, and the signatureImageView in it is
        // the preview for either kind.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_signature, container, false);
        button_continue = rootView.findViewById(R.id.button_continue);
        questionNumber = rootView.findViewById(R.id.questionNumber);
        textview_q_title = rootView.findViewById(R.id.textview_q_title);
        textDescription = rootView.findViewById(R.id.textDescription);
        btnSignature = rootView.findViewById(R.id.btnSignature);
        profileImageView = rootView.findViewById(R.id.signatureImageView);

        btnSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NorteToApp.imageSrc is set before leaving the screen because the result
                // handlers and the Glide callback read it to decide which path and which encoded
                // string to fill: 1 is profile, 2 is signature.
                if (q_data.getImageType().equals("profileImage")){
                    NorteToApp.imageSrc = 1;
                    selectImage(1);
                }else if ((q_data.getImageType().equals("signature"))){
                    NorteToApp.imageSrc = 2;

                    // Request code 2 must match the branch in onActivityResult that reads the
                    // "signatureStatus" extra.
                    Intent intent = new Intent(mContext, SignatureActivity.class);
                    startActivityForResult(intent, 2);
                }

            }
        });


        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image type decides what is stored under the question number: the Base64
                // string for a photo, or the signature file's path. Any other type stores nothing
                // but still advances.
                if(q_data.getImageType().equals("profileImage")){
                    Answers.getInstance().put_answer(questionNumber.getText().toString(), encodedStringProfileImage);
                }else if ((q_data.getImageType().equals("signature"))){

                    // signaturePath is only set after a completed signature result, so there is no
                    // going on before signing.
                    if (!validateSignature()) return;
                    Log.i("signatureeePath?: ", signaturePath);

                    // The stored answer is the path string of this File, not the image bytes.
                    File signatureFile = new File(signaturePath);

                    Log.i("signatureFile?: ", signatureFile.getAbsolutePath());
                    Answers.getInstance().put_answer(questionNumber.getText().toString(), signatureFile.toString());

                }
                ((SurveyActivity) mContext).go_to_next();
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();

        // The Question must arrive as a Serializable argument under "data"; every later read of
        // q_data depends on it.
        q_data = (Question) getArguments().getSerializable("data");

        // For a required question Continue starts hidden and shows once its image is there (a
        // profile photo encoded, or a signature path); on a fresh fragment it stays hidden.
        if (q_data.getRequired()) {
            button_continue.setVisibility(View.GONE);

            // For example, with a profile string set and no signature string, Continue shows; with
            // both set it stays hidden; with no profile string it shows only when signaturePath is
            // set.
            if (encodedStringProfileImage != null && !encodedStringProfileImage.isEmpty()){

                if (encodedStringSignatureImage != null && !encodedStringSignatureImage.isEmpty()){
                    button_continue.setVisibility(View.GONE);
                }else{
                    button_continue.setVisibility(View.VISIBLE);
                }
            }else{
                button_continue.setVisibility(signaturePath != null ? View.VISIBLE : View.GONE);
            }

        }


        // Html.fromHtml renders any markup in the question texts.
        textview_q_title.setText(Html.fromHtml(q_data.getQuestionTitle()));
        questionNumber.setText(Html.fromHtml(q_data.getQuestionNo()));
        textDescription.setText(Html.fromHtml(q_data.getDescription()));
    }

    /**
     * Returns whether a signature path has been recorded and caches the result in valid. The test
     * is a null check only.
     */
    public boolean validateSignature() {
        if (signaturePath == null){
            valid = false;
            Log.i("noSign", "tafadhali pakia");
        }else{
            valid =true;
        }
        return valid;
    }

    /**
     * Matches the chosen item by its label text, so the strings in the array and in the
     * comparisons must stay identical. The kind of image comes from NorteToApp.imageSrc, which the
     * caller sets first.
     */
    private void selectImage(final int image_source) {

        // dialog offering camera, gallery or cancel
        final CharSequence[] items = {"Piga picha", "Chukua picha kutoka maktaba", "Ghairi"};

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Ongeza Picha");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Piga picha")) {
                    userChoosenTask = "Piga picha";
                    cameraIntent();
                } else if (items[item].equals("Chukua picha kutoka maktaba")) {
                    userChoosenTask = "Chukua picha kutoka maktaba";
                    galleryIntent();
                } else if (items[item].equals("Ghairi")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Chagua picha"), SELECT_FILE);
    }

    /**
     * Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in the "data"
     * extra, which is what onCaptureImageResult reads.
     */
    private void cameraIntent() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves every field and view as it was.
        if (resultCode == Activity.RESULT_CANCELED) {

        } else if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 2) {

                // SignatureActivity must return the extra "signatureStatus"; the bitmap itself is
                // taken from NorteToApp.signature, not from the intent.
                if (data.getExtras().getString("signatureStatus").equalsIgnoreCase("done")) {
                    // The signature bitmap is written into MediaStore and its path resolved.
                    // getRealSignaturePathFromURI already sets signaturePath, and the next
                    // assignment sets it again from the File.
                    tempSignatureUri = getSignatureImageUri(mContext, NorteToApp.signature);

                    File finalFile = new File(getRealSignaturePathFromURI(tempSignatureUri));

                    signaturePath= String.valueOf((finalFile));
                    profileImageView.setVisibility(View.VISIBLE);
                    // Continue shows here whether or not the question is required, since a
                    // signature path now exists.
                    button_continue.setVisibility(View.VISIBLE);

                    // load image in the image view
                    RequestOptions requestOptions = new RequestOptions()
                            .priority(Priority.NORMAL)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .override(600, 500);
                    Glide.with(mContext)
                            .load(NorteToApp.signature)
                            .thumbnail(0.1f)
                            .apply(requestOptions).into(profileImageView);


                }
            }

            // This if is separate from the signature branch, so code 2 matches neither test below,
            // while 1 and 0 reach the gallery and camera handlers.
            if (requestCode == SELECT_FILE)

                onSelectFromGalleryResult(data);

            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);


        }

    }

    /**
     * Decodes the picked image at full size and saves a copy into MediaStore. It then starts the
     * asynchronous Base64 encoding from the original URI and shows the bitmap. Any exception is
     * only logged.
     */
    private void onSelectFromGalleryResult(Intent data) {

        try {
            Bitmap bmp = null;
            if (data != null) {
                try {
                    bmp = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data.getData());
                    tempUri = getProfileImageUri(mContext, bmp);
                    Log.i("tempUri?: ", String.valueOf(tempUri));
                    // This log call is where profilePicPath or signaturePath gets set, because
                    // getRealProfilePathFromURI stores the path as a side effect.
                    Log.i("finalFile?: ", String.valueOf(new File(getRealProfilePathFromURI(tempUri))));
                    convertImageThroughGlide(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // With a null intent bmp stays null, so the preview is cleared instead.
            if (NorteToApp.imageSrc == 1) {
                profileImageView.setImageBitmap(bmp);
            }
            if (NorteToApp.imageSrc == 2) {
                profileImageView.setVisibility(View.VISIBLE);
                profileImageView.setImageBitmap(bmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the intent's data URI as a bitmap with a 700 by 700 target size. onResourceReady runs
     * later on the main thread, so the encoded fields and the Continue button change only after
     * this method has returned.
     */
    public void convertImageThroughGlide(Intent data){
        try {
            Uri selectedImage = data.getData();
            Uri path = data.getData();

            Log.i("selectedPath?: ", String.valueOf(getRealProfilePathFromURI(path)));

            Glide.with(mContext)
                    .asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>(700,700) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // PNG is lossless, and the 0 quality argument has no effect for that
                            // format.
                            byte[] dataimageByte = getBytes(resource);
                            if (NorteToApp.imageSrc == 1) {
                                encodedStringProfileImage = Base64.encodeToString(dataimageByte, Base64.DEFAULT);
                                // The string is copied into the shared NorteToApp field as well as
                                // the local one.
                                NorteToApp.newUserProfile = encodedStringProfileImage;
                                button_continue.setVisibility(View.VISIBLE);

                                Log.i("dataimageByte: ", encodedStringProfileImage);
                            }
                            if (NorteToApp.imageSrc == 2) {
                                encodedStringSignatureImage = Base64.encodeToString(dataimageByte, Base64.DEFAULT);
                                NorteToApp.newUserSignature = encodedStringSignatureImage;

                                Log.i("dataSignatureByte: ", encodedStringSignatureImage);
                            }
                        }
                    });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Encodes the bitmap as PNG in memory and returns the bytes. The method is static and touches
     * no fragment state.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    @SuppressWarnings("deprecation")
    private void onCaptureImageResult(Intent data) {

        try {

            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

            File destination = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");

            FileOutputStream fo;
            try {

                // createNewFile returns false for an existing file, and the stream then overwrites
                // it. Write failures are logged, and the method goes on to the MediaStore copy.
                destination.createNewFile();
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            tempUri = getProfileImageUri(mContext, thumbnail);
            Log.i("finalFileFile?: : ", String.valueOf(new File(getRealProfilePathFromURI(tempUri))));
            // The camera result intent usually carries no data URI, so the encoding step loads the
            // stored copy.
            data.setData(tempUri);
            convertImageThroughGlide(data);

            // The camera preview is sized to 500 by 500. Both imageSrc branches below draw the
            // same preview, and any other value draws nothing.
            RequestOptions requestOptions = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .override(500, 500);
            if (NorteToApp.imageSrc == 1){
                profileImageView.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(thumbnail)
                        .thumbnail(0.1f)
                        .apply(requestOptions).into(profileImageView);

            }

            if (NorteToApp.imageSrc == 2){
                profileImageView.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(thumbnail)
                        .thumbnail(0.1f)
                        .apply(requestOptions).into(profileImageView);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Works like convertImageThroughGlide, but always fills the signature fields, whatever
     * imageSrc holds. Resolving realPath also sets signaturePath.
     */
    public void convertSignatureThroughGlide(Intent data){

        try {
            Uri selectedImage = data.getData();
            Uri path = data.getData();

            String realPath = getRealSignaturePathFromURI(path);

            Glide.with(mContext)
                    .asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>(700,700) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            byte[] dataimageByte = getBytes(resource);
                            encodedStringSignatureImage = Base64.encodeToString(dataimageByte, Base64.DEFAULT);
                            NorteToApp.newUserSignature = encodedStringSignatureImage;

                            Log.i("dataSignatureByte: ", encodedStringSignatureImage);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * MediaStore.Images.Media.insertImage stores the bitmap and returns its content URI as a
     * string, which Uri.parse turns back into a Uri.
     */
    public Uri getSignatureImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Same steps as getSignatureImageUri; only the name differs.
     */
    public Uri getProfileImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Resolves a MediaStore content URI to its file path through the DATA column, also storing it
     * in signaturePath. The cursor is closed once read.
     */
    public String getRealSignaturePathFromURI (Uri contentUri) {
        Cursor cursor = mContext.getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        signaturePath = cursor.getString(idx);
        cursor.close();
        return signaturePath;
    }
    /**
     * Uses the same DATA-column lookup as getRealSignaturePathFromURI, but the field it fills
     * depends on imageSrc. A value of 1 sets profilePicPath, 2 sets signaturePath, and any other
     * value sets neither; the path is returned in every case.
     */
    public String getRealProfilePathFromURI (Uri contentUri) {
        Cursor cursor = mContext.getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        if (NorteToApp.imageSrc == 1) {
            profilePicPath = cursor.getString(idx);
            Log.i("profilePicPath??: ", profilePicPath);
        }
        if (NorteToApp.imageSrc == 2){
            signaturePath = cursor.getString(idx);
            Log.i("signaturePath??: ", signaturePath);
        }
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }



}
