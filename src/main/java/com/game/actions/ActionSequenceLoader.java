/*
 * Turns nested action markup into runnable actions attached to scene actors. load walks an element
 * with this object as the visitor. During the walk, onElementStart builds an ActionSpec for each
 * recognised tag and either records it as top-level in pendingActions or attaches it to the open
 * container spec, while onElementEnd closes a nesting level. After the walk, load turns each
 * top-level spec into a Callback stored in TextureCache under a generated key. The name of the
 * context element then decides whether a touch listener is registered or the action runs at once.
 * pendingActions, runningActions and running are scratch state shared by these three methods
 * during a load.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.app.ui.Actor;
import com.app.util.ElementVisitor;
import com.app.util.ElementWalker;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;
import com.badlogic.gdx.utils.ca;
import com.app.cache.TextureCache;
import com.app.scene.SceneActor;

public class ActionSequenceLoader extends ElementParser implements ElementVisitor {
  /**
   * Top-level specs of the current load; nested specs reach it only through their containers.
   */
  Array<ActionSpec> pendingActions = new Array<>();

  /**
   * Nesting path of open action elements; the spec read back through runningActions.b() is the one
   * a newly started child is attached to.
   */
  Array<ActionSpec> runningActions = new Array<>();
  
  /**
   * True when the most recently started element was a recognised action tag; onElementEnd closes a
   * level only while it is set.
   */
  boolean running = false;
  
  public ActionSequenceLoader(LoaderContext ctx) {
    super(ctx);
  }

  /**
   * Resolves actionKey as a colon-separated child path from actor and adds the action cached under
   * textureId to the actor found. Segments equal to "this" are skipped, so "this:panel:button"
   * calls findActor("panel") and then findActor("button") on that result. Once a lookup yields
   * null, later segments are skipped and nothing is added. An empty key still gives one empty
   * segment from split.
   */
  public static void runAction(String actionKey, String textureId, Actor actor) {
    String[] deps = actionKey.split(":");

    for (int a = 0; a < deps.length; a++) {
      if (deps[a].equals("this")) {
        continue;
      }

      if (actor != null) {
        actor = actor.findActor(deps[a]);
      }
    }

    if (actor != null) {
      actor.addAction(TextureCache.getInstance().get(textureId));
    }
  }

  @Override
  public Actor createNode(ca   loader) {
  	return null;
  }

  /**
   * Fallback read in onElementStart when an element's b() is null, so the attribute loop still has
   * something to iterate.
   */
  aq defaultProps = new aq();

  @Override
  public void onElementEnd(ca  element, int loadFlags) {
   // leaving a nested action element closes its level
   if(running==true) {
     if(runningActions.b>0) {
       runningActions.a();
     }
   }
 }
  
  @Override
  public void load(ca element, ca context, Actor actor, Actor hierarchy) {

    String actionKey=new String("");
    
    // A missing or unreadable id attribute falls back to an empty key, which runAction then uses
    // as a single empty path segment.
    try {
      actionKey = new String(element.a("id"));
    } catch(Exception e) {
      actionKey = new String("");
    }


    pendingActions.d();
    runningActions.d();

    // fills pendingActions through onElementStart / onElementEnd
    ElementWalker.walk(element, this);


    for (int a = 0; a < pendingActions.b; a++) {
      ActionSpec spec = (pendingActions.a(a));
      
      // Each top-level spec gets its own key from the static TemplateRegistry.actionCounter. With
      // prefix "menu" and counter 4 the key is "menu_4" and the counter moves to 5, so keys stay
      // distinct across loader instances.
      int actionIndex = TemplateRegistry.actionCounter;
      TemplateRegistry.actionCounter++;

      String actionURI = TemplateRegistry.actionPrefix+"_"+actionIndex;

      // The Callback is built only when nothing is stored under that key yet, so an entry already
      // in the cache is kept rather than replaced.
      if(TextureCache.getInstance().contains(actionURI)==false) {
        Callback action = spec.createAction();

        TextureCache.getInstance().put(actionURI, action, true);
      }

      // The context element's a() value picks when the action runs. The touch names register a
      // listener on the actor if it casts to SceneActor, "runaction" runs it right away, and any
      // other value registers nothing.
      if(context.a().equals("touchbegan")) {
        SceneActor sceneActor = TypeCaster.cast(SceneActor.class, actor);
        if (sceneActor != null) {
          // The listener keeps actionKey rather than a resolved actor, so the path is resolved
          // again from whichever actor invokes it.
          sceneActor.beginListeners.a(new BeganCallback(this, actionKey, actionURI));
        }
      } else if(context.a().equals("touchend")) {
        SceneActor sceneActor = TypeCaster.cast(SceneActor.class, actor);
        if (sceneActor != null) {
          sceneActor.endedListeners.a(new EndedCallback(this, actionKey, actionURI));
        }
      } else if(context.a().equals("touchmove")) {
        SceneActor sceneActor = TypeCaster.cast(SceneActor.class, actor);
        if (sceneActor != null) {
          sceneActor.movedListeners.a(new MovedCallback(this, actionKey, actionURI));
        }
      }

      // This starts a separate if chain, but all the compared names differ, so at most one branch
      // fires for each spec.
      if(context.a().equals("touchcancel")) {
        SceneActor sceneActor = TypeCaster.cast(SceneActor.class, actor);
        if (sceneActor != null) {
          sceneActor.cancelListeners.a(new CancelledCallback(this, actionKey, actionURI));
        }
      } else if(context.a().equals("runaction")) {
        if (actor != null) {
          runAction(actionKey, actionURI, actor);
        }
      }
    }

    pendingActions.d();
    runningActions.d();

    pendingActions.e();
    runningActions.e();
  }

  @Override
  public void onElementStart(ca element, int loadFlags) {
    // Attributes come from element.b(), or from defaultProps when that is null.
    aq descriptor = element.b();
    ar property = (descriptor == null ? defaultProps : descriptor).c();
    property.c();

    ActionSpec targetSpec = null;

    // The element's a() value picks the spec class; a name that is not listed leaves targetSpec
    // null.
    if(element.a().equals("show")) {
      targetSpec = new ShowSpec();
    } else if(element.a().equals("hide")) {
      targetSpec = new HideSpec();
    } else if(element.a().equals("fadeout")) {
      FadeOutSpec spec = new FadeOutSpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b;

        // Keys other than the ones checked are ignored. A value that is not a valid number makes
        // parseFloat or parseInt throw NumberFormatException out of the walk.
        if (key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        }
      }
      targetSpec = spec;
    } else if(element.a().equals("fadein")) {
      FadeInSpec spec = new FadeInSpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b;

        if (key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        }
      }
      targetSpec = spec;
    } else if(element.a().equals("fadeto")) {
      FadeToSpec spec = new FadeToSpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b;   

        if (key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        } else if (key.equals("to")) {
          // The "to" value is parsed as an integer, so a value such as "0.5" throws rather than
          // rounding.
          spec.targetOpacity = Integer.parseInt(value);
        }
      }

       targetSpec = spec;
    } else if(element.a().equals("moveto")) {
      MoveToSpec spec = new MoveToSpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b;  

        if(key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        } else if(key.equals("x")) {
          spec.targetX = Float.parseFloat(value);
        } else if(key.equals("y")) {
          spec.targetY = Float.parseFloat(value);
        }
      }

      targetSpec  = spec;
    } else if(element.a().equals("moveby")) {
      MoveBySpec spec = new MoveBySpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b;  

        if(key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        } else if(key.equals("x")) {
          spec.deltaX = Float.parseFloat(value);
        } else if(key.equals("y")) {
          spec.deltaY = Float.parseFloat(value);
        }
      }

      targetSpec = spec;

    } else if(element.a().equals("scaleto")) {
      ScaleToSpec spec = new ScaleToSpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b;  

        if(key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        } else if(key.equals("x")) {
          spec.scaleX = Float.parseFloat(value);
        } else if(key.equals("y")) {
          spec.scaleY = Float.parseFloat(value);
        }
      }
       targetSpec = spec;
    } else if(element.a().equals("scaleby")) {
      ScaleBySpec spec = new ScaleBySpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b;  

        if(key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        } else if(key.equals("x")) {
          spec.deltaScaleX = Float.parseFloat(value);
        } else if(key.equals("y")) {
          spec.deltaScaleY = Float.parseFloat(value);
        }
      }
       targetSpec = spec;
    } else if(element.a().equals("rotateto")) {
      RotateToSpec spec = new RotateToSpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b; 

        if (key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        } else if (key.equals("r")) {
          spec.angle = Float.parseFloat(value);
        }
      }

       targetSpec = spec;
    } else if(element.a().equals("rotateby")) {
      RotateBySpec spec = new RotateBySpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b; 

        if (key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        } else if (key.equals("r")) {
          spec.deltaAngle = Float.parseFloat(value);
        }
      }

       targetSpec = spec;
    } else if(element.a().equals("tintto")) {
      TintToSpec spec = new TintToSpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b; 

        if (key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        } else if (key.equals("color")) {
          spec.color = ValueUtils.parseColor(value);
        }
      }

       targetSpec = spec;
    } else if(element.a().equals("delay")) {
      DelaySpec spec = new DelaySpec();
      property.c();

      while (property.b) {
        as entry = property.a();
        String key = (String)entry.a;
        String value = (String)entry.b; 

        if (key.equals("time")) {
          spec.duration = Float.parseFloat(value);
        }
      }

      targetSpec = spec;
    } else if(element.a().equals("sequence")) {
      // Container tags read no attributes; their children are attached to them while they are
      // open.
      SequenceSpec spec = new SequenceSpec();

      targetSpec = spec;
    } else if(element.a().equals("spawn")) {
      SpawnSpec spec = new SpawnSpec();

      targetSpec = spec;
    } else if(element.a().equals("repeatforever")) {
      RepeatForeverSpec spec = new RepeatForeverSpec();
      targetSpec = spec;
    }

    // A recognised spec becomes top-level when runningActions.b is zero. Otherwise it is attached
    // to the open container and is also passed to runningActions.a, so that its own children
    // attach to it.
    if(targetSpec!=null) {
      if(runningActions.b==0) {
        runningActions.a(targetSpec);
        pendingActions.a(targetSpec);
      } else {
        // attach to the enclosing container action
        SequenceSpec seq = TypeCaster.cast(SequenceSpec.class, runningActions.b());
        if(seq != null) {
          seq.actions.a(targetSpec);
        }

        SpawnSpec spawn = TypeCaster.cast(SpawnSpec.class, runningActions.b());
        if(spawn != null) {
          spawn.actions.a(targetSpec);
        }

        RepeatForeverSpec forever = TypeCaster.cast(RepeatForeverSpec.class, runningActions.b());
        if(forever!=null) {
          // RepeatForeverSpec holds a single child, so each later child replaces the earlier one
          // and the last one wins.
          forever.action = targetSpec;
        }

        runningActions.a(targetSpec);
      }

      running = true;
    } else {
      // An unrecognised tag clears running, so the matching onElementEnd does not close a level.
      running = false;
    }
  }
}
