/*
 * Reads a barcode or QR code with the camera and passes its text to Main. The scanner view is the
 * entire content; each onResume sets this activity as result handler and starts the camera, and
 * onPause stops it. When camera permission is missing it is requested, and a denial finishes the
 * activity. A decoded value is stored in NorteToApp.card_no, sent as the "card_no" extra with src
 * 2, and the scanner then closes.
 */
package norteto.tz.com.fcc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    String TAG = "qcode";
    private final int PERMISSION_REQUEST_CAMERA = 100;
    /**
     * Static reference to the live scanner; onDestroy clears it only while it still points to this
     * one, so an older instance's teardown cannot wipe a newer one.
     */
    public static Activity instance;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        instance = this;
        if (!checkPermission()) {
            requestPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, is treated like a denial.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    protected boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    protected void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showToast(R.string.camera_permission_needed);
        }
        // Runtime requests exist only from API 23 on; on older devices the camera permission is
        // granted at install.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    PERMISSION_REQUEST_CAMERA);
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        try {
            String value = rawResult.getText();
            Log.i("value", value);
            NorteToApp.card_no = value;
            Log.e("card_no?: ", value);
            Intent gotomain = new Intent(getApplicationContext(), Main.class);
            gotomain.putExtra("card_no", value);
            gotomain.putExtra("src", 2);
            // A successful scan also marks the user as logged in before Main starts.
            NortetoEndpoints.loggedIn = true;
            startActivity(gotomain);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }
}
