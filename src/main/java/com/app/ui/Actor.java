/*
 * A scene-graph node that holds position, size, origin, scale, rotation and color, and owns a list
 * of children ordered by zIndex. Setters raise dirty flags, and getLocalTransform rebuilds the
 * local matrix only when it is marked dirty. During draw, updateTransform passes a bit mask down
 * the tree, so a change in an ancestor makes every descendant recompute its world matrix. Children
 * with a negative zIndex draw before drawSelf and the rest draw after it. Enable, disable and
 * dispose cascade to the children and go through the stage's scheduler, action tracker and input
 * dispatcher, next to a per-actor ActionManager.
 */
package com.app.ui;

import com.ui.GameStage;
import com.ui.TaskCallback;
import com.app.callbacks.Callback;
import com.app.common.Enableable;
import com.app.core.GameApp;
import com.ui.listeners.Plugin;
import com.app.math.MatrixTransforms;
import com.a.i.action.Action;
import com.a.i.action.ActionManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

public class Actor implements Enableable
{
    /**
     * Shared by every actor and by Group to sort child lists in ascending zIndex order.
     */
    static Comparator zIndexComparator = new ZIndexComparator();
    protected Vector2 position = new Vector2(0,0);
    protected Vector2 size = new Vector2(0,0);
    /**
     * origin is a fraction of size, so (0.5,0.5) is the center. originAbsolute holds the same
     * point in pixels and is set to origin times size by setOrigin, setOriginVector, setSize and
     * setSizeVector.
     */
    protected Vector2 origin = new Vector2(0.5f,0.5f);
    protected Vector2 originAbsolute = new Vector2(0.5f,0.5f);
    protected Vector2 scale = new Vector2(1,1);
    protected float rotation = 0;
    /**
     * Kept in step with rotation by updateRotation, which setRotation calls.
     */
    protected Quaternion rotationTransform = new Quaternion();
    /**
     * Cached local matrix, valid only while transformDirty is false; getLocalTransform returns
     * copies of it.
     */
    protected final Matrix4 transform = new Matrix4(); // our transform
    /**
     * Rebuilt by updateTransform during draw, placed on the stage, and passed to the children as
     * their parent matrix.
     */
    protected final Matrix4 worldTransform = new Matrix4();
    protected final Matrix4 tmpTransform = new Matrix4();
    /**
     * transformDirty invalidates the local cache; worldDirty and sizeDirty become bits 1 and 2 of
     * the mask in updateTransform.
     */
    protected boolean transformDirty = true;
    protected boolean worldDirty = true;
    protected boolean dirty = true;
    protected boolean sizeDirty = true;
    /**
     * Raised on this actor when a child is added or a child's zIndex changes; sortChildren clears
     * it after sorting.
     */
    protected boolean zIndexDirty = true;
    protected String name = new String("");
    protected boolean visible = true;
    protected Color color = new Color(1,1,1,1);
    /**
     * With modulateAlpha set, draw gives the children color.a times the inherited alpha, otherwise
     * 1. With inheritColor set, each child's RGB is tinted by this color while it draws.
     */
    protected boolean modulateAlpha;
    protected boolean inheritColor;
    /**
     * Defaults to 0, so findActorById(0) also matches any child that was never given an id.
     */
    protected int id = 0;
    /**
     * Direct children; after sortChildren they are in draw order. getChildren returns this live
     * array.
     */
    protected Array<Actor> children = new Array<Actor>();
    protected Actor parent;
    /**
     * A negative value draws behind the parent's drawSelf; 0 and above draws in front of it.
     */
    protected int zIndex;
    /**
     * True while the scheduler, tracker and ActionManager run for this actor; a child added to an
     * active actor is enabled straight away.
     */
    public boolean active;
    /**
     * Per-actor action list, advanced by act; it is separate from the stage tracker that
     * addAction(Callback) uses.
     */
    protected ActionManager actions;
    protected Object userObject;
    /**
     * Holds only the listeners added while active; removeInputListeners unregisters exactly these
     * from the stage dispatcher.
     */
    protected Array<Plugin> inputListeners;

    public void act(float delta)
    {
        // Advances only the ActionManager's actions; this runs each frame only if scheduleUpdate
        // registered an ActorUpdater for this actor.
        actions.actAll(delta);
    }

    static public Actor create()
    {
        Actor actor = new Actor();

        actor.isDrawable();

        return actor;
    }

