/*
 * An actor with a second child list, groupChildren, which has its own sort flag and attach path
 * but follows the same transform, alpha and tint rules. draw interleaves both lists around
 * drawSelf: negative-z children, negative-z group children, self, the remaining children, then the
 * remaining group children. So any child at z 0 or above draws before every non-negative group
 * child, whatever their values. enable, disable and dispose first run the base behavior, which
 * covers children, and then repeat it over groupChildren.
 */
package com.app.ui;

import com.ui.GameStage;
import com.app.core.GameApp;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

public class Group extends com.app.ui.Actor
{
  protected Array<Actor> groupChildren = new Array<Actor>(); 
  /**
   * Raised by addToGroup and cleared by sortGroupChildren; setZIndex on a member does not touch
   * it.
   */
  protected boolean groupSortDirty = false;

    @Override
    public void draw(SpriteBatch batch, Matrix4 parentTransform, int groupWorldDirty, float parentAlpha)
    {
        // A cursor into groupChildren, shared by the negative-z loop and the later loop, so each
        // group child is drawn once.
        int y = 0;

        if(!visible)
            return;

        groupWorldDirty = updateTransform(parentTransform, groupWorldDirty);

        GameStage stage = GameApp.getStage();

        stage.setTransform(worldTransform);

        // sort all scene subclasses
        sortChildren();

        sortGroupChildren();

        // children only receive the parent's alpha when it is modulated
        float childAlpha = 1;
        if (this.modulateAlpha)
        {
            childAlpha = color.a * parentAlpha;
        }

        int i;
        for (i = 0;i < children.size;i++)
        {
            Actor subclass = children.get(i);

            if( subclass == null )
                break;

            if (subclass.zIndex >= 0)
                break;

            Color c = subclass.getColor();

            // Hack
            if(inheritColor)
                subclass.setColor( subclass.getColor().mul(color) );

            subclass.draw(batch, worldTransform, groupWorldDirty, childAlpha);

            if(inheritColor)
                subclass.setColorPreservingAlpha( c );
        }

        // Stops at the first group child with zIndex 0 or above, and y keeps that position.
        for (;y < groupChildren.size;y++)
        {
            Actor subclass = groupChildren.get(y);

            if( subclass == null )
                break;

            if (subclass.zIndex >= 0)
                break;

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

        // Children at z {-1, 5} and group children at z {-2, 1} draw in the order -1, -2, self, 5,
        // 1.
        for (;i < children.size;i++)
        {
            Actor subclass = children.get(i);

            if( subclass != null )
            {
                Color c = subclass.getColor();

                // Hack
                if(inheritColor)
                    subclass.setColor( subclass.getColor().mul(color) );

                subclass.draw(batch, worldTransform, groupWorldDirty, childAlpha);

                if (inheritColor)
                    subclass.setColorPreservingAlpha( c );
            }
        }

        for (;y < groupChildren.size;y++)
        {
            Actor subclass = groupChildren.get(y);

            if( subclass != null )
            {
                Color c = subclass.getColor();

                // Hack
                if(inheritColor)
                    subclass.setColor( subclass.getColor().mul(color) );

                subclass.draw(batch, worldTransform, groupWorldDirty, childAlpha);

                if (inheritColor)
                    subclass.setColorPreservingAlpha( c );
            }
        }

        stage.flushBatch();
    }

    public void removeAllChildren()
    {
         this.removeAllChildren( true );
    }

    public void removeAllChildren(boolean realCleanup)
    {
        // Only groupChildren is cleared; the plain children list is left alone.
        for( Actor subclass : groupChildren )
        {
            if( active )
                subclass.disable();

            if(realCleanup)
                subclass.dispose();

            subclass.setParent(null);
        }

        groupChildren.d();
        groupChildren.e();
    }

    public void sortGroupChildren()
    {
        if( groupSortDirty )
        {
            groupChildren.sort(zIndexComparator);
            groupSortDirty = false;
        }
    }

    public void addGroupActorWithId(Actor subclass, int zIndex, int id)
    {
        if( groupChildren.size == 0) {

            groupChildren.c(4);
        }

        addToGroup(subclass, zIndex);

        subclass.setId(id);
        // Follows addActorFull: record the zIndex, set the id, set the parent, and enable if this
        // group is active. The name is never written on this path.
        subclass.setParent(this);

        if( active ) {
            subclass.enable();
        }
     }

    public void addGroupActorAt(Actor subclass, int zIndex) {
        addGroupActorWithId(subclass, zIndex, subclass.getId());
    }

    public void addToGroup(Actor subclass,int zIndex)
    {
        worldDirty = true;
        // worldDirty makes the next draw recompute this group's world matrix; groupSortDirty
        // forces a re-sort of groupChildren.
        groupSortDirty = true;

        groupChildren.add( subclass );
        subclass.setZIndex( zIndex );
    }

    public void addGroupActor(Actor subclass)
    {
        addGroupActorWithId(subclass, subclass.getZIndex(), subclass.getId());
    }

    @Override
    public void enable()
    {
        // super handles the plain children recursively, and the loop then covers groupChildren.
        super.enable();

        for( Actor subclass : groupChildren )
            subclass.enable();
    }

    @Override
    public void disable()
    {
        super.disable();

        for( Actor subclass : groupChildren )
            subclass.disable();
    }

    @Override
    public void dispose()
    {
        // super disposes the plain children first, then each group child is disposed.
        super.dispose();

        for( Actor subclass : groupChildren )
            subclass.dispose(); 
    }
}
