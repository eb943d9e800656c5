package com.game.choiceroom;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;

/**
 * Handle list of products
 */
class ProductListHandler implements ResultCallback<DataObject> {
	
	// Outer object
	final PurchaseManager owner;
	
	/**
	 * Default constructor
	 * @param owner the outer object
	 */
	ProductListHandler(final PurchaseManager owner) {
		this.owner = owner;
	}

	/**
	 * Receieve data callback
	 * @param data new DataObject entry
	 */
	@Override
	public void onResult(final DataObject data) {
        // Only the first product list is used until PurchaseManager.isEnabled clears the flag. The
        // flag is set before parsing, so a list that fails to parse is not retried.
        if (owner.feeLoaded) {
            return;
        }
        owner.feeLoaded = true;
        
        // Parse fees
        final String[] fees = data.getString("fee").split(",");
        final String[] exchanges = data.getString("exchange").split(",");
        final String[] productIds = data.getString("id").split(",");

        // Create product list
        for (int i = 0; i < fees.length; i++) {
        	Product product = new Product();
        	product.exchange = exchanges[i];
        	product.fee = fees[i];
        	product.id = productIds[i];
        	
            // Format product
            final long fee = Long.valueOf(product.fee);
            final long exchange = Long.valueOf(product.exchange);
            product.label = NumberFormatter.formatWithSeparators(fee) + " VND - " + NumberFormatter.formatShort(exchange);
            
            // Push entry
            owner.products.a(product);
        }
        
        // Register products with the store
        final String key = data.getString("google_key");
        // Every id is passed on; the store registration itself runs only where requestProducts
        // allows.
        owner.requestProducts(key, productIds);
	}
}