    public Actor()
    {
        modulateAlpha = false;
        inheritColor = false;
        active = true;
        actions = new ActionManager( this );
        inputListeners = new Array<Plugin>();
    }

    public void addAction(Callback callback)
    {
        // Goes to the stage-wide tracker, keyed by this actor, not to the local ActionManager;
        // stopAllActions, getActionCount, pause and resume use the same tracker.
        GameApp.getStage().getTracker().addAction(this, callback);
    }

    public void remove()
    {
        this.remove( true );
    }

    /**
     * An actor with no parent is left untouched; otherwise the parent disables it, optionally
     * disposes it, and unlinks it.
     */
    public void remove(boolean realCleanup)
    {
        if (parent != null)
            parent.removeActor(this, realCleanup);
    }

    public int getActionCount()
    {
        return GameApp.getStage().getTracker().getActionCount(this);
    }

    public void clearChildren(boolean realCleanup)
    {
        // Each child is disabled only if this actor is active, disposed only when realCleanup is
        // true, and always unlinked before the list is emptied. A Group's groupChildren are not
        // touched here.
        for( int i = 0;i < children.size; i++ )
        {
            Actor subclass = children.get(i); 

            if( active )
                subclass.disable();

            if(realCleanup)
                subclass.dispose();

            subclass.setParent(null);
        }
        children.d();
        children.e();
    }

    public void stopAllActions()
    {
        GameApp.getStage().getTracker().remove(this);
    }

    public void setZIndex(int zIndex)
    {
        // Only the parent's flag is raised, so the new order takes effect at the parent's next
        // sortChildren, during its next draw. Without a parent, nothing is re-sorted.
        this.zIndex = zIndex;
        if(parent != null)
            this.parent.zIndexDirty = true;
    }

    public void setUserObject(Object obj)
    {
        userObject = obj;
    }

    public void schedule(TaskCallback callback, String key)
    {
        // Tasks are keyed per actor, so unscheduleByKey with the same key cancels just that task.
        GameApp.getStage().getScheduler().schedule(this, callback, key);
    }

    public void unscheduleByKey(String key)
    {
        GameApp.getStage().getScheduler().cancelTask(this, key);
    }

    public void unschedule()
    {
        GameApp.getStage().getScheduler().cancelAll(this);
    }

    public void scheduleUpdate()
    {
        // Registers act under the key "update"; scheduleUpdateByName cancels that same key.
        GameApp.getStage().getScheduler().schedule(this, new ActorUpdater(this), "update");
    }

    public void scheduleUpdateByName()
    {
        GameApp.getStage().getScheduler().cancelTask(this, "update");
    }

    public void enable()
    {
        // The actions are notified and the scheduler and tracker resumed before active turns true;
        // then the call recurses into every child.
        actions.notifyAdded();

        resumeSchedulerAndActions();

        this.active = true;
        // re-enable all subclasses
        for(int i = 0; i < children.size; i++)
            children.get(i).enable();
    }

    /**
     * Pause and resume affect only this actor; enable and disable are what reach the children.
     */
    public void resumeSchedulerAndActions()
    {
        GameApp.getStage().getScheduler().resume(this);
        GameApp.getStage().getTracker().resume(this);
    }

    public void pauseSchedulerAndActions()
    {
        GameApp.getStage().getScheduler().pause(this);
        GameApp.getStage().getTracker().pause(this);
    }

    public void disable()
    {
        // Mirrors enable: notify, pause, clear active, then recurse.
        actions.notifyRemoved();

    	pauseSchedulerAndActions();

        this.active = false;
        // re-disables all subclasses
        for(int i = 0; i < children.size; i++)
            children.get(i).disable();
    }

    @Override
    public boolean isRunning()
    {
        return active;
    }

    public void addInputListener(Plugin listener)
    {
        // While inactive, the listener is neither registered nor stored, so a later enable will
        // not add it.
        if (active)
        {
            inputListeners.add(listener);
            GameApp.getStage().getInputDispatcher().addKeyboardListener(listener);
        }
    }

    public void removeInputListeners()
    {
        // Unregisters each stored listener from the stage dispatcher before the list is emptied.
        for (int i = 0; i < inputListeners.size; i++)
            GameApp.getStage().getInputDispatcher().removeKeyboardListener(inputListeners.get(i));

        inputListeners.d();
        inputListeners.e();
    }

