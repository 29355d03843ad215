/*
 * Runs the last editing screen, where the edited photo from the shared StickerData.editedBitmap is
 * shown and the user can lay smiley clip art and styled text stickers over it inside
 * imageContainer. A circular floating action menu opens a smiley picker strip, the text editor
 * screen, and save, wallpaper and share actions. The save, wallpaper and share actions all render
 * imageContainer, with every overlay it holds, to a bitmap. The smileys list in StickerData is
 * shared static state; initSmileys fills it once, and loadSmileyPicker then builds one picker
 * thumbnail per entry. Overlay controls, the seek bar row and the smiley strip are hidden together
 * through hideMenus and the two hide helpers, so that only one tool is shown at a time.
 */
package ibox.ocean.photo.frame.activity;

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

public class FinalActivity extends AppCompatActivity implements OnClickListener {
    ImageView nextImage;
    RelativeLayout imageContainer;
    ImageView backButton;
    ActivityHelper frameHelper;
    ImageSaver imageSaver;

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. If the view has not
     * been laid out, its width or height is 0, createBitmap throws, and the exception is caught,
     * so the method returns null instead of a bitmap. Callers pass the result straight to
     * ImageSaver.processBitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requesting the no-title feature has to come before setContentView, because Android
        // rejects window features once content has been added. The fullscreen flag is set on the
        // window at the same stage.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);


        // Binds the views first, because the ad setup and every later init step read the view
        // fields.
        bindViews();

