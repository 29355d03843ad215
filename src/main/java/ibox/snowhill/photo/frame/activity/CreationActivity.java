/*
 * Lists the files in the app's external pictures folder under Constants.folderName as a grid of
 * thumbnails, each as tall as a third of the screen width, newest first, and opens a tapped file
 * in another app's viewer. The list is rebuilt on every onResume, so pictures saved elsewhere
 * appear on return. The adapter reads the shared files list directly, so each reload must end with
 * notifyDataSetChanged. When the folder is empty or missing, the grid is hidden and an empty
 * message is shown instead.
 */
package ibox.snowhill.photo.frame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ibox.snowhill.photo.frame.R;

// "My Creation": the pictures saved by the app, newest first
public class CreationActivity extends AppCompatActivity {

    GridView gridView;
    TextView emptyView;
    ArrayList<File> files = new ArrayList<File>();
    BaseAdapter adapter;
    int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        gridView = (GridView) findViewById(R.id.grid_creations);
        emptyView = (TextView) findViewById(R.id.txt_empty);
        // A third of the screen width, kept at least 1 so the thumbnail sampling loop can end.
        cellSize = Math.max(1, getResources().getDisplayMetrics().widthPixels / 3);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell already has its layout and scale type; only its bitmap changes.
                ImageView thumb = (ImageView) convertView;
                if (thumb == null) {
                    thumb = new ImageView(CreationActivity.this);
                    thumb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellSize));
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                thumb.setImageBitmap(decodeThumb(files.get(position)));
                return thumb;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openImage(files.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFiles();
    }

    private void loadFiles() {
        files.clear();
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), Constants.folderName);
        File[] list = dir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, which leaves
        // the list empty.
        if (list != null) {
            for (File file : list) {
                // Subfolders are skipped.
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts by descending modification time, newest first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        adapter.notifyDataSetChanged();
        gridView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private Bitmap decodeThumb(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the picture's size, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            options.inSampleSize = 1;
            // The sample size doubles while the shorter side would still be at least a cell tall
            // after the next doubling; a 4000 by 3000 picture with 360-pixel cells goes 1, 2, 4, 8
            // and stops, since 3000 / 16 is under 360, and decodes at about 500 by 375.
            while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= cellSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void openImage(File file) {
        try {
            // The authority must match the file provider declared for the app, and the read grant
            // lets the viewer open the content URI; a file outside the provider's paths, or a
            // device with no viewer, throws and is only logged.
            Uri uri = FileProvider.getUriForFile(this, "ibox.newyear.photo.frame.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
