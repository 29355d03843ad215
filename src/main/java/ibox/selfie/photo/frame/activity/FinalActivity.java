/*
 * Shows the edited photo from StickerData.editedBitmap, lets the user place smiley clip art and
 * styled text stickers over it, and then saves, shares or sets the result as wallpaper. onCreate
 * finds the views, optionally loads a banner ad, fills the shared smiley list, shows the image,
 * builds a floating action menu and fills the smiley strip. Each overlay is added as a child of
 * the image container. Capture methods render that container, so the image and every overlay end
 * up in one bitmap. The clip art and sticker views share this activity's seek bar, color row and
 * smiley strip, and hideAllMenus resets them all to a hidden state.
 */
package ibox.selfie.photo.frame.activity;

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

public class FinalActivity extends AppCompatActivity implements View.OnClickListener {
    AdView adView;
    /**
     * Holds only the most recently added clip art; earlier ones are reached through the
     * container's children.
     */
    ClipArt clipArt;
    /**
     * Full-size decode of the last tapped smiley, kept after its drawable is handed to addClipArt.
     */
    Bitmap selectedBitmap;

    /**
     * smileyView is overwritten on each pass of setupSmileyList's loop, so afterwards it refers to
     * the last thumbnail only.
     */
    ImageView smileyView, nextImage, backButton;
    HorizontalScrollView smileyScroll;
    LinearLayout seekLayout, colorLayout;
    SeekBar seekBar;
    StickerTextView stickerText;
    RelativeLayout imageContainer;
    /**
     * Each counter supplies the next view id for its kind of overlay, starting at 0, and is
     * incremented once per successfully added view.
     */
    int clipArtCount = 0, stickerTextCount = 0;
    /**
     * Becomes true after the first text sticker is added and is never reset; until then,
     * hideStickerControls calls are skipped.
     */
    boolean hasStickerText = false;
    /**
     * Assigned in setupActionMenu; hideAllMenus relies on it being built, and the catch there
     * absorbs the failure if it is not.
     */
    FloatingActionMenu actionMenu;

    ImageSaver imageActions;
    ActivityHelper actionHelper;

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap, which takes 4
     * bytes per pixel: a 1080 by 1080 view needs 1080*1080*4 = 4,665,600 bytes. A view not yet
     * measured has width or height 0, createBitmap throws, and the catch returns null.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this and the fullscreen flag
        // come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_final);

        // Must run before the ad code and the setup calls below, all of which use the view fields
        // it assigns.
        findViews();


