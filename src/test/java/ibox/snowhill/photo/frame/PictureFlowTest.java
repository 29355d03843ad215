/*
 * Robolectric tests that walk the picture-frame flow from start to end. EditActivity loads a
 * picture from the "FINAL_URI" extra, shows it under a chosen frame and composes a square into the
 * static StickerData.editedBitmap, which each final screen then displays. The final screens add
 * smiley and text stickers, then save, set the wallpaper and share the composed picture, and
 * CreationActivity lists the saved files. Each test builds its activities fresh, but editedBitmap
 * and FileProvider's root cache are static, so the @Before step resets both. The helpers send
 * synthetic touches, find radial-menu sub-buttons by icon and search view trees depth first.
 */
package ibox.snowhill.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Predicate;

import ibox.newyear.photo.frame.StickUtils.ClipArt;
import ibox.newyear.photo.frame.activity.FinalActivity;
import ibox.snowhill.photo.frame.activity.AddtextActivity;
import ibox.snowhill.photo.frame.activity.Constants;
import ibox.snowhill.photo.frame.activity.CreationActivity;
import ibox.snowhill.photo.frame.activity.EditActivity;
import ibox.snowhill.photo.frame.activity.ImageSaver;
import ibox.snowhill.photo.frame.activity.StickerData;

