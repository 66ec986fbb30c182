/*
 * Shows a dialog for entering sticker text and choosing its font, size and colour, then passes the
 * result back to the editor activity. Each constructor inflates the same layout and wires the edit
 * field, size bar, font spinner, colour swatch and the two buttons. The spinner and the
 * preselection block both map entries of fontNames to typefaces through FontLoader, so the same
 * names must appear in both. onClick is the exit path: confirm builds a TextSticker on the
 * activity's drawing frame, cancel just closes, and the swatch closes this dialog and opens a
 * colour picker. That picker receives the current text, font and bar progress so the dialog can be
 * rebuilt later.
 */
package app.editor.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.editor.ui.sticker.TextSticker;

import com.pelvolin.couplephoto.suit.Image_Show_Activity;
import com.pelvolin.couplephoto.suit.Image_Show_Activity.CallbackHandler;
import com.pelvolin.couplephoto.suit.R;

import java.util.Random;

/**
 * Handles clicks for yesButton, noButton and colorView itself; onClick tells them apart by
 * comparing the clicked view with each field.
 */
public class TextDialog extends Dialog implements View.OnClickListener {
	public EditText editText;
    /**
     * Text size in sp as handed to EditText.setTextSize. The first constructor overwrites it with
     * its size argument; the second keeps 12 and updates it from the size bar.
     */
    public int textSize = 12;
	public View colorView;
	public TextView yesButton;
	public TextView noButton;
	public Spinner fontSpinner;
	public SeekBar sizeSeekBar;
    /**
     * Colour shown on the swatch and given to the sticker on confirm. The second constructor sets
     * a fixed starting value instead of taking one from the caller.
     */
    public int textColor;

	/**
	 * Font chosen so far, compared case-insensitively against fontNames. The default matches no
	 * entry, so no typeface branch fires for it and the edit field keeps the layout's typeface
	 * until another font is set.
	 */
	public String fontName = "NexaLight";
	/**
	 * Index 0 is a placeholder that is never stored as a font. Indices 1 to 22 must stay in this
	 * order, because the first constructor preselects the spinner with hard-coded positions, for
	 * example "Sofia" is position 13.
	 */
	public String[] fontNames = {"Select font","Atelas Personal","Black Jar","BLK CHCRY","Sans serif","hemi head","Jeboy Free","Laine","Otfpoc","Raleway","Rio Glamour","Script","ShindlerFont","Sofia","Strato","Juan Casco","Too Freakin","Wind","Font Style1","Font Style2","Font Style3","Font Style4","Font Style5"};


	/**
	 * Spinner adapter that draws every entry, both closed and in the drop-down, in its own
	 * typeface so the list previews each font.
	 */
	public class FontAdapter extends ArrayAdapter<String>{
		public String[] items;
		public FontAdapter(Context context, int resource,String[] objects,String tf) {
			super(context, resource, objects);
			items = objects;
			}

		@Override
	    public View getDropDownView(int position, View convertView, ViewGroup parent){
	        return createItemView(position, parent);
	    }

		@Override
	    public View getView(int position, View convertView, ViewGroup parent){
	        return createItemView(position, parent);
	    }