    // composition methods

    public void addActorAt(Actor actor, int zIndex)
    {
        // Only raises the flags, appends the actor and writes zIndex straight into the field. It
        // does not set the parent or enable the child; addActorFull and its wrappers do the full
        // attach.
        this.worldDirty = true;
        this.zIndexDirty = true;

        this.children.add(actor);
        actor.zIndex = zIndex;
    }

    public void addActorWithName(Actor actor, int zIndex, String name)
    {
        // An id of -1 with useId false means the name is applied and the child's id stays as it
        // was.
        addActorFull(actor, zIndex, -1, name, false);
    }

    /** Adds an actor to this group, keeping its own Z order. */
    public void addActor(Actor actor)
    {
        addActorFull( actor, actor.zIndex, -1, actor.name, false);
    }

    public void addActorAtIndex(Actor actor, int zIndex)
    {
        addActorWithName( actor, zIndex, actor.name );
    }

    public void addActorWithId(Actor actor, int zIndex, int id)
    {
        // With useId true, the given id is set and the empty name argument is ignored.
        addActorFull(actor, zIndex, id, "", true);
    }

    public void addActorFull(Actor actor, int zIndex, int id, String name, boolean useId)
    {
        // Runs only when the first child is added.
        if(children.size == 0)
            children.c(4);

        addActorAt(actor, zIndex);

        // Either the id or the name is written, never both.
        if (useId)
            actor.setId(id);
        else
            actor.setName( name );

        actor.setParent(this);

        // A child that joins an active parent is enabled at once, which resumes its scheduler and
        // tracker entries and recurses into its own children.
        if (active)
            actor.enable();
    }

    public void removeActorAt(Actor subclass, int zIndex, boolean realCleanup)
    {
        // The child is disabled only while this actor is active and disposed only on realCleanup;
        // zIndex is forwarded to children.b unchanged.
        if( active )
            subclass.disable();

        if(realCleanup)
            subclass.dispose();

        subclass.setParent( null );
        children.b(zIndex);
    }

    public void removeActor(Actor subclass, boolean realCleanup)
    {
        // An empty list, or -1 from the lookup, means the actor is not a child here; both cases
        // return without disabling or unlinking it.
        if( children.size == 0 )
            return;

        int zIndex = children.b(subclass, true);

        if( zIndex == -1 )
            return;

        removeActorAt( subclass, zIndex, realCleanup);
    }

    public void removeActor(Actor subclass)
    {
        // Defaults to full cleanup, so the removed actor is disposed.
        removeActor(subclass, true);
    }

    public void clearChildrenAll()
    {
        this.clearChildren(true);
    }

    public void dispose()
    {
        // Order: stage tracker entries, scheduler tasks, keyboard listeners, local actions, then a
        // recursive dispose of the children. The actor stays attached to its parent and keeps its
        // active flag.
        stopAllActions();
        unschedule();
        removeInputListeners();
        clearActions();

        for(int i = 0; i < children.size; i++)
            children.get(i).dispose();
    }

    public void setScale(float value)
    {
        // Skips every flag write when both axes already equal value, so repeated calls change
        // nothing.
        if (this.scale.x != value || this.scale.y != value)
        {
            this.dirty = this.worldDirty = this.transformDirty = true;

            this.scale.x = value;
            this.scale.y = value;
        }
    }

    public float getScaleXValue()
    {
        return scale.x;
    }

    public void setColorPreservingAlpha(Color color)
    {
        // Only RGB changes: with a current alpha of 0.3, the input (1,0,0,1) gives (1,0,0,0.3).
        float alpha = this.color.a; // Set, restoring alpha.
        this.color.set(color);
        this.color.a = alpha;
    }

    /** Gets the alpha byte. */
    public int getAlphaInt()
    {
        // Truncates: an alpha of 0.5 gives 127 and an alpha of 1 gives 255.
        return (int) (this.color.a * 255);
    }

    /** Sets the alpha byte. */
    public void setColorAlpha(int alpha)
    {
        // 255 maps to 1.0 and 128 to about 0.502; values outside 0..255 are not clamped.
        this.color.a = alpha * 1.0f / 255;
    }

    /** Gets a copy of this color. */
    public Color getColor()
    {
        // Callers can change the returned Color freely; draw relies on this when it multiplies a
        // child's color for inheritColor.
        return new Color(color);
    }