/**
 * Each test gets a fresh application and files dir from the Robolectric runner, which is why
 * static caches outside it must be reset by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureFlowTest {

    /**
     * The four final activity classes come from different packages but share the same layout ids,
     * so the sticker test runs one body over all of them. Java cannot create a generic array
     * directly, hence the raw array and the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    static final Class<? extends Activity>[] FINALS = new Class[]{FinalActivity.class,
            ibox.ocean.photo.frame.activity.FinalActivity.class, ibox.parachute.photo.frame.activity.FinalActivity.class,
            ibox.selfie.photo.frame.activity.FinalActivity.class};

    /** FileProvider keeps its roots in a static cache, but each test has its own files dir. */
    @Before
    public void forgetProviderRoots() throws Exception {
        // sCache is private and static, so it is reached by reflection; setAccessible is needed
        // before get(null) can read it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Seeds a 40x40 picture so that final screens built directly, without passing through
        // EditActivity, still have a bitmap to show.
        StickerData.editedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void editShowsThePictureUnderTheChosenFrameAndNextComposesTheSquare() throws Exception {
        // The picture is a 300x200 solid green file; the photo view is expected to keep the bitmap
        // at its full 300 pixel width.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, pictureIntent(300, 200)).setup().get();
        ImageView photo = edit.findViewById(R.id.img_photo);
        assertEquals(300, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        ViewGroup frames = edit.findViewById(R.id.frame_container);
        // There are four frame thumbnails, and the child at index 2 is expected to select frame3.
        assertEquals(4, frames.getChildCount());
        frames.getChildAt(2).performClick();
        Bitmap frame = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.img_frame)).getDrawable()).getBitmap();
        assertTrue(frame.sameAs(((BitmapDrawable) edit.getResources().getDrawable(R.drawable.frame3)).getBitmap()));
        // The views need real sizes before the drag, and before square_layout's width is read as
        // the side of the composed square.
        TestSupport.layout(edit);
        float[] before = values(photo.getImageMatrix());
        // A drag from (100,100) to (150,130) must move the image matrix by (50,30) and leave the
        // scale unchanged.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 150, 130);
        float[] after = values(photo.getImageMatrix());
        assertEquals(before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_X] + 50, after[Matrix.MTRANS_X], 0.5f);
        assertEquals(before[Matrix.MTRANS_Y] + 30, after[Matrix.MTRANS_Y], 0.5f);
        // Next starts FinalActivity and must leave the composed square in
        // StickerData.editedBitmap.
        edit.findViewById(R.id.btn_next).performClick();
        assertEquals(FinalActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        Bitmap square = StickerData.editedBitmap;
        int size = edit.findViewById(R.id.square_layout).getWidth();
        assertEquals(size, square.getWidth());
        assertEquals(size, square.getHeight());
        // For a 720 pixel side these rows are 615 (green photo expected) and 135 (white expected).
        assertEquals(Color.GREEN, square.getPixel(size / 2, size * 615 / 720));
        assertEquals(Color.WHITE, square.getPixel(size / 2, size * 135 / 720));
        // The frame is drawn over the photo and scaled, so frame pixel (1,256) must reappear at
        // column 2, mid-height of the square.
        assertEquals(frame.getPixel(1, 256), square.getPixel(2, size / 2));
        edit.findViewById(R.id.btn_back).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void everyFinalScreenShowsThePictureAndTakesSmileyStickers() {
        // editedBitmap is replaced on each pass so the identity check below compares against this
        // pass's bitmap only.
        for (Class<? extends Activity> type : FINALS) {
            StickerData.editedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            Activity fin = Robolectric.buildActivity(type).setup().get();
            String name = type.getName();
            // This checks identity with ==, not sameAs: the final screen must display the very
            // bitmap object that was left in StickerData.
            assertTrue(name, ((BitmapDrawable) ((ImageView) fin.findViewById(R.id.img_next)).getDrawable()).getBitmap()
                    == StickerData.editedBitmap);
            TestSupport.layout(fin);
            View strip = fin.findViewById(R.id.hscrollview_smiley);
            // subButton opens the radial menu first if the smiley button isn't attached yet.
            subButton(fin, R.drawable.ic_smiley).performClick();
            assertEquals(name, View.VISIBLE, strip.getVisibility());
            ViewGroup smileys = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
            // The strip's single child holds 65 smiley thumbnails. Picking two of them adds two
            // stickers and hides the strip.
            assertEquals(name, 65, smileys.getChildCount());
            smileys.getChildAt(0).performClick();
            smileys.getChildAt(5).performClick();
            assertEquals(name, View.GONE, strip.getVisibility());
            ViewGroup image = fin.findViewById(R.id.rel_img);
            TestSupport.layout(fin);
            // Child 0 of rel_img is the picture, and stickers follow in the order they were added.
            ClipArt first = (ClipArt) image.getChildAt(1), second = (ClipArt) image.getChildAt(2);
            // A drag of (+40,-30) on the first sticker must show up as its translation. Touching
            // it also brings up the opacity seek bar.
            touch(first, MotionEvent.ACTION_DOWN, 100, 100);
            touch(first, MotionEvent.ACTION_MOVE, 140, 70);
            assertEquals(name, 40f, first.getTranslationX(), 0.5f);
            assertEquals(name, -30f, first.getTranslationY(), 0.5f);
            SeekBar seek = fin.findViewById(R.id.seekBar1);
            assertEquals(name, View.VISIBLE, fin.findViewById(R.id.seek_layout).getVisibility());
            // Progress 51 is expected to give alpha 0.2, and only on the sticker that was touched
            // last; the second sticker stays opaque.
            seek.setProgress(51);
            assertEquals(name, 0.2f, first.getAlpha(), 0.01f);
            assertEquals(name, 1f, second.getAlpha(), 0.01f);
            View rotate = second.findViewById(R.id.sticker_rotate);
            int[] at = new int[2];
            second.getLocationOnScreen(at);
            // The rotate handle is dragged from 50 px right of the sticker's centre to 100 px
            // below it. The distance doubles from 50 to 100, giving scale 2, and the angle turns
            // from 0° to 90°.
            float cx = at[0] + second.getWidth() / 2f, cy = at[1] + second.getHeight() / 2f;
            touch(rotate, MotionEvent.ACTION_DOWN, cx + 50, cy);
            touch(rotate, MotionEvent.ACTION_MOVE, cx, cy + 100);
            assertEquals(name, 2f, second.getScaleX(), 0.01f);
            assertEquals(name, 90f, second.getRotation(), 0.5f);
            // A tap on the picture background must hide every sticker's controls and the seek
            // layout.
            image.performClick();
            assertEquals(name, View.GONE, second.findViewById(R.id.sticker_rotate).getVisibility());
            assertEquals(name, View.GONE, first.findViewById(R.id.sticker_delete).getVisibility());
            assertEquals(name, View.GONE, fin.findViewById(R.id.seek_layout).getVisibility());
            // performClick fires even on a GONE view. Deleting the first sticker leaves the
            // picture plus the second sticker, which moves to index 1.
            first.findViewById(R.id.sticker_delete).performClick();
            assertEquals(name, 2, image.getChildCount());
            assertEquals(name, second, image.getChildAt(1));
        }
    }

    @Test
    public void textFromAddTextBecomesATextSticker() {
        FinalActivity fin = Robolectric.buildActivity(FinalActivity.class).setup().get();
        subButton(fin, R.drawable.ic_text).performClick();
        // The text button must start AddtextActivity for a result with request code 1, which
        // answerText later depends on.
        ShadowActivity.IntentForResult request = shadowOf(fin).getNextStartedActivityForResult();
        assertEquals(AddtextActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);
        AddtextActivity add = Robolectric.buildActivity(AddtextActivity.class, request.intent).setup().get();
        // Done with empty text only shows a toast and keeps the editor open.
        add.findViewById(R.id.btn_done).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.edit_text)).setText("Happy");
        ((ViewGroup) add.findViewById(R.id.color_container)).getChildAt(3).performClick();
        ((ViewGroup) add.findViewById(R.id.font_container)).getChildAt(2).performClick();
        ((ViewGroup) add.findViewById(R.id.pattern_container)).getChildAt(1).performClick();
        // This enables the pattern chosen above; the shader stays at its default of disabled.
        add.findViewById(R.id.check_pattern).performClick();
        add.findViewById(R.id.btn_done).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent result = shadowOf(add).getResultIntent();
        // All extras are joined into one string. Each getter's default is the opposite of the
        // expected value, for example shader enabled defaults to true, so a missing extra fails
        // the check.
        assertEquals("Happy|" + AddtextActivity.TEXT_COLORS[3] + "|2|1|true|0|false", result.getStringExtra("TEXT") + "|"
                + result.getIntExtra("TEXT_COLOR", 0) + "|" + result.getIntExtra("TEXT_TYPEFACE_POS", -1) + "|"
                + result.getIntExtra("TEXT_PATTERN_POS", -1) + "|" + result.getBooleanExtra("TEXT_PATTERN_ENABLED", false)
                + "|" + result.getIntExtra("TEXT_SHADER_POS", -1) + "|" + result.getBooleanExtra("TEXT_SHADER_ENABLED", true));
        // Hands the editor's result back to the final screen, which must add a text sticker as the
        // newest child of rel_img.
        shadowOf(fin).receiveResult(request.intent, Activity.RESULT_OK, result);
        ViewGroup image = fin.findViewById(R.id.rel_img);
        TextView text = textOf(image.getChildAt(image.getChildCount() - 1));
        assertEquals("Happy", text.getText().toString());
        assertEquals(AddtextActivity.TEXT_COLORS[3], text.getCurrentTextColor());
        // An enabled pattern is expected to be applied as a BitmapShader on the text paint.
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
        // The string mixes narrow and wide glyphs, so its measured width reveals the typeface. The
        // width must match font file 2 loaded from assets/style.
        Paint mono = new Paint(text.getPaint());
        mono.setTypeface(Typeface.createFromAsset(fin.getAssets(), "style/" + StickerData.fontFiles[2]));
        assertEquals(mono.measureText("iiiWWW"), text.getPaint().measureText("iiiWWW"), 0.01f);
    }

    @Test
    public void saveWallpaperAndShareTakeTheComposedPicture() throws Exception {
        FinalActivity fin = Robolectric.buildActivity(FinalActivity.class).setup().get();
        // Layout gives rel_img its size; the saved, wallpaper and shared bitmaps must all match
        // that size.
        TestSupport.layout(fin);
        View image = fin.findViewById(R.id.rel_img);
        subButton(fin, R.drawable.ic_save).performClick();
        // Saving must leave exactly one file in the app's external Pictures dir under
        // Constants.folderName, and its path must appear in the toast.
        File folder = new File(fin.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Constants.folderName);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
        Bitmap written = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        assertEquals(image.getWidth(), written.getWidth());
        assertEquals(image.getHeight(), written.getHeight());
        subButton(fin, R.drawable.ic_setwall).performClick();
        // The wallpaper manager shadow keeps the bitmap set for the system flag.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(fin)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(image.getWidth(), wallpaper.getWidth());
        subButton(fin, R.drawable.ic_share).performClick();
        // Sharing wraps an ACTION_SEND in a chooser intent with the share text and a content URI
        // from the FileProvider authority.
        Intent chooser = shadowOf(fin).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Constants.shareText, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("ibox.newyear.photo.frame.provider", stream.getAuthority());
        // Reading the URI back goes through FileProvider, which works only because the root cache
        // was cleared for this test's files dir.
        Bitmap shared = BitmapFactory.decodeStream(fin.getContentResolver().openInputStream(stream));
        assertEquals(image.getWidth(), shared.getWidth());
    }

    @Test
    public void theBannerAnswersNoFillAndTheScreenStaysUsable() {
        // Clears earlier log output so only this activity's ad callbacks are examined.
        ShadowLog.clear();
        FinalActivity fin = Robolectric.buildActivity(FinalActivity.class).setup().get();
        // Runs the posted main-looper tasks so the ad load result is delivered before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean failed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            failed |= item.msg.equals("onAdFailedToLoad: fail");
        }
        assertTrue(failed);
        // After a failed load the ad container has no children, yet the radial menu still opens
        // the smiley strip.
        assertEquals(0, ((ViewGroup) fin.findViewById(R.id.adView)).getChildCount());
        subButton(fin, R.drawable.ic_smiley).performClick();
        assertEquals(View.VISIBLE, fin.findViewById(R.id.hscrollview_smiley).getVisibility());
    }

    @Test
    public void myCreationListsSavedPicturesNewestFirstAndOpensOne() throws Exception {
        // A fresh files dir has no saved pictures, so the empty message shows and the grid is
        // hidden.
        CreationActivity empty = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.grid_creations).getVisibility());
        // ImageSaver writes the files directly, without going through the UI.
        ImageSaver saver = new ImageSaver(RuntimeEnvironment.getApplication(), Constants.folderName, Constants.shareText);
        saver.processBitmap(TestSupport.solid(Color.RED, 60, 60), "1");
        // A short pause between the two saves; the listing below expects two separate files.
        Thread.sleep(5);
        saver.processBitmap(TestSupport.solid(Color.BLUE, 60, 60), "1");
        File[] saved = new File(empty.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Constants.folderName).listFiles();
        // The name that sorts first is taken as the older file, and its modification time is
        // pushed back 60 s so the order by time is unambiguous.
        File older = saved[0].getName().compareTo(saved[1].getName()) < 0 ? saved[0] : saved[1];
        older.setLastModified(System.currentTimeMillis() - 60000);
        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class).setup().get();
        TestSupport.layout(creation);
        GridView grid = creation.findViewById(R.id.grid_creations);
        assertEquals(View.GONE, creation.findViewById(R.id.txt_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // The newest file is expected first, so item 0 must not be the older file.
        assertFalse(older.equals(grid.getAdapter().getItem(0)));
        ImageView thumb = (ImageView) grid.getAdapter().getView(0, null, grid);
        Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        // The first thumbnail must show the blue picture from the second save.
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent view = shadowOf(creation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("ibox.newyear.photo.frame.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith(older.getName()));
    }

    @Test
    public void sampledDecodeTextShadersAndPicturesThatCannotBeRead() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Expected widths: 150x150 gives 128, 64x64 gives 64, 30x30 gives 32, and 30x100 gives
        // 128, so the taller requested height alone keeps the full width.
        assertEquals(128, StickerData.decodeSampledBitmap(res, R.drawable.smiley1, 150, 150).getWidth());
        assertEquals(64, StickerData.decodeSampledBitmap(res, R.drawable.smiley1, 64, 64).getWidth());
        assertEquals(32, StickerData.decodeSampledBitmap(res, R.drawable.smiley1, 30, 30).getWidth());
        assertEquals(128, StickerData.decodeSampledBitmap(res, R.drawable.smiley1, 30, 100).getWidth());
        FinalActivity fin = Robolectric.buildActivity(FinalActivity.class).setup().get();
        // Pattern and shader positions without either enabled flag must leave the paint without a
        // shader.
        Intent plain = new Intent().putExtra("TEXT", "a").putExtra("TEXT_PATTERN_POS", 1).putExtra("TEXT_SHADER_POS", 1);
        assertNull(textOf(answerText(fin, Activity.RESULT_OK, plain)).getPaint().getShader());
        // With the shader flag enabled a LinearGradient is applied, even though a pattern position
        // is also present.
        Intent combination = new Intent(plain).putExtra("TEXT_SHADER_ENABLED", true);
        View sticker = answerText(fin, Activity.RESULT_OK, combination);
        assertTrue(textOf(sticker).getPaint().getShader() instanceof LinearGradient);
        // A cancelled result adds nothing, so the last child is still the previous sticker.
        assertEquals(sticker, answerText(fin, Activity.RESULT_CANCELED, null));
        // A file URI that can't be read makes EditActivity finish and show the not-found toast.
        // The activity also finishes when no picture extra is given at all.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(new File("/nonexistent.png")).toString());
        assertTrue(Robolectric.buildActivity(EditActivity.class, missing).setup().get().isFinishing());
        assertEquals(res.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(Robolectric.buildActivity(EditActivity.class).setup().get().isFinishing());
    }

    /**
     * Writes a solid green picture of the given size through TestSupport and passes its URI string
     * as the "FINAL_URI" extra.
     */
    private static Intent pictureIntent(int width, int height) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("FINAL_URI", TestSupport.pictureFile(Color.GREEN, width, height).toString());
    }

    /**
     * Down and event times are equal, and the event carries a single pointer. Coordinates are
     * given in the receiving view's terms, and the event is recycled after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Copies the matrix into the nine-slot array indexed by Matrix.MSCALE_X, MTRANS_X and the
     * other constants.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /** The radial menu's sub-button showing that icon; opens the menu when it is closed. */
    private static View subButton(Activity activity, int icon) {
        // Drawables inflated from the same resource share one ConstantState, so an identity
        // compare picks out the icon without comparing pixels.
        final Drawable.ConstantState wanted = activity.getResources().getDrawable(icon).getConstantState();
        Predicate<View> isIcon = v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && ((ImageView) v).getDrawable().getConstantState() == wanted;
        View decor = activity.getWindow().getDecorView();
        // If no sub-button shows the icon yet, the first FloatingActionButton opens the menu, and
        // idling the looper runs its posted work so the sub-buttons get attached.
        if (first(decor, isIcon) == null) {
            first(decor, v -> v instanceof FloatingActionButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first(decor, isIcon));
        return first(decor, isIcon);
    }

    /**
     * A pre-order depth-first search that tests the root itself first and returns null when
     * nothing matches.
     */
    private static View first(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the text editor from FinalActivity, answers it and returns the last view on the picture. */
    private static View answerText(Activity fin, int resultCode, Intent data) {
        // Relies on the text button starting a request for a result; a null data intent is passed
        // through as it is.
        subButton(fin, R.drawable.ic_text).performClick();
        shadowOf(fin).receiveResult(shadowOf(fin).getNextStartedActivityForResult().intent, resultCode, data);
        ViewGroup image = fin.findViewById(R.id.rel_img);
        return image.getChildAt(image.getChildCount() - 1);
    }

    /**
     * Returns the first TextView inside a sticker, or the view itself if it is one.
     */
    private static TextView textOf(View sticker) {
        return (TextView) first(sticker, v -> v instanceof TextView);
    }
}