        // An ad is requested only when a network is connected or connecting; the listener is still
        // attached either way, but with no request none of its callbacks fire.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("TAG", "onAdFailedToLoad: fail");

                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // populateSmileys has to run before setupSmileyList, which builds one thumbnail per entry
        // in the list it fills.
        actionHelper = new ActivityHelper(this);
        imageActions = new ImageSaver(this, Constants.folderName, Constants.shareText);
        populateSmileys();
        loadImage();
        setupActionMenu();
        setupSmileyList();

    }

    /**
     * getActiveNetworkInfo yields null when there is no active network, and the short-circuit
     * returns false before isConnectedOrConnecting is reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Only the back button and the image container get this activity as click listener; the menu
     * icons and overlays get their own listeners elsewhere.
     */
    private void findViews() {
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
     * Captures the container, image and overlays included, and passes it to
     * ImageSaver.processBitmap with the code "3"; saveImage passes "1" through the same call.
     */
    private void setAsWallpaper() {
        Bitmap finalBitmap = captureView(imageContainer);
        imageActions.processBitmap(finalBitmap, "3");
    }

    /**
     * Unlike saving, this captures through StickerData.getBitmapFromView and writes its own file;
     * the file is exposed through FileProvider so the receiving app can read it.
     */
    private void shareImage() {
        Bitmap finalBitmap = StickerData.getBitmapFromView(imageContainer);
        Uri finalUri = saveBitmap(finalBitmap);

        // saveBitmap returns null when writing fails, and then a toast replaces the share chooser.
        if (finalUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, finalUri);
            shareIntent.setType("image/*");

            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else {

            Toast.makeText(FinalActivity.this, "Image Not Found", Toast.LENGTH_SHORT).show();

        }
    }



    /**
     * Writes the bitmap as PNG into the app's external Pictures directory. The millisecond
     * timestamp in the name makes each share a new file, e.g. share_image_1700000000000.png. The
     * content Uri is then obtained through the FileProvider authority, which has to match a
     * provider declared for the app. An IOException while opening or writing is printed and leaves
     * the result null.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        Uri finalUri = null;

        try {
            File externalStorage = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File outFile = new File(externalStorage, "share_image_" + System.currentTimeMillis() + ".png");

            FileOutputStream outputStream = new FileOutputStream(outFile);

            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.close();

            finalUri = FileProvider.getUriForFile(FinalActivity.this, "ibox.newyear.photo.frame.provider", outFile);
        } catch (IOException e) {

            e.printStackTrace();

        }
        return finalUri;
    }

    private void saveImage() {
        Bitmap b = captureView(imageContainer);
        imageActions.processBitmap(b, "1");
    }

    /**
     * Request code 1 is the value onActivityResult checks before reading the text extras.
     */
    private void openTextEditor() {
        Intent i = new Intent(getApplicationContext(), AddtextActivity.class);
        startActivityForResult(i, 1);
    }


    /**
     * Clears the clip-art selection and the seek row first, then flips the smiley strip between
     * VISIBLE and GONE. A strip that is INVISIBLE counts as shown and is set to GONE.
     */
    private void toggleSmileyPanel() {
        try {
            deselectClipArts();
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
     * Wraps the drawable in a ClipArt that receives the shared seek row, seek bar, color row and
     * smiley strip. The clip art is added on top of the container's existing children. The seek
     * bar is reset to 255 for the new item. If construction throws, the catch prints it and
     * nothing is added.
     */
    private void addClipArt(Drawable d) {
        try {
            clipArt = new ClipArt(FinalActivity.this, d, seekLayout, seekBar, colorLayout, smileyScroll);
            if (hasStickerText)
                hideStickerControls();
            imageContainer.addView(clipArt);

            seekBar.setProgress(255);

            // Post-increment: the first clip art gets id 0, the next 1, and so on.
            clipArt.setId(clipArtCount++);
            // Tapping any clip art closes both panels and hides the controls of every clip art,
            // itself included, plus all sticker controls once a text sticker exists.
            clipArt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    seekLayout.setVisibility(View.GONE);
                    smileyScroll.setVisibility(View.GONE);
                    deselectClipArts();
                    if (hasStickerText)
                        hideStickerControls();
                }
            });
            // The strip is closed after a pick, so each further smiley needs another tap on the
            // menu icon.
            smileyScroll.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a text sticker from the values returned by the text editor and centers it in a fixed
     * 400 by 250 pixel box. The font comes from assets: with typefacePos 2 it loads "style/" plus
     * StickerData.fontFiles[2]. If any step throws, for example on a position outside fontFiles,
     * the rest is skipped. hasStickerText then keeps its old value, and if the throw came before
     * addView nothing is added.
     */
    private void addStickerText(String text, int color, int typefacePos, int patternPos,
                                boolean patternEnabled, int colorShaderPos, boolean colorShaderEnabled) {
        try {
            stickerText = new StickerTextView(this, seekLayout, seekBar, colorLayout);
            stickerText.settext(text);
            stickerText.settextcolor(color);
            stickerText.settypeface(Typeface.createFromAsset(getAssets(), "style/" + StickerData.fontFiles[typefacePos]));
            stickerText.setshader(patternPos, patternEnabled);
            stickerText.setColorCombinationShaderAddText(colorShaderPos, colorShaderEnabled);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(400, 250);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            imageContainer.addView(stickerText, lp);

            seekBar.setProgress(255);

            // Ids come from a separate counter that also starts at 0, so they follow the same 0,
            // 1, 2 sequence as clip-art ids.
            stickerText.setId(stickerTextCount++);
            stickerText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    seekLayout.setVisibility(View.GONE);
                    deselectClipArts();
                    if (hasStickerText) {
                        hideStickerControls();
                    }
                }
            });

            // Set last, so it only flips once the sticker has actually been added and configured.
            hasStickerText = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        // Cases compare against generated resource ids, and only the back button and the image
        // container reach this method.
        int id = v.getId();
        switch (id) {
            case R.id.btn_backnext:
                finish();
                // falls through: menus are hidden as well
            case R.id.rel_img:
                hideAllMenus();
                break;
        }
    }


    /**
     * When editedBitmap is null the view keeps whatever the layout gave it, and no error is shown;
     * the toast appears only if setting the bitmap throws.
     */
    private void loadImage() {
        try {
            if (StickerData.editedBitmap != null)
                nextImage.setImageBitmap(StickerData.editedBitmap);
        } catch (Exception e) {
            ToastUtils.show(getApplicationContext(), R.string.error_img_not_found);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Walks only the container's direct children and hides controls on each one that is a ClipArt;
     * other children are left alone.
     */
    public void deselectClipArts() {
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
     * Same walk as deselectClipArts, but for children that are StickerView instances.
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
        // Only results for request code 1 from openTextEditor are handled, and only with
        // RESULT_OK; a cancelled editor adds nothing. Missing extras fall back to 0 or false.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                addStickerText(data.getStringExtra("TEXT"), data.getIntExtra("TEXT_COLOR", 0),
                        data.getIntExtra("TEXT_TYPEFACE_POS", 0), data.getIntExtra("TEXT_PATTERN_POS", 0),
                        data.getBooleanExtra("TEXT_PATTERN_ENABLED", false), data.getIntExtra("TEXT_SHADER_POS", 0),
                        data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
                // Runs after addStickerText, so when it succeeded hasStickerText is already true
                // and the new sticker's controls are hidden along with all others.
                deselectClipArts();
                if (hasStickerText) {
                    hideStickerControls();
                }
                if (smileyScroll.getVisibility() == View.VISIBLE)
                    smileyScroll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the top-right floating button and a five-item sub-menu, sized from dimension
     * resources. The items fan out on an arc from 180 to 90 degrees, in the order smiley, text,
     * save, wallpaper, share. Click listeners go on the icon ImageViews used as the item contents,
     * not on the SubActionButtons themselves.
     */
    private void setupActionMenu() {
        // Menu sizes from dimension resources
        int actionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        int actionButtonMargin = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);
        int actionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int actionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);
        int actionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        int blueSubActionButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        int blueSubActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

        ImageView starIcon = new ImageView(this);
        starIcon.setImageDrawable(getResources().getDrawable(R.drawable.button_plusselector));

        FloatingActionButton.LayoutParams starParams = new FloatingActionButton.LayoutParams(actionButtonSize, actionButtonSize);
        starParams.setMargins(actionButtonMargin, actionButtonMargin, actionButtonMargin, actionButtonMargin);
        starIcon.setLayoutParams(starParams);
        FloatingActionButton.LayoutParams contentParams = new FloatingActionButton.LayoutParams(actionButtonContentSize, actionButtonContentSize);
        contentParams.setMargins(actionButtonContentMargin, actionButtonContentMargin, actionButtonContentMargin, actionButtonContentMargin);

        FloatingActionButton actionButton = new FloatingActionButton.Builder(this)
                .setContentView(starIcon, contentParams)
                .setPosition(FloatingActionButton.POSITION_TOP_RIGHT)
                .setLayoutParams(starParams)
                .build();

        // One builder is reused for all five items; each setContentView swaps in that item's icon
        // just before its build call.
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        blueContentParams.setMargins(blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin,
                blueSubActionButtonContentMargin);
        itemBuilder.setLayoutParams(blueContentParams);
        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(blueSubActionButtonSize, blueSubActionButtonSize);
        itemBuilder.setLayoutParams(blueParams);

        ImageView saveIcon = new ImageView(this);
        ImageView shareIcon = new ImageView(this);
        ImageView wallpaperIcon = new ImageView(this);
        ImageView smileyIcon = new ImageView(this);
        ImageView textIcon = new ImageView(this);

        saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
        shareIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        wallpaperIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_setwall));
        smileyIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_smiley));
        textIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));

        SubActionButton saveButton = itemBuilder.setContentView(saveIcon, blueContentParams).build();
        SubActionButton shareButton = itemBuilder.setContentView(shareIcon, blueContentParams).build();
        SubActionButton wallpaperButton = itemBuilder.setContentView(wallpaperIcon, blueContentParams).build();
        SubActionButton smileyButton = itemBuilder.setContentView(smileyIcon, blueContentParams).build();
        SubActionButton textButton = itemBuilder.setContentView(textIcon, blueContentParams).build();

        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(smileyButton)
                .addSubActionView(textButton)
                .addSubActionView(saveButton)
                .addSubActionView(wallpaperButton)
                .addSubActionView(shareButton)

                .setRadius(actionMenuRadius)

                .setStartAngle(180)
                .setEndAngle(90)
                .attachTo(actionButton)
                .build();

        // Every item except smiley closes the menu and clears overlay selection before acting, so
        // captures are taken with controls hidden and the menu shut.
        saveIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hideAllMenus();
                saveImage();

            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideAllMenus();
                shareImage();
            }
        });

        wallpaperIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideAllMenus();
                setAsWallpaper();
            }
        });

        // hideAllMenus forces the strip to GONE, so its visibility is read first and restored
        // before toggling. A strip that was VISIBLE stays VISIBLE through the reset and is toggled
        // to GONE. One that was GONE becomes VISIBLE. The menu still closes either way.
        smileyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int panel = smileyScroll.getVisibility();
                hideAllMenus();
                smileyScroll.setVisibility(panel);
                toggleSmileyPanel();
            }
        });


        textIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllMenus();
                openTextEditor();
            }
        });
    }

    /**
     * Hides clip-art and sticker controls, both panels, and closes the floating menu with
     * animation. Any exception, such as actionMenu not yet built, is printed and stops the
     * remaining steps.
     */
    public void hideAllMenus() {
        try {
            deselectClipArts();

            if (hasStickerText)
                hideStickerControls();

            smileyScroll.setVisibility(View.GONE);
            seekLayout.setVisibility(View.GONE);

            actionMenu.close(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the static shared list only when it is empty, so creating this activity again does not
     * add duplicates. List order fixes both the strip order and each thumbnail's position:
     * smiley39 to smiley50 first, then smiley1 to smiley38, then smiley51 to smiley65, 65 entries
     * in all.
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
     * Adds one horizontal row holding a thumbnail for each smiley in list order to the strip. Each
     * thumbnail is decoded with a requested size of 150 by 150 and shown in a 100 by 100 pixel
     * view. A thumbnail's id and tag equal its list index. Tapping one decodes that resource at
     * full size and places it as clip art.
     */
    private void setupSmileyList() {
        try {
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < StickerData.smileys.size(); j++) {
                smileyView = new ImageView(this);
                smileyView.setId(j);
                smileyView.setTag(j);
                Bitmap tempBitmap = StickerData.decodeSampledBitmap(getResources(), StickerData.smileys.get(j).getResId(), 150, 150);
                smileyView.setImageBitmap(tempBitmap);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);
                smileyView.setLayoutParams(layoutParams);
                ll.addView(smileyView);

                // Copied to a final local so each anonymous listener keeps its own index; with the
                // fifth thumbnail, for example, position is 4 and the tap decodes
                // StickerData.smileys.get(4).
                final int position = j;
                smileyView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        selectedBitmap = BitmapFactory.decodeResource(getResources(), StickerData.smileys.get(position).getResId());

                        BitmapDrawable d = new BitmapDrawable(getResources(), selectedBitmap);
                        addClipArt(d);
                    }
                });
            }
            // The strip gets this single row as its child, and setupSmileyList runs once per
            // onCreate, which is why the row is built in full before being attached.
            smileyScroll.addView(ll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
