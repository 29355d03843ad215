/*
 * Runs the last editing screen: it shows the edited picture held in StickerData, lets the user
 * place smiley clip art and styled text stickers over it, and then saves, shares or sets the
 * composed picture as wallpaper. onCreate binds views, requests a banner ad when a network is up,
 * fills the shared smiley list, and builds the floating menu and the smiley strip, in that order.
 * Menu buttons and sticker taps all go through hideAllControls and the two hide helpers, which
 * walk the children of imageContainer. Text comes back from AddtextActivity under request code 1,
 * and each of the three exports captures imageContainer.
 */
package ibox.newyear.photo.frame.activity;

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
import ibox.snowhill.photo.frame.activity.AddtextActivity;
import ibox.snowhill.photo.frame.activity.ToastUtils;
import ibox.snowhill.photo.frame.activity.ImageSaver;
import ibox.snowhill.photo.frame.activity.SmileyItem;
import ibox.snowhill.photo.frame.activity.ActivityHelper;
import ibox.snowhill.photo.frame.activity.Constants;
import ibox.snowhill.photo.frame.activity.StickerData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity that acts as click listener for the back button and the picture container; sticker
 * views, menu icons and smiley thumbnails get their own anonymous listeners.
 */
public class FinalActivity extends AppCompatActivity implements OnClickListener {