	    /**
	     * Inflates a new row on every call rather than reusing convertView, sets the name, then
	     * applies at most one typeface. Names in fontNames are distinct, so only one of the
	     * independent ifs can match. The placeholder matches none and keeps the row layout's
	     * default.
	     */
	    public View createItemView(int position, ViewGroup parent){
	        // Inside the inner class this resolves to the enclosing dialog's getLayoutInflater.
	        LayoutInflater inflater = getLayoutInflater();
	        View list_item = inflater.inflate(R.layout.dropdown_item, parent, false);
	        TextView titleText = (TextView) list_item.findViewById(R.id.ab_drop_menu_item_title);
	        titleText.setText(items[position]);
	        if(items[position].equalsIgnoreCase("Atelas Personal")){
	        	titleText.setTypeface(FontLoader.getAtelasTypeface(getContext()));
	        	}
	        	if(items[position].equalsIgnoreCase("Black Jar")){
	        	titleText.setTypeface(FontLoader.getBlackJarTypeface(getContext()));
	        }
	    	if(items[position].equalsIgnoreCase("BLK CHCRY")){
	        	titleText.setTypeface(FontLoader.getBlackChryTypeface(getContext()));
	        }
	    	if(items[position].equalsIgnoreCase("Sans serif")){
	        	titleText.setTypeface(Typeface.SANS_SERIF);
	        }
	    	if(items[position].equalsIgnoreCase("hemi head")){
	        	titleText.setTypeface(FontLoader.getHemiHeadTypeface(getContext()));
	        }
	    	if(items[position].equalsIgnoreCase("Jeboy Free")){
	            titleText.setTypeface(FontLoader.getJeboyTypeface(getContext()));
	            }
	    	if(items[position].equalsIgnoreCase("Laine")){
	            titleText.setTypeface(FontLoader.getLaineTypeface(getContext()));
	            }
	    	if(items[position].equalsIgnoreCase("Otfpoc")){
	            titleText.setTypeface(FontLoader.getOtfpocTypeface(getContext()));
	            }

	    	if(items[position].equalsIgnoreCase("Raleway")){
	    		titleText.setTypeface(FontLoader.getRalewaySemiboldTypeface(getContext()));
	            }
	    	
	    	if(items[position].equalsIgnoreCase("Rio Glamour")){
	    		titleText.setTypeface(FontLoader.getRioGlamourTypeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Script")){
	    		titleText.setTypeface(FontLoader.getBTypeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("ShindlerFont")){
	    		titleText.setTypeface(FontLoader.getShindlerTypeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Sofia")){
	    		titleText.setTypeface(FontLoader.getSofiaTypeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Strato")){
	    		titleText.setTypeface(FontLoader.getStratoTypeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Juan Casco")){
	    		titleText.setTypeface(FontLoader.getSuckerFontTypeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Too Freakin")){
	    		titleText.setTypeface(FontLoader.getTooFreakinCuteTypeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Wind")){
	    		titleText.setTypeface(FontLoader.getWindsongTypeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Font Style1")){
	    		titleText.setTypeface(FontLoader.getFont3Typeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Font Style2")){
	    		titleText.setTypeface(FontLoader.getFont5Typeface(getContext()));
                }
	    	
	    	if(items[position].equalsIgnoreCase("Font Style3")){
	    		titleText.setTypeface(FontLoader.getFont8Typeface(getContext()));
                }
  		if(items[position].equalsIgnoreCase("Font Style4")){
  		titleText.setTypeface(FontLoader.getFont17Typeface(getContext()));
              }
  		if(items[position].equalsIgnoreCase("Font Style5")){
  		titleText.setTypeface(FontLoader.getFont34Typeface(getContext()));
        }
	        return list_item;
	    }
	}
	
	/**
	 * Rebuilds the dialog for an existing text with its colour, font and size. The listener is
	 * stored first, the window is configured before setContentView, and views are looked up only
	 * after the layout is set, since findViewById needs the inflated content.
	 */
	@SuppressLint("ResourceType")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public TextDialog(Context context,final CallbackHandler listener,final int color,final String value,final String font,final int size) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the buttons and swatch close the dialog, so a stray touch cannot discard typed
        // text.
        this.setCanceledOnTouchOutside(false);
        // Clears the window background so only the rounded or custom shape of the layout is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.newtextdialog);
        this.textColor = color;
        this.textSize = size;
        this.fontName = font;
        editText = (EditText)findViewById(R.id.editData);
        sizeSeekBar = (SeekBar) findViewById(R.id.sbFontsize);
        // This listener only resizes the preview; it does not write textSize. The chosen size is
        // read back later from sizeSeekBar.getProgress() in the colour path.
        sizeSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener(){
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                editText.setTextSize(progress);

            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("textSize",String.valueOf(textSize));
            }
        });
        sizeSeekBar.setProgress(textSize);
        yesButton = (TextView)findViewById(R.id.btnyes);
        yesButton.setOnClickListener(this);
        noButton = (TextView)findViewById(R.id.btnno);
        noButton.setOnClickListener(this);
        fontSpinner = (Spinner)findViewById(R.id.font);
        // The last argument is not read by FontAdapter's constructor.
        FontAdapter fontAdapter = new FontAdapter(context, R.layout.dropdown_item, fontNames,"Sample Text");
		fontSpinner.setAdapter(fontAdapter);

		fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Choosing the placeholder keeps the previous fontName, so the typeface chain
				// below reapplies the current font instead of clearing it.
				if(!fontNames[position].equalsIgnoreCase("Select font")){
				fontName = fontNames[position];
				}
		        // Same name-to-typeface table as FontAdapter.createItemView, applied to the edit
		        // field; a name added to fontNames needs a branch in both places and in the
		        // preselection below.
		        if(fontName.equalsIgnoreCase("Atelas Personal")){
		        editText.setTypeface(FontLoader.getAtelasTypeface(getContext()));
		        }
		        if(fontName.equalsIgnoreCase("Black Jar")){
			    editText.setTypeface(FontLoader.getBlackJarTypeface(getContext()));
			    }
				    if(fontName.equalsIgnoreCase("BLK CHCRY")){
				    editText.setTypeface(FontLoader.getBlackChryTypeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("Sans serif")){
				    editText.setTypeface(Typeface.SANS_SERIF);
				    }
				    if(fontName.equalsIgnoreCase("hemi head")){
				    editText.setTypeface(FontLoader.getHemiHeadTypeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("Jeboy Free")){
				    editText.setTypeface(FontLoader.getJeboyTypeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("Laine")){
				    editText.setTypeface(FontLoader.getLaineTypeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("Otfpoc")){
				    editText.setTypeface(FontLoader.getOtfpocTypeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("Raleway")){
				    editText.setTypeface(FontLoader.getRalewaySemiboldTypeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("Rio Glamour")){
				    editText.setTypeface(FontLoader.getRioGlamourTypeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("Script")){
				    editText.setTypeface(FontLoader.getBTypeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("ShindlerFont")){
					editText.setTypeface(FontLoader.getShindlerTypeface(getContext()));
					}
					if(fontName.equalsIgnoreCase("Sofia")){
					editText.setTypeface(FontLoader.getSofiaTypeface(getContext()));
					}
					if(fontName.equalsIgnoreCase("Strato")){
					editText.setTypeface(FontLoader.getStratoTypeface(getContext()));
					}
					if(fontName.equalsIgnoreCase("Juan Casco")){
					editText.setTypeface(FontLoader.getSuckerFontTypeface(getContext()));
					}
					if(fontName.equalsIgnoreCase("Too Freakin")){
					editText.setTypeface(FontLoader.getTooFreakinCuteTypeface(getContext()));
					}
					if(fontName.equalsIgnoreCase("Wind")){
					editText.setTypeface(FontLoader.getWindsongTypeface(getContext()));
					}
		        
		        if(fontName.equalsIgnoreCase("Font Style1")){
		        editText.setTypeface(FontLoader.getFont3Typeface(getContext()));
		        }
		        if(fontName.equalsIgnoreCase("Font Style2")){
			    editText.setTypeface(FontLoader.getFont5Typeface(getContext()));
			    }
				    if(fontName.equalsIgnoreCase("Font Style3")){
				    editText.setTypeface(FontLoader.getFont8Typeface(getContext()));
				    }
				    if(fontName.equalsIgnoreCase("Font Style4")){
					    editText.setTypeface(FontLoader.getFont17Typeface(getContext()));
					    }
					    if(fontName.equalsIgnoreCase("Font Style5")){
						    editText.setTypeface(FontLoader.getFont34Typeface(getContext()));
						    }
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
        colorView = findViewById(R.id.color);
        colorView.setOnClickListener(this);
        // Recolours the swatch in place. Shape backgrounds are coloured through their Paint,
        // gradient backgrounds through setColor, and any other drawable type is left as it is.
        Drawable drawable = colorView.getBackground();
        if(drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if(drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        }
        // View.setBackground needs API 16, which is what the TargetApi annotation on the
        // constructor covers.
        colorView.setBackground(drawable);
        editText.setText(value);
        editText.setTextColor(color);
        // Sets the size from textSize rather than from the bar, so a stored size outside the bar's
        // range still shows at its real value.
        editText.setTextSize(textSize);
        // Preselect the stored font in the spinner and apply it to the text
        String currentFont = fontName;
        // Each position passed to setSelection is that name's index in fontNames. Spinner also
        // reports the new position to the item listener, which re-runs the typeface chain for the
        // same name.
        if(currentFont.equalsIgnoreCase("Atelas Personal")){
            fontSpinner.setSelection(1);
            editText.setTypeface(FontLoader.getAtelasTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Black Jar")){
            fontSpinner.setSelection(2);
            editText.setTypeface(FontLoader.getBlackJarTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("BLK CHCRY")){
            fontSpinner.setSelection(3);
            editText.setTypeface(FontLoader.getBlackChryTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Sans serif")){
            fontSpinner.setSelection(4);
            editText.setTypeface(Typeface.SANS_SERIF);
        }
        if(currentFont.equalsIgnoreCase("hemi head")){
            fontSpinner.setSelection(5);
            editText.setTypeface(FontLoader.getHemiHeadTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Jeboy Free")){
            fontSpinner.setSelection(6);
            editText.setTypeface(FontLoader.getJeboyTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Laine")){
            fontSpinner.setSelection(7);
            editText.setTypeface(FontLoader.getLaineTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Otfpoc")){
            fontSpinner.setSelection(8);
            editText.setTypeface(FontLoader.getOtfpocTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Raleway")){
            fontSpinner.setSelection(9);
            editText.setTypeface(FontLoader.getRalewaySemiboldTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Rio Glamour")){
            fontSpinner.setSelection(10);
            editText.setTypeface(FontLoader.getRioGlamourTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Script")){
            fontSpinner.setSelection(11);
            editText.setTypeface(FontLoader.getBTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("ShindlerFont")){
            fontSpinner.setSelection(12);
            editText.setTypeface(FontLoader.getShindlerTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Sofia")){
            fontSpinner.setSelection(13);
            editText.setTypeface(FontLoader.getSofiaTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Strato")){
            fontSpinner.setSelection(14);
            editText.setTypeface(FontLoader.getStratoTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Juan Casco")){
            fontSpinner.setSelection(15);
            editText.setTypeface(FontLoader.getSuckerFontTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Too Freakin")){
            fontSpinner.setSelection(16);
            editText.setTypeface(FontLoader.getTooFreakinCuteTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Wind")){
            fontSpinner.setSelection(17);
            editText.setTypeface(FontLoader.getWindsongTypeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Font Style1")){
            fontSpinner.setSelection(18);
            editText.setTypeface(FontLoader.getFont3Typeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Font Style2")){
            fontSpinner.setSelection(19);
            editText.setTypeface(FontLoader.getFont5Typeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Font Style3")){
            fontSpinner.setSelection(20);
            editText.setTypeface(FontLoader.getFont8Typeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Font Style4")){
            fontSpinner.setSelection(21);
            editText.setTypeface(FontLoader.getFont17Typeface(getContext()));
        }
        if(currentFont.equalsIgnoreCase("Font Style5")){
            fontSpinner.setSelection(22);
            editText.setTypeface(FontLoader.getFont34Typeface(getContext()));
        }
    }

	/**
	 * Creates the dialog for a new text with defaults: size 12, the fixed swatch colour and the
	 * spinner left on its placeholder. Unlike the first constructor it limits the text to two
	 * lines and keeps textSize in step with the bar.
	 */
	public TextDialog(Context context,final String value,final CallbackHandler listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.newtextdialog);
        yesButton = (TextView)findViewById(R.id.btnyes);
        yesButton.setOnClickListener(this);
        noButton = (TextView)findViewById(R.id.btnno);
        noButton.setOnClickListener(this);
        fontSpinner = (Spinner)findViewById(R.id.font);

        editText = (EditText)findViewById(R.id.editData);
        sizeSeekBar = (SeekBar) findViewById(R.id.sbFontsize);
        // Here the bar writes textSize, so textSize always equals the last progress reported.
        sizeSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener(){
            public void onProgressChanged(SeekBar seekBar,
             int progress, boolean fromUser) {
                textSize = progress;
                editText.setTextSize(textSize);
            }
             public void onStartTrackingTouch(SeekBar seekBar) {
             }
             public void onStopTrackingTouch(SeekBar seekBar) {

                 Log.i("textSize",String.valueOf(textSize));
             }
          });
        // With the listener already attached, a change from the bar's starting value updates both
        // textSize and the preview.
        sizeSeekBar.setProgress(textSize);

        editText.addTextChangedListener(new TextWatcher() {

        	// getLayout() is null until the field has been laid out, so before the first layout
        	// pass no text is trimmed.
        	public void afterTextChanged(Editable s) {
        		// Keep the text to at most two lines
        		if(
        				 editText.getLayout() != null&&
        				 editText.getLayout().getLineCount() > 2)

        		{
        			// Removes one trailing character per call. Changing the Editable here fires
        			// this watcher again, which keeps trimming while the layout still reports more
        			// than two lines.
        			editText.getText().delete(editText.getText().length() - 1,editText.getText().length());

        		}

        	}

        	public void beforeTextChanged(CharSequence s, int start,
        			int count, int after) {
        	}

        	public void onTextChanged(CharSequence s, int start,
        			int before, int count) {
        	}
        });
        FontAdapter fontAdapter = new FontAdapter(context, R.layout.dropdown_item, fontNames,"Sample Text");
		fontSpinner.setAdapter(fontAdapter);
        // Same selection handling as in the first constructor: the placeholder keeps fontName and
        // any other entry is stored and applied to the edit field.
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        	@Override
        	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        		if(!fontNames[position].equalsIgnoreCase("Select font")){
        		fontName = fontNames[position];
        		}
        		        if(fontName.equalsIgnoreCase("Atelas Personal")){
        		        editText.setTypeface(FontLoader.getAtelasTypeface(getContext()));
        		        }
        		        if(fontName.equalsIgnoreCase("Black Jar")){
        			    editText.setTypeface(FontLoader.getBlackJarTypeface(getContext()));
        			    }
        				    if(fontName.equalsIgnoreCase("BLK CHCRY")){
        				    editText.setTypeface(FontLoader.getBlackChryTypeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("Sans serif")){
        				    editText.setTypeface(Typeface.SANS_SERIF);
        				    }
        				    if(fontName.equalsIgnoreCase("hemi head")){
        				    editText.setTypeface(FontLoader.getHemiHeadTypeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("Jeboy Free")){
        				    editText.setTypeface(FontLoader.getJeboyTypeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("Laine")){
        				    editText.setTypeface(FontLoader.getLaineTypeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("Otfpoc")){
        				    editText.setTypeface(FontLoader.getOtfpocTypeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("Raleway")){
        				    editText.setTypeface(FontLoader.getRalewaySemiboldTypeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("Rio Glamour")){
        				    editText.setTypeface(FontLoader.getRioGlamourTypeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("Script")){
        				    editText.setTypeface(FontLoader.getBTypeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("ShindlerFont")){
        					editText.setTypeface(FontLoader.getShindlerTypeface(getContext()));
        					}
        					if(fontName.equalsIgnoreCase("Sofia")){
        					editText.setTypeface(FontLoader.getSofiaTypeface(getContext()));
        					}
        					if(fontName.equalsIgnoreCase("Strato")){
        					editText.setTypeface(FontLoader.getStratoTypeface(getContext()));
        					}
        					if(fontName.equalsIgnoreCase("Juan Casco")){
        					editText.setTypeface(FontLoader.getSuckerFontTypeface(getContext()));
        					}
        					if(fontName.equalsIgnoreCase("Too Freakin")){
        					editText.setTypeface(FontLoader.getTooFreakinCuteTypeface(getContext()));
        					}
        					if(fontName.equalsIgnoreCase("Wind")){
        					editText.setTypeface(FontLoader.getWindsongTypeface(getContext()));
        					}
        		        
        		        if(fontName.equalsIgnoreCase("Font Style1")){
        		        editText.setTypeface(FontLoader.getFont3Typeface(getContext()));
        		        }
        		        if(fontName.equalsIgnoreCase("Font Style2")){
        			    editText.setTypeface(FontLoader.getFont5Typeface(getContext()));
        			    }
        				    if(fontName.equalsIgnoreCase("Font Style3")){
        				    editText.setTypeface(FontLoader.getFont8Typeface(getContext()));
        				    }
        				    if(fontName.equalsIgnoreCase("Font Style4")){
        					    editText.setTypeface(FontLoader.getFont17Typeface(getContext()));
        					    }
        					    if(fontName.equalsIgnoreCase("Font Style5")){
        						    editText.setTypeface(FontLoader.getFont34Typeface(getContext()));
        						    }
        		}

        		@Override
        		public void onNothingSelected(AdapterView<?> arg0) {
        		}
        	});
        colorView = findViewById(R.id.color);
        colorView.setOnClickListener(this);
        // Only the swatch receives this colour here; the edit field keeps the text colour from the
        // layout.
        textColor = 0xff4488cc;
        Drawable drawable = colorView.getBackground();
        if(drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(textColor);
        } else if(drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(textColor);
        }
        // When value is empty the field starts blank, and confirming then shows the error from
        // onClick.
        editText.setText(value);

        editText.setTextSize(textSize);
    }

	@Override
	public void onClick(View v) {
		// A confirm with only whitespace sets an error on the field and leaves the dialog open;
		// any other text closes it and creates a sticker.
		if(v==yesButton){
			// The trim means text made only of spaces or newlines counts as empty.
			boolean valid = editText.getText().toString()!=null&&
					editText.getText().toString().trim().length()>0;
			if(valid){
				String text = editText.getText().toString();
				// The dialog is dismissed before the sticker is built, but its fields stay
				// readable, so color and font are still taken from this instance.
				dismiss();
				int color = textColor;
				String font = fontName;
				// Add the entered text as a new sticker on the editor screen
				Image_Show_Activity.TextDialogListener callback = (Image_Show_Activity.TextDialogListener) listener;
				Image_Show_Activity activity = callback.activity;
				TextSticker sticker = new TextSticker(activity, activity.shapeOptions);
				sticker.setText(text);
				// The sticker is attached to the drawing frame before its colour and font are set,
				// so those setters run on a view that already has a parent.
				callback.activity.drawingFrame.addView(sticker);
				sticker.setColor(color);
				sticker.setFont(font);
				// Stores a random int on the activity so the same number becomes the sticker's
				// view id and its entry in hiddenViewIds.
				callback.activity.stickerId = new Random().nextInt();
				if (callback.activity.stickerId < 0) {
					// Subtracting twice a negative value gives its positive counterpart, for
					// example -5 minus -10 gives 5.
					callback.activity.stickerId -= callback.activity.stickerId * 2;
				}
				// The view id and the entry added to hiddenViewIds are read from the same stickerId
				// field, so both hold the folded value.
				sticker.setId(callback.activity.stickerId);
				callback.activity.hiddenViewIds.add(callback.activity.stickerId);
			}else{
				editText.setError("Please enter text.");
			}

		}
			// The three views are distinct objects, so at most one of these checks matches a
			// click.
			if(v==noButton){
				dismiss();
			}
			if(v==colorView){
				// The dialog closes before the picker opens. The current text, font and size are
				// captured first and given to ColorPickDialogListener, because this dialog's fields are
				// not read again.
				dismiss();
				String text = editText.getText().toString();
				String font = fontName;
				Image_Show_Activity.TextDialogListener callback = (Image_Show_Activity.TextDialogListener) listener;
				// Build and show the colour picker dialog for the text
				Context pickerContext = callback.activity.activityContext;
				// The picker starts from the activity's pickerColor, written into the first slot
				// of the builder's colour array.
				c.c.a.j.c_2 builder = new c.c.a.j.c_2(pickerContext);
				int initialColor = callback.activity.pickerColor;
				builder.p[0] = initialColor;
				c.c.a.k.c_2 renderer = c.b.a.r.k.d.r.a(c.c.a.c_2.c_3.FLOWER);
				builder.c_4.setRenderer(renderer);
				builder.c_4.setDensity(12);
				ValueChangeListener selectedListener = new ValueChangeListener(callback);
				builder.c_4.a(selectedListener);
				// The bar's progress is passed rather than textSize because the first constructor
				// never copies the bar into textSize; getProgress holds the size the user last
				// chose in either case.
				ColorPickDialogListener okListener = new ColorPickDialogListener(callback, text, font, sizeSeekBar.getProgress());
				builder.a.setPositiveButton("ok", new c.c.a.j.b_2(builder, okListener));
				NoOpDialogClickListener cancelListener = new NoOpDialogClickListener(callback);
				builder.a.setNegativeButton("cancel", cancelListener);
				// Because k is set here, the block at 609 always runs and the colour text field is
				// always added.
				builder.k = true;
				// The picker's text field uses the black colour resource from the activity's
				// resources.
				int editTextColor = callback.activity.getResources().getColor(R.color.black);
				builder.c_4.setColorEditTextColor(editTextColor);
				Context dialogContext = builder.a.getContext();
				c.c.a.c_2 pickerView = builder.c_4;
				Integer[] colors = builder.p;
				pickerView.a(colors, builder.b(colors).intValue());
				builder.c_4.setShowBorder(builder.j);
				if (builder.h) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							c.c.a.j.c_2.a(dialogContext, c.c.a.f.default_slider_height));
					builder.d = new c.c.a.l.c_2(dialogContext);
					builder.d.setLayoutParams(params);
					builder.b.addView(builder.d);
					builder.c_4.setLightnessSlider(builder.d);
					builder.d.setColor(builder.a(builder.p));
					builder.d.setShowBorder(builder.j);
				}
				if (builder.i) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							c.c.a.j.c_2.a(dialogContext, c.c.a.f.default_slider_height));
					builder.e = new c.c.a.l.b_2(dialogContext);
					builder.e.setLayoutParams(params);
					builder.b.addView(builder.e);
					builder.c_4.setAlphaSlider(builder.e);
					builder.e.setColor(builder.a(builder.p));
					builder.e.setShowBorder(builder.j);
				}
				// The first setFilters call is replaced by the second, since setFilters swaps in
				// the whole new array.
				if (builder.k) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					builder.f_2 = (EditText) View.inflate(dialogContext, c.c.a.h.color_edit, null);
					builder.f_2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
					builder.f_2.setSingleLine();
					builder.f_2.setVisibility(View.GONE);
					// The length limit is 9 when flag i is set, otherwise 7; the same flag also
					// decides whether the block at 599 runs.
					int maxLength = builder.i ? 9 : 7;
					builder.f_2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
					builder.b.addView(builder.f_2, params);
					builder.f_2.setText(c.b.a.r.k.d.r.a(builder.a(builder.p), builder.i));
					builder.c_4.setColorEdit(builder.f_2);
				}
				if (builder.l) {
					builder.g = (LinearLayout) View.inflate(dialogContext, c.c.a.h.color_preview, null);
					builder.g.setVisibility(View.GONE);
					builder.b.addView(builder.g);
					// One preview swatch is inflated per entry of the colour array. If the array
					// is empty, the else branch runs instead.
					if (builder.p.length != 0) {
						int index = 0;
						while (true) {
							Integer[] previewColors = builder.p;
							// The loop ends at the first of three conditions: the end of the
							// array, index reaching m, or a null entry. A null in the middle
							// therefore hides every entry after it.
							if (index >= previewColors.length || index >= builder.m || previewColors[index] == null) {
								break;
							}
							LinearLayout selector = (LinearLayout) View.inflate(dialogContext, c.c.a.h.color_selector, null);
							((ImageView) selector.findViewById(c.c.a.g.image_preview))
									.setImageDrawable(new ColorDrawable(builder.p[index].intValue()));
							builder.g.addView(selector);
							index++;
						}
					} else {
						((ImageView) View.inflate(dialogContext, c.c.a.h.color_selector, null))
								.setImageDrawable(new ColorDrawable(-1));
					}
					builder.g.setVisibility(View.VISIBLE);
					builder.c_4.a(builder.g, builder.b(builder.p));
				}
				// Nothing is visible until this call, so every view above is added before the
				// picker is built and shown.
				builder.a.create().show();
			}
	}
    /**
     * Set by both constructors; onClick casts it to reach the editor activity for both sticker
     * creation and the colour picker.
     */
    public CallbackHandler listener;

}
