/*
 * Parses an expression string with ExpressionParser only when cache.d(exp) is false, then returns
 * cache.a(exp) as JsonValue.
 */
package com.game.expression;

import com.app.parser.ExpressionParser;
import com.app.parser.JsonValue;
import com.badlogic.gdx.utils.aq;

public class ExpressionCache {
	private static aq cache = new aq();
	
	public static JsonValue getExpression(String exp){
		if(!cache.d(exp)){
			cache.a(exp, ExpressionParser.parse(exp));
		}
		return (JsonValue) cache.a(exp);
	}
}
