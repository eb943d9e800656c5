/*
 * Single-line text input built on a clipped LayoutGroup. setup stores the font and cursor texture,
 * then the attach step builds a text label, a hint label and a fading cursor as children. setValue
 * is the only path that changes the shown text: it swaps text and hint visibility, shifts
 * overflowing text left and moves the cursor to the text's end. A tap that ends on the field takes
 * keyboard focus, and a cancelled touch drops it.
 */
package com.a.i.widget;

import com.a.action.PowerAction;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.RepeatForeverAction;
import com.engine.actions.interval.SequenceAction;
import com.app.core.GameApp;
import com.ui.listeners.Editor;
import com.app.text.TextFieldFilter;
import com.app.text.TextFieldHolder;
import com.app.text.TextFieldListener;
import com.app.text.TextInputType;
import com.app.ui.TextLabel;
import com.widget.layout.LayoutGroup;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Single line text input. A hint label is shown while the field is empty and a pulsing
 * cursor follows the text while the field has focus. A completed touch gives it the focus.
 */
public class TextField extends LayoutGroup implements Editor, TextFieldListener, TouchListener {

	
	/** Editing **/
	protected int cursorIndex = 0;
	/**
	 * In setValue, PASSWORD turns label masking on and SENTENCE turns it off; any other mode
	 * leaves masking as it was.
	 */
	protected TextInputType inputMode = TextInputType.SENTENCE;
	protected TextFieldFilter keyboardType = TextFieldFilter.ANY;
	
	
	/** Text to display **/
	protected TextLabel textLabel;
	
	/** Text to display (when empty) **/
	protected TextLabel hintLabel;
	
	/** Cursor row **/
	protected TextureWidget cursorRow;
	
	/** Font for the labels **/
	protected com.badlogic.gdx.graphics.g2d.BitmapFont region;
	
	protected TextureRegion style;
	
	@Override
	public TextFieldListener getSelection() {
		return this;
	}
	

	
	/**
	 * Takes keyboard focus and pushes the text to TextFieldHolder.controller when one is set. The
	 * text is aligned as in setValue but without its 10-unit margin: a 200-wide field with
	 * 250-wide text gives x = min(0, -50) = -50.
	 */
	public void activate() {
	    GameApp.getStage().getInputDispatcher().setKeyboardFocus((Editor)this);
	    if (TextFieldHolder.controller != null) TextFieldHolder.controller.setText(getText());	
	    textLabel.setX(Math.min(0, getSize().x -textLabel.getSize().x)) ;
	    if (cursorRow!=null) {
	    	cursorRow.setVisible(true);
	    	cursorRow.setX(textLabel.getPosition().x+textLabel.getSize().x);
	    }
	}
	

	@Override
	public void typeChar(char character) {
		// Acts only when Gdx.app.d() equals b_2.Desktop. Backspace drops the last character and
		// does nothing on empty text, carriage return drops focus, and anything else is appended.
		// Each edit goes through setValue so the hint and cursor keep up.
		if (com.badlogic.gdx.Gdx.app.d()==com.badlogic.gdx.b_2.Desktop) {
			if (character == '\b') {
				String text = textLabel.getText();
				setValue(text.length() > 0 ? text.substring(0, text.length() - 1) : text);
			} else
			if (character == '\r') {
				GameApp.getStage().getInputDispatcher().unfocus();
			} else {
				setValue(textLabel.getText()+character);
			}
		}
	}
	
	@Override
	public void pressKey(int keycode) {
	}

	@Override
	public void releaseKey(int keycode) {
	}
	

	@Override
	public void setMaxLength(int maxlength) {}
	public void setInputMode(TextInputType inputMode) { this.inputMode = inputMode; }
	@Override
	public TextInputType getInputType() { return inputMode; }
    public void setKeyboardType(TextFieldFilter keyboardType) { this.keyboardType = keyboardType; }
	@Override
	public TextFieldFilter getFilter() { return keyboardType; }
	

	/**
	 * END follows only a press and release that both land on this field, so only a completed tap
	 * focuses it.
	 */
	@Override
	public void onTouch(Object emitter, TouchPhase type) {
	    if (type==TouchPhase.END) {
	        activate();
	    } else
	    if (type== TouchPhase.CANCEL) {
		    GameApp.getStage().getInputDispatcher().unfocus();
	    }
	}
	