    /**
     * smileyView ends up pointing at the last thumbnail made by buildSmileyStrip; each thumbnail's
     * click handler uses its own captured position, not this field.
     */
    ImageView nextImage, backNextButton, smileyView;
    RelativeLayout imageContainer;
    FloatingActionMenu actionMenu;
    ActivityHelper helper;
    ImageSaver imageSaver;
    /**
     * Hold only the most recently added clip art and text sticker; the full set lives as children
     * of imageContainer, which is what the hide helpers scan.
     */
    ClipArt clipArt;
    StickerTextView stickerText;
    /**
     * Post-incremented into view ids, so the first clip art and the first text sticker both get id
     * 0; the two counters run independently.
     */
    int clipArtCount = 0, textCount = 0;
    /**
     * Becomes true after the first text sticker is added without error and never returns to false;
     * it gates the calls to hideStickerControls.
     */
    boolean hasStickerText = false;
    LinearLayout seekLayout, colorLayout;
    SeekBar seekBar;
    /**
     * Full-resolution bitmap of the most recently tapped smiley, replaced on each tap.
     */
    Bitmap selectedBitmap;
    HorizontalScrollView smileyScroll;
    AdView adView;

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current laid-out size. A view not yet
     * measured has width or height 0, which makes createBitmap throw; that is caught here and null
     * is returned, so callers get null rather than an exception.
     */
    public static Bitmap captureView(View view) {
        Bitmap returnedBitmap = null;
        try {
            // Create a bitmap with actual dimensions (Width x Height in pixels)
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return returnedBitmap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this and the fullscreen flag
        // come before setContentView; requestWindowFeature throws if called afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        // Views are bound first because adView and the later setup steps read these fields.
        bindViews();

        // The ad is only requested while a connection is active or being made; the listener below
        // is attached either way and only logs load success or failure.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("TAG", "onAdFailedToLoad: fail");
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");
            }
        });


        helper = new ActivityHelper(this);

        // Builds the saver that the save and wallpaper buttons hand their captures to, using the
        // folder name and share text from Constants.
        imageSaver = new ImageSaver(this, Constants.folderName, Constants.shareText);
        // populateSmileys must run before buildSmileyStrip, since the strip makes one thumbnail
        // per entry in the shared list; setupActionMenu assigns actionMenu, which hideAllControls
        // closes.
        populateSmileys();
        loadBaseImage();
        setupActionMenu();
        buildSmileyStrip();
    }

    /**
     * Returns false when there is no active network at all and true for networks that are
     * connected or still connecting. Reading network state needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void bindViews() {
        adView = (AdView) findViewById(R.id.adView);
        nextImage = (ImageView) findViewById(R.id.img_next);
        imageContainer = (RelativeLayout) findViewById(R.id.rel_img);
        backNextButton = (ImageView) findViewById(R.id.btn_backnext);
        seekLayout = (LinearLayout) findViewById(R.id.seek_layout);
        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        colorLayout = (LinearLayout) findViewById(R.id.btn_setcolor);
        smileyScroll = (HorizontalScrollView) findViewById(R.id.hscrollview_smiley);
        // Only the back button and the picture container use the activity's own onClick; both end
        // in hideAllControls.
        backNextButton.setOnClickListener(this);
        imageContainer.setOnClickListener(this);

    }


    /**
     * Same capture as saveImage but passed to ImageSaver with "3" instead of "1"; what each code
     * does is decided inside processBitmap.
     */
    private void setWallpaper() {
        Bitmap bitmap = captureView(imageContainer);
        imageSaver.processBitmap(bitmap, "3");
    }

    /**
     * Unlike save and wallpaper, this captures through StickerData.getBitmapFromView and writes
     * its own PNG, then offers it to apps that accept ACTION_SEND with an image. If writing fails
     * the URI is null and a toast is shown instead of the chooser.
     */
    private void shareImage() {

        Bitmap bitmap = StickerData.getBitmapFromView(imageContainer);
        Uri imageUri = saveBitmapToUri(bitmap);

        if (imageUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*"); // Set the type to image

            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
        else {
            Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap to a new PNG in the app's external Pictures folder, named with the current
     * time in milliseconds so repeated shares don't overwrite each other unless made in the same
     * millisecond. PNG is lossless, so the quality value 90 has no effect. Only IOException is
     * caught and turned into null; FileProvider.getUriForFile throws IllegalArgumentException when
     * the authority or folder isn't configured for the provider, and that is not caught here.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        try {
            // Save to the app's external pictures directory
            File cachePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream stream = new FileOutputStream(cachePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.close();

            // Use FileProvider to get a shareable content:// URI
            return FileProvider.getUriForFile(this, "ibox.newyear.photo.frame.provider", cachePath);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The menu handler calls hideAllControls before this, so the capture is taken with sticker
     * controls hidden, panels closed and the menu shut.
     */
    private void saveImage() {
        Bitmap bitmap = captureView(imageContainer);
        imageSaver.processBitmap(bitmap, "1");
    }


    /**
     * Request code 1 is the one onActivityResult checks; the editor's choices arrive there as
     * extras.
     */
    private void openTextEditor() {
        // Move to next activity
        Intent i = new Intent(getApplicationContext(), AddtextActivity.class);
        startActivityForResult(i, 1);
    }

    /**
     * Hides clip art controls and the opacity panel, then flips the smiley strip: GONE becomes
     * VISIBLE, and VISIBLE or INVISIBLE becomes GONE.
     */
    private void toggleSmileyPanel() {
        try {

            hideClipArtControls();

            // The opacity panel is closed whenever the strip is toggled, so the two don't show
            // together after this call.
            if (seekLayout.getVisibility() == View.VISIBLE) {
                seekLayout.setVisibility(View.GONE);
            }
            if (smileyScroll.getVisibility() == View.GONE) {
                smileyScroll.setVisibility(View.VISIBLE);
            } else {
                smileyScroll.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds a new ClipArt child on top of the picture; the ClipArt is given the same
     * opacity seek bar, colour layout and smiley strip as the other stickers. Text sticker
     * controls are hidden before it is added, and the strip closes once it is in place.
     */
    private void addClipArt(Drawable smileyDrawable) {
        try {
            clipArt = new ClipArt(this, smileyDrawable, seekLayout, seekBar, colorLayout, smileyScroll);

            if (hasStickerText) {
                hideStickerControls();
            }
            // Add ClipArt to the view
            imageContainer.addView(clipArt);

            // Reset after adding because the seek bar is shared and may still show the previous
            // sticker's value.
            seekBar.setProgress(255); // Default Opacity of the ClipArt

            clipArt.setId(clipArtCount++);
            // ClipArt Click Listener
            clipArt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekLayout.setVisibility(View.GONE);
                    smileyScroll.setVisibility(View.GONE);
                    hideClipArtControls();
                    if (hasStickerText) {
                        hideStickerControls();
                    }

                }
            });

            smileyScroll.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a text sticker from the editor's choices. typefacePos indexes StickerData.fontFiles
     * and the font is loaded from the assets folder style/; an index out of range or a missing
     * font throws before addView, the catch swallows it, no sticker is added and hasStickerText
     * keeps its old value.
     */
    private void addStickerText(String text, int colorProgress, int typefacePos, int textPatternIndex, boolean patternEnabled,
                                int shaderPos, boolean shaderEnabled) {
        try {
            stickerText = new StickerTextView(this, seekLayout, seekBar, colorLayout);
            stickerText.settext(text);
            stickerText.settextcolor(colorProgress);
            stickerText.settypeface(Typeface.createFromAsset(getAssets(), "style/" + StickerData.fontFiles[typefacePos]));

            stickerText.setshader(textPatternIndex, patternEnabled);
            stickerText.setColorCombinationShaderAddText(shaderPos, shaderEnabled);

            // Sizes are raw pixels, not dp, so a 400 by 250 sticker takes a different share of the
            // screen on different densities.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(400, 250);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            //Add TextSticker to the view
            imageContainer.addView(stickerText, layoutParams);

            seekBar.setProgress(255);
            stickerText.setId(textCount++);
            // TextSticker Click Listener
            stickerText.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seekLayout.setVisibility(View.GONE);
                            hideClipArtControls();
                            if (hasStickerText) {
                                hideStickerControls();
                            }
                        }
                    });

            // Set last, so it only turns true once the sticker is in the container with its
            // listener attached.
            hasStickerText = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen; a tap on the picture container, or on the back button
        // after finish, closes the panels and menu and hides every sticker's controls.
        switch (v.getId()) {
            case R.id.btn_backnext:
                finish();
                // falls through to hide the controls
            case R.id.rel_img:
                hideAllControls();
                break;

        }
    }

    // Shows the edited image held in StickerData
    private void loadBaseImage() {
        try {

            // When nothing is stored in StickerData the image view keeps whatever the layout gives
            // it, with no message; the toast only appears if setting the bitmap throws.
            if (null != StickerData.editedBitmap) {
                nextImage.setImageBitmap(StickerData.editedBitmap);
            }

        } catch (Exception exception) {
            ToastUtils.show(getApplicationContext(), R.string.error_img_not_found);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Walks every direct child of the container and calls hideControls on each ClipArt; children
     * of other types are skipped by the instanceof check.
     */
    public void hideClipArtControls() {
        try {
            for (int i = 0; i < imageContainer.getChildCount(); i++) {
                if (imageContainer.getChildAt(i) instanceof ClipArt) {
                    ((ClipArt) imageContainer.getChildAt(i)).hideControls();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same walk as hideClipArtControls but for StickerView children, using setControlItemsHidden.
     */
    public void hideStickerControls() {
        try {
            for (int i = 0; i < imageContainer.getChildCount(); i++) {
                if (imageContainer.getChildAt(i) instanceof StickerView) {
                    ((StickerView) imageContainer.getChildAt(i)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from openTextEditor is handled; a cancelled editor returns without
        // adding a sticker.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Missing extras fall back to 0 or false, so an absent typeface position picks
                    // fontFiles[0] and the pattern and shader flags are false.
                    String text = data.getStringExtra("TEXT");
                    int colorProgress = data.getIntExtra("TEXT_COLOR", 0);
                    int typefacePos = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                    int textPatternIndex = data.getIntExtra("TEXT_PATTERN_POS", 0);
                    boolean patternEnabled = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                    int shaderPos = data.getIntExtra("TEXT_SHADER_POS", 0);
                    boolean shaderEnabled = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                    addStickerText(text, colorProgress, typefacePos, textPatternIndex, patternEnabled, shaderPos, shaderEnabled);

                    // Hides the controls of all stickers, the new one included, and closes the
                    // smiley strip after the sticker is added.
                    hideClipArtControls();
                    if (hasStickerText) {
                        hideStickerControls();
                    }

                    if (smileyScroll.getVisibility() == View.VISIBLE) {
                        smileyScroll.setVisibility(View.GONE);
                    }

                }
                break;
        }
    }


    /**
     * Builds the round menu: a plus button pinned to the top right and five sub-buttons spread
     * over the arc from 180 to 90 degrees at the radius from resources. Sizes and margins are read
     * from dimension resources in pixels.
     */
    private void setupActionMenu() {
        int actionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        int actionButtonMargin = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);
        int actionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int actionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);
        int radius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        // size of sub action buttons (blue)
        int blueSubSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        int blueSubMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

        // Set up main button (Plus)
        ImageView main_add_icon = new ImageView(this);
        main_add_icon.setImageDrawable(getResources().getDrawable(R.drawable.button_plusselector));
        FloatingActionButton.LayoutParams mainParams = new FloatingActionButton.LayoutParams(actionButtonSize, actionButtonSize);
        mainParams.setMargins(actionButtonMargin, actionButtonMargin, actionButtonMargin, actionButtonMargin);
        main_add_icon.setLayoutParams(mainParams);
        // Content params of the main button
        FloatingActionButton.LayoutParams starParams = new FloatingActionButton.LayoutParams(actionButtonContentSize, actionButtonContentSize);
        starParams.setMargins(actionButtonContentMargin, actionButtonContentMargin, actionButtonContentMargin, actionButtonContentMargin);

        // Set up the center button and menu
        FloatingActionButton centerButton = new FloatingActionButton.Builder(this)
                .setContentView(main_add_icon, starParams)
                .setPosition(FloatingActionButton.POSITION_TOP_RIGHT)
                .setLayoutParams(mainParams)
                .build();


        // Both setLayoutParams calls go to the same builder; the later one, a blueSubSize square,
        // is what the builder holds when the buttons are built.
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        blueContentParams.setMargins(blueSubMargin, blueSubMargin, blueSubMargin, blueSubMargin);
        itemBuilder.setLayoutParams(blueContentParams);
        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(blueSubSize, blueSubSize);
        itemBuilder.setLayoutParams(blueParams);
        // ======= BLUE ACTION BUTTONS =======

        // Create menu items
        ImageView smiley_icon = new ImageView(this);
        ImageView text_icon = new ImageView(this);
        ImageView save_icon = new ImageView(this);
        ImageView set_wall_icon = new ImageView(this);
        ImageView share_icon = new ImageView(this);

        smiley_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_smiley));
        text_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));
        save_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
        set_wall_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_setwall));
        share_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));

        // Build sub buttons with plain images
        SubActionButton buttonSmiley = itemBuilder.setContentView(smiley_icon, blueContentParams).build();
        SubActionButton buttonText = itemBuilder.setContentView(text_icon, blueContentParams).build();
        SubActionButton buttonSave = itemBuilder.setContentView(save_icon, blueContentParams).build();
        SubActionButton buttonWall = itemBuilder.setContentView(set_wall_icon, blueContentParams).build();
        SubActionButton buttonShare = itemBuilder.setContentView(share_icon, blueContentParams).build();


        // The order of addSubActionView sets the order of the buttons along the arc: smiley, text,
        // save, wallpaper, share.
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(buttonSmiley)
                .addSubActionView(buttonText)
                .addSubActionView(buttonSave)
                .addSubActionView(buttonWall)
                .addSubActionView(buttonShare)
                .setRadius(radius)
                .setStartAngle(180)
                .setEndAngle(90)
                .attachTo(centerButton)
                .build();

        // Each export handler hides controls and panels and closes the menu before capturing, so
        // the image is taken with all sticker controls hidden.
        save_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllControls();
                saveImage();
            }
        });

        share_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllControls();
                shareImage();
            }
        });

        set_wall_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllControls();
                setWallpaper();
            }
        });

        // Keeps the strip's state across hideAllControls. For example, a VISIBLE strip is saved,
        // hidden, restored to VISIBLE, and toggleSmileyPanel then makes it GONE; a GONE strip
        // stays GONE and is toggled to VISIBLE. Without the restore every tap would open it.
        smiley_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int panel = smileyScroll.getVisibility();
                hideAllControls();
                smileyScroll.setVisibility(panel);
                toggleSmileyPanel();
            }
        });

        // The editor is opened with all controls hidden; the sticker it produces is added later in
        // onActivityResult.
        text_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllControls();
                openTextEditor();
            }
        });

    }

    /**
     * Shared reset used by every menu button and by taps on the container and back button. A
     * failure in any step, such as actionMenu still being null, is caught after the earlier steps
     * have run; close(true) animates the menu shut.
     */
    public void hideAllControls() {
        try {
            hideClipArtControls();
            if (hasStickerText) {
                hideStickerControls();
            }
            smileyScroll.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);
            actionMenu.close(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the static list only while it is empty, so a later FinalActivity reuses the same 65
     * entries instead of adding duplicates. The order sets strip positions: smiley39 to smiley50
     * come first, then smiley1 to smiley38, then smiley51 to smiley65, so position 0 is smiley39
     * and position 12 is smiley1.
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
     * Puts one 100 by 100 pixel thumbnail per smiley into a horizontal row, each decoded through
     * StickerData.decodeSampledBitmap with a 150 by 150 request, and places the row in the scroll
     * view. A HorizontalScrollView hosts one direct child, so this may run only once per activity;
     * a second call would throw inside the try and add nothing.
     */
    private void buildSmileyStrip() {
        try {
            LinearLayout hs = new LinearLayout(this);
            hs.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < StickerData.smileys.size(); i++) {
                smileyView = new ImageView(this);
                // Thumbnail ids are the list positions 0, 1, 2 and so on, the same small numbers
                // the sticker counters hand out.
                smileyView.setId(i);
                smileyView.setTag(i); // Tag to identify the clicked view
                Bitmap b = StickerData.decodeSampledBitmap(getResources(),
                        StickerData.smileys.get(i).getResId(), 150, 150);
                smileyView.setImageBitmap(b);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
                smileyView.setLayoutParams(params);

                hs.addView(smileyView);

                // The click handler reads this copy of i; position decides which resource gets
                // decoded.
                final int position = i;
                smileyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap decodes the smiley at full resource size, not the thumbnail, and
                        // each tap makes a new drawable, so tapping the same smiley twice adds two
                        // separate clip arts.
                        selectedBitmap = BitmapFactory.decodeResource(getResources(),
                                StickerData.smileys.get(position).getResId());

                        Drawable smileyDrawable = new BitmapDrawable(getResources(), selectedBitmap);
                        addClipArt(smileyDrawable);
                    }
                });
            }
            smileyScroll.addView(hs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
