/*
 * Finds a named texture region in a plist atlas, building a JsonAtlas per url through loadAtlas
 * and keeping it in the static regionCache; returns null when no candidate file holds the region.
 */
package com.app.atlas;

import com.app.graphics.JsonAtlas;
import com.app.parser.ExpressionParser;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.aq;

public class AtlasLoader {

	private static aq regionCache = new aq();

	public static TextureRegion findRegion(String url,String regionName)
	{
		TextureRegion ogRegion=null;
		if(ExpressionParser.exists(url))
		{
			loadAtlas(url);
			ogRegion=((JsonAtlas)regionCache.a(url)).findRegion(regionName);
		}
		else
		{
			// fall back to numbered atlas parts (name0.plist ... name9.plist)
			int i=0;
			while(i<10)
			{
				// For "ui.plist" and i = 3 this checks "ui3.plist"; only files that exist are
				// loaded.
				String temp=url.replace(".plist", i+".plist");
				if(ExpressionParser.exists(temp))
				{
					loadAtlas(temp);
					ogRegion=((JsonAtlas)regionCache.a(temp)).findRegion(regionName);
					if(ogRegion!=null)
					{
						break;
					}
				}
				i++;
			}
				
		}
		return ogRegion;
	}
	
	public static void loadAtlas(String url)
	{
		if(!regionCache.d(url))
		{
			JsonAtlas atlas=new JsonAtlas(url);
			regionCache.a(url, atlas);
		}
	}

}