        // An ad request is only sent when a network is active or connecting. The listener below is
        // attached in both cases, and its callbacks only write to the log.
        if (isOnline() == true) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "onAdFailedToLoad: fail");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

        frameHelper = new ActivityHelper(this);
        imageSaver = new ImageSaver(this, Constants.folderName, Constants.shareText);
        // The order matters: initSmileys fills the shared list that loadSmileyPicker iterates
        // over, and setupActionMenu creates actionMenu, which hideMenus closes later.
        initSmileys();
        showSelectedImage();
        setupActionMenu();
        loadSmileyPicker();
    }

    /**
     * Reports true only when ConnectivityManager has an active network and that network is
     * connected or connecting. With no active network, getActiveNetworkInfo returns null and the
     * method returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Looks up every view field used elsewhere. Only the back button and the image container get
     * this activity as their click listener, and onClick tells them apart by id.
     */
    private void bindViews() {
        adView = (AdView) findViewById(R.id.adView);
        nextImage = (ImageView) findViewById(R.id.img_next);
        imageContainer = (RelativeLayout) findViewById(R.id.rel_img);
        backButton = (ImageView) findViewById(R.id.btn_backnext);
        seekLayout = (LinearLayout) findViewById(R.id.seek_layout);
        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        colorLayout = (LinearLayout) findViewById(R.id.btn_setcolor);
        smileyScroll = (HorizontalScrollView) findViewById(R.id.hscrollview_smiley);

        backButton.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
    }

    /**
     * Renders the whole composition with viewToBitmap and hands it to ImageSaver together with the
     * mode string "3". saveImage uses the same path with "1".
     */
    private void setAsWallpaper() {
        imageSaver.processBitmap(viewToBitmap(imageContainer), "3");
    }

    private void shareImage() {
        Bitmap img = StickerData.getBitmapFromView(imageContainer);
        Uri imgUri = saveShareImage(img);
        if (imgUri != null) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
            sharingIntent.setType("image/*");
            startActivity(Intent.createChooser(sharingIntent, "Share Image"));
        } else {
            Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as a PNG into the app-specific external Pictures folder. The current time
     * in milliseconds is part of the file name, so each share creates a new file. The quality
     * value of 90 has no effect, because PNG is lossless and the compressor ignores it. The file
     * is then exposed as a content Uri through FileProvider. On an IOException the stack trace is
     * printed and null is returned, and shareImage treats null as not found.
     */
    public Uri saveShareImage(Bitmap bitmap) {
        File imageFile;
        Uri uri = null;
        try {
            imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            uri = FileProvider.getUriForFile(this, "ibox.newyear.photo.frame.provider", imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    private void saveImage() {
        imageSaver.processBitmap(viewToBitmap(imageContainer), "1");
    }

    /**
     * Opens the text editor with request code 1. onActivityResult only accepts that code, so the
     * two values must stay in step.
     */
    private void openAddText() {
        Intent it = new Intent(getApplicationContext(), AddtextActivity.class);
        startActivityForResult(it, 1);
    }

    /**
     * Before flipping the smiley strip, this hides every clip art's controls and the seek bar row,
     * so the strip never shows next to another tool's controls. Only GONE counts as hidden here.
     * Any other visibility, INVISIBLE included, turns into GONE.
     */
    private void toggleSmileyPanel() {
        try {
            hideClipArtControls();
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
     * Wraps the chosen drawable in a new ClipArt view and gives it the shared seek bar row, seek
     * bar, colour row and smiley strip, then adds it on top of the image. Text sticker controls
     * are hidden first, but only once a text sticker exists.
     */
    private void addClipArt(Drawable clipArtDrawable) {
        try {
            currentClipArt = new ClipArt(this, clipArtDrawable,
                    seekLayout, seekBar, colorLayout, smileyScroll);
            if (hasStickers) {
                hideStickerControls();
            }

            imageContainer.addView(currentClipArt);
            // Sets the shared seek bar back to 255 for the new overlay, so it does not keep the
            // value left by the previously edited overlay.
            seekBar.setProgress(255);
            // Ids come from a counter that starts at 0 and rises by one for each clip art added.
            currentClipArt.setId(clipArtCount++);
            // Tapping the clip art closes the seek bar row and the smiley strip and hides the
            // controls of every overlay.
            currentClipArt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    seekLayout.setVisibility(View.GONE);
                    smileyScroll.setVisibility(View.GONE);
                    hideClipArtControls();
                    if (hasStickers)
                        hideStickerControls();
                }
            });
            // Closes the picker strip once a smiley has been placed.
            smileyScroll.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a text sticker from the values the text editor returned. typefacePos picks a font
     * file name from StickerData.fontFiles, which is loaded from the assets folder style/. If that
     * index is out of range, or the asset is missing, the exception is caught before addView runs,
     * so no sticker is added and hasStickers keeps its old value.
     */
    private void addStickerText(String text, int color,
                                int typefacePos,
                                int stylePos, boolean isStyleEnabled,
                                int shaderPos, boolean isShaderEnabled) {
        try {
            stickerText = new StickerTextView(this,
                    seekLayout, seekBar, colorLayout);
            stickerText.settext(text);
            stickerText.settextcolor(color);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + StickerData.fontFiles[typefacePos]);
            stickerText.settypeface(typeface);
            stickerText.setshader(stylePos, isStyleEnabled);
            stickerText.setColorCombinationShaderAddText(shaderPos, isShaderEnabled);
            // Every new text sticker starts as a 400 by 250 pixel box centred in the container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            imageContainer.addView(stickerText, params);
            seekBar.setProgress(255);
            stickerText.setId(stickerCount++);
            // Tapping a text sticker hides the seek bar row and the controls of all overlays.
            // Unlike the clip art listener, it leaves the smiley strip as it is.
            stickerText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    seekLayout.setVisibility(View.GONE);
                    hideClipArtControls();
                    if (hasStickers)
                        hideStickerControls();
                }
            });
            // Set only after the sticker has been added. The hide paths check this flag before
            // they walk the children looking for StickerView instances.
            hasStickers = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen. A tap on the image container closes every open menu
        // and overlay control.
        switch (v.getId()) {
            case R.id.btn_backnext:
                this.finish();
            case R.id.rel_img:
                hideMenus();
                break;
        }
    }

    /**
     * Shows the bitmap that earlier screens left in StickerData.editedBitmap. If it is null, the
     * ImageView keeps whatever the layout gave it. An exception here shows an image-not-found
     * toast.
     */
    private void showSelectedImage() {
        try {
            if (StickerData.editedBitmap != null) {
                nextImage.setImageBitmap(StickerData.editedBitmap);
            }
        } catch (Exception e) {
            ToastUtils.show(getApplicationContext(), R.string.error_img_not_found);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Walks the container's direct children and asks every ClipArt among them to hide its
     * controls. Other children, such as the photo and text stickers, are skipped.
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
     * Works the same way as hideClipArtControls, but for children that are StickerView instances.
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
        // Only accepts results from openAddText (request code 1) when they come back with
        // RESULT_OK. Each extra has a fallback: a colour of 0, index 0, and false for both enabled
        // flags.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            addStickerText(data.getStringExtra("TEXT"), data.getIntExtra("TEXT_COLOR", 0),
                    data.getIntExtra("TEXT_TYPEFACE_POS", 0), data.getIntExtra("TEXT_PATTERN_POS", 0),
                    data.getBooleanExtra("TEXT_PATTERN_ENABLED", false), data.getIntExtra("TEXT_SHADER_POS", 0),
                    data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
            // Once the new sticker is added, every overlay's controls are hidden and the smiley
            // strip is closed, which leaves a clean view of the result.
            hideClipArtControls();
            if (hasStickers)
                hideStickerControls();
            if (smileyScroll.getVisibility() == View.VISIBLE) {
                smileyScroll.setVisibility(View.GONE);
            }
        }
    }

    private void setupActionMenu() {
        //RED action for main button
        int actionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        // All sizes and margins are read as pixel values from dimension resources, so each screen
        // density gets its own values.
        int actionButtonMargin = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);
        int actionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int actionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);

        //BLUE sub action for sub buttons
        int blueSubActionButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        int blueSubActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

        //Images
        ImageView actionButtonIcon = new ImageView(this);
        actionButtonIcon.setImageDrawable(getResources().getDrawable(R.drawable.button_plusselector));

        FloatingActionButton.LayoutParams actionButtonLPHome = new FloatingActionButton.LayoutParams(actionButtonSize, actionButtonSize);
        actionButtonLPHome.setMargins(actionButtonMargin, actionButtonMargin, actionButtonMargin, actionButtonMargin);
        actionButtonIcon.setLayoutParams(actionButtonLPHome);

        FloatingActionButton.LayoutParams actionButtonContentParams = new FloatingActionButton.LayoutParams(actionButtonContentSize, actionButtonContentSize);
        actionButtonContentParams.setMargins(actionButtonContentMargin, actionButtonContentMargin, actionButtonContentMargin, actionButtonContentMargin);
        // The main button is pinned to the top right corner of the screen and shows the plus icon.
        FloatingActionButton actionButton = new FloatingActionButton.Builder(this)
                .setContentView(actionButtonIcon, actionButtonContentParams)
                .setPosition(FloatingActionButton.POSITION_TOP_RIGHT)
                .setLayoutParams(actionButtonLPHome)
                .build();
        // One builder is used for all five sub buttons. Each build call swaps in a different icon
        // but keeps the same size and content margins.
        SubActionButton.Builder itemBuilderBlue = new SubActionButton.Builder(this);

        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        blueContentParams.setMargins(blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin);
        itemBuilderBlue.setLayoutParams(blueContentParams);

        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(
                blueSubActionButtonSize, blueSubActionButtonSize);
        itemBuilderBlue.setLayoutParams(blueParams);

        ImageView iconSave = new ImageView(this);
        ImageView iconShare = new ImageView(this);
        ImageView iconWallpaper = new ImageView(this);
        ImageView iconSmiley = new ImageView(this);
        ImageView iconText = new ImageView(this);

        iconSave.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
        iconShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        iconWallpaper.setImageDrawable(getResources().getDrawable(R.drawable.ic_setwall));
        iconSmiley.setImageDrawable(getResources().getDrawable(R.drawable.ic_smiley));
        iconText.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));

        //Radial Menu itemBuilderBlue
        int redActionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        // The five sub buttons spread along an arc from 180 to 90 degrees at the radius taken from
        // resources. The arc runs from the left side of the main button up to the point above it,
        // matching the button's top right position. Items are added in this order: smiley, text,
        // save, wallpaper, share.
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(itemBuilderBlue.setContentView(iconSmiley, blueContentParams).build())
                .addSubActionView(itemBuilderBlue.setContentView(iconText, blueContentParams).build())
                .addSubActionView(itemBuilderBlue.setContentView(iconSave, blueContentParams).build())
                .addSubActionView(itemBuilderBlue.setContentView(iconWallpaper, blueContentParams).build())
                .addSubActionView(itemBuilderBlue.setContentView(iconShare, blueContentParams).build())
                .setRadius(redActionMenuRadius)
                .setStartAngle(180)
                .setEndAngle(90)
                .attachTo(actionButton)
                .build();

        // Every sub button calls hideMenus first, so the radial menu and any open controls close
        // before the action runs.
        iconSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenus();
                saveImage();
            }
        });
        iconShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenus();
                shareImage();
            }
        });
        iconWallpaper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenus();
                setAsWallpaper();
            }
        });
        iconSmiley.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the strip's visibility before hideMenus forces it to GONE, then restores
                // it, so the toggle acts on the state the user saw. Trace: VISIBLE becomes GONE,
                // is restored to VISIBLE, and toggles to GONE. GONE stays GONE through both steps
                // and toggles to VISIBLE.
                int panel = smileyScroll.getVisibility();
                hideMenus();
                smileyScroll.setVisibility(panel);
                toggleSmileyPanel();
            }
        });
        iconText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenus();
                openAddText();
            }
        });
    }

    /**
     * The shared reset used by container taps and menu actions. It hides overlay controls, the
     * smiley strip and the seek bar row, then closes the radial menu with animation. If any step
     * throws, the steps after it are skipped and the trace is printed.
     */
    public void hideMenus() {
        try {
            hideClipArtControls();
            if (hasStickers) {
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
     * StickerData.smileys is static, so the isEmpty check keeps the list from being filled twice
     * when this screen is created again. It adds 65 entries in this order: smiley39 to smiley50,
     * then smiley1 to smiley38, then smiley51 to smiley65. That order sets their positions in the
     * picker.
     */
    private void initSmileys() {
        try {
            if (StickerData.smileys.isEmpty()) {

                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley39));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley40));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley41));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley42));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley43));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley44));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley45));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley46));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley47));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley48));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley49));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley50));

                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley1));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley2));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley3));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley4));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley5));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley6));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley7));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley8));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley9));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley10));

                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley11));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley12));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley13));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley14));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley15));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley16));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley17));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley18));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley19));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley20));

                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley21));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley22));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley23));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley24));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley25));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley26));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley27));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley28));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley29));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley30));

                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley31));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley32));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley33));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley34));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley35));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley36));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley37));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley38));

                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley51));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley52));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley53));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley54));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley55));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley56));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley57));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley58));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley59));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley60));

                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley61));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley62));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley63));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley64));
                StickerData.smileys
                        .add(new SmileyItem(R.drawable.smiley65));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one horizontal row with an entry for each smiley, in list order, and puts it in the
     * scroll view. If this ran a second time on the same scroll view, a second child would be
     * added.
     */
    private void loadSmileyPicker() {
        try {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < StickerData.smileys.size(); i++) {
                smileyView = new ImageView(this);
                // The list position serves as both id and tag for each picker thumbnail.
                smileyView.setId(i);
                smileyView.setTag(i);
                // Thumbnails are decoded through the sampling helper with a 150 by 150 target,
                // which keeps memory use low for 65 images. They are then shown in 100 by 100
                // pixel boxes.
                Bitmap bmp = StickerData.decodeSampledBitmap(getResources(),
                        StickerData.smileys.get(i).getResId(), 150, 150);
                smileyView.setImageBitmap(bmp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        100, 100);
                smileyView.setLayoutParams(params);
                layout.addView(smileyView);
                // The loop index is copied into a final local so that each click listener keeps
                // its own position.
                final int position = i;
                smileyView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A click decodes the full resource again, instead of reusing the
                        // thumbnail, so the placed clip art starts from the full-size image.
                        selectedBitmap = BitmapFactory.decodeResource(
                                getResources(),
                                StickerData.smileys.get(position)
                                        .getResId());
                        BitmapDrawable b = new BitmapDrawable(getResources(),
                                selectedBitmap);
                        addClipArt(b);
                    }
                });
            }
            smileyScroll.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in setupActionMenu. Until that has run it is null, and hideMenus then ends in its
     * catch block when it tries to close the menu.
     */
    FloatingActionMenu actionMenu;
    AdView adView;
    /**
     * The seek bar row, seek bar and colour row are shared by every overlay; each ClipArt and
     * StickerTextView gets a reference to them when it is created.
     */
    LinearLayout seekLayout;
    LinearLayout colorLayout;
    SeekBar seekBar;
    StickerTextView stickerText;
    HorizontalScrollView smileyScroll;
    /**
     * Holds only the thumbnail created last by loadSmileyPicker; the earlier thumbnails are
     * reached through their own click listeners.
     */
    ImageView smileyView;
    /**
     * The full-size bitmap of the most recently chosen smiley. It is replaced on every pick.
     */
    Bitmap selectedBitmap;
    /**
     * Next view id for clip art and for text stickers. The two counters both start at 0 and are
     * counted separately.
     */
    int clipArtCount = 0;
    int stickerCount = 0;
    /**
     * Becomes true after the first text sticker is added and never goes back to false on this
     * screen.
     */
    boolean hasStickers = false;
    /**
     * The clip art added most recently. Earlier ones stay reachable only as children of
     * imageContainer.
     */
    ClipArt currentClipArt;
}