    public boolean isDrawable()
    {
        return true;
    }

    public Vector2 stageToLocalCoordinates (Vector2 stageCoords)
    {
        // The inverse of the world matrix takes stage points back into local space, where the box
        // from (0,0) to size is what hit tests against.
        Matrix4 worldTransform = getInverseWorldTransform();

        Vector3 out = new Vector3();
        MatrixTransforms.transformPoint(worldTransform, new Vector3(stageCoords.x, stageCoords.y, 0), out);

        return new Vector2(out.x, out.y);
    }

    public Vector2 mapPoint(Vector2 stageCoords)
    {
        // Despite the parameter name, this applies the forward world matrix, so it maps a local
        // point out to stage space.
        Matrix4 worldTransform = getWorldTransform();

        Vector3 out = new Vector3();
        MatrixTransforms.transformPoint(worldTransform, new Vector3(stageCoords.x, stageCoords.y, 0), out);

        return new Vector2(out.x, out.y);
    }

    public Matrix4 getWorldTransform()
    {
        // A null ancestor makes the walk run up to the root, so every parent is included.
        return computeTransformTo(null);
    }

    public Matrix4 getInverseWorldTransform()
    {
        Matrix4 inverseWorldTransform = getWorldTransform();

        // A zero on the x or y diagonal, for example after setScale(0), is replaced by 1e-08
        // before the last step, so neither entry is exactly 0 there.
        if(inverseWorldTransform.val[0] == 0) 
            inverseWorldTransform.val[0] = 1e-08f;

        if( inverseWorldTransform.val[5] == 0)
            inverseWorldTransform.val[5] = 1e-08f;

        inverseWorldTransform.c();

        return inverseWorldTransform;
    }

    public Matrix4 computeTransformTo(Actor ancestor)
    {
        // Starts from a copy of this actor's local matrix, then folds in each ancestor's local
        // matrix while walking up.
        Matrix4 target = new Matrix4(getLocalTransform());

        Actor parent = this.parent;

        // The walk stops before ancestor, so ancestor's own matrix is left out. For an actor
        // inside A inside root, computeTransformTo(A) gives only the actor's local matrix, while
        // null also folds in A and root.
        while(parent != null && parent != ancestor)
        {
            Matrix4 transform = parent.getLocalTransform();
            target.a(transform.b(target));

            parent = parent.getParent();
        }

        return target;
    }

    public void updateRotation()
    {
        // Degrees to radians, halved and negated: a rotation of 90 gives an angle of about -0.785,
        // so cos is 0.707 and sin is -0.707.
        float angle = -0.017453292f * (rotation / 2);

        // These products leave a = 0, b = 0, c = 1 and d = 0, so below x and y become 0, z becomes
        // sin and w becomes cos.
        float a = 0 * 1;
        float b = 1 * 0;
        float c = 1 * 1;
        float d = 0 * 0;

        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);

        // define the z rotation

