/*
 * Supplies an AdapterView with one thumbnail row per EffectItem, showing the bitmap decoded from
 * the item's resId.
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
public class EffectAdapter extends BaseAdapter {

    public Context context;

    // The caller's list object itself, read on every getCount and getView call; changes to it show
    // only after the adapter is told the data changed.
    public ArrayList<EffectItem> effects;

    public EffectAdapter(Context context, ArrayList<EffectItem> arrayList) {
        this.context = context;
        this.effects = arrayList;
    }

    public int getCount() {
        return this.effects.size();
    }

    public Object getItem(int i) {
        return this.effects.get(i);
    }

    // The id is just the position, so ids do not follow an item if the list is reordered.
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View row;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a null view is inflated; a recycled row is reused and just gets a new image.
        // Inflating with no parent drops the root layout params of item_effect.
        if (view == null) {
            row = layoutInflater.inflate(R.layout.item_effect, null);
        } else {
            row = view;
        }
        ((ImageView) row.findViewById(R.id.img_effect)).setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.effects.get(i).resId));
        // The bitmap is decoded anew on each bind, recycled rows included.
        return row;
    }
}
