/*
 * Owns the rendering and input plumbing for one screen: two StageBatches, a ShapeRenderer, two
 * AssetManagers, a root Actor, a Scheduler, a FrameTicker and an InputDispatcher. The constructor
 * makes the stage the input processor and schedules a StageUpdater under the tracker key, so every
 * Scheduler update also advances the FrameTicker. Each render clamps the frame delta, advances the
 * scheduler, then draws the root between setTransform and flushBatch inside one begin/end. Touch
 * events for pointer 0 are unprojected through the viewport camera to world coordinates before
 * they reach the InputDispatcher, while key events pass straight through.
 */
package com.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ui.anim.FrameTicker;
import com.ui.pool.FontCache;
import com.app.ui.Actor;

public class GameStage extends InputAdapter implements com.badlogic.gdx.utils.Disposable {
	protected boolean clearEnabled = true;
	protected a_2/*<Matrix4>*/ transformStack = new a_2();
	/**
	 * Frames left in which the root is drawn with level 3 instead of 0; render decrements it to
	 * zero and resetCamera restores 5.
	 */
	protected int animationFrames = 5;
	/**
	 * Base transform, the identity as created, used by render and renderPass and by flushBatch as
	 * its fallback.
	 */
	Matrix4 transform = new Matrix4();
	protected final ShapeRenderer shapeRenderer;
	protected final StageBatch batch;
	protected final StageBatch secondaryBatch;
	protected Viewport viewport;
	protected AssetManager assetManager;
	protected AssetManager absoluteAssetManager;
	protected Actor root;
	protected Scheduler timer;
	protected FrameTicker tracker;
	/**
	 * Receives the setTransform and flushBatch matrices, while render and renderPass always draw
	 * with batch, whatever setBatch chose.
	 */
	protected StageBatch activeBatch;
	protected InputDispatcher inputDispatcher;
	
	public GameStage(Viewport inViewport) {
		super();
		this.viewport = inViewport;
		this.batch = new StageBatch();
		this.secondaryBatch = new StageBatch();
		this.root = new Actor();
		this.root.setOrigin(0, 0);
		this.shapeRenderer = new ShapeRenderer();
		this.timer = new Scheduler();
		this.tracker = new FrameTicker();
		this.inputDispatcher = new InputDispatcher();
		this.assetManager = new AssetManager();
		// Resolves asset paths as absolute file paths, unlike assetManager.
		this.absoluteAssetManager = new AssetManager(new com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver());
		this.activeBatch = this.batch;
		this.assetManager.getLogger().setLevel(Gdx.app.getLogLevel());
		// Fits the viewport to the window and centres the camera before resetCamera reads the
		// world size for the root.
		this.viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		// Registers the FrameTicker update under key tracker with name update; scheduling that
		// name again under the same key would cancel it.
		this.timer.schedule(this.tracker, new StageUpdater(this), "update");
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		this.resetCamera();
	}
   
	public void resetCamera() {
		// Sizes the root to the viewport's world size, building a new Vector2 for each of the two
		// reads.
		this.root.setSize(this.getViewportSize().x, this.getViewportSize().y);
		this.animationFrames = 5;
	}
   
	public void setBatch(StageBatch batch) {
		this.activeBatch = batch;
	}
   
	public void setTransform(Matrix4 transform) {
		// Passes a copy to transformStack.a, so later edits to the caller's matrix leave the
		// stored one unchanged.
		this.transformStack.a(new Matrix4(transform));
		this.activeBatch.setTransformMatrix(transform);
	}
   
	public void setClearScreen(boolean bOn) {
		this.clearEnabled = bOn;
	}
   
	// key typed
	@Override
	public boolean keyTyped(char character) {
		return this.inputDispatcher.keyTyped(character);
	}
	
	// key down
	@Override
	public boolean keyDown(int keycode) {
		return this.inputDispatcher.keyDown(keycode);
	}
	
