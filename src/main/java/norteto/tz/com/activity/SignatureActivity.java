/*
 * Lets the user draw a signature with a finger and hands it back as a bitmap. onCreate adds a
 * SignatureView to the layout's container and wires Clear to reset the drawn path and Save to
 * render it. Save refuses an empty path with a toast. Otherwise it writes the image to a static
 * field before finishing, so the caller has to read it from there, not from the result intent.
 */
package norteto.tz.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import norteto.tz.com.R;
import norteto.tz.com.config.NorteToApp;

/**
 * Signature pad started by FragmentImage (request code 2). Save puts the drawing in
 * NorteToApp.signature and returns RESULT_OK with "signatureStatus" = "done"; back cancels.
 */
public class SignatureActivity extends AppCompatActivity {

    private SignatureView signatureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        getSupportActionBar().setTitle(R.string.survey_sahihi);

        // The view is built in code and fills the container both ways, so the container's size
        // becomes the size of the saved bitmap.
        signatureView = new SignatureView(this);
        FrameLayout signatureContainer = findViewById(R.id.signatureContainer);
        signatureContainer.addView(signatureView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        Button btnClearSignature = findViewById(R.id.btnClearSignature);
        Button btnSaveSignature = findViewById(R.id.btnSaveSignature);

        btnClearSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signatureView.clear();
            }
        });

        btnSaveSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is on the recorded path, so Clear followed by Save is refused the same
                // way as never drawing.
                if (signatureView.isEmpty()) {
                    Toast.makeText(SignatureActivity.this, R.string.survey_weka_sahihi, Toast.LENGTH_SHORT).show();
                    return;
                }
                // getBitmap renders at the view's current width and height, so it runs here while
                // the view is still laid out, before finish.
                NorteToApp.signature = signatureView.getBitmap();
                Intent intent = new Intent();
                intent.putExtra("signatureStatus", "done");
                // Only this path sets a result; leaving another way sets none here.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Draws the finger's path in black on white.
     */
    static class SignatureView extends View {

        /**
         * One path holds every stroke: each ACTION_DOWN starts a new subpath with moveTo instead
         * of clearing, so earlier strokes stay.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * Round joins and caps smooth sharp turns and stroke ends at the 6-pixel width; the white
         * background matches the white fill used by getBitmap.
         */
        SignatureView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(6f);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a subpath at the touch point, and MOVE and UP extend it with straight
            // segments between reported points. Returning true for DOWN is what delivers the MOVE
            // and UP events that follow. Other actions, such as CANCEL, are not consumed and leave
            // the path as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    return false;
            }
            // Redraw after each change so the stroke follows the finger.
            invalidate();
            return true;
        }

        boolean isEmpty() {
            return path.isEmpty();
        }

        void clear() {
            path.reset();
            invalidate();
        }

        /**
         * The signature as a bitmap of the view's size.
         */
        Bitmap getBitmap() {
            // Paints white and then the path onto a fresh ARGB_8888 bitmap rather than capturing
            // the view. At 4 bytes a pixel, a 1080 by 600 view gives about 2.6 MB.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
