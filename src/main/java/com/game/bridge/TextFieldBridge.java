package com.game.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout.LayoutParams;

import com.app.core.GameApp;
import com.app.text.TextFieldController;
import com.app.text.TextFieldFilter;
import com.app.text.TextFieldListener;
import com.app.text.TextInputType;

/**
 * The Android side of the game's text fields (TextFieldHolder.controller): an EditText on the Activity,
 * shown with the soft keyboard at the focused field's place and hidden when the field loses the focus.
 * What is typed in it goes to the focused field's setValue on the game's thread.
 */
public class TextFieldBridge extends TextFieldController implements TextWatcher {

	/** the Android input type for each TextFieldFilter, in its order */
	private static final int[] INPUT_TYPES = {
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
			InputType.TYPE_CLASS_NUMBER,
			InputType.TYPE_CLASS_PHONE,
			InputType.TYPE_CLASS_TEXT,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE };

	Activity activity;
	EditText box;

	public static TextFieldBridge create(Activity activity) {
		TextFieldBridge bridge = new TextFieldBridge();
		bridge.activity = activity;
		bridge.box = new EditText(activity);
		bridge.box.setVisibility(View.GONE);
		bridge.box.addTextChangedListener(bridge);
		activity.addContentView(bridge.box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return bridge;
	}

	/** x and y: the field's bottom left on the screen, y from the bottom (as the stage camera projects it) */
	@Override
	public void configure(final TextInputType type, final TextFieldFilter filter, final int x, final int y) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int inputType = INPUT_TYPES[filter.ordinal()];
				if (type == TextInputType.PASSWORD) {
					inputType = (inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
							? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
							: InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
				}
				box.setInputType(inputType);
				// the number and phone keys' listeners also filter what is set or committed
				box.setFilters(box.getKeyListener() instanceof InputFilter
						? new InputFilter[] { (InputFilter) box.getKeyListener() } : new InputFilter[0]);
				LayoutParams place = (LayoutParams) box.getLayoutParams();
				place.gravity = Gravity.LEFT | Gravity.BOTTOM;
				place.leftMargin = x;
				place.bottomMargin = y;
				box.setLayoutParams(place);
				box.setVisibility(View.VISIBLE);
				box.requestFocus();
				keyboard().showSoftInput(box, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	@Override
	public void setText(final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				box.setText(text);
				box.setSelection(box.getText().length());
			}
		});
	}

	/** a field (the focus) or none (the focus is lost: the box and the keyboard go) */
	@Override
	public void setListener(TextFieldListener aListener) {
		super.setListener(aListener);
		if (aListener == null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					keyboard().hideSoftInputFromWindow(box.getWindowToken(), 0);
					box.clearFocus();
					box.setVisibility(View.GONE);
				}
			});
		}
	}

	InputMethodManager keyboard() {
		return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void afterTextChanged(Editable text) {
		final TextFieldListener field = listener;
		final String value = text.toString();
		if (field != null) {
			GameApp.getStage().getScheduler().post(new Runnable() {
				@Override
				public void run() {
					field.setValue(value);
				}
			});
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
