/*
 * Backs a grid of saved images, one cell per string in paths, looked up by position. getView
 * reuses the cell handed back to it or builds a fixed-height, centre-cropped ImageView, then loads
 * the image from that position's string parsed as a URI.
 */
package app.editor.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Adapter for the saved creations grid: one cell per path, showing that image.
 */
public class CreationGridAdapter extends BaseAdapter {

    public Context context;

    public ArrayList<String> paths;

    public CreationGridAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.paths = arrayList;
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int i) {
        return this.paths.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Cells are only ever ImageViews built below, so a recycled view is cast and reused, and
        // only its image changes.
        ImageView imageView = (ImageView) view;
        if (imageView == null) {
            imageView = new ImageView(this.context);
            // 120 dp converted to pixels and rounded. At density 2.0 the cell is 240 px tall and
            // fills its column's width.
            int size = Math.round(120 * this.context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageURI(Uri.parse(this.paths.get(i)));
        return imageView;
    }
}