	// mouse moved
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// Reports mouse moves as handled without forwarding them.
		return true;
	}
   
	// touch dragged, only the first pointer is handled
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (pointer != 0) {
			return false;
		}
		// Unprojects through the viewport camera to world coordinates; the int casts truncate, so
		// 12.9 becomes 12.
		Vector3 coords = this.viewport.getCamera().unproject(new Vector3(screenX, screenY, 0));
		this.inputDispatcher.touchDragged((int) coords.x, (int) coords.y, pointer);
		return true;
	}
   
	// touch down, only the first pointer is handled
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer,
			int button) {
		if (pointer != 0) {
			return false;
		}
		Vector3 coords = this.viewport.getCamera().unproject(new Vector3(screenX, screenY, 0));
		this.inputDispatcher.touchDown((int) coords.x, (int) coords.y, pointer, button);
		return true;
	}

	public Actor getRoot() {
		return this.root;
	}

	// key up
	@Override
	public boolean keyUp(int keycode) {
		return this.inputDispatcher.keyUp(keycode);
	}
   
	// touch up, only the first pointer is handled
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer != 0) {
			return false;
		}
		Vector3 coords = this.viewport.getCamera().unproject(new Vector3(screenX, screenY, 0));
		this.inputDispatcher.touchUp((int) coords.x, (int) coords.y, pointer, button);
		return true;
	}
	
	// dispose
	@Override
	public void dispose() {
		this.batch.dispose();
		this.secondaryBatch.dispose();
		this.shapeRenderer.dispose();
		this.assetManager.dispose();
		this.absoluteAssetManager.dispose();
		// Fonts are released through FontCache's static disposeAll, not through a field of this
		// stage.
		FontCache.disposeAll();
	}
	 
	// scrolled
	@Override
	public boolean scrolled(int amount) {
		return true;
	}
   
	public void render() {
		// Resets the batch's renderCalls counter at the start of every frame.
		this.batch.renderCalls=0;
		if (this.clearEnabled) {
			Gdx.gl.glClearColor(1, 1, 1, 1);
			Gdx.gl.glClear(16384);
		}
		com.badlogic.gdx.graphics.Camera camera = this.viewport.getCamera();
		camera.update();
		// frame time clamped between 1/60 and 1/30 of a second
		float deltaTime = Math.max(0.016666668f, Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f));
		// A 0.1 s hitch advances tasks by only 0.0333 s and a 0.005 s frame by 0.0167 s; tasks
		// advance before the root is drawn.
		this.timer.update(deltaTime);
		if (this.root.isVisible()) {
			StageBatch currentBatch = this.batch;
			if (currentBatch != null) {
				currentBatch.setProjectionMatrix(camera.combined);
				currentBatch.begin();
				this.setTransform(this.transform);
				// Passes level 3 while animationFrames is positive, else 0, so the five frames
				// after resetCamera use 3.
				this.root.draw(currentBatch, this.transform, this.animationFrames > 0 ? 3 : 0, 1);
				this.flushBatch();
				currentBatch.end();
	            this.animationFrames = Math.max(0, this.animationFrames - 1);
			}
		}
	}
   
	public void setCursor(int cursor) {
		// Sets the application's log level from the argument and mirrors it onto assetManager's
		// logger only.
		Gdx.app.setLogLevel(cursor);
		this.assetManager.getLogger().setLevel(Gdx.app.getLogLevel());
	}

	public void flushBatch() {
		// Calls transformStack.a() when transformStack.b is positive, then gives activeBatch
		// transformStack.b() if that field is still positive, otherwise the base transform.
		if (this.transformStack.b > 0) {
			this.transformStack.a();
		}
		if (this.transformStack.b > 0) {
			this.activeBatch.setTransformMatrix((Matrix4)this.transformStack.b());
		} else {
			this.activeBatch.setTransformMatrix(this.transform);
		}
	}

	public void renderPass(int level) {
		if (this.batch != null) {
			com.badlogic.gdx.graphics.Camera camera = this.viewport.getCamera();
			camera.update();
			this.batch.setProjectionMatrix(camera.combined);
			// Begins only when not already drawing but ends whenever drawing, so a batch the
			// caller left open is closed on return; unlike render it neither clears the screen nor
			// advances the scheduler.
			if (!this.batch.isDrawing()) {
				this.batch.begin();
			}
			this.setTransform(this.transform);
			this.root.draw(this.batch, this.transform, level, 1);
			this.flushBatch();
			if (this.batch.isDrawing()) {
				this.batch.end();
			}
		}
	}
   
	public AssetManager getAbsoluteAssetManager() {
		return this.absoluteAssetManager;
	}
   
	public AssetManager getAssetManager() {
		return this.assetManager;
	}
   
	public FrameTicker getTracker() {
		return this.tracker;
	}
   
	public Scheduler getScheduler() {
		return this.timer;
	}
   
	public Viewport getViewport() {
		return this.viewport;
	}

	public InputDispatcher getInputDispatcher() {
		return this.inputDispatcher;
	}

	public void resetInput() {
		this.inputDispatcher.reset();
	}

	public Vector2 getViewportSize() {
		return new Vector2(this.viewport.getWorldWidth(), this.viewport.getWorldHeight());
	}

	public ShapeRenderer getShapeRenderer() {
		return this.shapeRenderer;
	}

	public StageBatch getBatch() {
		return this.batch;
	}

	public StageBatch getSecondaryBatch() {
		return this.secondaryBatch;
	}

	/**
	 * Has no effect in this class.
	 */
	public void refresh() {}
	/** the screen's safe-area insets (none on this host), as the Lieng table reads them */
	public com.widget.layout.Margin getMargin() { return com.widget.layout.Margin.ZERO; }
}
