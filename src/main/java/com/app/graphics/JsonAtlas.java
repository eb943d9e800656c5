/*
 * Builds named texture regions from a JSON sprite-sheet description. It loads the texture named in
 * metadata from the description's own directory, then turns each frames entry into a
 * RotatableRegion with normalized coordinates. findRegion looks regions up by frame name and
 * returns null for unknown names.
 */
package com.app.graphics;

import com.app.parser.ExpressionParser;
import com.app.parser.JsonValue;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ar;
import com.badlogic.gdx.utils.as;

public class JsonAtlas {
	private aq regions = new aq();

    public JsonAtlas(String theFilePath) {
        JsonValue parser = ExpressionParser.parse(theFilePath); 
        
        String textureFilePath = parser.getChild("metadata").getString("textureFileName");
        // The texture path is relative to the description file: "sheets/ui.json" with
        // textureFileName "ui.png" loads "sheets/ui.png", and a path with no slash uses the name
        // as is.
        int lastSlash = theFilePath.lastIndexOf("/");
        Texture texture;
        if (lastSlash >= 0) {
        	String directory = theFilePath.substring(0, lastSlash);
        	texture = TextureLoader.loadTexture(directory+"/"+textureFilePath);
        } else {
        	texture = TextureLoader.loadTexture(textureFilePath);
        } 
        
        // Multiplying by these reciprocals turns pixel positions into texture coordinates from 0
        // to 1.
        float inv_width = 1/ (float) texture.getWidth();
        float inv_height = 1 / (float) texture.getHeight();
        
        ar iter = parser.getChild("frames").getChildMap().entries();
        while (iter.b) {
        	as entry = iter.a();
        	// Either key naming scheme is accepted: "frame" or "textureRect", and likewise
        	// "rotated" or "textureRotated".
        	String region_frame = ((JsonValue) entry.b).getString("frame");
        	if (region_frame == null) {
	        	region_frame = ((JsonValue) entry.b).getString("textureRect");
        	}
        	String region_rotated = ((JsonValue) entry.b).getString("rotated");
        	if (region_rotated == null) {
	        	region_rotated = ((JsonValue) entry.b).getString("textureRotated");
        	}
        	// Example: "{{10,20},{30,40}}" becomes "10,20,30,40", which gives a=10, b=20, w=30,
        	// h=40.
        	region_frame = region_frame.replaceAll("\\{", "").replaceAll("\\}", "");
        	//Ok, so two easy transformations to get a relative position/sized based on the texture size...
        	String [] region_frame_arr = region_frame.split(",");
        	int a = Integer.parseInt(region_frame_arr[0]);
        	int b = Integer.parseInt(region_frame_arr[1]);
        	int w = Integer.parseInt(region_frame_arr[2]);
        	int h = Integer.parseInt(region_frame_arr[3]);
        	
        	float u = a * inv_width;
        	float v = b * inv_height;
        	float u2 = (a + w) * inv_width;
        	float v2 = (b + h) * inv_height;
        	if (region_rotated.equals("true")) {
        		// A rotated frame covers h by w pixels, so u runs from a+h back to a and v runs
        		// from b to b+w. Setting rotated makes the region report its sizes swapped, and
        		// flip inverts both axes.
        		RotatableRegion region = new RotatableRegion(texture, (a + h) * inv_width, b * inv_height, a * inv_width, (b + w) * inv_height);
        		region.rotated = true;
        		region.flip(true, true);
                regions.a((String) entry.a, region);

        	} else {
        		RotatableRegion region = new RotatableRegion(texture, u, v, u2, v2);
                regions.a((String) entry.a, region);
        	}
        }
	}
	
	public TextureRegion findRegion(String name) {
        if (!regions.d(name)) return null;
        return (TextureRegion) regions.a(name);
	}
}
