package com.game.choiceroom;

/** An in-app product of the store, as the server's "purchase" list gives it. */
class Product {
	String id;
	String fee;
	String exchange;
	String label;
}
