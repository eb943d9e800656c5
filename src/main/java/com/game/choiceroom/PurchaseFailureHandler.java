package com.game.choiceroom;

/**
 * Purchase failure handler
 */
class PurchaseFailureHandler implements com.badlogic.gdx.e.e {
	
	// Outer object
	final PurchaseManager owner;
	
	// Purchase failure delegate
	PurchaseFailureHandler(final PurchaseManager owner) {
		// Holds the owner; store setup errors passed to this handler are dropped without notice.
		this.owner = owner;
    }
	
	/**
	 * Errors are ignored
	 */
	@Override
    public void a(Throwable t) {
	}

}
