/*
 * Supplies an AdapterView with frame thumbnails, one row per EffectItem, each showing the bitmap
 * decoded from that item's resId; positions serve as item ids.
 */
package app.editor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.couplephoto.suit.R;

import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class FrameAdapter extends BaseAdapter {

    public Context context;

    // The caller's list object itself, read on each getCount, getItem and getView call.
    public ArrayList<EffectItem> frames;

    public FrameAdapter(Context context, ArrayList<EffectItem> arrayList) {
        this.context = context;
        this.frames = arrayList;
    }

    public int getCount() {
        return this.frames.size();
    }

    public Object getItem(int i) {
        return this.frames.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = view;
        if (row == null) {
            // Inflated with no parent, so the root layout params of frame_item are not applied; a
            // recycled row skips this and keeps its old image until the new bitmap is set.
            row = LayoutInflater.from(this.context).inflate(R.layout.frame_item, null);
        }
        ((ImageView) row.findViewById(R.id.img_frm)).setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.frames.get(i).resId));
        return row;
    }
}
