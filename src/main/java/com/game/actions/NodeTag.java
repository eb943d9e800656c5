/*
 * Declares no members, so implementing it adds only a type tag.
 */
package com.game.actions;

public interface NodeTag {
}
