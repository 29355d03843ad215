/*
 * Runs the final editing screen: it shows a previously edited bitmap inside a container, lets the
 * user lay smiley clip art and styled text stickers over it, and then saves, shares or sets the
 * flattened container as wallpaper. onCreate wires the views, loads a banner ad when a network is
 * present, fills the shared smiley list, shows the image, builds a radial floating menu and builds
 * the smiley strip, in that order. Each of the five menu actions calls closeMenu first, which
 * hides the smiley strip, the seek panel and the sticker controls. Text arrives from
 * AddtextActivity through onActivityResult with request code 1, and smileys arrive from taps on
 * the strip; both become child views of imageContainer, which is then rendered to a bitmap for
 * output.
 */
package ibox.parachute.photo.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import ibox.newyear.photo.frame.StickUtils.ClipArt;
import ibox.newyear.photo.frame.StickUtils.StickerTextView;
import ibox.newyear.photo.frame.StickUtils.StickerView;
import ibox.snowhill.photo.frame.R;
import ibox.snowhill.photo.frame.activity.ActivityHelper;
import ibox.snowhill.photo.frame.activity.Constants;
import ibox.snowhill.photo.frame.activity.StickerData;
import ibox.snowhill.photo.frame.activity.ImageSaver;
import ibox.snowhill.photo.frame.activity.AddtextActivity;
import ibox.snowhill.photo.frame.activity.SmileyItem;
import ibox.snowhill.photo.frame.activity.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FinalActivity extends AppCompatActivity implements OnClickListener {
    /**
     * Full-resolution bitmap of the most recently tapped smiley, decoded fresh on every tap in the
     * strip.
     */
    Bitmap selectedBitmap;
    /**
     * Source of view ids for text stickers; the first sticker gets id 0, the next 1, and so on.
     */
    int textCount = 0;
    /**
     * Source of view ids for clip art, counted separately from textCount and also starting at 0.
     */
    int clipArtCount = 0;
    /**
     * Becomes true only after a text sticker has been added, and then gates every scan that hides
     * sticker controls.
     */
    boolean hasText = false;
    ImageView smileyView;
    /**
     * Drawing surface that holds the base image plus every sticker; it is what gets captured for
     * save, share and wallpaper.
     */
    RelativeLayout imageContainer;
    LinearLayout colorLayout;
    LinearLayout seekLayout;
    ImageView backButton;
    HorizontalScrollView smileyScroll;
    /**
     * A single slider shared by all stickers; it is handed to each ClipArt and StickerTextView
     * constructor along with its panel.
     */
    SeekBar seekBar;
    ImageView nextImage;
    /**
     * Most recently added text sticker; older ones stay reachable only as children of
     * imageContainer.
     */
    StickerTextView currentText;
    ClipArt currentClipArt;
    ImageSaver imageSaver;
    ActivityHelper helper;
    /**
     * Radial menu built in setupFloatingMenu; closeMenu depends on it being set.
     */
    FloatingActionMenu radialMenu;
    AdView adView;

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. If the view has not
     * been laid out yet, its width or height is 0, createBitmap throws, the exception is caught
     * and null is returned.
     */
    public static Bitmap captureView(View v) {
        Bitmap screenshot = null;
        try {
            screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(screenshot);
            v.draw(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenshot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and fullscreen window flags are set before setContentView, because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        // Must run before anything below, since the ad code and every later step use the views it
        // looks up.
        findViews();

        // The ad is requested only when a connection exists; the listener below is attached either
        // way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            // Both callbacks only log the outcome; no layout change follows a load or a failure.
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "onAdFailedToLoad: fail");
            }

            @Override
            public void onAdLeftApplication() {
            }

        });


        helper = new ActivityHelper(this);
        // Saving and wallpaper both go through this helper, configured with the shared folder name
        // and share text.
        imageSaver = new ImageSaver(FinalActivity.this,
                Constants.folderName, Constants.shareText);


        // populateSmileys has to come before buildSmileyStrip, because the strip makes one
        // thumbnail per entry in the shared list.
        populateSmileys();
        loadImage();
        setupFloatingMenu();
        buildSmileyStrip();
    }


    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then gives null,
     * and true while a connection is up or being set up.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    private void findViews() {
        adView = (AdView) findViewById(R.id.adView);
        nextImage = (ImageView) findViewById(R.id.img_next);
        imageContainer = (RelativeLayout) findViewById(R.id.rel_img);
        backButton = (ImageView) findViewById(R.id.btn_backnext);
        seekLayout = (LinearLayout) findViewById(R.id.seek_layout);
        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        colorLayout = (LinearLayout) findViewById(R.id.btn_setcolor);
        smileyScroll = (HorizontalScrollView) findViewById(R.id.hscrollview_smiley);
        // Only the back button and the image container use this activity as their click handler;
        // menu and sticker clicks have their own listeners.
        backButton.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
    }


    /**
     * Captures the whole container, stickers included, and passes it to ImageSaver with mode "3";
     * saveImage uses the same path with "1".
     */
    private void setAsWallpaper() {
        Bitmap bitmap = captureView(imageContainer);
        imageSaver.processBitmap(bitmap, "3");
    }

    /**
     * Writes the rendered container to an app file and opens the system share chooser with the
     * image stream and share text; if writing failed, saveToUri returns null and a toast is shown.
     */
    private void shareImage() {
        Uri uri = saveToUri(StickerData.getBitmapFromView(imageContainer));
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else {
            Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the bitmap as PNG into the app's external Pictures directory under a time-stamped
     * name, so repeated shares do not overwrite one another, then wraps the file in a FileProvider
     * content URI that other apps can read. On an IOException it returns null.
     */
    public Uri saveToUri(Bitmap bitmap) {
        Uri uri = null;
        try {
            File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream fOut = new FileOutputStream(file);
            // The quality value 90 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.close();
            uri = FileProvider.getUriForFile(this, "ibox.newyear.photo.frame.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    private void saveImage() {
        Bitmap bitmap = captureView(imageContainer);
        imageSaver.processBitmap(bitmap, "1");
    }

    /**
     * Request code 1 is the value onActivityResult checks before reading the returned text extras.
     */
    private void openTextEditor() {
        Intent addTextIntent = new Intent(getApplicationContext(),
                AddtextActivity.class);
        startActivityForResult(addTextIntent, 1);
    }

    /**
     * Clears clip-art selection and the seek panel, then flips the smiley strip: GONE becomes
     * VISIBLE, while VISIBLE or INVISIBLE becomes GONE.
     */
    private void toggleSmileyPanel() {
        try {
            unselectClipArts();
            if (seekLayout.getVisibility() == View.VISIBLE)
                seekLayout.setVisibility(View.GONE);
            if (smileyScroll.getVisibility() == View.GONE)
                smileyScroll.setVisibility(View.VISIBLE);
            else
                smileyScroll.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the drawable in a new ClipArt that shares the seek bar, color panel and smiley strip,
     * adds it on top of the container and gives it the next clip-art id. Any exception is caught
     * and printed, so a failure just adds nothing.
     */
    private void addClipArt(Drawable d) {
        try {
            currentClipArt = new ClipArt(this, d, seekLayout, seekBar,
                    colorLayout, smileyScroll);
            // Text sticker controls are hidden before the new clip art appears, so only one kind
            // of sticker shows its handles.
            if (hasText)
                hideStickerControls();
            imageContainer.addView(currentClipArt);
            seekBar.setProgress(255);
            currentClipArt.setId(clipArtCount++);
            // Tapping the clip art closes the panels and hides the handles of all stickers.
            currentClipArt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    seekLayout.setVisibility(View.GONE);
                    smileyScroll.setVisibility(View.GONE);
                    unselectClipArts();
                    if (hasText)
                        hideStickerControls();
                }
            });
            // The strip is hidden once a smiley is placed, so each tap on the strip adds one clip
            // art and closes it.
            smileyScroll.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a text sticker from the values returned by the text editor and centers it in a fixed
     * 400 by 250 pixel box. The typeface index picks a file name from StickerData.fontFiles under
     * the assets folder "style/"; for index 2 the path is "style/" plus fontFiles[2]. If any step
     * throws, for instance an index past the array, the sticker is not added and hasText keeps its
     * old value.
     */
    private void addStickerText(String text, int textColor, int textTypefacePos,
                                int textPatternPos, boolean patternEnabled, int textShaderPos, boolean shaderEnabled) {
        try {
            currentText = new StickerTextView(FinalActivity.this,
                    seekLayout, seekBar, colorLayout);
            currentText.settext(text);
            currentText.settextcolor(textColor);
            currentText.settypeface(Typeface.createFromAsset(getAssets(),
                    "style/" + StickerData.fontFiles[textTypefacePos]));
            currentText.setshader(textPatternPos, patternEnabled);
            currentText.setColorCombinationShaderAddText(textShaderPos, shaderEnabled);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    400, 250);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // The sticker is added to the container, so it is drawn on top of the image and
            // included in every capture.
            imageContainer.addView(currentText, lp);
            seekBar.setProgress(255);
            currentText.setId(textCount++);
            currentText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekLayout.setVisibility(View.GONE);
                    unselectClipArts();
                    if (hasText)
                        hideStickerControls();
                }
            });
            // Set only after the sticker is in the container, so the control-hiding scans run only
            // once a text sticker exists.
            hasText = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks on either the back button or the image container reach this switch.
        switch (v.getId()) {
            case R.id.btn_backnext:
                finish();
            case R.id.rel_img:
                closeMenu();
        }
    }

    /**
     * Shows the bitmap that StickerData.editedBitmap holds; when that field is null, the image
     * view keeps whatever its layout set.
     */
    private void loadImage() {
        try {
            if (StickerData.editedBitmap != null)
                nextImage.setImageBitmap(StickerData.editedBitmap);

        } catch (Exception ex) {
            ToastUtils.show(getApplicationContext(), R.string.error_img_not_found);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Walks every child of the container and hides the controls of each ClipArt; other children
     * are left untouched.
     */
    public void unselectClipArts() {
        try {
            for (int index = 0; index < imageContainer
                    .getChildCount(); index++) {
                if (imageContainer.getChildAt(index) instanceof ClipArt) {
                    ((ClipArt) imageContainer.getChildAt(index)).hideControls();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same walk as unselectClipArts, but it hides the controls of each child that is a
     * StickerView.
     */
    public void hideStickerControls() {
        try {
            for (int index = 0; index < imageContainer
                    .getChildCount(); index++) {
                if (imageContainer.getChildAt(index) instanceof StickerView) {
                    ((StickerView) imageContainer.getChildAt(index))
                            .setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String text = data.getStringExtra("TEXT");
                int color = data.getIntExtra("TEXT_COLOR", 0);
                int textTypefacePos = data.getIntExtra(
                        "TEXT_TYPEFACE_POS", 0);
                int textPatternPos = data.getIntExtra(
                        "TEXT_PATTERN_POS", 0);
                boolean patternEnabled = data.getBooleanExtra(
                        "TEXT_PATTERN_ENABLED", false);
                int textShaderPos = data.getIntExtra(
                        "TEXT_SHADER_POS", 0);
                boolean shaderEnabled = data.getBooleanExtra(
                        "TEXT_SHADER_ENABLED", false);
                addStickerText(text, color, textTypefacePos, textPatternPos,
                        patternEnabled, textShaderPos, shaderEnabled);
                // After the new sticker is added, every sticker's handles are hidden and the
                // smiley strip is closed, so the screen returns to a plain preview.
                unselectClipArts();
                if (hasText)
                    hideStickerControls();
                if (smileyScroll.getVisibility() == View.VISIBLE)
                    smileyScroll.setVisibility(View.GONE);
            }

        }
    }

    private void setupFloatingMenu() {
        // All sizes come from dimension resources in pixels; getDimensionPixelOffset truncates,
        // while getDimensionPixelSize rounds and never gives less than 1 for a non-zero value.
        int redMenuButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        int redMenuButtonMargin = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);
        int redMenuIconSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int redMenuIconMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);

        int redActionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);

        int itemSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        int itemMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

        ImageView menuIcon = new ImageView(FinalActivity.this);
        menuIcon.setImageDrawable(getResources().getDrawable(R.drawable.button_plusselector));

        FloatingActionButton.LayoutParams menuButtonParams = new FloatingActionButton.LayoutParams(redMenuButtonSize, redMenuButtonSize);
        menuButtonParams.setMargins(redMenuButtonMargin, redMenuButtonMargin, redMenuButtonMargin, redMenuButtonMargin);
        menuIcon.setLayoutParams(menuButtonParams);

        FloatingActionButton.LayoutParams menuIconParams = new FloatingActionButton.LayoutParams(redMenuIconSize, redMenuIconSize);
        menuIconParams.setMargins(redMenuIconMargin, redMenuIconMargin, redMenuIconMargin, redMenuIconMargin);

        // The main button sits in the top-right corner and opens the menu below.
        FloatingActionButton menuButton = new FloatingActionButton.Builder(FinalActivity.this)
                .setContentView(menuIcon, menuIconParams)
                .setPosition(FloatingActionButton.POSITION_TOP_RIGHT)
                .setLayoutParams(menuButtonParams)
                .build();

        // Set the Action buttons
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(FinalActivity.this);
        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        blueContentParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        itemBuilder.setLayoutParams(blueContentParams);

        // Set the subbuttons
        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        // The builder is reused for all five sub buttons; each build call creates a new button
        // around the content view set just before it.
        itemBuilder.setLayoutParams(blueParams);

        ImageView smileyIcon = new ImageView(this);
        ImageView saveImage = new ImageView(this);
        ImageView shareImage = new ImageView(this);
        ImageView setWallpaper = new ImageView(this);
        ImageView textIcon = new ImageView(this);

        saveImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
        shareImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        setWallpaper.setImageDrawable(getResources().getDrawable(R.drawable.ic_setwall));
        smileyIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_smiley));
        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));


        // Sub buttons are laid out in this order, smiley, text, save, wallpaper, share, on an arc
        // of the given radius from 180 to 90 degrees, which fans them out from the top-right
        // button.
        radialMenu = new FloatingActionMenu.Builder(FinalActivity.this)
                .addSubActionView(itemBuilder.setContentView(smileyIcon, blueContentParams).build())
                .addSubActionView(itemBuilder.setContentView(textIcon, blueContentParams).build())
                .addSubActionView(itemBuilder.setContentView(saveImage, blueContentParams).build())
                .addSubActionView(itemBuilder.setContentView(setWallpaper, blueContentParams).build())
                .addSubActionView(itemBuilder.setContentView(shareImage, blueContentParams).build())
                .setRadius(redActionMenuRadius)
                .setStartAngle(180)
                .setEndAngle(90)
                .attachTo(menuButton)
                .build();

        saveImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeMenu();
                saveImage();
            }

        });

        shareImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeMenu();
                shareImage();
            }

        });

        setWallpaper.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeMenu();
                setAsWallpaper();


            }

        });

        smileyIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // closeMenu hides the strip, so its visibility is stored first and put back
                // afterward; toggleSmileyPanel then flips it from the state the user actually saw.
                // If the strip was VISIBLE, it ends GONE; if it was GONE, it ends VISIBLE.
                int panel = smileyScroll.getVisibility();
                closeMenu();
                smileyScroll.setVisibility(panel);
                toggleSmileyPanel();


            }

        });

        textIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeMenu();
                openTextEditor();


            }

        });

    }

    /**
     * Shared reset run before every menu action and on taps on the image: it clears sticker
     * handles, hides both panels and closes the radial menu with animation. Before
     * setupFloatingMenu has run, radialMenu is null and the exception is caught after the panels
     * are already hidden.
     */
    public void closeMenu() {
        try {
            unselectClipArts();
            if (hasText)
                hideStickerControls();
            smileyScroll.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            radialMenu.close(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the shared static smiley list only when it is empty, so a recreated activity does not
     * append a second copy. It adds 65 entries: smiley39 to smiley50, then smiley1 to smiley38,
     * then smiley51 to smiley65, and that order sets the order of the strip.
     */
    private void populateSmileys() {
        try {
            if (StickerData.smileys.isEmpty()) {
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley39));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley40));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley41));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley42));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley43));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley44));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley45));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley46));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley47));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley48));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley49));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley50));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley1));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley2));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley3));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley4));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley5));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley6));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley7));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley8));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley9));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley10));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley11));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley12));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley13));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley14));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley15));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley16));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley17));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley18));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley19));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley20));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley21));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley22));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley23));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley24));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley25));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley26));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley27));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley28));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley29));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley30));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley31));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley32));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley33));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley34));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley35));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley36));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley37));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley38));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley51));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley52));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley53));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley54));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley55));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley56));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley57));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley58));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley59));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley60));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley61));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley62));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley63));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley64));
                StickerData.smileys.add(new SmileyItem(R.drawable.smiley65));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one 100 by 100 pixel thumbnail per shared smiley to a horizontal row and puts the row
     * in the scroll view. A HorizontalScrollView accepts only one direct child, which is why all
     * thumbnails go into a single LinearLayout.
     */
    private void buildSmileyStrip() {
        try {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < StickerData.smileys.size(); i++) {
                // The field is overwritten on every pass, so after the loop it refers only to the
                // last thumbnail.
                smileyView = new ImageView(this);
                smileyView.setId(i);
                smileyView.setTag(i);

                // The thumbnail is decoded downsampled for a 150 by 150 request to keep memory
                // low; the full image is decoded only when tapped.
                Bitmap bitmap = StickerData.decodeSampledBitmap(this.getResources(),
                        StickerData.smileys.get(i).getResId(), 150, 150);

                smileyView.setImageBitmap(bitmap);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        100, 100);
                smileyView.setLayoutParams(lp);
                linearLayout.addView(smileyView);

                // A final copy of the index is needed because the anonymous listener below cannot
                // capture the changing loop variable.
                final int position = i;

                smileyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tap decodes the full-resolution resource and wraps it in a
                        // BitmapDrawable for addClipArt, so every tap places a new, separate clip
                        // art.
                        selectedBitmap = BitmapFactory.decodeResource(
                                FinalActivity.this.getResources(),
                                StickerData.smileys.get(position).getResId());
                        Drawable d = new BitmapDrawable(getResources(),
                                selectedBitmap);
                        addClipArt(d);
                    }
                });
            }
            smileyScroll.addView(linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
