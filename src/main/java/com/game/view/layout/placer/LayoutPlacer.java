/*
 * Keeps actors in slots that are read from layout markup, and moves them into place either at once
 * or by animation. onStart and onEnd build model.first from bundle, key and point elements: each
 * list holds ViewState slots grouped by key. model.lookup maps a bundle id (Size.width) to one of
 * those lists (Size.height). Placing an item fills the first empty slot of a key and records its
 * list id, key and slot index in model.second, which removeItem, swapItems, findSlot and
 * applyLayout read and update. Per-actor extra transforms in model.third are added onto the slot
 * transform whenever an actor is positioned, and isEnabled must run first because it creates the
 * model.
 */
package com.game.view.layout.placer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;
import com.badlogic.gdx.utils.Array.ArrayIterable;
import com.badlogic.gdx.utils.ca;
import com.app.callbacks.Callback;
import com.engine.actions.interval.MoveToAction;
import com.engine.actions.interval.RotateToAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.SpawnAction;
import com.a.action.PowerAction;
import com.app.ui.Actor;
import com.game.ui.board.data.ItemList;
import com.game.ui.board.data.ListBundle;
import com.game.ui.board.data.Size;
import com.game.ui.board.data.Transform2D;
import com.game.ui.board.data.ViewState;
import com.game.ui.board.data.Vec3i;
import com.game.screens.nodes.NodeView;
import com.game.actions.Lifecycle;

public class LayoutPlacer extends NodeView implements Lifecycle {
    public ListBundle        model         = null;
    /**
     * Ids taken from the enclosing bundle and key elements while markup is parsed; onEnd sets them
     * back to null when those elements close.
     */
    public Integer           currentBundle = null;
    public Integer           currentKey    = null;

    @Override
    public boolean isEnabled() {
        super.isEnabled();

        // Each call replaces the model, so any earlier slots, placements, lookup entries and extra
        // transforms are dropped.
        model = new ListBundle();
        return true;
    }

    /**
     * Resolves the bundle to its list id through the first lookup entry whose width matches, then
     * returns that list's slots for keyId.
     */
    public a_2 getSlots(int bundleId, int keyId) {
        int listId = -1;
        for (Size s : new ArrayIterable<Size>(model.lookup)) {
            if (s.width == bundleId) {
                listId = s.height;
                break;
            }
        }

        return model.first.a(listId).items.a(keyId);
    }

    public void removeItem(Actor item) {
        Vec3i key = model.second.a(item);
        if (key != null) {
            a_2<ViewState> slots = model.first.a(key.x).items.a(key.y);

            // Empties the item's slot, then the loop pulls each later occupant down into the gap,
            // so occupied slots stay packed from index 0. With slots [A, B, C] and A removed, B
            // moves to 0 and C to 1, leaving [B, C, empty], and their recorded slot indices become
            // 0 and 1.
            slots.a(key.z).stage = null;
            for (int i = 0; i < slots.b; i++) {
                if (slots.a(i).stage == null && i + 1 < slots.b) {
                    // Update slot
                    slots.a(i).stage = slots.a(i + 1).stage;
                    slots.a(i + 1).stage = null;
                    // A duration of -1 lets animateTransform derive the time from the distance
                    // each shifted occupant has to travel.
                    animateTransform(slots.a(i), null, -1, null);

                    // Update Look Up
                    if (slots.a(i).stage != null) {
                        model.second.a(slots.a(i).stage).z = i;
                    }
                }
            }
            // The shifting above only updates the records of the other occupants; the removed
            // item's own record is dropped here.
            model.second.b(item);
        }
    }

    public void placeItem(Actor item, int bundleId, int keyId, boolean immediately) {
        placeItemAnimated(item, bundleId, keyId, immediately, null, -1, null);
    }

    public void placeItemAnimated(Actor item, int bundleId, int keyId, boolean immediately, SequenceAction sequenceAction, float duration, Runnable onEnd) {
        // Clearing any earlier placement first keeps one actor from holding two slots; if every
        // slot of the key is taken, the item ends up neither placed nor recorded.
        removeItem(item);

        int listId = -1;
        for (Size s : new ArrayIterable<Size>(model.lookup)) {
            if (s.width == bundleId) {
                listId = s.height;
                break;
            }
        }

        a_2<ViewState> slots = model.first.a(listId).items.a(keyId);
        int i = 0;
        for (i = 0; i < slots.b; i++) {
            if (slots.a(i).stage == null) {
                slots.a(i).stage = item;
                if (immediately) {
                    applyTransform(slots.a(i));
                } else {
                    animateTransform(slots.a(i), sequenceAction, duration, onEnd);
                }
                // The record is (list id, key, slot index), the order findSlot later reads back as
                // x, y and z.
                model.second.a(item, new Vec3i(listId, keyId, i));
                break;
            }
        }
    }

