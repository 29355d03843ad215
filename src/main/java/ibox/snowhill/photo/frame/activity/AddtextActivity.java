/*
 * Lets the user type text and pick a colour, a font, a pattern and a colour combination from four
 * rows of tappable items, then returns the choices to the caller as a result intent. Each row's
 * selection lives only in its views' selected flags: highlight sets exactly one of them, and
 * selected reads it back as a position. The colour goes back as the colour value itself, while
 * font, pattern and combination go back as positions into StickerData.fontFiles,
 * StickerTextView.PATTERNS and StickerTextView.COLOR_COMBINATIONS, because each row is built in
 * the order of its table.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ibox.newyear.photo.frame.StickUtils.StickerTextView;
import ibox.snowhill.photo.frame.R;

public class AddtextActivity extends AppCompatActivity {

    /**
     * The order of this table is the index that selected() returns for the colour row, which
     * done() turns back into a colour.
     */
    public static final int[] TEXT_COLORS = {
            Color.BLACK, Color.WHITE, 0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};

    EditText editText;
    CheckBox patternCheck, colorCombinationCheck;
    LinearLayout colorContainer, fontContainer, patternContainer, colorCombinationContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtext);
        editText = (EditText) findViewById(R.id.edit_text);
        patternCheck = (CheckBox) findViewById(R.id.check_pattern);
        colorCombinationCheck = (CheckBox) findViewById(R.id.check_color_combination);
        colorContainer = (LinearLayout) findViewById(R.id.color_container);
        fontContainer = (LinearLayout) findViewById(R.id.font_container);
        patternContainer = (LinearLayout) findViewById(R.id.pattern_container);
        colorCombinationContainer = (LinearLayout) findViewById(R.id.color_combination_container);

        for (int color : TEXT_COLORS) {
            ImageView swatch = new ImageView(this);
            swatch.setImageDrawable(new ColorDrawable(color));
            addItem(colorContainer, swatch);
        }
        // Each font sample is drawn in its own typeface, and tapping it copies that typeface to
        // the edit box.
        for (String fontFile : StickerData.fontFiles) {
            TextView sample = new TextView(this);
            sample.setText(R.string.pf_font_sample);
            sample.setGravity(Gravity.CENTER);
            sample.setTextColor(Color.BLACK);
            sample.setTypeface(loadFont(fontFile));
            addItem(fontContainer, sample);
        }
        for (int patternId : StickerTextView.PATTERNS) {
            ImageView pattern = new ImageView(this);
            pattern.setScaleType(ImageView.ScaleType.FIT_XY);
            pattern.setImageResource(patternId);
            addItem(patternContainer, pattern);
        }
        for (int[] colors : StickerTextView.COLOR_COMBINATIONS) {
            ImageView combination = new ImageView(this);
            // LEFT_RIGHT spreads the combination's colours evenly across the swatch as a preview
            // of the text gradient.
            combination.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
            addItem(colorCombinationContainer, combination);
        }
        // Preselecting the first item of each row gives selected() a position to report even if
        // the user taps nothing.
        highlight(colorContainer, 0);
        highlight(fontContainer, 0);
        highlight(patternContainer, 0);
        highlight(colorCombinationContainer, 0);

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    private void done() {
        String text = editText.getText().toString();
        // Text made only of whitespace is refused, but accepted text is returned untrimmed.
        if (text.trim().length() == 0) {
            Toast.makeText(this, R.string.pf_please_enter_text, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("TEXT", text);
        intent.putExtra("TEXT_COLOR", TEXT_COLORS[selected(colorContainer)]);
        intent.putExtra("TEXT_TYPEFACE_POS", selected(fontContainer));
        intent.putExtra("TEXT_PATTERN_POS", selected(patternContainer));
        // The enabled flags travel separately, so a position is sent even when its fill is
        // switched off.
        intent.putExtra("TEXT_PATTERN_ENABLED", patternCheck.isChecked());
        intent.putExtra("TEXT_SHADER_POS", selected(colorCombinationContainer));
        intent.putExtra("TEXT_SHADER_ENABLED", colorCombinationCheck.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }

    private Typeface loadFont(String name) {
        try {
            // Fonts come from the style folder in assets; a missing or unreadable file falls back
            // to the default typeface, so the row still fills.
            return Typeface.createFromAsset(getAssets(), "style/" + name);
        } catch (Exception e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    private void addItem(LinearLayout container, View item) {
        int size = getResources().getDimensionPixelSize(R.dimen.pf_item_size);
        int padding = getResources().getDimensionPixelSize(R.dimen.pf_item_padding);
        // The padding around an item with a coloured background is what shows as a ring round the
        // selected item.
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener finds its row and position when tapped, so the same code serves all
                // four rows.
                LinearLayout row = (LinearLayout) v.getParent();
                highlight(row, row.indexOfChild(v));
                if (row == fontContainer) {
                    // The cast holds because the font samples added to this row are TextViews.
                    editText.setTypeface(((TextView) v).getTypeface());
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(padding, padding, padding, padding);
        container.addView(item, params);
    }

    // Rings the selected item of a row
    private void highlight(LinearLayout container, int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
            container.getChildAt(i).setBackgroundColor(getResources().getColor(
                    i == position ? R.color.pf_item_selected : R.color.pf_item_normal));
        }
    }

    /**
     * Returns the first selected child's index, or 0 if none is selected, so an empty row also
     * yields 0.
     */
    private static int selected(LinearLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }
}