        rotationTransform.x = a * cos - b * sin;
        rotationTransform.y = a * sin + b * cos;
        rotationTransform.z = c * sin - d * cos;
        rotationTransform.w = c * cos + d * sin;
    }

    public Matrix4 getLocalTransform()
    {
        // With a clean cache, a copy is returned so callers cannot change the stored matrix.
        if (!transformDirty)
            return new Matrix4(transform);

        float originX = this.position.x;
        float originY = this.position.y;

        // The origin in pixels after scaling: originAbsolute (32,32) with scale 2 gives (64,64).
        Vector2 originAbs = new Vector2(this.originAbsolute.x * this.scale.x,this.originAbsolute.y * this.scale.y);

        // When originAbsolute is non-zero, originX and originY are shifted by -originAbs here and
        // back by +originAbs on the next call, so the translation passed on is the position
        // itself: (100,50) stays (100,50).
        if( !originAbsolute.isZero() )
        {
            originX += -originAbs.x;
            originY += -originAbs.y;
        }

        Matrix4 matrix = new Matrix4();
        matrix.a(originX + originAbs.x, originY + originAbs.y, 0);
        transform.a( rotationTransform );
        transform.a(matrix.b(transform));

        transform.c(-originAbs.x, -originAbs.y, 0);

        // libGDX stores Matrix4.val column-major, so val[0..2] is the x-axis column and val[4..6]
        // the y-axis column; multiplying them scales along local x and y. Each block is skipped
        // when its factor is exactly 1.
        if( scale.x != 1 )
         {
             transform.val[0] *= scale.x ;
             transform.val[1] *= scale.x ;
             transform.val[2] *= scale.x ;
         }

        if( scale.y != 1 ) 
        {
            transform.val[4] *= scale.y ;
            transform.val[5] *= scale.y  ;
            transform.val[6] *= scale.y ;
        }

        // Cleared only here; every setter that affects the matrix sets it back to true.
        transformDirty = false;

        return new Matrix4(transform);
    }

    // recomputes the world transform when this actor or its parent changed
    public int updateTransform(Matrix4 parentTransform,int groupWorldDirty)
    {
        // Bit 1 means this actor or an ancestor moved, and bit 2 means the size changed; incoming
        // bits, 16 included, pass through. If the parent passes 0 and this actor has worldDirty
        // true and sizeDirty false, the result is 1, and each child then recomputes even if its
        // own flags are clean.
        int target = groupWorldDirty | (this.worldDirty ? 1 : 0);
        int finalWorldDirty = target | (this.sizeDirty ? 2 : 0);

        // With neither bit set, the worldTransform cached from the last frame is reused.
        if ( (finalWorldDirty & 3) > 0 )
           worldTransform.a(multiplyLocalTransform(parentTransform));

        // Both flags are cleared whether or not a recompute happened.
        this.worldDirty = false;
        this.sizeDirty = false;

        return finalWorldDirty;
    }

    public Matrix4 multiplyLocalTransform(Matrix4 parentTransform)
    {
        Matrix4 target = parentTransform.a();	//  worldTranform = parent.worldTransform * local transform

        target.b(getLocalTransform());

        return target;
    }

    public void setOrigin(float x,float y)
    {
       // Exact float comparison; equal values leave every flag untouched.
       if( this.origin.x != x || this.origin.y != y) 
       {
            this.origin.set(x,y);
            // Origin (0.5,0.5) with size (200,100) gives an originAbsolute of (100,50).
            this.originAbsolute.set(this.origin.x * this.size.x ,this.origin.y * this.size.y );
            this.dirty = this.worldDirty = this.transformDirty = true;
       }
    }

    public void setOriginVector(Vector2 vect)
    {
        if( origin.x != vect.x || origin.y != vect.y)
        {
            origin.set( vect );
            this.originAbsolute.set(this.origin.x * this.size.x ,this.origin.y * this.size.y );

            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setScale(float x, float y)
    {
        if (this.scale.x != x || this.scale.y != y)
        {
            this.scale.set(x, y);
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setScaleX(float x)
    {
        if (this.scale.x != x)
        {
            this.scale.x = x;
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setScaleY(float y)
    {
        if (this.scale.y != y)
        {
            this.scale.y = y;
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setRotation(float degrees)
    {
        if (rotation != degrees)
        {
            rotation = degrees;
            // The rotation quaternion is refreshed before the flags are raised, so the next
            // getLocalTransform uses the new angle.
            updateRotation();
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setX(float x)
    {
        if (this.position.x != x)
        {
            this.position.x = x;
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setY(float y)
    {
        if (this.position.y != y)
        {
            this.position.y = y;
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setModulateAlpha( boolean bEnabled )
    {
        // Enabling also raises the dirty flags, while disabling only stores false; draw reads
        // modulateAlpha on every call either way.
        this.modulateAlpha = bEnabled;

        if( bEnabled ) {
            this.modulateAlpha = bEnabled;
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setInheritColor(boolean inheritColor)
    {
        if (this.inheritColor != inheritColor)
        {
            this.inheritColor = inheritColor;
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    /** Sets the actor's size. */
    public void setSize(float width, float height)
    {
        if (size.x != width || size.y != height)
        {
            size.set(width, height);

            // Ties the pixel origin to the new size: origin (0.5,0.5) and size (64,32) give
            // (32,16).
            originAbsolute.set(origin.x * width ,origin.y * height );

            // sizeDirty becomes bit 2 in updateTransform, which forces a world recompute for this
            // actor and its whole subtree.
            this.sizeDirty = true;
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    /** {@link #setSize(float, float)} */
    public void setSizeVector(Vector2 size)
    {
        if (this.size.x != size.x || this.size.y != size.y)
        {
            this.size.set(size);

            originAbsolute.set(origin.x * size.x ,origin.y * size.y );

            this.sizeDirty = true;
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public float getScaleX()
    {
        return scale.x;
    }

    public float getScaleY()
    {
        return scale.y;
    }

    public float getWidth()
    {
        return size.x;
    }

    public float getHeight()
    {
        return size.y;
    }

    public Vector2 getSize()
    {
        return new Vector2(this.size);
    }

    public void getSize(Vector2 out)
    {
        out.set(this.size);
    }

    public Vector2 getOrigin()
    {
        return new Vector2(origin);
    }

    public float getRotation()
    {
        return rotation;
    }

    public Vector2 getPosition()
    {
        return new Vector2(position);
    }

    public void setPosition(float x, float y)
    {
        if (this.position.x != x || this.position.y != y)
        {
            this.position.set(x, y);
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setPositionVector(Vector2 pos)
    {
        if (this.position.x != pos.x || this.position.y != pos.y)
        {
            this.position.set(pos);
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public void setName(String name)
    {
        // new String(name) throws NullPointerException for a null name, so name never holds null
        // and the equals call in findActor cannot fail on it.
        this.name = new String(name);
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public boolean hit(Vector2 position)
    {
        Vector2 vect = stageToLocalCoordinates(position);

        // All four edges of the local box from (0,0) to (width,height) count as inside: a 100x40
        // actor accepts the local point (100,40) but not (100.1,40).
        return vect.x >= 0 && vect.x <= size.x && vect.y >= 0 && vect.y <= size.y;
    }

    /**
     * Draws nothing by default; Image and SpriteActor override it. It receives the parent's matrix
     * and alpha, not childAlpha.
     */
    public void drawSelf(SpriteBatch batch, Matrix4 inheritedTransform, float alpha) {}

    public boolean applyArray(Action action)
    {
        // Uses the local ActionManager, unlike addAction(Callback), which goes to the stage
        // tracker.
        return actions.addAction(action);
    }

    public void clearActions()
    {
        this.actions.clearActions();
    }

    public Action getAction(String identifier)
    {
        return this.actions.findAction(identifier);
    }

    public void setColor(Color color)
    {
        float alpha = this.color.a; // Set, restoring alpha.

        this.color.set(color);
        this.color.a = alpha;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        if (this.visible != visible)
        {
            this.visible = visible;
            // A hidden actor returns early from draw, so neither it nor its children update their
            // transforms or draw until it is shown again.
            this.dirty = this.worldDirty = this.transformDirty = true;
        }
    }

    public Actor findActorById(int id)
    {
        // Searches direct children only and returns the first match in array order, or null if
        // none matches.
        Array<Actor> array = children;

        int size = array.size;

        for (int i = 0; i < size; i++)
        {
            if ( array.get(i).id == id )
                return array.get(i);
        }

        return null;
    }

    public Actor findActor(String name)
    {
        Array<Actor> array = children;

        int size = array.size;

        for (int i = 0; i < size; i++)
        {
            // Compares with equals, so a null argument never matches and null is returned.
            if ( array.get(i).name.equals( name ) )
                return array.get(i);
        }

        return null;
    }

    /** findActor under the names the tables call it by */
    public Actor findChild(String name)
    {
        return findActor(name);
    }

    public Actor findByName(String name)
    {
        return findActor(name);
    }

    /** setZIndex under the name the Xoc Dia table calls it by */
    public void setLayer(int zIndex)
    {
        setZIndex(zIndex);
    }

    /** setColorAlpha under the name the tables call it by */
    public void setOpacity(int alpha)
    {
        setColorAlpha(alpha);
    }
    public void setAlpha(int alpha) { setColorAlpha(alpha); }

    /** setZIndex, getZIndex and setModulateAlpha under the names the Mau Binh table calls them by */
    public void setZOrder(int zIndex) { setZIndex(zIndex); }
    public int getZOrder() { return getZIndex(); }
    public void setCascadeOpacity(boolean cascade) { setModulateAlpha(cascade); }
    public void addChild(Actor actor) { addActor(actor); }
    public Actor getChild(String name) { return findActor(name); }
    /** findActor under the name the Xi To table's handlers call it by */
    public Actor get(String name) { return findActor(name); }
    /**
     * Reports only the x scale.
     */
    public float getScale() { return getScaleX(); }

    public Actor find(String name)
    {
        return findActor(name);
    }

    /**
     * Sorting the z index of nodes.
     */
     public void sortChildren()
     {
         // Re-sorts only after a child was added or a child's zIndex changed, so frames with no
         // change skip the sort.
         if (zIndexDirty)
         {
             children.sort( zIndexComparator );
             zIndexDirty = false;
         }
     }

    public void draw(SpriteBatch batch, Matrix4 parentTransform, int groupWorldDirty, float parentAlpha)
    {
        // Returning before the transform update leaves the dirty flags raised until the actor is
        // shown again.
        if(!visible)
            return;

        // The returned mask replaces the incoming one and is passed on to every child.
        groupWorldDirty = updateTransform(parentTransform, groupWorldDirty);

        GameStage stage = GameApp.getStage();
        stage.setTransform(worldTransform);

        // i is shared by both loops, so each child is drawn once, either before or after drawSelf.
        int i = 0;

        if (children.size > 0)
        {
            // children only receive the parent's alpha when it is modulated
            float childAlpha = 1;
            if (this.modulateAlpha)
            {
                // A color.a of 0.5 and a parentAlpha of 0.8 give the children 0.4; without
                // modulateAlpha the children get 1, whatever the parent's alpha is.
                childAlpha = color.a * parentAlpha;
            }

            sortChildren();

            // The children are sorted ascending, so this loop draws every negative-zIndex child
            // and stops at the first one at 0 or above.
            for (; i < children.size; i++)
            {
                Actor subclass = children.get(i);
                if( subclass == null) break;

                if (subclass.zIndex >= 0)
                    break;

                // With inheritColor, the child draws with its RGB multiplied by this color, so a
                // white child under (1,0,0) draws red. setColor keeps the child's alpha, and the
                // copy c restores its RGB afterwards.
                Color c = subclass.getColor();

                // Hack
                if(inheritColor)
                    subclass.setColor( subclass.getColor().mul(color) );

                subclass.draw(batch, worldTransform, groupWorldDirty, childAlpha);

                if(inheritColor)
                    subclass.setColorPreservingAlpha( c );
            }

            // draw self
            // Skip self-draw if flagged.
            if ( (groupWorldDirty&16) == 0) 
                drawSelf(batch, parentTransform, parentAlpha);

            // Resumes from i, so children at zIndex 0 or above draw over this actor; a null entry
            // is skipped here instead of ending the loop.
            for (; i < children.size; i++)
            {
                Actor subclass = children.get(i);

                if( subclass != null ) {

                    Color c = subclass.getColor();

                    // Hack
                    if (inheritColor)
                        subclass.setColor( subclass.getColor().mul(color) );

                    subclass.draw(batch, worldTransform, groupWorldDirty, childAlpha);

                    if (inheritColor)
                        subclass.setColorPreservingAlpha( c );
                }
            }
        }
        else
        {
            // draw self
            // Skip self-draw if flagged.
            if ( (groupWorldDirty&16) == 0 )
                drawSelf(batch, parentTransform, parentAlpha);
        }

        // Flushes once self and all the children have drawn.
        stage.flushBatch();
    }

    public void setParent(Actor newParent)
    {
        this.parent = newParent;
    }

    public Actor getParent()
    {
        return parent;
    }

    public int getChildCount()
    {
        return children.size;
    }

    public Array<Actor> getChildren()
    {
        // A live array: edits made through it bypass the dirty flags and zIndexDirty.
        return children;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public int getZIndex()
    {
        return zIndex;
    }

    public boolean isActive()
    {
        return active;
    }

    public Object getUserObject()
    {
        return userObject;
    }

    /** stageToLocalCoordinates, under the name the Phom table calls it by */
    public Vector2 convertToNodeSpace(Vector2 stageCoords) { return stageToLocalCoordinates(stageCoords); }

    /** findActor and setPositionVector under the names the Sam table calls them by */
    public Actor a(String name) { return findActor(name); }
    /** findActor under the name the Lieng table calls it by */
    public Actor named(String name) { return findActor(name); }
    public void setPosition(Vector2 pos) { setPositionVector(pos); }
    /** findActor under the name the Poker table's widgets call it by; like libGDX's Group.findActor it looks down the whole tree
     *  (CheckBoxItem finds its check marks inside its content this way) */
    public Actor getActor(String name) { Actor found = findActor(name); for (int i = 0; found == null && i < children.size; i++) found = children.get(i).getActor(name); return found; }
}