    public ViewState findSlot(Actor item) {
        Vec3i key = model.second.a(item);
        ViewState element = null;
        if (key != null) {
            element = model.first.a(key.x).items.a(key.y).a(key.z);
        }

        return element;
    }

    /**
     * Returns the first lookup entry whose list id matches the item's list, or null if the item is
     * not placed.
     */
    public Size findLink(Actor item) {
        Vec3i position = model.second.a(item);
        Size   element = null;
        if (position != null) {
            for (int i = 0; i < model.lookup.b; i++) {
                if (model.lookup.a(i).height == position.x) {
                    element = model.lookup.a(i);
                    break;
                }
            }
        }

        return element;
    }

    public void swapItems(Actor lItem, Actor rItem, boolean immediately) {
        Vec3i itemPlace1 = null, itemPlace2 = null;

        if (model.second.d(lItem)) {
            itemPlace1 = model.second.a(lItem);
        }

        if (model.second.d(rItem)) {
            itemPlace2 = model.second.a(rItem);
        }

        // Slots are read before the records change below because findSlot goes through those same
        // records; read afterwards, each item would get back the other's slot and the assignments
        // would be reversed.
        ViewState slot1 = findSlot(lItem);
        ViewState slot2 = findSlot(rItem);

        if (itemPlace1 != null && itemPlace2 != null) {
            // Both placed: the two Vec3i records are overwritten in place, with tmp keeping the
            // first one's values.
            Vec3i tmp = new Vec3i(itemPlace1);
            itemPlace1.copyFrom(itemPlace2);
            itemPlace2.copyFrom(tmp);
        } else if (itemPlace1 != null && itemPlace2 == null) {
            // Only lItem placed: rItem takes a copy of its place and lItem's record is dropped, so
            // below only slot1 is non-null and it receives rItem.
            model.second.a(rItem, new Vec3i(itemPlace1));
            model.second.b(lItem);
        } else if (itemPlace1 == null && itemPlace2 != null) {
            // The mirror case: lItem takes rItem's place and only slot2 receives lItem.
            model.second.a(lItem, new Vec3i(itemPlace2));
            model.second.b(rItem);
        }

        if (slot1 != null) {
            slot1.stage = rItem;
            if (immediately) {
                applyTransform(slot1);
            } else {
                animateTransform(slot1, null, -1, null);
            }
        }

        if (slot2 != null) {
            slot2.stage = lItem;
            if (immediately) {
                applyTransform(slot2);
            } else {
                animateTransform(slot2, null, -1, null);
            }
        }
    }

    public void updateItem(Actor item, boolean immediately) {
        updateItemAnimated(item, immediately, null, -1, null);
    }

    public void updateItemAnimated(Actor item, boolean immediately, SequenceAction sequenceAction, float duration, Runnable onEnd) {
        ViewState slot = findSlot(item);

        if (slot != null) {
            if (immediately) {
                applyTransform(slot);
            } else {
                animateTransform(slot, sequenceAction, duration, onEnd);
            }
        }
    }

    /**
     * The stored offset is added to the slot's position, rotation, scale and z index by
     * applyTransform and animateTransform; an existing offset is overwritten in place rather than
     * replaced.
     */
    public void addTransform(Actor item, Transform2D transform, boolean immediately, SequenceAction sequenceAction, float duration, Runnable onEnd) {
        Transform2D itemTransform = model.third.a(item);

        if (itemTransform != null) {
            itemTransform.copyFrom(transform);
        } else {
            model.third.a(item, new Transform2D(transform));
        }

        updateItemAnimated(item, immediately, sequenceAction, duration, onEnd);
    }

