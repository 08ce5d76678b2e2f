/*
 * Lists the snapshots and recordings saved in the shared media folder in a grid, newest first, and
 * opens a tapped snapshot full size. onCreate fills mFiles once from the folder. The adapter and
 * the click listener then both index into that list by position, so the grid and the list stay in
 * the same order. Pictures load asynchronously through the shared ImageLoader, which is set up
 * here before the adapter needs it.
 */
package cn.sylato;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sylato.base.BaseActivity;
import cn.sylato.util.FileUtils;
import cn.sylato.widget.dialog.ImageDialog;

/**
 * The camera's album: the snapshots (.jpg) and recordings (.mp4) the live view saved in the media folder
 * (FileUtils.getMediaDir, names starting with FileUtils.MEDIA_PREFIX), newest first. A snapshot opens
 * in ImageDialog. Extras: dev_nickName (the title); dev_uid, view_acc, view_pwd, camera_channel, project
 * are not needed to list local files.
 */
public class PhotoGridActivity extends BaseActivity {
    /**
     * Filled once in onCreate and not changed afterwards; grid positions are indices into it.
     */
    private final List<File> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_photo_grid);
        // Must run before the adapter is set, since getView calls
        // ImageLoader.getInstance().displayImage.
        UbiaApplication.initImageLoader(this);
        ((TextView) findViewById(R.id.camera_photo_title)).setText(getIntent().getStringExtra("dev_nickName"));

        // listFiles() returns null when the folder is missing or unreadable; the list then stays
        // empty and the empty view is shown.
        File[] files = FileUtils.getMediaDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // Only files carrying the module's prefix count, so other pictures and videos in
                // the same camera folder are left out.
                if (name.startsWith(FileUtils.MEDIA_PREFIX) && (isPhoto(file) || name.endsWith(".mp4"))) {
                    mFiles.add(file);
                }
            }
        }
        // Comparing b to a sorts descending: a file modified at 200 comes before one modified at
        // 100.
        Collections.sort(mFiles, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        findViewById(R.id.camera_photo_empty).setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);

        GridView grid = findViewById(R.id.camera_photo_grid);
        grid.setAdapter(new MediaAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                // Recordings are listed, but a tap on one does nothing.
                if (isPhoto(file)) {
                    new ImageDialog(PhotoGridActivity.this, "file://" + file.getAbsolutePath()).show();
                }
            }
        });
    }

    private static boolean isPhoto(File file) {
        return file.getName().endsWith(".jpg");
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public File getItem(int position) {
            return mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.camera_item_photo, parent, false);
            File file = mFiles.get(position);
            ImageView image = view.findViewById(R.id.camera_photo_image);
            ((TextView) view.findViewById(R.id.camera_photo_name)).setText(file.getName());
            if (isPhoto(file)) {
                ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), image);
            } else {
                // A recycled row may still have a load pending for its previous file. Cancelling
                // it and clearing the drawable keeps a recording's row from showing an earlier
                // snapshot.
                ImageLoader.getInstance().cancelDisplayTask(image);
                image.setImageDrawable(null);
            }
            return view;
        }
    }
}
