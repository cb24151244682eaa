/*
 * Turns the typed text into a transparent PNG in the cache directory and returns the file path as
 * an activity result. writeText sizes the bitmap to the measured text plus padding and draws the
 * text once. A failure to write the file ends as RESULT_CANCELED, the same as empty text.
 */
package com.zaldefen.changer.ImageEdit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldefen.changer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a text sticker: Done draws the text into a PNG file and returns its path as "text_path".
 * Empty text returns no path.
 */
public class TextActivity extends AppCompatActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_layout);
        getSupportActionBar().hide();
        editText = findViewById(R.id.edit_text);
        findViewById(R.id.img_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    try {
                        setResult(RESULT_OK, new Intent().putExtra("text_path", writeText(text)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        setResult(RESULT_CANCELED);
                    }
                }
                finish();
            }
        });
    }

    /** White text with a dark shadow, so it reads on any background. */
    private String writeText(String text) throws IOException {
        float density = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Sizes are in dp scaled by density: at density 2 the text is 64 px, the shadow radius 6
        // px and the padding 8 px. The 4 dp padding is wider than the 3 dp shadow radius.
        paint.setTextSize(32 * density);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(3 * density, 0, 0, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int padding = (int) (4 * density);
        // Width is the measured advance, rounded up, plus padding on both sides; height spans
        // ascent to descent. At density 2, text measuring 100.4 px gives 101 + 16 = 117 px.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * padding,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding, Bitmap.Config.ARGB_8888);
        // ascent is negative, so a baseline at padding minus ascent puts the top of the tallest
        // glyph at padding.
        new Canvas(bitmap).drawText(text, padding, padding - metrics.ascent, paint);
        // Each Done writes to a new name stamped with the current time in milliseconds.
        File file = new File(getCacheDir(), "text_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream even when compress or the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