	/**
	 * The font and texture are stored before super.isDrawable() because that call runs onAttach,
	 * which builds the labels from them. It then calls setSize(0, 0), whose onSizeChanged reads
	 * the font's line height. The centred origin set here replaces the bottom-left one that
	 * LayoutGroup leaves.
	 */
	public boolean setup(com.badlogic.gdx.graphics.g2d.BitmapFont region, TextureRegion style) {
	    this.region = region;
	    this.style = style;
	    super.isDrawable();
		setOrigin(0.5f, 0.5f);
		setRegistered(true);
		setTouchListener(this);
		setClipped(true);
		return true;
	}

	@Override
	public void onAttach() {
		// Text label
		this.textLabel = TextLabel.create(region, "");
		this.hintLabel = TextLabel.create(region, "");
		
		// Cursor
		if (style!=null) {
			this.cursorRow = TextureWidget.create(style);
		} else {
			this.cursorRow = TextureWidget.create();
		}
		this.cursorRow.setColorAlpha(200);
		this.cursorRow.setVisible(false);
		// Fade out, fade in, then a 0.25 pause, repeated with no end; the cursor stays hidden
		// until activate shows it.
		this.cursorRow.addAction(RepeatForeverAction.repeatForever(SequenceAction.sequence(
				PowerAction.wrap(FadeOutAction.fadeOut(0.8f), 1.5f),
				PowerAction.wrap(FadeInAction.fadeIn(0.8f), 1.5f),
				DelayAction.delay(0.25f))));
		this.cursorRow.setOrigin(0, 0.5f);
		
		// Text labels
		this.textLabel.setOrigin(0, 0.5f);
		this.textLabel.setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.BLACK);
		this.hintLabel.setOrigin(0, 0.5f);
		this.hintLabel.setColorPreservingAlpha(com.badlogic.gdx.graphics.Color.BLACK);
		
		// Children
		addGroupActor(textLabel);
		addGroupActor(hintLabel);
		addGroupActor(cursorRow);
		
		hintLabel.setVisible(true);
		textLabel.setVisible(false);
		setModulateAlpha(true);
		setInheritColor(true);
	}
	
	
	@Override
	public void setValue(String value) {
		switch (inputMode) {
			case SENTENCE: this.textLabel.setPassword(false); break;
			case PASSWORD: this.textLabel.setPassword(true); break;
			default: break;
		}
		this.textLabel.setText(value);
		if (textLabel.getText().isEmpty()) {
			textLabel.setVisible(false);
			hintLabel.setVisible(true);
		} else {
			textLabel.setVisible(true);
			hintLabel.setVisible(false);
		}
		
		// Text that fits stays at x = 0; wider text shifts left so it ends 10 units inside the
		// right edge. For a 200-wide field, 150-wide text gives min(0, 40) = 0 and 250-wide text
		// gives min(0, -60) = -60.
		textLabel.setX(
			Math.min(0, 
				getSize().x
				-textLabel.getSize().x
				-10f
			)
		);
		if (cursorRow!=null) {
	    	cursorRow.setX(
	    		textLabel.getPosition().x
	    		+textLabel.getSize().x
	    	);
		}
	}
	
	@Override
	public String getText() {
		return textLabel.getText();
	}
	/** setValue, onTouch and activate under the names the Tai Xiu table calls them by */
	public void setText(String value) { setValue(value); }
	public void setLabel(String value) { setValue(value); }
	public void onEvent(Object emitter, TouchPhase type) { onTouch(emitter, type); }
	public void openKeyboard() { activate(); }


	/**
	 * Labels and cursor are centred vertically. The cursor is 4 wide and 4 shorter than the font's
	 * line height.
	 */
	@Override
	public void onSizeChanged() {
		super.onSizeChanged();
		this.textLabel.setPosition(0, getSize().y/2f);
		this.hintLabel.setPosition(0, getSize().y/2f	);
		this.cursorRow.setSize(4, region.getLineHeight()-4);
		this.cursorRow.setY(getSize().y/2f);
		
	}
	
	
	public void setTextColor(com.badlogic.gdx.graphics.Color color) {
		textLabel.setColorPreservingAlpha(color);
	}
	
	public void setHintColor(com.badlogic.gdx.graphics.Color color) {
		hintLabel.setColorPreservingAlpha(color);
	}

	public void setHint(String hint) {
		this.hintLabel.setText(hint);
	}	
	 

	@Override
	public void reset() {
		if (cursorRow!=null) {
			cursorRow.setVisible(false);
		}
	}
}