    public void applyLayout(a_2<Size> lookup) {
        // The previous layout is kept to find bundles whose list id changed.
        a_2<Size> lookupOld = new a_2<Size>(model.lookup);

        model.lookup.d();
        model.lookup.addAll(lookup);

        // On the first layout no placed items need moving, so only the lookup is set.
        if (lookupOld.b > 0) {
            // Two passes: every affected old list is emptied before any new list is filled. If
            // bundles 1 and 2 swap lists 10 and 20, a single pass could fill list 20 for bundle 1
            // and then clear it again while emptying it as bundle 2's old list.
            aq<Integer, a_2<Actor>> moveItems = new aq<Integer, a_2<Actor>>();

            for (Size sNew : new ArrayIterable<Size>(lookup)) {
                for (Size sOld : new ArrayIterable<Size>(lookupOld)) {
                    if (sNew.width == sOld.width && sNew.height != sOld.height) {
                        // Only the first old entry with the same bundle id is used, because of the
                        // break below.
                        moveItems.a(sOld.height, new a_2<Actor>());

                        ar<Integer, a_2<ViewState>> iter = model.first.a(sOld.height).items.c();
                        while (iter.b) {
                            a_2<ViewState> e = iter.a().b;
                            for (int j = 0; j < e.b; j++) {
                                if (e.a(j).stage != null) {
                                    moveItems.a(sOld.height).a(e.a(j).stage);
                                    e.a(j).stage = null;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            for (Size sNew : new ArrayIterable<Size>(lookup)) {
                for (Size sOld : new ArrayIterable<Size>(lookupOld)) {
                    // Each moved actor keeps its key and slot index but changes list. For example,
                    // key 3, slot 1 in list 10 becomes key 3, slot 1 in list 20, and the record's
                    // x is changed in place.
                    if (sNew.width == sOld.width && sNew.height != sOld.height) {
                        a_2<Actor> moves = moveItems.a(sOld.height);

                        for (int i = 0; i < moves.b; i++) {
                            Actor        item  = moves.a(i);
                            Vec3i        place = model.second.a(item);
                            ItemList   itemList = model.first.a(sNew.height);
                            // Actors whose key does not exist in the new list lose their record
                            // but are not repositioned.
                            if (!itemList.items.d(place.y)) {
                                // key missing in the new list, erase value
                                model.second.b(item);
                            } else {
                                // key found in the new list, place actor there
                                a_2<ViewState> slots = itemList.items.a(place.y);
                                slots.a(place.z).stage = item;
                                place.x = sNew.height;
                                animateTransform(slots.a(place.z), null, -1, null);
                            }
                        }
                    }
                }
            }
        }
    }

    public void animateTransform(ViewState slot, SequenceAction sequenceAction, float duration, Runnable onEnd) {
        if (slot.stage != null) {
            Transform2D level_trans = model.third.a(slot.stage);

            // A negative duration means derive it from the distance to the target at about 1100
            // pixels per second: 550 pixels gives 0.5 seconds. Any extra transform shifts the
            // target point.
            if (duration < 0) {
                if (level_trans != null) {
                    float len = Vector2.dst(slot.transform.position.x + level_trans.position.x, slot.transform.position.y + level_trans.position.y, slot.stage.getPosition().x, slot.stage.getPosition().y);
                    duration = len / 1100.0F; // animation is about 1100 pixels per sec.
                } else {
                    float len = Vector2.dst(slot.transform.position.x, slot.transform.position.y, slot.stage.getPosition().x, slot.stage.getPosition().y);
                    duration = len / 1100.0F; // animation is about 1100 pixels per sec.
                }
            }

            // Stops running actions so an earlier move cannot compete with the new one.
            slot.stage.stopAllActions();

            a_2<Callback> actions = new a_2<Callback>();

            // The caller's sequence runs first, then the move, scale and rotate spawn, then onEnd.
            if (sequenceAction != null) {
                actions.a(sequenceAction);
            }

            if (level_trans != null) {
                // Z index is set immediately; only position, scale and rotation are animated.
                slot.stage.setZIndex(slot.transform.zIndex + level_trans.zIndex);
                actions.a(SpawnAction.spawn(
                        PowerAction.wrap(MoveToAction.moveTo(duration, (new Vector2(slot.transform.position)).add(level_trans.position)), 1.5f),
                        PowerAction.wrap(ScaleToAction.scaleTo(duration, slot.transform.scale + level_trans.scale), 1.5f),
                        PowerAction.wrap(RotateToAction.rotateTo(duration, slot.transform.rotation + level_trans.rotation), 1.5f)
                ));
            } else {
                slot.stage.setZIndex(slot.transform.zIndex);
                actions.a(SpawnAction.spawn(
                        PowerAction.wrap(MoveToAction.moveTo(duration, slot.transform.position), 1.5f),
                        PowerAction.wrap(ScaleToAction.scaleTo(duration, slot.transform.scale), 1.5f),
                        PowerAction.wrap(RotateToAction.rotateTo(duration, slot.transform.rotation), 1.5f)
                ));
            }

            if (onEnd != null) {
                actions.a(RunAction.run(onEnd));
            }

            slot.stage.applyArray(SequenceAction.sequence(actions));

            actions.d();
        }
    }

    /**
     * Reaches the same target as animateTransform but sets it directly, stopping any animation
     * still running.
     */
    public void applyTransform(ViewState slot) {
        if (slot.stage != null) {
            Transform2D level_trans = model.third.a(slot.stage);

            slot.stage.stopAllActions();

            if (level_trans != null) {
                slot.stage.setPosition(slot.transform.position.x + level_trans.position.x, slot.transform.position.y + level_trans.position.y);
                slot.stage.setRotation(slot.transform.rotation + level_trans.rotation);
                slot.stage.setScale(slot.transform.scale + level_trans.scale);
                slot.stage.setZIndex(slot.transform.zIndex + level_trans.zIndex);
            } else {
                slot.stage.setPosition(slot.transform.position.x, slot.transform.position.y);
                slot.stage.setRotation(slot.transform.rotation);
                slot.stage.setScale(slot.transform.scale);
                slot.stage.setZIndex(slot.transform.zIndex);
            }
        }
    }

    @Override
    public void onStart(ca element) {
        // Bundle and key elements only set the ids that later points are filed under, so points
        // are expected inside both.
        if (element.a().compareTo("bundle") == 0) {
            String str = (String) element.b().a("id");
            if (str != null) {
                currentBundle = Integer.parseInt(str);
            }
        } else if (element.a().compareTo("key") == 0) {
            String str = (String) element.b().a("id");
            if (str != null) {
                currentKey = Integer.parseInt(str);
            }
        } else if (element.a().compareTo("point") == 0) {
            Transform2D transform   = new Transform2D();
            Transform2D offsetLevel = new Transform2D();
            // Forced to 0 so each copy keeps the base scale unless offset_scale is given.
            offsetLevel.scale = 0.0F;

            int copies = 0;

            // Unrecognised attributes are ignored; a value that is not a number makes
            // Float.parseFloat or Integer.parseInt throw.
            ar<String, String> itr = element.b().c();
            while (itr.b) {
                as<String, String> val = itr.a();

                if (val.a.compareTo("x") == 0) {
                    transform.position.x = Float.parseFloat(val.b);
                } else if (val.a.compareTo("y") == 0) {
                    transform.position.y = Float.parseFloat(val.b);
                } else if (val.a.compareTo("scale") == 0) {
                    transform.scale = Float.parseFloat(val.b);
                } else if (val.a.compareTo("rotate") == 0) {
                    transform.rotation = Float.parseFloat(val.b);
                } else if (val.a.compareTo("local_z") == 0) {
                    transform.zIndex = Integer.parseInt(val.b);
                } else if (val.a.compareTo("copy") == 0) {
                    copies = Integer.parseInt(val.b);
                } else if (val.a.compareTo("offset_x") == 0) {
                    offsetLevel.position.x = Float.parseFloat(val.b);
                } else if (val.a.compareTo("offset_y") == 0) {
                    offsetLevel.position.y = Float.parseFloat(val.b);
                } else if (val.a.compareTo("offset_scale") == 0) {
                    offsetLevel.scale = Float.parseFloat(val.b);
                } else if (val.a.compareTo("offset_rotate") == 0) {
                    offsetLevel.rotation = Float.parseFloat(val.b);
                } else if (val.a.compareTo("offset_local_z") == 0) {
                    offsetLevel.zIndex = Integer.parseInt(val.b);
                }
            }

            // A point yields copy + 1 calls to addSlot, with the transform stepped by the offsets
            // before each extra call. With x=10, copy=2 and offset_x=5, addSlot receives x 10,
            // then 15, then 20.
            addSlot(currentBundle, currentKey, transform);
            for (int i = 0; i < copies; i++) {
                transform.position.add(offsetLevel.position);
                transform.zIndex += offsetLevel.zIndex;
                transform.rotation += offsetLevel.rotation;
                transform.scale += offsetLevel.scale;
                addSlot(currentBundle, currentKey, transform);
            }
        }
    }

    /**
     * bundleId is the model.first key, which lookup entries refer to through Size.height, not
     * through Size.width.
     */
    public void addSlot(Integer bundleId, Integer keyId, Transform2D transform2D) {
        // The ItemList for the bundle and the slot collection for the key are created on first
        // use.
        if (!model.first.d(bundleId)) {
            model.first.a(bundleId, new ItemList());
        }

        ItemList cur = model.first.a(bundleId);
        if (!cur.items.d(keyId)) {
            cur.items.a(keyId, new a_2<ViewState>());
        }

        cur.items.a(keyId).a(new ViewState(transform2D));
    }

    @Override
    public void onEnd(ca element) {
        // Clearing the ids on close means a point outside a bundle or key is filed under a null
        // id.
        if (element.a().compareTo("bundle") == 0) {
            currentBundle = null;
        } else if (element.a().compareTo("key") == 0) {
            currentKey = null;
        }
    }
}
