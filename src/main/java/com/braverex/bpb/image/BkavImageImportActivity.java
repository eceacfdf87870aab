/*
 * Gallery screen for choosing images to import, shown as a two-column grid. decodeSampledBitmap
 * decodes images downsampled toward 128 px, and bitmaps go into a memory cache sized to a fifth of
 * the heap. loadBitmap ties each ImageView to one ThumbnailLoadTask through a
 * WeakPlaceholderDrawable, so asking a view for a new path cancels its old load. onCreate wires
 * the buttons, adapters and grid listener and starts the RingerModeReceiver task, which onDestroy
 * cancels if it is still running.
 */
package com.braverex.bpb.image;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.braverex.bpb.main.AppIdLoader;
import com.braverex.bpb.main.PrefsStore;
import com.braverex.bpb.resources.AnimationIds;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;
import com.braverex.bpb.video.VideoBaseActivity;

import java.util.ArrayList;

public class BkavImageImportActivity extends VideoBaseActivity {
    /**
     * Created in onCreate as a BitmapCache whose capacity is a fifth of max heap in KB; in this
     * class it is reached only through the two cache methods below.
     */
    private android.support.v4.f.f bitmapCache;
    ArrayList selectedImages = new ArrayList();
    int maxItems;
    int selectedCount;
    int columnCount;
    /**
     * 1 while the two-column grid is shown; on back, onKeyDown switches mode 2 back to 1.
     */
    int viewMode = 1;
    boolean multiSelect = true;
    boolean cancelled = false;
    boolean loaded = false;
    ImageGridAdapter2 gridAdapter;
    ProtectTask imageAdapter;
    ItemOverlayViews pagerAdapter;
    GridView gridView;
    Animation animation;
    boolean fromPrivate;
    String key = "";
    PrefsStore settings;
    private ArrayList thumbnails;
    ViewHolder2 adapter;
    RingerModeReceiver loadTask;
    static boolean debugMode = false;

    /**
     * Doubles the factor while both halved sides divided by it stay above 128, giving a power of
     * two. E.g. 1000x800: halves 500x400, factor goes 1, 2, 4 and stops since 125 is not above
     * 128, so the image decodes near 250x200. If either half is 128 or less, as in 1000x200, the
     * factor stays 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        final int reqHeight = 128;
        final int reqWidth = 128;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight &&
                    halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns a new bitmap of the whole source rotated by angle degrees, with filtering.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns the DATA path of the first MINI_KIND thumbnail row for the image id; null when there
     * is no cursor, no row or any exception, and the finally block closes the cursor even on the
     * return.
     */
    String getThumbnailPath(long id) {
        try {
            final Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Images.Thumbnails.IMAGE_ID + " = " + id + " AND " +
                            MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND,
                    null,
                    null
            );
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
                        return path;
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The first pass only reads the bounds into options for calculateSampleSize; the second
     * decodes with that factor and gives null if the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        options.inSampleSize = calculateSampleSize(options);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Returns the ThumbnailLoadTask held by the view's WeakPlaceholderDrawable, or null when the
     * view is null or shows any other drawable.
     */
    static ThumbnailLoadTask getLoadingTask(
            ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof WeakPlaceholderDrawable) {
                final WeakPlaceholderDrawable downloadedDrawable =
                        (WeakPlaceholderDrawable) drawable;
                return (ThumbnailLoadTask) downloadedDrawable.imageRef.get();
            }
        }
        return null;
    }

    public final Bitmap getBitmapFromCache(String path) {
        return (Bitmap) bitmapCache.a(path);
    }

    /**
     * Skips the store when getBitmapFromCache already gives a bitmap for the path.
     */
    public final void addBitmapToCache(String path, Bitmap bitmap) {
        if (getBitmapFromCache(path) == null) {
            bitmapCache.a(path, bitmap);
        }
    }

    /**
     * If the view's task already loads this same path, nothing new starts; a task for another or a
     * null path is cancelled with interrupt. The new task is set into the view as a placeholder
     * before it runs, so later calls find it, and it gets path, id and originalPath.
     */
    public final void loadBitmap(String path, String id, String originalPath,
                                 ImageView imageView) {
        ThumbnailLoadTask task = getLoadingTask(imageView);
        boolean start = true;
        if (task != null) {
            final String curId = task.path;
            if (curId == null || !curId.equals(path)) {
                task.cancel(true);
            } else {
                start = false;
            }
        }
        if (start) {
            task = new ThumbnailLoadTask(this, imageView);
            imageView.setImageDrawable(new WeakPlaceholderDrawable(
                    task));
            task.execute(new String[] { path, id, originalPath });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.gallery_image_selection);
        gridAdapter = new ImageGridAdapter2(this, this);
        imageAdapter = new ProtectTask(this, this);

        animation = AnimationUtils.loadAnimation(getApplicationContext(),
                AnimationIds.flyin);
        // Use 1/5th of the maximum heap (in KB) for this memory cache.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 5;

        // E.g. a 256 MB max heap gives 262144 KB, so the cache gets 52428 KB.
        bitmapCache = new BitmapCache(this, cacheSize);
        thumbnails = new ArrayList();
        settings = PrefsStore.getInstance(this);
        key = new String(AppIdLoader.loadAppId(this));

        ((Button) findViewById(ResourceIds.image_btn_cancel)).setOnClickListener(new FinishClickListener(this));

        final Button btnHomePage = (Button) findViewById(ResourceIds.homepage);
        // The homepage button is optional in the layout; the other buttons are used without a null
        // check.
        if (btnHomePage != null) {
            btnHomePage.setOnClickListener(new HomepageClickListener(this));
        }

        ((Button) findViewById(ResourceIds.back_multi_log)).setOnClickListener(new ModeToggleClickListener(this));

        final Button btnImport = (Button) findViewById(ResourceIds.image_btn_import);
        btnImport.setOnClickListener(new ImportClickListener(this));
        gridView = (GridView) findViewById(ResourceIds.gallery_grid_view);
        gridView.setSmoothScrollbarEnabled(true);
        gridView.setNumColumns(2);
        gridView.setAnimation(animation);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GalleryItemClickListener(this, btnImport));

        // The load task starts before fromPrivate is read; fromPrivate is false when the extra is
        // absent.
        loadTask = new RingerModeReceiver(this, (byte) 0);
        loadTask
                .execute(new Void[0]);
        Intent intent = getIntent();
        fromPrivate = intent
                .getBooleanExtra("BkavImagePrivateActivity", false);
    }

    @Override
    public void onDestroy() {
        // Stops the load task if it has not finished, so it does not keep running after the
        // activity is destroyed.
        if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mode 1 leaves the screen; mode 2 redraws the grid with two columns and the grid
            // adapter, then returns to mode 1. The two checks are separate, but mode 1 is never
            // changed here, so at most one runs.
            if (viewMode == 1) {
                finish();
            }
            if (viewMode == 2) {
                gridAdapter.notifyDataSetChanged();
                gridView.setNumColumns(2);
                gridView.setAdapter(gridAdapter);
                viewMode = 1;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
        }
        // Returns false for every key without calling super, so no key counts as handled here.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
