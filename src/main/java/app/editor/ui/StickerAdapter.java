/*
 * Supplies an AdapterView with sticker thumbnails, one row per drawable resource id in the list;
 * positions serve as item ids.
 */
package app.editor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvolin.couplephoto.suit.R;

import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class StickerAdapter extends BaseAdapter {

    public Context context;

    // The caller's list object itself; each entry is a drawable resource id.
    public ArrayList<Integer> stickerIds;

    public StickerAdapter(Context context, ArrayList<Integer> arrayList) {
        this.context = context;
        this.stickerIds = arrayList;
    }

    public int getCount() {
        return this.stickerIds.size();
    }

    public Object getItem(int i) {
        // Returns the boxed Integer resource id at that position.
        return this.stickerIds.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        if (view == null) {
            // Inflated against the parent without attaching, so the root layout params of
            // sticker_item are kept and the AdapterView adds the row itself; recycled rows skip
            // inflation.
            row = LayoutInflater.from(this.context).inflate(R.layout.sticker_item, viewGroup, false);
        } else {
            row = view;
        }
        ((ImageView) row.findViewById(R.id.img_editing)).setImageResource(this.stickerIds.get(i));
        return row;
    }
}
