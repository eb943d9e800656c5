package com.game.choiceroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.aq;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.b.callback.ResultCallback;
import com.game.client.ClientHolder;
import com.b.model.DataObject;
import com.b.model.GameConfig;
import com.b.model.RoomInfoRequest;
import com.game.platform.Platform;

/**
 * IAP manager
 */
public class PurchaseManager extends SceneNode {
	
	// Instance 
	private static PurchaseManager instance;
	
	// Verify purchase delegate
	private ResultCallback<DataObject> verifyHandler;

	// Product list delegate
	private ResultCallback<DataObject> purchaseHandler;
	
	// Product list cache
	a_2 products = new a_2();
	
	// Message handler map
	aq handlers = new aq();
	
	// Whether the exchange rates have been loaded
	boolean feeLoaded;
	
	/**
	 * Default constructor
	 */
	public PurchaseManager() {
		super();
		
		verifyHandler = new PurchaseResultHandler(this);
		purchaseHandler = new ProductListHandler(this); 
	}
	
	/**
	 * Return singleton instance
	 */
	public static PurchaseManager getInstance() {
		// Created on the first call and enabled once, which registers both message handlers.
		if (instance == null) {
			instance = new PurchaseManager();
			instance.isEnabled();
		}
		return instance;
	}
	
	@Override
	public void onMessage(final ActionMessage msg, final Object data) {
		RoomInfoRequest info = TypeCaster.cast(RoomInfoRequest.class, data);
		if (info != null) {
			// "purchase" goes to the product list handler and "verify_purchase" to the result
			// handler; other names are dropped.
			ResultCallback handler = (ResultCallback) handlers.a(info.name);
			if (handler != null)
				handler.onResult(info.info);
		}
	}

	/**
	 * Send purchase verification
	 */
	public void verifyPurchase(final String purchaseData) {
		Platform.billing.verifyPurchase(purchaseData);
	}
	
	/**
	 * Register the products with the store
	 */
	public void requestProducts(final String platformKey, final String[] productIds) {
        // Platform check
		if (GameConfig.enableMinigame && Gdx.app.d() == com.badlogic.gdx.b_2.Android) {
	        // Create list of products
	        com.badlogic.gdx.e.d_2 promotions = new com.badlogic.gdx.e.d_2();
	        for (int i = 0; i < productIds.length; i++) {
	            promotions.a(new com.badlogic.gdx.e.a_2().a(com.badlogic.gdx.e.b_2.CONSUMABLE).a(productIds[i]));
	        }
	        
	        // Register products with the store
	        Platform.billing.install(platformKey, promotions, new PurchaseFailureHandler(this));
	        return;
		}
	}
	
	/**
	 * Initialize node, add callbacks
	 */
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		
		// Clearing the flag lets the next product list be parsed. products is not cleared here, so
		// a new list appends to the old entries.
		feeLoaded = false;
		
		// Message callbacks
		handlers.a("purchase", purchaseHandler);
		handlers.a("verify_purchase", verifyHandler);
		return true;
	}

	/**
	 * Attach node, register listeners
	 */
	@Override
	public void onAttach() {
		super.onAttach();
		// Registered in both directions. dispose removes both, so the two must stay paired.
		ClientHolder.getInstance().addListener(this);
		addListener(ClientHolder.getInstance());
	}
	
	/**
	 * Detach node, unregister listeners
	 */
	@Override
	public void dispose() {
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		removeListener(ClientHolder.getInstance());
	}

	/**
	 * Returns the live list, so a caller sees entries added later.
	 */
	public a_2 getProducts() {
		return products;
	}

}
