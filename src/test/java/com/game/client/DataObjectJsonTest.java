/*
 * Checks that GameClient.toJsonObject and fromJsonObject carry a DataObject through JSON without
 * losing values or types. It covers every put method's kind, a nested object, a mixed DataArray
 * and the typed arrays. The object is printed to text and parsed again, so only what survives
 * plain JSON text counts.
 */
package com.game.client;

import static org.junit.Assert.assertEquals;

import com.b.model.DataArray;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.a_2;
import org.json.JSONObject;
import org.junit.Test;

public class DataObjectJsonTest {

    static a_2 list(Object... items) {
        a_2 list = new a_2();
        for (Object item : items) list.a(item);
        return list;
    }

    @Test
    public void valuesOfEachTypeRoundTripThroughJsonText() {
        DataObject inner = new DataObject();
        inner.putInt("n", 1);
        DataArray arr = new DataArray();
        arr.addObject(inner);
        arr.addString("a");
        arr.addDouble(0.5);
        arr.addBool(true);
        DataObject d = new DataObject();
        d.putInt("i", 7);
        d.putShort("s", 3);
        // A long beyond int range, so a round trip that narrowed it to int would change it.
        d.putLong("l", 5000000000L);
        d.putDouble("d", 2.25);
        d.putFloat("f", 1.5);
        d.putBool("b", true);
        d.putString("t", "x");
        d.putObject("o", inner);
        d.putArray("arr", arr);
        d.putIntArray("ia", list(1, 2));
        d.putLongArray("la", list(5000000000L));
        d.putDoubleArray("da", list(0.5, 1.25));
        d.putBoolArray("ba", list(true, false));
        d.putStringArray("sa", list("p", "q"));

        DataObject back = GameClient.fromJsonObject(new JSONObject(GameClient.toJsonObject(d).toString()));

        assertEquals(7, back.getInt("i"));
        assertEquals(3, back.getShort("s"));
        assertEquals(5000000000L, back.getLong("l"));
        // Delta 0 works because 2.25 and 1.5 are exact in binary.
        assertEquals(2.25, back.getDouble("d"), 0);
        assertEquals(1.5f, back.getFloat("f"), 0);
        assertEquals(true, back.getBool("b"));
        assertEquals("x", back.getString("t"));
        assertEquals(1, back.getObject("o").getInt("n"));
        DataArray arrBack = back.getArray("arr");
        assertEquals(4, arrBack.size());
        assertEquals(1, arrBack.getObject(0).getInt("n"));
        assertEquals("a", arrBack.getString(1));
        assertEquals(0.5, arrBack.getDouble(2), 0);
        assertEquals(true, arrBack.getBool(3));
        // An int element may come back as another Number type, so it is compared through intValue.
        assertEquals(2, ((Number) back.getIntArray("ia").a(1)).intValue());
        // Long, double and int arrays are all read back through getIntArray. The assertEquals on
        // Object means 5000000000L must come back as a Long and 1.25 as a Double.
        assertEquals(5000000000L, back.getIntArray("la").a(0));
        assertEquals(1.25, back.getIntArray("da").a(1));
        assertEquals(false, back.getBoolArray("ba").a(1));
        assertEquals("q", back.getStringArray("sa").a(1));
        // an empty list carries no element type: asked for as a list of values it is an empty one
        assertEquals(0, GameClient.fromJsonObject(new JSONObject("{\"cards\": []}")).getIntArray("cards").b);
    }
}
